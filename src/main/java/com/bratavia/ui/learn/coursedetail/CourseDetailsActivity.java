/*
 * Shows the detail page for one course. It reads the course id, and optionally a
 * customized-schedule id, from the launching Intent. It fetches the course from the server on
 * every resume and fills the header, the horizontal video strip, the participant avatars and the
 * dynamics list from the parsed CourseInfoBean. Every request uses this activity as its listener,
 * so onDone tells them apart by the tag string passed to HttpProcess.doPost. The server's course
 * status (0 to 3) sets the main button's label in setTop and its action in onClick, so those two
 * switches must stay in step.
 */
package com.bratavia.ui.learn.coursedetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.CourseInfoBean;
import com.bratavia.injector.module.UserMode;
import com.bratavia.modle.ForwardContent;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.AllDymicAdapter;
import com.bratavia.ui.DymicBean;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.common.PublicShare;
import com.bratavia.ui.find.fragment.CourseOrActivityDetailOneFragment;
import com.bratavia.ui.learn.dynamic.DynamicDetailsNewActivity;
import com.bratavia.ui.learn.dynamic.DynamicListActivity;
import com.bratavia.ui.learn.examination.CourseCompletionExamActivity;
import com.bratavia.utils.Image;
import com.bratavia.utils.Json;
import com.bratavia.utils.Utils;
import com.bratavia.widgets.ObservableScrollView;
import com.dv.Utils.DvDialog;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvStrUtil;
import com.dv.Utils.DvToastUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.Utils.commonadapter.RecyclerAdapter;
import com.dv.Utils.commonadapter.viewholders.RecyclerViewHolder;
import com.dv.Widgets.DvActionSheet;
import com.dv.Widgets.DvRoundedImageView;
import com.dv.Widgets.ShareButton;
import com.dv.Widgets.roundcornerprogressbar.RoundCornerProgressBar;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, popup-dismiss and HTTP listener. The view fields below are injected by
 * ButterKnife.bind in onCreate, so they are null before that call.
 */
public class CourseDetailsActivity extends BaseActivity implements PopupWindow.OnDismissListener, View.OnClickListener, SimpHttpListener<JSONObject> {

    @Bind(R.id.image_toolsbar_back)
    ImageView imageToolsbarBack;
    @Bind(R.id.image_toolsbar_more)
    ImageView imageToolsbarMore;
    @Bind(R.id.image_toolsbar_share)
    ImageView imageToolsbarShare;
    @Bind(R.id.text_toolsbar_title)
    TextView textToolsbarTitle;
    @Bind(R.id.text_details_title)
    TextView textDetailsTitle;
    @Bind(R.id.text_details_info)
    TextView textDetailsInfo;
    @Bind(R.id.text_details_level)
    TextView textDetailsLevel;
    @Bind(R.id.ratingbar_details_difficult)
    RatingBar ratingbarDetailsDifficult;
    @Bind(R.id.progress_details_level)
    RoundCornerProgressBar progressDetailsLevel;
    @Bind(R.id.text_details_duration)
    TextView textDetailsDuration;
    @Bind(R.id.btn_details_exercises)
    ShareButton btnDetailsExercises;
    @Bind(R.id.image_details_more_user)
    ImageView imageDetailsMoreUser;
    @Bind(R.id.recycle_details_video)
    RecyclerView recycleDetailsVideo;
    @Bind(R.id.list_public)
    ListView list_public;
    @Bind(R.id.scroll_course_detail)
    ObservableScrollView scroll_course_detail;
    @Bind(R.id.relative_toolsbar)
    RelativeLayout relative_toolsbar;
    @Bind(R.id.frame_top)
    RelativeLayout frameTop;
    @Bind(R.id.image_top_bg)
    ImageView mImageTopBg;
    @Bind(R.id.linear_details_show_head)
    LinearLayout linearDetailsShowHead;
    @Bind(R.id.text_finish_time)
    TextView textFinishTime;
    @Bind(R.id.linear_details_participate)
    LinearLayout linearDetails;
    @Bind(R.id.linear_details_content)
    LinearLayout linearDetailsContent;
    /**
     * This field is static, so all instances share it. onResume resets it to -1 and setTop sets it
     * to the server status.
     */
    private static int status;
    private String classID;
    /**
     * Read from the Intent only when isScheldul is true. Otherwise it keeps the int default 0,
     * which is still passed to the exam screen.
     */
    private int scheldulID;
    /**
     * These are request tags. Each is passed to HttpProcess.doPost and comes back as the tag in
     * onDone and onRequestFailed, so the values must stay distinct.
     */
    private static final String COURSE_INFO = "course_info";
    private static final String INTRO = "intro";
    private static final String COURSE_LIST = "CourseDetailsActivity";
    private static final String COURSE_RECOMMEND_ADD = "course_recommend_add";
    private AllDymicAdapter dynamicAdapter;

    /**
     * Stays null until the first successful COURSE_INFO response. The click handlers that read it
     * check for null first.
     */
    private CourseInfoBean courseInfo = null;
    private RecyclerAdapter<CourseInfoBean.JsonBean.VideosBean> adapter;
    private String teacherName = "";
    private boolean isMesee = false;
    private boolean isScheldul = false;
    private PublicShare publicShare;
    /**
     * The share fields are static, so they are shared across instances and keep the last course's
     * values until setPageData runs again. Before the first response they are null.
     */
    private static String shareTitle = null;
    private static String shareContent = null;
    private static String shareUrl = null;
    private static String shareImage = null;
    /**
     * Created on the first share tap and reused after that.
     */
    private PopupWindow sharePop = null;
    private static final String COURSE_RECOMMEND_EXIT = "COURSE_RECOMMEND_EXIT";

    /**
     * Opens the page for a normal recommended course. The schedule extras are not set, so
     * IS_SCHELDULE reads as false in onCreate.
     */
    public static void start(Context context, String classID, boolean isMeSee) {
        Intent starter = new Intent(context, CourseDetailsActivity.class);
        starter.putExtra("JUMP_ID", classID);
        starter.putExtra("IS_ME_SEE", isMeSee);
        context.startActivity(starter);
    }

    /**
     * Opens the page for a course inside a customized schedule. scheldulID is later sent to the
     * server as curriculumId and added to the share link.
     */
    public static void start(Context context, String classID, boolean isMeSee, boolean isScheldul, int scheldulID) {
        Intent starter = new Intent(context, CourseDetailsActivity.class);
        starter.putExtra("JUMP_ID", classID);
        starter.putExtra("IS_ME_SEE", isMeSee);
        starter.putExtra("IS_SCHELDULE", isScheldul);
        starter.putExtra("SCHELDULE_ID", scheldulID);
        context.startActivity(starter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        hideActionBar();

        Utils.showSystemUI(this);
        // A missing or empty id ends the activity with a toast, before any view setup or request
        // is made.
        classID = getIntent().getStringExtra("JUMP_ID");
        isMesee = this.getIntent().getBooleanExtra("IS_ME_SEE", false);
        isScheldul = this.getIntent().getBooleanExtra("IS_SCHELDULE", false);
        if (isScheldul) {
            scheldulID = this.getIntent().getIntExtra("SCHELDULE_ID", -1);
            //如果是定制课程，隐藏更多按钮
            imageToolsbarMore.setVisibility(View.GONE);
        }

        if (DvStrUtil.isEmpty(classID)) {
            Utils.showToast("查找课程出错");
            finish();
        } else {
            initView();
        }
    }

    /**
     * Sets the title by mode and wires up the dynamics list and the scroll-driven toolbar colour.
     * The data itself arrives later through the request made in onResume.
     */
    private void initView() {
        if (isScheldul) {
            textToolsbarTitle.setText("定制课程");
        } else {
            textToolsbarTitle.setText("推荐课程");
        }

        publicShare = PublicShare.getInstance(this);
        linearDetails.setOnClickListener(this);
        dynamicAdapter = new AllDymicAdapter(CourseDetailsActivity.this, list_public);
        list_public.setAdapter(dynamicAdapter);
        list_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DymicBean dymicBean = dynamicAdapter.getItem(position);
                // A positive forward id marks a reposted dynamic, which opens by getDynamicId with
                // the forwarded content. Any other dynamic opens by its own id with no forward
                // content.
                if (dymicBean.getForwardId() > 0) {
                    DynamicDetailsNewActivity.start(CourseDetailsActivity.this, dymicBean.getDynamicId(), false, ForwardContent.getForwardContentFromDymicBean(dymicBean));
                } else {
                    DynamicDetailsNewActivity.start(CourseDetailsActivity.this, dymicBean.getId(), false, null);
                }

            }
        });

        initNavigation();

    }

    private void initNavigation() {
        scroll_course_detail.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Fades the toolbar in as the page scrolls. It is fully transparent below 100 px,
                // uses alpha y/4 from 100 to 1020 px, and is opaque above 1020 px.
                if (y <= 1020) {
                    if (y < 100) {
                        relative_toolsbar.setBackgroundColor(Color.argb(0, 0, 145, 203));
                    } else {
                        // The integer division happens before the float conversion. So y = 100
                        // gives 25, y = 400 gives 100 and y = 1020 gives 255, the top of the alpha
                        // range. Going from y = 99 to y = 100 steps the alpha from 0 to 25.
                        float alpha = y / 4;
                        relative_toolsbar.setBackgroundColor(Color.argb((int) alpha, 0, 145, 203));
                    }
                } else {
                    relative_toolsbar.setBackgroundColor(Color.argb(255, 0, 145, 203));
                }
            }
        });
    }

    /**
     * Rebuilds the horizontal video strip from the course's videos. It runs on each successful
     * COURSE_INFO response, so each load creates a new adapter that replaces the old one.
     */
    private void setVideos(final CourseInfoBean courseInfo) {
        // Hides the strip when the course has no videos.
        if (courseInfo.getJson().getVideos() == null || courseInfo.getJson().getVideos().isEmpty()) {
            recycleDetailsVideo.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置 recyclerview 布局方式为横向布局
        recycleDetailsVideo.setLayoutManager(linearLayoutManager);

        // The cast expects the parsed list to be an ArrayList. It is the same list handed to the
        // adapter below, so setting each item's status here changes what the adapter binds.
        items = (ArrayList<CourseInfoBean.JsonBean.VideosBean>) courseInfo.getJson().getVideos();
        playstatus = courseInfo.getJson().getStatus();
        for (int i = 0; i < items.size(); i++) {
            CourseInfoBean.JsonBean.VideosBean videosBean = items.get(i);
            // Copies the course-level status onto each video so onBindData can pick the icon.
            // Status 0 shows the no-play icon and any other value shows the play icon.
            videosBean.setStatus(playstatus);
        }


        adapter = new RecyclerAdapter<CourseInfoBean.JsonBean.VideosBean>(R.layout.adapter_course_datails_item, courseInfo.getJson().getVideos()) {
            @Override
            protected void onBindData(RecyclerViewHolder viewHolder, int pos, final CourseInfoBean.JsonBean.VideosBean item) {
                // Each card is fixed at 130 by 125 dp with a 10 dp left margin, which puts a gap
                // before the first card and between the others.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) DvViewUtil.dp2px(130), (int) DvViewUtil.dp2px(125));
                int ten = (int) DvViewUtil.dp2px(10);
                params.setMargins(ten, 0, 0, 0);
                viewHolder.getItemView().setLayoutParams(params);
                ImageView imageView = (ImageView) viewHolder.findViewById(R.id.image_video_pic);
                Image.show(CourseDetailsActivity.this, "http://api.example/images/" + item.getImageUrl(), imageView);
                TextView time = (TextView) viewHolder.findViewById(R.id.text_dynamic_title);
                TextView title = (TextView) viewHolder.findViewById(R.id.text_video_title);
                Utils.setText(title, item.getVideoName());
                // The label shows the video length in minutes with two leading spaces, for example
                // 12 becomes "  12分钟", next to the status icon.
                if (item.getStatus() == 0) {
                    CourseOrActivityDetailOneFragment.setTextImage(time, "  " + String.format("%d分钟", item.getTimeLenMin()), CourseDetailsActivity.this.getResources().getDrawable(R.mipmap.icon_details_no_play));//设置左上角图标
                } else {
                    CourseOrActivityDetailOneFragment.setTextImage(time, "  " + String.format("%d分钟", item.getTimeLenMin()), CourseDetailsActivity.this.getResources().getDrawable(R.mipmap.icon_details_play));//设置左上角图标
                }
            }

        };
        // A tap needs a non-empty play URL and an enrolment status other than 0. The video screen
        // then opens with the course id, not the id of the tapped video.
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                CourseInfoBean.JsonBean.VideosBean videosBean = courseInfo.getJson().getVideos().get(pos);
                if (videosBean != null && !DvStrUtil.isEmpty(videosBean.getPlayUrl())) {
                    // getMyEnlistedStatus 0 blocks playback with an enrol-first message instead of
                    // opening the player.
                    if (courseInfo.getJson().getMyEnlistedStatus() == 0) {
                        Utils.showToast("报名后才可以学习该课程");
                        DvToastUtil.showToast(CourseDetailsActivity.this, "报名后才可以学习该课程");
                    } else {
                        // Integer.valueOf throws NumberFormatException if classID is not a decimal
                        // integer string, so the id passed in the Intent must be numeric.
                        VideoPlayActivity.start(CourseDetailsActivity.this, Integer.valueOf(classID));
                    }
                } else {
                    Utils.showToast("视频信息有误!");
                }
            }
        });


        recycleDetailsVideo.setAdapter(adapter);

        adapter.notifyDataSetChanged();
    }

    /**
     * Both are filled by setVideos. items is the same list object as the adapter's data.
     */
    private ArrayList<CourseInfoBean.JsonBean.VideosBean> items;
    private int playstatus;


    /**
     * ButterKnife binds these view ids to this method. The participants row is also given this
     * listener by hand in initView.
     */
    @OnClick({R.id.image_toolsbar_back, R.id.image_toolsbar_more, R.id.image_toolsbar_share, R.id.btn_details_exercises, R.id.text_details_info, R.id.linear_details_participate})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_toolsbar_back:
                onBackPressed();
                break;
            // The more menu offers only "leave course", and that option asks for confirmation
            // before sending any request.
            case R.id.image_toolsbar_more:
                new DvActionSheet(this).builder()
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("退出课程", DvActionSheet.SheetItemColor.Blue,
                                new DvActionSheet.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        showDialog();
                                    }
                                }).show();
                break;
            case R.id.image_toolsbar_share:
                // Uses the static share values last filled by setPageData, so a tap before the
                // first response passes nulls.
                showShare(relative_toolsbar, shareImage, shareTitle, shareContent, shareUrl);
                break;
            case R.id.btn_details_exercises:
                // Taps are ignored until the course info has loaded.
                if (courseInfo == null) {
                    break;
                }
                // Mirrors the labels set in setTop. Status 0 enrols, 1 starts watching and 2 opens
                // the exercises. Status 3 shows the results in schedule mode and otherwise opens
                // the video again.
                switch (courseInfo.getJson().getStatus()) {
                    //从未报名状态判断
                    case 0:
                        // The enrolment result comes back to onDone under the COURSE_RECOMMEND_ADD
                        // tag, which reloads the page on success.
                        report(courseInfo.getJson().getId() + "", 0);
                        break;
                    //从已报名但是从来没有学习过状态
                    case 1:
                        VideoPlayActivity.start(this, Integer.valueOf(classID));
                        break;
                    //已经学习完成,但是选题未完成判断
                    case 2:
                        // Passes true here and false in the status-3 schedule branch, where the
                        // same screen shows the homework results. The schedule flag and id travel
                        // along with it.
                        CourseCompletionExamActivity.start(this, true, courseInfo.getJson().getMainTitle(), courseInfo.getJson().getId() + "", isScheldul, scheldulID);
                        break;
                    //已经选题完成
                    case 3:
                        if (isScheldul) {
                            //查看作业结果
                            CourseCompletionExamActivity.start(this, false, courseInfo.getJson().getMainTitle(), courseInfo.getJson().getId() + "", isScheldul, scheldulID);
                        } else {
                            //开始学习
                            VideoPlayActivity.start(this, Integer.valueOf(classID));
                        }
                        break;
                }
                break;
            case R.id.text_details_info:
                LecturerDetailsActivity.start(this, classID);
                break;
            case R.id.linear_details_participate:
                // The participants row opens the dynamics list for this course with its id and
                // title. The 6 is passed through unchanged.
                if (courseInfo != null) DynamicListActivity.start(this, 6, courseInfo.getJson().getId(), false, courseInfo.getJson().getMainTitle());
                break;
            default:
                break;
        }
    }

    /**
     * Confirming leaves the course through the COURSE_RECOMMEND_EXIT request. The cancel listener
     * does nothing, so that button only closes the dialog.
     */
    private void showDialog() {
        DvDialog.UIAlter(this, "确认退出该课程？", "退出课程", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestData(COURSE_RECOMMEND_EXIT);
            }
        }, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();
    }

    /**
     * Restores full window brightness, undoing the 0.5 dimming applied when the share popup opens.
     */
    @Override
    public void onDismiss() {
        Utils.backgroundAlpha(this, 1f);
    }

    /**
     * Reloading on every resume refreshes the status and progress after the user returns from the
     * video or exam screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        status = -1;
        requestData(COURSE_INFO);
    }

    /**
     * Shows the progress bar first. onDone and onRequestFailed hide it when the response arrives.
     */
    @Override
    protected void requestData(String serviceId) {
        showProgressBar();

        switch (serviceId) {
            case COURSE_INFO:
                RequestParams params = new RequestParams();
                // In schedule mode the server also receives the schedule id as curriculumId,
                // alongside the course id.
                if (isScheldul) {
                    params.put("curriculumId", Integer.valueOf(scheldulID));
                }
                params.put("id", classID);
                HttpProcess.doPost(params, serviceId, Constants.getUrl("course/info"), this);
                break;
            // Nothing is sent for this tag here. Enrolment is posted from report instead, which
            // does not show the progress bar.
            case COURSE_RECOMMEND_ADD:

                break;
            case COURSE_RECOMMEND_EXIT:
                RequestParams exitParams = new RequestParams();
                exitParams.put("id", classID);
                HttpProcess.doPost(exitParams, serviceId, Constants.getUrl("course/recommend/exit"), this);
                break;
        }
    }

    /**
     * Runs for every tag. If the response fails HttpUtil verification, the server's message field
     * is shown instead.
     */
    @Override
    public void onDone(String tag, JSONObject result, DataType dataType) {
        hiddenProgressBar();

        if (HttpUtil.httpDataVerify(result)) {
            switch (tag) {
                case COURSE_INFO:
                    // Parses the response with Gson into the bean. A null bean skips page setup,
                    // but the dynamics list below is still reloaded from the raw JSON.
                    courseInfo = DvGsonUtil.getInstance().getEntity(CourseInfoBean.class, result.toString());
                    if (courseInfo != null) {
                        setPageData();
                        teacherName = courseInfo.getJson().getTeacherUserName();
                    }
                    // Dynamics are read again from the raw response as DymicBean for the list. If
                    // the json or dynamics key is missing, the case ends here and the list and
                    // video adapter are left unchanged.
                    String resultJson;
                    try {
                        JSONArray beans = result.getJSONObject("json").getJSONArray("dynamics");
                        resultJson = beans.toString();
                    } catch (Exception e) {
                        break;
                    }
                    // The list is cleared and refilled rather than appended to, so repeated
                    // resumes do not duplicate entries.
                    dynamicAdapter.getItems().clear();
                    List<DymicBean> dymicBeens = Json.StringToList(resultJson, DymicBean.class);
                    dynamicAdapter.getItems().addAll(dymicBeens);
                    dynamicAdapter.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();

                    break;

                case COURSE_RECOMMEND_ADD:
                    try {
                        if (result.getString("code").equals("success")) {
                            Utils.showToast("报名成功");
                            // A successful enrolment reloads the course so the button moves on to
                            // the next status.
                            requestData(COURSE_INFO);
                        } else {
                            Utils.showToast("报名失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case COURSE_RECOMMEND_EXIT:
                    try {
                        if (result.getString("code").equals("success")) {
                            DvToastUtil.showToast(this, "退出成功");
                            // Leaving the course closes the page.
                            finish();
                        } else {
                            DvToastUtil.showToast(this, "退出失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }

        } else {
            // If the response also has no message key, the JSONException is only logged.
            try {
                DvToastUtil.showToast(this, result.getString("message"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * On a network failure only the progress bar is hidden. The page keeps its previous content
     * and no retry is made.
     */
    @Override
    public void onRequestFailed(String tag, HttpException e) {
        hiddenProgressBar();
    }

    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject result) {

    }

    /**
     * Builds the share strings from the current user and course, then fills the page in order:
     * header, video strip, avatars.
     */
    private void setPageData() {
        //分享数据初始化

        shareTitle = UserMode.getInstance().getUser().getName() + "在BossApp上学习了" + courseInfo.getJson().getMainTitle() + ",专业的EMBA视频，自测学习成果";
        shareContent = courseInfo.getJson().getMainTitle() + "|" + courseInfo.getJson().getTeacherUserName();
        if (isScheldul) {
            // Schedule mode adds curriculumId to the share link, so the link carries the same
            // schedule id that was sent with the info request.
            shareUrl = "http://api.example//mobile/lessoninfo.html?id=" + courseInfo.getJson().getId() + "&curriculumId=" + scheldulID;
        } else {
            shareUrl = "http://api.example//mobile/lessoninfo.html?id=" + courseInfo.getJson().getId();
        }
        shareImage = "http://api.example/images/" + courseInfo.getJson().getTeacherAvatar();

        setTop(courseInfo);
        setVideos(courseInfo);
        setUserHeadAndDynamic(courseInfo);
    }

    /**
     * Clears the avatars before adding new ones so repeated loads do not stack them. Each dynamic
     * adds one avatar at index i, and the finished-user count is shown with a 次 suffix.
     */
    private void setUserHeadAndDynamic(CourseInfoBean courseInfo) {
        linearDetailsShowHead.removeAllViews();
        if (courseInfo.getJson().getDynamics() == null || courseInfo.getJson().getDynamics().isEmpty()) {
            linearDetails.setVisibility(View.GONE);
        } else {
            linearDetails.setVisibility(View.VISIBLE);
            textFinishTime.setText(courseInfo.getJson().getFinishedUserSum() + "次");
            for (int i = 0; i < courseInfo.getJson().getDynamics().size(); i++) {
                View view = createUserHead(courseInfo.getJson().getDynamics().get(i).getUserAvatar());
                linearDetailsShowHead.addView(view, i);
            }
        }
    }


    /**
     * Inflates a rounded 35 by 35 dp avatar with a 5 dp right margin. The image path is appended
     * to the fixed image base address before loading.
     */
    private View createUserHead(final String imagePath) {
        DvRoundedImageView imageView = (DvRoundedImageView) getLayoutInflater().inflate(R.layout.view_image_user_head, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) DvViewUtil.dp2px(35), (int) DvViewUtil.dp2px(35));
        //设置右边距
        params.setMargins(0, 0, (int) DvViewUtil.dp2px(5), 0);
        imageView.setLayoutParams(params);
        Image.show(this, "http://api.example/images/" + imagePath, imageView);
        return imageView;
    }

    private void setTop(CourseInfoBean courseInfo) {
        Utils.setText(textDetailsTitle, courseInfo.getJson().getMainTitle());
        Utils.setText(textDetailsInfo, courseInfo.getJson().getSubTitle());
        // getVideoNum is formatted with %s, so any value type prints. For example, 45 and 3 give
        // "45分钟 3课时".
        Utils.setText(textDetailsDuration, String.format("%d分钟 %s课时", courseInfo.getJson().getTimeLenMin(), courseInfo.getJson().getVideoNum()));
        ratingbarDetailsDifficult.setRating(courseInfo.getJson().getLevel());
        progressDetailsLevel.setProgress(courseInfo.getJson().getProgress());
        if (100 == courseInfo.getJson().getProgress()) {
            textDetailsLevel.setText("完成 " + courseInfo.getJson().getProgress() + "%");
        } else {
            textDetailsLevel.setText("完成 " + courseInfo.getJson().getProgress() + "%");
        }
        Image.load(this, "http://api.example/images/" + courseInfo.getJson().getImageUrl(), mImageTopBg);

        // Saves the status in the static field and also uses it to choose the button label below.
        status = courseInfo.getJson().getStatus();
        switch (courseInfo.getJson().getStatus()) {
            case 0:
                btnDetailsExercises.setText("报名课程");
                btnDetailsExercises.setClick(true);
                break;
            case 1:
                btnDetailsExercises.setText("开始学习");
                btnDetailsExercises.setClick(true);
                break;
            case 2:
                btnDetailsExercises.setText("开始习题答题");
                btnDetailsExercises.setClick(true);
                break;
            case 3:
                if (isScheldul) {
                    btnDetailsExercises.setText("查看习题结果");
                    btnDetailsExercises.setClick(true);
                } else {
                    btnDetailsExercises.setText("开始学习");
                    btnDetailsExercises.setClick(true);
                }
                break;
        }


        // Status 0 hides the progress bar, the percentage and the more menu, since there is no
        // course to leave before enrolling. In schedule mode the more menu is never made visible
        // again, which keeps the hiding done in onCreate.
        if (courseInfo.getJson().getStatus() == 0) {
            progressDetailsLevel.setVisibility(View.INVISIBLE);
            imageToolsbarMore.setVisibility(View.GONE);
            textDetailsLevel.setVisibility(View.GONE);
        } else {
            progressDetailsLevel.setVisibility(View.VISIBLE);
            if (!isScheldul) {
                imageToolsbarMore.setVisibility(View.VISIBLE);
            }
            textDetailsLevel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts the enrolment request under the COURSE_RECOMMEND_ADD tag, sending only the id.
     */
    private void report(String id, int position) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        HttpProcess.doPost(params, COURSE_RECOMMEND_ADD, Constants.getUrl("course/recommend/add"), this);
    }

    /**
     * Toggles the shared popup. Each tap first refreshes the share data, then either closes the
     * popup if it is open or shows it centred over the page and dims the window.
     */
    private void showShare(View view, String shareImage, String shareTitle, String shareContent, String shareUrl) {
        if (sharePop == null) {
            sharePop = publicShare.getPopWindow();
            // Restores the window brightness however the popup is closed, whether by a second tap
            // or by touching outside.
            sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Utils.backgroundAlpha(CourseDetailsActivity.this, 1.0f);
                }
            });
        }
        // shareData is called on the PublicShare class, so the data is set before the popup is
        // shown or dismissed.
        PublicShare.shareData(shareImage, shareTitle, shareContent, shareUrl);
        if (sharePop.isShowing()) {
            sharePop.dismiss();
        } else {
            sharePop.showAtLocation(view, Gravity.CENTER, 0, 0);
            Utils.backgroundAlpha(this, 0.5f);
        }
    }

}
