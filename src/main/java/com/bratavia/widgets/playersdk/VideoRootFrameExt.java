/*
 * Embeds a video player in a frame layout and adds touch gestures, source switching and
 * full-screen handling on top of a TencentExoPlayer. A caller passes a list of VideoInfo to
 * setVideoInfos or play. The first entry fills contentType, contentUri and contentDes, and
 * preparePlayer then builds a renderer for that type, creates the player and starts playback on
 * the SurfaceView. The surface callbacks pause the player and resume it as the surface comes and
 * goes. Player state changes are turned into the external 1 to 6 status codes for the
 * PlayerListener. Switching sources, or a change in audio capabilities, saves the position,
 * releases the player and rebuilds it from the same content fields.
 */
package com.bratavia.widgets.playersdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bratavia.utils.SystemUtils;
import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.audio.AudioCapabilitiesReceiver;
import com.google.android.exoplayer.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer.extractor.ts.TsExtractor;
import com.google.android.exoplayer.extractor.webm.WebmExtractor;
import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.util.Util;
import com.tencent.qcload.playersdk.player.Config;
import com.tencent.qcload.playersdk.player.ExtractorRendererBuilder;
import com.tencent.qcload.playersdk.player.HlsRendererBuilder;
import com.tencent.qcload.playersdk.player.TencentExoPlayer;
import com.tencent.qcload.playersdk.ui.UiChangeInterface;
import com.tencent.qcload.playersdk.util.BuildUtil;
import com.tencent.qcload.playersdk.util.EventLogger;
import com.tencent.qcload.playersdk.util.PlayerListener;
import com.tencent.qcload.playersdk.util.StatisticsUtil;
import com.tencent.qcload.playersdk.util.StreamSelectAdapter;
import com.tencent.qcload.playersdk.util.VideoInfo;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class VideoRootFrameExt extends FrameLayout implements SurfaceHolder.Callback,
        View.OnClickListener, TencentExoPlayer.Listener, TencentExoPlayer.CaptionListener,
        TencentExoPlayer.Id3MetadataListener, AudioCapabilitiesReceiver.Listener {

    /**
     * Counter shared by every instance because it is static. Each timed auto-hide of the title bar
     * captures its value, and only the most recent timer, whose captured value still matches, may
     * hide the bar.
     */
    private static int hideTime = 0;

    //播放视频相关信息列表
    private List<VideoInfo> videoInfos;

    //播放器
    private TencentExoPlayer player;
    /**
     * Controller overlay anchored to the root frame; seeking, time text and the show/hide timeout
     * all go through it.
     */
    private VideoControllerViewExt mediaController;
    /**
     * Receives the mapped playback states and errors. It may be null, and every use checks for
     * that.
     */
    private PlayerListener listener;

    private AudioCapabilitiesReceiver audioCapabilitiesReceiver;
    private AudioCapabilities audioCapabilities;
    /**
     * Set when playback should restart once a surface exists. preparePlayer and surfaceDestroyed
     * set it, and surfaceCreated consumes it.
     */
    private boolean needResume;

    private ImageButton backButton;
    private FrameLayout actionBar;
    private TextView title;
    private RelativeLayout adjustPanel;
    private LinearLayout volumePanel;

    private VideoInfo.VideoType contentType;
    private Uri contentUri;
    private String contentDes;//描述   hd sd LD

    /**
     * True only between creating a new player and calling prepare on it, so prepare runs once per
     * player instance.
     */
    private boolean playerNeedsPrepare;
    /**
     * Position in milliseconds handed to seekTo on the next player that is created. It is saved
     * just before a source switch releases the old player.
     */
    private long playerPosition;
    private UiChangeInterface uiChangeInterface;//上层的Activity给的ui切换接口

    private AspectRatioFrameLayout videoFrame;
    private EventLogger eventLogger;

    private StatisticsUtil statisticsUtil = StatisticsUtil.getInstance();

    private SurfaceView surfaceView;

    private Context context;

    private LinearLayout control;

    private boolean titleBarInit = false;

    public TencentExoPlayer getPlayer() {
        return player;
    }

    //播放器承载根容器
    private FrameLayout root;

    /**
     * Brightness level changed in steps of 10 by left-side vertical swipes and kept within 0..254.
     * init overwrites it with the current system brightness.
     */
    private int currenScreenLight = 125;//预设值为125
    /**
     * This view's own full-screen flag. Only screenFull and screenFullCancel change it,
     * independent of the player control's isFullScreen.
     */
    private boolean full = false;
    private AudioManager audioManager;
    int currentVolume;
    /**
     * Receives every touch event after the swipe handling, so a pinch can toggle full screen.
     */
    private ScaleGestureDetector SGD;
    private VerticalSeekBar volumeController;

    public VideoRootFrameExt(Context context) {
        super(context);

        init(context);
    }

    public VideoRootFrameExt(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public VideoRootFrameExt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    /**
     * Looks up every child view by resource name through BuildUtil, so BuildUtil.init must run
     * before the inflate and the findViewById calls.
     */
    private void init(Context context) {
        this.context = context;

        //初始化资源查找工具
        BuildUtil.init(context);

        //初始化播放器布局
        LayoutInflater.from(context).inflate(BuildUtil.getResourceIdByName("layout", "qcloud_player_video_root"), this);
        videoFrame = (AspectRatioFrameLayout) findViewById(BuildUtil.getResourceIdByName("id","video_frame"));
        actionBar = (FrameLayout)findViewById(BuildUtil.getResourceIdByName("id","fragment_title"));
        backButton = (ImageButton)findViewById(BuildUtil.getResourceIdByName("id","image_back_icon"));
        actionBar.setVisibility(View.GONE);

        surfaceView = (SurfaceView) findViewById(BuildUtil.getResourceIdByName("id","surface_view"));
        title = (TextView)findViewById(BuildUtil.getResourceIdByName("id","tv_title_about_name"));

        //获取当前的音频管理器
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // Built with this view as listener; onAudioCapabilitiesChanged is the method it reports
        // to.
        audioCapabilitiesReceiver = new AudioCapabilitiesReceiver(context, this);

        // Registers the surface callbacks so playback follows the SurfaceView's lifecycle.
        surfaceView.getHolder().addCallback(this);

        adjustPanel = (RelativeLayout)findViewById(BuildUtil.getResourceIdByName("id","adjust_display_panel"));
        volumePanel = (LinearLayout)findViewById(BuildUtil.getResourceIdByName("id","qcloud_player_media_controller_volume"));
        volumePanel.setVisibility(View.GONE);
        mediaController = new VideoControllerViewExt(context);
        root = (FrameLayout)findViewById(BuildUtil.getResourceIdByName("id","root"));
        // The controller positions itself relative to the root frame that also receives the
        // gestures below.
        mediaController.setAnchorView(root);
        // Single touch handler for the whole player. A tap toggles the controls, and a swipe
        // seeks, changes volume or changes brightness depending on direction and screen half. It
        // returns true, so it consumes every event it sees.
        root.setOnTouchListener(new OnTouchListener() {
            // Anchor and delta of the current swipe; the anchor moves forward each time a step is
            // applied.
            float x1, x2, y1, y2, dx, dy;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x1 = event.getX();
                        y1 = event.getY();

                        // A tap both toggles the controller and closes the settings and
                        // stream-selection panels if they are open.
                        toggleControlsVisibility();
                        //如果右边的控制栏显示状态，就隐藏
                        LinearLayout controlPanel = (LinearLayout) findViewById(BuildUtil.getResourceIdByName("id","qcloud_player_settings_container"));
                        if (controlPanel != null && controlPanel.getVisibility() == View.VISIBLE) {
                            controlPanel.setVisibility(View.GONE);
                        }

                        controlPanel = (LinearLayout) findViewById(BuildUtil.getResourceIdByName("id","qcloud_player_select_stream_container"));
                        if(controlPanel != null && controlPanel.getVisibility() == View.VISIBLE) {
                            controlPanel.setVisibility(View.GONE);
                        }


                        break;
                    case MotionEvent.ACTION_UP:
                        // Calls performClick so click handling and accessibility still see a click
                        // even though onTouch consumes the event.
                        v.performClick();
                        adjustPanel.setVisibility(GONE);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        TextView curTextView = (TextView)findViewById(BuildUtil.getResourceIdByName("id","current_num"));
                        TextView totalTextView = (TextView)findViewById(BuildUtil.getResourceIdByName("id","total_num"));

                        x2 = event.getX();
                        y2 = event.getY();
                        dx = x2 - x1;
                        dy = y2 - y1;
                        //滑动距离超过阈值才处理
                        if(Math.abs(dx)>50 || Math.abs(dy) > 50) {
                            adjustPanel.setVisibility(VISIBLE);
                             x1 = x2;
                             y1 = y2;
                            //左右滑动
                            if(Math.abs(dx) > Math.abs(dy)) {
                                if(dx>0) {
                                    //前进
                                    mediaController.goforword();
                                } else {
                                    //后退
                                    mediaController.gobackword();
                                }

                                //获取进度
                                totalTextView.setText(mediaController.getEndTime());
                                curTextView.setText(mediaController.getMCurrentTime());

                            } else {
                                //纵向滑动，判断是屏幕左侧还是右侧
                                if(x2 > root.getMeasuredWidth()/2) {
                                    //右侧音量控制
                                    if (dy > 0){
                                        decreaseVolume();
                                    } else {
                                        increaseVolume();
                                    }

                                    //全屏状态下更新音量控制条
                                    if(isFullScreen()) {
                                        showVolumePanel();
                                    }
                                    //获取当前系统音量,改变进度大小，
                                    curTextView.setText(String.valueOf(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)));
                                    totalTextView.setText(String.valueOf(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)));
                                } else {
                                    //左侧屏幕亮度控制
                                    if (dy > 0 && Math.abs(dy)>5){
                                        currenScreenLight = currenScreenLight - 10;
                                    } else if(dy<0 && Math.abs(dy)>5){
                                        currenScreenLight = currenScreenLight + 10;
                                    }

                                    // Keeps brightness within 0..254. For example, 250 raised by
                                    // 10 gives 260, which becomes 254.
                                    currenScreenLight = currenScreenLight < 0 ? currenScreenLight=0:currenScreenLight;
                                    currenScreenLight = currenScreenLight>254 ? currenScreenLight=254:currenScreenLight;
                                    curTextView.setText(""+currenScreenLight);
                                    totalTextView.setText("254");
                                    // Brightness is only applied when the context is an Activity,
                                    // since the setter takes the Activity's window.
                                    if (context instanceof Activity) {
                                        SystemUtils.setScreenBrightness(currenScreenLight, (Activity) context);
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Passed on after the switch so pinch detection sees the same stream of events as
                // the swipe logic.
                SGD.onTouchEvent(event);
                return true;
            }
        });
        SGD = new ScaleGestureDetector(context, new ScaleListener());
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeController = (VerticalSeekBar)findViewById(BuildUtil.getResourceIdByName("id","qcloud_player_volume_controller"));
        // The slider's range matches the device's music stream range, so a progress value maps
        // directly to a volume index.
        volumeController.setMax(maxVolume);
        volumeController.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
                currentVolume = seekBar.getProgress();
                // Writes the slider value straight to the music stream. Flags of 0 mean the system
                // volume UI is not shown.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress,0);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Default back action leaves full screen. setVideoInfos replaces it with the caller's
        // listener.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                screenFullCancel();
            }
        });




        //目前屏幕亮度
        currenScreenLight = SystemUtils.getScreenBrightness(context);

        //获取当前屏幕手动或自动
        if(SystemUtils.getScreenMode(context) == 1) {
            //非手动，设置为手动
            SystemUtils.setScreenMode(0,context);
        }
    }

    //音量控制面板
    private void showVolumePanel() {
        // Resyncs the vertical slider with the current system volume and swaps in a listener that
        // also keeps the controller visible for 3 seconds while the slider moves.
        volumePanel.setVisibility(View.VISIBLE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        volumeController.setMax(maxVolume);
        volumeController.setProgress(currentVolume);

        volumeController.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showTimeoutDelay(3000);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void increaseVolume(){
        // adjustVolume moves the volume one step on the active stream; flags of 0 show no system
        // UI.
        audioManager.adjustVolume(AudioManager.ADJUST_RAISE, 0);
    }

    private void decreaseVolume() {
        audioManager.adjustVolume(AudioManager.ADJUST_LOWER, 0);
    }

    //设定全屏切换回调
    public void setToggleFullScreenHandler(UiChangeInterface handler) {
        // Does nothing while no player exists, so it only takes effect after setVideoInfos or play
        // has created one. The stored handler is applied again after each source switch.
        if (player != null) {
            uiChangeInterface = handler;
            player.getPlayerControl().SetToggleFullScreen(handler);
        }
    }

    /**
     * 设置视频源数据
     */
    public void setVideoInfos(List<VideoInfo> infoList, OnClickListener backListener, String title) {
        // The back listener and the list are stored even when the list is empty; only playback
        // setup is skipped in that case.
        backButton.setOnClickListener(backListener);
        this.videoInfos = infoList;
        if (infoList == null || infoList.size() == 0) {
            return;
        }

        //默认拿第一个资源
        contentType = infoList.get(0).type;
        contentUri = Uri.parse(infoList.get(0).url);
        contentDes = infoList.get(0).description;
        this.title.setText(title);

        //播放准备
        preparePlayer();
    }

    /**
     * Creates and wires a player only when none exists. Whether it is new or reused, it then
     * attaches the current surface and sets play-when-ready. contentType and contentUri must
     * already be set, because the renderer builder and the start report read them.
     */
    private void preparePlayer() {
        if (player == null) {
            player = new TencentExoPlayer(getRendererBuilder());
            player.addListener(this);
            player.setCaptionListener(this);
            player.setMetadataListener(this);
            // The seek is issued before prepare so a rebuilt player resumes at the saved
            // playerPosition: 0 for a first start, the old position after a source switch.
            player.seekTo(playerPosition);
            playerNeedsPrepare = true;
            // The controller drives this player's control object, so it must be set again for
            // every new player.
            mediaController.setMediaPlayer(player.getPlayerControl());
            mediaController.setEnabled(true);
            mediaController.setChangeSrcBtnText(contentDes);
            eventLogger = new EventLogger();
            eventLogger.startSession();
            player.addListener(eventLogger);
            player.setInfoListener(eventLogger);
            player.setInternalErrorListener(eventLogger);


            // The change-source button toggles the stream list container. When the list opens, an
            // Rx observable that emits a single value is delayed by 5 seconds, and its
            // subscriber sets the container back to GONE on the view's thread.
            player.getPlayerControl().setShowSrc(new UiChangeInterface() {
                @Override
                public void OnChange() {
                    //点击显示可切换播放源
                    control = (LinearLayout)findViewById(BuildUtil.getResourceIdByName("id","qcloud_player_select_stream_container"));
                    if(control.getVisibility() == GONE) {
                        control.setVisibility(View.VISIBLE);
                        Observable obs = Observable.create(new Observable.OnSubscribe<Integer>() {
                            @Override
                            public void call(Subscriber<? super Integer> subscriber) {
                                subscriber.onNext(1);
                            }
                        });

                        obs.delay(5, TimeUnit.SECONDS).subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer integer) {
                                control.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        control.setVisibility(GONE);
                                    }
                                });
                            }
                        });


                    } else {
                        control.setVisibility(GONE);
                    }
                }
            });

            //可播放源
            ListView srcs = (ListView)findViewById(BuildUtil.getResourceIdByName("id","qcloud_player_select_streams_list"));
            // The adapter lists the same videoInfos entries that the click handler indexes by
            // position.
            StreamSelectAdapter adapter = new StreamSelectAdapter(context, BuildUtil.getResourceIdByName("layout", "qcloud_player_select_streams_list_item"),videoInfos);
            srcs.setAdapter(adapter);
            srcs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Selecting a stream copies that entry into the content fields, then rebuilds
                    // the player from them at the current position.
                    contentType = videoInfos.get(position).type;
                    contentUri = Uri.parse(videoInfos.get(position).url);
                    contentDes = videoInfos.get(position).description;


                    //上一次是否全屏
                    boolean isfullScreen = player.getPlayerControl().isFullScreen();

                    //保存播放位置
                    playerPosition = player.getCurrentPosition();
                    releasePlayer();
                    preparePlayer();
                    //重新设置全屏切换监听
                    setToggleFullScreenHandler(uiChangeInterface);

                    LinearLayout controlPanel = (LinearLayout) findViewById(BuildUtil.getResourceIdByName("id","qcloud_player_select_stream_container"));
                    if(controlPanel != null && controlPanel.getVisibility()==VISIBLE) {
                        //隐藏
                        controlPanel.setVisibility(GONE);
                    }

                    titleBarInit = false;
                    player.getPlayerControl().setIsFullScreen(isfullScreen);
                    mediaController.updateFullScreen();



                }
            });
        }

        // Runs prepare only on a freshly created player, then clears the flag so later calls only
        // reattach the surface.
        if (playerNeedsPrepare) {
            player.prepare();
            playerNeedsPrepare = false;
        }

        player.setSurface(surfaceView.getHolder().getSurface());
        player.setPlayWhenReady(true);
        needResume = true;
        statisticsUtil.setNeedReport(true);
        // Reports the content path with code 1 at start; onStateChanged reports code 2 once the
        // player is ready.
        StatisticsUtil.getInstance().report(contentUri.getPath(), 1);//start
    }

    /**
     * Ends the logger session along with the player, and always clears the cache directory, even
     * when no player existed.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
            eventLogger.endSession();
            eventLogger = null;
        }

        clearCache();
    }

    /**
     * Deletes each entry listed directly under Config's cache directory. A missing directory or a
     * null listing is skipped.
     */
    private void clearCache(){
        File cacheDir = new File(Config.getCacheDir(context));
        if (cacheDir.exists() && cacheDir.isDirectory()) {
            File tempFiles[] = cacheDir.listFiles();
            if (tempFiles != null) {
                for (int i = 0; i < tempFiles.length; i++) {
                    tempFiles[i].delete();
                }
            }
        }
    }

    /**
     * Chooses how the content is read from contentType. HLS gets its own builder, and every other
     * supported type gets an extractor builder with the matching container extractor. OTHER is
     * treated as MP4, and WEBM and VP9 share the WebM extractor. Types not listed throw
     * IllegalStateException, and a null contentType throws NullPointerException at the switch.
     */
    private TencentExoPlayer.RendererBuilder getRendererBuilder() {
        String userAgent = Util.getUserAgent(context, "ExoPlayer");
        switch (contentType) {
            case HLS:
                return new HlsRendererBuilder(context, userAgent, contentUri.toString(),
                        audioCapabilities);
            case OTHER:
                return new ExtractorRendererBuilder(context, userAgent, contentUri,
                        new Mp4Extractor());
            case MP3:
                return new ExtractorRendererBuilder(context, userAgent, contentUri,
                        new Mp3Extractor());
            case AAC:
                return new ExtractorRendererBuilder(context, userAgent, contentUri,
                        new AdtsExtractor());
            case F_MP4:
                return new ExtractorRendererBuilder(context, userAgent, contentUri,
                        new FragmentedMp4Extractor());
            case WEBM:
            case VP9:
                return new ExtractorRendererBuilder(context, userAgent, contentUri,
                        new WebmExtractor());
            case TS:
                return new ExtractorRendererBuilder(context, userAgent, contentUri,
                        new TsExtractor(0, audioCapabilities));
            default:
                throw new IllegalStateException("Unsupported type: " + contentType);
        }
    }

    /**
     * 切换控制栏显示，全屏时5秒后自动隐藏标题栏
     */
    private void toggleControlsVisibility() {
        // If player is still null, the full-screen check throws NullPointerException, which is
        // caught and printed, and the title bar stays visible without an auto-hide timer.
        try {
            if (mediaController.isShowing()) {
                mediaController.hide();
                actionBar.setVisibility(View.GONE);
            } else {
                showTimeoutDelay(5000);

                actionBar.setVisibility(View.VISIBLE);
                //如果全屏才需要5秒自动隐藏计时器
                if(player.getPlayerControl().isFullScreen()) {

                    // Example: a show at 0 s makes hideTime 1, a hide at 1 s, then a show at 2 s
                    // makes it 2. The 5 s timer from the first show sees 1≠2 and does nothing; the
                    // one from 2 s hides the bar at 7 s.
                    hideTime ++;
                    postDelayed(new Runnable() {
                        int localHideTime = hideTime;
                        @Override
                        public void run() {
                            if(localHideTime == hideTime) {
                                actionBar.setVisibility(View.GONE);
                            }
                        }
                    }, 5000);
                }

            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clamps negative timeouts to 0 before showing the controller, and always passes the listener
     * that hides the volume panel and title bar with it.
     */
    private void showTimeoutDelay(int t) {
        int time = 0;
        if (t <= 0) {
            time = 0;
        } else {
            time = t;
        }
        mediaController.show(time, getHideListener());
    }

    private VideoControllerViewExt.OnHideListener getHideListener() {
        return new VideoControllerViewExt.OnHideListener() {
            @Override
            public void onHide() {
                hidePopupWindow();
            }
        };
    }

    private void hidePopupWindow() {
        volumePanel.setVisibility(GONE);
        actionBar.setVisibility(View.GONE);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, float pixelWidthAspectRatio) {
        // The aspect ratio is width times pixel aspect over height. For example, 1280×720 with
        // pixel ratio 1 gives about 1.78. A height of 0 falls back to 1 to avoid dividing by zero.
        videoFrame.setAspectRatio(
                height == 0 ? 1 : (width * pixelWidthAspectRatio) / height);
    }

    @Override
    public void onClick(View v) {

    }

    // SurfaceHolder.Callback

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A surface can appear before any player exists; the player picks it up later in
        // preparePlayer.
        if (player != null) {
            player.setSurface(holder.getSurface());
            // Restarts playback only if it was running or just prepared, so a video the user
            // paused stays paused when the surface returns.
            if (needResume) {
                player.getPlayerControl().start();
                needResume = false;
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            // Detaches the surface and waits for it before the surface goes away. needResume is
            // set only if the video was actually playing.
            player.blockingClearSurface();
            if (player.getPlayerControl().isPlaying()) {
                player.getPlayerControl().pause();

                needResume = true;
            }
        }
    }

    // TencentExoPlayer.Listener implementation

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        // At the end of the stream it seeks to 0 s through the controller, then pauses, so the
        // video is left ready to replay.
        if(playbackState == ExoPlayer.STATE_ENDED) {
            //如果播放到最后了，暂停播放
            seekTo(0);
            pause();
        } else if (playbackState == ExoPlayer.STATE_READY) {
            StatisticsUtil.getInstance().report(contentUri.getPath(),2);
            statisticsUtil.setNeedReport(false);
        }

        if (listener != null) {
            //将播放器状态映射为对外状态
            if(playbackState < ExoPlayer.STATE_READY) {
                listener.onStateChanged(playbackState);
            } else if(playbackState == ExoPlayer.STATE_READY && playWhenReady == false) {
                listener.onStateChanged(playbackState);
            } else {
                //真正开始播放
                listener.onStateChanged(playbackState+1);
            }
        }
    }

    @Override
    public void onError(Exception e) {
        if (listener != null) {
            listener.onError(e);
        }
    }

    @Override
    public void onCues(List<Cue> cues) {
    }

    @Override
    public void onId3Metadata(Map<String, Object> metadata) {
    }

    // AudioCapabilitiesReceiver.Listener methods

    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        // Rebuilds the player from the current content fields when none exists or the capabilities
        // differ from the last ones seen. Otherwise it only marks the player as not backgrounded.
        boolean audioCapabilitiesChanged = !audioCapabilities.equals(this.audioCapabilities);
        if (player == null || audioCapabilitiesChanged) {
            this.audioCapabilities = audioCapabilities;
            releasePlayer();
            preparePlayer();
        } else if (player != null) {
            player.setBackgrounded(false);
        }
    }

    /**
     * The control reports milliseconds and this returns whole seconds, so 90500 ms becomes 90. It
     * returns 0 when there is no player.
     */
    public int getDuration(){
        return player == null ?  0 : player.getPlayerControl().getDuration()/1000;
    }

    public int getCurrentTime(){
        return player == null ?  0 : player.getPlayerControl().getCurrentPosition()/1000;
    }

    //对外状态：1空闲，2准备，3缓冲，4暂停，5播放中，6结束
    public int getCurrentStatus(){
        // Same codes as onStateChanged, derived on demand. The first three states keep their
        // numbers, READY becomes 5 or 4 depending on isPlaying, ENDED becomes 6, and no player or
        // an unknown state gives 1.
        int status;
        if (player == null) {
            status = 1;
        } else {
            status = player.getPlaybackState();
            switch (status) {
                case ExoPlayer.STATE_IDLE:
                case ExoPlayer.STATE_PREPARING:
                case ExoPlayer.STATE_BUFFERING:
                    break;
                case ExoPlayer.STATE_READY:
                    if (player.getPlayerControl().isPlaying()) {
                        status = 5;
                    } else {
                        status = 4;
                    }
                    break;
                case ExoPlayer.STATE_ENDED:
                    status = 6;
                    break;
                default:
                    status = 1;
                    break;
            }
        }

        return status;
    }

    public void pause(){
        if (player != null) {
            if (player.getPlayerControl().isPlaying()) {
                player.getPlayerControl().pause();
            }
        }
    }

    /**
     * Resumes by setting play-when-ready instead of calling the control's start; it is a no-op
     * while already playing.
     */
    public void play(){
        if (player != null) {
            if (!player.getPlayerControl().isPlaying()) {
                player.setPlayWhenReady(true);
            }
        }
    }

    /**
     * Takes seconds and seeks through the controller in milliseconds: 30 becomes 30000. It does
     * not check whether a player exists.
     */
    public void seekTo(int time){
        if (mediaController != null) {
            mediaController.seekTo(time * 1000);
        }
    }

    public boolean isFullScreen(){
        return full;
    }

    public void initStat(final int appid) {

        statisticsUtil.init(context, appid);
    }

    public void enableStat(final boolean status) {
        statisticsUtil.setNeedReport(status);
    }

    public void release() {
        releasePlayer();
    }

    public void setListener(PlayerListener l) {
        this.listener = l;
    }

    /**
     * Same as setVideoInfos without the title and back listener. It only rebuilds the player if
     * none exists; otherwise it restarts the existing player, since the content fields feed only a
     * newly built renderer.
     */
    public void play(final List<VideoInfo> videos) {
        this.videoInfos = videos;
        if (videos == null || videos.size() == 0) {
            return;
        }

        //默认拿第一个资源
        contentType = videos.get(0).type;
        contentUri = Uri.parse(videos.get(0).url);
        contentDes = videos.get(0).description;

        //播放准备
        preparePlayer();
    }

    /**
     * Overrides the frame's aspect ratio only while a player exists. onVideoSizeChanged sets it
     * again when the video reports a new size.
     */
    public void setPlayerRatio(double ratio) {
        if (player != null && videoFrame != null) {
            videoFrame.setAspectRatio((float)ratio);
        }

    }

    //全屏操作相关
    public void screenFull(){

        //设置切换资源按钮显示
        TextView changeSrcBtn = mediaController.getChangeSrcBtn();
        if(changeSrcBtn != null) {
            changeSrcBtn.setVisibility(VISIBLE);
        }

        //设置音频开关按钮
        ImageButton audioBtn = mediaController.getAudioVolumeBtn();
        if(audioBtn != null) {
            audioBtn.setVisibility(GONE);
        }

        // Saves the current pixel height so screenFullCancel can restore it after MATCH_PARENT has
        // been applied. This needs layout params to be present, so the view must be attached to a
        // parent.
        playerHeight = getHeight();
        if(context instanceof Activity) {
            Activity activity = (Activity)context;
            getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        full = true;

    }

    /**
     * Height before entering full screen, in pixels; screenFullCancel writes it back to the layout
     * params.
     */
    int playerHeight;
    public void screenFullCancel() {
        mediaController.getFullscreenButton();

        //隐藏音频开关按钮
        ImageButton audioBtn = mediaController.getAudioVolumeBtn();
        if(audioBtn != null) {
            audioBtn.setVisibility(GONE);
        }
        // Hides the volume panel, since the swipe handler only shows it while full is true.
        if(volumePanel.isShown()) {
            volumePanel.setVisibility(GONE);
        }

        if(context instanceof Activity) {
            getLayoutParams().height = playerHeight;
            Activity activity = (Activity)context;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            // Clears FLAG_FULLSCREEN through the attributes and also clears FLAG_LAYOUT_NO_LIMITS,
            // so the window goes back to normal system bars in portrait.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        full = false;

    }

    /**
     * Toggles through the player control and its registered handler, not through screenFull or
     * screenFullCancel directly; with no player it does nothing.
     */
    public void toggleFullScreen() {
        if (player != null) {
            boolean isFull = player.getPlayerControl().isFullScreen();
            player.getPlayerControl().toggleFullScreen(!isFull);
        }
    }

    /**
     * A scale factor below 1 in a frame (pinch in) leaves full screen, and one above 1 (pinch out)
     * enters it. An exact 1 does nothing, and returning true consumes the scale step.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scale = detector.getScaleFactor();
            if (scale < 1f) {
                //缩小，退出全屏
                player.getPlayerControl().toggleFullScreen(false);
            } else if (scale > 1f) {
                //放大，进入全屏
                player.getPlayerControl().toggleFullScreen(true);
            }

            return true;
        }


    }
}
