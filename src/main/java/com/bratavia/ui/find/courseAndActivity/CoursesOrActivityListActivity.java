/*
 * Shows a paged list of offline courses or offline activities, picked by the open_tag int extra
 * (1–4), with three filter buttons and a city button in the toolbar. Each filter button opens one
 * shared drop-down popup. Picking a row writes the chosen name into the button, resets paging and
 * reloads. The request builders turn the current button texts into numeric filter codes and post
 * them with page, page size, city and, for distance sorting, coordinates. The response either
 * replaces or extends the backing list and switches between the list and an empty view.
 * Pull-to-refresh, load-more and the city picker all go through the same static pageNo and request
 * methods.
 */
package com.bratavia.ui.find.courseAndActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.FilterPopBean;
import com.bratavia.entity.LearningGoal;
import com.bratavia.entity.OfflineActivityBean;
import com.bratavia.entity.OfflineCourseBean;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.ui.adapter.AdapterFeaturedCourses;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
import com.dv.List.ListViewDataAdapter;
import com.dv.List.ViewHolderBase;
import com.dv.List.ViewHolderCreator;
import com.dv.Utils.DvDateUtil;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.View.refreshlayout.DvNormalRefreshViewHolder;
import com.dv.View.refreshlayout.DvRefreshLayout;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * 线下课程或活动列表
 */
public class CoursesOrActivityListActivity extends BaseActivity
        implements View.OnClickListener, AdapterFeaturedCourses.CourseItemCheck, PopupWindow.OnDismissListener, DvRefreshLayout.DvRefreshLayoutDelegate {

    /**
     * The four open modes. start() passes them as the OPEN_KEY extra, and initTitle,
     * filterNetData, onActivityResult and both item click listeners switch on them. Any other
     * value matches no case, so no adapter is set and nothing is loaded.
     */
    public static final int FEATURED_COURSES = 1;//精选课程
    public static final int NEARBY_COURSES = 2;//附近课程
    public static final int FEATURED_ACTIVITY = 3;//精选活动
    public static final int NEARBY_ACTIVITY = 4;//附近活动
    public static final int FEATURED_COURSES_PAY = 11;
    public static final int FEATURED_COURSES_NOPAY = 12;
    public static final int NEARBY_COURSES_PAY = 13;
    public static final int NEARBY_COURSES_NOPAY = 14;
    public static final int FEATURED_ACTIVITY_PAY = 15;
    public static final int FEATURED_ACTIVITY_NOPAY = 16;
    public static final int NEARBY_ACTIVITY_PAY = 17;
    public static final int NEARBY_ACTIVITY_NOPAY = 18;
    /**
     * Request code for SelectCityActivity. onActivityResult ignores any result that lacks this
     * code together with RESULT_OK.
     */
    public static final int GET_CITY_CODE = 20;//选择城市请求码
    /**
     * Positions picked in the popup, written by CourseItemChecked. The request builders never read
     * them; they work from the radio button texts instead.
     */
    public int sortItem, difficultyItem, targetItem;
    /**
     * Option lists for the three filter buttons: target (status), difficulty (orientation for
     * courses, activity type for activities) and sort. initCourseFiltData or initActivityFiltData
     * builds them, and onClick copies one of them into the popup adapter.
     */
    ArrayList<LearningGoal.JsonBean.LearnDetails> coursesDetailses, difficultyDetailses, sortDetailses;

    @Bind(R.id.linear_list)
    LinearLayout mLinearList;
    @Bind(R.id.list_public)
    ListView mListPublic;
    @Bind(R.id.refresh_public_view)
    DvRefreshLayout mRefresh;
    /**
     * Empty-state container, shown in place of mLinearList when the server reports zero rows.
     * mErrorInfo holds the message set per mode in initTitle.
     */
    @Bind(R.id.ll_no_result)
    LinearLayout ll_no_result;
    @Bind(R.id.text_error_info)
    TextView mErrorInfo;

    @Bind(R.id.radio_recommend_target)
    RadioButton radioRecommendTarget;
    @Bind(R.id.radio_recommend_difficulty)
    RadioButton radioRecommendDifficulty;
    @Bind(R.id.radio_recommend_sort)
    RadioButton radioRecommendSort;
    @Bind(R.id.radio_group_course)
    RadioGroup radioGroupCourse;

    /**
     * Adapter of the shared filter popup. On every radio click its own data list is cleared and
     * refilled from one option list, so the option lists themselves are never handed over.
     */
    private ListViewDataAdapter<LearningGoal.JsonBean.LearnDetails> couresList;
    /**
     * Created lazily by selectPop() on the first radio click, then reused for all three buttons.
     */
    private PopupWindow selectPop;
    private ListView viewPopList;

    /**
     * Backing list of the course adapter. The request callback clears it on a fresh load and
     * appends to it on load-more. Item clicks index into it by ListView position, so it must match
     * what the adapter shows.
     */
    ArrayList<OfflineCourseBean.JsonBean.DatasBean> mCourseListDatas = new ArrayList<>();
    CommonAdapter<OfflineCourseBean.JsonBean.DatasBean> mCourseadapter = null;

    /**
     * Same role as mCourseListDatas, for the two activity modes.
     */
    ArrayList<OfflineActivityBean.JsonBean.DatasBean> mActivityListDatas = new ArrayList<>();
    CommonAdapter<OfflineActivityBean.JsonBean.DatasBean> mActivityadapter = null;

    /**
     * The same first argument is passed to doPost for both the course and the activity list
     * requests.
     */
    private static final String COURSE_LIST = "course_list";
    /**
     * Created in onCreateOptionsMenu. onActivityResult writes the chosen city into it.
     */
    private TextView btnSend;//menu添加城市
    /**
     * Number of items asked for per page, sent as pageSize with every list request.
     */
    private static final int pageSize = 10;
    /**
     * Paging and query state live in static fields, so every instance of this screen shares them.
     * onCreate resets pageNo to 1, and initTitle reloads cityName and open_tag, so each new
     * instance starts from its intent and the global location.
     */
    private static int pageNo = 1;
    private static String isNearBy = null;
    private static String cityName = null;
    private static int open_tag;

    private static final String OPEN_KEY = "open_key";
    private static final String MORE_DATA = "more_data";
    private static final String REFRESH_DATA = "refresh_data";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_courses_featured;
    }

    /**
     * Entry point. open_tag should be one of the four mode constants. It travels as the OPEN_KEY
     * int extra, and initTitle reads it back with FEATURED_COURSES (1) as the default.
     */
    public static void start(Context context, int open_tag) {
        Intent intent = new Intent(context, CoursesOrActivityListActivity.class);
        intent.putExtra(OPEN_KEY, open_tag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before initTitle runs, because initTitle sets text on the bound buttons
        // and views.
        ButterKnife.bind(this);

        // Reset before initTitle, which sends the first request with this pageNo.
        pageNo = 1;
        initTitle();
        initRefreshLoad();
    }

    @Override
    public void onDvRefreshLayoutBeginRefreshing(DvRefreshLayout refreshLayout) {
        // Pull-down refresh always restarts at page 1. Passing isLoadMore false makes the callback
        // clear the old items before adding the new page.
        pageNo = 1;
        filterNetData(false);
    }

    @Override
    public boolean onDvRefreshLayoutBeginLoadingMore(DvRefreshLayout refreshLayout) {
        // Moves to the next page before requesting it. The response ends the loading state with
        // endLoadingMore and decides whether load-more stays enabled.
        pageNo++;
        filterNetData(true);
        return true;
    }

    private void initRefreshLoad() {
        // This activity receives both the refresh and the load-more callbacks.
        mRefresh.setDelegate(this);
        DvNormalRefreshViewHolder viewHolder = new DvNormalRefreshViewHolder(this, true);
        viewHolder.setRefreshViewBackgroundColorRes(R.color.cloro_ranking_refresh);
        mRefresh.setRefreshViewHolder(viewHolder);
    }

    private void initTitle() {

        // The city filter starts from the location city in Constants. A city picker result
        // overwrites it later.
        cityName = Constants.LOCATION_CITY;
        open_tag = getIntent().getIntExtra(OPEN_KEY, 1);

        // Each mode sets the title and empty message, then builds the filter lists, which also set
        // the radio texts the request reads; so the init call must come before the request. The
        // response handler calls notifyDataSetChanged on the adapter field, so the adapter must
        // exist before a response arrives. Example: open_tag 2 sets target "全部课程", difficulty "全部"
        // and sort "距离最近". That yields statusFilter 0, orientationFilter 0, orderFilter 2, plus
        // lat and lon.
        switch (open_tag) {
            case FEATURED_COURSES://精选课程
                setActivityTitle("线下课程");
                mErrorInfo.setText("对不起，暂无当前筛选条件课程");
                initCourseFiltData();
                getCoursesList(pageNo, false);
                setCourseAdatper();
                break;
            case NEARBY_COURSES://附近课程
                setActivityTitle("线下课程");
                mErrorInfo.setText("对不起，暂无当前筛选条件课程");
                initCourseFiltData();
                getCoursesList(pageNo, false);
                setCourseAdatper();
                break;
            case FEATURED_ACTIVITY://精选活动
                setActivityTitle("线下活动");
                mErrorInfo.setText("对不起，暂无当前筛选条件活动");
                initActivityFiltData();
                getActivityList(pageNo, false);
                setActivityAdatper();
                break;
            case NEARBY_ACTIVITY://附近活动
                setActivityTitle("线下活动");
                mErrorInfo.setText("对不起，暂无当前筛选条件活动");
                initActivityFiltData();
                getActivityList(pageNo, false);
                setActivityAdatper();
                break;
        }
    }

    /**
     * Handles the three filter buttons, wired by ButterKnife, and the menu city button, wired with
     * setOnClickListener(this). Each filter button builds the popup if needed, puts its own option
     * list into the popup adapter, then shows the popup.
     */
    @OnClick({R.id.radio_recommend_target, R.id.radio_recommend_difficulty, R.id.radio_recommend_sort})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.radio_recommend_target://对应 target
                if (selectPop == null) selectPop();
                // Clear then addAll refills the adapter's own list with the entries of
                // coursesDetailses, so the option list stays intact when another button later
                // replaces the popup content.
                couresList.getDataList().clear();
                couresList.getDataList().addAll(coursesDetailses);
                setRadioClick();
                break;
            case R.id.radio_recommend_difficulty://对应 difficulty
                if (selectPop == null) selectPop();
                couresList.getDataList().clear();
                couresList.getDataList().addAll(difficultyDetailses);
                setRadioClick();
                break;
            case R.id.radio_recommend_sort://对应 sort
                if (selectPop == null) selectPop();
                couresList.getDataList().clear();
                couresList.getDataList().addAll(sortDetailses);
                setRadioClick();
                break;
            case R.id.btn_dynamic_send://城市列表
                // Opens the city picker. Its answer comes back through onActivityResult with
                // GET_CITY_CODE.
                SelectCityActivity.startForResult(this, GET_CITY_CODE);
                break;
        }
    }

    /**
     * Call only after the popup data list has been refilled. It notifies the popup adapter, then
     * anchors the popup below the radio group with a 1-pixel vertical offset.
     */
    public void setRadioClick() {
        couresList.notifyDataSetChanged();
        selectPop.showAsDropDown(radioGroupCourse, 0, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early for other request codes or a cancelled picker, so data is read only after
        // this check.
        if (requestCode != GET_CITY_CODE || resultCode != RESULT_OK) return;

        // The picker returns the city in the "cityname" extra. It replaces the static cityName
        // that both request builders read and is shown on the menu button.
        cityName = data.getStringExtra("cityname");
        btnSend.setText(cityName);

        // A new city restarts paging. isLoadMore false makes the callback clear old items first.
        // The filter button texts are kept as they are.
        pageNo = 1;
        switch (open_tag) {
            case FEATURED_COURSES://精选课程
                getCoursesList(pageNo, false);
                break;
            case NEARBY_COURSES://附近课程
                getCoursesList(pageNo, false);
                setCourseAdatper();
                break;
            case FEATURED_ACTIVITY://精选活动
                getActivityList(pageNo, false);
                break;
            case NEARBY_ACTIVITY://附近活动
                getActivityList(pageNo, false);
                break;
        }
    }

    /**
     * Builds the course adapter over mCourseListDatas and shows the list container. convert fills
     * one row: cover image, first city, start date, whole-number price, enlisted count, a tag icon
     * by classType, a title icon by orientation, and a phase badge.
     */
    public void setCourseAdatper() {
        ll_no_result.setVisibility(View.GONE);
        mLinearList.setVisibility(View.VISIBLE);

        mCourseadapter = new CommonAdapter<OfflineCourseBean.JsonBean.DatasBean>(this, mCourseListDatas, R.layout.item_courses_featured) {
            @Override
            public void convert(ViewHolder helper, OfflineCourseBean.JsonBean.DatasBean item) {
                helper.setDvRoundedImageByUrl(R.id.image_cover,"http://service.example/images/" + item.getCoverImage1());
                // Reads the first entry of the item's city list, so each course item is expected
                // to carry at least one city.
                helper.setText(R.id.text_city, item.getCityList().get(0).getCity());
                // The begin date goes to getTimeFromTemplate with the template "MM/dd HH:mm", and
                // "MM/dd" is the form shown.
                helper.setText(R.id.text_course_begindate, DvDateUtil.getTimeFromTemplate(item.getBeginDate(), "MM/dd HH:mm", "MM/dd"));
                // intValue() truncates toward zero, so a discounted price of 99.9 is shown as
                // "￥99".
                helper.setText(R.id.text_price, "￥" + Double.valueOf(item.getDiscountedPrice()).intValue() + "");
                helper.setText(R.id.text_enlisted_usercount, item.getEnlistedUserCount() + "");
                // classType 2 and 1 pick two different tag icons. Any other value clears the tag
                // image.
                if (item.getClassType() == 2) {
                    helper.setImageResource(R.id.image_select_tag, R.mipmap.icon_fecatured_tag);
                } else if (item.getClassType() == 1) {
                    helper.setImageResource(R.id.image_select_tag, R.mipmap.icon_new_tag);
                } else {
                    helper.setImageResourceNull(R.id.image_select_tag);
                }

                // The title gets a leading space in every branch, including the plain-text
                // default.
                final String title = " " + item.getTitle();

                // Orientation ids 1–4 match the ids in the difficulty list built by
                // initCourseFiltData. Any other id shows the title with no icon.
                switch (item.getCourseOrientationId()) {
                    case 1://创新创业
                        helper.setTextImageNew(R.id.text_featured_title, title, R.mipmap.icon_create_tag);
                        break;
                    case 2://企业管理
                        helper.setTextImageNew(R.id.text_featured_title, title, R.mipmap.icon_qi_tag);
                        break;
                    case 3://资本运作
                        helper.setTextImageNew(R.id.text_featured_title, title, R.mipmap.icon_money_tag);
                        break;
                    case 4://人文科学
                        helper.setTextImageNew(R.id.text_featured_title, title, R.mipmap.icon_course_peple);
                        break;
                    default:
                        helper.setText(R.id.text_featured_title, title);
                        break;
                }

                // Phase 0 hides and clears the badge, and phases 1–4 show one of four badges. Any
                // other value leaves the badge view untouched.
                switch (item.getPhase()) {
                    case 0:
                        helper.setGone(R.id.image_jion);
                        helper.setImageResourceNull(R.id.image_jion);
                        break;
                    case 1: //已报名
                        helper.setVivisble(R.id.image_jion);
                        helper.setImageResource(R.id.image_jion, R.mipmap.icon_have_signed);
                        break;
                    case 2: //进行中
                        helper.setVivisble(R.id.image_jion);
                        helper.setImageResource(R.id.image_jion, R.mipmap.icon_having_tag);
                        break;
                    case 3: //已结束
                        helper.setVivisble(R.id.image_jion);
                        helper.setImageResource(R.id.image_jion, R.mipmap.icon_have_finash);
                        break;
                    case 4:
                        helper.setVivisble(R.id.image_jion);
                        helper.setImageResource(R.id.image_jion, R.mipmap.icon_check);
                        break;
                    default:
                        break;
                }
            }
        };

        mListPublic.setAdapter(mCourseadapter);
        // A click opens the detail screen with a mode number (1 for featured, 2 for nearby) and
        // the item id, looked up by position in mCourseListDatas.
        mListPublic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                switch (open_tag) {
                    case FEATURED_COURSES://精选课程
                        CourseOrActivityDetailActivity.start(CoursesOrActivityListActivity.this, 1,
                                mCourseListDatas.get(position).getId());
                        break;
                    case NEARBY_COURSES://附近课程
                        CourseOrActivityDetailActivity.start(CoursesOrActivityListActivity.this, 2,
                                mCourseListDatas.get(position).getId());
                        break;
                }
            }
        });
    }

    /**
     * Same shape as setCourseAdatper, over mActivityListDatas. The start time uses a different
     * template, the count comes from getCount, phase -1 is handled like 0, and the title icon is
     * chosen by activity typeId.
     */
    public void setActivityAdatper() {
        ll_no_result.setVisibility(View.GONE);
        mLinearList.setVisibility(View.VISIBLE);
        mActivityadapter = new CommonAdapter<OfflineActivityBean.JsonBean.DatasBean>(this, mActivityListDatas, R.layout.item_courses_featured) {
            @Override
            public void convert(ViewHolder helper, OfflineActivityBean.JsonBean.DatasBean item) {
                helper.setDvRoundedImageByUrl(R.id.image_cover,"http://service.example/images/" + item.getCoverImage1());
                helper.setText(R.id.text_city, item.getCityList().get(0).getCity());
                // Activity start times are passed with the template "yyyy-MM-dd HH:mm:ss", and
                // "MM/dd" is the form shown.
                helper.setText(R.id.text_course_begindate, DvDateUtil.getTimeFromTemplate(item.getBeginTime(),"yyyy-MM-dd HH:mm:ss", "MM/dd"));
                helper.setText(R.id.text_price, "￥" + Double.valueOf(item.getDiscountedPrice()).intValue() + "");
                helper.setText(R.id.text_enlisted_usercount, item.getCount() + "");
                if (item.getClassType() == 2) {
                    helper.setImageResource(R.id.image_select_tag, R.mipmap.icon_fecatured_tag);
                } else if (item.getClassType() == 1) {
                    helper.setImageResource(R.id.image_select_tag, R.mipmap.icon_new_tag);
                } else {
                    helper.setImageResourceNull(R.id.image_select_tag);
                }

                switch (item.getPhase()) {
                    // Phase -1 and phase 0 both hide and clear the badge.
                    case -1:
                        helper.setGone(R.id.image_jion);
                        helper.setImageResourceNull(R.id.image_jion);
                        break;
                    case 0:
                        helper.setGone(R.id.image_jion);
                        helper.setImageResourceNull(R.id.image_jion);
                        break;
                    case 1: //已报名
                        helper.setVivisble(R.id.image_jion);
                        helper.setImageResource(R.id.image_jion, R.mipmap.icon_have_signed);
                        break;
                    case 2: //进行中
                        helper.setVivisble(R.id.image_jion);
                        helper.setImageResource(R.id.image_jion, R.mipmap.icon_having_tag);
                        break;
                    case 3: //已结束
                        helper.setVivisble(R.id.image_jion);
                        helper.setImageResource(R.id.image_jion, R.mipmap.icon_have_finash);
                        break;
                    case 4:
                        helper.setVivisble(R.id.image_jion);
                        helper.setImageResource(R.id.image_jion, R.mipmap.icon_check);
                        break;
                    default:
                        break;
                }

                final String title = " " + item.getTitle();

                // typeId 1–7 each pick a title icon, following the numbering in the comment above
                // the activity type list in initActivityFiltData.
                switch (item.getTypeId()) {
                    case 1://论坛
                        helper.setTextImageNew(R.id.text_featured_title, title, R.mipmap.icon_forum_tag);
                        break;
                    case 2://峰会
                        helper.setTextImageNew(R.id.text_featured_title, title, R.mipmap.icon_summit_tag);
                        break;
                    case 3://年会
                        helper.setTextImageNew(R.id.text_featured_title, title, R.mipmap.icon_annualmeet_tag);
                        break;
                    case 4://拓展
                        helper.setTextImageNew(R.id.text_featured_title, title, R.mipmap.icon_expand_tag);
                        break;
                    case 5://私董会
                        helper.setTextImageNew(R.id.text_featured_title, title, R.mipmap.icon_privateboard_tag);
                        break;
                    case 6://游学
                        helper.setTextImageNew(R.id.text_featured_title, title, R.mipmap.icon_studytour_tag);
                        break;
                    case 7://其他
                        helper.setTextImageNew(R.id.text_featured_title, title, R.mipmap.icon_other_tag);
                        break;
                }
            }
        };

        mListPublic.setAdapter(mActivityadapter);
        // Detail mode 3 is used for featured activities and 4 for nearby ones, together with the
        // item id taken by position from mActivityListDatas.
        mListPublic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                switch (open_tag) {
                    case FEATURED_ACTIVITY://精选活动
                        CourseOrActivityDetailActivity.start(CoursesOrActivityListActivity.this, 3,
                                mActivityListDatas.get(position).getId());
                        break;
                    case NEARBY_ACTIVITY://附近活动
                        CourseOrActivityDetailActivity.start(CoursesOrActivityListActivity.this, 4,
                                mActivityListDatas.get(position).getId());
                        break;
                }
            }
        });
    }

    /**
     * Builds the three course option lists and sets the button texts that getCoursesList later
     * parses. Featured mode lists "精选课程" and "时间最新" first; nearby mode lists "全部课程" and "距离最近"
     * first. In each entry the third constructor argument is the entry's position in its list. The
     * fourth (0 target, 2 difficulty, 3 sort) matches the type values CourseItemChecked handles.
     */
    private void initCourseFiltData() {
        coursesDetailses = new ArrayList<>();

        if (open_tag == FEATURED_COURSES) {
            // The initial texts must equal entries that the request switches match exactly. For
            // example, "时间最新" leads to orderFilter 1.
            radioRecommendSort.setText("时间最新");
            radioRecommendTarget.setText("精选课程");

            LearningGoal.JsonBean.LearnDetails learnDetails = new LearningGoal.JsonBean.LearnDetails(1, "精选课程", 0, 0);
            coursesDetailses.add(learnDetails);
            LearningGoal.JsonBean.LearnDetails learnDetails1 = new LearningGoal.JsonBean.LearnDetails(2, "全部课程", 1, 0);
            coursesDetailses.add(learnDetails1);

            //Sort 时间最新、距离最近、报名最多、价格最低
            sortDetailses = new ArrayList<>();
            LearningGoal.JsonBean.LearnDetails learnDetails2 = new LearningGoal.JsonBean.LearnDetails(1, "时间最新", 0, 3);
            sortDetailses.add(learnDetails2);
            LearningGoal.JsonBean.LearnDetails learnDetails3 = new LearningGoal.JsonBean.LearnDetails(2, "距离最近", 1, 3);
            sortDetailses.add(learnDetails3);
            LearningGoal.JsonBean.LearnDetails learnDetails4 = new LearningGoal.JsonBean.LearnDetails(3, "报名最多", 2, 3);
            sortDetailses.add(learnDetails4);
            LearningGoal.JsonBean.LearnDetails learnDetails5 = new LearningGoal.JsonBean.LearnDetails(4, "价格最低", 3, 3);
            sortDetailses.add(learnDetails5);
        } else {

            radioRecommendSort.setText("距离最近");
            radioRecommendTarget.setText("全部课程");

            LearningGoal.JsonBean.LearnDetails learnDetails = new LearningGoal.JsonBean.LearnDetails(1, "全部课程", 0, 0);
            coursesDetailses.add(learnDetails);
            LearningGoal.JsonBean.LearnDetails learnDetails1 = new LearningGoal.JsonBean.LearnDetails(2, "精选课程", 1, 0);
            coursesDetailses.add(learnDetails1);

            //Sort 时间最新、距离最近、报名最多、价格最低
            sortDetailses = new ArrayList<>();
            LearningGoal.JsonBean.LearnDetails learnDetails2 = new LearningGoal.JsonBean.LearnDetails(1, "距离最近", 0, 3);
            sortDetailses.add(learnDetails2);
            LearningGoal.JsonBean.LearnDetails learnDetails3 = new LearningGoal.JsonBean.LearnDetails(2, "时间最新", 1, 3);
            sortDetailses.add(learnDetails3);
            LearningGoal.JsonBean.LearnDetails learnDetails4 = new LearningGoal.JsonBean.LearnDetails(3, "报名最多", 2, 3);
            sortDetailses.add(learnDetails4);
            LearningGoal.JsonBean.LearnDetails learnDetails5 = new LearningGoal.JsonBean.LearnDetails(4, "价格最低", 3, 3);
            sortDetailses.add(learnDetails5);
        }

        // Difficulty starts at "全部", which getCoursesList maps to orientationFilter 0.
        radioRecommendDifficulty.setText("全部");
        difficultyDetailses = new ArrayList<>();
        //Orientation类型，0-全部，1-创新创业，2-企业管理，3-资本运作，4-人文科学
        LearningGoal.JsonBean.LearnDetails learnDetails = new LearningGoal.JsonBean.LearnDetails(0, "全部", 0, 2);
        difficultyDetailses.add(learnDetails);
        LearningGoal.JsonBean.LearnDetails learnDetails1 = new LearningGoal.JsonBean.LearnDetails(1, "创新创业", 1, 2);
        difficultyDetailses.add(learnDetails1);
        LearningGoal.JsonBean.LearnDetails learnDetails2 = new LearningGoal.JsonBean.LearnDetails(2, "企业管理", 2, 2);
        difficultyDetailses.add(learnDetails2);
        LearningGoal.JsonBean.LearnDetails learnDetails3 = new LearningGoal.JsonBean.LearnDetails(3, "资本运作", 3, 2);
        difficultyDetailses.add(learnDetails3);
        LearningGoal.JsonBean.LearnDetails learnDetails4 = new LearningGoal.JsonBean.LearnDetails(4, "人文科学", 4, 2);
        difficultyDetailses.add(learnDetails4);
    }

    /**
     * Activity version of initCourseFiltData. Here the difficulty button lists activity types.
     * getActivityList turns the button text into typeId by name, so only the names in this list
     * reach the request.
     */
    private void initActivityFiltData() {
        coursesDetailses = new ArrayList<>();
        if (open_tag == FEATURED_ACTIVITY) {
            radioRecommendSort.setText("时间最新");
            radioRecommendTarget.setText("精选活动");

            LearningGoal.JsonBean.LearnDetails learnDetails = new LearningGoal.JsonBean.LearnDetails(1, "精选活动", 0, 0);
            coursesDetailses.add(learnDetails);
            LearningGoal.JsonBean.LearnDetails learnDetails1 = new LearningGoal.JsonBean.LearnDetails(2, "全部活动", 1, 0);
            coursesDetailses.add(learnDetails1);

            //Sort 时间最新、距离最近、报名最多、价格最低
            sortDetailses = new ArrayList<>();
            LearningGoal.JsonBean.LearnDetails learnDetails2 = new LearningGoal.JsonBean.LearnDetails(1, "时间最新", 0, 3);
            sortDetailses.add(learnDetails2);
            LearningGoal.JsonBean.LearnDetails learnDetails3 = new LearningGoal.JsonBean.LearnDetails(2, "距离最近", 1, 3);
            sortDetailses.add(learnDetails3);
            LearningGoal.JsonBean.LearnDetails learnDetails4 = new LearningGoal.JsonBean.LearnDetails(3, "报名最多", 2, 3);
            sortDetailses.add(learnDetails4);
            LearningGoal.JsonBean.LearnDetails learnDetails5 = new LearningGoal.JsonBean.LearnDetails(4, "价格最低", 3, 3);
            sortDetailses.add(learnDetails5);
        } else {
            radioRecommendSort.setText("距离最近");
            radioRecommendTarget.setText("全部活动");

            LearningGoal.JsonBean.LearnDetails learnDetails = new LearningGoal.JsonBean.LearnDetails(1, "全部活动", 0, 0);
            coursesDetailses.add(learnDetails);
            LearningGoal.JsonBean.LearnDetails learnDetails1 = new LearningGoal.JsonBean.LearnDetails(2, "精选活动", 1, 0);
            coursesDetailses.add(learnDetails1);

            //Sort 时间最新、距离最近、报名最多、价格最低
            sortDetailses = new ArrayList<>();
            LearningGoal.JsonBean.LearnDetails learnDetails2 = new LearningGoal.JsonBean.LearnDetails(1, "距离最近", 0, 3);
            sortDetailses.add(learnDetails2);
            LearningGoal.JsonBean.LearnDetails learnDetails3 = new LearningGoal.JsonBean.LearnDetails(2, "时间最新", 1, 3);
            sortDetailses.add(learnDetails3);
            LearningGoal.JsonBean.LearnDetails learnDetails4 = new LearningGoal.JsonBean.LearnDetails(3, "报名最多", 2, 3);
            sortDetailses.add(learnDetails4);
            LearningGoal.JsonBean.LearnDetails learnDetails5 = new LearningGoal.JsonBean.LearnDetails(4, "价格最低", 3, 3);
            sortDetailses.add(learnDetails5);
        }

        radioRecommendDifficulty.setText("全部");
        difficultyDetailses = new ArrayList<>();
        //0全部，1论坛、2峰会、3年会、4拓展、5私董会、6游学 7其他
        LearningGoal.JsonBean.LearnDetails learnDetails = new LearningGoal.JsonBean.LearnDetails(0, "全部", 0, 2);
        difficultyDetailses.add(learnDetails);
        LearningGoal.JsonBean.LearnDetails learnDetails1 = new LearningGoal.JsonBean.LearnDetails(1, "论坛", 1, 2);
        difficultyDetailses.add(learnDetails1);
        LearningGoal.JsonBean.LearnDetails learnDetails2 = new LearningGoal.JsonBean.LearnDetails(1, "峰会", 2, 2);
        difficultyDetailses.add(learnDetails2);
        LearningGoal.JsonBean.LearnDetails learnDetails3 = new LearningGoal.JsonBean.LearnDetails(2, "年会", 3, 2);
        difficultyDetailses.add(learnDetails3);
        LearningGoal.JsonBean.LearnDetails learnDetails4 = new LearningGoal.JsonBean.LearnDetails(3, "拓展", 4, 2);
        difficultyDetailses.add(learnDetails4);
        LearningGoal.JsonBean.LearnDetails learnDetails5 = new LearningGoal.JsonBean.LearnDetails(4, "私董会", 5, 2);
        difficultyDetailses.add(learnDetails5);
        LearningGoal.JsonBean.LearnDetails learnDetails6 = new LearningGoal.JsonBean.LearnDetails(5, "游学", 6, 2);
        difficultyDetailses.add(learnDetails6);
        LearningGoal.JsonBean.LearnDetails learnDetails7 = new LearningGoal.JsonBean.LearnDetails(6, "其他", 7, 2);
        difficultyDetailses.add(learnDetails7);
    }

    /**
     * Builds the popup once, full width and content height. It is focusable and outside-touchable
     * with a white background drawable, so a touch outside closes it. Every row holder is an
     * AdapterFeaturedCourses given this activity, which implements CourseItemCheck; that is how a
     * picked row reaches CourseItemChecked.
     */
    private void selectPop() {
        final View pop_v = getLayoutInflater().inflate(R.layout.view_listview, null);
        viewPopList = (ListView) pop_v.findViewById(R.id.view_public_list);
        selectPop = new PopupWindow(pop_v, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        selectPop.setOutsideTouchable(true);

        ColorDrawable cd = new ColorDrawable();
        cd.setColor(getResources().getColor(R.color.white));
        selectPop.setBackgroundDrawable(cd);
        selectPop.setFocusable(true);

        couresList = new ListViewDataAdapter<>(new ViewHolderCreator<LearningGoal.JsonBean.LearnDetails>() {
            @Override
            public ViewHolderBase<LearningGoal.JsonBean.LearnDetails> createViewHolder() {
                return new AdapterFeaturedCourses(CoursesOrActivityListActivity.this, CoursesOrActivityListActivity.this, viewPopList);
            }
        });

        viewPopList.setAdapter(couresList);
        // Every dismissal, by a pick or by an outside touch, goes to onDismiss.
        selectPop.setOnDismissListener(this);
    }


    @Override
    public void onDismiss() {
        radioRecommendSort.setChecked(false);
        radioRecommendDifficulty.setChecked(false);
        radioRecommendTarget.setChecked(false);
    }

    @Override
    public void CourseItemChecked(int position, int type) {

        if (selectPop != null) selectPop.dismiss();
        pageNo = 1;
        switch (type) {
            case 0:
                targetItem = position;
                radioRecommendTarget.setText(coursesDetailses.get(position).getName());
                filterNetData(false);
                break;
            case 2:
                difficultyItem = position;
                radioRecommendDifficulty.setText(difficultyDetailses.get(position).getName());
                filterNetData(false);
                break;
            case 3:
                sortItem = position;
                radioRecommendSort.setText(sortDetailses.get(position).getName());
                filterNetData(false);
                break;
        }
    }

    /**
     * Sends a reload to the course or activity request according to the mode, using the current
     * static pageNo. Modes with no case do nothing.
     */
    private void filterNetData(boolean isLoadMore) {
        switch (open_tag) {
            case FEATURED_COURSES://精选课程
                getCoursesList(pageNo, isLoadMore);
                break;
            case NEARBY_COURSES://附近课程
                getCoursesList(pageNo, isLoadMore);
                break;
            case FEATURED_ACTIVITY://精选活动
                getActivityList(pageNo, isLoadMore);
                break;
            case NEARBY_ACTIVITY://附近活动
                getActivityList(pageNo, isLoadMore);
                break;
        }
    }

    /**
     * Works out every filter from the button texts, not from the stored positions. A text that
     * matches no case leaves that filter at its default of 0.
     */
    private void getCoursesList(final int pageNo, final boolean isLoadMore) {
        // Starts at 0 and becomes 1 only while the target button reads "精选课程".
        int statusFilter = 0;
        RequestParams params = new RequestParams();
        //状态筛选：0-全部，1-精选课程
        switch (radioRecommendTarget.getText().toString()) {
            case "全部课程":
                statusFilter = 0;
                break;
            case "精选课程":
                statusFilter = 1;
                break;
        }

        params.put("statusFilter", statusFilter);

        // Orientation text maps to the same ids 0–4 that the difficulty option list and the course
        // row icons use.
        int oridentationFilter = 0;
        String oridentation = radioRecommendDifficulty.getText().toString();
        switch (oridentation) {
            case "全部":
                oridentationFilter = 0;
                break;
            case "创新创业":
                oridentationFilter = 1;
                break;
            case "企业管理":
                oridentationFilter = 2;
                break;
            case "资本运作":
                oridentationFilter = 3;
                break;
            case "人文科学":
                oridentationFilter = 4;
                break;
        }
        params.put("orientationFilter", oridentationFilter);

        int orderbyFilter = 0;

        String sortText = radioRecommendSort.getText().toString();
        // Two-step mapping: text to sort_int, then sort_int to orderFilter. "距离最近" goes 0 to 2,
        // "时间最新" 1 to 1, "报名最多" 2 to 3, and "价格最低" 3 to 4. Any other text leaves sort_int at -1
        // and orderFilter at 0.
        int sort_int = -1;
        switch (sortText) {
            case "时间最新":
                sort_int = 1;
                break;
            case "距离最近":
                sort_int = 0;
                break;
            case "报名最多":
                sort_int = 2;
                break;
            case "价格最低":
                sort_int = 3;
                break;
        }

        switch (sort_int) {
            case 0://路途近
                orderbyFilter = 2;
                break;
            case 1://时间最新
                orderbyFilter = 1;
                break;
            case 2://报名最多
                orderbyFilter = 3;
                break;
            case 3://价格
                orderbyFilter = 4;
                break;
        }

        params.put("orderFilter", orderbyFilter);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        // The city parameter is left out when cityName is null or empty; TextUtils.isEmpty treats
        // both the same way.
        if (!TextUtils.isEmpty(cityName)) {
            params.put("city", cityName);
        }

        // Coordinates from Constants are sent only for distance sorting, and concatenation turns
        // them into strings.
        if (!TextUtils.isEmpty(radioRecommendSort.getText()) && radioRecommendSort.getText().equals("距离最近")) {
            params.put("lat", "" + Constants.LOCATION_LATITUDE);
            params.put("lon", "" + Constants.LOCATION_LONTITUDE);
        }

        // When a result fails httpDataVerify, only the server message is shown. The list, the
        // adapter and the refresh state are left unchanged.
        HttpProcess.doPost(COURSE_LIST, "http://service.example/app/offlineCourse/list", params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> header, JSONObject result, DataType dataType) {
                super.onDone(request, header, result, dataType);

                if (HttpUtil.httpDataVerify(result)) {

                    OfflineCourseBean bean = DvGsonUtil.getInstance().getEntity(OfflineCourseBean.class, result.toString());

                    // rows is the count reported by the server. Zero shows the empty view instead
                    // of the list.
                    if (bean.getJson().getRows() > 0) {

                        // On load-more, the loading state is ended, and load-more stays enabled
                        // only while rows is greater than the number of items held once this
                        // page is added. Example: rows 25 with 10 held plus 10 new keeps it on;
                        // rows 20 with 10 held plus 10 new turns it off.
                        if (isLoadMore) {
                            mRefresh.endLoadingMore();

                            if (bean != null && bean.getJson().getDatas() != null && bean.getJson().getRows() > mCourseListDatas.size() + bean.getJson().getDatas().size()) {
                                mRefresh.enableLoadMore();
                            } else {
                                mRefresh.disEnableLoadMore();
                            }
                        } else {
                            // A fresh load (refresh, filter or city change) clears old items
                            // before adding the new page. It also re-enables load-more, which an
                            // earlier last page may have turned off.
                            mCourseListDatas.clear();
                            mRefresh.endRefresh();
                            mRefresh.enableLoadMore();
                        }

                        // Appends the page to the list shared with mCourseadapter, then notifies
                        // the adapter so the ListView redraws.
                        mCourseListDatas.addAll(bean.getJson().getDatas());
                        mCourseadapter.notifyDataSetChanged();
                        ll_no_result.setVisibility(View.GONE);
                        mLinearList.setVisibility(View.VISIBLE);
                    } else {//搜索没有结果,显示缺省页
                        // With no result, the list container is hidden and the empty view shows
                        // the mode's message. The backing list itself is not cleared here.
                        mRefresh.endRefresh();
                        mCourseadapter.notifyDataSetChanged();
                        ll_no_result.setVisibility(View.VISIBLE);
                        mLinearList.setVisibility(View.GONE);
                    }
                } else {
                    HttpUtil.httpShowMsg(result);
                }
            }

            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> header, JSONObject result) {
                super.onRequestFinish(request, header, result);
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                super.onRequestFailed(request, httpException);
                if (isLoadMore) {
                    CoursesOrActivityListActivity.pageNo--;
                    mRefresh.endLoadingMore();
                } else {
                    mRefresh.endRefresh();
                }
            }
        });
    }

    /**
     * Activity version of getCoursesList. The second filter is typeId and is sent only when it is
     * non-zero, the sort key is "orderByFilter", and the endpoint differs. Paging, city,
     * coordinates and the callback follow the same rules.
     */
    private void getActivityList(final int pageNo, final boolean isLoadMore) {

        RequestParams params = new RequestParams();
        //状态筛选：0-全部，1-精选活动
        int statusFilter = 0;

        switch (radioRecommendTarget.getText().toString()) {
            case "全部活动":
                statusFilter = 0;
                break;
            case "精选活动":
                statusFilter = 1;
                break;
        }
        params.put("statusFilter", statusFilter);

        //0全部，1论坛、2峰会、3年会、4拓展、5私董会、6游学 7其他
        int typeId = 0;
        // Type names map to typeId 0–7. "全部" gives 0, so no typeId parameter is added.
        String orientationText = radioRecommendDifficulty.getText().toString();

        switch (orientationText) {
            case "全部":
                typeId = 0;
                break;
            case "论坛":
                typeId = 1;
                break;
            case "峰会":
                typeId = 2;
                break;
            case "年会":
                typeId = 3;
                break;
            case "拓展":
                typeId = 4;
                break;
            case "私董会":
                typeId = 5;
                break;
            case "游学":
                typeId = 6;
                break;
            case "其他":
                typeId = 7;
                break;
        }
        if (typeId != 0)
            params.put("typeId", typeId);

        int orderByFilter = 0;
        String sortText = radioRecommendSort.getText().toString();
        int sort_int = -1;
        switch (sortText) {
            case "时间最新":
                sort_int = 1;
                break;
            case "距离最近":
                sort_int = 0;
                break;
            case "报名最多":
                sort_int = 2;
                break;
            case "价格最低":
                sort_int = 3;
                break;
        }

        switch (sort_int) {
            case 0://路途近
                orderByFilter = 2;
                break;
            case 1://时间最新
                orderByFilter = 1;
                break;
            case 2://报名最多
                orderByFilter = 3;
                break;
            case 3://价格
                orderByFilter = 4;
                break;
        }

        params.put("orderByFilter", orderByFilter);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(cityName)) {
            params.put("city", cityName);
        }

        if (!TextUtils.isEmpty(radioRecommendSort.getText()) && radioRecommendSort.getText().equals("距离最近")) {
            params.put("lat", "" + Constants.LOCATION_LATITUDE);
            params.put("lon", "" + Constants.LOCATION_LONTITUDE);
        }

        HttpProcess.doPost(COURSE_LIST, "http://service.example/app/offlineactivity/list", params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> header, JSONObject result, DataType dataType) {
                super.onDone(request, header, result, dataType);

                if (HttpUtil.httpDataVerify(result)) {

                    OfflineActivityBean bean = DvGsonUtil.getInstance().getEntity(OfflineActivityBean.class, result.toString());

                    // Same paging and empty-view rules as the course callback, applied to
                    // mActivityListDatas and mActivityadapter.
                    if (bean.getJson().getRows() > 0) {

                        if (isLoadMore) {
                            mRefresh.endLoadingMore();

                            if (bean != null && bean.getJson().getDatas() != null && bean.getJson().getRows() > mActivityListDatas.size() + bean.getJson().getDatas().size()) {
                                mRefresh.enableLoadMore();
                            } else {
                                mRefresh.disEnableLoadMore();
                            }
                        } else {
                            mActivityListDatas.clear();
                            mRefresh.endRefresh();
                            mRefresh.enableLoadMore();
                        }

                        // Appends the page to the list shared with mActivityadapter before
                        // notifying it.
                        mActivityListDatas.addAll(bean.getJson().getDatas());
                        mActivityadapter.notifyDataSetChanged();
                        ll_no_result.setVisibility(View.GONE);
                        mLinearList.setVisibility(View.VISIBLE);
                    } else {//搜索没有结果,显示缺省页
                        mRefresh.endRefresh();
                        mActivityadapter.notifyDataSetChanged();
                        ll_no_result.setVisibility(View.VISIBLE);
                        mLinearList.setVisibility(View.GONE);

                    }
                } else {
                    HttpUtil.httpShowMsg(result);
                }
            }

            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> header, JSONObject result) {
                super.onRequestFinish(request, header, result);
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                super.onRequestFailed(request, httpException);
                if (isLoadMore) {
                    CoursesOrActivityListActivity.pageNo--;
                    mRefresh.endLoadingMore();
                } else {
                    mRefresh.endRefresh();
                }
            }
        });
    }

    private void getCourseFilterPop() {
        RequestParams params = new RequestParams();
        HttpProcess.doGet("http://service.example/app/offlineCourse/json/orders", params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> header, JSONObject result, DataType dataType) {
                super.onDone(request, header, result, dataType);

                if (HttpUtil.httpDataVerify(result)) {
                    sortDetailses = new ArrayList<>();
                    FilterPopBean bean = DvGsonUtil.getInstance().getEntity(FilterPopBean.class, result.toString());

                    for (int i = 0; i < bean.getJson().size(); i++) {
                        FilterPopBean.JsonBean jsonBean = bean.getJson().get(i);

                        LearningGoal.JsonBean.LearnDetails learnDetails = new LearningGoal.JsonBean.LearnDetails(
                                jsonBean.getId(), jsonBean.getName(), jsonBean.getShowOrder(), 2);
                        sortDetailses.add(learnDetails);
                    }
                } else {
                    HttpUtil.httpShowMsg(result);
                }
            }

            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> header, JSONObject result) {
                super.onRequestFinish(request, header, result);
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                super.onRequestFailed(request, httpException);
            }
        });

        HttpProcess.doGet("http://service.example/app/offlineCourse/json/orientations", params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> header, JSONObject result, DataType dataType) {
                super.onDone(request, header, result, dataType);

                if (HttpUtil.httpDataVerify(result)) {
                    difficultyDetailses = new ArrayList<>();
                    FilterPopBean bean = DvGsonUtil.getInstance().getEntity(FilterPopBean.class, result.toString());

                    for (int i = 0; i < bean.getJson().size(); i++) {
                        FilterPopBean.JsonBean jsonBean = bean.getJson().get(i);

                        LearningGoal.JsonBean.LearnDetails learnDetails = new LearningGoal.JsonBean.LearnDetails(
                                jsonBean.getId(), jsonBean.getName(), jsonBean.getShowOrder(), 2);
                        difficultyDetailses.add(learnDetails);
                    }
                } else {
                    HttpUtil.httpShowMsg(result);
                }
            }

            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> header, JSONObject result) {
                super.onRequestFinish(request, header, result);
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                super.onRequestFailed(request, httpException);
            }
        });

        HttpProcess.doGet("http://service.example/app/offlineCourse/json/statuses", params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> header, JSONObject result, DataType dataType) {
                super.onDone(request, header, result, dataType);

                if (HttpUtil.httpDataVerify(result)) {
                    coursesDetailses = new ArrayList<>();
                    FilterPopBean bean = DvGsonUtil.getInstance().getEntity(FilterPopBean.class, result.toString());

                    for (int i = 0; i < bean.getJson().size(); i++) {
                        FilterPopBean.JsonBean jsonBean = bean.getJson().get(i);

                        LearningGoal.JsonBean.LearnDetails learnDetails = new LearningGoal.JsonBean.LearnDetails(
                                jsonBean.getId(), jsonBean.getName(), jsonBean.getShowOrder(), 2);
                        coursesDetailses.add(learnDetails);
                    }
                } else {
                    HttpUtil.httpShowMsg(result);
                }
            }

            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> header, JSONObject result) {
                super.onRequestFinish(request, header, result);
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                super.onRequestFailed(request, httpException);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Puts the city button in as the action view of menu_group_down. It shows the location
        // city, or "城市" when that is empty. Its click goes to onClick, which opens the city
        // picker. onActivityResult writes into this button, so the menu must exist before a city
        // result comes back.
        getMenuInflater().inflate(R.menu.menu_group_info, menu);

        final View view = getLayoutInflater().inflate(R.layout.view_menu_button_pic, null);
        btnSend = (TextView) view.findViewById(R.id.btn_dynamic_send);

        if (!TextUtils.isEmpty(Constants.LOCATION_CITY)) {
            btnSend.setText(Constants.LOCATION_CITY);
        } else {
            btnSend.setText("城市");
        }

        btnSend.setOnClickListener(this);
        // The button size is converted from 60×30 dp to pixels for the Toolbar layout params.
        final Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams((int) DvViewUtil.dp2px(60), (int) DvViewUtil.dp2px(30));
        view.setLayoutParams(layoutParams);
        MenuItemCompat.setActionView(menu.findItem(R.id.menu_group_down), view);

        // Returning true makes the inflated menu show.
        return true;
    }
}
