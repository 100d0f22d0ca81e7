/*
 * Shows an offline activity's detail in three tabs: an introduction web page, a schedule list and
 * a fee web page. init reads the activity id from the arguments and posts a detail request. The
 * response chooses between two list adapters. When phase equals 1, schedules are converted into
 * CourseListBean rows for AdapterCourses; otherwise the raw schedules go to noPayAdapter. initView
 * loads both article pages into the web views once. A "REFRESH_ACTIVITY" bus subscription,
 * registered in onCreate and removed in onDestroy, repeats the detail request when it receives
 * "pay_success".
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
import com.bratavia.entity.ActivityDeatilBean;
import com.bratavia.entity.CourseListBean;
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

public class FeaturedDetailTwoFragment extends BaseFragment
		implements
			View.OnClickListener {
	@Bind(R.id.web_cost_detail)
	CustWebView mCostWeb;
	@Bind(R.id.web_course_detail)
	CustWebView mCourseWeb;
	@Bind(R.id.list_course_detail)
	CustListView list_course_detail;
	@Bind(R.id.text_course_detail)
	TextView mCourseDetail;
	@Bind(R.id.text_course_list)
	TextView mCourseList;
	@Bind(R.id.image_course_detail_tag)
	ImageView image_course_detail_tag;
	@Bind(R.id.image_couser_list_tag)
	ImageView image_couser_list_tag;
	@Bind(R.id.image_cost_list_tag)
	ImageView image_cost_list_tag;
	@Bind(R.id.text_cost_list)
	TextView text_cost_list;
	/**
	 * Passed as the first argument of HttpProcess.doPost with every detail request.
	 */
	private final static String COURSE_LIST = "FeaturedDetailTwoFragment";
	private int activityID;
	/**
	 * Backing list for noPayAdapter. It is refilled in place on each non-phase-1 response, so the
	 * same adapter instance sees the new rows.
	 */
	ArrayList<ActivityDeatilBean.JsonBean.SchedulesBean> mNopayListDatas = new ArrayList<>();
	CommonAdapter<ActivityDeatilBean.JsonBean.SchedulesBean> noPayAdapter = null;

	/**
	 * Rebuilt from scratch by isSchedule and handed to a fresh AdapterCourses on each phase-1
	 * response.
	 */
	ArrayList<CourseListBean> mPayListDatas = new ArrayList<>();
	AdapterCourses payAdapter;
	private static boolean isPay;
	/**
	 * These flags are static, so every instance of this fragment shares them. getActivityDetail
	 * resets both to true before attaching noPayAdapter, so the first row converted and the row
	 * matching the last schedule id each hide one divider line.
	 */
	private static boolean isHeader = true;
	private static boolean isFoot = true;

	private View header;
	private TextView mHeaderText;
	/**
	 * Guards initView so the two web pages are configured and loaded at most once per instance.
	 */
	private boolean hasInited = false;
	private boolean isReview = false;
	ActivityDeatilBean deatilBean;
	/**
	 * Collects, in order, the ids of schedules that have a begin time. Its last element selects
	 * which row receives the review id.
	 */
	private ArrayList<Integer> lichengIds = new ArrayList<>();
	/**
	 * Kept so onDestroy can unregister the exact Observable returned by the bus.
	 */
	private Observable<String> observable = null;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_one_detail_activity;
	}

	@Override
	protected void init() {
		// Requires arguments to be set; Bundle.getInt yields 0 when "id" is absent.
		activityID = getArguments().getInt("id");
		getActivityDetail();
		mCourseDetail.setOnClickListener(this);
		isReview = false;

		mCourseList.setOnClickListener(this);
		text_cost_list.setOnClickListener(this);
		// Initial tab state: the introduction page is shown and the list is removed from layout.
		// Title colors and indicators are left to the layout defaults until the first click.
		mCourseWeb.setVisibility(View.VISIBLE);
		list_course_detail.setVisibility(View.GONE);
		header = LayoutInflater.from(getContext())
				.inflate(R.layout.activity_course_time_header, null);
		mHeaderText = (TextView) header.findViewById(R.id.text_show);

		mHeaderText.setText("报名成功可以看到活动时间和地址哦");
		// Row layout for schedules before phase 1. An empty title falls back to a fixed label.
		noPayAdapter = new CommonAdapter<ActivityDeatilBean.JsonBean.SchedulesBean>(
				getContext(), mNopayListDatas, R.layout.adpater_course_list) {
			@Override
			public void convert(ViewHolder helper,
					ActivityDeatilBean.JsonBean.SchedulesBean item) {
				if (!TextUtils.isEmpty(item.getTitle())) {
					helper.setText(R.id.text_lock_title, item.getTitle());
				} else {
					helper.setText(R.id.text_lock_title, "签到");
				}
				// Example: for schedules with ids 5, 7 and 9, the first convert after a reset
				// hides the head line on row 5. Row 9's id matches the list's last element, so it
				// hides the foot line. Both flags then stay false until the next reset.
				if (isHeader) {
					isHeader = false;
					helper.setInVivisble(R.id.text_adapter_head_line);
				}
				if (isFoot && mNopayListDatas.get(mNopayListDatas.size() - 1)
						.getId() == item.getId()) {
					isFoot = false;
					helper.setInVivisble(R.id.text_adapter_foot_line);
				}

			}
		};

	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The subscription starts in onCreate, independent of the view binding done in init.
		refreshPage();

	}

	private void refreshPage() {
		observable = RxBus.get().register("REFRESH_ACTIVITY");
		observable.subscribeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<String>() {
					@Override
					public void call(String s) {

						// Only "pay_success" triggers a reload; any other event string is ignored.
						switch (s) {
							case "pay_success" :
								getActivityDetail();
								break;
							default :
								break;

						}

					}
				});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		RxBus.get().unregister("REFRESH_ACTIVITY", observable);

	}

	@Override
	public void onClick(View v) {
		// Each tab first resets all three tabs through cleanSomeUi, then highlights its own title,
		// shows its indicator and shows its content view.
		switch (v.getId()) {
			case R.id.text_course_detail :
				cleanSomeUi();
				mCourseDetail.setTextColor(getResources().getColor(
						R.color.progressbar_pressed));
				image_course_detail_tag.setVisibility(View.VISIBLE);
				mCourseWeb.setVisibility(View.VISIBLE);
				break;
			case R.id.text_course_list :
				cleanSomeUi();
				mCourseList.setTextColor(getResources().getColor(
						R.color.progressbar_pressed));
				image_couser_list_tag.setVisibility(View.VISIBLE);
				list_course_detail.setVisibility(View.VISIBLE);
				break;
			case R.id.text_cost_list :
				cleanSomeUi();
				text_cost_list.setTextColor(getResources().getColor(
						R.color.progressbar_pressed));
				image_cost_list_tag.setVisibility(View.VISIBLE);
				mCostWeb.setVisibility(View.VISIBLE);
				break;

		}

	}

	/**
	 * Restores all three titles to the normal color and hides every indicator and content view.
	 * INVISIBLE keeps their layout space, unlike the GONE that init applies to the list.
	 */
	public void cleanSomeUi() {
		mCourseDetail.setTextColor(getResources()
				.getColor(R.color.text_dynamic_name));
		mCourseList.setTextColor(getResources()
				.getColor(R.color.text_dynamic_name));
		text_cost_list.setTextColor(getResources()
				.getColor(R.color.text_dynamic_name));

		image_course_detail_tag.setVisibility(View.INVISIBLE);
		image_couser_list_tag.setVisibility(View.INVISIBLE);
		image_cost_list_tag.setVisibility(View.INVISIBLE);

		mCourseWeb.setVisibility(View.INVISIBLE);
    	list_course_detail.setVisibility(View.INVISIBLE);
		mCostWeb.setVisibility(View.INVISIBLE);

	}

	/**
	 * A call made before views are bound (mCourseWeb null) is dropped, and this code does not
	 * retry it. Once hasInited is set, later ids are ignored.
	 */
	public void initView(int introductionId, int feesId) {
    	if (mCourseWeb != null && !hasInited) {
			hasInited = true;
			setWb(introductionId, feesId);
		}

	}

    private void setWb(int introductionID, int feesId) {
		// One chrome client instance is shared by both web views; it only logs each page title.
		WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.d("ANDROID_LAB", "TITLE=" + title);
            }
        };

        mCourseWeb.setWebChromeClient(wvcc);
        mCostWeb.setWebChromeClient(wvcc);

        // Both pages use the same article path and differ only by id; for example, introductionID
        // 12 loads ".../article/p/12".
        mCourseWeb.loadUrl("http://api.portal.example/article/p/" + introductionID);
		String url = "http://api.portal.example/article/p/" + feesId;
		mCostWeb.loadUrl(url);
        // Returning true after loadUrl keeps every clicked link inside this same web view instead
        // of handing it to another app.
        mCostWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Back steps through the web history while there is any. Otherwise the listener returns
        // false, so the key event passes on to the host.
        mCostWeb.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK && mCostWeb.canGoBack()) {
                    mCostWeb.goBack();

                    return true;
                }
                return false;
            }
        });
        mCourseWeb.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK && mCourseWeb.canGoBack()) {
                    mCourseWeb.goBack();

                    return true;
                }
                return false;
            }
        });

        mCourseWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        WebSettings courseSettings = mCourseWeb.getSettings();
        WebSettings costSettings = mCostWeb.getSettings();

        // Both views run JavaScript and skip the cache, so every load fetches from the network.
        courseSettings.setJavaScriptEnabled(true);
        courseSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        costSettings.setJavaScriptEnabled(true);
        costSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
	}

	/**
	 * Posts empty params to the offlineactivity endpoint for activityID. Only onDone acts on the
	 * result; the finish and failure callbacks defer to the listener's own behaviour.
	 */
	private void getActivityDetail() {
		RequestParams params = new RequestParams();
		String url = "http://api.portal.example/app/offlineactivity/" + activityID;
		HttpProcess.doPost(COURSE_LIST, url, params,
				new HttpListener<JSONObject>() {
					@Override
					public void onRequestFinish(Request<?> request,
							Map<String, String> responseHeaders, JSONObject result) {
						super.onRequestFinish(request, responseHeaders, result);
					}

					@Override
					public void onRequestFailed(Request<?> request,
							HttpException e) {
						super.onRequestFailed(request, e);
					}

					@Override
					public void onDone(Request<?> request,
							Map<String, String> responseHeaders,
							JSONObject result, DataType dataType) {

						super.onDone(request, responseHeaders, result, dataType);
						// Only a result that passes httpDataVerify is parsed into deatilBean;
						// otherwise the server's message is shown and the list is left as it was.
						if (HttpUtil.httpDataVerify(result)) {
							deatilBean = DvGsonUtil.getInstance().getEntity(
									ActivityDeatilBean.class, result.toString());
							if (deatilBean.getJson().getPhase() == 1) {
								//已购买
								isSchedule();
							} else {
								mNopayListDatas.clear();
								mNopayListDatas.addAll(deatilBean.getJson()
										.getSchedules());
								// The flags must be reset before setAdapter so the next pass of
								// convert hides the lines again for the new data.
								isFoot = true;
								isHeader = true;
								list_course_detail.setAdapter(noPayAdapter);

							}

						} else {
							HttpUtil.httpShowMsg(result);
						}

					}
				});

	}

	/**
	 * Maps each schedule to one row. A schedule without a begin time (null or empty text) becomes
	 * type 4 with its sign status when the title is empty, else type 0 with its name. Its times
	 * and day come from the sign-in window. A timed schedule becomes type 3 with name, begin and
	 * end times, sign-in window, address and sign status, and its day comes from the begin time. A
	 * sign status other than 1 or 2 leaves the bean's default.
	 */
	private void isSchedule() {

		mPayListDatas.clear();
		for (int i = 0; i < deatilBean.getJson().getSchedules().size(); i++) {
			CourseListBean bean = new CourseListBean();
			ActivityDeatilBean.JsonBean.SchedulesBean schedulesBean = deatilBean
					.getJson().getSchedules().get(i);
			bean.setId(schedulesBean.getId());
			if (schedulesBean.getBeginTime() == null
					|| TextUtils.isEmpty(schedulesBean.getBeginTime()
							.toString())) {
				if (TextUtils.isEmpty(schedulesBean.getTitle())) {
					bean.setType(4);

					if (schedulesBean.getSignStatus() == 1) {
						//已签到
						bean.setSinginStatus(1);

					} else if (schedulesBean.getSignStatus() == 2) {
						//可以签到
						bean.setSinginStatus(2);
					}

				} else {
					bean.setName(schedulesBean.getTitle());
					bean.setType(0);
				}
				bean.setSignBenginTime(DvDateUtil.getTimeFromTemplate(
						schedulesBean.getSigninBeginTime(),
						"yyyy-MM-dd HH:mm:ss", "HH:mm"));
				bean.setSignEndTime(DvDateUtil.getTimeFromTemplate(
						schedulesBean.getSigninEndTime(), "yyyy-MM-dd HH:mm:ss",
						"HH:mm"));
				bean.setDay(DvDateUtil.getTimeFromTemplate(
						schedulesBean.getSigninBeginTime(),
						"yyyy-MM-dd HH:mm:ss", "MM/dd"));
			} else {
				bean.setType(3);
				bean.setName(schedulesBean.getTitle());

				bean.setBeginTime(DvDateUtil.getTimeFromTemplate(
						schedulesBean.getBeginTime(), "yyyy-MM-dd HH:mm:ss",
						"HH:mm"));
				bean.setEndTime(DvDateUtil.getTimeFromTemplate(
						schedulesBean.getEndTime(), "yyyy-MM-dd HH:mm:ss",
						"HH:mm"));
				bean.setSignBenginTime(DvDateUtil.getTimeFromTemplate(
						schedulesBean.getSigninBeginTime(),
						"yyyy-MM-dd HH:mm:ss", "HH:mm"));
				bean.setSignEndTime(DvDateUtil.getTimeFromTemplate(
						schedulesBean.getSigninEndTime(), "yyyy-MM-dd HH:mm:ss",
						"HH:mm"));
				// Only timed schedules feed lichengIds, and this list decides the review-id row
				// below.
				lichengIds.add(schedulesBean.getId());
				bean.setAddress(schedulesBean.getAddress());

				if (schedulesBean.getSignStatus() == 1) {
					//已签到
					bean.setSinginStatus(1);
				} else if (schedulesBean.getSignStatus() == 2) {
					//可以签到
					bean.setSinginStatus(2);
				}
				bean.setDay(DvDateUtil.getTimeFromTemplate(
						schedulesBean.getBeginTime(), "yyyy-MM-dd HH:mm:ss",
						"MM/dd"));
			}

			mPayListDatas.add(bean);

		}

		// only the last timed schedule carries the review id
		for (int i = 0; i < mPayListDatas.size(); i++) {
			// The match is by id, so any row sharing the last collected id gets the review id.
			// Example: timed ids 3 and 8 give row 8 the review id and every other row 0. With no
			// timed schedules at all, every row gets 0.
			if (!lichengIds.isEmpty() && mPayListDatas.get(i).getId() == lichengIds
					.get(lichengIds.size() - 1)) {
				mPayListDatas.get(i).setReviewId(deatilBean.getJson().getReviewId());
			} else {
				mPayListDatas.get(i).setReviewId(0);
			}
		}
		// A new adapter replaces the previous one on every phase-1 response.
		payAdapter = new AdapterCourses(getContext(), mPayListDatas);
		list_course_detail.setAdapter(payAdapter);

	}
}
