/*
 * Shows one group invitation per list row: createView inflates the row layout and binds the five
 * view fields to it, and showData then fills them from a GroupInvites item. The checkbox serves as
 * the invite's action control, and the item's status code picks its label, checked state and
 * enabled state.
 */
package com.bratavia.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.GroupInvites;
import com.bratavia.utils.Image;
import com.bratavia.utils.Utils;
import com.dv.List.ViewHolderBase;
import com.dv.Widgets.DvRoundedImageView;

public class GroupInvitesAdapter extends ViewHolderBase<GroupInvites> {
    @Bind(R.id.iv_userhead)
    DvRoundedImageView mIvUserhead;
    @Bind(R.id.text_notify_name)
    TextView mTextNotifyName;
    @Bind(R.id.text_notify_job)
    TextView mTextNotifyJob;
    @Bind(R.id.text_notify_info)
    TextView mTextNotifyInfo;
    @Bind(R.id.check_friend_invites)
    CheckBox mCheckFriendInvites;

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup){
        View view = layoutInflater.inflate(R.layout.adapter_notify_classmate,null);
        // Binding must happen here, before any showData call, because showData writes straight
        // into these fields.
        ButterKnife.bind(this,view);
        return view;
    }
    @Override
    public void showData(int position, GroupInvites itemData){
        // The avatar URL is the big-image download prefix followed by the item's avatar name.
        Image.load(Constants.DOWN_LOAD_BIG_IMG + itemData.getGroupAvatar(), mIvUserhead);
        Utils.setText(mTextNotifyName, itemData.getGroupName());
        Utils.setText(mTextNotifyJob, itemData.getGroupDescription());
        Utils.setText(mTextNotifyInfo, itemData.getMessage());
        mCheckFriendInvites.setChecked(itemData.getStatus() != 1);//控制checkbox状态
        // Status 3 leaves the box unchecked and clickable with the label "Accept". Status 4 shows
        // "Pending verification", checked and disabled. Every other status, for example 1 or 2,
        // shows "Added", checked and disabled.
        if (itemData.getStatus() == 3){
            mCheckFriendInvites.setText("接受");
            mCheckFriendInvites.setChecked(false);
            mCheckFriendInvites.setEnabled(true);
        }
        else if(itemData.getStatus() == 4){
            mCheckFriendInvites.setText("待验证");
            mCheckFriendInvites.setChecked(true);
            mCheckFriendInvites.setEnabled(false);
        }
        else{
            mCheckFriendInvites.setText("已添加");
            mCheckFriendInvites.setChecked(true);
            mCheckFriendInvites.setEnabled(false);
        }
    }
}
