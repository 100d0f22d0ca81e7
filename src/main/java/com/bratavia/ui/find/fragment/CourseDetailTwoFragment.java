/*
 * Shows a course's details in two tabs: a web page of the introduction and a lesson schedule list.
 * init reads the pay flag, course id and introduction id from the arguments, wires the tab clicks
 * and builds the plain-list adapter; initView, called later, loads the page and requests the
 * schedule once. The response picks the list: phase 1 expands each lesson into rows for
 * AdapterCourses, and any other phase shows the raw lessons through the inline CommonAdapter under
 * a header view. The static flags isHeader and isFoot are shared by every instance and reset
 * before each plain-list bind.
 */
package com.bratavia.ui.find.fragment;

import android.os.Bundle;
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

public class CourseDetailTwoFragment extends BaseFragment implements View.OnClickListener{
	@Bind(R.id.text_course_detail)
	TextView          mCourseDetail;
	@Bind(R.id.text_course_list)
	TextView          mCourseList;
	@Bind(R.id.image_course_detail_tag)
	ImageView         image_course_detail_tag;
	@Bind(R.id.image_couser_list_tag)
	ImageView         image_couser_list_tag;
	@Bind(R.id.web_course_detail)
	CustWebView       mCourseWeb;
	@Bind(R.id.list_course_detail)
	CustListView      list_course_detail;
	private CourseScheduleBean scheduleBean;
	private View  header;
	/**
	 * isPay, courseID and introductionID are static, so every instance reads the values last
	 * written by any instance's init; getCoursesSchedule builds its request from courseID.
	 */
	private static boolean isPay;
	private static int     courseID;
	private static int     introductionID;
	ArrayList<CourseScheduleBean.JsonBean.OfflineLessonsBean> mNopayListDatas = new ArrayList<>();
	CommonAdapter<CourseScheduleBean.JsonBean.OfflineLessonsBean> noPayAdapter = null;
	AdapterCourses        payAdapter;
	ArrayList<CourseListBean> mPayListDatas = new ArrayList<>();
	// -- header
	private TextView mHeaderText;
	/**
	 * Used by the plain-list adapter: isHeader hides the top connector of the first row it
	 * converts, and isFoot hides the bottom connector of the row whose id matches the last lesson.
	 * Each is set false after one use and reset to true in getCoursesSchedule.
	 */
	private static boolean    isHeader = true;
	private static boolean    isFoot   = true;
	/**
	 * Per-instance guard so that initView loads the page and requests the schedule at most once.
	 */
	private        boolean    hasInited = false;
	@Override
	protected void init() {

		// Bundle.getBoolean and getInt return false and 0 for missing keys, so an absent id gives
		// courseID 0.
		Bundle bundle=getArguments();
		isPay=bundle.getBoolean("isPay");
		courseID=bundle.getInt("id");
		introductionID=bundle.getInt("introductionID");
		mCourseDetail.setOnClickListener(this);
		mCourseList.setOnClickListener(this);
		// The content views start as the detail tab shows them: page visible, list gone.
		mCourseWeb.setVisibility(View.VISIBLE);
		list_course_detail.setVisibility(View.GONE);
		// Inflated with a null parent; it is attached only when the plain list is shown in
		// getCoursesSchedule.
		header = LayoutInflater.from(getContext()).inflate(R.layout.activity_course_time_header, null);
		noPayAdapter = new CommonAdapter<CourseScheduleBean.JsonBean.OfflineLessonsBean>(getContext(), mNopayListDatas, R.layout
				.adpater_course_list) {
			@Override
			public void convert(ViewHolder helper, CourseScheduleBean.JsonBean.OfflineLessonsBean item) {
				// Empty content falls back to a fixed label, the same one isSchedule uses.
				if (!TextUtils.isEmpty(item.getContent())) {
					helper.setText(R.id.text_lock_title, item.getContent());
				} else {
					helper.setText(R.id.text_lock_title, "签到");
				}
				if (isHeader) {
					isHeader = false;
					helper.setInVivisble(R.id.text_adapter_head_line);
				}
				// The last row is found by comparing ids with the final lesson in mNopayListDatas,
				// not by position; with a single lesson, the first convert hides both connectors
				// of that row.
				if (isFoot && mNopayListDatas.get(mNopayListDatas.size() - 1).getId() == item.getId()) {
					isFoot = false;
					helper.setInVivisble(R.id.text_adapter_foot_line);
				}
			}
		};

	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_two_detail_course;
	}

	@Override
	public void onClick(View v) {
		// Each case first resets both tabs through cleanSomeUi, then highlights the tapped label,
		// shows its marker and reveals only its content view.
		switch (v.getId()){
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
	 * Markers go INVISIBLE so they keep their space, while the web view and list go GONE so the
	 * shown one gets the whole area.
	 */
	public void cleanSomeUi(){
		mCourseDetail.setTextColor(getResources().getColor(R.color.text_dynamic_name));
		mCourseList.setTextColor(getResources().getColor(R.color.text_dynamic_name));
		image_course_detail_tag.setVisibility(View.INVISIBLE);
		image_couser_list_tag.setVisibility(View.INVISIBLE);
		mCourseWeb.setVisibility(View.GONE);
		list_course_detail.setVisibility(View.GONE);
	}
	/**
	 * Returns early while the views are not bound (mCourseWeb still null) without setting
	 * hasInited, so a later call can still load. The parameter, not the static introductionID,
	 * chooses the page.
	 */
	public void initView(int introductionID){
		if(mCourseWeb==null){
			return;
		}
		if(hasInited){
			return;
		}
		hasInited = true;
		setWb(introductionID);
		getCoursesSchedule();
	}
	/**
	 * The page path ends with id; the chrome client only logs each title it receives.
	 */
	private void setWb(int id) {
		WebChromeClient wvcc = new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				Log.d("ANDROID_LAB", "TITLE=" + title);
			}
		};
		mCourseWeb.setWebChromeClient(wvcc);
		mCourseWeb.loadUrl("http://api.learnhub.example/article/p/" + id);
		mCourseWeb.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

	  	//监听
		mCourseWeb.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean handled = false;
				// Back steps through the page history while there is one; otherwise false leaves
				// the key unconsumed for other handlers.
				if ((keyCode == KeyEvent.KEYCODE_BACK) && mCourseWeb.canGoBack()) {
					mCourseWeb.goBack(); // goBack()表示返回WebView的上一页面
					handled = true;      //标记已经处理该事件
				}
				return handled;
			}
		});
		WebSettings settings = mCourseWeb.getSettings();
		settings.setJavaScriptEnabled(true);
		// JavaScript is on for the page, and LOAD_NO_CACHE makes each load come from the network.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
	}
	/**
	 * 获取课表安排
	 */
	private void getCoursesSchedule() {
		RequestParams params=new RequestParams();
		String url = "http://api.learnhub.example/app/offlineCourse/detail/schedule?id=" + courseID;
		HttpProcess.doGet(url, params, new HttpListener<JSONObject>() {
			@Override
			public void onDone(Request<?> request, Map<String, String> responseHeaders, JSONObject result, DataType resultType) {
				super.onDone(request, responseHeaders, result, resultType);
				// Only a response accepted by httpDataVerify is parsed; others go to httpShowMsg.
				// Phase 1 selects the expanded schedule, and any other phase selects the plain
				// lesson list.
				if (HttpUtil.httpDataVerify(result)) {
					scheduleBean = DvGsonUtil.getInstance().getEntity(CourseScheduleBean.class, result.toString());
					if (scheduleBean.getJson().getPhase() == 1) {
						isSchedule();
					} else {
						mNopayListDatas.clear();
						mNopayListDatas.addAll(scheduleBean.getJson().getOfflineLessons());
						// Reset before setAdapter so the new list's first and last rows get their
						// connectors hidden.
						isFoot = true;
						isHeader = true;
						// The header is added only on this path, and hasInited keeps initView from
						// requesting twice, so it is added once per instance.
						list_course_detail.addHeaderView(header);
						list_course_detail.setAdapter(noPayAdapter);
					}
				} else {
					HttpUtil.httpShowMsg(result);
				}
			}

			@Override
			public void onRequestFailed(Request<?> request, HttpException error) {
				super.onRequestFailed(request, error);

			}

			@Override
			public void onRequestFinish(Request<?> request, Map<String, String> responseHeaders, JSONObject result) {
				super.onRequestFinish(request, responseHeaders, result);
			}
		});

	}

	/**
	 * 课程安排
	 */
	private void isSchedule() {
		// Each lesson yields one to three rows in order. The first is a type 1 row with full
		// details when slot 1 has a begin time, or else a type 0 row with only name and id. Then
		// comes a type 2 row for each of slots 2 and 3 that has a begin time. For example, a
		// lesson with begin times in slots 1 and 3 gives a type 1 row, then a type 2 row.
		mPayListDatas.clear();
		for (int i = 0; i < scheduleBean.getJson().getOfflineLessons().size(); i++) {
			CourseScheduleBean.JsonBean.OfflineLessonsBean offlineLessonsBean = scheduleBean.getJson().getOfflineLessons().get
					(i);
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
				// Times are reparsed from yyyy-MM-dd HH:mm:ss into HH:mm, and the day column is
				// taken from the sign-in end time as MM/dd.
				bean.setBeginTime(DvDateUtil.getTimeFromTemplate(offlineLessonsBean.getLessonBeginTime1(), "yyyy-MM-dd HH:mm:ss",
						"HH:mm"));
				bean.setEndTime(DvDateUtil.getTimeFromTemplate(offlineLessonsBean.getLessonEndTime1(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
				bean.setSignBenginTime(DvDateUtil.getTimeFromTemplate(offlineLessonsBean.getSigninBeginTime1(), "yyyy-MM-dd HH:mm:ss",
						"HH:mm"));
				bean.setSignEndTime(DvDateUtil.getTimeFromTemplate(offlineLessonsBean.getSigninEndTime1(), "yyyy-MM-dd HH:mm:ss",
						"HH:mm"));
				bean.setDay(DvDateUtil.getTimeFromTemplate(offlineLessonsBean.getSigninEndTime1(), "yyyy-MM-dd HH:mm:ss", "MM/dd"));
				bean.setReviewId(offlineLessonsBean.getReviewId());
				bean.setSinginStatus(offlineLessonsBean.getSinginStatus());
				mPayListDatas.add(bean);
			} else {
				CourseListBean signBean = new CourseListBean();
				if (!TextUtils.isEmpty(offlineLessonsBean.getContent())) {
					signBean.setName(offlineLessonsBean.getContent());
				} else {
					signBean.setName("签到");
				}
				signBean.setId(offlineLessonsBean.getId());
				signBean.setType(0);
				mPayListDatas.add(signBean);
			}
			if (!TextUtils.isEmpty(offlineLessonsBean.getLessonBeginTime2())) {
				CourseListBean bean2 = new CourseListBean();
				// Extra-slot rows carry no name, id, address or review id, only the times, day and
				// sign-in status copied from the lesson.
				bean2.setType(2);
				bean2.setBeginTime(DvDateUtil.getTimeFromTemplate(offlineLessonsBean.getLessonBeginTime2(), "yyyy-MM-dd HH:mm:ss",
						"HH:mm"));
				bean2.setEndTime(DvDateUtil.getTimeFromTemplate(offlineLessonsBean.getLessonEndTime2(), "yyyy-MM-dd HH:mm:ss",
						"HH:mm"));
				bean2.setSignBenginTime(DvDateUtil.getTimeFromTemplate(offlineLessonsBean.getSigninBeginTime2(), "yyyy-MM-dd HH:mm:ss",
						"HH:mm"));
				bean2.setSignEndTime(DvDateUtil.getTimeFromTemplate(offlineLessonsBean.getSigninEndTime2(), "yyyy-MM-dd HH:mm:ss",
						"HH:mm"));
				bean2.setDay(DvDateUtil.getTimeFromTemplate(offlineLessonsBean.getSigninEndTime2(), "yyyy-MM-dd HH:mm:ss",
						"MM/dd"));
				bean2.setSinginStatus(offlineLessonsBean.getSinginStatus());
				mPayListDatas.add(bean2);
			}
			if (!TextUtils.isEmpty(offlineLessonsBean.getLessonBeginTime3())) {
				bean = new CourseListBean();
				bean.setType(2);
				bean.setBeginTime(DvDateUtil.getTimeFromTemplate(offlineLessonsBean.getLessonBeginTime3(), "yyyy-MM-dd HH:mm:ss",
						"HH:mm"));
				bean.setEndTime(DvDateUtil.getTimeFromTemplate(offlineLessonsBean.getLessonEndTime3(), "yyyy-MM-dd HH:mm:ss",
						"HH:mm"));
				bean.setSignBenginTime(DvDateUtil.getTimeFromTemplate(offlineLessonsBean.getSigninBeginTime3(), "yyyy-MM-dd HH:mm:ss",
						"HH:mm"));
				bean.setSignEndTime(DvDateUtil.getTimeFromTemplate(offlineLessonsBean.getSigninEndTime3(), "yyyy-MM-dd HH:mm:ss",
						"HH:mm"));
				bean.setDay(DvDateUtil.getTimeFromTemplate(offlineLessonsBean.getSigninEndTime3(), "yyyy-MM-dd HH:mm:ss", "MM/dd"));
				bean.setSinginStatus(offlineLessonsBean.getSinginStatus());
				mPayListDatas.add(bean);
			}
		}
		// A new AdapterCourses replaces any adapter on the list each time this runs, and no header
		// view is added on this path.
		payAdapter = new AdapterCourses(getContext(), mPayListDatas);
		list_course_detail.setAdapter(payAdapter);
	}

}
