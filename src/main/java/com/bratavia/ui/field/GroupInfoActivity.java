/*
 * Shows one group's profile screen: a header with name, type, address, avatar and counts, plus a
 * three-page pager for thoughts, resources and activities. onCreate reads the group id from the
 * "JUMP_ID" extra, then requestData fetches the group JSON. On success it stores groupInfo and
 * calls setData to draw the header, label the action button and update the chat conversation. It
 * then calls init to build the three pages according to the user's membership and to wire the
 * pager and the fab's scroll movement. Four RxBus subscriptions made in initRegister patch counts,
 * refetch or merge changed fields, and onDestroy releases the same four topics. currIndex and
 * showFabButton are shared between the page listener, the fab click handler and getChildScorllY.
 */
package com.bratavia.ui.field;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.context.GroupJoinModleEnum;
import com.bratavia.context.GroupTypeEnum;
import com.bratavia.entity.GroupInfo;
import com.bratavia.entity.im.EMConversationExt;
import com.bratavia.entity.im.MessageExp;
import com.bratavia.injector.module.UserMode;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.base.BaseFragment;
import com.bratavia.ui.base.NotGroupUserFragment;
import com.bratavia.ui.field.fragment.GroupActiveFragment;
import com.bratavia.ui.field.fragment.ResourceFragment;
import com.bratavia.ui.find.activity.CreateOrModifyGroupActiveActivity;
import com.bratavia.ui.find.think.ThinkFragment;
import com.bratavia.ui.me.info.VerificationActivity;
import com.bratavia.utils.BgBlurListner;
import com.bratavia.utils.Image;
import com.bratavia.utils.Json;
import com.bratavia.utils.Utils;
import com.bratavia.widgets.CustomViewPager;
import com.bratavia.widgets.VedioInfoAndOtherIndexLayout;
import com.dv.Utils.DvStrUtil;
import com.dv.Utils.DvToastUtil;
import com.dv.Utils.log.DvLog;
import com.dv.Widgets.ShareButton;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class GroupInfoActivity extends BaseActivity implements VedioInfoAndOtherIndexLayout.ChildScorll {


    /**
     * RxBus topic whose payload is a HashMap with keys groupId, userStatus, address, groupName,
     * typeId and avatar, merged into groupInfo by the listener in initRegister.
     */
    public static final String GROUP_INFO_CHANGE = "GROUP_INFO_CHANGE";//修改用户信息并发送全局消息
    /**
     * RxBus topic whose String payload is ignored; any event on it makes requestData reload the
     * whole group from the server.
     */
    public static final String FORCE_UPDATE_INFO = "FORCE_UPDATE_INFO";//无修改用户信息获取全局消息

    @Bind(R.id.index_layout_scoll)
    protected VedioInfoAndOtherIndexLayout index_layout_scoll;
    @Bind(R.id.image_group_head)
    ImageView image_group_head;
    @Bind(R.id.text_group_top_name)
    TextView text_group_top_name;
    @Bind(R.id.text_group_top_type)
    TextView text_group_top_type;
    @Bind(R.id.text_group_top_address)
    TextView text_group_top_address;
    @Bind(R.id.text_group_top_find_leader)
    TextView text_group_top_find_leader;
    @Bind(R.id.send_msg_button)
    ShareButton send_msg_button;
    @Bind(R.id.view_pager)
    protected CustomViewPager view_pager;

    @Bind(R.id.fab)
    View fab;

    @Bind(R.id.group_active_num_textview)
    TextView group_active_num_textview;
    @Bind(R.id.group_resource_num_textview)
    TextView group_resource_num_textview;
    @Bind(R.id.group_thinking_num_textview)
    TextView group_thinking_num_textview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_info;
    }

    /**
     * Stays 0 until onCreate parses the extra; values below 1 finish the activity first, so every
     * request built from it uses a positive id.
     */
    private int groupId = 0;
    /**
     * Null until the first successful response; the click handlers and the count listeners check
     * for null, so events that arrive before loading finishes are dropped.
     */
    private GroupInfo groupInfo;

    /**
     * Holds the three pages in the fixed order think, resource, activity; init clears and refills
     * it, and the adapter keeps a reference to this same list.
     */
    private ArrayList<BaseFragment> fragmentsList = new ArrayList<>(3);
    private VFragmentPagerAdapter vAdapter;

    private MyOnPageChangeListener myOnPageChangeListener = new MyOnPageChangeListener();
    /**
     * Set by init from membership and read by onPageSelected to decide whether the fab appears on
     * pages 1 and 2.
     */
    private boolean showFabButton = false;//是否显示fab
    /**
     * Written last in onPageSelected; it decides which fragment getChildScorllY asks and which
     * composer the fab opens.
     */
    private int currIndex = 0;    //0:思考  1:资源  2:活动

    @Bind(R.id.top_layout)
    View top_layout;
    @Bind(R.id.sencond_layout)
    ViewGroup sencond_layout;
    @Bind(R.id.third_layout)
    ViewGroup third_layout;

    /**
     * Reassigned on every init call; getChildScorllY dereferences them, so it relies on init
     * having run at least once.
     */
    BaseFragment thinkFragment, resourceFragment, groupActiveFragment;


    /**
     * The id travels as a String under "JUMP_ID", the key onCreate reads, e.g. start(ctx, "42")
     * opens group 42.
     */
    public static void start(Context context, String groupID) {
        Intent starter = new Intent(context, GroupInfoActivity.class);
        starter.putExtra("JUMP_ID", groupID);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        hideActionBar();
        String groupIdStr = getIntent().getStringExtra("JUMP_ID");
        // A missing or empty id closes the screen before any request or bus registration happens.
        if (DvStrUtil.isEmpty(groupIdStr)) {
            finish();
        } else {
            // For example "42" becomes 42 and proceeds, while "0" finishes; the return keeps
            // requestData and initRegister from running for such ids.
            groupId = Integer.valueOf(groupIdStr);
            if (groupId < 1) {
                finish();
                return;
            }
            requestData();
            initRegister();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These four topics match the four registrations in initRegister, so a new subscription
        // there needs a matching unregister here.
        RxBus.get().unregister(GROUP_INFO_CHANGE, groupUserStatuChangeListener);
        RxBus.get().unregister("SendOrModifyResouceActivity_SEND_RESOURCE_SUCCESS", resRegister);
        RxBus.get().unregister("CreateOrModifyGroupActiveActivity_CREATE_ACTIVE_SUCCESS", activeRegister);
        RxBus.get().unregister(FORCE_UPDATE_INFO, forceUpateRegister);
    }

    private Observable<String> resRegister;
    private Observable<String> forceUpateRegister;
    private Observable<String> activeRegister;

    private void initRegister() {
        resRegister = RxBus.get().register("SendOrModifyResouceActivity_SEND_RESOURCE_SUCCESS");
        // Each resource-created event raises the local count by one and redraws only that label,
        // without refetching; the String payload is not read.
        resRegister.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String emMessage) {
                if (groupInfo != null) {
                    groupInfo.setResCount(groupInfo.getResCount() + 1);
                    group_resource_num_textview.setText(groupInfo.getResCount() + "资源");
                }
            }
        });
        forceUpateRegister = RxBus.get().register(FORCE_UPDATE_INFO);
        // Delivered on the main thread, so requestData's progress bar and the header redraw run on
        // the UI thread.
        forceUpateRegister.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String emMessage) {
                requestData();
            }
        });
        activeRegister = RxBus.get().register("CreateOrModifyGroupActiveActivity_CREATE_ACTIVE_SUCCESS");
        // Same pattern as the resource counter: one event adds one to the activity count, e.g. 4
        // becomes "5活动".
        activeRegister.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String emMessage) {
                if (groupInfo != null) {
                    groupInfo.setActCount(groupInfo.getActCount() + 1);
                    group_active_num_textview.setText(groupInfo.getActCount() + "活动");
                }
            }
        });

        groupUserStatuChangeListener = RxBus.get().register(GROUP_INFO_CHANGE);
        // Only keys that are present and of the expected type overwrite groupInfo; empty strings
        // keep the old value, and events for a different group id are ignored. A new typeId also
        // refreshes typeName through GroupTypeEnum.nameOf. Only setData runs afterwards, so the
        // header and button change but the pages built by init are not rebuilt.
        groupUserStatuChangeListener.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HashMap<String, Object>>() {
            @Override
            public void call(HashMap<String, Object> result) {
                if (groupInfo != null) {
                    Integer groupId = (Integer) result.get("groupId");
                    if (groupInfo.getId() == groupId.intValue()) {
                        Object userStatus = result.get("userStatus");
                        if (userStatus != null && userStatus instanceof Integer) {
                            groupInfo.setUserStatus((Integer) userStatus);
                        }

                        Object address = result.get("address");
                        if (address != null && address instanceof String && !DvStrUtil.isEmpty((String) address)) {
                            groupInfo.setAddress((String) address);
                        }

                        Object groupName = result.get("groupName");
                        if (groupName != null && groupName instanceof String && !DvStrUtil.isEmpty((String) groupName)) {
                            groupInfo.setName((String) groupName);
                        }
                        Object typeId = result.get("typeId");
                        if (typeId != null && typeId instanceof Integer) {
                            groupInfo.setTypeId((Integer) typeId);
                            groupInfo.setTypeName(GroupTypeEnum.nameOf((Integer) typeId));
                        }
                        Object image = result.get("avatar");
                        if (image != null && image instanceof String && !DvStrUtil.isEmpty((String) image)) {
                            groupInfo.setAvatar((String) image);
                        }
                        setData(groupInfo);
                    }
                }
            }
        });
    }

    private Observable<HashMap<String, Object>> groupUserStatuChangeListener;


    /**
     * Sends a GET to Constants.getUrl("group/") with the id appended, e.g. id 42 appends "42". Any
     * code other than "failure" counts as success, and the object under "json" becomes groupInfo.
     * init rebuilds every page on each success, so a forced refresh or a successful join yields
     * fragments that match the new membership.
     */
    protected void requestData() {
        showProgressBar();
        HttpProcess.doGet("group/", "group/", Constants.getUrl("group/") + groupId, null, new HttpListener<JSONObject>() {

            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType) {
                hiddenProgressBar();
                try {
                    // A response without "code" throws JSONException, which is logged below with
                    // no toast; the progress bar is already hidden by then.
                    if (!result.getString("code").equals("failure")) {
                        groupInfo = Json.StringToObj(result.get("json").toString(),
                                GroupInfo.class);

                        setData(groupInfo);// 设置基本数据
                        init(groupInfo);// 设置fragment
                    } else {
                        DvToastUtil.showToast(GroupInfoActivity.this, result.getString("message"));
                    }
                } catch (JSONException e) {
                    DvLog.e(e);
                }
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                hiddenProgressBar();
                Utils.showToast("获取小组信息失败");
            }
        });
    }

    /**
     * When the group has no leader (null or 0 or less) and the user is a member (status 1), the
     * address moves to the second row and the find-leader link to the third. Otherwise only the
     * address sits in the third row and the link is detached. Both containers are emptied first
     * because Android refuses to add a view that still has a parent.
     */
    private void setData(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
        if ((groupInfo.getLeaderId() == null || groupInfo.getLeaderId() <= 0) && groupInfo.getUserStatus() == 1) {
            sencond_layout.removeAllViews();
            third_layout.removeAllViews();
            sencond_layout.addView(text_group_top_address);
            third_layout.addView(text_group_top_find_leader);
        } else {
            sencond_layout.removeAllViews();
            third_layout.removeAllViews();
            third_layout.addView(text_group_top_address);
        }
        Utils.setText(text_group_top_name, groupInfo.getName());
        Utils.setText(text_group_top_type, groupInfo.getTypeName());
        // Landmark groups take the address from the specifiedContent JSON, e.g.
        // {"province":"P","city":"C"} gives "P·C"; if parsing fails the label is set to an empty
        // string.
        if (GroupTypeEnum.LANDMARK == GroupTypeEnum.valueOf(groupInfo.getTypeId())) {//地标小组显示地址
            String text = "";
            try {
                text = JSON.parseObject(groupInfo.getSpecifiedContent()).getString("province") + "·" + JSON.parseObject(groupInfo.getSpecifiedContent()).getString("city");
            } catch (Exception ex) {
                DvLog.e(GroupSetActivity.class, ex);
            }
            Utils.setText(text_group_top_address, text);
        } else {
            Utils.setText(text_group_top_address, groupInfo.getProvince() + "·" + groupInfo.getCity());//普通小组显示省市
        }

        // The stored avatar value is a file name appended to a fixed image base path;
        // BgBlurListner receives top_layout for the header background.
        Image.show("http://img.api.groupsite.example/images/" + groupInfo.getAvatar(), image_group_head, new BgBlurListner(top_layout));

        group_active_num_textview.setText(groupInfo.getActCount() + "活动");
        group_resource_num_textview.setText(groupInfo.getResCount() + "资源");
        group_thinking_num_textview.setText(groupInfo.getThoughtCount() + "话题");

        // Status 1 (member) offers chat, status 0 offers joining, and any other value is treated
        // as pending with the button disabled. sendMsgButton compares these exact labels, so a
        // label changed here must be changed there too.
        if (groupInfo.getUserStatus() == 1) {
            send_msg_button.setText("发消息");
            send_msg_button.setClick(true);
        } else if (groupInfo.getUserStatus() == 0) {
            send_msg_button.setText("加入圈层");
            send_msg_button.setClick(true);
        } else {
            send_msg_button.setText("等待验证");
            send_msg_button.setClick(false);
        }

        if (groupInfo.getUserStatus() == 1) {
            // The trailing true asks the chat SDK to create the group conversation if it does not
            // exist yet, so conversation is used directly below.
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupInfo.getEmgid(), EMConversation.EMConversationType.GroupChat, true);
            EMConversationExt cExt = EMConversationExt.getEMConversationExt(conversation.getExtField());
            // The conversation's ext field carries the group's avatar, name and id as JSON; an
            // existing ext keeps its other fields and only these three are overwritten.
            if (cExt == null) {
                cExt = new EMConversationExt("0", groupInfo.getAvatar(), groupInfo.getName(), groupInfo.getId() + "");
            } else {
                cExt.setTa(groupInfo.getAvatar());
                cExt.setTn(groupInfo.getName());
                cExt.setTid(groupInfo.getId() + "");
            }
            conversation.setExtField(EMConversationExt.getJson(cExt));

        }
    }

    /**
     * Maps a type id to display text from the JSON detail: 1 gives address, 2 gives province and
     * school separated by a space, 3 gives province·city, 4 gives content, 5 gives industry. Type
     * 6, other ids and parse failures give "". Example: typeId 2 with
     * {"province":"P","school":"S"} returns "P S".
     */
    private String getTypeString(int typeId, String typeDetailStr) {
        switch (typeId) {
            case 1:
                try {
                    return JSON.parseObject(typeDetailStr).getString("address");
                } catch (Exception ex) {
                    DvLog.e(GroupSetActivity.class, ex);
                    return "";
                }
            case 2:
                try {
                    return JSON.parseObject(typeDetailStr).getString("province") + " " + JSON.parseObject(typeDetailStr).getString("school");
                } catch (Exception ex) {
                    DvLog.e(GroupSetActivity.class, ex);
                    return "";
                }
            case 3:
                try {
                    return JSON.parseObject(typeDetailStr).getString("province") + "·" + JSON.parseObject(typeDetailStr).getString("city");
                } catch (Exception ex) {
                    DvLog.e(GroupSetActivity.class, ex);
                    return "";
                }
            case 4:
                try {
                    return JSON.parseObject(typeDetailStr).getString("content");
                } catch (Exception ex) {
                    DvLog.e(GroupSetActivity.class, ex);
                    return "";
                }
            case 5:
                try {
                    return JSON.parseObject(typeDetailStr).getString("industry");
                } catch (Exception ex) {
                    DvLog.e(GroupSetActivity.class, ex);
                    return "";
                }
            case 6:
                try {
                    return "";
                } catch (Exception ex) {
                    DvLog.e(GroupSetActivity.class, ex);
                    return "";
                }
            default:
                return "";
        }

    }


    @OnClick(R.id.send_msg_button)
    public void sendMsgButton(View view) {
        switch (view.getId()) {
            case R.id.send_msg_button:
                if (groupInfo == null) {
                    return;
                }
                String text = send_msg_button.getText().toString();
                if ("发消息".equals(text)) {
                    // Sender fields come from the logged-in user and target fields from the group;
                    // ChatMainActivity receives type 2 and the group's chat id.
                    MessageExp messageExp = new MessageExp(UserMode.getInstance().getUser().getAvatar(), UserMode.getInstance().getUser().getName(), UserMode.getInstance().getUser().getId() + "", groupInfo.getAvatar(), groupInfo.getName(), groupInfo.getId() + "");
                    ChatMainActivity.start(this, messageExp, 2, groupInfo.getEmgid());
                } else if ("加入圈层".equals(text)) {
                    // Join mode ALL posts an application directly, NOALL only shows a toast, and
                    // every other mode goes to VerificationActivity with "group_apply".
                    if (GroupJoinModleEnum.valueOf(groupInfo.getJoinMode()) == GroupJoinModleEnum.ALL) {
                        showProgressBar();
                        //不需要验证
                        RequestParams params = new RequestParams();
                        params.put("groupId", groupInfo.getId());
                        params.put("remark", "用户申请加入不需要验证的圈层");
                        HttpProcess.doPost(params, "group_user_apply", Constants.getUrl("group/user/apply"), new SimpHttpListener<JSONObject>() {
                            @Override
                            public void onRequestFailed(String tag, HttpException httpException) {
                                hiddenProgressBar();
                                Utils.showToast("网络连接错误");
                            }

                            @Override
                            public void onCacheDataLoadFinish(String tag, JSONObject data) {

                            }

                            @Override
                            public void onDone(String tag, JSONObject result, DataType dataType) {
                                hiddenProgressBar();
                                // On success requestData reloads the group, so userStatus, the
                                // button label and the pages all switch to the member versions.
                                if (HttpUtil.httpDataVerify(result)) {
                                    Utils.showToast("申请加入圈层成功");
                                    requestData();
                                } else {
                                    Utils.showToast("申请加入圈层失败");
                                }
                            }
                        });
                    } else if (GroupJoinModleEnum.valueOf(groupInfo.getJoinMode()) == GroupJoinModleEnum.NOALL) {
                        Utils.showToast("该圈层不允许任何人加入");
                    } else {
                        VerificationActivity.start(this, "group_apply", groupId + "");//需要验证
                    }
                }
                break;
        }
    }


    /**
     * One handler for back, find-leader, more and fab; the fab opens a composer for the page
     * currently shown.
     */
    @OnClick({R.id.image_toolsbar_back, R.id.text_group_top_find_leader, R.id.more_button, R.id.fab})
    public void titleButtonClick(View view) {
        switch (view.getId()) {
            case R.id.image_toolsbar_back:
                onBackPressed();
                break;
            case R.id.text_group_top_find_leader:
                if (groupInfo != null) {
                    RecruitMonitorActivity.start(this, groupInfo.getId(), groupInfo.getName());
                }
                break;
            case R.id.more_button:
                GroupSetActivity.start(this, groupId + "", false);
                break;
            case R.id.fab://发布资源和活动
                if (groupInfo == null) {
                    return;
                }
                // Members get a composer: page 1 opens the resource composer and page 2 the
                // activity composer. Page 0 opens nothing, matching onPageSelected hiding the fab
                // there. The return skips the non-member toasts.
                if (groupInfo.getUserStatus() == 1) {
                    MessageExp messageExp = new MessageExp(UserMode.getInstance().getUser().getAvatar(), UserMode.getInstance().getUser().getName(), UserMode.getInstance().getUser().getId() + "", groupInfo.getAvatar(), groupInfo.getName(), groupInfo.getId() + "");
                    if (currIndex == 1) {
                        SendOrModifyResouceActivity.start(this, groupId, groupInfo.getEmgid(), messageExp, null);
                    }
                    if (currIndex == 2) {
                        //发布活动
                        CreateOrModifyGroupActiveActivity.start(this, groupId, groupInfo.getEmgid(), messageExp, null);
                    }
                    return;
                }

                // Status 0 means not joined; any other non-member status is treated as awaiting
                // the leader's approval.
                if (groupInfo.getUserStatus() == 0) {
                    Utils.showToast("您还没有加入该圈层");
                } else {
                    Utils.showToast("请等待圈层班长同意");
                }
                break;
        }
    }


    /***************************************************************************************************************************************/
    private void init(GroupInfo groupInfo) {
        // Clearing matters because the adapter created below keeps a reference to this same list
        // and counts its entries.
        fragmentsList.clear();
        // Members get the real content fragments, with groupInfo serialized to JSON in their
        // bundles. Non-members get three NotGroupUserFragment pages with spheres_type 1, 2 and 3
        // in page order.
        if (groupInfo.getUserStatus() == 1) { // 成功加入
            showFabButton = true;
            // The fab is shown only when a non-thinking page was current; currIndex is reset to 0
            // below and onPageSelected(0) then hides it again.
            if (currIndex != 0) {
                fab.setVisibility(View.VISIBLE);
            }
            thinkFragment = ThinkFragment.newInstance(new Bundle());
            Bundle resourceBundle = new Bundle();
            resourceBundle.putInt("groupId", groupId);
            resourceBundle.putString("groupInfo", Json.ObjToString(groupInfo));

            resourceFragment = ResourceFragment.newInstance(resourceBundle);

            Bundle activeBundle = new Bundle();
            activeBundle.putInt("groupId", groupId);
            activeBundle.putString("groupInfo", Json.ObjToString(groupInfo));
            groupActiveFragment = GroupActiveFragment.newInstance(activeBundle);
        } else {
            showFabButton = false;
            fab.setVisibility(View.GONE);
            Bundle bud = new Bundle();
            bud.putInt("groupId", groupId);
            bud.putInt("userStatus", groupInfo.getUserStatus());
            bud.putInt("spheres_type", 1);

            Bundle bud1 = new Bundle();
            bud1.putInt("groupId", groupId);
            bud1.putInt("userStatus", groupInfo.getUserStatus());
            bud1.putInt("spheres_type", 2);

            Bundle bud2 = new Bundle();
            bud2.putInt("groupId", groupId);
            bud2.putInt("userStatus", groupInfo.getUserStatus());
            bud2.putInt("spheres_type", 3);

            thinkFragment = NotGroupUserFragment.newInstance(bud);
            resourceFragment = NotGroupUserFragment.newInstance(bud1);
            groupActiveFragment = NotGroupUserFragment.newInstance(bud2);
        }

        fragmentsList.add(thinkFragment);
        fragmentsList.add(resourceFragment);
        fragmentsList.add(groupActiveFragment);
        // A fresh adapter on every call; because its getItemPosition returns POSITION_NONE, the
        // pager discards the previous fragments instead of reusing them.
        vAdapter = new VFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList);
        view_pager.removeAllViewsInLayout();
        view_pager.addOnPageChangeListener(myOnPageChangeListener);
        view_pager.setAdapter(vAdapter);
        // A limit of 3 keeps all three pages alive, so getChildScorllY can ask any of them without
        // the page being recreated.
        view_pager.setOffscreenPageLimit(fragmentsList.size());
        currIndex = 0;
        view_pager.setCurrentItem(currIndex);
        // Called directly so the tab highlight, the fab and currIndex are reset for page 0 even
        // when the pager reports no selection for an item it already shows.
        myOnPageChangeListener.onPageSelected(currIndex);// 第一页默认选中思考

        // 随滑动距离移动fab
        index_layout_scoll.setChildScorll(this);
        // The fab follows the drag at 70% of dy and only within 0 to 500. Example: at 100 with dy
        // 50 it moves to 135; at 480 with dy 50 the result 515 is out of range, so it stays at
        // 480.
        index_layout_scoll.setToucheEventDistanceY(new VedioInfoAndOtherIndexLayout.ToucheEventDistanceY() {
            final int MOVE_INSTANCE = 500;

            @Override
            public void moveY(int dy) {
                float crrentTranslationY = ViewHelper.getTranslationY(fab) + (float) (0.7 * dy);
                if (crrentTranslationY >= 0 && crrentTranslationY <= MOVE_INSTANCE) {
                    ViewHelper.setTranslationY(fab, crrentTranslationY);
                }
            }

            @Override
            public void endY(int scorllY) {
                // After a gesture, a positive scroll animates the fab down to 500 out of view, a
                // negative one animates it back to 0, and zero leaves it where it is.
                if (scorllY != 0) {
                    if (scorllY > 0) {//上滑移除隐藏
                        ObjectAnimator downAnimator = ObjectAnimator.ofFloat(fab, "translationY", ViewHelper.getTranslationY(fab), MOVE_INSTANCE);
                        downAnimator.setInterpolator(new LinearOutSlowInInterpolator());
                        downAnimator.setCurrentPlayTime(300);
                        downAnimator.start();
                    } else {//下拉移除显示
                        showFabButton();
                    }
                }
            }
        });
    }

    /**
     * Animates the fab from its current offset back to 0, its resting place; onPageSelected and
     * the scroll handler both use it.
     */
    private void showFabButton() {
        ObjectAnimator downAnimator = ObjectAnimator.ofFloat(fab, "translationY", ViewHelper.getTranslationY(fab), 0);
        downAnimator.setInterpolator(new LinearOutSlowInInterpolator());
        downAnimator.setCurrentPlayTime(300);
        downAnimator.start();
    }

    @Override
    public int getChildScorllY() {
        return currIndex == 0 ? thinkFragment.getChildScorllY() : (currIndex == 1 ? resourceFragment.getChildScorllY() : groupActiveFragment.getChildScorllY());
    }

    @Bind(R.id.tv_tab_1)
    View tv_tab_1;

    @OnClick(R.id.tv_tab_1)
    public void tvTab1Cliek(View view) {//思考
        view_pager.setCurrentItem(0);
    }

    @Bind(R.id.tv_tab_2)
    View tv_tab_2;

    @OnClick(R.id.tv_tab_2)
    public void tvTab2Cliek(View view) {//资源
        view_pager.setCurrentItem(1);
    }

    @Bind(R.id.tv_tab_3)
    View tv_tab_3;

    @OnClick(R.id.tv_tab_3)
    public void tvTab3Cliek(View view) {//活动
        view_pager.setCurrentItem(2);
    }

    /**
     * Pager adapter over the shared three-page list, indexed by position.
     */
    private class VFragmentPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<BaseFragment> fragmentsList;

        public VFragmentPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
            super(fm);
            this.fragmentsList = fragments;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.fragmentsList.size();
        }

        @Override
        public BaseFragment getItem(int position) {
            return fragmentsList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {// 防止notifyDataSetChanged()无效
            // POSITION_NONE marks every page as changed, so notifyDataSetChanged and a new adapter
            // rebuild the pages instead of keeping stale ones.
            return POSITION_NONE;
        }
    }

    /**
     * Keeps the tab highlight and the fab in step with the visible page. Page 0 always hides the
     * fab; pages 1 and 2 show it and slide it back only when showFabButton is set. currIndex is
     * written last so the fab handler sees the new page.
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:// 思考
                    fab.setVisibility(View.GONE);
                    tv_tab_1.setSelected(true);
                    tv_tab_2.setSelected(false);
                    tv_tab_3.setSelected(false);
                    break;
                case 1:// 资源
                    if (showFabButton) {
                        fab.setVisibility(View.VISIBLE);
                        showFabButton();
                    } else {
                        fab.setVisibility(View.GONE);
                    }

                    tv_tab_1.setSelected(false);
                    tv_tab_2.setSelected(true);
                    tv_tab_3.setSelected(false);
                    break;
                case 2:// 活动
                    if (showFabButton) {
                        fab.setVisibility(View.VISIBLE);
                        showFabButton();
                    } else {
                        fab.setVisibility(View.GONE);
                    }
                    tv_tab_1.setSelected(false);
                    tv_tab_2.setSelected(false);
                    tv_tab_3.setSelected(true);
                    break;
                default:
                    break;
            }
            currIndex = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
