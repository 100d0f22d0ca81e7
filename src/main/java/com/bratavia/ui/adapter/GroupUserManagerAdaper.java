/*
 * Feeds an ExpandableListView of group members split into named sections: each name in groupList
 * keys a member list in userHashMap. getGroupView renders the section name and getChildView
 * renders one member. Callers fill both collections through the getters, and the adapter reads
 * them live on every call without keeping a copy. The constructor's role id and two caller-set
 * flags decide whether a member row shows a manage button, whose clicks go to the
 * MannageButtonClick callback.
 */
package com.bratavia.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.im.GroupManagerUser;
import com.bratavia.injector.module.UserMode;
import com.bratavia.ui.me.info.PublicUserInfoActivity;
import com.bratavia.utils.Image;
import com.dv.Widgets.DvRoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupUserManagerAdaper extends BaseExpandableListAdapter {
    /**
     * Section names in display order. Each one must also be a key in userHashMap, because the
     * count and child lookups index the map by these names with no null check.
     */
    private ArrayList<String> groupList = null;//组列表
    private HashMap<String, ArrayList<GroupManagerUser>> userHashMap = null;//子列表

    /**
     * When false, every member row hides the manage button whatever the roles.
     */
    private boolean showManager = false;
    /**
     * Not used for display; its value at click time is passed to managerClick unchanged.
     */
    private boolean setLeader = false;

    private MannageButtonClick mannageButtonClick = null;//内部回调

    /**
     * Role id of the viewing user; the value 2 blocks management of other members who also have
     * role id 2.
     */
    private int userRoleId = 2;

    public GroupUserManagerAdaper(int userRoleId) {
        groupList = new ArrayList<>();
        userHashMap = new HashMap<>();
        this.userRoleId = userRoleId;
    }

    public ArrayList<String> getGroupList() {
        return groupList;
    }

    public HashMap<String, ArrayList<GroupManagerUser>> getUserHashMap() {
        return userHashMap;
    }

    public void setShowManager(boolean showManager){
        this.showManager = showManager;
    }

    public void setSetLeader(boolean setLeader){
        this.setLeader = setLeader;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return userHashMap.get(groupList.get(groupPosition)).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public GroupManagerUser getChild(int groupPosition, int childPosition) {
        return userHashMap.get(groupList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false: after the lists
        // change, the same id can name a different section.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.adapter_group_main_user_item, null);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.mTextGroupMainTop.setText(groupList.get(groupPosition));

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView
            , ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.adapter_group_user_item, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        final GroupManagerUser groupUser = getChild(groupPosition, childPosition);
        holder.mTextUserName.setText(groupUser.getRealName());
        holder.mTextUserTitle.setText(groupUser.getCompany()+"  "+groupUser.getTitle());

        // The listener is replaced on every bind, so a recycled row opens the member it shows now,
        // not the one it held before.
        holder.mImageGroupUserHead.setOnClickListener(new View.OnClickListener() {//点击头像进入个人主页
            @Override
            public void onClick(View v) {
                PublicUserInfoActivity.start(v.getContext(), groupUser.getUserId());//   进入用户详细信息界面
            }
        });

        Image.show("http://avatar-host.example/images/" + groupUser.getAvatar(), holder.mImageGroupUserHead);

        // The rules are checked in order. The button is hidden when managing is off, when the row
        // is the logged-in user, when the member has role id 1, or when both viewer and member
        // have role id 2; otherwise it is shown. Example: a viewer with role id 2 sees it only on
        // members whose role is neither 1 nor 2.
        if (showManager) {
            if (groupUser.getUserId() == UserMode.getInstance().getUser().getId()) {//如果是自己 不显示管理按钮
                holder.mBtnGroupManager.setVisibility(View.GONE);
            }
            else if (groupUser.getUserRoleid() == 1) {//如果是首长 不显示管理按钮
                holder.mBtnGroupManager.setVisibility(View.GONE);
            }
            else if (userRoleId == 2 && groupUser.getUserRoleid() == 2) {//如果是副首长 不显示管理按钮
                holder.mBtnGroupManager.setVisibility(View.GONE);
            } else {
                holder.mBtnGroupManager.setVisibility(View.VISIBLE);

                holder.mBtnGroupManager.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback is read when the click happens, so one registered after the
                        // rows were drawn still receives it; with none set, the click does
                        // nothing.
                        if (mannageButtonClick != null) {

                            mannageButtonClick.managerClick(groupPosition, childPosition, groupUser,setLeader);
                        }
                    }
                });
            }
        } else {
            holder.mBtnGroupManager.setVisibility(View.GONE);
        }


        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report not selectable, so member interaction goes through the avatar and manage
        // button listeners.
        return false;
    }

    static class GroupHolder {
        @Bind(R.id.text_group_main_top)
        TextView mTextGroupMainTop;

        GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    static class ChildViewHolder {
        @Bind(R.id.image_group_user_head)
        DvRoundedImageView mImageGroupUserHead;
        @Bind(R.id.text_user_name)
        TextView mTextUserName;
        @Bind(R.id.text_user_title)
        TextView mTextUserTitle;
        @Bind(R.id.btn_group_manager)
        Button mBtnGroupManager;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setMannageButtonClick(MannageButtonClick mannageButtonClick) {//提供接口 被用管理界面回调
        this.mannageButtonClick = mannageButtonClick;
    }

    public interface MannageButtonClick {
        public abstract void managerClick(int groupPosition, int childPosition,GroupManagerUser groupUser,boolean setLeader);
    }
}
