/*
 * Lists a group's contacts from the server, grouped under alphabet letters, and lets the user
 * invite those not yet in the group. onCreate restores the GroupInfo that statrt passed as JSON,
 * builds the adapter and side bar, then calls requestData, which each pull-to-refresh also runs.
 * Touching a letter on the side bar scrolls to that letter's first row through
 * getPositionForSection. An invite click opens ModifyGroupInfoActivity to edit a prefilled remark;
 * the result arrives in onActivityResult, which posts the invite through inviUser and reloads the
 * list on success.
 */
package com.bratavia.ui.field;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.GroupInfo;
import com.bratavia.entity.GroupInviUser;
import com.bratavia.injector.module.UserMode;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.SPViewHodler;
import com.bratavia.ui.adapter.SpBaseAdapter;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.vip.VipTagUtil;
import com.bratavia.utils.Image;
import com.bratavia.utils.Json;
import com.bratavia.utils.Utils;
import com.bratavia.widgets.VerticalSwipeRefreshLayout;
import com.dv.Utils.DvStrUtil;
import com.dv.Widgets.DvSideBar;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目名称:BrataVia
 * 类描述:邀请班级同步人员
 */
public class InviteStudentsFromBossActivity extends BaseActivity implements DvSideBar.OnTouchingLetterChangedListener {


    /**
     * Intent extra key under which statrt stores the group as a JSON string and onCreate reads it
     * back.
     */
    public static final String GROUP_INFO = "GROUP_INFO";

    @Bind(R.id.swipe_container)
    VerticalSwipeRefreshLayout swipe_container;
    @Bind(R.id.list_public)
    ListView list_public;
    /**
     * Holds the flattened user list; each row's section letter comes from the server's alpha
     * field, and getPositionForSection scans these items in order.
     */
    private SpBaseAdapter<GroupInviUser> adapter;
    @Bind(R.id.dialog)
    TextView mDialog;
    @Bind(R.id.sidrbar)
    DvSideBar mSidrbar;
    /**
     * Set only in onCreate; requestData and inviUser read its id, and the default invite remark
     * uses its name, so it must be non-null before either runs.
     */
    private GroupInfo groupInfo;


    /**
     * Fetches the group's users from friend/list/group by group id and replaces the adapter
     * contents.
     */
    public void requestData(){

        RequestParams params = new RequestParams();
        params.put("id", groupInfo.getId());


        HttpProcess.doPost(params, params.toString(), Constants.getUrl("friend/list/group"), new SimpHttpListener<JSONObject>() {
            @Override
            public void onRequestFailed(String tag, HttpException httpException) {
                // Both the failure and the completion callback stop the pull-to-refresh spinner,
                // so a swipe-started refresh ends whichever one fires.
                swipe_container.setRefreshing(false);
                Utils.showToast("获取同学信息失败");
            }

            @Override
            public void onCacheDataLoadFinish(String tag, JSONObject result) {

            }

            @Override
            public void onDone(String tag, JSONObject result, DataType dataType) {
                swipe_container.setRefreshing(false);
                boolean isOk = HttpUtil.httpDataVerify(result);
                try {
                    if (isOk) {
                        // The old list is cleared only when the response verifies; when the check
                        // fails, the previous rows stay on screen.
                        adapter.getItems().clear();

                        // The json array holds one object per letter, e.g. {alpha:"A",
                        // users:[u1,u2]} then {alpha:"B", users:[u3]}; the loop stamps each user
                        // with its group's alpha and appends in server order, giving rows u1(A),
                        // u2(A), u3(B). Section headers depend on this order, because a letter's
                        // header goes on its first row.
                        JSONArray json = result.getJSONArray("json");
                        for ( int i = 0; i < json.length(); i++) {

                            String alpha = json.getJSONObject(i).getString("alpha");
                            JSONArray users = json.getJSONObject(i).getJSONArray("users");

                            List<GroupInviUser> tmpData = Json.StringToList(users.toString(), GroupInviUser.class);

                            for(GroupInviUser user : tmpData){
                                user.setFirstLetter(alpha);
                            }
                            adapter.getItems().addAll(tmpData);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {

                }

            }
        });
    }


    /**
     * Starts this screen for a group; the group is serialized to JSON so it can travel as a string
     * extra.
     */
    public static void statrt(Activity context, GroupInfo info){
        Intent starter = new Intent(context, InviteStudentsFromBossActivity.class);
        starter.putExtra(GROUP_INFO, Json.ObjToString(info));
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return  R.layout.activity_invite_students_from_boss;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle("邀请BossApp同学");
        // A missing extra, or one that does not parse into a GroupInfo, closes the screen before
        // any view setup or request, so later code can rely on groupInfo being set.
        String boss_info = getIntent().getStringExtra(GROUP_INFO);
        if (DvStrUtil.isEmpty(boss_info)) {
            finish();
        }else {
            groupInfo = Json.StringToObj(boss_info, GroupInfo.class);
            if (groupInfo == null) {
                finish();
            }else {
                initListView();

                swipe_container.setColorSchemeResources(android.R.color.holo_blue_light,
                        android.R.color.holo_red_light, android.R.color.holo_orange_light,
                        android.R.color.holo_green_light);
                swipe_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        requestData();
                    }
                });
                requestData();
            }
        }

    }

    /**
     * Builds the adapter that renders each GroupInviUser row, then connects the side bar to the
     * dialog text view and to this activity's letter listener.
     */
    private void initListView(){

        adapter = new SpBaseAdapter<GroupInviUser>(this) {
            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled: a view is inflated only when none is passed in, so bindData
                // sets each widget's visibility on every call instead of relying on a fresh
                // layout.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.adapter_group_invi_user, parent, false);
                }
                return convertView;
            }

            @Override
            public void bindData(int position, View convertView, final GroupInviUser itemData) {

                TextView text_phone_invite = SPViewHodler.get(convertView, R.id.text_phone_invite);

                TextView alpha_text = SPViewHodler.get(convertView, R.id.alpha_text);
                // The letter header shows only on the first row of its section. With letters A, A,
                // B, getPositionForSection('B') returns 2, so row 2 shows B, row 0 shows A and row
                // 1 hides its header; users with no letter get no header.
                if(DvStrUtil.isEmpty(itemData.getFirstLetter())){
                    alpha_text.setVisibility(View.GONE);
                }else{
                    char sectionLetter = itemData.getFirstLetter().charAt(0);
                    int pos = getPositionForSection(sectionLetter);
                    if (position == pos) {
                        alpha_text.setVisibility(View.VISIBLE);
                        alpha_text.setText(itemData.getFirstLetter());
                    } else {
                        alpha_text.setVisibility(View.GONE);
                    }
                }

                // Members already in the group get no button. Otherwise applyStatus picks the
                // button: 0 shows a clickable invite button, 1 and 2 hide it, and 3 shows a grey
                // invited label with its click listener removed, so a recycled row cannot send
                // again.
                if(itemData.isSameGroup()){
                    text_phone_invite.setVisibility(View.GONE);
                }else{

                    if(itemData.getApplyStatus() == 0){
                        text_phone_invite.setText("邀请");
                        text_phone_invite.setBackgroundResource(R.drawable.shape_chat_send_bg);
                        text_phone_invite.setVisibility(View.VISIBLE);
                        text_phone_invite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The click does not invite directly. It opens
                                // ModifyGroupInfoActivity for a result with the field "remark", a
                                // default message built from the current user's name and the
                                // group's name, and this user's id, which comes back in
                                // onActivityResult.
                                ModifyGroupInfoActivity.startForResult(InviteStudentsFromBossActivity.this, "remark",
                                        UserMode.getInstance().getUser().getName() + "邀请您加入" + groupInfo.getName(), itemData.getId());
                            }
                        });

                    }else if(itemData.getApplyStatus() == 1){
                        text_phone_invite.setVisibility(View.GONE);
                    }else if(itemData.getApplyStatus() == 2){
                        text_phone_invite.setVisibility(View.GONE);
                    }else if(itemData.getApplyStatus() == 3){
                        text_phone_invite.setText("已邀请");
                        text_phone_invite.setBackgroundResource(R.drawable.inv_grey_btn_bg);
                        text_phone_invite.setVisibility(View.VISIBLE);
                        text_phone_invite.setOnClickListener(null);
                    }

                }

                ImageView im_head = SPViewHodler.get(convertView, R.id.im_head);
                ImageView is_auth_iv = SPViewHodler.get(convertView, R.id.is_auth_iv);

                TextView tv_friend_name = SPViewHodler.get(convertView, R.id.tv_friend_name);
                TextView tv_host_load = SPViewHodler.get(convertView, R.id.tv_host_load);
                TextView tv_same_friend = SPViewHodler.get(convertView, R.id.tv_same_friend);

                Image.show("http://images.example/images/" + itemData.getAvatar(), im_head);
                tv_friend_name.setText(itemData.getName());
                tv_host_load.setText(itemData.getCompany() + "  " +itemData.getTitle());
                tv_same_friend.setText( itemData.getSameFriends() +"共同位好友");


                // VipTagUtil decides from the user's type what is_auth_iv shows.
                VipTagUtil.setTag(is_auth_iv, itemData.getType());

            }
        };
        list_public.setAdapter(adapter);

        // The side bar is given mDialog and reports letter touches to onTouchingLetterChanged.
        mSidrbar.setVisibility(View.VISIBLE);
        mSidrbar.setTextView(mDialog);
        //设置右侧触摸监听
        mSidrbar.setOnTouchingLetterChangedListener(this);
    }

    /**
     * Returns the index of the first item whose letter, upper-cased, equals section, or -1 if
     * there is none; items without a letter are skipped. It is a linear scan, so each call can
     * cost a full pass over the list.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < adapter.getCount(); i++) {

            String sortStr = adapter.getItems().get(i).getFirstLetter();
            if (DvStrUtil.isEmpty(sortStr)) {
                continue;
            }
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onTouchingLetterChanged(String s) {

        if(!DvStrUtil.isEmpty(s)){
            //该字母首次出现的位置
                int position = getPositionForSection(s.charAt(0));
                // -1 means no user falls under that letter, and in that case the list stays where
                // it is.
                if(position != -1){
                    list_public.setSelection(position);
                }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result from the remark editor triggers an invite, so a cancelled edit
        // sends nothing.
        if(resultCode == Activity.RESULT_OK ){
            switch (requestCode){

                case ModifyGroupInfoActivity.MODIFY_USER_INFO_REQUEST_CODE:
                    //邀请验证消息

                    String field = data.getStringExtra("MODFIFY_FILED");
                    String value = data.getStringExtra("MODFIFY_VALUE");
                    // The invitee's id makes a round trip through ModifyGroupInfoActivity and
                    // defaults to -1 if the extra is absent; the edited value becomes the invite
                    // remark.
                    int invited = data.getIntExtra("GROUP_INVI_USER_ID", -1);
                    inviUser(invited, value);
                    break;
            }
        }

    }

    /**
     * Posts an invite for one user to group/user/invite with the group id and remark, showing a
     * progress bar until either callback hides it; on success requestData reloads the list so the
     * row shows its new status.
     */
    public void inviUser(int invited,String remark){
        showProgressBar();
        RequestParams params = new RequestParams();
        params.put("groupId", groupInfo.getId());
        params.put("invitedId", invited);
        params.put("remark", remark);

        HttpProcess.doPost(params, "", Constants.getUrl("group/user/invite"), new SimpHttpListener<JSONObject>() {
            @Override
            public void onRequestFailed(String tag, HttpException httpException) {

                hiddenProgressBar();
                swipe_container.setRefreshing(false);
                Utils.showToast("邀请失败");
            }

            @Override
            public void onCacheDataLoadFinish(String tag, JSONObject result) {

            }

            @Override
            public void onDone(String tag, JSONObject result, DataType dataType) {
                hiddenProgressBar();
                if (HttpUtil.httpDataVerify(result)) {
                    Utils.showToast("邀请成功");
                    requestData();
                } else {
                    Utils.showToast("邀请失败");
                }
            }
        });
    }

}
