/*
 * Shows the detail screen for either a course or an activity and switches its bottom bar between
 * enroll, enrolled and refund states. onCreate reads the launch type and id, wires click handlers,
 * subscribes to the REFRESH_PAGE bus, then issues the course GET or the activity POST. Each
 * successful response fills the price bar, maps the server phase plus the launch type to a state
 * code in courseOrActivityIsPay, and calls initView, which puts two fragments in place and lets
 * the DragLayout feed the second one when the user drags to it. onClick reads the same state code
 * and the loaded bean to choose menus, refund screens, ticket screens and group chat. The type,
 * id, state code and share fields are static, so every instance of the class shares them.
 */
package com.bratavia.ui.find.courseAndActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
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
import com.bratavia.entity.im.MessageExp;
import com.bratavia.injector.module.UserMode;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.common.PublicShare;
import com.bratavia.ui.field.ChatMainActivity;
import com.bratavia.ui.find.fragment.ActivityDetailTwoFragment;
import com.bratavia.ui.find.fragment.CourseDetailTwoFragment;
import com.bratavia.ui.find.fragment.CourseOrActivityDetailOneFragment;
import com.bratavia.utils.Utils;
import com.bratavia.widgets.DragLayout;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvToastUtil;
import com.dv.Widgets.DvActionSheet;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Screen that hosts both detail pages; the launch type (1–4) and the phase returned by the server
 * decide which fragments and which bottom-bar panel appear.
 */
@Deprecated
public class CourseOrActivityDetailActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * Original price, drawn struck through beside the discounted price in mDiscountPrice.
     */
    @Bind(R.id.text_detail_price)
    TextView text_detail_price;
    @Bind(R.id.image_toolsbar_back)
    ImageView image_toolsbar_back;
    @Bind(R.id.text_toolsbar_title)
    TextView mToolBarTitle;
    @Bind(R.id.image_toolsbar_more)
    ImageView image_toolsbar_more;
    @Bind(R.id.draglayout)
    DragLayout draglayout;
    /**
     * Enroll button; its label, colour and click listener are reset by each phase branch of the
     * two loaders.
     */
    @Bind(R.id.course_pay_tv)
    TextView course_pay_tv;
    @Bind(R.id.text_discount_price)
    TextView mDiscountPrice;
    @Bind(R.id.text_discount_num)
    TextView mDiscountNum;
    @Bind(R.id.text_detail_elect)
    TextView mSeeElect;
    @Bind(R.id.text_enter_group)
    TextView mEnterGroup;
    /**
     * One of three bottom panels; for every phase the loaders handle, exactly one of mCourseNopay,
     * mCousrsePay and ll_coures_back_pay is left visible.
     */
    @Bind(R.id.ll_coures_nopay)
    LinearLayout mCourseNopay;
    @Bind(R.id.ll_coures_pay)
    LinearLayout mCousrsePay;
    @Bind(R.id.ll_coures_back_pay)
    LinearLayout ll_coures_back_pay;
    /**
     * Provides the share popup used by showShare; obtained in onCreate.
     */
    private PublicShare publicShare;
    private CourseOrActivityDetailOneFragment oneFragment;
    private CourseDetailTwoFragment mCourseTwoFragment;
    /**
     * Passed as the request tag of the activity POST in getActivityDetail.
     */
    private static final String COURSE_LIST = "course_list";
    /**
     * Declared static, so this and the following values belong to the class and not to one screen;
     * a second instance's onCreate or load overwrites them for any instance still open.
     */
    private static int courseOrActivity;//上级页面传递过来的判断
    /**
     * State code built by the loaders: 11–14 for courses and 15–18 for activities, where odd means
     * enrolled and even means not enrolled; it stays 0 until a load sets it, and onClick treats 0
     * as not enrolled.
     */
    private static int courseOrActivityIsPay;//课程或活动状态判断
    private static boolean is_pay = false;//课程是否付费
    private static int id;
    private static int introductionId = 0;
    private static String shareTitle = null;
    private static String shareImage = null;
    private static String shareContent = null;
    private static String shareUrl = null;
    /**
     * Course response; null until getCoursesDetail succeeds, which is why the enroll click checks
     * it first.
     */
    private CourseActivityDetailBean bean;
    private ActivityDetailTwoFragment mActivityTwoFragment;
    /**
     * Activity response; null until getActivityDetail succeeds.
     */
    ActivityDeatilBean deatilBean;
    /**
     * Kept so onDestroy can unregister the same observable that refreshPage registered.
     */
    private Observable<String> observable = null;

    /***
     * 启动方法 courseOrActivityOrPay 为 1、2 时是课程，3、4 时是活动
     */
    public static void start(Context context, int courseOrActivityOrPay, int id) {
        Intent starter = new Intent(context, CourseOrActivityDetailActivity.class);
        starter.putExtra("courseOrActivityOrPay", courseOrActivityOrPay);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters with the exact observable returned by register in refreshPage, so that
        // reference must not be replaced elsewhere.
        RxBus.get().unregister("REFRESH_PAGE", observable);
    }

    /**
     * Listens on the REFRESH_PAGE channel and reloads on "pay_success"; any other string is
     * ignored. The reload reruns the whole load path, including initView, so both fragments are
     * replaced with fresh ones.
     */
    private void refreshPage() {
        observable = RxBus.get().register("REFRESH_PAGE");
        observable
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        switch (s) {
                            case "pay_success":
                                // Same split as onCreate: type 3 and above reloads the activity,
                                // anything lower reloads the course.
                                if (courseOrActivity >= 3) {
                                    getActivityDetail();
                                } else {
                                    getCoursesDetail();
                                }

                                break;
                        }
                    }
                });
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before any @Bind field is touched, such as the title below and the
        // listeners in setOnclick.
        ButterKnife.bind(this);
        hideActionBar();
        // Default 3 means an intent without this extra is treated as an activity.
        courseOrActivity = getIntent().getIntExtra("courseOrActivityOrPay", 3);
        publicShare = PublicShare.getInstance(this);
        // Only 1–4 set a title; any other value leaves the title text as the layout defines it.
        switch (courseOrActivity) {
            case 1:
                mToolBarTitle.setText("课程详情");
                break;
            case 2:
                mToolBarTitle.setText("课程详情");
                break;
            case 3:
                mToolBarTitle.setText("活动详情");
                break;
            case 4:
                mToolBarTitle.setText("活动详情");
                break;
        }
        // Default id 1 when the extra is missing; the id is put into both request URLs and every
        // fragment bundle.
        id = getIntent().getIntExtra("id", 1);
        // setOnclick reads courseOrActivity for the group label, so it has to run after the type
        // is read.
        setOnclick();
        // Subscribes before the first request, so a payment result sent later reloads the page.
        refreshPage();

        // Any type below 3, including 0 or a negative value, takes the course path.
        if (courseOrActivity >= 3) {
            getActivityDetail();
        } else {
            getCoursesDetail();
        }

    }

    /**
     * Builds the two detail pages for the current state code. Codes 11–14 are set only by the
     * course loader right after bean is assigned, and 15–18 only by the activity loader right
     * after deatilBean is assigned, so the matching bean is filled when its case runs. Each case
     * gives the first fragment the id and an isCourse flag and the second fragment isPay, id and
     * the introduction id (activities also get feesID).
     */
    private void initView() {
        // Stays null when the state code is not 11–18, and that null is what setNextPageListener
        // receives.
        DragLayout.ShowNextPageNotifier nextIntf = null;
        switch (courseOrActivityIsPay) {
            case 11://课程已报名
                oneFragment = new CourseOrActivityDetailOneFragment();
                mCourseTwoFragment = new CourseDetailTwoFragment();
                // 传递数据
                Bundle introductionID = new Bundle();
                introductionID.putInt("id", id);
                introductionID.putBoolean("isCourse", true);
                oneFragment.setArguments(introductionID);
                // 传递数据
                Bundle courseID = new Bundle();
                courseID.putBoolean("isPay", true);
                courseID.putInt("id", id);
                courseID.putInt("introductionID", bean.getJson().getIntroductionId());
                mCourseTwoFragment.setArguments(courseID);
                //这是进行fragment 的更新
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.first, oneFragment)
                        .replace(R.id.second, mCourseTwoFragment)
                        .commitAllowingStateLoss();
                // The second page is filled lazily: only when the user drags to the next page does
                // it get the introduction id.
                nextIntf = new DragLayout.ShowNextPageNotifier() {
                    @Override
                    public void onDragNext() {
                        mCourseTwoFragment.initView(bean.getJson().getIntroductionId());
                    }
                };
                break;
            case 12://课程未报名
                // Same as the enrolled course case except isPay is false.
                oneFragment = new CourseOrActivityDetailOneFragment();
                mCourseTwoFragment = new CourseDetailTwoFragment();
                // 传递数据
                Bundle nIntroductionID = new Bundle();
                nIntroductionID.putInt("id", id);
                nIntroductionID.putBoolean("isCourse", true);
                oneFragment.setArguments(nIntroductionID);
                // 传递数据
                Bundle nCourseID = new Bundle();
                nCourseID.putBoolean("isPay", false);
                nCourseID.putInt("id", id);
                nCourseID.putInt("introductionID", bean.getJson().getIntroductionId());
                mCourseTwoFragment.setArguments(nCourseID);
                //这是进行fragment 的更新
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.first, oneFragment)
                        .replace(R.id.second, mCourseTwoFragment)
                        .commitAllowingStateLoss();
                nextIntf = new DragLayout.ShowNextPageNotifier() {
                    @Override
                    public void onDragNext() {
                        mCourseTwoFragment.initView(bean.getJson().getIntroductionId());
                    }
                };
                break;
            case 13://课程已报名
                // Launch type 2, enrolled; built the same way as code 11.
                oneFragment = new CourseOrActivityDetailOneFragment();
                mCourseTwoFragment = new CourseDetailTwoFragment();
                // 传递数据
                Bundle nCoursepay = new Bundle();
                nCoursepay.putInt("id", id);
                nCoursepay.putBoolean("isCourse", true);
                oneFragment.setArguments(nCoursepay);
                // 传递数据
                Bundle nCoursetwopay = new Bundle();
                nCoursetwopay.putBoolean("isPay", true);
                nCoursetwopay.putInt("id", id);
                nCoursetwopay.putInt("introductionID", bean.getJson().getIntroductionId());
                mCourseTwoFragment.setArguments(nCoursetwopay);
                //这是进行fragment 的更新
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.first, oneFragment)
                        .replace(R.id.second, mCourseTwoFragment)
                        .commitAllowingStateLoss();
                nextIntf = new DragLayout.ShowNextPageNotifier() {
                    @Override
                    public void onDragNext() {
                        mCourseTwoFragment.initView(bean.getJson().getIntroductionId());
                    }
                };
                break;
            case 14://课程未报名
                // Launch type 2, not enrolled; built the same way as code 12.
                oneFragment = new CourseOrActivityDetailOneFragment();
                mCourseTwoFragment = new CourseDetailTwoFragment();
                // 传递数据
                Bundle nCourseNopay = new Bundle();
                nCourseNopay.putInt("id", id);
                nCourseNopay.putBoolean("isCourse", true);
                oneFragment.setArguments(nCourseNopay);
                // 传递数据
                Bundle nCoursetwoNopay = new Bundle();
                nCoursetwoNopay.putBoolean("isPay", false);
                nCoursetwoNopay.putInt("id", id);
                nCoursetwoNopay.putInt("introductionID", bean.getJson().getIntroductionId());
                mCourseTwoFragment.setArguments(nCoursetwoNopay);
                //这是进行fragment 的更新
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.first, oneFragment)
                        .replace(R.id.second, mCourseTwoFragment)
                        .commitAllowingStateLoss();
                nextIntf = new DragLayout.ShowNextPageNotifier() {
                    @Override
                    public void onDragNext() {
                        mCourseTwoFragment.initView(bean.getJson().getIntroductionId());
                    }
                };
                break;
            case 15://活动已报名
                // Activity pages also carry the fees id, and the drag callback passes introduction
                // id, fees id and the screen id together.
                oneFragment = new CourseOrActivityDetailOneFragment();
                mActivityTwoFragment = new ActivityDetailTwoFragment();
                // 传递数据
                Bundle fActivityPay = new Bundle();
                fActivityPay.putInt("id", id);
                fActivityPay.putBoolean("isCourse", false);
                oneFragment.setArguments(fActivityPay);
                // 传递数据
                Bundle fActivitytwoPay = new Bundle();
                fActivitytwoPay.putBoolean("isPay", true);
                fActivitytwoPay.putInt("id", id);
                fActivitytwoPay.putInt("introductionID", deatilBean.getJson().getIntroductionId());
                fActivitytwoPay.putInt("feesID", deatilBean.getJson().getFeesId());
                mActivityTwoFragment.setArguments(fActivitytwoPay);
                //这是进行fragment 的更新
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.first, oneFragment)
                        .replace(R.id.second, mActivityTwoFragment)
                        .commitAllowingStateLoss();
                nextIntf = new DragLayout.ShowNextPageNotifier() {
                    @Override
                    public void onDragNext() {
                        mActivityTwoFragment.initView(deatilBean.getJson().getIntroductionId(),
                                deatilBean.getJson().getFeesId(), id);
                    }
                };
                break;
            case 16://活动未报名
                // Same as code 15 but with isPay false.
                oneFragment = new CourseOrActivityDetailOneFragment();
                mActivityTwoFragment = new ActivityDetailTwoFragment();
                // 传递数据
                Bundle fActivitynoPay = new Bundle();
                fActivitynoPay.putInt("id", id);
                fActivitynoPay.putBoolean("isCourse", false);
                oneFragment.setArguments(fActivitynoPay);
                // 传递数据
                Bundle fActivitytwoNoPay = new Bundle();
                fActivitytwoNoPay.putBoolean("isPay", false);
                fActivitytwoNoPay.putInt("id", id);
                fActivitytwoNoPay.putInt("introductionID", deatilBean.getJson().getIntroductionId());
                fActivitytwoNoPay.putInt("feesID", deatilBean.getJson().getFeesId());
                mActivityTwoFragment.setArguments(fActivitytwoNoPay);
                //这是进行fragment 的更新
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.first, oneFragment)
                        .replace(R.id.second, mActivityTwoFragment)
                        .commitAllowingStateLoss();
                nextIntf = new DragLayout.ShowNextPageNotifier() {
                    @Override
                    public void onDragNext() {
                        mActivityTwoFragment.initView(deatilBean.getJson().getIntroductionId(),
                                deatilBean.getJson().getFeesId(), id);
                    }
                };
                break;
            case 17://活动已报名
                oneFragment = new CourseOrActivityDetailOneFragment();
                mActivityTwoFragment = new ActivityDetailTwoFragment();
                // 传递数据
                Bundle nActivityPay = new Bundle();
                nActivityPay.putInt("id", id);
                nActivityPay.putBoolean("isCourse", false);
                // The first bundle is set on the second fragment too, then replaced by
                // nActvitiytwoPay below, which is the bundle it holds when committed.
                mActivityTwoFragment.setArguments(nActivityPay);
                oneFragment.setArguments(nActivityPay);
                // 传递数据
                Bundle nActvitiytwoPay = new Bundle();
                nActvitiytwoPay.putBoolean("isPay", true);
                nActvitiytwoPay.putInt("id", id);
                nActvitiytwoPay.putInt("introductionID", deatilBean.getJson().getIntroductionId());
                nActvitiytwoPay.putInt("feesID", deatilBean.getJson().getFeesId());
                mActivityTwoFragment.setArguments(nActvitiytwoPay);
                //这是进行fragment 的更新
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.first, oneFragment)
                        .replace(R.id.second, mActivityTwoFragment)
                        .commitAllowingStateLoss();
                nextIntf = new DragLayout.ShowNextPageNotifier() {
                    @Override
                    public void onDragNext() {
                        mActivityTwoFragment.initView(deatilBean.getJson().getIntroductionId(),
                                deatilBean.getJson().getFeesId(), id);
                    }
                };
                break;
            case 18://活动未报名
                // Launch type 4, not enrolled; built like code 16.
                oneFragment = new CourseOrActivityDetailOneFragment();
                mActivityTwoFragment = new ActivityDetailTwoFragment();
                // 传递数据
                Bundle nActivitynoPay = new Bundle();
                nActivitynoPay.putInt("id", id);
                nActivitynoPay.putBoolean("isCourse", false);
                oneFragment.setArguments(nActivitynoPay);
                // 传递数据
                Bundle nActivitynotwoPay = new Bundle();
                nActivitynotwoPay.putBoolean("isPay", false);
                nActivitynotwoPay.putInt("id", id);
                nActivitynotwoPay.putInt("introductionID", deatilBean.getJson().getIntroductionId());
                nActivitynotwoPay.putInt("feesID", deatilBean.getJson().getFeesId());
                mActivityTwoFragment.setArguments(nActivitynotwoPay);
                //这是进行fragment 的更新
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.first, oneFragment)
                        .replace(R.id.second, mActivityTwoFragment)
                        .commitAllowingStateLoss();
                nextIntf = new DragLayout.ShowNextPageNotifier() {
                    @Override
                    public void onDragNext() {
                        mActivityTwoFragment.initView(deatilBean.getJson().getIntroductionId(),
                                deatilBean.getJson().getFeesId(), id);
                    }
                };
                break;

        }
        // Hands the drag callback to the layout; with an unmatched state code this is null.
        draglayout.setNextPageListener(nextIntf);
        // OR-ing the flag keeps the existing paint flags and is harmless when the strike-through
        // is already set by the loader.
        text_detail_price.setPaintFlags(text_detail_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Routes every tappable control to onClick and labels the group button by type, activity group
     * for 3 and above, course group otherwise.
     */
    private void setOnclick() {
        image_toolsbar_back.setOnClickListener(this);
        image_toolsbar_more.setOnClickListener(this);
        course_pay_tv.setOnClickListener(this);
        mCousrsePay.setOnClickListener(this);
        mCourseNopay.setOnClickListener(this);
        mSeeElect.setOnClickListener(this);
        if (courseOrActivity >= 3) {
            mEnterGroup.setText("进入活动小组");
        } else {
            mEnterGroup.setText("进入课程小组");
        }
        mEnterGroup.setOnClickListener(this);
        ll_coures_back_pay.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_course;
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id; all branches that need data read either deatilBean or bean
        // according to the launch type.
        switch (v.getId()) {
            case R.id.image_toolsbar_back:
                finish();
                break;
            case R.id.image_toolsbar_more:
                // Parity of the state code decides the menu. For example 12 or 16 gives 0 and
                // shows only the share item, 13 or 17 gives 1 and adds a refund item; 0 before any
                // load also counts as not enrolled.
                if (courseOrActivityIsPay % 2 == 0) {//未报名状态
                    DvActionSheet mShare = new DvActionSheet(this).builder()
                            .addSheetItem("分享", DvActionSheet.SheetItemColor.BLACK_SHALLOW,
                                    new DvActionSheet.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                        }
                                    });
                    mShare.show();
                } else {//已报名状态
                    DvActionSheet sheetWindow = new DvActionSheet(this).builder()
                            .addSheetItem("分享", DvActionSheet.SheetItemColor.BLACK_SHALLOW,
                                    new DvActionSheet.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {

                                        }
                                    })
                            .addSheetItem("退款", DvActionSheet.SheetItemColor.Red,
                                    new DvActionSheet.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            // Uses backTag, so the refund target depends on
                                            // whether the last load reported phase 4.
                                            backMoney(backTag);
                                        }
                                    });
                    sheetWindow.show();
                }

                break;
            case R.id.course_pay_tv:
                // Picks the bean matching the type and ignores the tap until that response has
                // arrived.
                if (courseOrActivity >= 3 ? deatilBean == null : bean == null) {
                    break;
                }
                if (courseOrActivity >= 3) {
                    // Full when the limit is at or below the current count; for example a maximum
                    // of 30 with 30 enrolled shows the toast. When places remain, this branch ends
                    // without further action.
                    if (deatilBean.getJson().getMaxCount() <= deatilBean.getJson().getCount()) {
                        DvToastUtil.showToast(this, "活动报名人数已经满了，谢谢你的厚爱!");
                    }
                } else {
                    // Courses use the top limit and enlisted user count instead of max count and
                    // count.
                    if (bean.getJson().getNumbersToplimit() <= bean.getJson().getEnlistedUserCount()) {
                        DvToastUtil.showToast(this, "课程报名人数已经满了，谢谢你的厚爱!");
                    }
                }
                break;
            case R.id.text_detail_elect:
                // 点击查看电子券界面
                if (courseOrActivity >= 3) {
                    // The ticket screen takes code 1 for activities and 3 for courses, the same
                    // codes backMoney gives CancelRegistrationActivity.
                    CheckElecTicketActivity.start(this, id, 1);
                } else {
                    CheckElecTicketActivity.start(this, id, 3);
                }
                break;
            case R.id.text_enter_group:
                if (courseOrActivity >= 3) {//进入活动小组
                    // Builds the chat header from the current user's avatar, name and id plus the
                    // group's cover, title and id; numeric ids become strings by concatenation
                    // with "".
                    MessageExp messageExp = new MessageExp(
                            UserMode.getInstance().getUser().getAvatar(),
                            UserMode.getInstance().getUser().getName(),
                            UserMode.getInstance().getUser().getId() + "",
                            deatilBean.getJson().getCoverImage(),
                            deatilBean.getJson().getTitle(),
                            deatilBean.getJson().getGroupId() + "");
                    // Opens the chat with mode 2 and the group's messaging id from the activity
                    // response.
                    ChatMainActivity.start(CourseOrActivityDetailActivity.this, messageExp, 2, deatilBean.getJson().getGroupEmgId());
                } else {//进入课程小组
                    MessageExp messageExp = new MessageExp(
                            UserMode.getInstance().getUser().getAvatar(),
                            UserMode.getInstance().getUser().getName(),
                            UserMode.getInstance().getUser().getId() + "",
                            bean.getJson().getCoverImage(),
                            bean.getJson().getTitle(),
                            bean.getJson().getGroupId() + "");
                    // Course path reads the messaging id through getGroupEmgid.
                    ChatMainActivity.start(CourseOrActivityDetailActivity.this, messageExp, 2, bean.getJson().getGroupEmgid());
                }
                break;
            case R.id.ll_coures_back_pay:
                // Tap on the refund panel, which is only shown for phase 4.
                backMoney(backTag);
                break;
        }
    }

    /**
     * Chooses the refund screen from tagk: any value other than the -2 sentinel opens the
     * cancellation detail screen with type 1 for activities or 2 for courses; the sentinel opens
     * the cancellation form with code 1 or 3 and the discounted price.
     */
    private void backMoney(int tagk) {
        if (tagk != -2) {
            int type;
            if (courseOrActivity >= 3) {
                type = 1;
            } else {
                type = 2;
            }
            CancelRegistrationDetailActivity.start(this, type, id);
        } else {
            if (courseOrActivity >= 3) {
                // The cast truncates the price, so 99.9 is passed as 99.
                CancelRegistrationActivity.start(this, 1, id, (int) deatilBean.getJson().getDiscountedPrice());
            } else {
                CancelRegistrationActivity.start(this, 3, id, (int) bean.getJson().getDiscountedPrice());
            }
        }
    }

    /**
     * Starts at -2 and is replaced only by a load that reports phase 4; a later reload with
     * another phase does not reset it for this instance.
     */
    private int backTag = -2;


    /**
     * Loads the course by GET with the id in the query string, then in onDone fills prices and
     * share data, shows the panel for the phase, sets the state code and builds the pages.
     */
    private void getCoursesDetail() {
        RequestParams params = new RequestParams();
        String url = "http://api.app.example/app/offlineCourse/detail/info?id=" + id;
        HttpProcess.doGet(url, params, new HttpListener<JSONObject>() {
            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> headers, JSONObject result) {
                // Defers to the listener base class; all handling of the result happens in onDone.
                super.onRequestFinish(request, headers, result);
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                super.onRequestFailed(request, httpException);
            }

            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType) {
                super.onDone(request, headers, result, dataType);
                // On a failed check only the server message is shown; bean, the state code and the
                // pages keep their previous values and initView is not called.
                if (HttpUtil.httpDataVerify(result)) {
                    bean = DvGsonUtil.getInstance().getEntity(CourseActivityDetailBean.class, result.toString());
                    // Share title, link and image are taken from this response for the share
                    // popup.
                    shareTitle = bean.getJson().getTitle();//分享的标题
                    shareUrl = "http://api.app.example//mobile/offlineLessonshare.html?id=" + id + "&userId=" + Constants.USER_ID;//分享的网站
                    shareImage = "http://api.app.example/images/" + bean.getJson().getCoverImage();//分享的图片
                    // Double.valueOf(...).intValue() truncates, so a discounted price of 68.8
                    // shows as ￥68.
                    mDiscountPrice.setText("￥" + Double.valueOf(bean.getJson().getDiscountedPrice()).intValue());//折扣价
                    text_detail_price.setText("￥" + Double.valueOf(bean.getJson().getOriginalPrice()).intValue());//原价
                    // Discount in tenths: 68 over 98 times 10 is 6.938..., which the ".0" pattern
                    // rounds to "6.9折"; 80 over 100 gives "8.0折", and 5 over 100 gives ".5折"
                    // because the pattern has no required integer digit. An original price of 0
                    // shows nothing instead of dividing by zero.
                    mDiscountNum.setText(bean.getJson().getOriginalPrice() == 0 ? "" : new DecimalFormat(".0").format(
                            bean.getJson().getDiscountedPrice() / bean.getJson().getOriginalPrice() * 10) + "折");//计算折扣
                    text_detail_price.setPaintFlags(text_detail_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // Course phases: 0 and 2 open enrollment, 1 shows the enrolled panel, 3 shows
                    // enrollment closed, 4 shows the refund panel; other phases change no panel
                    // and leave the state code as it was.
                    switch (bean.getJson().getPhase()) {
                        case 0:
                            mCousrsePay.setVisibility(View.GONE);
                            mCourseNopay.setVisibility(View.VISIBLE);
                            ll_coures_back_pay.setVisibility(View.GONE);
                            course_pay_tv.setBackgroundColor(getResources().getColor(R.color.btn_normal_click));
                            course_pay_tv.setOnClickListener(CourseOrActivityDetailActivity.this);
                            course_pay_tv.setText("立即报名");
                            // Only launch types 1 and 2 set a code here; another type below 3
                            // keeps the previous code.
                            switch (courseOrActivity) {
                                case 1:
                                    courseOrActivityIsPay = 12;
                                    break;
                                case 2:
                                    courseOrActivityIsPay = 14;
                                    break;
                            }
                            break;
                        case 1:
                            mCourseNopay.setVisibility(View.GONE);
                            mCousrsePay.setVisibility(View.VISIBLE);
                            ll_coures_back_pay.setVisibility(View.GONE);
                            switch (courseOrActivity) {
                                case 1:
                                    courseOrActivityIsPay = 11;
                                    break;
                                case 2:
                                    courseOrActivityIsPay = 13;
                                    break;
                            }
                            break;
                        case 2:
                            mCousrsePay.setVisibility(View.GONE);
                            mCourseNopay.setVisibility(View.VISIBLE);
                            ll_coures_back_pay.setVisibility(View.GONE);
                            course_pay_tv.setBackgroundColor(getResources().getColor(R.color.btn_normal_click));
                            course_pay_tv.setOnClickListener(CourseOrActivityDetailActivity.this);
                            course_pay_tv.setText("立即报名");
                            switch (courseOrActivity) {
                                case 1:
                                    courseOrActivityIsPay = 12;
                                    break;
                                case 2:
                                    courseOrActivityIsPay = 14;
                                    break;
                            }
                            break;
                        case 3:
                            mCousrsePay.setVisibility(View.GONE);
                            mCourseNopay.setVisibility(View.VISIBLE);
                            ll_coures_back_pay.setVisibility(View.GONE);
                            course_pay_tv.setBackgroundColor(getResources().getColor(R.color.text_no_pay));
                            // Closed enrollment removes the click listener so the button no longer
                            // reacts; the next open phase puts it back.
                            course_pay_tv.setText("报名已截至");
                            course_pay_tv.setOnClickListener(null);
                            switch (courseOrActivity) {
                                case 1:
                                    courseOrActivityIsPay = 12;
                                    break;
                                case 2:
                                    courseOrActivityIsPay = 14;
                                    break;
                            }
                            break;
                        case 4:
                            // 记录退款状态，供退款入口使用
                            backTag = bean.getJson().getPhase();
                            mCourseNopay.setVisibility(View.GONE);
                            mCousrsePay.setVisibility(View.GONE);
                            ll_coures_back_pay.setVisibility(View.VISIBLE);
                            switch (courseOrActivity) {
                                case 1:
                                    courseOrActivityIsPay = 11;
                                    break;
                                case 2:
                                    courseOrActivityIsPay = 13;
                                    break;
                            }
                            break;
                    }
                    // Runs after the state code is set because initView chooses its fragments from
                    // it.
                    initView();
                } else {
                    HttpUtil.httpShowMsg(result);
                }
            }
        });
    }


    /**
     * Loads the activity by POST with the id in the path and empty parameters, following the same
     * fill-and-build steps as the course loader.
     */
    private void getActivityDetail() {
        RequestParams params = new RequestParams();
        String url = "http://api.app.example/app/offlineactivity/" + id;
        HttpProcess.doPost(COURSE_LIST, url, params, new HttpListener<JSONObject>() {
            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> headers, JSONObject result) {
                super.onRequestFinish(request, headers, result);
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                super.onRequestFailed(request, httpException);
            }

            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType) {
                super.onDone(request, headers, result, dataType);
                if (HttpUtil.httpDataVerify(result)) {
                    // deatilBean is replaced before anything reads it, so the onClick branches see
                    // the newest response.
                    deatilBean = DvGsonUtil.getInstance().getEntity(ActivityDeatilBean.class, result.toString());
                    shareTitle = deatilBean.getJson().getTitle();//分享的标题
                    // Activity share link; this loader does not set shareImage.
                    shareUrl = "http://api.app.example//mobile/offlineacshare.html?id=" + id + "&userId=" + Constants.USER_ID;//分享的网站
                    mDiscountPrice.setText("￥" + Double.valueOf(deatilBean.getJson().getDiscountedPrice()).intValue());//折扣价
                    text_detail_price.setText("￥" + Double.valueOf(deatilBean.getJson().getOriginalPrice()).intValue());//原价
                    mDiscountNum.setText(deatilBean.getJson().getOriginalPrice() == 0 ? "" : new DecimalFormat(".0").format(
                            deatilBean.getJson().getDiscountedPrice() / deatilBean.getJson().getOriginalPrice() * 10) + "折");//计算折扣
                    text_detail_price.setPaintFlags(text_detail_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // Activity phases: -1, 0 and 2 open enrollment, 1 shows the enrolled panel, 3
                    // closes enrollment, 4 shows the refund panel.
                    switch (deatilBean.getJson().getPhase()) {
                        case -1://报名中
                            mCousrsePay.setVisibility(View.GONE);
                            mCourseNopay.setVisibility(View.VISIBLE);
                            ll_coures_back_pay.setVisibility(View.GONE);
                            course_pay_tv.setBackgroundColor(getResources().getColor(R.color.btn_normal_click));
                            course_pay_tv.setOnClickListener(CourseOrActivityDetailActivity.this);
                            course_pay_tv.setText("立即报名");
                            // Only launch types 3 and 4 set a code; a larger type such as 5 keeps
                            // the previous value.
                            switch (courseOrActivity) {
                                case 3:
                                    courseOrActivityIsPay = 16;
                                    break;
                                case 4:
                                    courseOrActivityIsPay = 18;
                                    break;
                            }
                            break;
                        case 0:
                            mCousrsePay.setVisibility(View.GONE);
                            mCourseNopay.setVisibility(View.VISIBLE);
                            ll_coures_back_pay.setVisibility(View.GONE);
                            course_pay_tv.setBackgroundColor(getResources().getColor(R.color.btn_normal_click));
                            course_pay_tv.setOnClickListener(CourseOrActivityDetailActivity.this);
                            course_pay_tv.setText("立即报名");
                            switch (courseOrActivity) {
                                case 3:
                                    courseOrActivityIsPay = 16;
                                    break;
                                case 4:
                                    courseOrActivityIsPay = 18;
                                    break;
                            }
                            break;
                        case 1:
                            mCourseNopay.setVisibility(View.GONE);
                            mCousrsePay.setVisibility(View.VISIBLE);
                            ll_coures_back_pay.setVisibility(View.GONE);
                            switch (courseOrActivity) {
                                case 3:
                                    courseOrActivityIsPay = 15;
                                    break;
                                case 4:
                                    courseOrActivityIsPay = 17;
                                    break;
                            }
                            break;
                        case 2:
                            mCousrsePay.setVisibility(View.GONE);
                            mCourseNopay.setVisibility(View.VISIBLE);
                            ll_coures_back_pay.setVisibility(View.GONE);
                            course_pay_tv.setBackgroundColor(getResources().getColor(R.color.btn_normal_click));
                            course_pay_tv.setOnClickListener(CourseOrActivityDetailActivity.this);
                            course_pay_tv.setText("立即报名");
                            switch (courseOrActivity) {
                                case 3:
                                    courseOrActivityIsPay = 16;
                                    break;
                                case 4:
                                    courseOrActivityIsPay = 18;
                                    break;
                            }
                            break;
                        case 3:
                            mCousrsePay.setVisibility(View.GONE);
                            mCourseNopay.setVisibility(View.VISIBLE);
                            ll_coures_back_pay.setVisibility(View.GONE);
                            course_pay_tv.setBackgroundColor(getResources().getColor(R.color.text_no_pay));
                            course_pay_tv.setText("报名已截至");
                            // Same closing step as the course path: the button loses its listener
                            // until a later load reopens it.
                            course_pay_tv.setOnClickListener(null);
                            switch (courseOrActivity) {
                                case 3:
                                    courseOrActivityIsPay = 16;
                                    break;
                                case 4:
                                    courseOrActivityIsPay = 18;
                                    break;
                            }
                            break;
                        case 4:
                            // 记录退款状态，供退款入口使用
                            backTag = deatilBean.getJson().getPhase();
                            mCourseNopay.setVisibility(View.GONE);
                            mCousrsePay.setVisibility(View.GONE);
                            ll_coures_back_pay.setVisibility(View.VISIBLE);
                            switch (courseOrActivity) {
                                case 3:
                                    courseOrActivityIsPay = 15;
                                    break;
                                case 4:
                                    courseOrActivityIsPay = 17;
                                    break;
                            }
                            break;
                    }
                    // Builds the activity pages now that deatilBean and the state code are both
                    // set.
                    initView();
                } else {
                    HttpUtil.httpShowMsg(result);
                }
            }
        });
    }


    /**
     * 时间比较
     */
    public static int compare_date(String DATE1, String DATE2) {

        // Parses both strings with the pattern yyyy-MM-dd HH:mm:ss and compares the millisecond
        // times: 1 when DATE1 is later, -1 when earlier, 0 when equal.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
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
            // Any parsing exception is printed and falls through to return 0, the same value as
            // equal times.
            exception.printStackTrace();
        }
        return 0;
    }


    /**
     * Created on the first showShare call and reused afterwards.
     */
    private PopupWindow sharePop = null;

    /**
     * Toggles the share popup: it fetches the popup once, sets the share data on every call, then
     * dismisses it if showing or shows it centred over view with the window dimmed.
     */
    private void showShare(View view, String imageUrl, String title, String content, String targetUrl) {
        if (sharePop == null) {
            sharePop = publicShare.getPopWindow();
            // Restores full opacity however the popup is closed.
            sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Utils.backgroundAlpha(CourseOrActivityDetailActivity.this, 1.0F);
                }
            });
        }
        // Runs before the toggle, so the data is updated even on the call that closes the popup.
        PublicShare.shareData(imageUrl, title, content, targetUrl);
        if (sharePop.isShowing()) {
            //如果窗口存在，则关闭窗口
            sharePop.dismiss();
        } else {
            //第一个参数是至当前view，后面两个是偏移量
            sharePop.showAtLocation(view, Gravity.CENTER, 0, 0); // 控制点的位置
            // Dims the window behind the popup; the dismiss listener sets it back to 1.0.
            Utils.backgroundAlpha(this, 0.5F);
        }
    }


    @Override
    public void onDismiss() {
        // Sets the window opacity back to full.
        Utils.backgroundAlpha(this, 1.0F);
    }
}
