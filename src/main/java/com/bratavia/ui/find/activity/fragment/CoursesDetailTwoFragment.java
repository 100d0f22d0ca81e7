/*
 * Shows one course's details under two tabs: a web page describing the course, and a list of its
 * lesson schedule. At setup, init reads the course id from the arguments and requests the
 * schedule. The response picks one of two list adapters: phase 1 builds time-slot rows in
 * isSchedule, and any other phase shows the raw lessons through noPayAdapter. A bus subscription
 * made in onCreate fetches the schedule again when a "pay_success" message arrives, and onDestroy
 * removes it. The web page is loaded only when initView is called, at most once per instance.
 */
package com.bratavia.ui.find.activity.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bratavia.R;
import com.bratavia.entity.CourseListBean;
import com.bratavia.entity.CourseScheduleBean;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.ui.adapter.AdapterCourses;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseFragment;
import com.bratavia.widgets.CustListView;
import com.bratavia.widgets.CustWebView;
import com.dv.Utils.DvDateUtil;
import com.dv.Utils.DvGsonUtil;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CoursesDetailTwoFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Views filled by the binder: two tab labels, their indicator images, and the content view for
     * each tab.
     */
    @Bind(R.id.text_course_detail)
    TextView mCourseDetail;
    @Bind(R.id.text_course_list)
    TextView mCourseList;
    @Bind(R.id.image_course_detail_tag)
    ImageView image_course_detail_tag;
    @Bind(R.id.image_couser_list_tag)
    ImageView image_couser_list_tag;

    @Bind(R.id.web_course_detail)
    CustWebView mCourseWeb;

    @Bind(R.id.list_course_detail)
    CustListView list_course_detail;

    private View header;
    private TextView mHeaderText;

    private CourseScheduleBean scheduleBean;

    /**
     * Taken from the "id" argument and appended to the schedule request; Bundle.getInt gives 0
     * when the key is absent.
     */
    private int courseID;

    /**
     * Replaced by a new instance on every isSchedule call, each one wrapping the same
     * mPayListDatas list.
     */
    AdapterCourses payAdapter;

    /**
     * Static, so every instance of this fragment shares them; getCoursesSchedule resets both to
     * true right before noPayAdapter is attached.
     */
    private static boolean isHeader = true;
    private static boolean isFoot = true;

    /**
     * noPayAdapter keeps this same list object, so clearing and refilling it in place changes what
     * that adapter shows.
     */
    ArrayList<CourseScheduleBean.JsonBean.OfflineLessonsBean> mNopayListDatas = new ArrayList<>();
    CommonAdapter<CourseScheduleBean.JsonBean.OfflineLessonsBean> noPayAdapter = null;
    ArrayList<CourseListBean> mPayListDatas = new ArrayList<>();


    /**
     * Read from the arguments but static; setWb uses the parameter passed to initView, not this
     * field.
     */
    private static int introductionID;

    @Override
    protected void init() {
        // A null arguments bundle throws here, because getArguments is dereferenced without a
        // check.
        Bundle bundle = getArguments();
        courseID = bundle.getInt("id");
        getCoursesSchedule();
        introductionID = bundle.getInt("introductionID");
        mCourseDetail.setOnClickListener(this);
        mCourseList.setOnClickListener(this);
        // Starts on the detail tab: web page visible, schedule list hidden.
        mCourseWeb.setVisibility(View.VISIBLE);
        list_course_detail.setVisibility(View.GONE);
        header = LayoutInflater.from(getContext()).inflate(R.layout.activity_course_time_header, null);

        noPayAdapter = new CommonAdapter<CourseScheduleBean.JsonBean.OfflineLessonsBean>(getContext(), mNopayListDatas, R.layout.adpater_course_list) {
            @Override
            public void convert(ViewHolder helper, CourseScheduleBean.JsonBean.OfflineLessonsBean item) {

                // Rows whose content is empty show a fixed fallback label instead.
                if (!TextUtils.isEmpty(item.getContent())) {
                    helper.setText(R.id.text_lock_title, item.getContent());
                }else {
                    helper.setText(R.id.text_lock_title, "签到");
                }
                // Only the first convert call after a reset hides the top connector line, because
                // the flag is cleared at once.
                if (isHeader) {
                    isHeader = false;
                    helper.setInVivisble(R.id.text_adapter_head_line);
                }

                if (isFoot){
                    // Hides the bottom line on the row whose id matches the last item's id. For
                    // example, with ids 7, 8 and 9 this happens once, on the row for 9.
                    if (mNopayListDatas.get(mNopayListDatas.size()-1).getId() == item.getId()){
                        isFoot = false;
                        helper.setInVivisble(R.id.text_adapter_foot_line);
                    }
                }

            }
        };
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_two_detail_course;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes when the fragment is created, so payment refreshes are caught for its whole
        // lifetime until onDestroy.
        refreshPage();
    }

    /**
     * Kept so that onDestroy passes the same instance back when unregistering.
     */
    private Observable<String> observable = null;

    private void refreshPage() {
        observable = RxBus.get().register("REFRESH_ACTIVITY");
        observable.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Any message other than "pay_success" is ignored.
                        switch (s) {
                            case "pay_success":
                                getCoursesSchedule();
                                break;
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters with the same key and observable that refreshPage registered.
        RxBus.get().unregister("REFRESH_ACTIVITY", observable);
    }


    @Override
    public void onClick(View v) {

        // Each tab first resets both tabs through cleanSomeUi and then highlights only itself, so
        // exactly one content view is left visible.
        switch (v.getId()) {
            case R.id.text_course_detail:

                cleanSomeUi();

                mCourseDetail.setTextColor(getResources().getColor(R.color.progressbar_pressed));
                image_course_detail_tag.setVisibility(View.VISIBLE);
                mCourseWeb.setVisibility(View.VISIBLE);


                break;

            case R.id.text_course_list:

                cleanSomeUi();

                mCourseList.setTextColor(getResources().getColor(R.color.progressbar_pressed));
                image_couser_list_tag.setVisibility(View.VISIBLE);
                list_course_detail.setVisibility(View.VISIBLE);

                break;

        }

    }

    /**
     * Sets both tabs to unselected. The indicators become INVISIBLE, which keeps their layout
     * space, while the content views become GONE.
     */
    public void cleanSomeUi() {
        mCourseDetail.setTextColor(getResources().getColor(R.color.text_dynamic_name));
        mCourseList.setTextColor(getResources().getColor(R.color.text_dynamic_name));
        image_course_detail_tag.setVisibility(View.INVISIBLE);
        image_couser_list_tag.setVisibility(View.INVISIBLE);
        mCourseWeb.setVisibility(View.GONE);
        list_course_detail.setVisibility(View.GONE);
    }

    /**
     * Makes the web page load at most once per fragment instance.
     */
    private boolean hasInited = false;

    /**
     * If the views are not bound yet, the call does nothing and leaves hasInited false, so a later
     * call can still load the page.
     */
    public void initView(int introductionID) {
        if (mCourseWeb != null) {
            if (!hasInited) {
                hasInited = true;
                setWb(introductionID);
            }
        }

    }

    /**
     * Sets up the web view: titles are logged, link clicks load inside the same view, and the Back
     * key steps through the page history.
     */
    private void setWb(int introductionID) {
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.d("ANDROID_LAB", "TITLE=" + title);
            }
        };
        mCourseWeb.setWebChromeClient(wvcc);
        mCourseWeb.loadUrl("http://api.example/article/p/" + introductionID);
        mCourseWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this view rather
                // than handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        mCourseWeb.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Returns false when there is no history, so the Back key passes on to the hosting
                // screen.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && mCourseWeb.canGoBack()) {
                    mCourseWeb.goBack();
                    handled = true;
                }
                return handled;
            }
        });
        WebSettings settings = mCourseWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        //缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * Fetches the schedule for courseID. A verified response is parsed into scheduleBean and
     * drawn; an unverified one has its message shown.
     */
    private void getCoursesSchedule() {
        RequestParams params = new RequestParams();
        String url = "http://api.example/app/offlineCourse/detail/schedule?id=" + courseID;
        HttpProcess.doGet(url, params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType) {
                super.onDone(request, headers, result, dataType);
                if (HttpUtil.httpDataVerify(result)) {
                    scheduleBean = DvGsonUtil.getInstance().getEntity(CourseScheduleBean.class, result.toString());

                    // Phase 1 builds the detailed time-slot rows; any other phase lists the
                    // lessons as they arrive.
                    if (scheduleBean.getJson().getPhase() == 1) {
                        isSchedule();
                    } else {
                        mNopayListDatas.clear();
                        mNopayListDatas.addAll(scheduleBean.getJson().getOfflineLessons());
                        // Reset before attaching so the first and last rows drawn have their
                        // connector lines hidden again.
                        isFoot = true;
                        isHeader = true;
                        list_course_detail.setAdapter(noPayAdapter);
                    }

                } else {
                    HttpUtil.httpShowMsg(result);
                }

            }

            // Failures and completion only defer to the listener's default handling.
            @Override
            public void onRequestFailed(Request<?> request, HttpException e) {
                super.onRequestFailed(request, e);
            }

            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> headers, JSONObject result) {
                super.onRequestFinish(request, headers, result);
            }
        });

    }


    /**
     * 显示排课列表
     */
    private void isSchedule() {

        // Turns each lesson into one to three rows. The first row is type 1 (with times, address
        // and status) when time 1 is present, otherwise type 0 (name and id only). Each type 2 row
        // adds time slot 2 or 3. Times are reformatted from yyyy-MM-dd HH:mm:ss to HH:mm, and the
        // day to MM/dd; for example, a begin time with 09:30:00 becomes "09:30".
        mPayListDatas.clear();
        // Each type-1 lesson overwrites this, so only the last such lesson counts. If two lessons
        // have review ids 4 and then 0, it ends at 0 and no review row is added.
        int reviewid = 0;
        for (int i = 0; i < scheduleBean.getJson().getOfflineLessons().size(); i++) {
            String schdule = "yyyy-MM-dd HH:mm:ss";
            String time = "HH:mm";
            String month = "MM/dd";
            CourseScheduleBean.JsonBean.OfflineLessonsBean offlineLessonsBean = scheduleBean.getJson().getOfflineLessons().get(i);
            CourseListBean bean;
            if (!TextUtils.isEmpty(offlineLessonsBean.getLessonBeginTime1())) {
                bean = new CourseListBean();
                if (!TextUtils.isEmpty(offlineLessonsBean.getContent())) {
                    bean.setName(offlineLessonsBean.getContent());
                } else {
                    bean.setName("签到");
                }

                bean.setId(offlineLessonsBean.getId());
                bean.setType(1);
                bean.setAddress(offlineLessonsBean.getSpecificAddress());
                bean.setBeginTime(DvDateUtil.getTimeFromTemplate(offlineLessonsBean.getLessonBeginTime1(), schdule, time));
                bean.setEndTime(DvDateUtil.getTimeFromTemplate(offlineLessonsBean.getLessonEndTime1(), schdule, time));
                bean.setSignBenginTime(DvDateUtil.getTimeFromTemplate(offlineLessonsBean.getSigninBeginTime1(), schdule, time));
                bean.setSignEndTime(DvDateUtil.getTimeFromTemplate(offlineLessonsBean.getSigninEndTime1(), schdule, time));
                bean.setDay(DvDateUtil.getTimeFromTemplate(offlineLessonsBean.getLessonBeginTime1(), schdule, month));
                reviewid = offlineLessonsBean.getReviewId();
                bean.setSinginStatus(offlineLessonsBean.getSinginStatus());
                mPayListDatas.add(bean);
            } else {
                CourseListBean bean1 = new CourseListBean();
                if (!TextUtils.isEmpty(offlineLessonsBean.getContent())) {
                    bean1.setName(offlineLessonsBean.getContent());
                } else {
                    bean1.setName("签到");
                }
                bean1.setId(offlineLessonsBean.getId());
                bean1.setType(0);
                mPayListDatas.add(bean1);
            }
            if (!TextUtils.isEmpty(offlineLessonsBean.getLessonBeginTime2())) {
                CourseListBean bean1 = new CourseListBean();
                bean1.setType(2);
                bean1.setBeginTime(DvDateUtil.getTimeFromTemplate(offlineLessonsBean.getLessonBeginTime2(), schdule, time));
                bean1.setEndTime(DvDateUtil.getTimeFromTemplate(offlineLessonsBean.getLessonEndTime2(), schdule, time));
                bean1.setSignBenginTime(DvDateUtil.getTimeFromTemplate(offlineLessonsBean.getSigninBeginTime2(), schdule, time));
                bean1.setSignEndTime(DvDateUtil.getTimeFromTemplate(offlineLessonsBean.getSigninEndTime2(), schdule, time));
                bean1.setDay(DvDateUtil.getTimeFromTemplate(offlineLessonsBean.getSigninEndTime2(), schdule, month));
                bean1.setSinginStatus(offlineLessonsBean.getSinginStatus());

                mPayListDatas.add(bean1);

            }
            if (!TextUtils.isEmpty(offlineLessonsBean.getLessonBeginTime3())) {
                bean = new CourseListBean();
                bean.setType(2);
                bean.setBeginTime(DvDateUtil.getTimeFromTemplate(offlineLessonsBean.getLessonBeginTime3(), schdule, time));
                bean.setEndTime(DvDateUtil.getTimeFromTemplate(offlineLessonsBean.getLessonEndTime3(), schdule, time));
                bean.setSignBenginTime(DvDateUtil.getTimeFromTemplate(offlineLessonsBean.getSigninBeginTime3(), schdule, time));
                bean.setSignEndTime(DvDateUtil.getTimeFromTemplate(offlineLessonsBean.getSigninEndTime3(), schdule, time));
                bean.setDay(DvDateUtil.getTimeFromTemplate(offlineLessonsBean.getSigninEndTime3(), schdule, month));
                bean.setSinginStatus(offlineLessonsBean.getSinginStatus());
                mPayListDatas.add(bean);
            }
        }
        // A nonzero review id appends one type 5 row at the very end of the list.
        if (reviewid != 0) {
            CourseListBean bean = new CourseListBean();
            bean.setReviewId(reviewid);
            bean.setType(5);
            mPayListDatas.add(bean);
        }
        // A new adapter is attached on every refresh, so the list starts again from the rebuilt
        // rows.
        payAdapter = new AdapterCourses(getContext(), mPayListDatas);
        list_course_detail.setAdapter(payAdapter);
    }


}
