/*
 * Shows either one customized course or a whole customized schedule, chosen by the boolean
 * JUMP_TYPE extra held in PageType. In course mode the JUMP_ID extra is a course id: onResume
 * posts the course-info request, and onDone fills the header, a horizontal video strip, a
 * recommendations list, the share texts and a reminder switch backed by an hour/minute picker
 * popup. In schedule mode JUMP_ID is a start time: onResume posts the paged schedule list, each
 * day becomes a row built by initAdataper and initItem, and tapping a course not yet chosen opens
 * another instance in course mode. Every HTTP post is made in requestData with a string tag, and
 * that same tag picks the branch in onDone. The customize id and share texts are static, so they
 * carry over between instances.
 */
package com.bratavia.ui.learn.customcourse;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.ClassSchedule;
import com.bratavia.entity.CourseDescBean;
import com.bratavia.entity.CourseInfo;
import com.bratavia.entity.CourseInfoBean;
import com.bratavia.injector.module.UserMode;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.CourseRecommendAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.common.PublicShare;
import com.bratavia.ui.find.fragment.CourseOrActivityDetailOneFragment;
import com.bratavia.ui.learn.coursedetail.CourseDetailsActivity;
import com.bratavia.ui.learn.coursedetail.LecturerDetailsActivity;
import com.bratavia.ui.learn.coursedetail.VideoPlayActivity;
import com.bratavia.ui.learn.examination.CourseCompletionExamActivity;
import com.bratavia.ui.learn.recommendcourse.RecommendCourseActivity;
import com.bratavia.ui.main.MainActivity;
import com.bratavia.utils.Image;
import com.bratavia.utils.Utils;
import com.bratavia.widgets.CentralTextView;
import com.dv.List.ListViewDataAdapter;
import com.dv.List.ViewHolderBase;
import com.dv.List.ViewHolderCreator;
import com.dv.Utils.DvAppUtil;
import com.dv.Utils.DvDateUtil;
import com.dv.Utils.DvDialog;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvStrUtil;
import com.dv.Utils.DvToastUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.Utils.commonadapter.RecyclerAdapter;
import com.dv.Utils.commonadapter.viewholders.RecyclerViewHolder;
import com.dv.View.refreshlayout.DvRefreshLayout;
import com.dv.Widgets.DvActionSheet;
import com.dv.Widgets.DvSlideSwitch;
import com.dv.Widgets.ShareButton;
import com.dv.Widgets.roundcornerprogressbar.RoundCornerProgressBar;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity is its own refresh delegate, its click listener for several unrelated views
 * (dispatched by view id in onClick), the dismiss listener of the time popup and the HTTP callback
 * for every request it sends.
 */
public class ClassScheduleActivity extends BaseActivity implements DvRefreshLayout.DvRefreshLayoutDelegate, View.OnClickListener, PopupWindow.OnDismissListener,SimpHttpListener<JSONObject> {
    @Bind(R.id.list_public)
    ListView listPublic;

    /**
     * Request tags are compared by string value in both requestData and onDone, so every tag
     * constant in this class must stay distinct.
     */
    private static final String COURSE_RECOMMEND_EXIT = "course_recommend_exit";

    private static final String COURSE_SCHEDULE_EXIT = "course_schedule_exit";

    /**
     * The share fields are static, so they are shared by every instance; the latest COURSE_INFO
     * response overwrites them, and the share button does nothing until shareImage is set.
     */
    private static String shareTitle = null; // 分享标题

    private static String shareContent = null;// 分享内容

    private static String shareUrl = null; // 分享连接

    private static String shareImage = null;// 分享图片

    /**
     * Created lazily on the first share tap and reused afterwards.
     */
    private PopupWindow sharePop = null;

    private CourseDescBean courseDescBean;


    @Bind(R.id.refresh_public_view)
    DvRefreshLayout refreshPublicView;


    private TextView mToolsbarTitle;
    private TextView mDetailsTitleTextView;
    private TextView mDetailsInfoTextView;
    private RatingBar mDetailsDifficultRatingBar;
    private TextView mDetailsDurationTextView;
    private TextView mDetailsLevelTextView;
    private RoundCornerProgressBar mDetailsLevelRoundCornerProgressBar;
    private RecyclerView detailsVideo;
    /**
     * Only created in initAdataper, so it exists in schedule mode alone; course mode never touches
     * it.
     */
    private ArrayList<ClassSchedule.ListData> coursesBeanArrayList;
    private CommonAdapter<ClassSchedule.ListData> adapter;
    private ArrayList<CourseInfoBean.JsonBean.VideosBean> items;
    private RecyclerAdapter<CourseInfoBean.JsonBean.VideosBean> recyclerAdapter;
    TextView mTextDifficulty;
    private ImageView mToolsbarMore;
    LinearLayout mLayoutLearnDay;
    LinearLayout mLayoutRemind;
    private ImageView mToolsbarBackImageView;
    private ImageView mToolsbarShare;

    /**
     * Paging for the schedule list: pageNo starts at 1, pull-to-refresh resets it to 1 and
     * load-more increments it before requesting.
     */
    private int pageSize = 10;
    private int pageNo = 1;
    ImageView mImageTopBg;
    /**
     * Chooses in onDone whether a new page is appended to the list or replaces it.
     */
    private boolean isLoadMore = false;

    /**
     * True means course mode (JUMP_ID is a course id); false means schedule mode (JUMP_ID is a
     * start time string).
     */
    private boolean PageType;
    private String courseId;
    private static final String COURSE_INFO = "course_info";
    private static final String COURSE_LIST = "CourseDetailsActivity";
    private static final String CUSTOMIZES_LIST = "customizes_list";

    /**
     * The meaning of id depends on type; no isPlay extra is added, so onCreate falls back to true
     * and videos are playable.
     */
    public static void start(Context context, boolean type, String id) {
        Intent starter = new Intent(context, ClassScheduleActivity.class);
        starter.putExtra("JUMP_TYPE", type);
        starter.putExtra("JUMP_ID", id);
        context.startActivity(starter);
    }

    /**
     * Passing isPlay false relabels the header button and makes a video tap show a toast instead
     * of starting playback.
     */
    public static void start(Context context, boolean type, String id, boolean isPlay) {
        Intent starter = new Intent(context, ClassScheduleActivity.class);
        starter.putExtra("JUMP_TYPE", type);
        starter.putExtra("JUMP_ID", id);
        starter.putExtra("isPlay", isPlay);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_schedule;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before initTopView, because the header setup uses the bound
        // listPublic, viewTop and schedule_layout_view.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        publicShare = PublicShare.getInstance(this);
        // The extras are read before initTopView, because createTop already branches on PageType
        // and isPlay.
        PageType = getIntent().getBooleanExtra("JUMP_TYPE", false);
        isPlay = getIntent().getBooleanExtra("isPlay", true);
        if (PageType) {
            courseId = getIntent().getStringExtra("JUMP_ID");
        } else {
            startTime = getIntent().getStringExtra("JUMP_ID");
        }
        initTopView();

        // Fades the floating toolbar's background in as the header scrolls away, keeping its
        // colour and changing only alpha.
        listPublic.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView listview, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (visibleItemCount > 0) {
                    if (firstVisibleItem != 0) {
                        // Once the header is no longer the first visible row, the toolbar is fully
                        // opaque.
                        mToolsbarRelativeLayout.setBackgroundColor(Color.argb(255, 0, 145, 203));
                    } else {
                        // With firstVisibleItem at 0, child 0 is the header view added in
                        // initTopView. Example: header height 400px scrolled up by 100px gives
                        // alpha 100 / 400 * 255 = 63.75, truncated to 63.
                        View header = listview.getChildAt(0);
                        float top = Float.valueOf(Math.abs(header.getTop()));
                        float height = Float.valueOf(header.getHeight());
                        mToolsbarRelativeLayout.setBackgroundColor(Color.argb(Float.valueOf((top / height) * 255).intValue(), 0, 145, 203));
                    }
                } else {
                    // Nothing is laid out yet, so the toolbar stays fully transparent.
                    mToolsbarRelativeLayout.setBackgroundColor(Color.argb(0, 0, 145, 203));
                }
            }
        });
    }

    private void initTopView() {
        // The header draws under the status bar, so viewTop is given exactly the status bar height
        // to act as a spacer.
        hideActionBar();
        Utils.showSystemUI(this);
        //顶部状态栏占位
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DvViewUtil.getStatusBarHeight(this));
        viewTop.setLayoutParams(params);
        listPublic.setPadding(0, 0, 0, 0);
        View topView = createTop();
        // Rows are separated by a 10dp gap in the list_line colour.
        ColorDrawable drawable = new ColorDrawable(getResources().getColor(R.color.list_line));
        listPublic.setDivider(drawable);
        listPublic.setDividerHeight((int) DvViewUtil.dp2px(10));
        // Header and footer are added before setAdapter, which older Android versions require for
        // ListView.
        listPublic.addHeaderView(topView);
        if (PageType) {
            //推荐课程底部
            View footview = getLayoutInflater().inflate(R.layout.recommend_for_you, null);
            CentralTextView text_commmed_for_you = (CentralTextView) footview.findViewById(R.id.text_commmed_for_you);
            text_commmed_for_you.setOnClickListener(this);
            recommendsAdapter = new ListViewDataAdapter<>(new ViewHolderCreator<CourseInfoBean.JsonBean.RecommendsBean.DatasBean>() {
                @Override
                public ViewHolderBase<CourseInfoBean.JsonBean.RecommendsBean.DatasBean> createViewHolder() {
                    return new CourseRecommendAdapter();
                }
            });
            listPublic.addFooterView(footview);
            listPublic.setAdapter(recommendsAdapter);
            listPublic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The list position counts the header, so it is shifted to a data index.
                    // Example: one header, tap at position 1 gives index 0; the footer sits at
                    // position 1 + size, its index equals size, and the tap is ignored.
                    int index = i - listPublic.getHeaderViewsCount();
                    if (index < 0 || index >= recommendsAdapter.getDataList().size()) {
                        return;
                    }
                    CourseDetailsActivity.start(ClassScheduleActivity.this, recommendsAdapter.getDataList().get(index).getId() + "", true);
                }
            });
        } else {
            // Schedule mode uses the day-by-day adapter instead.
            initAdataper();
        }
    }


    /**
     * Data is fetched on every resume rather than once in onCreate, so returning from an exam or
     * detail screen reloads the current state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (PageType) {
            requestData(COURSE_INFO);
        } else {
            requestData(CUSTOMIZES_LIST);
        }
    }


    /**
     * Builds one course row inside a day. Status 0 means the course is not chosen yet; 1 and 2
     * mean chosen. Only status 2 shows the exam badge, set by paperStatus: -1 hides it, 1 shows
     * "未完成" checked, 2 shows "已完成" unchecked. Any other value leaves the views as inflated.
     * startTime is the day's start, passed on when a course is opened.
     */
    public View initItem(final ClassSchedule.ListData.CoursesBean courses, final long startTime) {
        View view = getLayoutInflater().inflate(R.layout.adapter_class_schedule_item_item, null);
        ImageView scheduleItemTop = (ImageView) view.findViewById(R.id.image_schedule_item_top);
        TextView scheduleTitleTop = (TextView) view.findViewById(R.id.text_schedule_title_top);
        TextView scheduleClassLongTop = (TextView) view.findViewById(R.id.text_schedule_class_long_top);
        TextView scheduleExercisesTop = (TextView) view.findViewById(R.id.text_schedule_exercises_top);
        CheckedTextView scheduleFinishStatusTopTextView = (CheckedTextView) view.findViewById(R.id.text_schedule_finish_status_top);

        // The row was inflated with a null parent, which drops the XML root's layout params, so
        // the 70dp height is set here.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) DvViewUtil.dp2px(70));
        view.setLayoutParams(params);

        Utils.setText(scheduleTitleTop, courses.getMainTitle());
        Utils.setText(scheduleClassLongTop, courses.getTimeLenMin() + "分钟 " + courses.getVideoNum() + "课时");
        switch (courses.getStatus()) {
            case 0:
                Image.show(this, R.mipmap.icon_schedule_no_check, scheduleItemTop);
                scheduleFinishStatusTopTextView.setVisibility(View.INVISIBLE);
                break;
            case 1:
                Image.show(this, R.mipmap.icon_unselect, scheduleItemTop);
                scheduleFinishStatusTopTextView.setVisibility(View.INVISIBLE);
                break;
            case 2:
                Image.show(this, R.mipmap.icon_select, scheduleItemTop);
                scheduleFinishStatusTopTextView.setVisibility(View.VISIBLE);
                switch (courses.getPaperStatus()) {
                    case -1: //不需要考试
                        scheduleFinishStatusTopTextView.setVisibility(View.GONE);
                        break;
                    case 1://不及格
                        scheduleFinishStatusTopTextView.setText("未完成");
                        scheduleFinishStatusTopTextView.setChecked(true);
                        break;
                    case 2://及格
                        scheduleFinishStatusTopTextView.setText("已完成");
                        scheduleFinishStatusTopTextView.setChecked(false);
                        break;
                }
                break;
        }

        // The exam entry works only for status 2: paperStatus 1 opens the exam with a true first
        // flag, 2 with false, and -1 does nothing. Statuses 0 and 1 show a not-finished toast.
        // customizeID comes from the last schedule list response.
        scheduleExercisesTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (courses.getStatus()) {
                    case 0:
                        Utils.showToast("该课程还没有学习完成，暂不能结业答题");
                        break;
                    case 1:
                        Utils.showToast("该课程还没有学习完成，暂不能结业答题");
                        break;
                    case 2:
                        switch (courses.getPaperStatus()) {
                            case -1: //不需要考试
                                break;
                            case 1:
                                CourseCompletionExamActivity.start(ClassScheduleActivity.this, true, courses.getMainTitle(), courses.getId() + "", true, customizeID);
                                break;
                            case 2:
                                CourseCompletionExamActivity.start(ClassScheduleActivity.this, false, courses.getMainTitle(), courses.getId() + "", true, customizeID);
                                break;
                        }
                        break;
                }
            }
        });


        // An unchosen course opens a new instance in course mode with playback disabled. The day
        // start goes through the global Constants.COURSE_START_TIME, which that instance formats
        // as the start date in its COURSE_INFO handler.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (courses.getStatus()) {
                    case 0://未选课
                        Constants.COURSE_START_TIME = startTime;
                        ClassScheduleActivity.start(ClassScheduleActivity.this, true, String.valueOf(courses.getId()), false);
                        break;
                    case 1:
                    case 2://已选课
                        // Chosen courses, whatever their exam state, open the course details
                        // screen with the current customize id.
                        CourseDetailsActivity.start(ClassScheduleActivity.this, String.valueOf(courses.getId()), true, true, customizeID);
                        break;
                }
            }
        });
        return view;
    }

    private String startTime;
    /**
     * -1 means no schedule has been loaded. Each CUSTOMIZES_LIST response sets it, and COURSE_INFO
     * adds it as curriculumId when set. Because it is static, a course-mode instance opened from
     * the schedule sees the value.
     */
    private static int customizeID = -1;//定制的课表id

    //填充课表列表
    private void initAdataper() {
        // Each list item is one day holding several course rows; this adapter replaces any earlier
        // one and starts with an empty backing list.
        isLoadMore = false;
        coursesBeanArrayList = new ArrayList<>();
        adapter = new CommonAdapter<ClassSchedule.ListData>(this, coursesBeanArrayList, R.layout.adapter_class_schedule_item) {
            @Override
            public void convert(ViewHolder helper, final ClassSchedule.ListData item) {
                helper.setText(R.id.text_schedule_date, item.getStartDate());
                helper.setText(R.id.text_schedule_long, item.getTodayLenMin() + "分钟 " + item.getTodayLearnedCourses() + "/" + item.getTodayTotalCourses() + "课程");
                try {
                    // getDataStatus returns 0 for today's date, which shows the "today" badge. If
                    // parsing fails, the badge keeps whatever visibility the recycled view had.
                    int isTady = Utils.getDataStatus(Long.valueOf(item.getStartTime()));
                    if (isTady == 0) {
                        helper.setVivisble(R.id.text_schedule_tady);
                    } else {
                        helper.setInVivisble(R.id.text_schedule_tady);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                List<ClassSchedule.ListData.CoursesBean> coursesBeens = item.getCourses();
                LinearLayout content = helper.getView(R.id.layout_item_content);
                // Rows are rebuilt on every bind, because ListView recycles item views; without
                // clearing, rows from an earlier day would pile up in the reused container.
                content.removeAllViews();
                for (ClassSchedule.ListData.CoursesBean course : coursesBeens) {
                    // Null entries in the server's course list are skipped rather than rendered.
                    if (course != null) {
                        content.addView(initItem(course, item.getStartTime()));
                    }
                }

            }
        };
        listPublic.setAdapter(adapter);
    }

    private ListViewDataAdapter<CourseInfoBean.JsonBean.RecommendsBean.DatasBean> recommendsAdapter;


    @Bind(R.id.schedule_layout_view)
    FrameLayout schedule_layout_view;


    private TextView mTextRemindTime;
    private TextView mTextstarTime;


    DvSlideSwitch mstarTime;
    @Bind(R.id.view_top)
    View viewTop;
    private boolean isPlay;
    private int playstatus;
    private PublicShare publicShare;

    /**
     * Inflates the list header holding the course or schedule summary and looks up every header
     * view that later responses fill.
     */
    private View createTop() {
        View view = getLayoutInflater().inflate(R.layout.activity_class_schedule_top, null);
        mLayoutLearnDay = (LinearLayout) view.findViewById(R.id.layout_learn_day);

        mTextDifficulty = (TextView) view.findViewById(R.id.text_difficulty);
        detailsVideo = (RecyclerView) view.findViewById(R.id.recycle_details_video);
        ShareButton detailsExercisesShareButton = (ShareButton) view.findViewById(R.id.btn_details_exercises);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.linear_details_content);
        schedule_no_viedo = (LinearLayout) view.findViewById(R.id.schedule_no_viedo);
        mToolsbarBackImageView = (ImageView) view.findViewById(R.id.image_toolsbar_back);
        mToolsbarTitle = (TextView) view.findViewById(R.id.text_toolsbar_title);
        mToolsbarShare = (ImageView) view.findViewById(R.id.image_toolsbar_share);
        mToolsbarMore = (ImageView) view.findViewById(R.id.image_toolsbar_more);
        RelativeLayout mFrameTop = (RelativeLayout) view.findViewById(R.id.frame_top);
        mToolsbarRelativeLayout = (RelativeLayout) view.findViewById(R.id.relative_toolsbar);
        // The toolbar is moved out of the scrolling header into the fixed frame so it stays on
        // screen. It must be removed first, because a view with a parent cannot be added to
        // another one.
        mFrameTop.removeView(mToolsbarRelativeLayout);
        schedule_layout_view.addView(mToolsbarRelativeLayout);
        mDetailsTitleTextView = (TextView) view.findViewById(R.id.text_details_title);
        mDetailsInfoTextView = (TextView) view.findViewById(R.id.text_details_info);
        mDetailsDifficultRatingBar = (RatingBar) view.findViewById(R.id.ratingbar_details_difficult);
        mDetailsDurationTextView = (TextView) view.findViewById(R.id.text_details_duration);
        mDetailsLevelTextView = (TextView) view.findViewById(R.id.text_details_level);
        mTextstarTime = (TextView) view.findViewById(R.id.text_schedule_start_time);
        mTextRemindTime = (TextView) view.findViewById(R.id.text_schedule_remind_time);
        LinearLayout schedule = (LinearLayout) view.findViewById(R.id.layout_schedule_view);
        mLayoutRemind = (LinearLayout) view.findViewById(R.id.linear_schedule_remind_time);
        LinearLayout mLayoutSchedule = (LinearLayout) view.findViewById(R.id.layout_linear_schedule);
        mstarTime = (DvSlideSwitch) view.findViewById(R.id.switch_remind_time);
        mDetailsLevelRoundCornerProgressBar = (RoundCornerProgressBar) view.findViewById(R.id.progress_details_level);
        mImageTopBg = (ImageView) view.findViewById(R.id.image_top_bg);

        // Course mode shows the share icon and the schedule block; schedule mode shows the "more"
        // menu instead.
        mToolsbarTitle.setText(PageType ? R.string.customized_course : R.string.customized_curriculum_schedule);
        mToolsbarBackImageView.setOnClickListener(this);
        mToolsbarShare.setVisibility(PageType ? View.VISIBLE : View.GONE);

        mLayoutSchedule.setVisibility(PageType ? View.VISIBLE : View.GONE);

        mToolsbarMore.setVisibility(PageType ? View.GONE : View.VISIBLE);

        // isPlay sets the button's click state; with playback off it also becomes a "start
        // learning" label.
        if (isPlay) {
            detailsExercisesShareButton.setClick(true);
        } else {
            detailsExercisesShareButton.setClick(false);
            detailsExercisesShareButton.setText("开始学习");
        }
        if (PageType) {
            schedule.setVisibility(View.VISIBLE);
        } else {
            schedule.setVisibility(View.GONE);
            // In schedule mode the subtitle loses its compound drawables, though it keeps the
            // click listener registered below.
            mDetailsInfoTextView.setCompoundDrawables(null, null, null, null);
        }

        mToolsbarMore.setOnClickListener(this);
        mToolsbarShare.setOnClickListener(this);
        mDetailsInfoTextView.setOnClickListener(this);
        // Installs an empty placeholder adapter; setVideos replaces it once course data arrives.
        initRecycle(detailsVideo);
        return view;
    }

    private LinearLayout schedule_no_viedo;

    /**
     * Replaces the video strip with a horizontal list of the course's videos. It builds a new
     * layout manager and adapter on each call. Items are 130x125dp with a 10dp left margin, and
     * the image URL is the server image path plus the item's file name.
     */
    private void setVideos(final List<CourseInfoBean.JsonBean.VideosBean> videos) {
        if (videos == null || videos.isEmpty()) {
            detailsVideo.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        detailsVideo.setLayoutManager(linearLayoutManager);

        recyclerAdapter = new RecyclerAdapter<CourseInfoBean.JsonBean.VideosBean>(R.layout.adapter_course_datails_item, videos) {
            @Override
            protected void onBindData(RecyclerViewHolder viewHolder, int position, CourseInfoBean.JsonBean.VideosBean item) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) DvViewUtil.dp2px(130), (int) DvViewUtil.dp2px(125));
                int ten = (int) DvViewUtil.dp2px(10);
                params.setMargins(ten, 0, 0, 0);
                viewHolder.getItemView().setLayoutParams(params);
                ImageView imageView = (ImageView) viewHolder.findViewById(R.id.image_video_pic);
                Image.show(ClassScheduleActivity.this, "http://api.learning.example/images/" + item.getImageUrl(), imageView);
                TextView time = (TextView) viewHolder.findViewById(R.id.text_dynamic_title);
                TextView title = (TextView) viewHolder.findViewById(R.id.text_video_title);
                Utils.setText(title, item.getVideoName());
                // Status 0 gets the no-play icon, anything else the play icon; onDone resets every
                // status to 0 before calling here.
                if (item.getStatus() == 0) {
                    CourseOrActivityDetailOneFragment.setTextImage(time, "  " + String.format("%d分钟", item.getTimeLenMin()), getResources().getDrawable(R.mipmap.icon_details_no_play));
                } else {
                    CourseOrActivityDetailOneFragment.setTextImage(time, "  " + String.format("%d分钟", item.getTimeLenMin()), getResources().getDrawable(R.mipmap.icon_details_play));
                }
            }
        };
        recyclerAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CourseInfoBean.JsonBean.VideosBean videoItem = videos.get(position);
                // A missing item or an empty play URL stops with an error toast before any screen
                // is started.
                if (videoItem == null || DvStrUtil.isEmpty(videoItem.getPlayUrl())) {
                    Utils.showToast("视频信息有误!");
                    return;
                }
                if (isPlay) {
                    // Playback is started for the whole course by courseId parsed as an integer,
                    // not for the tapped video.
                    VideoPlayActivity.start(ClassScheduleActivity.this, Integer.valueOf(courseId));
                } else {
                    Utils.showToast("该定制课程不可以播放");
                    return;
                }
            }
        });
        detailsVideo.setAdapter(recyclerAdapter);
    }


    /**
     * Sets up the strip with an empty list, so onBindData is never called until setVideos swaps in
     * the real adapter.
     */
    private void initRecycle(RecyclerView detailsVideo) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        detailsVideo.setLayoutManager(linearLayoutManager);
        ArrayList<CourseInfo.VideoItem> items = new ArrayList<>();
        final RecyclerAdapter<CourseInfo.VideoItem> adapter = new RecyclerAdapter<CourseInfo.VideoItem>(R.layout.adapter_course_datails_item, items) {
            @Override
            protected void onBindData(RecyclerViewHolder viewHolder, int position, CourseInfo.VideoItem item) {
                ImageView view = (ImageView) viewHolder.findViewById(R.id.image_video_pic);
                TextView textView = (TextView) viewHolder.findViewById(R.id.text_dynamic_title);

                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_details_no_play), null);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_details_play), null);
            }
        };
        detailsVideo.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Course mode simply closes. Schedule mode reopens the main screen first, so leaving it
        // lands there. Exit success and the error sheet also come through here.
        if (PageType) {
            finish();
        } else {
            MainActivity.start(this);
            finish();
        }

    }

    @Override
    public void onDvRefreshLayoutBeginRefreshing(DvRefreshLayout refreshLayout) {
        // Pull-to-refresh reloads from the first page.
        pageNo = 1;
        requestData(CUSTOMIZES_LIST);
    }

    @Override
    public boolean onDvRefreshLayoutBeginLoadingMore(DvRefreshLayout refreshLayout) {
        // Requests the next page; pageNo is incremented before the request so the server gets the
        // new page number.
        pageNo++;
        requestData(CUSTOMIZES_LIST);
        return true;
    }

    private RelativeLayout mToolsbarRelativeLayout;

    private static final String CURRICULUM_CONTENT_REMINDERTIME = "curriculum_content_remindertime";
    private static final String CURRICULUM_CONTENT_REMINDERTIME_CANCEL = "curriculum_content_remindertime_cancel";

    @Override
    public void onClick(View view) {
        // One handler serves the toolbar buttons, the recommendations footer, the reminder row,
        // the subtitle and the popup's OK button, all told apart by view id.
        switch (view.getId()) {
            case R.id.image_toolsbar_back:
                onBackPressed();
                break;
            case R.id.image_toolsbar_more:
                // The "more" sheet has a single item, which asks for confirmation before leaving
                // the schedule.
                new DvActionSheet(this)
                        .builder()
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("退出课程表", DvActionSheet.SheetItemColor.Blue, new DvActionSheet.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                showDialog();
                            }
                        }).show();
                break;
            case R.id.image_toolsbar_share:
                // Share only works after a COURSE_INFO response has filled shareImage.
                if (shareImage != null)
                    showShare(schedule_layout_view, shareImage, shareTitle, shareContent, shareUrl);
                //点击分享按钮
                break;
            case R.id.linear_schedule_remind_time:
                ShowdatePop();
                break;
            case R.id.text_details_info:
                LecturerDetailsActivity.start(this, courseId);
                break;
            case R.id.text_commmed_for_you://推荐课程
                RecommendCourseActivity.start(this,2);
                break;
            case R.id.dialog_ok:
                if (DatePop != null)
                    DatePop.dismiss();
                // The text must be set before requestData, because the reminder request reads the
                // time back from mTextRemindTime.
                mTextRemindTime.setText(String.format("%s:%s", hourStr, minuteStr));
                requestData(CURRICULUM_CONTENT_REMINDERTIME);
                break;
        }
    }


    private NumberPicker hour, minute;

    /**
     * Opens the reminder time picker. The popup is built once, but each opening rebuilds the
     * labels and resets the pickers to the current time.
     */
    private void ShowdatePop() {
        if (DatePop == null) {
            CreateDataPop();
        }
        String[] hourList = new String[24];
        for (int i = 0; i < hourList.length; i++) {
            // Labels are zero-padded to two digits: i = 7 gives "07", i = 15 gives "15". Index and
            // picker value therefore match the hour or minute.
            hourList[i] = i <= 9 ? String.format("0%d", i) : String.format("%d", i);
        }

        String mintList[] = new String[60];
        for (int i = 0; i < mintList.length; i++) {
            mintList[i] = i <= 9 ? String.format("0%d", i) : String.format("%d", i);
        }

        setSelect(hourList, hour, true);
        setSelect(mintList, minute, false);

        DatePop.showAtLocation(mToolsbarTitle, Gravity.CENTER, 0, 0);
        // Dims the window while the popup shows; onDismiss restores full opacity.
        Utils.backgroundAlpha(this, 0.5f);
    }

    /**
     * Asks for confirmation with mode-specific wording. Confirming sends the course or schedule
     * exit request, and onDone closes the screen on success. Cancel only closes the dialog.
     */
    private void showDialog() {
        String title, ok;
        if (PageType) {
            title = "确认退出该课程？";
            ok = "退出课程";
        } else {
            title = "确认退出该课程表?";
            ok = "退出课程表";
        }
        DvDialog.UIAlter(this, title, ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!PageType) {
                    requestData(COURSE_SCHEDULE_EXIT);
                } else {
                    requestData(COURSE_RECOMMEND_EXIT);
                }
            }
        }, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).show();
    }


    /**
     * Builds the popup with two pickers and an OK button routed to onClick. Width is the screen
     * minus 35dp on each side: on a 1080px screen at density 3, 35dp is 105px, so 1080 - 210 =
     * 870px.
     */
    private void CreateDataPop() {
        View pop_v = getLayoutInflater().inflate(R.layout.view_pop_city_select, null);
        hour = (NumberPicker) pop_v.findViewById(R.id.np1);
        minute = (NumberPicker) pop_v.findViewById(R.id.np2);
        Button ok = (Button) pop_v.findViewById(R.id.dialog_ok);
        ok.setOnClickListener(this);
        DisplayMetrics metrics = DvAppUtil.getDisplayMetrics();
        int wight = (int) (DvViewUtil.dp2px(getResources(), 35) * 2);
        DatePop = new PopupWindow(pop_v, metrics.widthPixels - wight, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside-touchable plus focusable lets a tap outside close the popup, and every dismissal
        // reaches onDismiss to undo the dimming.
        DatePop.setOutsideTouchable(true);
        DatePop.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_pop_bg));
        DatePop.setFocusable(true);
        DatePop.setOnDismissListener(this);
    }

    private String hourStr, minuteStr;

    /**
     * Binds one picker to a label array: type true drives hourStr, false drives minuteStr. The
     * listener looks up the label by the picker's value, so the array index must equal the value.
     */
    public void setSelect(final String[] strings, NumberPicker view, final boolean type) {
        view.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newValue) {
                if (type)
                    hourStr = strings[picker.getValue()];
                else
                    minuteStr = strings[picker.getValue()];
            }
        });
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // opening the keyboard.
        view.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (strings.length > 0) {
            // The range 0..length-1 matches the label array exactly, as setDisplayedValues
            // requires.
            view.setMaxValue(strings.length - 1);
            view.setMinValue(0);
            view.setDisplayedValues(strings);
        }
        Calendar calendar = Calendar.getInstance();
        if (type) {
            // The picker starts at the current time, and the matching string is stored too, so
            // pressing OK without scrolling still yields a valid time such as "09:05".
            view.setValue(calendar.get(Calendar.HOUR_OF_DAY));
            hourStr = String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY));
        } else {
            view.setValue(calendar.get(Calendar.MINUTE));
            minuteStr = String.format("%02d", calendar.get(Calendar.MINUTE));
        }
    }


    @Override
    public void onDismiss() {//设置在pop消失的时候变回正常
        Utils.backgroundAlpha(this, 1f);
    }

    private PopupWindow DatePop;

    private String mClassStartTime = "";
    private String teacherName;


    @Override
    protected void requestData(String tag) {
        super.requestData(tag);
        switch (tag) {
            case CUSTOMIZES_LIST:
                RequestParams params = new RequestParams();
                // A value other than -1 means a new schedule was just configured. The first
                // request sends orientation, stage and startTime once, then resets the global, so
                // later pages and refreshes send only paging.
                if (Constants.COURSEORIENTATIONID != -1) {
                    params.put("pageNo", pageNo);
                    params.put("pageSize", pageSize);
                    params.put("courseOrientationId", Constants.COURSEORIENTATIONID);
                    params.put("courseStageId", Constants.COURSESTAGEID);
                    params.put("startTime", startTime);
                    Constants.COURSEORIENTATIONID = -1;
                } else {
                    params.put("pageNo", pageNo);
                    params.put("pageSize", pageSize);
                }
                HttpProcess.doPost(params, tag, Constants.getUrl("curriculum/list"), this);
                break;
            case COURSE_INFO:
                params = new RequestParams();
                params.put("id", courseId);
                // curriculumId is added only after a schedule list has set customizeID in this
                // process.
                if (customizeID != -1) {
                    params.put("curriculumId", customizeID);
                }
                HttpProcess.doPost(params, tag, Constants.getUrl("course/info"), this);
                break;
            case COURSE_RECOMMEND_EXIT:
                params = new RequestParams();
                params.put("id", courseId);
                HttpProcess.doPost(params, tag, Constants.getUrl("course/recommend/exit"), this);
                break;
            case COURSE_SCHEDULE_EXIT:
                params = new RequestParams();
                HttpProcess.doPost(params, tag, Constants.getUrl("curriculum/exit"), this);
                break;
            case CURRICULUM_CONTENT_REMINDERTIME:
                params = new RequestParams();
                params.put("courseId", courseId);
                // Converts the displayed "HH:mm" to the server's "HH:mm:ss", for example "08:30"
                // to "08:30:00".
                params.put("reminderTime", DvDateUtil.getTimeFromTemplate(mTextRemindTime.getText().toString(), "HH:mm", "HH:mm:ss"));
                HttpProcess.doPost(params, tag, Constants.getUrl("curriculum/content/reminderTime"), this);
                break;
            case CURRICULUM_CONTENT_REMINDERTIME_CANCEL:// 取消设置提醒时间
                params = new RequestParams();
                params.put("courseId", courseId);
                // Cancelling posts to the same path as setting, but without a reminderTime
                // parameter.
                HttpProcess.doPost(params, tag, Constants.getUrl("curriculum/content/reminderTime"), this);
                break;
        }
    }

    @Override
    public void onRequestFailed(String tag, HttpException httpException) {
        // Any failed request stops the refresh indicator and shows one generic toast, whatever the
        // tag.
        refreshPublicView.endRefresh();
        Utils.showToast("网络请求失败");
    }

    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject result) {

    }

    @Override
    public void onDone(String tag, JSONObject result, DataType dataType) {
        // Dispatches a verified response by tag. A failed check falls through to the message
        // branch below.
        try {
            if (HttpUtil.httpDataVerify(result)) {
                switch (tag) {
                    case CUSTOMIZES_LIST:
                        ClassSchedule classSchedule = DvGsonUtil.getInstance().getEntity(ClassSchedule.class, HttpUtil.httpGetData(result));
                        // The customize id is stored on every list response so exam and
                        // course-info calls can pass it.
                        customizeID = classSchedule.getCustomize().getId();
                        if (isLoadMore) {
                            refreshPublicView.endRefresh();
                            // For appended pages, load-more stays enabled while the server's total
                            // count exceeds the items held, for example 25 against 20.
                            if (classSchedule.getCount() > coursesBeanArrayList.size()) {
                                refreshPublicView.enableLoadMore();
                            } else {
                                refreshPublicView.disEnableLoadMore();
                            }
                        } else {
                            // A first page or refresh replaces the list and reenables load-more.
                            coursesBeanArrayList.clear();
                            refreshPublicView.endRefresh();
                            refreshPublicView.enableLoadMore();
                        }
                        coursesBeanArrayList.addAll(classSchedule.getList());
                        adapter.notifyDataSetChanged();
                        // The empty-schedule placeholder depends on the first page alone; later
                        // empty pages do not show it.
                        if (!isLoadMore) {
                            if (classSchedule.getList().size() == 0) {
                                schedule_no_viedo.setVisibility(View.VISIBLE);
                            } else {
                                schedule_no_viedo.setVisibility(View.GONE);
                            }
                        }
                        if (classSchedule.getCustomize() != null) {
                            ClassSchedule.CustomizeData customize = classSchedule.getCustomize();
                            // The schedule summary feeds the header: learned/total days, minutes,
                            // course counts, finished count, progress and cover.
                            setTop(customize.getMainTitle(),
                                    customize.getSubTitle(),
                                    customize.getLearnedDays(),
                                    customize.getTotalDays(),
                                    customize.getTimeLenMin(),
                                    customize.getTotalCourses(),
                                    customize.getFinishedCourses(),
                                    customize.getProgress(),
                                    customize.getCoverImage());
                        }
                        break;
                    case COURSE_RECOMMEND_EXIT:
                        Utils.showToast("课程退出成功");
                        onBackPressed();
                        break;
                    case COURSE_SCHEDULE_EXIT:
                        Utils.showToast("课程退出成功");
                        onBackPressed();
                        break;
                    case CURRICULUM_CONTENT_REMINDERTIME: // 设置提醒时间
                        Utils.showToast("设置提醒时间成功");
                        break;
                    case CURRICULUM_CONTENT_REMINDERTIME_CANCEL:// 取消设置提醒
                        Utils.showToast("取消设置提醒时间成功");
                        break;
                    case COURSE_INFO:
                        // The course is parsed from the whole response body rather than from the
                        // data part used for the list.
                        CourseInfoBean courseInfo = DvGsonUtil.getInstance().getEntity(CourseInfoBean.class, result.toString());
                        if (courseInfo != null) {
                            // Share texts combine the signed-in user's name, the course title and
                            // the teacher. The image is the teacher's avatar under the server
                            // image path.
                            shareTitle = UserMode.getInstance().getUser().getName() + "在Learnly上学习了" + courseInfo.getJson().getMainTitle() + ",专业的EMBA视频，自测学习成果";
                            shareContent = courseInfo.getJson().getMainTitle()
                                    + "|" + courseInfo.getJson().getTeacherUserName();
                            shareUrl = "http://api.learning.example//mobile/lessoninfo.html?id=" + courseInfo.getJson().getId();
                            shareImage = "http://api.learning.example/images/" + courseInfo.getJson().getTeacherAvatar();
                            mClassStartTime = courseInfo.getJson().getReminderTime();
                            teacherName = courseInfo.getJson().getTeacherUserName();
                            // The start date comes from the global COURSE_START_TIME millis,
                            // formatted as "MM月dd日" followed by the weekday name in the default
                            // locale.
                            mTextstarTime.setText(DvDateUtil.getTimeFromTemplate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Constants.COURSE_START_TIME)), "yyyy-MM-dd HH:mm:ss", "MM月dd日") + " " + new SimpleDateFormat("EEEE").format(new Date(Constants.COURSE_START_TIME)));
                            if (!TextUtils.isEmpty(mClassStartTime)) {
                                // The stored reminder "HH:mm:ss" is shown as "HH:mm"; an empty
                                // reminder leaves the text as it was.
                                mTextRemindTime.setText(DvDateUtil.getTimeFromTemplate(mClassStartTime, "HH:mm:ss", "HH:mm"));
                            }
                            if (PageType) {
                                mDetailsDifficultRatingBar.setRating(courseInfo.getJson().getLevel());
                            }
                            setPageData(courseInfo);
                            items = (ArrayList<CourseInfoBean.JsonBean.VideosBean>) courseInfo.getJson().getVideos();
                            playstatus = courseInfo.getJson().getStatus();
                            // Every video status is reset to 0 before binding, so each strip item
                            // shows the no-play icon.
                            for (int i = 0; i < items.size(); i++) {
                                items.get(i).setStatus(0);
                            }
                            if (courseInfo.getJson().getVideos() != null) {
                                setVideos(items);
                            }
                            // Recommendations are replaced, not appended. Clearing before the null
                            // check empties the list when the response has none.
                            recommendsAdapter.getDataList().clear();
                            if (courseInfo.getJson().getRecommends() != null && courseInfo.getJson().getRecommends().getDatas() != null) {
                                recommendsAdapter.getDataList().addAll(courseInfo.getJson().getRecommends().getDatas());
                                recommendsAdapter.notifyDataSetChanged();
                            }

                            // The switch and the reminder row follow whether the server holds a
                            // reminder time.
                            if (!TextUtils.isEmpty(courseInfo.getJson().getReminderTime())) {
                                mLayoutRemind.setVisibility(View.VISIBLE);
                                mstarTime.setState(true);
                            } else {
                                mLayoutRemind.setVisibility(View.GONE);
                                mstarTime.setState(false);
                            }
                            mLayoutRemind.setOnClickListener(this);
                            // Turning the switch on only reveals an empty time row; the reminder
                            // is saved when the picker's OK is pressed. Turning it off hides the
                            // row and sends the cancel request at once.
                            mstarTime.setSlideListener(new DvSlideSwitch.SlideListener() {
                                @Override
                                public void open(DvSlideSwitch slideSwitch) {
                                    mLayoutRemind.setVisibility(View.VISIBLE);
                                    mTextRemindTime.setText("");
                                }

                                @Override
                                public void close(DvSlideSwitch slideSwitch) {
                                    mLayoutRemind.setVisibility(View.GONE);
                                    requestData(CURRICULUM_CONTENT_REMINDERTIME_CANCEL);
                                }
                            });
                        }
                        break;
                }

            } else {
                switch (tag) {
                    // A rejected schedule request shows the server message in a sheet that leaves
                    // the screen when dismissed; other tags just toast the message.
                    case CUSTOMIZES_LIST:
                        showTipDialog(result.getString("message"));
                        break;
                    default:
                        DvToastUtil.showToast(this, result.getString("message"));
                }
            }
        } catch (Exception e) {
            // Any exception while parsing or binding is printed and swallowed, so UI updates made
            // before it stay in place.
            e.printStackTrace();
        }
    }

    /**
     * Shows the message as a single item with no click action. Dismissing the sheet in any way
     * runs onBackPressed.
     */
    private void showTipDialog(String message) {
        DvActionSheet actionSheet = new DvActionSheet(this).builder()
                .setCanceledOnTouchOutside(true);
        actionSheet.addSheetItem(message, DvActionSheet.SheetItemColor.BLACK_SHALLOW,
                null);
        actionSheet.show();
        actionSheet.setOndismisListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                onBackPressed();
            }
        });
    }

    /**
     * Maps course info onto setTop. Minutes and video count also fill the day slots and finish is
     * 0, but course mode reads only timeLenMin and totalCourses from these.
     */
    private void setPageData(CourseInfoBean courseInfo) {
        setTop(courseInfo.getJson().getMainTitle(),
                courseInfo.getJson().getSubTitle(),
                courseInfo.getJson().getTimeLenMin(),
                courseInfo.getJson().getVideoNum(),
                courseInfo.getJson().getTimeLenMin(),
                courseInfo.getJson().getVideoNum(),
                0,
                courseInfo.getJson().getProgress(),
                courseInfo.getJson().getImageUrl());
    }

    /**
     * Fills the header for either mode. Course mode shows "minutes / lessons" plainly. Schedule
     * mode hides the difficulty views, shifts the learn-day block (2, 30, 15, 10 dp margins) and
     * writes the styled day summary. Progress fills both the bar and the "完成N%" label.
     */
    private void setTop(String mainTitle, String subTitle, int learnedDays, int totalDays, int timeLenMin, int totalCourses, int finish, int progtrss, String imageUrl) {
        Utils.setText(mDetailsTitleTextView, mainTitle);
        Utils.setText(mDetailsInfoTextView, subTitle);
        if (PageType) {
            Utils.setText(mDetailsDurationTextView, String.format("%d分钟 %d课时", timeLenMin, totalCourses));
        } else {
            mTextDifficulty.setVisibility(View.GONE);
            mDetailsDifficultRatingBar.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayoutLearnDay.getLayoutParams();
            layoutParams.setMargins((int) DvViewUtil.dp2px(2), (int) DvViewUtil.dp2px(30), (int) DvViewUtil.dp2px(15), (int) DvViewUtil.dp2px(10));
            mLayoutLearnDay.setLayoutParams(layoutParams);
            makeLearnDay(learnedDays, totalDays, timeLenMin, totalCourses, finish, mDetailsDurationTextView);
        }
        mDetailsLevelRoundCornerProgressBar.setProgress(progtrss);
        mDetailsLevelTextView.setText("完成" + progtrss + "%");
        Image.load(this, "http://api.learning.example/images/" + imageUrl, mImageTopBg);
    }

    /**
     * Builds the day summary with enlarged 20sp white numbers. Example: 3, 21, 45, 2, 1 gives
     * "第3/21天 45分钟 2课程 1结业", with 3 and 21 enlarged.
     */
    public void makeLearnDay(int learnedDays, int totalDays, int timeLenMin, int totalCourses, int finish, TextView textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("第").append(Utils.getBigText("" + learnedDays, (int) DvViewUtil.sp2px(20), getResources().getColor(R.color.white)))
                .append("/").append(Utils.getBigText(totalDays + "", (int) DvViewUtil.sp2px(20), getResources().getColor(R.color.white))).append("天 ")
                .append(String.format("%d分钟 %d课程 %d结业", timeLenMin, totalCourses, finish));
        textView.setText(builder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * 显示分享,视图
     */
    private void showShare(View view, String imageUrl, String title, String content, String targetUrl) {
        // Reuses one share popup, builds it on the first call and restores full opacity whenever
        // it closes.
        if (sharePop == null) {
            sharePop = publicShare.getPopWindow();
            sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Utils.backgroundAlpha(ClassScheduleActivity.this, 1f);
                }
            });
        }
        // The share content is refreshed on each call, so the latest course data is shared.
        publicShare.shareData(imageUrl, title, content, targetUrl);

        // A second tap while the popup is open closes it; otherwise it opens centred over the
        // frame and dims the window.
        if (sharePop.isShowing()) {
            sharePop.dismiss();
        } else {
            sharePop.showAtLocation(view, Gravity.CENTER, 0, 0);
            Utils.backgroundAlpha(this, 0.5f);
        }
    }

}
