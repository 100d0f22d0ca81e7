/*
 * Shows the detail screen for one of three kinds of event: type 1 (offline activity), type 2
 * (group activity) and type 3 (offline course), chosen by the ACTIVITY_TYPE extra. onCreate reads
 * the extras and sends one request per type. onDone parses the reply into that type's bean, then
 * setFeaturedUI fills prices, share text and the sign-up bar from the bean's phase. initDragLayout
 * then attaches a two-page drag layout of fragments. Clicks lead to payment, group sign-up,
 * refunds, the group chat or a share popup. A "pay_success" message on the REFRESH_ACTIVITY bus
 * channel refetches the data, and the group sign-up replies post that same message.
 */
package com.bratavia.ui.find.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.ActivityDeatilBean;
import com.bratavia.entity.CourseActivityDetailBean;
import com.bratavia.entity.SpheresDetailBean;
import com.bratavia.entity.im.MessageExp;
import com.bratavia.injector.module.UserMode;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.common.PublicShare;
import com.bratavia.ui.field.ChatMainActivity;
import com.bratavia.ui.find.activity.fragment.ActivityDetailOneFragment;
import com.bratavia.ui.find.activity.fragment.CoursesDetailTwoFragment;
import com.bratavia.ui.find.activity.fragment.FeaturedDetailTwoFragment;
import com.bratavia.ui.find.activity.fragment.SpheresDetailTwoFragment;
import com.bratavia.ui.find.courseAndActivity.CancelRegistrationActivity;
import com.bratavia.ui.find.courseAndActivity.CancelRegistrationDetailActivity;
import com.bratavia.ui.find.courseAndActivity.CheckElecTicketActivity;
import com.bratavia.ui.find.pay.PayActivity;
import com.bratavia.utils.Utils;
import com.bratavia.utils.ViewUtils;
import com.bratavia.widgets.DragLayout;
import com.dv.Utils.DvDialog;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvToastUtil;
import com.dv.Widgets.DvActionSheet;
import com.dv.Widgets.DvAlterDialog;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as its own click listener, its own HTTP callback and its own popup dismiss listener. Every
 * bound view and every bean field belongs to this one screen. Only the bean that matches
 * activity_type is ever filled, so code that reads a bean must first branch on activity_type.
 */
public class FeaturedOrSpheresActivityDetailActivity extends BaseActivity implements View.OnClickListener, SimpHttpListener<JSONObject>, PopupWindow.OnDismissListener {
    /**
     * Each request tag is passed to requestData to choose the URL, and it comes back unchanged in
     * onDone to choose how the reply is parsed. These constants therefore tie a request to its
     * response handler.
     */
    private static final String SPHERES_ACTIVITY = "SPHERES_ACTIVITY";
    // 请求标识
    private static final String FEATURED_ACTIVITY = "FEATURED_ACTIVITY";
    private static final String FEATURED_COURSE = "FEATURED_COURSE";
    /**
     * Group sign-up and cancel-sign-up tags. Both are answered in onDone with a toast and a
     * refresh broadcast.
     */
    private static final String GROUP_ACTIVITY_ENLIST = "GROUP_ACTIVITY_ENLIST";
    private static final String GROUP_ACTIVITY_DISENLIST = "GROUP_ACTIVITY_DISENLIST";
    /**
     * The kind of event (1, 2 or 3) read from the intent in initDatas. Almost every switch in this
     * class branches on it.
     */
    private int activity_type;
    private int activity_id;
    /**
     * Share texts are public static, so they are shared by every instance of this screen. Each
     * setFeaturedUI call overwrites them, and showShare reads them back when the share item is
     * tapped.
     */
    public static String shareTitle = "";
    public static String shareUrlTitle = "";
    public static String shareContent = "";
    public static String shareUrlContent = "";
    /**
     * The image and page URLs stay null until setFeaturedUI runs for the first time.
     */
    public static String shareImage = null;
    public static String shareUrl = null;
    @Bind(R.id.course_pay_tv)
    TextView course_pay_tv;
    @Bind(R.id.ll_coures_pay)
    LinearLayout mCousrsePay;
    @Bind(R.id.ll_coures_nopay)
    LinearLayout mCourseNopay;
    @Bind(R.id.ll_coures_back_pay)
    LinearLayout ll_coures_back_pay;

    /**
     * Shows the discounted price as a whole-yuan string. setFeaturedUI changes it to the free
     * label when the price truncates to 0 in the closed phases.
     */
    @Bind(R.id.text_discount_price)
    TextView mDiscountPrice;   // 优惠后的价格
    /**
     * Shows the original price. setFeaturedUI adds the strike-through paint flag to it.
     */
    @Bind(R.id.text_detail_price)
    TextView text_detail_price;// 原价
    @Bind(R.id.text_discount_num)
    TextView mDiscountNum; // 现在的优惠  折扣是多少
    @Bind(R.id.text_toolsbar_title)
    TextView text_toolsbar_title;
    @Bind(R.id.text_enter_group)
    TextView mEnterGroup; // 进入圈层，活动圈层
    @Bind(R.id.text_detail_elect)
    TextView mSeeElect;   // 查看电子票
    @Bind(R.id.image_toolsbar_back)
    ImageView image_toolsbar_back;
    @Bind(R.id.image_toolsbar_more)
    ImageView image_toolsbar_more;
    @Bind(R.id.text_back_pay)
    Button text_back_pay;

    @Bind(R.id.linear_price)
    LinearLayout linear_price;
    @Bind(R.id.frame_kind_pay)
    FrameLayout frame_kind_pay;
    @Bind(R.id.draglayout)
    DragLayout draglayout;


    /**
     * The three second-page fragments are each created at most once, in initDragLayout. Only the
     * one that matches activity_type is ever used.
     */
    private FeaturedDetailTwoFragment featuredTwoFragment;
    private CoursesDetailTwoFragment courseTwoFragment;
    private SpheresDetailTwoFragment spheresTwoFragment;
    private ActivityDetailOneFragment oneFragment;
    /**
     * Parsed course reply, set only for type 3. featuredeatil is set only for type 1 and
     * spheresDetailBean only for type 2.
     */
    private CourseActivityDetailBean bean;
    private ActivityDeatilBean featuredeatil;
    private SpheresDetailBean spheresDetailBean;
    /**
     * -2 is the value backMoney uses to open the cancel-registration page. setFeaturedUI replaces
     * it with the phase (4) when the refund bar is shown, and backMoney then opens the
     * cancel-detail page instead.
     */
    private int backTag = -2;
    /**
     * Discounted price truncated to an int, for example 99.9 becomes 99. Types 1 and 3 set it, and
     * it is handed to the cancel page in backMoney.
     */
    private int payMoney;
    /**
     * Set by priceFree to the refund or cancel label. It depends on whether the price truncates
     * above zero.
     */
    private String backText;  // 退款文字
    /**
     * Starts at -11, which matches no case, so until data arrives moreDialog offers only the share
     * item.
     */
    private int activity_pay_tag = -11; // 服务器返回的活动阶段
    /**
     * Used only by the course branch of onDone. A refetch after payment then refreshes the UI but
     * does not rebuild the drag layout.
     */
    private boolean isInit = false;
    private PublicShare publicShare;
    /**
     * The bus subscription created in refreshPage. onDestroy passes this same instance when it
     * unregisters.
     */
    private Observable<String> observable = null;

    /**
     * The extras written here are the ones initDatas reads back. A missing extra falls back to 1
     * for both the type and the id.
     */
    public static void start(Context context, int activityID, int type) {
        Intent intent = new Intent(context, FeaturedOrSpheresActivityDetailActivity.class);
        intent.putExtra("ACTIVITY_TYPE", type);
        intent.putExtra("ACTIVITY_ID", activityID);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity_detail;
    }

    /**
     * Binding must come before initDatas, because initDatas writes titles into bound views. The
     * bus subscription is made after the first request has been sent.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        hideActionBar();
        initDatas();
        setOnclick();

        refreshPage();

    }

    /**
     * 根据通知刷新界面
     */
    private void refreshPage() {
        // Subscribes to the REFRESH_ACTIVITY channel. Both a payment elsewhere and this screen's
        // own group sign-up or cancel post "pay_success" here.
        observable = RxBus.get().register("REFRESH_ACTIVITY");
        observable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // Only "pay_success" triggers a refetch of the current type's detail. Any other
                // message is ignored.
                switch (s) {
                    case "pay_success":
                        getNetDatas(activity_type);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Set in onDestroy so that a reply arriving late cannot start fragment transactions on a
     * destroyed activity.
     */
    private boolean onDestroyed = false;

    @Override
    protected void onDestroy() {
        onDestroyed = true;

        super.onDestroy();
        // Unregisters with the same observable from refreshPage, so this screen's subscriber no
        // longer receives bus messages after destruction.
        RxBus.get().unregister("REFRESH_ACTIVITY", observable);

    }

    /**
     * Every bound control sends its clicks to onClick. setFeaturedUI can later detach
     * course_pay_tv, and priceFree attaches it again.
     */
    private void setOnclick() {
        payMoney = 0;
        image_toolsbar_back.setOnClickListener(this);
        image_toolsbar_more.setOnClickListener(this);
        course_pay_tv.setOnClickListener(this);
        mCousrsePay.setOnClickListener(this);
        mCourseNopay.setOnClickListener(this);
        mSeeElect.setOnClickListener(this);
        mEnterGroup.setOnClickListener(this);
        ll_coures_back_pay.setOnClickListener(this);
        text_back_pay.setOnClickListener(this);
    }

    /**
     * Must run after onDone has parsed the bean for the current type. The type 1 and type 3
     * branches read that bean's introduction and fees ids.
     */
    private void initDragLayout() {
        // Returns early when the activity is already destroyed, because a fragment transaction on
        // it would fail.
        if (onDestroyed) {
            return;
        }
        // The first page is built once and receives the id and the type. The same instance is
        // reused on every later call.
        if (oneFragment == null) {
            oneFragment = new ActivityDetailOneFragment();
            Bundle oneBundles = new Bundle();
            oneBundles.putInt("id", activity_id);
            oneBundles.putInt("ACTIVITY_TYPE", activity_type);
            oneFragment.setArguments(oneBundles);
        }
        // For each type, the second page is built and the transaction committed only on the first
        // call. Later refreshes leave the fragments as they are.
        switch (activity_type) {
            case 1:
                // Type 1's second page receives the introduction and fees ids from the parsed
                // activity bean.
                if (featuredTwoFragment == null) {
                    featuredTwoFragment = new FeaturedDetailTwoFragment();
                    Bundle featuredTwoBundles = new Bundle();
                    featuredTwoBundles.putInt("id", activity_id);
                    featuredTwoBundles.putInt("introductionID", featuredeatil.getJson().getIntroductionId());
                    featuredTwoBundles.putInt("feesID", featuredeatil.getJson().getFeesId());
                    featuredTwoFragment.setArguments(featuredTwoBundles);


                    // Places the shared first page and the type's second page into the two
                    // containers. The state-loss commit lets this run even if a reply lands after
                    // the state has been saved.
                    getSupportFragmentManager().beginTransaction().replace(R.id.first, oneFragment).replace(R.id.second, featuredTwoFragment).commitAllowingStateLoss();
                    // The drag to the second page calls initView with the ids as they are at that
                    // moment. Because of this, a bean refetched later is picked up when the user
                    // drags.
                    draglayout.setNextPageListener(new DragLayout.ShowNextPageNotifier() {
                        @Override
                        public void onDragNext() {
                            featuredTwoFragment.initView(featuredeatil.getJson().getIntroductionId(), featuredeatil.getJson().getFeesId());
                        }
                    });
                }

                break;

            case 2:
                // Type 2's second page receives only the activity id, both in its arguments and
                // when it is dragged in.
                if (spheresTwoFragment == null) {
                    spheresTwoFragment = new SpheresDetailTwoFragment();
                    Bundle spheresTwoFragmentBundles = new Bundle();
                    spheresTwoFragmentBundles.putInt("id", activity_id);
                    spheresTwoFragment.setArguments(spheresTwoFragmentBundles);

                    getSupportFragmentManager().beginTransaction().replace(R.id.first, oneFragment).replace(R.id.second, spheresTwoFragment).commitAllowingStateLoss();
                    draglayout.setNextPageListener(new DragLayout.ShowNextPageNotifier() {
                        @Override
                        public void onDragNext() {
                            spheresTwoFragment.initView(activity_id);
                        }
                    });
                }

                break;

            case 3:
                // Type 3's second page receives the course introduction id from the course bean.
                if (courseTwoFragment == null) {
                    courseTwoFragment = new CoursesDetailTwoFragment();
                    Bundle nCoursetwoNopay = new Bundle();
                    nCoursetwoNopay.putInt("id", activity_id);
                    nCoursetwoNopay.putInt("introductionID", bean.getJson().getIntroductionId());
                    courseTwoFragment.setArguments(nCoursetwoNopay);
                    getSupportFragmentManager().beginTransaction().replace(R.id.first, oneFragment).replace(R.id.second, courseTwoFragment).commitAllowingStateLoss();
                    draglayout.setNextPageListener(new DragLayout.ShowNextPageNotifier() {
                        @Override
                        public void onDragNext() {
                            courseTwoFragment.initView(bean.getJson().getIntroductionId());
                        }
                    });
                }

                break;
        }
        // Registered again on every call, whatever the type. The drag state is forwarded to the
        // first page only while it is resumed, so it is not changed when the first page is not in
        // the resumed state.
        draglayout.setCurentPageChangeListener(new DragLayout.CurentPageChangeListener() {
            @Override
            public void onCurrentPage(boolean isDraged) {
                if (oneFragment != null && oneFragment.isResumed()) {
                    oneFragment.changeShowMoreText(isDraged);
                }
            }
        });
    }

    /**
     * Reads the type and id, sets the toolbar title and the group button text for that type, and
     * then starts the first detail request.
     */
    private void initDatas() {
        activity_type = getIntent().getIntExtra("ACTIVITY_TYPE", 1);
        activity_id = getIntent().getIntExtra("ACTIVITY_ID", 1);
        publicShare = PublicShare.getInstance(this);
        // An unknown type sets no titles. getNetDatas then sends no request either, so the page
        // stays empty.
        switch (activity_type) {
            case 1:
                text_toolsbar_title.setText("线下活动详情");
                mEnterGroup.setText("进入活动圈层");
                break;
            case 2:
                text_toolsbar_title.setText("圈层活动详情");
                mEnterGroup.setText("进入活动圈层");

                break;
            case 3:
                text_toolsbar_title.setText("线下课程详情");
                mEnterGroup.setText("进入课程圈层");
                break;

        }
        // Sends the first fetch. Its reply arrives later through onDone.
        getNetDatas(activity_type);
    }

    /**
     * 获取服务器传递过来的数据
     *
     * @param type
     */
    private void getNetDatas(int type) {
        // Maps the type to its detail request tag: 1 to FEATURED_ACTIVITY, 2 to SPHERES_ACTIVITY
        // and 3 to FEATURED_COURSE.
        switch (type) {
            case 1:
                requestData(FEATURED_ACTIVITY);
                break;

            case 2:
                requestData(SPHERES_ACTIVITY);
                break;

            case 3:
                requestData(FEATURED_COURSE);
                break;
        }
    }

    /**
     * Builds the URL and parameters for a tag and hands the request to HttpProcess with this
     * activity as the listener. Every reply is therefore routed back through onDone with the same
     * tag.
     */
    @Override
    protected void requestData(String tag) {
        String url;
        RequestParams params;
        switch (tag) {
            // 活动
            case FEATURED_ACTIVITY:
                params = new RequestParams();
                // The activity and group details are fetched with POST and an empty parameter set,
                // with the id in the path.
                url = "http://api.sample.example/app/offlineactivity/" + activity_id;
                HttpProcess.doPost(params, tag, url, this);

                break;
            // 圈层
            case SPHERES_ACTIVITY:
                params = new RequestParams();
                url = "http://api.sample.example/app/group/activity/" + activity_id;
                HttpProcess.doPost(params, tag, url, this);

                break;
            // 课程
            case FEATURED_COURSE:
                params = new RequestParams();
                url = "http://api.sample.example/app/offlineCourse/detail/info?id=" + activity_id;
                // The course detail is the only request sent with GET. It carries the id as a
                // query parameter.
                HttpProcess.doGet(params, tag, url, this);
                break;
            // Group sign-up and cancel-sign-up both send the id as actId and differ only in the
            // endpoint.
            case GROUP_ACTIVITY_ENLIST:  // 线下圈层报名
                params = new RequestParams();
                params.put("actId", activity_id);
                url = "http://api.sample.example/app/group/activity/enlist";
                HttpProcess.doPost(params, tag, url, this);
                break;
            case GROUP_ACTIVITY_DISENLIST:
                params = new RequestParams();
                params.put("actId", activity_id);
                url = "http://api.sample.example/app/group/activity/disenlist";
                HttpProcess.doPost(params, tag, url, this);
                break;
        }

    }


    /**
     * Cached replies are ignored. Only live replies handled in onDone update the screen.
     */
    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject result) {

    }

    /**
     * Failures are ignored, so a failed detail request leaves the page unfilled with no message
     * shown.
     */
    @Override
    public void onRequestFailed(String tag, HttpException ex) {

    }

    /**
     * Parses the verified reply for the tag and refreshes the UI. A reply that fails verification
     * only shows the server message and changes no state.
     */
    @Override
    public void onDone(String tag, JSONObject response, DataType datatype) {
        // 校验数据的可用性
        if (HttpUtil.httpDataVerify(response)) {
            switch (tag) {
                case FEATURED_ACTIVITY:
                    // Replaces the previous bean on every refetch. setFeaturedUI then reads the
                    // new values, and initDragLayout does nothing new after its first run.
                    featuredeatil = DvGsonUtil.getInstance().getEntity(ActivityDeatilBean.class, response.toString());
                    setFeaturedUI();
                    initDragLayout(); // 显示活动的详情
                    break;

                case SPHERES_ACTIVITY:
                    spheresDetailBean = DvGsonUtil.getInstance().getEntity(SpheresDetailBean.class, response.toString());
                    // A group activity whose valid flag is not 1 gets a sheet that cannot be
                    // cancelled. Dismissing it closes the screen. The UI below is still filled so
                    // the page is not blank behind the sheet.
                    if (spheresDetailBean.getJson().getValid() != 1) {
                        DvActionSheet deleteDilog = new DvActionSheet(this).builder();
                        // Without this setting, tapping outside the sheet could keep the screen
                        // open on an invalid activity.
                        deleteDilog.setCancelable(false);
                        deleteDilog.addSheetItem("活动已被删除", DvActionSheet.SheetItemColor.Red, new DvActionSheet.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which) {

                            }
                        });
                        deleteDilog.setOndismisListener(new DialogInterface.OnDismissListener() {

                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                FeaturedOrSpheresActivityDetailActivity.this.finish();
                            }
                        });
                        deleteDilog.show();
                    }
                    // Runs for valid and invalid group activities alike.
                    setFeaturedUI();
                    initDragLayout();
                    break;

                case FEATURED_COURSE:
                    bean = DvGsonUtil.getInstance().getEntity(CourseActivityDetailBean.class, response.toString());
                    setFeaturedUI();
                    // The course drag layout is set up only on the first reply. A refetch after
                    // payment refreshes the price bar but does not rebuild the pages.
                    if (!isInit) {
                        isInit = true;
                        initDragLayout();
                    }

                    break;
                case GROUP_ACTIVITY_DISENLIST://圈层取消报名
                    try {
                        // Toasts and refreshes only when the code field equals "success". A reply
                        // without a code field throws JSONException, which is caught and logged.
                        if (response.getString("code").equals("success")) {
                            DvToastUtil.showToast(this, "取消报名成功");
                            // Posting to the bus sends the message to this screen's own
                            // subscriber, which refetches the group detail and redraws the bar for
                            // the new phase.
                            RxBus.get().post("REFRESH_ACTIVITY", "pay_success");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case GROUP_ACTIVITY_ENLIST://圈层活动报名
                    try {
                        if (response.getString("code").equals("success")) {
                            DvToastUtil.showToast(this, "报名成功");
                            RxBus.get().post("REFRESH_ACTIVITY", "pay_success");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            }

        } else {
            // Non-verified replies for every tag, including sign-up, show only the server message.
            HttpUtil.httpShowMsg(response);
        }
    }

    /**
     * 按价格是否为0设置报名按钮
     *
     * @param moneys
     */
    private void priceFree(Double moneys) {
        // Decides from the truncated price: 0.5 truncates to 0 and takes the free branch, while
        // 1.2 truncates to 1 and takes the paid branch. Both branches show the no-pay bar, enable
        // the button, restore its click listener and set its label.
        String paytext;
        if (Double.valueOf(moneys).intValue() > 0) {
            mCousrsePay.setVisibility(View.GONE);
            mCourseNopay.setVisibility(View.VISIBLE);
            ll_coures_back_pay.setVisibility(View.GONE);
            paytext = "立即报名";
            backText = "退款";
        } else {
            // In the free case the price row is hidden and the pay frame is shown instead.
            linear_price.setVisibility(View.GONE);
            frame_kind_pay.setVisibility(View.VISIBLE);
            mCousrsePay.setVisibility(View.GONE);
            mCourseNopay.setVisibility(View.VISIBLE);
            paytext = "免费报名";
            backText = "取消报名";
        }
        // Restores the enabled colour and listener, because a closed phase may have greyed out the
        // button and detached its listener on an earlier refresh.
        course_pay_tv.setBackgroundColor(getResources().getColor(R.color.btn_normal_click));
        course_pay_tv.setOnClickListener(this);//还原点击事件
        course_pay_tv.setText(paytext);


    }

    /**
     * Fills the share fields and the sign-up bar from the bean of the current type. It must run
     * after onDone has set that bean, since it reads the bean with no null check.
     */
    private void setFeaturedUI() {
        // Strikes through the original price so it reads as the pre-discount amount.
        text_detail_price.setPaintFlags(text_detail_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The server times are parsed with the first pattern and reformatted with the second as a
        // year-month-day string for the share text.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy年MM月dd日");
        switch (activity_type) {
            case 1:
                // The share title joins the title, the sign-up count and the company with "|"
                // separators.
                shareTitle = featuredeatil.getJson().getTitle() + "|" + featuredeatil.getJson().getCount() + "人已报名|" + featuredeatil.getJson().getCompanyName();
                shareUrlTitle = "【" + UserMode.getInstance().getUser().getName() + "】" + "在SampleHub上参加了【" + featuredeatil.getJson().getTitle() + "】，速来围观";
                shareUrlContent = "【" + featuredeatil.getJson().getTitle() + "】|【" + featuredeatil.getJson().getCompanyName() + "】";
                // The share URL carries both the activity id and the logged-in user id.
                shareUrl = "http://api.sample.example//mobile/offlineacshare.html?id=" + activity_id + "&userId=" + Constants.USER_ID;
                shareImage = "http://api.sample.example/images/" + featuredeatil.getJson().getCoverImage();
                try {
                    shareContent = "";
                    // The "province·city|" prefix comes from the first city only, and is added
                    // only when the city list is non-empty.
                    if (featuredeatil.getJson().getCityList() != null && !featuredeatil.getJson().getCityList().isEmpty()) {
                        shareContent = featuredeatil.getJson().getCityList().get(0).getProvince() + "·" + featuredeatil.getJson().getCityList().get(0).getCity() + "|";
                    }
                    // If the begin time fails to parse, the catch below leaves shareContent with
                    // at most the city prefix, and the address is not appended.
                    shareContent = shareContent + df1.format(df.parse(featuredeatil.getJson().getBeginTime())) + "|";
                    shareContent = shareContent + featuredeatil.getJson().getGeneralAddress();
                } catch (Exception ex) {
                    try {
                        ex.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Prices are shown as truncated integers, for example 99.9 is shown as ￥99.
                payMoney = Double.valueOf(featuredeatil.getJson().getDiscountedPrice()).intValue();
                mDiscountPrice.setText("￥" + Double.valueOf(featuredeatil.getJson().getDiscountedPrice()).intValue());
                text_detail_price.setText("￥" + Double.valueOf(featuredeatil.getJson().getOriginalPrice()).intValue());
                // The discount is discounted / original × 10 with one decimal place, for example
                // 60 / 80 × 10 = 7.5 shown as "7.5折". An original price of 0 gives an empty label
                // instead of dividing by zero.
                mDiscountNum.setText(featuredeatil.getJson().getOriginalPrice() == 0 ? "" : new DecimalFormat(".0").format((featuredeatil.getJson().getDiscountedPrice() / featuredeatil.getJson().getOriginalPrice() * 10)) + "折");
                // The phase picks which of the three bars (no-pay, paid, refund) is visible. The
                // same value also drives moreDialog.
                activity_pay_tag = featuredeatil.getJson().getPhase();
                linear_price.setVisibility(View.VISIBLE);
                // Phases -1 and 0 show the sign-up button through priceFree. Phase 1 shows the
                // paid bar. Phases 2 and 3 show a greyed "sign-up closed" button. Phase 4 shows
                // the refund bar.
                switch (activity_pay_tag) {
                    case -1:
                        priceFree(featuredeatil.getJson().getDiscountedPrice());
                        break;

                    case 0:
                        priceFree(featuredeatil.getJson().getDiscountedPrice());
                        break;

                    case 1:
                        mCourseNopay.setVisibility(View.GONE);
                        mCousrsePay.setVisibility(View.VISIBLE);
                        ll_coures_back_pay.setVisibility(View.GONE);
                        break;

                    // When the truncated price is 0, the discount label and the original price are
                    // hidden and the price reads as free.
                    case 2:
                        mCousrsePay.setVisibility(View.GONE);
                        mCourseNopay.setVisibility(View.VISIBLE);
                        ll_coures_back_pay.setVisibility(View.GONE);
                        if (Integer.valueOf(payMoney).intValue() == 0) {
                            mDiscountNum.setVisibility(View.INVISIBLE);
                            text_detail_price.setVisibility(View.INVISIBLE);
                            mDiscountPrice.setText("免费");
                        }
                        course_pay_tv.setBackgroundColor(getResources().getColor(R.color.text_no_pay));
                        course_pay_tv.setText("报名已截止");
                        // Detaching the listener makes the closed button do nothing when tapped.
                        // priceFree attaches it again if a later refresh reopens sign-up.
                        course_pay_tv.setOnClickListener(null);//去掉点击事件
                        break;
                    case 3:
                        mCousrsePay.setVisibility(View.GONE);
                        mCourseNopay.setVisibility(View.VISIBLE);
                        ll_coures_back_pay.setVisibility(View.GONE);
                        if (Integer.valueOf(payMoney).intValue() == 0) {
                            mDiscountNum.setVisibility(View.INVISIBLE);
                            text_detail_price.setVisibility(View.INVISIBLE);
                            mDiscountPrice.setText("免费");
                        }
                        course_pay_tv.setBackgroundColor(getResources().getColor(R.color.text_no_pay));
                        course_pay_tv.setText("报名已截止");
                        course_pay_tv.setOnClickListener(null);//去掉点击事件

                        break;

                    // Storing the phase here makes backTag differ from -2, so backMoney opens the
                    // cancel-detail page.
                    case 4:
                        backTag = (featuredeatil.getJson().getPhase());
                        mCourseNopay.setVisibility(View.GONE);
                        mCousrsePay.setVisibility(View.GONE);
                        ll_coures_back_pay.setVisibility(View.VISIBLE);
                        break;
                }

                break;

            case 2:

                // Group activities have no price. The share content is the title, the formatted
                // begin date and the address.
                shareTitle = UserMode.getInstance().getUser().getName() + "在SampleHub上分享了" + spheresDetailBean.getJson().getTitle() + ",快来报名吧";
                shareUrl = "http://api.sample.example//mob/share/share-activity.html?id=" + activity_id + "&userId=" + Constants.USER_ID;
                shareImage = "http://api.sample.example/images/" + spheresDetailBean.getJson().getCoverImage();
                shareUrlTitle = "【" + UserMode.getInstance().getUser().getName() + "】" + "在SampleHub上参加了【" + spheresDetailBean.getJson().getTitle() + "】，速来围观";
                shareUrlContent = "【" + spheresDetailBean.getJson().getTitle() + "】|【" + spheresDetailBean.getJson().getGroupName() + "】";
                try {
                    // If the begin time fails to parse, shareContent keeps its value from the
                    // previous assignment.
                    shareContent = spheresDetailBean.getJson().getTitle() + "|" + df1.format(df.parse(spheresDetailBean.getJson().getBeginTime()));
                    shareContent = shareContent + "|" + spheresDetailBean.getJson().getAddress();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Group activities hide the price row. Only phase -1 shows the sign-up button, and
                // phases 0 to 4 hide the whole pay frame.
                activity_pay_tag = spheresDetailBean.getJson().getPhase();
                linear_price.setVisibility(View.GONE);
                switch (activity_pay_tag) {
                    // Restores the enabled colour, listener and label directly, without priceFree,
                    // because group sign-up is free and goes through GROUP_ACTIVITY_ENLIST instead
                    // of payment.
                    case -1:
                        frame_kind_pay.setVisibility(View.VISIBLE);
                        mCousrsePay.setVisibility(View.GONE);
                        mCourseNopay.setVisibility(View.VISIBLE);
                        course_pay_tv.setBackgroundColor(getResources().getColor(R.color.btn_normal_click));
                        course_pay_tv.setOnClickListener(this);//还原点击事件
                        course_pay_tv.setText("立即报名");
                        break;

                    case 0:
                        frame_kind_pay.setVisibility(View.GONE);
                        break;

                    case 1:
                        frame_kind_pay.setVisibility(View.GONE);
                        break;

                    case 2:
                        frame_kind_pay.setVisibility(View.GONE);
                        break;
                    case 3:
                        frame_kind_pay.setVisibility(View.GONE);
                        break;
                    case 4:
                        frame_kind_pay.setVisibility(View.GONE);
                        break;
                }
                break;

            case 3:
                // The course branch mirrors type 1 but uses the course fields for the count,
                // company and begin time.
                shareTitle = bean.getJson().getTitle() + "|" + bean.getJson().getEnlistedUserCount() + "人已报名|" + bean.getJson().getSponsorManagerCompany();
                shareUrl = "http://api.sample.example//mobile/offlineLessonshare.html?id=" + activity_id + "&userId=" + Constants.USER_ID;
                shareImage = "http://api.sample.example/images/" + bean.getJson().getCoverImage();
                shareUrlTitle = "【" + UserMode.getInstance().getUser().getName() + "】" + "在SampleHub上参加了【" + bean.getJson().getTitle() + "】，速来围观";
                shareUrlContent = "【" + bean.getJson().getTitle() + "】|【" + bean.getJson().getSponsorManagerCompany() + "】";
                try {
                    shareContent = "";
                    if (bean.getJson().getCityList() != null && !bean.getJson().getCityList().isEmpty()) {
                        shareContent = bean.getJson().getCityList().get(0).getProvince() + "·" + bean.getJson().getCityList().get(0).getCity() + "|";
                    }
                    shareContent = shareContent + df1.format(df.parse(bean.getJson().getCourseBeginTime())) + "|";
                    shareContent = shareContent + bean.getJson().getGeneralAddress();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                payMoney = Double.valueOf(bean.getJson().getDiscountedPrice()).intValue();
                mDiscountPrice.setText("￥" + Double.valueOf(bean.getJson().getDiscountedPrice()).intValue());
                text_detail_price.setText("￥" + Double.valueOf(bean.getJson().getOriginalPrice()).intValue());
                // The same discount formula as type 1, for example 50 / 100 × 10 gives "5.0折".
                mDiscountNum.setText(bean.getJson().getOriginalPrice() == 0 ? "" : new DecimalFormat(".0").format(bean.getJson().getDiscountedPrice() / bean.getJson().getOriginalPrice() * 10) + "折");
                text_detail_price.setPaintFlags(text_detail_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                linear_price.setVisibility(View.VISIBLE);
                activity_pay_tag = bean.getJson().getPhase();
                // Courses handle phases 0 to 4. Phase 0 goes through priceFree, and any other
                // phase leaves the bars as they were.
                switch (activity_pay_tag) {
                    case 0:
                        priceFree(bean.getJson().getDiscountedPrice());
                        break;

                    case 1:
                        mCourseNopay.setVisibility(View.GONE);
                        mCousrsePay.setVisibility(View.VISIBLE);
                        ll_coures_back_pay.setVisibility(View.GONE);
                        break;

                    case 2:
                        mCousrsePay.setVisibility(View.GONE);
                        mCourseNopay.setVisibility(View.VISIBLE);
                        ll_coures_back_pay.setVisibility(View.GONE);
                        if (Integer.valueOf(payMoney).intValue() == 0) {
                            mDiscountNum.setVisibility(View.INVISIBLE);
                            text_detail_price.setVisibility(View.INVISIBLE);
                            mDiscountPrice.setText("免费");
                        }
                        course_pay_tv.setBackgroundColor(getResources().getColor(R.color.text_no_pay));
                        course_pay_tv.setText("报名已截止");
                        course_pay_tv.setOnClickListener(null);//去掉点击事件
                        break;
                    case 3:
                        mCousrsePay.setVisibility(View.GONE);
                        mCourseNopay.setVisibility(View.VISIBLE);
                        ll_coures_back_pay.setVisibility(View.GONE);
                        if (Integer.valueOf(payMoney).intValue() == 0) {
                            mDiscountNum.setVisibility(View.INVISIBLE);
                            text_detail_price.setVisibility(View.INVISIBLE);
                            mDiscountPrice.setText("免费");
                        }
                        course_pay_tv.setBackgroundColor(getResources().getColor(R.color.text_no_pay));
                        course_pay_tv.setText("报名已截止");
                        course_pay_tv.setOnClickListener(null);//去掉点击事件
                        break;

                    case 4:
                        // As for type 1, storing phase 4 makes backMoney open the cancel-detail
                        // page.
                        backTag = (bean.getJson().getPhase());
                        mCourseNopay.setVisibility(View.GONE);
                        mCousrsePay.setVisibility(View.GONE);
                        ll_coures_back_pay.setVisibility(View.VISIBLE);
                        break;
                }
                break;

        }

    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id. Refund taps go through backMoney, and the sign-up tap depends on
        // the type.
        switch (v.getId()) {
            case R.id.image_toolsbar_back:
                finish();
                break;
            case R.id.image_toolsbar_more:
                moreDialog();
                break;
            case R.id.course_pay_tv:
                // Each type checks capacity before it acts. Types 1 and 3 go to payment with the
                // truncated price, and type 2 sends the sign-up request directly.
                switch (activity_type) {
                    case 1: //点击报名时候 判断能不能报名
                        // Sign-up is allowed only while the maximum is strictly greater than the
                        // current count. For example a maximum of 50 with 50 signed up shows the
                        // full toast.
                        if (featuredeatil.getJson().getMaxCount() > featuredeatil.getJson().getCount()) {
                            PayActivity.start(FeaturedOrSpheresActivityDetailActivity.this, 1, activity_id, Double.valueOf(featuredeatil.getJson().getDiscountedPrice()).intValue());
                        } else {
                            DvToastUtil.showToast(this, "活动报名人数已经满了，谢谢你的厚爱!");
                        }
                        break;
                    case 2:

                        // A group activity can be joined only when the user's group status is 1,
                        // and only then is capacity checked.
                        if (spheresDetailBean.getJson().getGroupUserStatus() == 1) {
                            // On success the enlist reply posts to the bus, which refetches the
                            // detail and redraws the bar.
                            if (spheresDetailBean.getJson().getMaxCount() > spheresDetailBean.getJson().getEnlistCount()) {
                                requestData(GROUP_ACTIVITY_ENLIST);//圈层活动报名
                            } else {
                                DvToastUtil.showToast(this, "该活动报名人数已经满了，谢谢你的厚爱!");
                            }

                        } else {
                            Utils.showToast("对不起，你没有加入该圈层，不能报名");
                        }


                        break;

                    case 3:
                        // Course capacity compares the upper limit with the enlisted count, using
                        // the same strict greater-than rule.
                        if (bean.getJson().getNumbersToplimit() > bean.getJson().getEnlistedUserCount()) {
                            PayActivity.start(FeaturedOrSpheresActivityDetailActivity.this, 3, activity_id, Double.valueOf(bean.getJson().getDiscountedPrice()).intValue());
                        } else {
                            DvToastUtil.showToast(this, "课程报名人数已经满了，谢谢你的厚爱!");
                        }
                        break;
                }
                break;
            case R.id.text_detail_elect:
                // The electronic ticket page receives both the id and the type.
                CheckElecTicketActivity.start(this, activity_id, activity_type);
                break;

            case R.id.text_enter_group://进入活动圈层
                // Types 1 and 3 open the group chat. They build the message header from the
                // current user and the bean's group avatar, name and id. Type 2 has no branch, so
                // the tap does nothing there.
                switch (activity_type) {
                    case 1:
                        MessageExp messageExp = new MessageExp(UserMode.getInstance().getUser().getAvatar(), UserMode.getInstance().getUser().getName(), UserMode.getInstance().getUser().getId() + "", featuredeatil.getJson().getGroupAvatar(), featuredeatil.getJson().getGroupName(), featuredeatil.getJson().getGroupId() + "");
                        ChatMainActivity.start(FeaturedOrSpheresActivityDetailActivity.this, messageExp, 2, featuredeatil.getJson().getGroupEmgId());
                        break;
                    case 3:

                        MessageExp message = new MessageExp(UserMode.getInstance().getUser().getAvatar(), UserMode.getInstance().getUser().getName(), UserMode.getInstance().getUser().getId() + "", bean.getJson().getGroupAvatar(), bean.getJson().getGroupName(), bean.getJson().getGroupId() + "");
                        ChatMainActivity.start(FeaturedOrSpheresActivityDetailActivity.this, message, 2, bean.getJson().getGroupEmgid());
                        break;
                }

                break;

            case R.id.ll_coures_back_pay:

                // Both refund controls act only for types 1 and 3 and pass the current backTag to
                // backMoney.
                switch (activity_type) {
                    case 1:
                        backMoney(backTag);
                        break;
                    case 3:
                        backMoney(backTag);
                        break;
                }
                break;
            case R.id.text_back_pay:

                switch (activity_type) {
                    case 1:
                        backMoney(backTag);
                        break;
                    case 3:
                        backMoney(backTag);
                        break;
                }

                break;
            default:
                break;
        }
    }

    /**
     * 更多弹出框
     */
    private void moreDialog() {
        // Builds the "more" action sheet on every tap from the current phase, type and creator.
        // The items therefore reflect the most recently loaded data.
        DvActionSheet moresheet = new DvActionSheet(this).builder();

        // Phase 1 can add a cancel item. Any other phase, including the initial -11 before data
        // arrives, offers only share.
        if (activity_pay_tag == 1) {
            // For a group activity the cancel item is offered only to someone who is not the
            // creator. Creators get the edit and delete items added further down.
            if (activity_type == 2) {
                moresheet.addSheetItem("分享", DvActionSheet.SheetItemColor.BLACK_SHALLOW, new DvActionSheet.OnSheetItemClickListener() {

                    @Override
                    public void onClick(int which) {   // 分享
                        showShare(image_toolsbar_more, shareImage, shareTitle, shareContent, shareUrl);
                    }
                });
                if (spheresDetailBean.getJson().getUserId() != UserMode.getInstance().getUser().getId()) {
                    moresheet.addSheetItem("取消报名", DvActionSheet.SheetItemColor.Red, new DvActionSheet.OnSheetItemClickListener() {

                        @Override
                        public void onClick(int which) {
                            // Cancelling asks for confirmation first. Only the confirm button
                            // sends GROUP_ACTIVITY_DISENLIST, and the other button just closes the
                            // dialog.
                            final DvAlterDialog dialog = DvDialog.UIAlter(FeaturedOrSpheresActivityDetailActivity.this, "确定取消报名该活动吗？", "取消报名", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestData(GROUP_ACTIVITY_DISENLIST);
                                }
                            }, "再看看", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            dialog.setNegButtonTextColor(getResources().getColor(R.color.btn_welcome_color));
                            dialog.setPosButtonTextColor(getResources().getColor(R.color.btn_welcome_color));

                            dialog.setNegButtonTextSize(18);
                            dialog.setPosButtonTextSize(18);

                            dialog.setMsgMinHight(ViewUtils.dip2px(FeaturedOrSpheresActivityDetailActivity.this, 40));
                            dialog.show();
                        }
                    });

                }
            } else {
                // For types 1 and 3, cancel is offered only if the current time is not after the
                // begin time.
                moresheet.addSheetItem("分享", DvActionSheet.SheetItemColor.BLACK_SHALLOW, new DvActionSheet.OnSheetItemClickListener() {

                    @Override
                    public void onClick(int which) {   // 分享
                        showShare(image_toolsbar_more, shareImage, shareTitle, shareContent, shareUrl);
                    }
                });
                // time stays null for any type other than 1 or 3. compare_date then catches the
                // parse failure and returns 0, so the cancel item is added.
                String time = null;
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The current time is formatted with seconds, and compare_date parses only up to
                // the minutes.
                String nowTime = df.format(new Date());// new Date()为获取当前系统时间
                if (activity_type == 1) {
                    time = featuredeatil.getJson().getBeginTime();
                } else if (activity_type == 3) {
                    time = bean.getJson().getCourseBeginTime();
                }

                // compare_date returns 1 only when now is later. Equal minutes, an earlier time or
                // an unparsable time all keep the cancel item.
                if (compare_date(nowTime, time) != 1) {   // 开始前才能取消报名
                    moresheet.addSheetItem("取消报名", DvActionSheet.SheetItemColor.Red, new DvActionSheet.OnSheetItemClickListener() {

                        @Override
                        public void onClick(int which) {
                            backMoney(backTag);
                        }
                    });
                }

            }
        } else {
            // Every phase other than 1 offers only sharing before the creator check below.
            moresheet.addSheetItem("分享", DvActionSheet.SheetItemColor.BLACK_SHALLOW, new DvActionSheet.OnSheetItemClickListener() {

                @Override
                public void onClick(int which) {   // 分享
                    showShare(image_toolsbar_more, shareImage, shareTitle, shareContent, shareUrl);
                }
            });

        }

        // Only group activities fill spheresDetailBean, so the edit and delete items appear only
        // for type 2, and only when the logged-in user id equals the creator id.
        if (spheresDetailBean != null) {
            final SpheresDetailBean.JsonBean detailBean = spheresDetailBean.getJson();
            // Editing passes the group id, the chat id, a message header and the whole detail bean
            // to the edit screen.
            if (UserMode.getInstance().getUser().getId() == detailBean.getUserId()) {
                moresheet.addSheetItem("修改活动", DvActionSheet.SheetItemColor.BLACK_SHALLOW, new DvActionSheet.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        //修改活动
                        MessageExp messageExp = new MessageExp(UserMode.getInstance().getUser().getAvatar(), UserMode.getInstance().getUser().getName(), UserMode.getInstance().getUser().getId() + "", detailBean.getGroupAvatar(), detailBean.getGroupName(), detailBean.getGroupId() + "");
                        CreateOrModifyGroupActiveActivity.start(FeaturedOrSpheresActivityDetailActivity.this, detailBean.getGroupId(), detailBean.getGroupEmgId(), messageExp, detailBean);
                    }
                });
                // Deleting sends the activity id to the delete endpoint and shows the progress bar
                // until the reply or failure hides it.
                moresheet.addSheetItem("删除活动", DvActionSheet.SheetItemColor.Red, new DvActionSheet.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        RequestParams params = new RequestParams();
                        params.put("id", detailBean.getId());
                        showProgressBar();
                        // This request uses its own listener instead of onDone, so its reply never
                        // passes through the tag switch.
                        HttpProcess.doPost("", Constants.getUrl("group/activity/del"), params, new HttpListener<JSONObject>() {
                            @Override
                            public void onDone(Request<?> request, Map<String, String> trace, JSONObject response, DataType type) {
                                hiddenProgressBar();
                                // A verified reply closes this screen. Both an unverified reply
                                // and a network failure show the same failure toast.
                                if (HttpUtil.httpDataVerify(response)) {
                                    try {
                                        Utils.showToast("删除活动成功");
                                        FeaturedOrSpheresActivityDetailActivity.this.finish();
                                    } catch (Exception e) {

                                    }
                                } else {
                                    DvToastUtil.showToast(FeaturedOrSpheresActivityDetailActivity.this, "删除活动失败");
                                }
                            }

                            @Override
                            public void onRequestFailed(Request<?> request, HttpException ex) {
                                hiddenProgressBar();
                                DvToastUtil.showToast(FeaturedOrSpheresActivityDetailActivity.this, "删除活动失败");
                            }
                        });
                    }
                });
            }
        }
        moresheet.show();
    }

    /**
     * 退款操作
     *
     * @param tag 为 -2 时进入取消报名页面，否则进入取消报名详情页面
     */

    private void backMoney(int tag) {
        // backTag -2 means the refund bar was never set from phase 4. In that case the
        // cancel-registration page is opened with the type, id and payMoney. Otherwise the detail
        // page is opened, with a kind of 2 for courses and 1 for anything else.
        if (tag != -2) {
            int tg;
            if (activity_type == 3) {
                tg = 2;
            } else {
                tg = 1;
            }
            CancelRegistrationDetailActivity.start(this, tg, activity_id);
        } else {
            // payMoney here is the truncated discounted price from the most recent setFeaturedUI.
            CancelRegistrationActivity.start(FeaturedOrSpheresActivityDetailActivity.this, activity_type, activity_id, payMoney);
        }

    }

    /**
     * Created once from the shared share helper and reused for every later share tap.
     */
    private PopupWindow sharePop = null;

    /**
     * Loads the share payload into PublicShare, then toggles the popup: a tap while it is showing
     * dismisses it. While it is shown the window is dimmed to half alpha.
     */
    private void showShare(View view, String imageUrl, String title, String content, String url) {
        // The dismiss listener is attached once, when the popup is first created, and restores
        // full alpha however the popup is closed.
        if (sharePop == null) {
            sharePop = publicShare.getPopWindow();
            sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Utils.backgroundAlpha(FeaturedOrSpheresActivityDetailActivity.this, 1f);
                }
            });
        }
        // The data is set before showing, so the popup always shares the latest static share
        // fields.
        PublicShare.shareData(imageUrl, title, content, url);
        // When the popup is already showing, this call only dismisses it. The listener then
        // restores the alpha.
        if (sharePop.isShowing()) {
            sharePop.dismiss();
        } else {
            sharePop.showAtLocation(view, Gravity.CENTER, 0, 0);
            // Dims the activity window to 0.5 while the popup is visible.
            Utils.backgroundAlpha(this, 0.5f);
        }

    }

    /**
     * Restores the window to full opacity.
     */
    @Override
    public void onDismiss() {
        Utils.backgroundAlpha(this, 1.0f);
    }

    /**
     * 比较时间的大小 return 1 DATE1 > DATE2 -1 DATE1 < DATE2 0 DATE1 = DATE2
     *
     * @param DATE1
     * @param DATE2
     * @return
     */

    public int compare_date(String DATE1, String DATE2) {
        // The pattern stops at the minutes, so parsing ignores any seconds after it. For example
        // two times in the same minute compare as equal and give 0.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            // Compares the millisecond values, for example 10:05 against 10:00 gives 1.
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            // A null or unparsable argument lands here. The method then falls through to return 0,
            // the same result as equal times.
            exception.printStackTrace();
        }
        return 0;
    }

}
