/*
 * Runs a single chat screen for a private chat, a group chat or a chat room, chosen by the type,
 * target IM id and MessageExp passed through start(). Creating or reopening the screen reads those
 * extras and runs initPageData(), which sets up the conversation, the message list, the title icon
 * and any stored group announcement. The bottom toolbar switches between text, voice, emoji and
 * "more" panels, and each send path builds an EMMessage and passes it through sendMessage(). RxBus
 * events and an ordered broadcast keep the list, the connection banner and group status current,
 * and onDestroy() unregisters all of them.
 */
package com.bratavia.ui.field;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.applib.chat.ChatMessageList;
import com.bratavia.applib.chat.ChatRowVoicePlayClickListener;
import com.bratavia.applib.chat.VoiceRecorderView;
import com.bratavia.applib.chat.utils.CommonUtils;
import com.bratavia.context.Constants;
import com.bratavia.entity.ChatSet;
import com.bratavia.entity.GroupInfo;
import com.bratavia.entity.im.EMConversationExt;
import com.bratavia.entity.im.MessageExp;
import com.bratavia.entity.im.MessageLocation;
import com.bratavia.injector.module.UserMode;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.db.AnnouncemenEntity;
import com.bratavia.modle.db.DB;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.SampleSimpHttpListener;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.common.ExpressionPager;
import com.bratavia.ui.find.activity.CreateOrModifyGroupActiveActivity;
import com.bratavia.ui.main.MainActivity;
import com.bratavia.ui.me.info.PublicUserInfoActivity;
import com.bratavia.utils.BitmapCompress;
import com.bratavia.utils.Json;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvDialog;
import com.dv.Utils.DvStrUtil;
import com.dv.Utils.log.DvLog;
import com.dv.Widgets.DvActionSheet;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.NetUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 聊天详情界面
 */
public class ChatMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Payload on the "ChatMainActivity_Message" bus that refreshes only the title icon; any other
     * payload refreshes the message list.
     */
    public final static String MESSAGE_LIST_CHANGE_VALUE_CHANGE_ICON = "MESSAGE_LIST_CHANGE_VALUE_CHANGE_ICON";
    public final static String USER_IS_DELETE_BLACK = "ChatMainActivity_USER_JOIN_TO_BLACK";//当前用户拉黑某一用户时候的通知
    public static final String FORCE_CLOST_AC = "ChatMainActivity_FORCE_CLOST_AC";
    public static final String RECIVE_ANNOUNCEMENT="ChatMainActivity_RECIVE_ANNOUNCEMENT";//收到群公告

    /**
     * Request codes for onActivityResult: the map picker returns a location, and both image
     * buttons share REQUEST_CODE_PIC.
     */
    protected static final int REQUEST_CODE_MAP = 1;
    protected static final int REQUEST_CODE_PIC = 4;

    /**
     * Number of older messages asked for on each pull-to-refresh; a shorter page ends further
     * loading.
     */
    protected int pagesize = 20;
    /**
     * Cleared once a pull-to-refresh returns fewer than pagesize messages, after which only the
     * "no more messages" toast is shown.
     */
    protected boolean haveMoreData = true;
    /**
     * Checked before loading older messages, and reset to false after each load.
     */
    protected boolean isloading;
    protected ListView listView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.message_list)
    ChatMessageList mMessageList;

    /**
     * Panel codes understood only by hideAndshow(); EDITTEXT maps to the hold-to-talk button, not
     * to the text field.
     */
    private final static int EXPRESSION = 0x211;
    private final static int EDITTEXT = 0x212;
    private final static int MORE = 0x213;

    @Bind(R.id.vpExpressionIcon)
    ViewPager mVpExpressionIcon;

    @Bind(R.id.btn_chat_expression)
    ImageButton mBtnChatExpression;

    @Bind(R.id.layout_chat_more)
    LinearLayout mLayoutChatMore;

    @Bind(R.id.btn_chat_more)
    ImageButton mBtnChatMore;

    @Bind(R.id.edtContext)
    AppCompatEditText mEdtContext;

    @Bind(R.id.btn_chat_send)
    Button mBtnChatSend;

    @Bind(R.id.voice_recorder)
    VoiceRecorderView mVoiceRecorder;

    @Bind(R.id.btn_touch_voice)
    Button mBtnTouchVoice;//语音录制按键

    @Bind(R.id.btnSwitchText)
    ImageButton mBtnSwitchText;

    /**
     * 底部聊天工具框
     */
    @Bind(R.id.chat_toolbar_layout)
    LinearLayout mChatToolbarLayout;

    @Bind(R.id.net_work_status)
    TextView net_work_status;
    @Bind(R.id.select_location)
    TextView select_location;
    @Bind(R.id.select_pic)
    TextView select_pic;
    @Bind(R.id.take_pic)
    TextView take_pic;
    @Bind(R.id.user_card_button)
    TextView user_card_button;
    @Bind(R.id.group_resoucre_button)
    TextView group_resoucre_button;
    @Bind(R.id.group_active_button)
    TextView group_active_button;

    /**
     * Set at the end of onMessageListInit(); bus events and sendMessage() refresh mMessageList
     * only after this is true.
     */
    private boolean isMessageListInited;

    /**
     * Chat metadata from the launching intent; its tn is the title, its tid identifies the peer or
     * group, and it is attached as JSON to every outgoing message.
     */
    private MessageExp messageExp;

    /**
     * 1 is a private chat, 2 a group chat and 3 a chat room; sendMessage() maps 2 and 3 to their
     * SDK chat types and any other value to a single chat.
     */
    protected int chatType;
    private ReceiverMessage receiverMessage = null;

    /**
     * IM id of the peer or group; it keys the conversation, the ChatSet and announcement rows, and
     * the broadcast filtering.
     */
    private String imId = "";//IMID
    /**
     * Stays null for chat rooms, since onConversationInit() is skipped when chatType is 3.
     */
    private EMConversation conversation = null;

    //群公告公告栏
    @Bind(R.id.announcement_layout)
    View announcement_layout;//公告view
    @Bind(R.id.announcement_text)
    TextView announcement_text;


    //接受消息的监听
    private Observable<String> messageObservable;
    /**
     * Each of these subscriptions is registered in onCreate() and must be unregistered under the
     * same tag in onDestroy().
     */
    private Observable<Integer> connectObservable;
    private Observable<String> userBlackListObservable;
    private Observable<String> forceCloseObservable;
    private Observable<String> announcemenObservable;//群公告未读通知
    private Observable<HashMap<String, Object>> groupUserStatuChangeObservable;

    /**
     * Packs the three extras read back in onCreate() and onNewIntent() under the keys JUMP_ENTITY,
     * JUMP_TYPE and JUMP_IMUSER.
     */
    public static void start(Context context, MessageExp messageExp, int conversationType, String imid) {
        Intent intent = new Intent(context, ChatMainActivity.class);
        intent.putExtra("JUMP_ENTITY", messageExp);
        intent.putExtra("JUMP_TYPE", conversationType);
        intent.putExtra("JUMP_IMUSER", imid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_main;
    }

    /**
     * Reusing an existing instance replaces the chat target and reruns initPageData(), which
     * initialises the message list again for the new imId; listeners and subscriptions from
     * onCreate() are kept.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        messageExp = intent.getParcelableExtra("JUMP_ENTITY");
        chatType = intent.getIntExtra("JUMP_TYPE", 0);
        imId = intent.getStringExtra("JUMP_IMUSER");
        initPageData();
    }

    /**
     * Order matters: views are bound before the extras are used, initView() must run before
     * setAllListener() because the refresh listener needs swipeRefreshLayout, and bus
     * subscriptions follow page setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        messageExp = getIntent().getParcelableExtra("JUMP_ENTITY");
        chatType = getIntent().getIntExtra("JUMP_TYPE", 0);
        imId = getIntent().getStringExtra("JUMP_IMUSER");
        initView();
        initPageData();
        setAllListener();
        initReceiver();
        //监听消息的变化
        messageObservable = RxBus.get().register("ChatMainActivity_Message");
        connectObservable = RxBus.get().register("IM_CONNECT_CHANGE");
        userBlackListObservable = RxBus.get().register(USER_IS_DELETE_BLACK);
        forceCloseObservable = RxBus.get().register(FORCE_CLOST_AC);
        announcemenObservable = RxBus.get().register(RECIVE_ANNOUNCEMENT);
        groupUserStatuChangeObservable = RxBus.get().register("GROUP_INFO_CHANGE");
        // Group change events carry a map; for the open group, a userStatus of 0 or any non-empty
        // new groupName or avatar closes the screen.
        groupUserStatuChangeObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HashMap<String, Object>>() {
            @Override
            public void call(HashMap<String, Object> result) {
                // groupId is cast to Integer and compared as text, so groupId 15 matches a tid of
                // "15".
                if (chatType == 2 && messageExp != null) {//当前用户如果是 群组 用户
                    Integer groupId = (Integer) result.get("groupId");
                    if (messageExp.getTid().equals("" + groupId)) {//说明是同一个群组
                        Object userStatus = result.get("userStatus");
                        if (userStatus != null && userStatus instanceof Integer) {
                            int user_status = (int) userStatus;
                            if (0 == user_status) {
                                finish();
                            }
                        }

                        Object groupName = result.get("groupName");
                        if (groupName != null && groupName instanceof String) {
                            if (!DvStrUtil.isEmpty((String) groupName)) {
                                finish();
                            }
                        }

                        Object image = result.get("avatar");
                        if (image != null && image instanceof String) {
                            if (!DvStrUtil.isEmpty((String) image)) {
                                finish();
                            }
                        }
                    }
                }
            }
        });
        // All subscriptions observe on the main thread because their handlers touch views or call
        // finish().
        messageObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {

                // Compares the payload against the literal value of
                // MESSAGE_LIST_CHANGE_VALUE_CHANGE_ICON; a null payload, as sent after a message
                // delete, goes to the refresh branch.
                if ("MESSAGE_LIST_CHANGE_VALUE_CHANGE_ICON".equals(s)) {
                    setTitleRightImage();//改变icon配置图
                } else {
                    if (isMessageListInited) {
                        mMessageList.refresh();
                    }
                }
            }
        });
        connectObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                resetConnectStutusText(integer);
            }
        });
        userBlackListObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String imuserId) {
                // Only a block event for the current peer's IM id closes the chat; empty ids are
                // ignored.
                if (!DvStrUtil.isEmpty(imuserId)) {
                    if (imuserId.equals(imId)) {
                        finish();
                    }
                }
            }
        });
        forceCloseObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                finish();
            }
        });
        // A new group announcement is read from the database each time, so it appears even while
        // the chat is already open.
        announcemenObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                showAnnouncement();
            }
        });
    }

    /**
     * Shows the do-not-disturb icon only when a ChatSet row exists for imId and is flagged; a
     * missing row hides the icon.
     */
    private void setTitleRightImage() {
        ChatSet chatSet = DB.getInstance().queryById(imId, ChatSet.class);
        if (chatSet != null && chatSet.isMsgDisturb()) {//是 消息免打扰状态
            setActivityTitleRightImage(R.mipmap.icon_message_inter);
        } else {
            setActivityTitleRightImageHidden();
        }
    }


    //初始化接收消息
    private void initReceiver() {
        // Ordered broadcast receiver; priority 1000 lets it run before lower-priority receivers,
        // so ReceiverMessage can stop or trim the broadcast.
        IntentFilter filter = new IntentFilter("action_receiver_message");
        filter.setPriority(1000);
        receiverMessage = new ReceiverMessage();
        registerReceiver(receiverMessage, filter);
    }

    /**
     * Marks the conversation read, tells the message list screen to refresh, and releases the
     * receiver and every bus subscription made in onCreate().
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (conversation != null) {
            conversation.markAllMessagesAsRead();//将当前会话的消息标记为已读
        }
        RxBus.get().post("FieldFragment_FREASH_LIST", null);//退出数据界面的时候通知调用消息列表
        unregisterReceiver(receiverMessage);
        RxBus.get().unregister("ChatMainActivity_Message", messageObservable);
        RxBus.get().unregister("IM_CONNECT_CHANGE", connectObservable);
        RxBus.get().unregister("GROUP_INFO_CHANGE", groupUserStatuChangeObservable);
        RxBus.get().unregister(USER_IS_DELETE_BLACK, userBlackListObservable);
        RxBus.get().unregister(FORCE_CLOST_AC, forceCloseObservable);
        RxBus.get().unregister(RECIVE_ANNOUNCEMENT, announcemenObservable);
    }

    //初始化页面数据
    private void initPageData() {
        // Private and group chats both take their title from messageExp.getTn(); a chat room keeps
        // whatever title it had.
        if (chatType == 1) {//私聊
            setActivityTitle(messageExp.getTn());
        } else if (chatType == 2) {//群聊
            setActivityTitle(messageExp.getTn());
        }


        // onConversationInit() can finish the activity when imId is empty; the early return then
        // skips the list, the title icon and the announcement.
        if (chatType != 3) {//环信聊天室暂不处理
            onConversationInit();
            if (isFinishing()) {
                return;
            }
            onMessageListInit();
        }
        //设置右上角图标
        setTitleRightImage();
        showAnnouncement();//群公告
    }

    /**
     * Shows a stored announcement once: the text is cleared in the database right after it is
     * displayed, so reopening the chat shows it only if a new one arrives.
     */
    private void showAnnouncement() {
        AnnouncemenEntity announcemen = DB.getInstance().queryById(imId, AnnouncemenEntity.class);
        // The banner starts 300 px above its resting place and slides in; a tap slides it out
        // early, and either exit runs animatorListener, which hides it and resets position, click
        // handler and text.
        if (announcemen != null && !DvStrUtil.isEmpty(announcemen.getAnnouncemen())) {
            final Animator.AnimatorListener animatorListener=new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    announcement_layout.setVisibility(View.GONE);
                    announcement_layout.setOnClickListener(null);
                    ViewHelper.setTranslationY(announcement_layout, -300);
                    announcement_text.setText("");
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            };
            ViewHelper.setTranslationY(announcement_layout, -300);
            announcement_layout.setVisibility(View.VISIBLE);
            announcement_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ObjectAnimator translationY = ObjectAnimator.ofFloat(announcement_layout, "translationY", 0, -300);
                    translationY.setInterpolator(new DecelerateInterpolator());
                    translationY.setDuration(1000);
                    translationY.addListener(animatorListener);
                    translationY.start();
                }
            });
            announcement_text.setText(announcemen.getAnnouncemen());
            // Clearing and saving the entity is what stops the same announcement from reappearing
            // on the next showAnnouncement() call.
            announcemen.setAnnouncemen("");
            DB.getInstance().update(announcemen);
            // Slide-in runs from -300 to 0 over 1000 ms; the slide-out, played after it, waits a
            // further 10000 ms before its own 1000 ms move back to -300.
            ObjectAnimator translationY = ObjectAnimator.ofFloat(announcement_layout, "translationY", -300, 0);
            translationY.setInterpolator(new AccelerateInterpolator());
            translationY.setDuration(1000);

            ObjectAnimator translationYOut = ObjectAnimator.ofFloat(announcement_layout, "translationY", 0, -300);
            translationYOut.setInterpolator(new DecelerateInterpolator());
            translationYOut.setDuration(1000);
            translationYOut.setStartDelay(10000);
            translationYOut.addListener(animatorListener);
            AnimatorSet animSet = new AnimatorSet();
            animSet.play(translationYOut).after(translationY);
            animSet.start();
        } else {
            // With no announcement the banner is put into the same hidden state the exit animation
            // leaves.
            announcement_layout.setVisibility(View.GONE);
            announcement_layout.setOnClickListener(null);
            ViewHelper.setTranslationY(announcement_layout, -300);
            announcement_text.setText("");
        }
    }

    /**
     * Takes the list and refresh views from ChatMessageList, keeps the keyboard hidden on entry,
     * and binds the emoji pager so picks are inserted into mEdtContext.
     */
    protected void initView() {
        listView = mMessageList.getListView();
        swipeRefreshLayout = mMessageList.getSwipeRefreshLayout();
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //初始化表情显示画廊
        new ExpressionPager(mVpExpressionIcon, this, mEdtContext);
    }

    /**
     * Fetches or creates the SDK conversation for imId and writes messageExp's ta, tn and tid into
     * its extension JSON; messageExp must be non-null here.
     */
    protected void onConversationInit() {
        if (DvStrUtil.isEmpty(imId)) {
            Utils.showToast("用户ID不能为空");
            finish();
            return;
        }
        // The final true asks the SDK to create the conversation when none exists, so a first chat
        // still yields a conversation.
        conversation = EMClient.getInstance().chatManager().getConversation(imId,
                CommonUtils.getConversationType(chatType), true);
        //保存会话的扩展信息
        EMConversationExt ecExt = EMConversationExt.getEMConversationExt(conversation.getExtField());
        // A new extension starts from ("0", "", "", ""), and both branches then overwrite the same
        // three fields, so the stored tid always matches the current messageExp.
        if (ecExt == null) {
            ecExt = new EMConversationExt("0", "", "", "");
            ecExt.setTa(messageExp.getTa());
            ecExt.setTn(messageExp.getTn());
            ecExt.setTid(messageExp.getTid());
        } else {
            ecExt.setTa(messageExp.getTa());
            ecExt.setTn(messageExp.getTn());
            ecExt.setTid(messageExp.getTid());
        }
        conversation.setExtField(EMConversationExt.getJson(ecExt));
    }

    /**
     * Loads the list for imId and chatType, then hooks avatar, resend and long-press handling.
     */
    protected void onMessageListInit() {
        mMessageList.init(imId, chatType, null);
        setListItemClickListener();

        // Touching the list closes the keyboard and both panels; it also hides the hold-to-talk
        // button while the text field is showing, or shows it otherwise.
        mMessageList.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                HideSoftKeyboard();
                if (mEdtContext.isShown()) {
                    hideAndshow(EDITTEXT, false);
                } else {
                    hideAndshow(EDITTEXT, true);
                }
                hideAndshow(EXPRESSION, false);
                hideAndshow(MORE, false);
                // Returning false lets the list still receive the touch for scrolling.
                return false;
            }
        });
        // Set last, so bus events that arrive during initialisation do not refresh a list that is
        // not ready.
        isMessageListInited = true;
    }

    protected void setListItemClickListener() {
        mMessageList.setItemClickListener(new ChatMessageList.MessageListItemClickListener() {
            @Override
            public void onUserAvatarClick(EMMessage message, String username) {
                // Own messages open the current user's profile; for others the sender is read from
                // the message's "message_expand" JSON.
                if (message.direct() == EMMessage.Direct.SEND) {
                    PublicUserInfoActivity.start(ChatMainActivity.this, UserMode.getInstance().getUser().getId());
                } else {
                    try {
                        String messageExpstr = message.getStringAttribute("message_expand");
                        MessageExp messageExp = MessageExp.getMessageExp(messageExpstr);
                        if (messageExp != null) {
                            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                                PublicUserInfoActivity.start(ChatMainActivity.this, Integer.valueOf(messageExp.getFid()));
                            } else if (message.getChatType() == EMMessage.ChatType.Chat) {
                                // In a single chat, when fid is the current user the profile shown
                                // is tid, otherwise fid; any exception, such as from a missing
                                // attribute or non-numeric id, is swallowed and the tap does
                                // nothing.
                                if (UserMode.getInstance().getUser().getId() == Integer.valueOf(messageExp.getFid())) {
                                    PublicUserInfoActivity.start(ChatMainActivity.this, Integer.valueOf(messageExp.getTid()));
                                } else {
                                    PublicUserInfoActivity.start(ChatMainActivity.this, Integer.valueOf(messageExp.getFid()));
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onResendClick(final EMMessage message) {
                // Resending needs confirmation; cancel does nothing.
                DvDialog.UIAlter(ChatMainActivity.this, "确认重发该信息？", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resendMessage(message);
                    }
                }, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }

            @Override
            public void onBubbleLongClick(final EMMessage message) {
                DvActionSheet dvActionSheet = new DvActionSheet(ChatMainActivity.this)
                        .builder()
                        .setCanceledOnTouchOutside(true);
                // Deleting removes the message from the conversation, then refreshes both the
                // conversation list and this screen through the bus.
                dvActionSheet.addSheetItem("删除", DvActionSheet.SheetItemColor.BLACK_SHALLOW, new DvActionSheet.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        conversation.removeMessage(message.getMsgId());
                        RxBus.get().post("FieldFragment_FREASH_LIST", null);
                        RxBus.get().post("ChatMainActivity_Message", null);
                    }
                });
                // Copy is offered only for text messages, since its handler casts the body to
                // EMTextMessageBody.
                if (message.getType() == EMMessage.Type.TXT) {
                    dvActionSheet.addSheetItem("复制", DvActionSheet.SheetItemColor.BLACK_SHALLOW, new DvActionSheet.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // 将ClipData内容放到系统剪贴板里。
                            cmb.setPrimaryClip(new ClipData(ClipData.newPlainText(null, ((EMTextMessageBody) message.getBody()).getMessage())));
                        }
                    });
                }
                dvActionSheet.show();
            }

            // Returning false leaves bubble taps to ChatMessageList's default handling.
            @Override
            public boolean onBubbleClick(EMMessage message) {
                //消息框点击事件，这里不做覆盖，如需覆盖，return true
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chat_room, menu);
        return true;
    }

    /**
     * Back always goes to MainActivity with argument 2 and closes this screen rather than
     * returning to the previous one.
     */
    @Override
    public void onBackPressed() {
        MainActivity.start(this, 2);
        finish();
    }

    /**
     * The settings item opens group info using the tid stored in the conversation extension, or
     * private chat settings for a single chat; with no conversation, as in a chat room, it does
     * nothing.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_chat_room_set:
                if (conversation != null) {
                    if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {//群组消息
                        EMConversationExt ecExt = EMConversationExt.getEMConversationExt(conversation.getExtField());
                        if (ecExt != null) {
                            String groupId = ecExt.getTid();
                            GroupInfoActivity.start(this, groupId);
                        }
                    } else if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                        PrivateChatSetActivity.start(this, imId);
                    }
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void setAllListener() {

        // Pull-to-refresh loads older messages from the local database after a 600 ms delay; it
        // only loads when the list is scrolled to the top and more data is expected.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listView.getFirstVisiblePosition() == 0 && !isloading && haveMoreData) {
                            List<EMMessage> messages = null;
                            try {
                                if (chatType == 1) {
                                    // The oldest shown message is the anchor; an empty list makes
                                    // getItem(0) fail, which lands in the catch and just stops the
                                    // spinner.
                                    messages = conversation.loadMoreMsgFromDB(mMessageList.getItem(0).getMsgId(),
                                            pagesize);
                                } else {
                                    messages = conversation.loadMoreMsgFromDB(mMessageList.getItem(0).getMsgId(),
                                            pagesize);
                                }
                            } catch (Exception e1) {
                                swipeRefreshLayout.setRefreshing(false);
                                return;
                            }
                            // refreshSeekTo(size - 1) positions the list at the last of the newly
                            // loaded messages; with pagesize 20, a page of 12 clears haveMoreData
                            // and a page of 0 does too.
                            if (messages.size() > 0) {
                                mMessageList.refreshSeekTo(messages.size() - 1);
                                if (messages.size() != pagesize) {
                                    haveMoreData = false;
                                }
                            } else {
                                haveMoreData = false;
                            }

                            isloading = false;

                        } else {
                            Utils.showToast("没有更多的消息了");
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 600);
            }
        });

        // Touching the text field closes the emoji and more panels; returning false lets the field
        // still take focus and open the keyboard.
        mEdtContext.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideAndshow(EXPRESSION, false);
                hideAndshow(MORE, false);
                return false;
            }
        });

        mEdtContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send and more buttons share one slot: empty text shows more, any text shows
                // send, so clearing after send brings more back.
                if (DvStrUtil.isEmpty(s.toString())) {
                    mBtnChatMore.setVisibility(View.VISIBLE);
                    mBtnChatSend.setVisibility(View.GONE);
                } else {
                    mBtnChatMore.setVisibility(View.GONE);
                    mBtnChatSend.setVisibility(View.VISIBLE);
                }
            }
        });

        // Hold-to-talk touches go to the recorder view, which reports a finished file path and
        // length to sendVoiceMessage().
        mBtnTouchVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mVoiceRecorder.onPressToSpeakBtnTouch(v, event, new VoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        sendVoiceMessage(voiceFilePath, voiceTimeLength);
                    }
                });
            }
        });

        mBtnSwitchText.setOnClickListener(this);
        mBtnChatMore.setOnClickListener(this);
        mBtnChatSend.setOnClickListener(this);
        select_pic.setOnClickListener(this);
        select_location.setOnClickListener(this);
        take_pic.setOnClickListener(this);
        group_resoucre_button.setOnClickListener(this);
        user_card_button.setOnClickListener(this);
        group_active_button.setOnClickListener(this);
        mBtnChatExpression.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSwitchText:

                // Toggles between the text field and the hold-to-talk button; isShown() is read
                // again after the switch, so the icon offers the mode not in use.
                if (mEdtContext.isShown()) {
                    mEdtContext.setVisibility(View.GONE);
                    mBtnTouchVoice.setVisibility(View.VISIBLE);
                } else {
                    mEdtContext.setVisibility(View.VISIBLE);
                    mBtnTouchVoice.setVisibility(View.GONE);
                    mVoiceRecorder.setVisibility(View.INVISIBLE);
                }

                mBtnSwitchText.setImageDrawable(
                        mEdtContext.isShown() ?
                                getDrawableRes(R.mipmap.icon_chat_input_voice) :
                                getDrawableRes(R.mipmap.icon_chat_keyboad)
                );

                // Every mode switch also closes the keyboard and both panels so no stale panel
                // stays open.
                HideSoftKeyboard();
                hideAndshow(EXPRESSION, false);
                hideAndshow(MORE, false);
                break;
            case R.id.btn_chat_expression:
                HideSoftKeyboard();
                mEdtContext.setVisibility(View.VISIBLE);
                mBtnTouchVoice.setVisibility(View.GONE);
                mVoiceRecorder.setVisibility(View.INVISIBLE);
                mBtnSwitchText.setImageDrawable(
                        mEdtContext.isShown() ?
                                getDrawableRes(R.mipmap.icon_chat_input_voice) :
                                getDrawableRes(R.mipmap.icon_chat_keyboad)
                );

                // Forcing text mode first means the emoji panel always opens with the text field
                // visible; the more panel is closed so only one panel shows at a time.
                if (!mVpExpressionIcon.isShown()) {
                    hideAndshow(MORE, false);
                    hideAndshow(EXPRESSION, true);
                } else {
                    hideAndshow(EXPRESSION, false);
                }
                break;
            case R.id.btn_chat_more:
                HideSoftKeyboard();
                mEdtContext.setVisibility(View.VISIBLE);
                mBtnTouchVoice.setVisibility(View.GONE);
                mVoiceRecorder.setVisibility(View.INVISIBLE);
                mBtnSwitchText.setImageDrawable(
                        mEdtContext.isShown() ?
                                getDrawableRes(R.mipmap.icon_chat_input_voice) :
                                getDrawableRes(R.mipmap.icon_chat_keyboad)
                );

                // Same toggle as the emoji case, but for the more panel, closing the emoji panel
                // first.
                if (!mLayoutChatMore.isShown()) {
                    hideAndshow(EXPRESSION, false);
                    hideAndshow(MORE, true);
                } else {
                    hideAndshow(MORE, false);
                }
                break;
            case R.id.btn_chat_send:
                mEdtContext.setVisibility(View.VISIBLE);
                mBtnTouchVoice.setVisibility(View.GONE);
                mVoiceRecorder.setVisibility(View.INVISIBLE);

                mBtnSwitchText.setImageDrawable(
                        mEdtContext.isShown() ?
                                getDrawableRes(R.mipmap.icon_chat_input_voice) :
                                getDrawableRes(R.mipmap.icon_chat_keyboad)
                );


                String context = mEdtContext.getText().toString();
                // Empty text is not sent; the field is cleared before sending, which also fires
                // the watcher that swaps send back to more.
                if (!TextUtils.isEmpty(context)) {
                    mEdtContext.getText().clear();
                    sendTextMessage(context);
                }
                break;

            // Both image options use the single-image picker with REQUEST_CODE_PIC; only this one
            // offers the camera tile.
            case R.id.take_pic:
                MultiImageSelector.create()
                        .showCamera(true)
                        /**
                         * 是否显示相机，默认显示
                         */
                        .count(1)
                        .single()
                        .start(this, REQUEST_CODE_PIC);
                break;

            case R.id.select_pic:
                MultiImageSelector.create()
                        .showCamera(false)
                        /**
                         * 是否显示相机，默认显示
                         */
                        .count(1)
                        .single()
                        .start(this, REQUEST_CODE_PIC);
                break;

            case R.id.select_location:
                BaiduMapActivity.startForResult(this, REQUEST_CODE_MAP);
                break;

            case R.id.user_card_button://个人简历
                if (messageExp != null) {
                    SelectStudentActivity.start(this, chatType, imId, messageExp);
                }
                break;
            case R.id.group_resoucre_button://群资源
                if (messageExp != null) {
                    // Group resources and activities are skipped in private chats and need
                    // messageExp.getTid() to be a decimal integer string.
                    if (chatType != 1) {
                        SendOrModifyResouceActivity.start(this, Integer.valueOf(messageExp.getTid()), imId, messageExp, null);
                    }
                }
                break;
            case R.id.group_active_button://群活动
                if (messageExp != null) {
                    if (chatType != 1) {
                        CreateOrModifyGroupActiveActivity.start(this, Integer.valueOf(messageExp.getTid()), imId, messageExp, null);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps a panel code to its view and shows or hides it; each call also shows the group resource
     * and activity buttons only when chatType is 2, and an unknown code changes nothing.
     */
    private void hideAndshow(int type, boolean status) {
        View targetView = null;
        switch (type) {
            case EXPRESSION:
                targetView = mVpExpressionIcon;
                break;

            case EDITTEXT:
                targetView = mBtnTouchVoice;
                break;

            case MORE:
                targetView = mLayoutChatMore;
                break;
        }


        if (targetView != null) {
            if (chatType == 2) {
                group_resoucre_button.setVisibility(View.VISIBLE);
                group_active_button.setVisibility(View.VISIBLE);
            } else {
                group_resoucre_button.setVisibility(View.GONE);
                group_active_button.setVisibility(View.GONE);
            }
            targetView.setVisibility(status ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 发送消息
     *
     * @param content
     */
    protected void sendTextMessage(String content) {
        // Each send helper addresses the new message to imId and leaves chat type and extension
        // data to sendMessage().
        EMMessage message = EMMessage.createTxtSendMessage(content, imId);
        sendMessage(message);
    }

    /**
     * 发送消息
     *
     * @param filePath
     * @param length
     */
    protected void sendVoiceMessage(String filePath, int length) {
        // Called with the path and length reported by the voice recorder.
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, imId);
        sendMessage(message);
    }

    /**
     * 发送消息
     *
     * @param imagePath
     */
    protected void sendImageMessage(String imagePath) {
        // Called from onActivityResult with the compressed copy of the picked image.
        EMMessage message = EMMessage.createImageSendMessage(imagePath, false, imId);
        sendMessage(message);
    }


    /**
     * 发送消息
     */
    protected void sendLocationMessage(double latitude, double longitude, String locationAddress) {
        // Called with the coordinates and address from the map picker result.
        EMMessage message = EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, imId);
        sendMessage(message);
    }

    /**
     * Single exit point for outgoing messages: attaches messageExp as "message_expand", sets the
     * SDK chat type from chatType, sends, and notifies the conversation list with the message
     * itself.
     */
    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        // Receivers read this attribute back in onUserAvatarClick() to find the sender's id.
        message.setAttribute("message_expand", MessageExp.getJson(messageExp));
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        } else {
            message.setChatType(EMMessage.ChatType.Chat);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        RxBus.get().post("FieldFragment_FREASH_LIST", message);//消息更新之后

        // Skipped for chat rooms, whose list is never initialised, and before onMessageListInit()
        // has run.
        if (isMessageListInited) {
            mMessageList.refreshSelectLast();
        }
    }

    /**
     * resend message
     *
     * @param message
     */
    public void resendMessage(EMMessage message) {
        // Resetting the status to CREATE makes the chat manager treat the failed message as a new
        // send instead of a finished one.
        message.setStatus(EMMessage.Status.CREATE);
        EMClient.getInstance().chatManager().sendMessage(message);
        mMessageList.refresh();
        RxBus.get().post("FieldFragment_FREASH_LIST", null);//发送消息的时候调用
    }

    /**
     * Only RESULT_OK results are handled; a cancelled picker sends nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_MAP:
                    // The map picker returns a MessageLocation under JUMP_ENTITY; when it is
                    // missing a toast is shown instead of sending.
                    MessageLocation messageLocation = data.getParcelableExtra("JUMP_ENTITY");
                    if (messageLocation != null) {
                        sendLocationMessage(messageLocation.getLatitude(), messageLocation.getLongitude(),
                                messageLocation.getAddress());
                    } else {
                        Utils.showToast("无法获取到您的位置信息!");
                    }
                    break;
                case REQUEST_CODE_PIC:
                    if (data != null) {
                        // Only the first selected path is used, matching the single-image picker;
                        // it is sent only if both the original and the compressed file exist.
                        ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
                        File file = new File(pathList.get(0));
                        if (file.exists()) {
                            File compressFile = BitmapCompress.compress(this, file);
                            if (compressFile != null && compressFile.exists()) {
                                sendImageMessage(compressFile.getAbsolutePath());
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Posts to the UI thread because it changes net_work_status, and onResume() calls it with
     * errorCode 0.
     */
    private void resetConnectStutusText(final int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Without a prior IM login, the user profile is fetched again over HTTP instead of
                // updating the banner.
                if (!EMClient.getInstance().isLoggedInBefore()) {
                    HttpProcess.doPost(new RequestParams(), "my/profile", "http://api.example/app/my/profile", new SampleSimpHttpListener());//重新获取用户信息 如果改用户环信没登陆
                } else {
                    // Connected, or errorCode 0, hides the banner; otherwise the text tells apart
                    // lost server connection and no network.
                    if (EMClient.getInstance().isConnected() || errorCode == 0) {
                        net_work_status.setVisibility(View.GONE);
                        net_work_status.setOnClickListener(null);
                    } else {
                        if (NetUtils.hasNetwork(ChatMainActivity.this)) {
                            net_work_status.setVisibility(View.VISIBLE);
                            net_work_status.setText("未连接到聊天服务器,重连中...");
                        } else {
                            net_work_status.setVisibility(View.VISIBLE);
                            net_work_status.setText("当前网络不可用，请检查网络设置");
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing 0 hides a stale banner whenever the screen returns while logged in.
        resetConnectStutusText(0);

        // For group chats the server is asked again on each resume whether the user still belongs
        // to the group.
        if (chatType == 2 && messageExp != null) {//当前用户如果是 群组 用户
            HttpProcess.doGet("group/", "group/", Constants.getUrl("group/") + messageExp.getTid(), null, new HttpListener<JSONObject>() {
                @Override
                public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType) {
                    try {
                        // A code of "failure" is ignored; otherwise a userStatus other than 1
                        // means the user is not a member.
                        if (!result.getString("code").equals("failure")) {
                            GroupInfo groupInfo = Json.StringToObj(result.get("json").toString(), GroupInfo.class);
                            if (groupInfo.getUserStatus() != 1) {
                                DvActionSheet deleteDilog = new DvActionSheet(ChatMainActivity.this).builder();
                                // The sheet cannot be cancelled and its item does nothing, so
                                // dismissing it is the only way out and that closes the chat.
                                deleteDilog.setCancelable(false);
                                deleteDilog.addSheetItem("您还不是该圈层组员", DvActionSheet.SheetItemColor.Red, new DvActionSheet.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                    }
                                });
                                deleteDilog.setOndismisListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        //关闭当前聊天界面
                                        finish();
                                    }
                                });
                                deleteDilog.show();
                            }
                        }
                    } catch (JSONException e) {
                        DvLog.e(e);
                    }
                }
            });
        }
    }

    /**
     * Stops voice playback when the screen is no longer visible, unless the player's lockScreen
     * flag is set.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // stop voice player
        if (ChatRowVoicePlayClickListener.currentPlayListener != null && ChatRowVoicePlayClickListener.isPlaying) {
            if (!ChatRowVoicePlayClickListener.lockScreen) {
                ChatRowVoicePlayClickListener.currentPlayListener.stopPlayVoice(true);
            }
        }
    }

    /**
     * 有序广播接收：刷新当前会话收到的消息，其余会话的消息交给后续接收者处理
     */
    class ReceiverMessage extends BroadcastReceiver {

        /**
         * A null bundle or empty message list aborts the broadcast; with an empty imId nothing is
         * done and the broadcast passes on unchanged.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                abortBroadcast();
            } else {
                ArrayList<EMMessage> messages = bundle.getParcelableArrayList("JUMP_ENTITY");
                if (messages == null || messages.isEmpty()) {
                    abortBroadcast();
                    return;
                }
                if (!DvStrUtil.isEmpty(imId)) {
                    boolean needUpdateUi = false;
                    ArrayList<EMMessage> otherUserMessages = new ArrayList<>(0);

                    for (EMMessage em : messages) {
                        String userName = "";
                        // Group messages are matched by recipient, the group id, and single chat
                        // messages by sender; chat room messages keep an empty name and always
                        // count as other.
                        if (em.getChatType() == EMMessage.ChatType.GroupChat) {
                            userName = em.getTo();
                        } else if (em.getChatType() == EMMessage.ChatType.Chat) {
                            userName = em.getFrom();
                        }
                        // One match is enough to refresh the list; for example, 3 messages with 2
                        // for this chat refresh once and pass 1 on.
                        if (imId.equals(userName)) {
                            needUpdateUi = true;
                        } else {
                            otherUserMessages.add(em);
                        }
                    }
                    if (needUpdateUi) {
                        mMessageList.refreshSelectLast();
                    }
                    // When every message belonged to this chat, the conversation list is refreshed
                    // here and the broadcast is aborted so later receivers do not handle it again.
                    if (otherUserMessages.isEmpty()) {
                        RxBus.get().post("FieldFragment_FREASH_LIST", null);//通知刷新消息列表
                        abortBroadcast();
                    } else {
                        //返回剩下的message 待其他界面接收
                        Bundle otherBudle = new Bundle();
                        // Otherwise the remaining messages replace the result extras, so the next
                        // receivers see only messages for other chats.
                        otherBudle.putParcelableArrayList("JUMP_ENTITY", otherUserMessages);
                        setResultExtras(otherBudle);
                    }
                }
            }
        }
    }
}
