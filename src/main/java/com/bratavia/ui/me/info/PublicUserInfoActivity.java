/*
 * Shows a user's profile page, either the signed-in user's own or another user's, chosen by
 * comparing the id from the launching intent with Constants.USER_ID. onCreate registers bus
 * listeners, sends the profile request and builds the three list adapters. The reply arrives in
 * onDone, which parses it into bean and hands it to setPageData to fill every view. Most actions
 * then branch on relation_tag, which setPageData copies from the reply; accept, delete and
 * blacklist calls refresh the page by changing bean or requesting again. Bus subscriptions taken
 * in onCreate are released in onDestroy, and needUpdateUserModel carries a pending name or avatar
 * change from the bus to the next own-profile reply.
 */
package com.bratavia.ui.me.info;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.context.GroupTypeEnum;
import com.bratavia.entity.MeInfoBean;
import com.bratavia.entity.User;
import com.bratavia.entity.im.EMConversationExt;
import com.bratavia.entity.im.MessageExp;
import com.bratavia.injector.module.UserMode;
import com.bratavia.injector.presenter.ChatHelper;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.CmdMessage;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.common.PublicShare;
import com.bratavia.ui.field.ChatMainActivity;
import com.bratavia.ui.field.GroupInfoActivity;
import com.bratavia.ui.field.report.ReportChoiceReasonActivity;
import com.bratavia.ui.learn.dynamic.PictureViewerActivity;
import com.bratavia.ui.login.BossAuthenticationActivity;
import com.bratavia.ui.vip.VipTagUtil;
import com.bratavia.utils.BgBlurListner;
import com.bratavia.utils.Image;
import com.bratavia.utils.Json;
import com.bratavia.utils.Utils;
import com.bratavia.widgets.CirImageView;
import com.bratavia.widgets.MyListView;
import com.bratavia.widgets.ObservableScrollView;
import com.dv.Utils.DvDateUtil;
import com.dv.Utils.DvDialog;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvSharedPreferences;
import com.dv.Utils.DvToastUtil;
import com.dv.Widgets.DvActionSheet;
import com.dv.Widgets.ShareButton;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PublicUserInfoActivity extends BaseActivity implements View.OnClickListener,
        SimpHttpListener<JSONObject> {
    /**
     * Bus tag whose posted string is a user id; an open page showing that other user reloads its
     * profile when it receives that id.
     */
    public static final String FORCE_UPDATE_PAGE = "PublicUserInfoActivity_FORCE_UPDATE_PAGE";
    /**
     * Bus tag whose posted value names which part of the signed-in user changed; "username" and
     * "userheadimage" mark the cached user for an update.
     */
    public static final String USER_MODE_MODIFY = "PublicUserInfoActivity_USER_MODE_MODIFY";
    /**
     * Request tags; requestData picks the endpoint from them, and onDone receives the same string
     * back to tell which reply it holds.
     */
    private static final String ME_INFO = "me_info";
    private static final String FRIEND_INFO = "friend_info";
    /**
     * Id of the profile being shown, read from the JUMP_ID extra, or -1 when the extra is absent.
     */
    private int userID;
    /**
     * Relation code copied from the last reply in setPageData; onClick routes the main button and
     * the more menu on it. It starts at 1, which falls into the default branches until a reply
     * arrives.
     */
    private int relation_tag = 1;
    /**
     * True when userID equals the signed-in user's id; set in initData and used to pick the
     * request and which controls show.
     */
    private boolean isMe;
    /**
     * Static, so every open instance of this page shares it: a change event seen by one instance
     * is applied by whichever instance next gets an own-profile reply.
     */
    private static boolean needUpdateUserModel = false;
    @Bind(R.id.image_toolsbar_back)
    ImageView image_toolsbar_back;
    @Bind(R.id.me_info_cr)
    CircleImageView me_info_cr;
    @Bind(R.id.me_name_tv)
    TextView me_name_tv;
    @Bind(R.id.me_desc_tv)
    TextView me_desc_tv;
    @Bind(R.id.me_info_edit_ll)
    LinearLayout me_info_edit_ll;
    @Bind(R.id.me_info_more_ll)
    LinearLayout me_info_more_ll;
    @Bind(R.id.me_auth_iv)
    ImageView me_auth_iv;
    @Bind(R.id.me_qr_code_rl)
    RelativeLayout me_qr_code_rl;
    @Bind(R.id.me_title_tv)
    TextView me_title_tv;
    @Bind(R.id.me_company_tv)
    TextView me_company_tv;
    @Bind(R.id.me_info_edu_mlv)
    MyListView me_info_edu_mlv;
    @Bind(R.id.me_info_job_mlv)
    MyListView me_info_job_mlv;
    @Bind(R.id.me_info_group_mlv)
    MyListView me_info_group_mlv;
    @Bind(R.id.me_add_ll)
    LinearLayout me_add_ll;
    @Bind(R.id.btn_next_step)
    ShareButton btn_next_step;

    /**
     * Backing lists of the three adapters; setPageData clears and refills them in place, so each
     * adapter keeps the same list object.
     */
    ArrayList<MeInfoBean.JsonBean.CareersBean> mJobDatas = new
            ArrayList<MeInfoBean.JsonBean.CareersBean>();
    ArrayList<MeInfoBean.JsonBean.EducationsBean> mEduDatas = new
            ArrayList<MeInfoBean.JsonBean.EducationsBean>();
    ArrayList<MeInfoBean.JsonBean.GroupsBean> mGroupDatas = new
            ArrayList<MeInfoBean.JsonBean.GroupsBean>();

    /**
     * Built in setClick. setPageData calls notifyDataSetChanged on them, so it needs setClick to
     * have run first.
     */
    CommonAdapter<MeInfoBean.JsonBean.EducationsBean> mEduAdapter = null;
    CommonAdapter<MeInfoBean.JsonBean.CareersBean> mJobAdapter = null;
    CommonAdapter<MeInfoBean.JsonBean.GroupsBean> mCroupAdapters = null;
    @Bind(R.id.image_sex)
    ImageView mSex;
    @Bind(R.id.text_group_top_type)
    TextView text_group_top_type;
    @Bind(R.id.text_group_top_address)
    TextView text_group_top_address;
    @Bind(R.id.layout_blur_top)
    FrameLayout layout_blur_top;
    @Bind(R.id.linear_friends)
    LinearLayout linear_friends;
    @Bind(R.id.linear_details_show_head)
    LinearLayout linear_details_show_head;
    @Bind(R.id.image_details_more_user)
    ImageView image_details_more_user;
    @Bind(R.id.relative_friends)
    View mFriends;
    @Bind(R.id.text_members_number)
    TextView mFriendNums;
    @Bind(R.id.relative_toolsbar)
    RelativeLayout relative_toolsbar;
    @Bind(R.id.scroll_me_info)
    ObservableScrollView scroll_me_info;
    @Bind(R.id.text_industry_type)
    TextView text_industry_type;
    @Bind(R.id.text_guxiang)
    TextView text_guxiang;
    @Bind(R.id.job_num_tv)
    TextView job_num_tv;
    @Bind(R.id.edu_num_tv)
    TextView edu_num_tv;
    @Bind(R.id.group_num_tv)
    TextView group_num_tv;

    LinearLayout mShareImage;
    /**
     * Dialog from showMeQrcode. Its share icons call onClick, which dismisses this dialog before
     * sharing, so those cases rely on it having been created.
     */
    AlertDialog alertDialog;
    private Observable<HashMap<String, String>> userApplayRegister;
    /**
     * Last parsed profile reply; null until the first onDone succeeds, so handlers that read it
     * either check for null or are reachable only after the page has been filled.
     */
    private MeInfoBean bean = null;
    /**
     * Share fields filled by shareClassmate or showMeQrcode and read by the share icon cases in
     * onClick.
     */
    private String shareImage, shareTitle, shareContent, shareTargetUrl;

    /**
     * Created in initData only when another user is shown. showShare uses it, and showShare is
     * reached through the more menu, which setPageData shows only in that case.
     */
    private PublicShare publicShare = null;
    private PopupWindow sharePop = null;


    /**
     * Subscriptions are kept so that onDestroy can unregister each one under the tag it was
     * registered with.
     */
    private Observable<String> observable = null;
    private Observable<String> forceUpdateObservable = null;

    /**
     * Renders bean into every view; called after each successful reply and after a local relation
     * change. It first refreshes the chat conversation's extra data and the avatar, then shows the
     * edit control for the own profile or the friend and add controls for anyone else.
     */
    private void setPageData() {
        updateConverSession();
        initView();
        relation_tag = bean.getJson().getRelation();
        if (isMe) {
            mFriends.setVisibility(View.GONE);
            me_add_ll.setVisibility(View.GONE);
            me_info_edit_ll.setVisibility(View.VISIBLE);
            me_info_more_ll.setVisibility(View.GONE);
            me_add_ll.setVisibility(View.GONE);
            if (bean.getJson().getType() == 2 || bean.getJson()
                    .getType() == 48) {
            } else if (bean.getJson().getIdentityCheckStatus() == 5) {
            } else {
            }
        } else {
            mFriends.setVisibility(View.VISIBLE);
            me_add_ll.setVisibility(View.VISIBLE);
            me_info_more_ll.setVisibility(View.VISIBLE);
            me_info_edit_ll.setVisibility(View.GONE);
        }
        // Hometown is shown when either part is non-empty, joined with a middle dot; when both are
        // empty, the view keeps whatever text it had.
        if (!TextUtils.isEmpty(bean.getJson().getHomeProvince()) || !TextUtils.isEmpty(bean.getJson().getHomeCity())) {
            text_guxiang.setText(bean.getJson().getHomeProvince() + "·" + bean.getJson().getHomeCity());

        }
        // Current location is always written as province and city around a middle dot, whether or
        // not they are filled.
        text_group_top_address.setText(bean.getJson().getProvince() + "·" + bean.getJson().getCity());
        if (!TextUtils.isEmpty(bean.getJson().getIntroduction())) {
            me_desc_tv.setVisibility(View.VISIBLE);
            me_desc_tv.setText(bean.getJson().getIntroduction());
        } else {
            me_desc_tv.setVisibility(View.GONE);
        }
        me_name_tv.setText(bean.getJson().getName() + "  ");
        // VipTagUtil chooses the badge icon from the user type.
        VipTagUtil.setTag(me_auth_iv, bean.getJson().getType());
        mFriendNums.setText("" + bean.getJson().getSameFriends());
        // Gender 1 and 2 pick the two icons; any other value leaves the icon unchanged.
        if (bean.getJson().getGender() == 1) {
            mSex.setBackground(getResources().getDrawable(R.mipmap.icon_man_new));
        } else if (bean.getJson().getGender() == 2) {
            mSex.setBackground(getResources().getDrawable(R.mipmap.icon_woman_new));
        }
        // At most seven shared-friend avatars are added, and the more arrow shows when there are
        // seven or more. With 10 shared friends, items 0 to 6 are added and the arrow is visible;
        // with 3, all three are added and there is no arrow.
        if (bean.getJson().getSameFriendUsers() != null && !bean.getJson().getSameFriendUsers().isEmpty()) {
            linear_friends.setVisibility(View.VISIBLE);
            // Old avatars are removed first because setPageData runs again on each reload and
            // would otherwise append a second set.
            linear_details_show_head.removeAllViews();
            if (bean.getJson().getSameFriendUsers().size() < 7) {
                image_details_more_user.setVisibility(View.GONE);
            } else {
                image_details_more_user.setVisibility(View.VISIBLE);
            }
            // The loop walks the whole list but adds a view only for indices below 7.
            for (int i = 0; i < bean.getJson().getSameFriendUsers().size(); i++) {
                if (i < 7) {
                    linear_details_show_head.addView(getUser("http://api.service.example/images/" + bean
                            .getJson()
                            .getSameFriendUsers()
                            .get(i).getAvatar()));
                }
            }
        } else {
            linear_friends.setVisibility(View.GONE);
        }
        text_industry_type.setText(bean.getJson().getIndustry());
        me_company_tv.setText(bean.getJson().getCompany());
        me_title_tv.setText(bean.getJson().getTitle());
        // Education and career counts come from the list sizes; a null list skips the refill and
        // sets the count to 0.
        if (bean.getJson().getEducations() != null) {
            mEduDatas.clear();
            mEduDatas.addAll(bean.getJson().getEducations());
            mEduAdapter.notifyDataSetChanged();
            edu_num_tv.setText("" + bean.getJson().getEducations().size());
        } else {
            edu_num_tv.setText("0");
        }
        if (bean.getJson().getCareers() != null) {
            mJobDatas.clear();
            mJobDatas.addAll(bean.getJson().getCareers());
            mJobAdapter.notifyDataSetChanged();
            job_num_tv.setText("" + bean.getJson().getCareers().size());
        } else {
            job_num_tv.setText("0");
        }
        // Unlike the other two sections, the group count shown is the reply's group count field
        // rather than the size of the returned list, so it can differ from the number of rows
        // listed.
        if (bean.getJson().getGroups() != null) {
            mGroupDatas.clear();
            mGroupDatas.addAll(bean.getJson().getGroups());
            mCroupAdapters.notifyDataSetChanged();
            group_num_tv.setText("" + bean.getJson().getGroupCount());
        } else {
            group_num_tv.setText("0");
        }

        // Counts below 99 show the number alone; 99 and above add a plus sign. For example, 42
        // gives "42 同学" and 150 gives "150+ 同学".
        if (bean.getJson().getFriendCount() < 99) {
            text_group_top_type.setText(bean.getJson().getFriendCount() + " 同学");
        } else {
            text_group_top_type.setText(bean.getJson().getFriendCount() + "+ 同学");
        }
        // Main button per relation: 3 accepts a request, 4 and 7 disable the button with a grey
        // background, 5 opens a friend application and 6 opens chat; other codes hide the bar.
        // onClick acts on relation_tag using the same codes.
        if (!isMe) {
            switch (bean.getJson().getRelation()) {
                case 3://对方申请为您好友
                    btn_next_step.setText("接受");
                    btn_next_step.setOnClickListener(this);
                    btn_next_step.setEnabled(true);
                    me_add_ll.setVisibility(View.VISIBLE);
                    break;
                case 4://待审核
                    btn_next_step.setText("等待验证");
                    btn_next_step.setOnClickListener(null);
                    btn_next_step.setBackgroundColor(Color.argb(255, 228, 228, 228));
                    btn_next_step.setEnabled(false);
                    me_add_ll.setVisibility(View.VISIBLE);
                    break;
                case 5://陌生人
                    btn_next_step.setText("加为好友");
                    btn_next_step.setEnabled(true);
                    btn_next_step.setOnClickListener(this);
                    me_add_ll.setVisibility(View.VISIBLE);
                    break;
                case 6://好友
                    btn_next_step.setText("发消息");
                    btn_next_step.setOnClickListener(this);
                    btn_next_step.setEnabled(true);
                    me_add_ll.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    // Blacklisted state: as with pending, the button is disabled and has no
                    // listener, so taps do nothing.
                    btn_next_step.setText("已加入黑名单");
                    btn_next_step.setOnClickListener(null);
                    btn_next_step.setBackgroundColor(Color.argb(255, 228, 228, 228));
                    btn_next_step.setEnabled(false);
                    me_add_ll.setVisibility(View.VISIBLE);
                    break;
                default:
                    me_add_ll.setVisibility(View.GONE);
                    break;
            }
        } else {
            me_add_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Accepts the pending request from user id with a POST. On success the relation is set to 6
     * locally and the page is re-rendered without a new request, so the button switches to the
     * send-message action at once.
     */
    private void reciveAddFriend(int id) {
        showProgressBar();
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", 2);
        HttpProcess.doPost(params, "friend/accept", "http://api.service.example/app/friend/accept", new
                SimpHttpListener<JSONObject>() {


                    @Override
                    public void onDone(String tag, JSONObject result, DataType dataType) {
                        hiddenProgressBar();
                        try {
                            // A reply without a code key throws JSONException, which leads to the
                            // format-error toast.
                            if (result.getString("code").equals("success")) {
                                bean.getJson().setRelation(6);
                                setPageData();
                                // Notifies bus listeners under this tag, with an empty payload,
                                // that an accept went through.
                                RxBus.get().post("SimpHttpListener", "");
                            } else {
                                // On a non-success code the server's message is shown and bean is
                                // left unchanged.
                                DvToastUtil.showToast(PublicUserInfoActivity.this, result.getString("message"));
                            }
                        } catch (JSONException e) {
                            DvToastUtil.showToast(PublicUserInfoActivity.this, "数据格式错误");
                        }
                    }

                    @Override
                    public void onCacheDataLoadFinish(String tag, JSONObject result) {

                    }

                    @Override
                    public void onRequestFailed(String tag, HttpException httpException) {
                        // A failure only hides the progress bar and shows a toast; the relation
                        // stays as it was, so the user can tap again.
                        hiddenProgressBar();
                        DvToastUtil.showToast(PublicUserInfoActivity.this, "连接到服务器失败");
                    }
                });
    }

    /**
     * Entry point for opening any user's page; the id travels as the JUMP_ID extra that onCreate
     * reads.
     */
    public static void start(Context context, int userId) {
        Intent starter = new Intent(context, PublicUserInfoActivity.class);
        starter.putExtra("JUMP_ID", userId);
        context.startActivity(starter);
    }

    /**
     * Reloads on every return to the foreground, so edits made elsewhere show up. On first launch
     * this comes after the request already sent by initData, so two requests go out.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isMe) {
            requestData(ME_INFO);
        } else {
            requestData(FRIEND_INFO);
        }
    }

    /**
     * Inflates one small round avatar for the shared-friends row; the caller attaches the returned
     * view.
     */
    private View getUser(String url) {
        View view = getLayoutInflater().inflate(R.layout.adatper_user_header, null);
        CirImageView hader = (CirImageView) view.findViewById(R.id.image_header);
        Image.load(url, hader);
        return view;
    }

    /**
     * Releases the three bus subscriptions by tag; otherwise the bus would keep calling into a
     * destroyed page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(USER_MODE_MODIFY, observable);
        RxBus.get().unregister("APPLY_SEND_SUCCESS", userApplayRegister);
        RxBus.get().unregister(FORCE_UPDATE_PAGE, forceUpdateObservable);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        hideActionBar();

        // Read before the registrations and initData, which all compare against userID.
        userID = this.getIntent().getIntExtra("JUMP_ID", -1);
        initUserApplaySuccessRegister();
        initForceUpdateRegister();
        // initData sends the first request. The reply's rendering needs the adapters that initUI
        // builds, so the reply must not be rendered before initUI has run.
        initData();
        refreshPage();
        initUI();
        initNavigation();

    }

    /**
     * Looks up the chat conversation for this user's IM account without creating one, which is
     * what the false flag requests. When the conversation exists, its extra field is rewritten
     * with the current avatar, name and id so chat lists show the latest profile.
     */
    private void updateConverSession() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(bean.getJson().getImUser(), EMConversation
                .EMConversationType.Chat, false);
        if (conversation != null) {
            EMConversationExt cExt = EMConversationExt.getEMConversationExt(conversation
                    .getExtField());
            // If no extra data is stored yet, a new one is built; otherwise only the three profile
            // fields are replaced and the rest is kept.
            if (cExt == null) {
                cExt = new EMConversationExt("0", bean.getJson().getAvatar(), bean
                        .getJson().getName(), bean.getJson().getId() + "");
            } else {
                cExt.setTa(bean.getJson().getAvatar());
                cExt.setTn(bean.getJson().getName());
                cExt.setTid(bean.getJson().getId() + "");
            }
            conversation.setExtField(EMConversationExt.getJson(cExt));
        }
    }

    /**
     * Listens for the application-sent event. When the event's "phone" entry equals this page's id
     * as a string and its type is friend_apply, initData reloads so the button shows the pending
     * state.
     */
    private void initUserApplaySuccessRegister() {
        userApplayRegister = RxBus.get().register("APPLY_SEND_SUCCESS");
        userApplayRegister.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HashMap<String, String>>() {
                    @Override
                    public void call(HashMap<String, String> resultMap) {
                        String type = resultMap.get("type");
                        String phone = resultMap.get("phone");
                        if ((userID + "").equals(phone)) {
                            if ("friend_apply".equals(type)) {
                                initData();
                            }
                        }
                    }
                });
    }


    private void initForceUpdateRegister() {
        forceUpdateObservable = RxBus.get().register(FORCE_UPDATE_PAGE);
        // The handler runs on the main thread because it may start a request and touch views.
        forceUpdateObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1
                <String>() {
            @Override
            public void call(String s) {
                // Reloads only when showing another user whose id string equals the posted value;
                // the own profile ignores the event.
                if (!isMe && (userID + "").equals(s)) {
                    requestData(FRIEND_INFO);
                }
            }
        });
    }

    /**
     * Fades the toolbar colour in as the page scrolls: alpha 0 below 100, y/4 from 100 to 1020,
     * and full above that. For example, y = 400 gives alpha 100 and y = 1020 gives 255, so the
     * ramp meets full colour at its top, while y = 100 jumps straight from 0 to 25.
     */
    private void initNavigation() {
        scroll_me_info.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView view, int x, int y, int oldx, int
                    oldy) {
                if (y <= 1020) {
                    if (y < 100) {
                        relative_toolsbar.setBackgroundColor(Color.argb(0, 0, 145, 203));
                    } else {
                        relative_toolsbar.setBackgroundColor(Color.argb((y / 4), 0, 145, 203));
                    }
                } else {
                    relative_toolsbar.setBackgroundColor(Color.argb(255, 0, 145, 203));
                }
            }
        });

    }

    /**
     * Decides own versus other profile and requests the matching data; it is also called again
     * after a friend application or a delete to reload. The QR entry is visible only on the own
     * profile.
     */
    private void initData() {
        isMe = userID == Constants.USER_ID;
        if (isMe) {
            me_qr_code_rl.setVisibility(View.VISIBLE);
            requestData(ME_INFO);
        } else {
            me_qr_code_rl.setVisibility(View.GONE);
            publicShare = PublicShare.getInstance(this);
            requestData(FRIEND_INFO);
        }
    }

    /**
     * Clears the shared flag, then subscribes to user-change events; a name or avatar change sets
     * the flag so the next own-profile reply copies them into the cached user.
     */
    private void refreshPage() {
        needUpdateUserModel = false;
        observable = RxBus.get().register(USER_MODE_MODIFY);
        observable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // Any other value is ignored and leaves the flag as it is.
                switch (s) {
                    case "username":
                        //修改了名字
                        needUpdateUserModel = true;
                        break;
                    case "userheadimage":
                        //修改了头像
                        needUpdateUserModel = true;
                        break;
                    default:
                        break;
                }

            }
        });


    }

    /**
     * Scrolls to the top, then wires listeners and adapters.
     */
    private void initUI() {
        scroll_me_info.scrollTo(0, 0);
        setClick();
    }

    /**
     * Creates the three adapters over the backing lists, attaches them and sets every click
     * handler of the page; the three list views are made unfocusable at the end.
     */
    private void setClick() {
        me_info_edit_ll.setOnClickListener(this);
        me_info_more_ll.setOnClickListener(this);
        linear_details_show_head.setOnClickListener(this);

        mEduAdapter = new CommonAdapter<MeInfoBean.JsonBean.EducationsBean>(this, mEduDatas,
                R.layout.item_me_info) {
            @Override
            public void convert(ViewHolder helper, MeInfoBean.JsonBean.EducationsBean item) {
                helper.setImageResource(R.id.header_iv, R.mipmap.icon_edu_new_tag);
                // Dates arrive as yyyy-MM-dd and show as yyyy.MM. An empty end month shows as
                // ongoing: "2014-09-01" with no end gives "2014.09-至今", and with end "2018-06-30"
                // it gives "2014.09-2018.06". With an empty begin month, the time text is not set.
                if (!TextUtils.isEmpty(item.getBeginMonth())) {
                    if (TextUtils.isEmpty(item.getEndMonth())) {
                        helper.setText(R.id.time_tv, DvDateUtil.getTimeFromTemplate(item
                                .getBeginMonth(), "yyyy-MM-dd", "yyyy.MM") + "-至今");
                    } else {
                        helper.setText(R.id.time_tv, DvDateUtil.getTimeFromTemplate(item
                                .getBeginMonth(), "yyyy-MM-dd", "yyyy.MM") + "-" + DvDateUtil
                                .getTimeFromTemplate(item.getEndMonth(), "yyyy-MM-dd", "yyyy.MM"));
                    }

                }
                helper.setText(R.id.title_tv, item.getSchool());
                helper.setText(R.id.job_tv, item.getMajor());
            }
        };

        mCroupAdapters = new CommonAdapter<MeInfoBean.JsonBean.GroupsBean>(this, mGroupDatas,
                R.layout.item_me_info_group) {
            @Override
            public void convert(ViewHolder helper, MeInfoBean.JsonBean.GroupsBean item) {
                // Group rows load the avatar from the image base path, show the member count with
                // a suffix, and map the group type id through GroupTypeEnum to its display name.
                helper.setImageByUrl(R.id.group_iv, "http://api.service.example/images/" + item.getAvatar());
                helper.setText(R.id.group_title_tv, item.getName());
                helper.setText(R.id.group_job_tv, item.getCount() + "人");
                helper.setText(R.id.text_type_name, GroupTypeEnum.valueOf(item.getGroupTypeId()).name);


            }
        };

        mJobAdapter = new CommonAdapter<MeInfoBean.JsonBean.CareersBean>(this, mJobDatas,
                R.layout.item_me_info) {
            @Override
            public void convert(ViewHolder helper, MeInfoBean.JsonBean.CareersBean item) {
                // Uses the same period formatting as the education rows, with company and title in
                // place of school and major.
                helper.setImageResource(R.id.header_iv, R.mipmap.icon_job_new_tag);
                if (!TextUtils.isEmpty(item.getBeginMonth())) {
                    if (TextUtils.isEmpty(item.getEndMonth())) {
                        helper.setText(R.id.time_tv, DvDateUtil.getTimeFromTemplate(item
                                .getBeginMonth(), "yyyy-MM-dd", "yyyy.MM") + "-至今");
                    } else {
                        helper.setText(R.id.time_tv, DvDateUtil.getTimeFromTemplate(item
                                .getBeginMonth(), "yyyy-MM-dd", "yyyy.MM") + "-" + DvDateUtil
                                .getTimeFromTemplate(item.getEndMonth(), "yyyy-MM-dd", "yyyy.MM"));
                    }
                }

                helper.setText(R.id.title_tv, item.getCompany());
                helper.setText(R.id.job_tv, item.getTitle());

            }
        };


        me_info_job_mlv.setAdapter(mJobAdapter);
        me_info_edu_mlv.setAdapter(mEduAdapter);
        me_info_group_mlv.setAdapter(mCroupAdapters);

        // Group taps open that group's info page, using the id from the backing list at the tapped
        // position.
        me_info_group_mlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GroupInfoActivity.start(PublicUserInfoActivity.this, mGroupDatas.get(position)
                        .getGroupId() + "");
            }
        });
        me_info_job_mlv.setFocusable(false);
        me_info_edu_mlv.setFocusable(false);
        me_info_group_mlv.setFocusable(false);
        me_qr_code_rl.setOnClickListener(this);
        image_toolsbar_back.setOnClickListener(this);
        // The authentication entry is looked up directly rather than through a bound field.
        findViewById(R.id.me_auth_tv).setOnClickListener(this);
    }

    private void initView() {
        // The avatar path from the reply is prefixed with the image base path to form the full
        // image address.
        setHead("http://api.service.example/images/" + bean.getJson().getAvatar());
    }

    private void setHead(String avatar) {
        // Shows the avatar and, through the listener, blurs it into the header background; a tap
        // opens the image viewer with only this one image.
        Image.show(avatar, me_info_cr, new BgBlurListner(layout_blur_top));
        me_info_cr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] images = new String[]{avatar};
                PictureViewerActivity.start(PublicUserInfoActivity.this, images, 0);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_info;
    }

    /**
     * Single click handler for the page and for the share icons of the QR dialog; each view id
     * maps to one action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_toolsbar_back:
                finish();
                break;
            case R.id.linear_details_show_head:
                // Tapping the shared-friends row opens the full list for this user id.
                SameFriendsListActivity.start(this, userID);
                break;
            case R.id.btn_next_step:
                // Switches on relation_tag rather than on the label, so the action matches the
                // last rendered state. Code 4 does nothing; in that state the button is disabled
                // and unwired anyway.
                switch (relation_tag) {
                    case 3:
                        //对方申请为好友
                        reciveAddFriend(userID);
                        break;
                    case 4:
                        //待审核
                        break;
                    case 5:
                        //陌生人
                        VerificationActivity.start(this, "friend_apply", userID + "");
                        break;
                    case 6:
                        //好友
                        MessageExp messageExp = new MessageExp(
                                UserMode.getInstance().getUser().getAvatar(), UserMode.getInstance().getUser().getName(), UserMode.getInstance().getUser().getId() + "",
                                bean.getJson().getAvatar(), bean.getJson().getName(),
                                bean.getJson().getId() + "");
                        ChatMainActivity.start(this, messageExp,
                                1, bean.getJson().getImUser());
                        break;
                    case 7:
                        DvToastUtil.showToast(this, "对方在您的黑名单里");
                        break;
                    case 10:
                        // Code 10 gets a toast saying the user cannot act on themselves. Any other
                        // code, including the starting value 1, gets a generic refusal.
                        DvToastUtil.showToast(this, "不能对自己操作");
                        break;
                    default:
                        DvToastUtil.showToast(this, "不可操作");
                        break;
                }
                break;
            case R.id.me_auth_tv:
                // bean is null until the first reply, so the tap is ignored until then.
                if (bean == null) {
                    break;
                }
                // Status 4 or 1 passes the identity image path and true as the last flag; any
                // other status passes an empty image and false. Both branches pass the stored
                // passwd preference and the avatar path.
                if (bean.getJson().getIdentityCheckStatus() != 4 && bean.getJson()
                        .getIdentityCheckStatus() != 1) {
                    BossAuthenticationActivity.start(PublicUserInfoActivity.this, bean.getJson()
                                    .getName(), bean.getJson().getCompany(), bean.getJson().getIndustry(),
                            bean.getJson().getTitle(), bean.getJson().getPhone(), DvSharedPreferences
                                    .getString("passwd", ""), "", "http://api.service.example/images/" +
                                    bean.getJson().getAvatar(),
                            bean.getJson().getProvince(), true, false);
                } else {
                    BossAuthenticationActivity.start(PublicUserInfoActivity.this, bean.getJson()
                                    .getName(), bean.getJson().getCompany(), bean.getJson().getIndustry(),
                            bean.getJson().getTitle(), bean.getJson().getPhone(), DvSharedPreferences
                                    .getString("passwd", ""), "http://api.service.example/images/" + bean.getJson()
                                    .getIdentity(), "http://api.service.example/images/" + bean.getJson().getAvatar(),
                            bean.getJson()
                                    .getProvince(), true, true);
                }
                break;
            case R.id.me_qr_code_rl:
                showMeQrcode();
                break;
            case R.id.me_info_edit_ll:
                EditInformationActivity.start(this);
                break;
            case R.id.me_info_more_ll:
                // More menu: relation 6 offers recommend, blacklist, report and delete; every
                // other relation offers only recommend and report.
                switch (relation_tag) {
                    case 6:
                        new DvActionSheet(this).builder()
                                .addSheetItem("推荐给同学", DvActionSheet.SheetItemColor
                                        .BLACK_SHALLOW, new DvActionSheet.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        shareClassmate();
                                    }
                                }).addSheetItem("加入黑名单", DvActionSheet.SheetItemColor
                                .BLACK_SHALLOW, new DvActionSheet.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Blacklisting asks for confirmation first, and bean is checked
                                // again before the call.
                                DvDialog.UIAlter(PublicUserInfoActivity.this, "加入黑名单，你将不再收到\n对方的消息", "确定", new
                                        View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (bean != null) {
                                                    addUserToBlack(bean.getJson().getId() + "", bean.getJson().getImUser());
                                                }
                                            }
                                        }, "取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();

                            }
                        }).addSheetItem("举报", DvActionSheet.SheetItemColor.BLACK_SHALLOW, new
                                DvActionSheet.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Reports use the user report type with this page's id.
                                        ReportChoiceReasonActivity.start(PublicUserInfoActivity.this, ReportChoiceReasonActivity.TYPE_USER, userID);
                                    }
                                }).addSheetItem("删除好友", DvActionSheet.SheetItemColor.Red,
                                new DvActionSheet.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Deleting a friend also removes the chat history, so it
                                        // is confirmed first.
                                        DvDialog.UIAlter(PublicUserInfoActivity.this, "删除该同学，将同时删除与他的\n聊天记录", "确定", new
                                                        View.OnClickListener
                                                                () {
                                                            @Override
                                                            public void onClick
                                                                    (View
                                                                             v) {
                                                                //删除联系人
                                                                if (bean != null) {
                                                                    deleteUser(bean.getJson().getId() + "", bean.getJson().getImUser());
                                                                }
                                                            }
                                                        }, "取消", new View
                                                        .OnClickListener() {
                                                    @Override
                                                    public void onClick
                                                            (View v) {
                                                    }
                                                }).show();
                                    }
                                }).show();
                        break;
                    default:
                        new DvActionSheet(this).builder()
                                .addSheetItem("推荐给同学", DvActionSheet.SheetItemColor
                                        .BLACK_SHALLOW, new DvActionSheet.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        shareClassmate();
                                    }
                                }).addSheetItem("举报", DvActionSheet.SheetItemColor.BLACK_SHALLOW, new
                                DvActionSheet.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        ReportChoiceReasonActivity.start(PublicUserInfoActivity.this, ReportChoiceReasonActivity.TYPE_USER, userID);
                                    }
                                }).show();
                        break;

                }

                break;
            // Share icons from the QR dialog: each closes the dialog and shares the fields set by
            // showMeQrcode through a new PublicShare.
            case R.id.image_share_wechat:
                alertDialog.dismiss();
                new PublicShare(this).shareWechat(shareImage, shareTitle, shareContent, shareTargetUrl);
                break;
            case R.id.image_share_wechat_menets:
                alertDialog.dismiss();
                new PublicShare(this).shareWechatMonment(shareImage, shareTitle, shareContent, shareTargetUrl);
                break;
            case R.id.image_share_qq:
                alertDialog.dismiss();
                new PublicShare(this).share_QQFriend(shareImage, shareTitle, shareContent, shareTargetUrl);
                break;
            case R.id.image_share_qzone:
                alertDialog.dismiss();
                new PublicShare(this).share_QZone(shareImage, shareTitle, shareContent, shareTargetUrl);
                break;
            case R.id.image_share_weibo:
                alertDialog.dismiss();
                new PublicShare(this).shareSinaWeibo(shareImage, shareTitle, shareContent, shareTargetUrl);
                break;
            default:
                break;
        }
    }

    /**
     * 删除好友
     */
    public void deleteUser(String id, final String imUser) {
        // Posts the delete for friend id; imUser is the IM account used in the follow-up steps.
        RequestParams params = new RequestParams();
        params.put("id", id);

        HttpProcess.doPost(params, "delete", Constants.getUrl("friend/delete"), new
                SimpHttpListener<JSONObject>() {
                    @Override
                    public void onRequestFailed(String tag, HttpException httpException) {
                        Utils.showToast("连接到服务器失败");
                    }

                    @Override
                    public void onCacheDataLoadFinish(String tag, JSONObject result) {
                    }

                    @Override
                    public void onDone(String tag, JSONObject result, DataType dataType) {
                        try {
                            // On success, a command message of type 1 carrying the signed-in
                            // user's id, name and IM account is sent to the removed friend. The
                            // local conversation and its messages are deleted, list pages are told
                            // to refresh through the bus, and initData reloads this page to show
                            // the new relation.
                            if (result.getString("code").equals("success")) {
                                CmdMessage cmdMessage = new CmdMessage();
                                cmdMessage.setCmdType(1);
                                cmdMessage.setFromUserId(UserMode.getInstance().getUser().getId());
                                cmdMessage.setFromUserName(UserMode.getInstance().getUser().getName());
                                cmdMessage.setFromUserImid(UserMode.getInstance().getUser().getImUser());

                                ChatHelper.sendCmdMsg(EMMessage.ChatType.Chat, imUser, Json.ObjToString(cmdMessage));

                                EMClient.getInstance().chatManager().deleteConversation(imUser, true);
                                RxBus.get().post("FieldFragment_FREASH_LIST", null);
                                RxBus.get().post("LIST_CHANGE", "");
                                RxBus.get().post("ChatMainActivity_USER_JOIN_TO_BLACK", imUser);
                                initData();
                            } else {
                                Utils.showToast("删除好友失败");
                            }
                        } catch (JSONException e) {
                            Utils.showToast("数据格式错误");
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Blacklists user id on the server. On success it reloads this profile, removes the local
     * conversation with its messages and posts the same refresh events as deleteUser, but sends no
     * command message.
     */
    public void addUserToBlack(String id, final String imUser) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        HttpProcess.doPost(params, "addblack", Constants.getUrl("friend/black"), new
                SimpHttpListener<JSONObject>() {
                    @Override
                    public void onRequestFailed(String tag, HttpException httpException) {
                        Utils.showToast("连接到服务器失败");
                    }

                    @Override
                    public void onCacheDataLoadFinish(String tag, JSONObject result) {
                    }

                    @Override
                    public void onDone(String tag, JSONObject result, DataType dataType) {
                        try {
                            if (result.getString("code").equals("success")) {
                                requestData(FRIEND_INFO);
                                EMClient.getInstance().chatManager().deleteConversation(imUser, true);
                                RxBus.get().post("FieldFragment_FREASH_LIST", null);
                                RxBus.get().post("LIST_CHANGE", "");
                                RxBus.get().post("ChatMainActivity_USER_JOIN_TO_BLACK", imUser);
                            } else {
                                Utils.showToast("加入黑名单失败");
                            }

                        } catch (JSONException e) {
                            Utils.showToast("数据格式错误");
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Creates the share popup once and reuses it. Each call loads the new share data and then
     * toggles: a showing popup is dismissed; otherwise the popup is centred over v and the window
     * is dimmed to half alpha, which the dismiss listener restores to 1.
     */
    private void showShare(View v, String imageUrl, String title, final String content, final
    String targetUrl) {
        if (sharePop == null) {

            sharePop = publicShare.getPopWindow();
            sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Utils.backgroundAlpha(PublicUserInfoActivity.this, 1f);
                }
            });
        }
        publicShare.shareData(imageUrl, title, content, targetUrl);
        if (sharePop.isShowing()) {
            sharePop.dismiss();
        } else {
            sharePop.showAtLocation(v, Gravity.CENTER, 0, 0);
            Utils.backgroundAlpha(PublicUserInfoActivity.this, 0.5f);
        }
    }



    /**
     * Builds the share title, text, link and image from bean and opens the share popup anchored on
     * the toolbar. It needs bean and publicShare, both of which are set when the more menu is
     * shown for another user.
     */
    public void shareClassmate() {
        shareTitle = bean.getJson().getName() + "的BOSS名片";
        shareContent = bean.getJson().getName() + "\n" + bean.getJson().getCompany() + "|" + bean
                .getJson().getTitle();
        shareTargetUrl = "http://api.service.example//mobile/personalinfo.html?id=" + bean.getJson().getId();
        shareImage = "http://api.service.example/images/" + bean.getJson().getAvatar();
        showShare(relative_toolsbar, shareImage, shareTitle, shareContent, shareTargetUrl);
    }

    /**
     * Builds the QR card dialog: avatar, name, company and title, a QR bitmap made from the
     * reply's QR content when present, and five share icons wired to onClick. It returns before
     * showing anything while bean is still null.
     */
    public void showMeQrcode() {
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_me_qrcode, null);
        mShareImage = (LinearLayout) layout.findViewById(R.id.linear_share_image);
        ImageView imageView = (ImageView) layout.findViewById(R.id.dialog_qrcode_iv);
        CircleImageView dvRoundedImageView = (CircleImageView) layout.findViewById(R.id.me_info_cr);
        TextView title = (TextView) layout.findViewById(R.id.title_dialog);
        TextView job = (TextView) layout.findViewById(R.id.job_dialog);
        ImageView is_auth_iv = (ImageView) layout.findViewById(R.id.is_auth_iv);
        ImageView image_share_wechat = (ImageView) layout.findViewById(R.id.image_share_wechat);
        ImageView image_share_wechat_menets = (ImageView) layout.findViewById(R.id
                .image_share_wechat_menets);
        ImageView image_share_weibo = (ImageView) layout.findViewById(R.id.image_share_weibo);
        ImageView image_share_qq = (ImageView) layout.findViewById(R.id.image_share_qq);
        ImageView image_share_qzone = (ImageView) layout.findViewById(R.id.image_share_qzone);

        image_share_wechat.setOnClickListener(this);
        image_share_wechat_menets.setOnClickListener(this);
        image_share_weibo.setOnClickListener(this);
        image_share_qq.setOnClickListener(this);
        image_share_qzone.setOnClickListener(this);

        if (bean == null) {
            return;
        }
        VipTagUtil.setTag(is_auth_iv, bean.getJson().getType());
        if (bean != null) {
            Image.load("http://api.service.example/images/" + bean.getJson().getAvatar(), dvRoundedImageView);
            // Utils.createCode turns the QR text into a bitmap; an empty value leaves the image
            // view blank.
            if (!TextUtils.isEmpty(bean.getJson().getQrCode()))
                imageView.setImageBitmap(Utils.createCode(bean.getJson().getQrCode(), null));
            title.setText(bean.getJson().getName());
            job.setText(bean.getJson().getCompany() + "  " + bean.getJson().getTitle());
        }
        // The share fields are set here so that the icon cases in onClick share this profile.
        shareTitle = bean.getJson().getName() + "的BOSS名片";
        shareContent = bean.getJson().getName() + "\n" + bean.getJson().getCompany() + "|" + bean
                .getJson().getTitle();

        shareTargetUrl = "http://api.service.example//mobile/personalinfo.html?id=" + bean.getJson().getId();//个人 url

        shareImage = "http://api.service.example/images/" + bean.getJson().getAvatar();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(layout);
        // A new dialog is created on each call and replaces the field, so the share cases always
        // dismiss the latest one.
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * The own profile is fetched by a POST with no parameters; another user's profile by a GET
     * with the id in the query. Both report to this activity's listener methods with the tag, and
     * any other tag sends nothing.
     */
    @Override
    protected void requestData(String tag) {
        super.requestData(tag);
        switch (tag) {
            case ME_INFO:
                showProgressBar();
                HttpProcess.doPost(new RequestParams(), tag, "http://api.service.example/app/my/profile",
                        this);
                break;
            case FRIEND_INFO:
                showProgressBar();
                HttpProcess.doGet(null, tag, Constants.getUrl("friend/info") + "?id=" +
                        userID, this);
                break;
        }
    }

    @Override
    public void setHomeAsUpClose() {
        super.setHomeAsUpClose();
    }

    /**
     * A failed load only hides the progress bar; bean and the views keep their previous state.
     */
    @Override
    public void onRequestFailed(String tag, HttpException httpException) {
        hiddenProgressBar();
    }

    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject result) {

    }

    /**
     * Checks the reply with HttpUtil, parses the whole JSON into bean and renders it; an invalid
     * reply shows the server message instead.
     */
    @Override
    public void onDone(String tag, JSONObject result, DataType dataType) {
        hiddenProgressBar();
        if (HttpUtil.httpDataVerify(result)) {
            bean = DvGsonUtil.getInstance().getEntity(MeInfoBean.class, result.toString());
            setPageData();
            switch (tag) {
                case ME_INFO:
                    // For the own profile, a pending change flag copies the fresh name and avatar
                    // into the cached user and then clears the flag, so the copy happens once per
                    // change.
                    if (needUpdateUserModel) {
                        User.UserBean user = UserMode.getInstance().getUser();
                        user.setName(bean.getJson().getName());
                        user.setAvatar(bean.getJson().getAvatar());
                        UserMode.getInstance().setUserData(user);
                        needUpdateUserModel = false;
                    }
                    break;
                case FRIEND_INFO:
                    break;
            }
        } else {
            HttpUtil.httpShowMsg(result);
        }
    }


}
