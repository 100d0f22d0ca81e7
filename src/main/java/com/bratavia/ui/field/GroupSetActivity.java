/*
 * Displays the settings of one chat group, identified by the numeric "JUMP_ID" extra, and lets
 * users with enough rights edit them. requestData fetches the group, and setData stores it in
 * groupInfo and renders it into the bound views. Each edit screen or picker returns through
 * onActivityResult to one of the update methods. Those methods post to group/modify and patch
 * groupInfo and the labels only after the server accepts. Message switches are kept in a local
 * ChatSet row and in the conversation's ext field, and both are prepared in setData only for
 * joined users. Changes are broadcast on RxBus tags, and the screen itself listens on
 * GROUP_SET_CHANGE.
 */
package com.bratavia.ui.field;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.context.GroupJoinModleEnum;
import com.bratavia.context.GroupTypeEnum;
import com.bratavia.entity.ChatSet;
import com.bratavia.entity.GroupInfo;
import com.bratavia.entity.im.DisplayGUser;
import com.bratavia.entity.im.EMConversationExt;
import com.bratavia.entity.im.MessageLocation;
import com.bratavia.injector.module.UserMode;
import com.bratavia.injector.presenter.ChatHelper;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.CmdMessage;
import com.bratavia.modle.db.DB;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.classmate.group.SelectGroupTypeActivity;
import com.bratavia.ui.common.PublicShare;
import com.bratavia.ui.me.info.PublicUserInfoActivity;
import com.bratavia.utils.Image;
import com.bratavia.utils.Json;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvSharedPreferences;
import com.dv.Utils.DvStrUtil;
import com.dv.Utils.DvToastUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.Utils.log.DvLog;
import com.dv.Widgets.DvActionSheet;
import com.dv.Widgets.DvSlideSwitch;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 群组设置
 *
 */
public class GroupSetActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Bus tag this screen subscribes to in onCreate. The payload "APPLAY" redraws with user status
     * 2 without a request, and "freshInfo" refetches the group.
     */
    public static final String GROUP_SET_CHANGE = "GroupSetActivity_GROUP_INFO_CHANGE";
    /**
     * Label of the bottom button when leaving is allowed. onClick compares the button text against
     * a literal equal to this value, so both must change together.
     */
    public static final String EXIT_GROUP = "退出圈层";
    /**
     * Label shown instead of EXIT_GROUP when the user has role 1 and the group has more than one
     * member. Clicking it opens the leader-transfer screen rather than leaving.
     */
    public static final String EXIT_GROUP_TEXT_TRANS = "转让班长";
    /**
     * Request code for the location picker. Its result carries a MessageLocation under
     * "JUMP_ENTITY".
     */
    private static final int BAIDU_CODE = 1021;
    /**
     * Request code for the image selector, the first step of the avatar change. The selected path
     * then goes to the crop step.
     */
    private static final int REQUEST_IMAGE = 1006;
    /**
     * Request code for the crop step. Its result is read back from the file named by
     * currentFileName.
     */
    private static final int CODE_RESULT_REQUEST = 1007;

    @Bind(R.id.group_image)
    ImageView group_image;

    @Bind(R.id.text_group_name)
    TextView text_group_name;
    @Bind(R.id.text_group_type_detail)
    TextView text_group_type_detail;
    @Bind(R.id.text_group_type)
    TextView text_group_type;
    @Bind(R.id.text_group_address)
    TextView text_group_address;

    @Bind(R.id.text_members_number)
    TextView text_members_number;
    @Bind(R.id.text_group_manager_name)
    TextView text_group_manager_name;
    @Bind(R.id.image_group_manager_head)
    ImageView image_group_manager_head;
    @Bind(R.id.text_group_announcement)
    TextView text_group_announcement;
    @Bind(R.id.group_join_mode_text)
    TextView group_join_mode_text;
    @Bind(R.id.text_group_introduction)
    TextView text_group_introduction;
    @Bind(R.id.text_group_time)
    TextView text_group_time;


    @Bind(R.id.switch_set_msg_top)
    DvSlideSwitch switch_set_msg_top;
    @Bind(R.id.switch_set_msg_without_interruption)
    DvSlideSwitch switch_set_msg_without_interruption;
    @Bind(R.id.switch_set_msg_without_voice)
    DvSlideSwitch switch_set_msg_without_voice;
    @Bind(R.id.switch_set_group_hide)
    DvSlideSwitch switch_set_group_hide;
    @Bind(R.id.text_exit_group)
    TextView text_exit_group;
    /**
     * rightimg_01 to 06 and 10 to 12 are shown or hidden together by showRightButton; rightimg_07,
     * 08 and 09 are never touched there.
     */
    @Bind(R.id.rightimg_01)
    View rightimg_01;
    @Bind(R.id.rightimg_02)
    View rightimg_02;
    @Bind(R.id.rightimg_03)
    View rightimg_03;
    @Bind(R.id.rightimg_04)
    View rightimg_04;
    @Bind(R.id.rightimg_05)
    View rightimg_05;
    @Bind(R.id.rightimg_06)
    View rightimg_06;
    @Bind(R.id.rightimg_07)
    View rightimg_07;
    @Bind(R.id.rightimg_08)
    View rightimg_08;
    @Bind(R.id.rightimg_09)
    View rightimg_09;
    @Bind(R.id.rightimg_10)
    View rightimg_10;
    @Bind(R.id.rightimg_11)
    View rightimg_11;
    @Bind(R.id.rightimg_12)
    View rightimg_12;
    @Bind(R.id.relative_toolsbar)
    View relative_toolsbar;
    @Bind(R.id.more_button)
    View more_button;

    /**
     * Container of the four switches, visible only when userStatus is 1.
     */
    @Bind(R.id.swicth_group_layout)
    ViewGroup swicth_group_layout;

    /**
     * Join-mode row, shown only to joined users with role 1 or 2.
     */
    @Bind(R.id.group_join_mode_layout)
    View group_join_mode_layout;
    @Bind(R.id.text_clean_chat_list_layout)
    View text_clean_chat_list_layout;
    @Bind(R.id.text_group_invite_layout)
    View text_group_invite_layout;


    @Bind(R.id.linear_details_show_head)
    LinearLayout linear_details_show_head;
    @Bind(R.id.layout_group_set)
    ViewGroup layout_group_set;
    /**
     * Shown only when the current user's id equals the group's leaderId.
     */
    @Bind(R.id.layout_group_hide)
    ViewGroup layout_group_hide;

    /**
     * Rebuilt by createBarCodeDialog on every setData. It stays null until the first render, which
     * is why the QR-code click checks it.
     */
    private AlertDialog alertDialog;
    LinearLayout mShareImage;

    /**
     * Latest snapshot of the group. requestData replaces it, and successful update callbacks patch
     * it in place, so the revert paths read the last accepted state from here.
     */
    private GroupInfo groupInfo;
    /**
     * Bus subscription made in onCreate. It must be passed back to unregister in onDestroy.
     */
    private Observable<Object> register;

    /**
     * File name of the crop output in the external storage root. It is set by cropRawPhoto and
     * read when CODE_RESULT_REQUEST returns.
     */
    private String currentFileName;
    /**
     * Parsed from "JUMP_ID". Every request sends it as the group id.
     */
    private int groupId;
    /**
     * Local settings row keyed by the group's emgid. It is loaded or created in setData, and the
     * switch listener saves it on each toggle.
     */
    private ChatSet chatSet;
    /**
     * The group's chat conversation. It is assigned only on the joined branch of setData, so the
     * update callbacks null-check it before touching it.
     */
    private EMConversation conversation;
    /**
     * Parsed ext-field model holding the top flag, avatar, name and id. After every change it is
     * serialized back with EMConversationExt.getJson so readers of the conversation see current
     * values.
     */
    private EMConversationExt cExt;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before requestData, because its callback and setData write to
        // these fields.
        ButterKnife.bind(this);
        hideActionBar();
        // The id travels as a string under "JUMP_ID", as start() puts it. A missing or empty value
        // closes the screen before any request is sent.
        String groupIdStr = getIntent().getStringExtra("JUMP_ID");
        if (DvStrUtil.isEmpty(groupIdStr)) {
            this.finish();
            return;
        }
        groupId = Integer.valueOf(groupIdStr);
        // The null is passed to HttpProcess.doGet as both of its first two arguments.
        requestData(null);
        register = RxBus.get().register(GROUP_SET_CHANGE);
        // Payloads other than the two strings below are ignored.
        register.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object object) {
                // Only acts once groupInfo has loaded. With status 2, setData takes the not-joined
                // branch and setBottomButtonStatus hides the bottom button, so the view updates
                // without a network call.
                if (object instanceof String && "APPLAY".equals((String) object)) {
                    if (groupInfo != null) {
                        groupInfo.setUserStatus(2);
                        setData(groupInfo);
                    }
                }
                // Refetches the whole group, which re-runs setData and rebuilds the QR dialog.
                if (object instanceof String && "freshInfo".equals((String) object)) {
                    requestData(null);
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The anonymous Action1 holds a reference to this activity. Without unregistering with the
        // same tag and observable, it would stay subscribed after the screen is destroyed.
        RxBus.get().unregister(GROUP_SET_CHANGE, register);
    }

    /**
     * Toggles the rightimg views beside the editable rows. setData calls it with true only for
     * joined users with role 1 or 2.
     */
    private void showRightButton(boolean isShow) {
        if (isShow) {
            rightimg_01.setVisibility(View.VISIBLE);
            rightimg_02.setVisibility(View.VISIBLE);
            rightimg_03.setVisibility(View.VISIBLE);
            rightimg_04.setVisibility(View.VISIBLE);
            rightimg_05.setVisibility(View.VISIBLE);
            rightimg_06.setVisibility(View.VISIBLE);
            rightimg_10.setVisibility(View.VISIBLE);
            rightimg_11.setVisibility(View.VISIBLE);
            rightimg_12.setVisibility(View.VISIBLE);
        } else {
            rightimg_01.setVisibility(View.GONE);
            rightimg_02.setVisibility(View.GONE);
            rightimg_03.setVisibility(View.GONE);
            rightimg_04.setVisibility(View.GONE);
            rightimg_05.setVisibility(View.GONE);
            rightimg_06.setVisibility(View.GONE);
            rightimg_10.setVisibility(View.GONE);
            rightimg_11.setVisibility(View.GONE);
            rightimg_12.setVisibility(View.GONE);
        }
    }

    /**
     * Central render step, called after every fetch and on the "APPLAY" bus event. It keeps
     * groupInfo, the labels, the QR dialog, the member heads and the switch states consistent with
     * the passed object.
     */
    private void setData(GroupInfo obj) {
        this.groupInfo = obj;
        // The avatar field holds a path appended to a fixed image host prefix. The leader head,
        // member heads and dialog avatar use the same prefix.
        Image.show("http://api.circle.example/images/" + groupInfo.getAvatar(), group_image);
        Utils.setText(text_group_name, groupInfo.getName());
        // The dialog and the static share texts are rebuilt here, so they follow the latest name
        // and count.
        createBarCodeDialog(groupInfo);
        Utils.setText(text_group_type, groupInfo.getTypeName());

        // getTypeString picks one or two keys out of the specifiedContent JSON depending on the
        // type id.
        Utils.setText(text_group_type_detail, getTypeString(groupInfo.getTypeId(), groupInfo.getSpecifiedContent()));

        text_group_introduction.setText(groupInfo.getDescription());

        // For LANDMARK groups the address label comes from the specifiedContent JSON; other types
        // use the group's own province and city. If parsing throws, the error is logged and the
        // label is set to an empty string.
        if (GroupTypeEnum.LANDMARK == GroupTypeEnum.valueOf(groupInfo.getTypeId())) {
            String address = "";
            try {
                address = JSON.parseObject(groupInfo.getSpecifiedContent()).getString("province") + "·"
                        + JSON.parseObject(groupInfo.getSpecifiedContent()).getString("city");
            } catch (Exception e) {
                DvLog.e(GroupSetActivity.class, e);
            }
            Utils.setText(text_group_address,address);
        } else {
            Utils.setText(text_group_address,groupInfo.getProvince() + "·" + groupInfo.getCity());
        }

        text_group_announcement.setText(groupInfo.getAnnounce());
        // The count is turned into a String because TextView.setText(int) would treat an int as a
        // string resource id.
        text_members_number.setText(groupInfo.getCount() + "");

        // A null or zero leaderId both mean no leader is shown. The same test guards the leader
        // click in onClick.
        if (groupInfo.getLeaderId() != null && groupInfo.getLeaderId() != 0) {
            text_group_manager_name.setVisibility(View.VISIBLE);
            image_group_manager_head.setVisibility(View.VISIBLE);
            text_group_manager_name.setText(groupInfo.getLeaderName());
            Image.show("http://api.circle.example/images/" + groupInfo.getLeaderAvatar(), image_group_manager_head);
        } else {
            text_group_manager_name.setVisibility(View.GONE);
            image_group_manager_head.setVisibility(View.GONE);
        }
        // GroupJoinModleEnum.nameOf maps the stored join-mode id to its display label.
        group_join_mode_text.setText(GroupJoinModleEnum.nameOf(groupInfo.getJoinMode()));

        // createTime is parsed with this pattern and reformatted to a date-only form. If parsing
        // or formatting throws, the raw string is shown instead.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:sss");
        try {
            text_group_time.setText(new SimpleDateFormat("yyyy年MM月dd日").format(sdf.parse(groupInfo.getCreateTime())));
        } catch (Exception e) {
            text_group_time.setText(groupInfo.getCreateTime());
        }
        // Cleared first, so that repeated setData calls do not stack duplicate heads.
        linear_details_show_head.removeAllViews();
        //添加用户头像
        if (groupInfo.getDisplayGUsers().size() > 0) {
            // i is counted after each add and the loop breaks when it exceeds 5. After the sixth
            // head i is 6, so at most six heads are shown.
            int i = 0;
            List<DisplayGUser> DisplayGUsers = groupInfo.getDisplayGUsers();
            for (DisplayGUser displayGUser : DisplayGUsers) {
                linear_details_show_head.addView(inflaterImage("http://api.circle.example/images/" + displayGUser.getAvatar()));
                i++;
                if (i > 5) {
                    break;
                }
            }
        }
        if (groupInfo.getLeaderId() != null && groupInfo.getLeaderId() == UserMode.getInstance().getUser().getId()) {
            layout_group_hide.setVisibility(View.VISIBLE);
        } else {
            layout_group_hide.setVisibility(View.GONE);
        }
        //已加入该圈层
        if (groupInfo.getUserStatus() == 1) {
            swicth_group_layout.setVisibility(View.VISIBLE);
            text_clean_chat_list_layout.setVisibility(View.VISIBLE);
            text_group_invite_layout.setVisibility(View.VISIBLE);
            // Only roles 1 and 2 get the edit indicators and the join-mode row. checkCanModify
            // separately blocks role 3 from editing.
            if (groupInfo.getUserRoleid() == 1 || groupInfo.getUserRoleid() == 2) {
                showRightButton(true);
                group_join_mode_layout.setVisibility(View.VISIBLE);
            } else {
                showRightButton(false);
                group_join_mode_layout.setVisibility(View.GONE);
            }
            // Guarantees a saved ChatSet row before the listener below writes to it. A new row
            // starts with the disturb flag false.
            chatSet = DB.getInstance().queryById(groupInfo.getEmgid(), ChatSet.class);
            if (chatSet == null) {
                chatSet = new ChatSet();
                chatSet.setImUser(groupInfo.getEmgid());
                chatSet.setMsgDisturb(false);
                DB.getInstance().save(chatSet);
            }
            // The true argument asks the chat SDK to create the group conversation if none exists,
            // so conversation is non-null on this branch.
            conversation = EMClient.getInstance().chatManager().getConversation(groupInfo.getEmgid(), EMConversation.EMConversationType.GroupChat, true);
            // Without an ext field, a fresh one starts with top "0". Otherwise avatar, name and id
            // are refreshed from the server data. Either way the result is written back to the
            // conversation.
            cExt = EMConversationExt.getEMConversationExt(conversation.getExtField());
            if (cExt == null) {
                cExt = new EMConversationExt("0",groupInfo.getAvatar(),groupInfo.getName(),groupInfo.getId()+"");
            }else{
                cExt.setTa(groupInfo.getAvatar());
                cExt.setTn(groupInfo.getName());
                cExt.setTid(groupInfo.getId()+"");
            }
            conversation.setExtField(EMConversationExt.getJson(cExt));

            // The hide switch shows the inverse of visible: a visible group shows the switch off.
            switch_set_group_hide.setState(groupInfo.isVisible() ? false : true);
            switch_set_msg_without_interruption.setState(chatSet.isMsgDisturb());

            switch_set_msg_without_voice.setState(chatSet.isSpeakerOn());
            // Only the exact string "1" counts as on for the top switch.
            switch_set_msg_top.setState("1".equals(cExt.getTop()));

            // One listener serves all four switches and dispatches on view id. The hide switch
            // goes to the server through updateGroupInfo("visible", ...). The other three change
            // local state (the ChatSet row or the conversation ext) and post bus events so list
            // screens refresh.
            DvSlideSwitch.SlideListener listener = new DvSlideSwitch.SlideListener() {
                @Override
                public void open(DvSlideSwitch view) {
                    if (view.getId() == R.id.switch_set_group_hide) {
                        // Opening the hide switch sends visible=false, and closing it sends true.
                        // The switch is set again from groupInfo when the request finishes or
                        // fails.
                        updateGroupInfo("visible", false);
                    } else if (view.getId() == R.id.switch_set_msg_without_interruption) {
                        chatSet.setMsgDisturb(true);
                        DB.getInstance().save(chatSet);
                        // Tells the chat screen to refresh its icon after the disturb flag is
                        // saved.
                        RxBus.get().post("ChatMainActivity_Message", "MESSAGE_LIST_CHANGE_VALUE_CHANGE_ICON");
                    } else if (view.getId() == R.id.switch_set_msg_top) {
                        // The top flag is stored as "1" or "0" in the ext JSON. The field-list
                        // screen is asked to refresh so its ordering and display can follow.
                        cExt.setTop("1");
                        conversation.setExtField(EMConversationExt.getJson(cExt));
                        RxBus.get().post("FieldFragment_FREASH_LIST", null);
                    } else if (view.getId() == R.id.switch_set_msg_without_voice) {
                        chatSet.setSpeakerOn(true);
                        DB.getInstance().save(chatSet);
                    }
                }

                @Override
                public void close(DvSlideSwitch view) {
                    if (view.getId() == R.id.switch_set_group_hide) {
                        updateGroupInfo("visible", true);
                    } else if (view.getId() == R.id.switch_set_msg_without_interruption) {
                        chatSet.setMsgDisturb(false);
                        DB.getInstance().save(chatSet);
                        RxBus.get().post("ChatMainActivity_Message", "MESSAGE_LIST_CHANGE_VALUE_CHANGE_ICON");
                    } else if (view.getId() == R.id.switch_set_msg_top) {
                        cExt.setTop("0");
                        conversation.setExtField(EMConversationExt.getJson(cExt));
                        RxBus.get().post("FieldFragment_FREASH_LIST", null);
                    } else if (view.getId() == R.id.switch_set_msg_without_voice) {
                        chatSet.setSpeakerOn(false);
                        DB.getInstance().save(chatSet);
                    }
                }
            };
            // All four switches share the same listener instance.
            switch_set_msg_top.setSlideListener(listener);
            switch_set_msg_without_interruption.setSlideListener(listener);
            switch_set_msg_without_voice.setSlideListener(listener);
            switch_set_group_hide.setSlideListener(listener);
        } else {
            // Users who have not joined lose the switches, the clear-history and invite rows, the
            // join-mode row and the edit indicators.
            swicth_group_layout.setVisibility(View.GONE);
            text_clean_chat_list_layout.setVisibility(View.GONE);
            group_join_mode_layout.setVisibility(View.GONE);
            text_group_invite_layout.setVisibility(View.GONE);
            showRightButton(false);
        }
        // The bottom button depends only on userStatus, role and count, so it is recomputed on
        // every render.
        setBottomButtonStatus(groupInfo);
    }

    /**
     * more_button is always hidden. The exit button is visible only for userStatus 1, and its
     * label decides what onClick does. For example, role 1 with count 3 shows
     * EXIT_GROUP_TEXT_TRANS, while role 1 with count 1 shows EXIT_GROUP.
     */
    private void setBottomButtonStatus(GroupInfo obj) {
        more_button.setVisibility(View.GONE);
        if (obj.getUserStatus() == 1) {
            text_exit_group.setVisibility(View.VISIBLE);
            if (obj.getUserRoleid() == 1 && obj.getCount() > 1) {
                text_exit_group.setText(EXIT_GROUP_TEXT_TRANS);
            } else {
                text_exit_group.setText(EXIT_GROUP);
            }
        } else if (obj.getUserStatus() == 0) {
            text_exit_group.setVisibility(View.GONE);
        } else {
            text_exit_group.setVisibility(View.GONE);
        }
    }

    @Override
    protected void requestData(String isCache) {
        HttpProcess.doGet(isCache, isCache, Constants.getUrl("group/") + groupId, null, new HttpListener<JSONObject>() {
                    @Override
                    public void onDone(Request<?> request, Map<String, String> headers, JSONObject data, DataType type) {
                        try {
                            if (!"failure".equals(data.getString("code"))) {
                                groupInfo = Json.StringToObj(data.get("json").toString(), GroupInfo.class);
                                setData(groupInfo);
                            } else {
                                DvToastUtil.showToast(GroupSetActivity.this, data.getString("message"));
                            }
                        } catch (JSONException e) {
                            DvLog.e(e);
                        }
                    }

                    @Override
                    public void onRequestFailed(Request<?> request, HttpException e) {
                        // Transport failures leave the previous view, if any, unchanged.
                        Utils.showToast("获取小组信息失败");
                    }
                }
        );
    }

    /**
     * 修改小组数据  此方法根据实际参数变更
     */
    public void updateGroupInfo(final String filed, final Object value) {
        // Sends one field plus the group id to group/modify, converting value with toString. On
        // success the value is cast back by field name: visible to Boolean, name, announce and
        // description to String, joinMode to Integer. Callers must therefore pass those types.
        // Fields not listed change nothing locally.
        RequestParams requestParams = new RequestParams();
        requestParams.put(filed, value.toString());
        requestParams.put("id", groupId);
        showProgressBar();
        HttpProcess.doPost(requestParams, requestParams.toString(), Constants.getUrl("group/modify"), new SimpHttpListener<JSONObject>() {
            @Override
            public void onRequestFailed(String flag, HttpException e) {
                // On a transport failure the hide switch is reset from groupInfo, because the user
                // already slid it to the new state before the request.
                hiddenProgressBar();
                if ("visible".equals(filed)) {
                    switch_set_group_hide.setState(groupInfo.isVisible() ? false : true);
                }
                if ("typeId".equals(filed)) {
                    Utils.setText(text_group_type, groupInfo.getTypeName());
                }
                Utils.showToast("修改失败");

            }

            @Override
            public void onCacheDataLoadFinish(String flag, JSONObject data) {

            }

            @Override
            public void onDone(String flag, JSONObject data, DataType type) {
                hiddenProgressBar();
                // HttpUtil.httpDataVerify decides whether the server accepted the change. Only
                // then is groupInfo patched.
                if (HttpUtil.httpDataVerify(data)) {
                    if ("visible".equals(filed)) {
                        // The switch is redrawn from the new value using the same inverse mapping
                        // as setData.
                        groupInfo.setVisible((Boolean) value);
                        switch_set_group_hide.setState(groupInfo.isVisible() ? false : true);
                    } else if ("name".equals(filed)) {
                        groupInfo.setName((String) value);
                        // The conversation ext and list refreshes only apply to joined users,
                        // whose conversation and cExt were set in setData. GROUP_INFO_CHANGE with
                        // groupId and groupName is posted in either case.
                        if (conversation!=null && cExt!=null) {
                            cExt.setTn(groupInfo.getName());
                            conversation.setExtField(EMConversationExt.getJson(cExt));
                            RxBus.get().post("FieldFragment_FREASH_LIST", null);
                            RxBus.get().post("MeGroupFragment_LIST_CHANGE", "");
                        }
                        HashMap<String,Object> resultMap= new HashMap<>(0);
                        resultMap.put("groupId",groupId);
                        resultMap.put("groupName",groupInfo.getName());
                        RxBus.get().post("GROUP_INFO_CHANGE", resultMap);
                        Utils.setText(text_group_name,groupInfo.getName());
                    } else if ("announce".equals(filed)) {
                        groupInfo.setAnnounce((String) value);
                        Utils.setText(text_group_announcement,groupInfo.getAnnounce());
                        // A non-empty announcement is also sent as a command message of type 2 to
                        // the group's chat. It carries the sender's id, name and chat user id. An
                        // empty announcement only updates the label.
                        if (!DvStrUtil.isEmpty(groupInfo.getAnnounce())) {
                            CmdMessage cmdMessage = new CmdMessage();
                            cmdMessage.setCmdType(2);
                            cmdMessage.setAnnouncemenText(groupInfo.getAnnounce());
                            cmdMessage.setFromUserId(UserMode.getInstance().getUser().getId());
                            cmdMessage.setFromUserName(UserMode.getInstance().getUser().getName());
                            cmdMessage.setFromUserImid(UserMode.getInstance().getUser().getImUser());
                            ChatHelper.sendCmdMsg(EMMessage.ChatType.GroupChat, groupInfo.getEmgid(), Json.ObjToString(cmdMessage));
                        }

                    } else if ("description".equals(filed)) {
                        groupInfo.setDescription((String) value);
                        Utils.setText(text_group_introduction, groupInfo.getDescription());
                    } else if ("joinMode".equals(filed)) {
                        // The value here comes from the join-mode action sheet as the enum's id,
                        // which the cast requires to be an Integer.
                        groupInfo.setJoinMode((Integer) value);
                        group_join_mode_text.setText(GroupJoinModleEnum.nameOf(groupInfo.getJoinMode()));
                    }
                } else {
                    // On a rejected change the hide switch is reset the same way as on transport
                    // failure, and the server message is shown.
                    if ("visible".equals(filed)) {
                        switch_set_group_hide.setState(groupInfo.isVisible() ? false : true);
                    }
                    if ("typeId".equals(filed)) {
                        Utils.setText(text_group_type, groupInfo.getTypeName());
                    }
                    HttpUtil.httpShowMsg(data);
                }
            }
        });
    }

    /**
     * Uploads the cropped file as "avatarFile". The new avatar path is taken from json.avatar in
     * the response. If that path is missing, the method toasts and returns without touching
     * groupInfo or the image.
     */
    public void updateGroupImage(File value) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("avatarFile", value);
        requestParams.put("id", groupId);
        showProgressBar();
        HttpProcess.doPost(requestParams, requestParams.toString(), Constants.getUrl("group/modify"), new SimpHttpListener<JSONObject>() {
            @Override
            public void onRequestFailed(String flag, HttpException e) {
                hiddenProgressBar();
                Utils.showToast("修改失败");

            }

            @Override
            public void onCacheDataLoadFinish(String flag, JSONObject data) {

            }

            @Override
            public void onDone(String flag, JSONObject data, DataType type) {
                hiddenProgressBar();
                if (HttpUtil.httpDataVerify(data)) {
                    String avatar;
                    try {
                        avatar = data.getJSONObject("json").getString("avatar");
                    } catch (Exception e) {
                        Utils.showToast("数据格式错误");
                        return;
                    }
                    groupInfo.setAvatar(avatar);
                    // Same pattern as a name change: the ext field is patched only when a
                    // conversation exists, and GROUP_INFO_CHANGE carries groupId and avatar.
                    if (conversation!=null && cExt!=null) {
                        cExt.setTa(groupInfo.getAvatar());
                        conversation.setExtField(EMConversationExt.getJson(cExt));
                        RxBus.get().post("FieldFragment_FREASH_LIST", null);
                        RxBus.get().post("MeGroupFragment_LIST_CHANGE", "");
                    }
                    HashMap<String,Object> resultMap= new HashMap<>(0);
                    resultMap.put("groupId",groupId);
                    resultMap.put("avatar",groupInfo.getAvatar());
                    RxBus.get().post("GROUP_INFO_CHANGE", resultMap);
                    Image.show("http://api.circle.example/images/" + groupInfo.getAvatar(), group_image);
                } else {
                    HttpUtil.httpShowMsg(data);
                }
            }
        });
    }

    /**
     * Sends coordinates, province, city and address for the group. Unlike the other updates, it
     * shows no progress bar. onActivityResult has already put the new province·city on the label,
     * so both failure paths set the label back from groupInfo.
     */
    public void updateLoacltion(final MessageLocation location) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("lon", location.longitude + "");
        requestParams.put("lat", location.latitude + "");
        requestParams.put("province", location.getProvince());
        requestParams.put("city", location.getCity());
        requestParams.put("address", location.getAddress());
        requestParams.put("id", groupId);
        HttpProcess.doPost(requestParams, requestParams.toString(), Constants.getUrl("group/modify"), new SimpHttpListener<JSONObject>() {
            @Override
            public void onRequestFailed(String flag, HttpException e) {
                Utils.setText(text_group_address,groupInfo.getAddress());
                Utils.showToast("修改失败");
            }

            @Override
            public void onCacheDataLoadFinish(String flag, JSONObject data) {

            }

            @Override
            public void onDone(String flag, JSONObject data, DataType type) {
                // On success groupInfo takes the new address, province and city. The broadcast
                // uses province-city joined with a hyphen, while the label uses a middle dot.
                if (HttpUtil.httpDataVerify(data)) {
                    groupInfo.setAddress(location.getAddress());
                    groupInfo.setProvince(location.getProvince());
                    groupInfo.setCity(location.getCity());
                    Utils.setText(text_group_address,location.getProvince() + "·" + location.getCity());
                    HashMap<String,Object> resultMap= new HashMap<>(0);
                    resultMap.put("groupId",groupId);
                    resultMap.put("address",location.getProvince()+"-"+location.getCity());
                    RxBus.get().post("GROUP_INFO_CHANGE", resultMap);
                } else {
                    Utils.setText(text_group_address,groupInfo.getAddress());
                    HttpUtil.httpShowMsg(data);
                }
            }
        });
    }

    /**
     * Beyond the ids bound here, onClick also receives the five share icons in the QR dialog,
     * which createBarCodeDialog wires with setOnClickListener(this). The share cases are reached
     * only from there.
     */
    @OnClick({R.id.image_toolsbar_back,
            R.id.layout_group_name, R.id.layout_group_type, R.id.layout_group_type_detail, R.id.layout_group_address,
            R.id.text_group_invite_layout, R.id.text_clean_chat_list_layout, R.id.image_group_manager_head,
            R.id.linear_details_show_head, R.id.notice_layout, R.id.text_exit_group, R.id.group_join_mode_layout, R.id.layout_group_image, R.id.group_desc_layout, R.id.layout_group_qrcode,R.id.leader_layout})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_toolsbar_back:
                onBackPressed();
                break;
            case R.id.linear_details_show_head:
                if (groupInfo != null) {
                    // Opens the member list in viewing mode, passing the user's role so that
                    // screen can decide what it allows.
                    GroupManagerActivity.start(this, groupInfo.getId(), groupInfo.getUserRoleid(), "SEE_GROUP_USERS");
                }
                break;
            case R.id.layout_group_image:
                // Avatar change runs in three steps: selector (REQUEST_IMAGE), then cropRawPhoto
                // (CODE_RESULT_REQUEST), then updateGroupImage.
                if (checkCanModify()) {
                    MultiImageSelector.create().showCamera(true).single().start(GroupSetActivity.this, REQUEST_IMAGE);
                }

                break;
            case R.id.layout_group_name:
                if (checkCanModify()) {
                    // ModifyGroupInfoActivity returns the field name and new value, which
                    // onActivityResult hands to updateGroupInfo. Description and announce follow
                    // the same route.
                    ModifyGroupInfoActivity.startForResult(GroupSetActivity.this, "name", groupInfo.getName());
                }
                break;
            case R.id.layout_group_qrcode:
              // Null until setData has run once, so clicks before the first load do nothing.
              if (alertDialog!=null){
                  alertDialog.show();
              }
                break;
            case R.id.group_desc_layout:
                if (checkCanModify()) {
                    ModifyGroupInfoActivity.startForResult(GroupSetActivity.this, "description", groupInfo.getDescription());
                }
                break;
            case R.id.layout_group_type:
            case R.id.layout_group_type_detail:
                if (checkCanModify()) {
                    // Types 1 and 6 cannot be changed from here. The return ends onClick without
                    // opening the type picker.
                    if (groupInfo.getTypeId() == 1 || groupInfo.getTypeId() == 6) {
                        return;
                    }
                    SelectGroupTypeActivity.start(GroupSetActivity.this, groupInfo.getTypeId(), groupInfo.getSpecifiedContent());
                }

                break;
            case R.id.layout_group_address:
                if (checkCanModify()) {
                    // The picked location comes back under BAIDU_CODE as a MessageLocation.
                    BaiduMapActivity.startForResult(GroupSetActivity.this, BAIDU_CODE);
                }
                break;
            case R.id.leader_layout:
            case R.id.image_group_manager_head:
                // Same leader test as in setData, so the click does nothing when no leader is
                // shown.
                if (groupInfo != null && groupInfo.getLeaderId() != null && groupInfo.getLeaderId() != 0){
                    PublicUserInfoActivity.start(GroupSetActivity.this,groupInfo.getLeaderId());
                }
                break;
            case R.id.text_group_invite_layout:
                if (groupInfo != null) {
                    // Inviting is refused with a toast when the join mode is NOALL.
                    if (GroupJoinModleEnum.valueOf(groupInfo.getJoinMode())== GroupJoinModleEnum.NOALL){
                        Utils.showToast("该圈层不允许任何人加入");
                        return;
                    }
                    InviteStudentsActivity.statrt(this, groupInfo);
                }
                break;
            case R.id.notice_layout:
                if (checkCanModify()) {
                    ModifyGroupInfoActivity.startForResult(GroupSetActivity.this, "announce", groupInfo.getAnnounce());
                }
                break;
            case R.id.group_join_mode_layout:
                if (checkCanModify()) {
                    // Adds one sheet item per GroupJoinModleEnum value. Picking one sends that
                    // enum's id as joinMode.
                    DvActionSheet actionSheet = new DvActionSheet(this).builder().setCanceledOnTouchOutside(true);
                    for (final GroupJoinModleEnum groupJoinModleEnum : GroupJoinModleEnum.values()) {
                        actionSheet.addSheetItem(groupJoinModleEnum.name, DvActionSheet.SheetItemColor.BLACK_SHALLOW,
                                new DvActionSheet.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        updateGroupInfo("joinMode", groupJoinModleEnum.id);
                                    }
                                });
                    }
                    actionSheet.show();
                }
                break;
            case R.id.text_clean_chat_list_layout:
                // conversation exists only for joined users, matching the visibility of this row.
                if (conversation != null) {
                    DvActionSheet actionSheet = new DvActionSheet(this).builder()
                            .setCanceledOnTouchOutside(true);
                    actionSheet.addSheetItem("确定", DvActionSheet.SheetItemColor.BLACK_SHALLOW,
                            new DvActionSheet.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // Clears the messages after confirmation, then asks both the
                                    // conversation list and an open chat screen to refresh.
                                    conversation.clearAllMessages();
                                    Utils.showToast("聊天消息已清空");
                                    // 消息会话列表
                                    RxBus.get().post("FieldFragment_FREASH_LIST", null);
                                    // 刷新当前chat
                                    RxBus.get().post("ChatMainActivity_Message", null);
                                }
                            }).setTitle("您确定要清空聊天记录");
                    actionSheet.show();
                }
                break;
            case R.id.text_exit_group:
                if (groupInfo != null) {
                    // The action follows the label set by setBottomButtonStatus. EXIT_GROUP leaves
                    // the group, and EXIT_GROUP_TEXT_TRANS opens the member list in
                    // leader-selection mode.
                    String text = text_exit_group.getText().toString();
                    if ("退出圈层".equals(text)) {
                        exitGroup();
                    } else if ("转让班长".equals(text)) {
                        if (groupInfo != null) {
                            GroupManagerActivity.start(GroupSetActivity.this, groupInfo.getId(), groupInfo.getUserRoleid(), "SET_GROUP_LEADER");
                        }
                    }
                }
                break;
            case R.id.image_share_wechat:
                // Each share case closes the dialog first, then shares the static title, content,
                // image and link last set by createBarCodeDialog.
                alertDialog.dismiss();
                new PublicShare(GroupSetActivity.this).shareWechat(shareImage, shareTitle,shareContent, shareTagetUrl);
                break;
            case R.id.image_share_wechat_menets:
                alertDialog.dismiss();
                new PublicShare(GroupSetActivity.this).shareWechatMonment(shareImage, shareTitle, shareContent, shareTagetUrl);
                break;
            case R.id.image_share_qq:
                alertDialog.dismiss();
                new PublicShare(GroupSetActivity.this).share_QQFriend(shareImage, shareTitle,shareContent, shareTagetUrl);
                break;
            case R.id.image_share_qzone:
                alertDialog.dismiss();
                new PublicShare(GroupSetActivity.this).share_QZone(shareImage, shareTitle,  shareContent,shareTagetUrl);
                break;
            case R.id.image_share_weibo:
                alertDialog.dismiss();
                new PublicShare(GroupSetActivity.this).shareSinaWeibo(shareImage, shareTitle, shareContent,shareTagetUrl);
                break;
        }
    }

    /**
     * Launches the system crop action on the chosen file with a 1:1 aspect and a 320 by 320
     * output. The result is written as JPEG to a new file in the external storage root.
     */
    public void cropRawPhoto(File filePath) {
        if (!filePath.exists()) {
            Utils.showToast( "文件不存在!");
        }
        Uri uri = Uri.fromFile(filePath);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        // The timestamp gives each attempt its own file name. The name is kept in currentFileName
        // so the CODE_RESULT_REQUEST branch can rebuild the same File.
        currentFileName = "Image_" + System.currentTimeMillis() + ".jpg";
        intent.putExtra("output",
                Uri.fromFile(new File(Environment.getExternalStorageDirectory(), currentFileName)));
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    /**
     * Removes the current user from the group through group/user/del. Unlike requestData, only the
     * exact code "success" counts as success. On success it posts GROUP_INFO_CHANGE with
     * userStatus 0 and deletes the local conversation along with its messages. It then posts three
     * refresh events and closes the screen.
     */
    private void exitGroup() {
        showProgressBar();
        RequestParams requestParams = new RequestParams();
        requestParams.put("groupId", groupId);
        requestParams.put("userId", UserMode.getInstance().getUser().getId());
        HttpProcess.doPost("group/user/del", "http://api.circle.example/app/group/user/del", requestParams, new HttpListener<org.json.JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject data, DataType type) {
                super.onDone(request, headers, data, type);
                hiddenProgressBar();
                try {
                    if (data.getString("code").equals("success")) {
                        Utils.showToast("已经成功退出该小组");
                        HashMap<String,Object> resultMap= new HashMap<>(0);
                        resultMap.put("groupId",groupId);
                        resultMap.put("userStatus",0);
                        RxBus.get().post("GROUP_INFO_CHANGE", resultMap);
                        EMClient.getInstance().chatManager().deleteConversation(groupInfo.getEmgid(), true);
                        RxBus.get().post("MeGroupFragment_LIST_CHANGE", "");
                        RxBus.get().post("FieldFragment_FREASH_LIST", null);
                        RxBus.get().post("FORCE_UPDATE_INFO", null);
                        finish();
                    } else {
                        // Any other code shows the server message and keeps the screen open.
                        DvToastUtil.showToast(GroupSetActivity.this, data.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException e) {
                super.onRequestFailed(request, e);
                // A transport failure only hides the progress bar; no message is shown.
                hiddenProgressBar();
            }

            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> headers, JSONObject data) {
                super.onRequestFinish(request, headers, data);
            }
        });
    }

    /**
     * 判断当前用户是否可以修改圈层信息的
     *
     * @return true代表可以修改
     */
    private boolean checkCanModify() {
        // Gate for every edit entry point. The group must be loaded, the user must have userStatus
        // 1, and the user's role must not be 3.
        return groupInfo != null && groupInfo.getUserStatus() == 1 && groupInfo.getUserRoleid() != 3;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == ModifyGroupInfoActivity.MODIFY_USER_INFO_REQUEST_CODE) {
                // The extra keys are spelled "MODFIFY_FILED" and "MODFIFY_VALUE", and the
                // returning screen must use these exact names.
                String filed = data.getStringExtra("MODFIFY_FILED");
                String value = data.getStringExtra("MODFIFY_VALUE");
                updateGroupInfo(filed, value);
            } else if (requestCode == BAIDU_CODE) {
                // A null location leaves the label and the server unchanged.
                MessageLocation location = (MessageLocation) data.getParcelableExtra("JUMP_ENTITY");
                if (location != null) {
                    Utils.setText(text_group_address,location.getProvince() + "·" + location.getCity());
                    updateLoacltion(location);
                }
            } else if (requestCode == REQUEST_IMAGE) {
                if (data != null) {
                    // The selector returns paths under "select_result". Only the first path is
                    // cropped, since the selector was opened in single mode.
                    ArrayList<String> images = data.getStringArrayListExtra("select_result");
                    if (images==null || images.isEmpty()){
                        Utils.showToast("取消选择图片");
                    }else{
                        cropRawPhoto(new File(images.get(0)));
                    }
                }else{
                    Utils.showToast("取消选择图片");
                }
            } else if (requestCode == CODE_RESULT_REQUEST) {
                if (currentFileName != null) {
                    // The File is rebuilt from the stored name in the same directory cropRawPhoto
                    // wrote to.
                    File coverImageFile = new File(Environment.getExternalStorageDirectory(), currentFileName);
                    if (coverImageFile != null) {
                        updateGroupImage(coverImageFile);
                    }
                }
            } else if (requestCode == SelectGroupTypeActivity.REQUEST_CODE) {
                // A missing "typeId" extra falls back to 1. The id is passed through GroupTypeEnum
                // before it is sent.
                GroupTypeEnum typeEnum = GroupTypeEnum.valueOf(data.getIntExtra("typeId", 1));
                String specifiedContent = data.getStringExtra("specifiedContent");
                updateGroupType(typeEnum.id, specifiedContent);
            }
        }
    }

    public void updateGroupType(final int typeiId, final String specifiedContent) {

        // Sends the type id and its matching specifiedContent together, so the server gets a
        // consistent pair. On success groupInfo takes the id, the enum's name as typeName and the
        // content, and both type labels are redrawn. On failure only a message is shown, since the
        // labels were never changed optimistically.
        RequestParams requestParams = new RequestParams();
        requestParams.put("typeId", typeiId + "");
        requestParams.put("id", groupId);
        requestParams.put("specifiedContent", specifiedContent);
        showProgressBar();
        HttpProcess.doPost(requestParams, requestParams.toString(), Constants.getUrl("group/modify"), new SimpHttpListener<JSONObject>() {
            @Override
            public void onRequestFailed(String flag, HttpException e) {
                hiddenProgressBar();
                Utils.showToast("网络连接错误");

            }

            @Override
            public void onCacheDataLoadFinish(String flag, JSONObject data) {

            }

            @Override
            public void onDone(String flag, JSONObject data, DataType type) {
                hiddenProgressBar();
                if (HttpUtil.httpDataVerify(data)) {
                    groupInfo.setTypeId(typeiId);
                    groupInfo.setTypeName(GroupTypeEnum.valueOf(typeiId).name);
                    groupInfo.setSpecifiedContent(specifiedContent);
                    HashMap<String,Object> resultMap= new HashMap<>(0);
                    resultMap.put("groupId",groupId);
                    resultMap.put("typeId",groupInfo.getTypeId());
                    resultMap.put("typeName",groupInfo.getTypeName());
                    RxBus.get().post("GROUP_INFO_CHANGE", resultMap);
                    Utils.setText(text_group_type, groupInfo.getTypeName());
                    text_group_type_detail.setText(getTypeString(groupInfo.getTypeId(), groupInfo.getSpecifiedContent()));
                } else {
                    HttpUtil.httpShowMsg(data);
                }
            }
        });
    }

    /**
     * Builds the detail text from specifiedContent JSON by type: 1 reads address, 2 province and
     * school joined by a space, 3 province and city joined by a middle dot, 4 content, 5 industry.
     * Type 6 and unknown ids give an empty string. For example, type 3 with province "A" and city
     * "B" gives "A·B". Any parse error is logged and also yields an empty string.
     */
    private String getTypeString(int groupType, String content) {
        switch (groupType) {
            case 1:
                try {
                    return JSON.parseObject(content).getString("address");
                } catch (Exception e) {
                    DvLog.e(GroupSetActivity.class, e);
                    return "";
                }
            case 2:
                try {
                    return JSON.parseObject(content).getString("province") + " "
                            + JSON.parseObject(content).getString("school");
                } catch (Exception e) {
                    DvLog.e(GroupSetActivity.class, e);
                    return "";
                }
            case 3:
                try {
                    return JSON.parseObject(content).getString("province")+"·"
                            + JSON.parseObject(content).getString("city");
                } catch (Exception e) {
                    DvLog.e(GroupSetActivity.class, e);
                    return "";
                }
            case 4:
                try {
                    return JSON.parseObject(content).getString("content");
                } catch (Exception e) {
                    DvLog.e(GroupSetActivity.class, e);
                    return "";
                }
            case 5:
                try {
                    return JSON.parseObject(content).getString("industry");
                } catch (Exception e) {
                    DvLog.e(GroupSetActivity.class, e);
                    return "";
                }
            case 6:
                try {
                    return "";
                } catch (Exception e) {
                    DvLog.e(GroupSetActivity.class, e);
                    return "";
                }
        }
        return "";
    }


    /**
     * Entry point. groupId is sent as a string under "JUMP_ID", and onCreate needs it non-empty
     * and numeric.
     */
    public static void start(Context context, String groupId, boolean type) {
        Intent intent = new Intent(context, GroupSetActivity.class);
        intent.putExtra("JUMP_ID", groupId);
        intent.putExtra("JUMP_TYPE", type);
        context.startActivity(intent);
    }

    private ImageView inflaterImage(String url) {
        // Inflated without a parent, so layout params are set here: 35dp square with a 5dp left
        // margin.
        ImageView imageview = (ImageView) getLayoutInflater().inflate(R.layout.view_image_user_head, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) DvViewUtil.dp2px(35), (int) DvViewUtil.dp2px(35));
        params.setMargins((int) DvViewUtil.dp2px(5), 0, 0, 0);
        imageview.setLayoutParams(params);
        Image.show(this, url, imageview);
        return imageview;
    }

    /**
     * Static share texts written by createBarCodeDialog and read by the share cases in onClick.
     * They hold whatever the last rendered group set.
     */
    private static String shareImage;
    private static String shareTitle = null;
    private static String shareContent = null;
    private static String shareTagetUrl = null;

    /**
     * Builds, but does not show, the QR-code dialog for the group. It wires the share icons to
     * this activity's onClick and shows the auth badge from the "isAuth" preference. It fills in
     * avatar, QR image, name and type, then sets the static share texts. The dialog is shown only
     * from the layout_group_qrcode click.
     */
    public void createBarCodeDialog(GroupInfo group) {
        LayoutInflater factory = LayoutInflater.from(this);
        View layout = factory.inflate(R.layout.dialog_group_qrcode, null);
        mShareImage = (LinearLayout) layout.findViewById(R.id.linear_share_image);
        RelativeLayout layout_qrcode_content = (RelativeLayout) layout.findViewById(R.id.layout_qrcode_content);
        TextView text_scan = (TextView) layout.findViewById(R.id.text_scan);
        ImageView imageView = (ImageView) layout.findViewById(R.id.dialog_qrcode_iv);
        ImageView dvRoundedImageView = (ImageView) layout.findViewById(R.id.me_info_cr);
        ImageView image_share_qq = (ImageView) layout.findViewById(R.id.image_share_qq);
        ImageView image_share_qzone = (ImageView) layout.findViewById(R.id.image_share_qzone);
        TextView title = (TextView) layout.findViewById(R.id.title_dialog);
        TextView job = (TextView) layout.findViewById(R.id.job_dialog);
        ImageView is_auth_iv = (ImageView) layout.findViewById(R.id.is_auth_iv);
        ImageView image_share_wechat = (ImageView) layout.findViewById(R.id.image_share_wechat);
        ImageView image_share_wechat_menets = (ImageView) layout.findViewById(R.id.image_share_wechat_menets);
        ImageView image_share_weibo = (ImageView) layout.findViewById(R.id.image_share_weibo);

        image_share_wechat.setOnClickListener(this);
        image_share_wechat_menets.setOnClickListener(this);
        image_share_weibo.setOnClickListener(this);
        image_share_qzone.setOnClickListener(this);
        image_share_qq.setOnClickListener(this);

        layout_qrcode_content.setBackground(new ColorDrawable(Color.rgb(238, 238, 238)));
        text_scan.setText("扫一扫二维码，加入圈层");

        boolean isAuth = DvSharedPreferences.getBoolean("isAuth", false);
        if (isAuth) {
            is_auth_iv.setVisibility(View.VISIBLE);
        } else {
            is_auth_iv.setVisibility(View.GONE);
        }

        if (group != null) {
            Image.load("http://api.circle.example/images/" + group.getAvatar(), dvRoundedImageView);
            if (!TextUtils.isEmpty(group.getQrCode())) {
                // The QR bitmap is generated locally by Utils.createCode from the group's qrCode
                // string. An empty qrCode leaves the image view unset.
                imageView.setImageBitmap(Utils.createCode(group.getQrCode(), null));
            }
            title.setText(group.getName());
            job.setText(group.getTypeName());
        }

        // The share title combines the current user's name with the group name. The content is the
        // group name and member count separated by a vertical bar. The link carries the group id
        // and Constants.USER_ID as query parameters.
        shareTitle = UserMode.getInstance().getUser().getName()+"在BossApp上邀请您加入"+group.getName()+"，构建人脉资源圈";
        shareContent = group.getName()+"|已有"+group.getCount()+"人加入";
        shareImage = "http://api.circle.example/images/" + group.getAvatar();
        shareTagetUrl = "http://api.circle.example//mobile/groupinfo.html?id="+group.getId()+"&userId="+Constants.USER_ID;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(layout);
        // Only created here. A new dialog replaces the old one on each setData, and the share
        // cases dismiss whichever is current.
        alertDialog = builder.create();

    }
}
