/*
 * Plays the videos of one course and shows the course's details, its video list and its dynamics
 * list beside the player. onCreate reads the course id, builds both adapters, the player and an
 * RxBus subscription, then requestData posts course/info. The response fills the views and starts
 * either the video named in the study log, seeking to its saved position once playback starts, or
 * the first video. Player events drive the progress bar, the loading view and auto-advance to the
 * next video, and the activity finishes after the last one. Touch gestures on the video frame
 * seek, change volume or change brightness, and onStop pauses playback and posts the position to
 * video/save.
 */
package com.bratavia.ui.learn.coursedetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.DataSetObserver;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.CourseInfoBean;
import com.bratavia.entity.CourseInfoStudyLog;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.ForwardContent;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.AllDymicAdapter;
import com.bratavia.ui.DymicBean;
import com.bratavia.ui.adapter.SPViewHodler;
import com.bratavia.ui.adapter.SpBaseAdapter;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.common.PublicShare;
import com.bratavia.ui.learn.dynamic.DynamicDetailsNewActivity;
import com.bratavia.ui.learn.dynamic.DynamicListActivity;
import com.bratavia.ui.learn.dynamic.SendDynamicActivity;
import com.bratavia.utils.Image;
import com.bratavia.utils.SystemUtils;
import com.bratavia.utils.Utils;
import com.bratavia.utils.ViewUtils;
import com.bratavia.widgets.ScaleFramLayout;
import com.dv.Utils.DvGsonUtil;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 功能：课程视频播放页
 */
public class VideoPlayActivity extends BaseActivity implements ITXLivePlayListener {


    @Bind(R.id.screen_full_button)
    ImageView screen_full_button;
    @Bind(R.id.play_pause_button)
    ImageView play_pause_button;
    @Bind(R.id.seekbar)
    SeekBar seekbar;
    @Bind(R.id.play_start)
    TextView play_start;
    @Bind(R.id.duration_text)
    TextView duration_text;
    @Bind(R.id.video_name)
    TextView video_name;
    @Bind(R.id.video_view)
    TXCloudVideoView video_view;
    @Bind(R.id.video_loading_progress_view)
    View video_loading_progress_view;
    @Bind(R.id.teacher_name)
    TextView teacher_name;
    @Bind(R.id.teacher_desc)
    TextView teacher_desc;
    @Bind(R.id.text_see_num)
    TextView text_see_num;
    @Bind(R.id.class_type)
    TextView class_type;
    @Bind(R.id.class_name)
    TextView class_name;
    @Bind(R.id.dynamic_num)
    TextView dynamic_num;
    @Bind(R.id.list_dynamic)
    ListView list_dynamic;
    @Bind(R.id.list_video)
    ListView list_video;
    @Bind(R.id.text_course_more)
    TextView text_course_more;
    @Bind(R.id.v_l_layout)
    View v_l_layout;
    @Bind(R.id.current_num)
    TextView current_num;
    @Bind(R.id.total_num)
    TextView total_num;
    /**
     * Created in initPlayer, draws into video_view and reports every event to onPlayEvent; all
     * start, stop, pause, resume and seek calls go through it.
     */
    private TXLivePlayer mLivePlayer;
    /**
     * Kept as a field so the touch handler can call its three methods directly and make a swipe
     * behave like a drag of the seek bar.
     */
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener;
    // 上次拖动或刷新进度的时间戳
    private long mTrackingTouchTS;
    // 是否正在拖动进度
    private boolean mStartSeek;
    /**
     * Created and handed to the player without any setting changed here.
     */
    private TXLivePlayConfig txLivePlayConfig;
    /**
     * Built lazily on the first share and reused after that, so its dismiss listener is attached
     * only once.
     */
    private PopupWindow sharePop = null;

    /**
     * These four are filled by shareButtonClick just before the popup is shown.
     */
    public String mShareImage = null;
    public String mShareTitle = null;
    public String mShareContent = null;
    public String mShareTargetUrl = null;
    private PublicShare publicShare;
    /**
     * Read from the "JUMP_ID" extra; -1 means the extra was absent, and the activity then
     * finishes.
     */
    private int courseId;
    private AudioManager audioManager;//音频管理器
    /**
     * Starts from the system brightness and then changes only in steps of 10, clamped to 0..254,
     * by vertical swipes on the left half of the video.
     */
    private int currenScreenLight;
    /**
     * Set by onNewIntent so the onResume that follows skips its resume logic, because the new
     * intent has already stopped the player and requested data.
     */
    private boolean onNewIntent = false;
    /**
     * Kept so onDestroy can unregister the same observable from RxBus.
     */
    private Observable<String> register;
    private AllDymicAdapter dynamicAdapter;
    /**
     * The last parsed course/info response; it stays null until the first successful load, and
     * until then the share, send-dynamic and more-dynamic buttons do nothing.
     */
    private CourseInfoBean courseInfo;
    /**
     * Keeps posting itself every HIDDEN_DELAY while a finger is on the video frame or a seek drag
     * is running, and hides the controls only once both end. The destroyed check stops a callback
     * that was posted earlier from touching views after onDestroy.
     */
    public Runnable autoHidden = new Runnable() {
        @Override
        public void run() {
            if (destroyed)
                return;
            if (scaleframelayoutTouch || mStartSeek) {
                v_l_layout.postDelayed(this, HIDDEN_DELAY);
            } else {
                hiddenConrolLayout();
            }
        }
    };
    private VideoAapter videoAdapter;
    @Bind(R.id.share_button)
    View share_button;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.v_title_layout)
    View v_title_layout;
    @Bind(R.id.v_control_layout)
    View v_control_layout;
    @Bind(R.id.scaleframelayout)
    ScaleFramLayout scaleframelayout;
    /**
     * True only between ACTION_DOWN and ACTION_UP on the video frame, so autoHidden does not hide
     * the controls during a gesture.
     */
    private boolean scaleframelayoutTouch = false;
    //##########播放状态###############
    private boolean needSeek = false;
    /**
     * Filled from the study log together with needSeek; the seek is held back until event 2004
     * arrives and is done once, then both are cleared.
     */
    private int seekTime = 0;
    private boolean destroyed = false;
    /**
     * Set by event 2004 and cleared by events -2301 and 2006; while it is false the play/pause
     * button ignores taps.
     */
    private boolean mVideoPlay = false;
    /**
     * True whenever playback was paused, either by the button or by onStop; onResume resumes only
     * when this and mVideoPlay are both true; cleared when event 2004 reports playback
     * (re)started.
     */
    private boolean mVideoPause = false;
    /**
     * True between onStop and onResume; if event 2004 arrives in that window and no seek is
     * pending, playback is paused at once.
     */
    private boolean onStoped = false;
    /**
     * Last position from event 2005, treated as seconds because it is shown as minutes:seconds;
     * reset to 0 when a video starts or ends and sent as studyTime by commitUserHistory.
     */
    private int progress;
    /**
     * Set by the RxBus event so the next course/info response refreshes only the dynamics list,
     * without restarting playback or showing the progress bar.
     */
    private boolean onlyUpdateDynamic = false;

    /**
     * Milliseconds, because it is used as the postDelayed delay for autoHidden.
     */
    public static final int HIDDEN_DELAY = 3000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_learn_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before any step below touches a view field, since all of them use
        // the bound views.
        ButterKnife.bind(this);
        hideActionBar();
        courseId = getIntent().getIntExtra("JUMP_ID", -1);
        if (courseId == -1) {
            Utils.showToast("课程ID错误");
            finish();
        } else {
            publicShare = PublicShare.getInstance(this);
            // Adapters and player have to exist before requestData, because its response fills the
            // adapters and calls playVideo on the player.
            initListAndApapter();
            initPlayer();
            initRegister();
            requestData();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Set before the id checks, so even a rejected intent makes the next onResume skip its
        // resume logic.
        onNewIntent = true;
        if (intent == null) {
            finish();
            Utils.showToast("没有课程ID");
        } else {
            courseId = intent.getIntExtra("JUMP_ID", -1);
            if (courseId == -1) {
                Utils.showToast("课程ID错误");
                finish();
            } else {
                if (video_view != null) {
                    // Makes the view render again after onStop paused it, since the following
                    // onResume skips this call.
                    video_view.onResume();
                }
                if (mLivePlayer != null) {
                    mLivePlayer.stopPlay(true);
                }
                // The response replaces both lists and starts the new course's video, just as on
                // first load.
                requestData();
            }
        }
    }

    private void initListAndApapter() {
        dynamicAdapter = new AllDymicAdapter(this, list_dynamic);
        list_dynamic.setAdapter(dynamicAdapter);
        list_dynamic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DymicBean dymicBean = dynamicAdapter.getItem(position);
                // A forwarded dynamic (forwardId > 0) opens by its dynamicId with forward content
                // built from the bean; any other dynamic opens by its own id with no forward
                // content.
                if (dymicBean.getForwardId() > 0) {
                    DynamicDetailsNewActivity.start(VideoPlayActivity.this, dymicBean.getDynamicId(), false, ForwardContent.getForwardContentFromDymicBean(dymicBean));
                } else {
                    DynamicDetailsNewActivity.start(VideoPlayActivity.this, dymicBean.getId(), false, null);
                }
            }
        });
        videoAdapter = new VideoAapter(this);
        list_video.setAdapter(videoAdapter);
        list_video.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position can index getItems() directly because getCount only cuts off
                // the tail, so every visible row keeps its item index.
                playVideo(videoAdapter.getItems().get(position).getId());
            }
        });
    }

    @OnClick({R.id.back_button, R.id.share_button, R.id.play_pause_button, R.id.screen_full_button, R.id.text_course_more, R.id.scaleframelayout, R.id.more_dynamic, R.id.send_dynamic_button})
    public void viewCLick(View view) {
        switch (view.getId()) {
            // The title bar's translationY holds the visibility state: 0 means shown, and a
            // negative value means hiddenConrolLayout slid it out.
            case R.id.scaleframelayout://控制面板
                if (ViewHelper.getTranslationY(v_title_layout) >= 0) {
                    hiddenConrolLayout();
                } else {
                    showConrolLayout();
                }
                break;
            case R.id.back_button://返回
                onBackPressed();
                break;
            case R.id.share_button:
                if (courseInfo != null)
                    shareButtonClick(courseInfo);
                break;
            case R.id.play_pause_button://播放按钮
                // Taps are ignored until event 2004 has set mVideoPlay, so the player is never
                // paused or resumed before playback begins.
                if (mVideoPlay) {
                    if (mVideoPause) {//暂停状态
                        mVideoPause = false;
                        mLivePlayer.resume();
                        changePlayButtonStataus(true);
                    } else {//播放中
                        mVideoPause = true;
                        mLivePlayer.pause();
                        changePlayButtonStataus(false);
                    }
                }
                break;
            case R.id.screen_full_button://全屏
                toggleFullScreen();
                break;
            case R.id.text_course_more://更多课程
                // The label text itself is the expand state: "展开全部" means the list is collapsed to
                // three rows. notifyDataSetChanged makes getCount read the new label, and
                // collapsing also scrolls back to the top.
                if ("展开全部".equals(text_course_more.getText().toString())) {
                    text_course_more.setText("收起");
                } else {
                    scrollview.smoothScrollTo(0, 0);
                    text_course_more.setText("展开全部");
                }
                videoAdapter.notifyDataSetChanged();
                break;
            case R.id.send_dynamic_button:
                if (courseInfo != null)
                    SendDynamicActivity.start(this, 6, courseInfo.getJson().getId(), courseInfo.getJson().getMainTitle());
                break;
            case R.id.more_dynamic:
                if (courseInfo != null)
                    DynamicListActivity.start(this, 6, courseInfo.getJson().getId(), false, courseInfo.getJson().getMainTitle());
                break;
            default:
                break;
        }
    }

    public void changePlayButtonStataus(boolean start) {
        // true shows the pause icon and selects the button, which means "playing"; false shows the
        // play icon.
        if (start) {
            play_pause_button.setSelected(true);
            play_pause_button.setImageResource(R.mipmap.qcloud_player_media_pause);
        } else {
            play_pause_button.setSelected(false);
            play_pause_button.setImageResource(R.mipmap.qcloud_player_media_play);
        }
    }

    public void toggleFullScreen() {
        // The button's selected flag is the full-screen state, and onBackPressed reads it too.
        // Entering full screen switches to sensor landscape and shows the video name; leaving it
        // returns to portrait and hides the name.
        if (screen_full_button.isSelected()) {
            screen_full_button.setSelected(false);
            ViewUtils.fullScreen(this, false);
            scaleframelayout.setFullScreen(false);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            video_name.setVisibility(View.GONE);
            screen_full_button.setImageResource(R.mipmap.qcloud_player_media_fullscreen_stretch);
        } else {
            screen_full_button.setSelected(true);
            scaleframelayout.setFullScreen(true);
            video_name.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            ViewUtils.fullScreen(this, true);
            screen_full_button.setImageResource(R.mipmap.qcloud_player_media_fullscreen_shrink);
        }
    }

    private void initPlayer() {
        mLivePlayer = new TXLivePlayer(this);
        txLivePlayConfig = new TXLivePlayConfig();
        mLivePlayer.setPlayerView(video_view);
        mLivePlayer.setConfig(txLivePlayConfig);
        mLivePlayer.setPlayListener(this);
        //隐藏加载框、视频名称和音量亮度提示框
        video_loading_progress_view.setVisibility(View.GONE);
        video_name.setVisibility(View.GONE);
        v_l_layout.setVisibility(View.GONE);

        seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean bFromUser) {
                seekbar.setProgress(progress);
                // Also called by the swipe handler with a synthetic value; for example, progress
                // 125 shows "02:05".
                play_start.setText(String.format("%02d:%02d", progress / 60, progress % 60));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mLivePlayer != null) {
                    // Only this step makes the player seek; onProgressChanged just moves the bar
                    // and updates the label.
                    mLivePlayer.seek(seekBar.getProgress());//设置当前播放的时间
                }
                // Recording the time makes the 2005 handler ignore progress events for the next
                // 500 ms, so an older reported position does not overwrite the bar right after a
                // seek.
                mTrackingTouchTS = System.currentTimeMillis();
                mStartSeek = false;
            }
        };
        seekbar.setOnSeekBarChangeListener(seekBarChangeListener);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        currenScreenLight = SystemUtils.getScreenBrightness(this);//获取当前亮度
        // Returns true for every event, so the frame consumes all touches and its OnClick is
        // reached only through performClick on ACTION_UP.
        scaleframelayout.setOnTouchListener(new View.OnTouchListener() {
            float x1;
            float y1;
            float x2;
            float y2;
            float dx;
            float dy;
            // Once a gesture becomes a seek or a volume/brightness swipe, it keeps that mode until
            // ACTION_UP, because each branch below exits when the other flag is set.
            private boolean forProgress = false;
            private boolean forVol = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x1 = event.getX();
                        y1 = event.getY();
                        forProgress = false;
                        forVol = false;
                        // Showing the controls on touch also posts autoHidden, and the touch flag
                        // keeps it from hiding them until release.
                        scaleframelayoutTouch = true;
                        showConrolLayout();
                        break;
                    case MotionEvent.ACTION_UP:
                        scaleframelayoutTouch = false;
                        // A seek swipe is committed only on release, through onStopTrackingTouch,
                        // so the player seeks once per swipe rather than on every step.
                        if (forProgress) {
                            seekBarChangeListener.onStopTrackingTouch(seekbar);
                        }
                        if (forVol || forProgress) {
                        } else {
                            // A touch that never became a gesture is passed on as a click, which
                            // toggles the controls in viewCLick.
                            v.performClick();
                        }
                        v_l_layout.setVisibility(View.GONE);
                        forVol = false;
                        forProgress = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        x2 = event.getX();
                        y2 = event.getY();
                        dx = x2 - x1;
                        dy = y2 - y1;
                        // A step counts only after either axis moves more than 50 px from the
                        // anchor, and the anchor then moves to the current point. For example, a
                        // drag from x=100 to x=160 with dy=10 is one forward step.
                        if (((Math.abs(dx) > 50) || (Math.abs(dy) > 50))) {
                            x1 = x2;
                            y1 = y2;
                            if (Math.abs(dx) > Math.abs(dy)) {
                                if (forVol) {
                                    break;
                                }
                                forProgress = true;
                                seekBarChangeListener.onStartTrackingTouch(seekbar);
                                int inOrdeProgress;
                                if (dx > 0) {//快进
                                    // Each step moves the position by 2; the result is clamped to
                                    // 0..getMax(). At 1 a backward step gives -1, which becomes 0.
                                    inOrdeProgress = seekbar.getProgress() + 2;
                                } else {//后退
                                    inOrdeProgress = seekbar.getProgress() - 2;
                                }
                                if (inOrdeProgress < 0) {
                                    inOrdeProgress = 0;
                                } else if (inOrdeProgress > seekbar.getMax()) {
                                    inOrdeProgress = seekbar.getMax();
                                }
                                seekBarChangeListener.onProgressChanged(seekbar, inOrdeProgress, true);
                            } else {
                                //竖向滑动调节声音或亮度
                                if (forProgress) {
                                    break;
                                }
                                forVol = true;
                                v_l_layout.setVisibility(View.VISIBLE);
                                // The frame is split at half of its measured width: swipes on the
                                // right change volume and swipes on the left change brightness.
                                if (x2 > scaleframelayout.getMeasuredWidth() / 2) {//右侧-调声音
                                    if (dy > 0) {//降低声音
                                        decreaseVolume();
                                    } else {
                                        increaseVolume();
                                    }
                                    // The shown level is read back from STREAM_MUSIC after the
                                    // change, not counted locally.
                                    current_num.setText(String.valueOf(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)));
                                    total_num.setText(String.valueOf(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)));
                                } else {//左侧-调亮度
                                    if (dy > 0 && Math.abs(dy) > 5) {//降低亮度
                                        // Moving down lowers brightness by 10 per step; for
                                        // example, 100 becomes 90, and values are clamped so they
                                        // never leave 0..254.
                                        currenScreenLight = currenScreenLight - 10;
                                    } else if (dy < 0 && Math.abs(dy) > 5) {
                                        currenScreenLight = currenScreenLight + 10;
                                    }
                                    if (currenScreenLight < 0) {
                                        currenScreenLight = 0;
                                    } else if (currenScreenLight > 254) {
                                        currenScreenLight = 254;
                                    }
                                    current_num.setText("" + currenScreenLight);
                                    total_num.setText("" + 254);
                                    SystemUtils.setScreenBrightness(currenScreenLight, VideoPlayActivity.this);
                                }
                            }
                        }
                        break;
                }
                return true;
            }
        });
        // Hides the controls HIDDEN_DELAY after setup unless a touch keeps them up.
        v_l_layout.postDelayed(autoHidden, HIDDEN_DELAY);
    }

    private void showConrolLayout() {
        // Every call posts another autoHidden, so the hide delay restarts from each call.
        v_l_layout.postDelayed(autoHidden, HIDDEN_DELAY);
        float tranlantionY = ViewHelper.getTranslationY(v_title_layout);
        // The animation runs only when the controls are hidden, and it slides the title bar and
        // the control bar back to 0 over 500 ms.
        if (tranlantionY < 0) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v_title_layout, "translationY", 0);
            objectAnimator.setDuration(500);
            objectAnimator.start();
            ObjectAnimator controlAn = ObjectAnimator.ofFloat(v_control_layout, "translationY", 0);
            controlAn.setDuration(500);
            controlAn.start();
        }
    }

    private void hiddenConrolLayout() {
        // Skipped when the title bar is already off screen; otherwise the title slides up by its
        // own height and the control bar slides down by its own height.
        if (ViewHelper.getTranslationY(v_title_layout) >= 0) {
            ObjectAnimator titleAn = ObjectAnimator.ofFloat(v_title_layout, "translationY", -v_title_layout.getHeight());
            titleAn.setDuration(500);
            titleAn.start();
            ObjectAnimator controlAn = ObjectAnimator.ofFloat(v_control_layout, "translationY", v_control_layout.getHeight());
            controlAn.setDuration(500);
            controlAn.start();
        }
    }

    //提高音量
    private void increaseVolume() {
        // Flags of 0 mean no system volume panel is requested; the level is shown in this
        // activity's panel instead.
        audioManager.adjustVolume(AudioManager.ADJUST_RAISE, 0);
    }

    //降低音量
    private void decreaseVolume() {
        audioManager.adjustVolume(AudioManager.ADJUST_LOWER, 0);
    }


    private void playVideo(int videoId) {
        // Looks the video up by id, so a stale id from a replaced list ends with a toast instead
        // of playing the wrong item.
        final CourseInfoBean.JsonBean.VideosBean item = videoAdapter.getVideoItemForId(videoId);
        if (item == null) {
            Utils.showToast("没有视频数据");
            return;
        }
        videoAdapter.setCurrentVideoItem(item);
        // The current stream is stopped before the new URL starts, so only one video plays at a
        // time.
        mLivePlayer.stopPlay(true);
        mLivePlayer.startPlay(item.getPlayUrl(), 4);
        // When the chosen video is past the first three rows and the list is collapsed, the list
        // expands so the highlighted row can be seen; for example, index 4 changes the label to
        // "收起".
        if (videoAdapter.getCurrentIndex() >= 3 && "展开全部".equals(text_course_more.getText().toString())) {
            text_course_more.setText("收起");
            videoAdapter.notifyDataSetChanged();
        }
        //设置默认的值
        progress = 0;
        play_start.setText("00:00");
        duration_text.setText("--:--");
        video_name.setText(item.getVideoName());
        video_loading_progress_view.setVisibility(View.VISIBLE);
        changePlayButtonStataus(true);
    }

    //每一视频播放完成后播放下一视频
    private void autoPlayNext() {
        // getCurrentIndex gives 0 when no item matches, so in that case the next index is 1.
        int currentIndex = videoAdapter.getCurrentIndex();
        int nextIndex = currentIndex + 1;
        // After the last video the activity finishes instead of wrapping around.
        if (nextIndex >= videoAdapter.getItems().size()) {//到最后一个了
            finish();
        } else {
            if (nextIndex >= 3 && "展开全部".equals(text_course_more.getText().toString())) {
                text_course_more.setText("收起");
                videoAdapter.notifyDataSetChanged();
            }
            playVideo(videoAdapter.getItem(nextIndex).getId());
        }
    }


    @Override
    public void onBackPressed() {
        // In full screen, back only leaves full screen, and a second press leaves the activity.
        if (screen_full_button.isSelected()) {
            toggleFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Set first so an autoHidden callback that is still queued returns without touching views.
        destroyed = true;
        RxBus.get().unregister("DynamicFragment_FRESH_FRAGMENT_DATA", register);
        super.onDestroy();
        if (mLivePlayer != null) {
            // The player stops and the view is released after super.onDestroy, and both are
            // null-checked.
            mLivePlayer.stopPlay(true);
        }
        if (video_view != null) {
            video_view.onDestroy();
        }
    }


    @Override
    public void onPlayEvent(int event, Bundle param) {
        if (event == 2004) {//视频播放开始
            mVideoPlay = true;
            mVideoPause = false;
            video_loading_progress_view.setVisibility(View.GONE);
            changePlayButtonStataus(true);
            // A saved position from the study log is used once, at the first start; if none is
            // pending but the activity is stopped, playback is paused at once so it does not run
            // in the background.
            if (needSeek) {
                needSeek = false;
                mLivePlayer.seek(seekTime);//设置当前播放的时间
                seekTime = 0;
            } else if (onStoped) {
                mVideoPause = true;
                mLivePlayer.pause();
                changePlayButtonStataus(false);
            }
        } else if (event == 2005) {//视频播放进度
            // Progress is ignored while the bar is being dragged, so the thumb follows the finger.
            if (mStartSeek) {
                return;
            }
            progress = param.getInt("EVT_PLAY_PROGRESS");
            int duration = param.getInt("EVT_PLAY_DURATION");
            long curTS = System.currentTimeMillis();
            // 距上次拖动或刷新不足500ms时不更新进度条
            if (Math.abs(curTS - mTrackingTouchTS) < 500) {
                return;
            }
            mTrackingTouchTS = curTS;
            if (seekbar != null) {
                seekbar.setProgress(progress);
                // Position and duration are both treated as seconds and are formatted the same way
                // as the seek listener's label.
                seekbar.setMax(duration);
            }
            if (play_start != null) {
                play_start.setText(String.format("%02d:%02d", progress / 60, progress % 60));
            }
            if (duration_text != null) {
                duration_text.setText(String.format("%02d:%02d", duration / 60, duration % 60));
            }
            return;
        } else if (event == -2301) {//网络断开
            video_loading_progress_view.setVisibility(View.GONE);
            mVideoPlay = false;
            mVideoPause = false;
            progress = 0;
            changePlayButtonStataus(false);
        } else if (event == 2006) {//播放结束
            video_loading_progress_view.setVisibility(View.GONE);
            mVideoPlay = false;
            mVideoPause = false;
            progress = 0;
            changePlayButtonStataus(false);
            //播放下一个视频
            autoPlayNext();
        } else if (event == 2007) {//加载中
            video_loading_progress_view.setVisibility(View.VISIBLE);
        }

        // 获取播放信息
        String msg = param.getString("EVT_DESCRIPTION");
        Log.d("PlayerLog", msg);
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    @Override
    public void onResume() {
        super.onResume();
        onStoped = false;
        // After onNewIntent the player was already restarted, so this resume is skipped once and
        // the flag is cleared.
        if (onNewIntent) {
            onNewIntent = false;
        } else {
            // Any paused playback resumes here, including a pause made with the button, because
            // onStop also sets mVideoPause.
            if (mVideoPlay && mVideoPause && mLivePlayer != null) {
                mLivePlayer.resume();
                changePlayButtonStataus(true);
            }
            if (video_view != null) {
                video_view.onResume();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // History is posted before pausing, using the last position from event 2005.
        commitUserHistory();
        if (mLivePlayer != null) {
            mLivePlayer.pause();
            mVideoPause = true;
        }
        if (video_view != null) {
            video_view.onPause();
            mVideoPause = true;
            changePlayButtonStataus(false);
        }
        // If event 2004 arrives after this point, onPlayEvent pauses the player right away.
        onStoped = true;
    }

    //提交历史记录
    public void commitUserHistory() {
        // Nothing is sent before a video has been selected; after that, courseId, the last
        // progress and the current video's id are posted, and the response is ignored.
        if (videoAdapter.getCurrentVideo() == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("courseId", courseId);
        params.put("studyTime", progress);
        params.put("videoId", videoAdapter.getCurrentVideo().getId());
        HttpProcess.doPost(params, "video/save", Constants.getUrl("video/save"), new SimpHttpListener<JSONObject>() {
            @Override
            public void onRequestFailed(String tag, HttpException error) {
            }

            @Override
            public void onDone(String tag, JSONObject result, DataType dataType) {

            }

            @Override
            public void onCacheDataLoadFinish(String tag, JSONObject cache) {

            }
        });
    }

    private void setCourseInfo(CourseInfoBean courseInfo) {
        teacher_name.setText(courseInfo.getJson().getTeacherUserName());
        teacher_desc.setText(courseInfo.getJson().getTeacherIntroduction());
        text_see_num.setText("" + courseInfo.getJson().getViewCount());
        class_type.setText(courseInfo.getJson().getCourseTypeName());
        class_name.setText(courseInfo.getJson().getMainTitle());
        dynamic_num.setText(courseInfo.getJson().getDynamicNum() + "条");
    }

    protected void requestData() {
        RequestParams params = new RequestParams();
        params.put("id", courseId);
        HttpProcess.doPost(params, "course/info", Constants.getUrl("course/info"), new SimpHttpListener<JSONObject>() {
            @Override
            public void onDone(String tag, JSONObject result, DataType dataType) {
                // The progress bar is hidden on every response, including dynamic-only refreshes
                // that never showed it.
                hiddenProgressBar();
                if (HttpUtil.httpDataVerify(result)) {
                    courseInfo = DvGsonUtil.getInstance().getEntity(CourseInfoBean.class, result.toString());
                    // The flag is cleared before refreshing, so the next response without a new
                    // RxBus event does a full load again.
                    if (onlyUpdateDynamic) {
                        onlyUpdateDynamic = false;
                        dynamicAdapter.getItems().clear();
                        dynamicAdapter.getItems().addAll(courseInfo.getJson().getDynamics());
                        dynamicAdapter.notifyDataSetChanged();
                    } else {
                        setCourseInfo(courseInfo);
                        // A full load replaces both lists in place and refreshes the header and
                        // the dynamic count.
                        videoAdapter.getItems().clear();
                        videoAdapter.getItems().addAll(courseInfo.getJson().getVideos());
                        videoAdapter.notifyDataSetChanged();
                        dynamicAdapter.getItems().clear();
                        dynamicAdapter.getItems().addAll(courseInfo.getJson().getDynamics());
                        dynamicAdapter.notifyDataSetChanged();
                        CourseInfoStudyLog studyLog = courseInfo.getJson().getStudyLog();
                        if (videoAdapter.getItems().isEmpty()) {
                            Utils.showToast("没有视频数据");
                        } else if (studyLog != null) {
                            // The study log's video is used only if it is still in the new list;
                            // then its getVideoLength becomes the seek target applied at event
                            // 2004, and otherwise the first video plays from the start.
                            CourseInfoBean.JsonBean.VideosBean videoItem = videoAdapter.getVideoItemForId(studyLog.getVideoId());
                            if (videoItem == null) {
                                playVideo(videoAdapter.getItems().get(0).getId());
                            } else {
                                seekTime = studyLog.getVideoLength();
                                needSeek = true;
                                playVideo(videoItem.getId());
                            }
                        } else {
                            playVideo(videoAdapter.getItems().get(0).getId());
                        }
                    }
                } else {
                    HttpUtil.httpShowMsg(result);
                }
            }

            @Override
            public void onCacheDataLoadFinish(String tag, JSONObject cache) {

            }

            @Override
            public void onRequestFailed(String tag, HttpException error) {
                hiddenProgressBar();
                Utils.showToast("网络连接错误");
            }
        });
        // Reads the flag before the response clears it, so a dynamic-only refresh shows no
        // progress bar.
        if (!onlyUpdateDynamic)
            showProgressBar();
    }


    private void initRegister() {
        // Each event on this RxBus tag triggers a dynamic-only reload of course/info; onDestroy
        // unregisters the same observable.
        register = RxBus.get().register("DynamicFragment_FRESH_FRAGMENT_DATA");
        register.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String emMessage) {
                onlyUpdateDynamic = true;
                requestData();
            }
        });

    }

    public void shareButtonClick(CourseInfoBean courseInfo) {
        // The title wraps the course title, the content joins teacher name, teacher introduction
        // and a fixed line with "|", and the link and image use the course id and image path.
        mShareTitle = "推荐一门《【" + courseInfo.getJson().getMainTitle() + "】》-CourseApp";
        mShareContent = courseInfo.getJson().getTeacherUserName() + "|" + courseInfo.getJson().getTeacherIntroduction() + "|学习专业EMBA课程，拓展更多Boss人脉";
        mShareTargetUrl = "http://api.courses.example//mob/course/info?id=" + courseInfo.getJson().getId() + "&share=true";
        mShareImage = "http://api.courses.example/images/" + courseInfo.getJson().getImageUrl();
        showShare(share_button, mShareImage, mShareTitle, mShareContent, mShareTargetUrl);
    }


    private void showShare(View view, String imgUrl, String sharetTitle, String sharetContent, String sharetTargetUrl) {
        // The dismiss listener restores full window alpha, because showing the popup dims the
        // window to 0.5.
        if (sharePop == null) {
            sharePop = publicShare.getPopWindow();
            // 设置popWindow消失监听
            sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // 在dismss中恢复透明度
                    Utils.backgroundAlpha(VideoPlayActivity.this, 1f);
                }
            });
        }
        // The share data is replaced on every call, before the popup is shown or dismissed.
        publicShare.shareData(imgUrl, sharetTitle, sharetContent, sharetTargetUrl);
        // The button toggles the popup: a second tap while it is showing dismisses it.
        if (sharePop.isShowing()) {
            sharePop.dismiss();
        } else {
            sharePop.showAtLocation(view, Gravity.CENTER, 0, 0);// 显示窗口
            Utils.backgroundAlpha(VideoPlayActivity.this, 0.5f); //设置透明度
        }
    }


    /**
     * 用于启动当前的Activity 需要传入的JumpId 课程的ID
     *
     * @param course_id
     */
    public static void start(Context context, int course_id) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        // The key must match the one read in onCreate and onNewIntent; an id of -1 is rejected
        // there.
        intent.putExtra("JUMP_ID", course_id);
        context.startActivity(intent);
    }

    /**
     * Holds the course's videos and the one currently selected. getCount limits the rows to three
     * while the label reads "展开全部", and an observer shows the label only when there are more than
     * three videos.
     */
    private class VideoAapter extends SpBaseAdapter<CourseInfoBean.JsonBean.VideosBean> {

        private CourseInfoBean.JsonBean.VideosBean item;

        public VideoAapter(Activity activity) {
            super(activity);
            registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    videoSizeExpand();
                }

                private void videoSizeExpand() {
                    // Reads the outer videoAdapter field; the observer runs only on data changes,
                    // and those happen after the constructor has returned and the field is set.
                    if (videoAdapter.getItems().size() > 3) {
                        text_course_more.setVisibility(View.VISIBLE);
                    } else {
                        text_course_more.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onInvalidated() {
                    super.onInvalidated();
                    videoSizeExpand();
                }
            });
        }

        @Override
        public View getConvertView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The row view is inflated only when none is recycled; the row's fields are looked
                // up in bindData.
                convertView = inflater.inflate(R.layout.adapter_video_chapter, parent, false);
            }
            return convertView;
        }

        @Override
        public void bindData(final int position, View convertView, CourseInfoBean.JsonBean.VideosBean item) {
            ImageView course_image = SPViewHodler.get(convertView, R.id.course_image);
            TextView class_name = SPViewHodler.get(convertView, R.id.class_name);
            TextView text_video_adapter_long = SPViewHodler.get(convertView, R.id.text_video_adapter_long);
            Image.show("http://api.courses.example/images/" + item.getImageUrl(), course_image);
            class_name.setText(item.getVideoName());
            text_video_adapter_long.setText("  " + item.getTimeLenMin() + "分钟");
            // setCurrentVideoItem keeps the flag at 1 on exactly one item, and that row gets the
            // highlight color.
            if (item.getSeleced() == 0) {
                class_name.setTextColor(getResources().getColor(R.color.text_dynamic_content));
            } else {
                class_name.setTextColor(getResources().getColor(R.color.main_page_colorPrimary));
            }
        }

        @Override
        public int getCount() {
            String showNum = text_course_more.getText().toString();
            if ("展开全部".equals(showNum)) {
                // When collapsed, at most three rows are shown: 5 items give 3 and 2 items give 2;
                // when expanded, every item is shown.
                return getItems().size() > 3 ? 3 : super.getCount();
            } else {
                return super.getCount();
            }
        }

        public void setCurrentVideoItem(CourseInfoBean.JsonBean.VideosBean item) {
            // Clearing the previous item's flag keeps a single highlighted row; the item passed in
            // must be non-null, which playVideo checks before calling.
            if (this.item != null) {
                this.item.setSeleced(0);
            }
            this.item = item;
            this.item.setSeleced(1);
            notifyDataSetChanged();
        }

        public CourseInfoBean.JsonBean.VideosBean getCurrentVideo() {
            return item;
        }

        public CourseInfoBean.JsonBean.VideosBean getVideoItemForId(int videoId) {
            // A linear search that returns the first item whose id matches, or null when the id is
            // absent.
            for (CourseInfoBean.JsonBean.VideosBean temp : getItems()) {
                if (temp.getId() == videoId) {
                    return temp;
                }
            }
            return null;
        }

        public int getCurrentIndex() {
            for (int i = 0; i < getItems().size(); i++) {
                // Compares by reference, so a previous item no longer in a replaced list is not
                // found and 0 is returned, the same as when nothing is selected.
                if (getItems().get(i) == item) {
                    return i;
                }
            }
            return 0;
        }
    }
}
