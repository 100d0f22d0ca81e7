/*
 * Shows and edits the settings for one one-to-one chat, identified by an IM id passed through the
 * start intent. onCreate resolves the conversation and its ext data and finishes early if either
 * is missing. initView must run before initViewData, because it loads or creates the local ChatSet
 * record that initViewData reads to set the switches. The pin switch writes into the
 * conversation's ext field, the do-not-disturb and voice switches save ChatSet to the local
 * database, and several actions post RxBus events so list screens can refresh. The peer's company
 * and title are fetched over HTTP after the local values are shown.
 */
package com.bratavia.ui.field;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.ChatSet;
import com.bratavia.entity.MeInfoBean;
import com.bratavia.entity.im.EMConversationExt;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.db.DB;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.field.report.ReportChoiceReasonActivity;
import com.bratavia.ui.me.info.PublicUserInfoActivity;
import com.bratavia.utils.Image;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvStrUtil;
import com.dv.Widgets.DvActionSheet;
import com.dv.Widgets.DvRoundedImageView;
import com.dv.Widgets.DvSlideSwitch;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.network.HttpException;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import org.json.JSONObject;

/**
 * 私信设置
 */
public class PrivateChatSetActivity extends BaseActivity {
    @Bind(R.id.image_user_head)
    DvRoundedImageView mImageUserHead;
    @Bind(R.id.text_user_name)
    TextView text_user_name;
    @Bind(R.id.text_user_info)
    TextView text_user_info;
    @Bind(R.id.switch_set_msg_top)
    DvSlideSwitch mSwitchSetMsgTop;
    @Bind(R.id.switch_set_msg_without_interruption)
    DvSlideSwitch mSwitchSetMsgWithoutInterruption;
    @Bind(R.id.switch_set_msg_without_voice)
    DvSlideSwitch switch_set_msg_without_voice;
    @Bind(R.id.text_private_find_list)
    TextView mTextPrivateFindList;
    @Bind(R.id.text_private_clean_list)
    TextView mTextPrivateCleanList;
    @Bind(R.id.text_private_report)
    TextView mTextPrivateReport;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_chat_set;
    }

    /**
     * The id travels under the JUMP_ID extra, which onCreate reads back. A null or empty id makes
     * the activity close immediately.
     */
    public static void start(Context context, String imid) {
        Intent starter = new Intent(context, PrivateChatSetActivity.class);
        starter.putExtra("JUMP_ID", imid);
        context.startActivity(starter);
    }

    private String imId;
    private EMConversation conversation;
    /**
     * Local per-chat settings. This is never null after initView, which substitutes a fresh record
     * when the database returns none.
     */
    private ChatSet chatSet;
    /**
     * Parsed from the conversation's ext field. It supplies the pin flag plus the values used for
     * the header image, the name label and the profile/report id. It is written back into the
     * conversation whenever the pin switch changes.
     */
    private EMConversationExt cExt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle("聊天设置");
        this.imId = getIntent().getStringExtra("JUMP_ID");
        // Each of the three guards returns right after finish(), because the rest of setup
        // dereferences imId, conversation and cExt.
        if (DvStrUtil.isEmpty(imId)) {
            finish();
            return;
        }
        // The false argument asks the chat manager not to create a conversation, so an id with no
        // existing chat yields null and the screen closes.
        this.conversation = EMClient.getInstance().chatManager().getConversation(imId, EMConversation.EMConversationType.Chat, false);
        if (conversation == null) {
            finish();
            return;
        }
        cExt = EMConversationExt.getEMConversationExt(conversation.getExtField());
        if (cExt == null) {
            finish();
            return;
        }
        // Order matters: initViewData reads chatSet, which only initView assigns.
        initView();
        initViewData();
    }

    private void initViewData() {
        mSwitchSetMsgWithoutInterruption.setState(chatSet.isMsgDisturb());
        switch_set_msg_without_voice.setState(chatSet.isSpeakerOn());
        // Pinned state is stored as the string "1". Any other value, including null, shows the
        // switch off.
        mSwitchSetMsgTop.setState("1".equals(cExt.getTop()));
        Image.load("http://images.api-host.example/images/" + cExt.getTa(),mImageUserHead);
        Utils.setText(text_user_name,cExt.getTn());
        // The info line fills in asynchronously. Failures and cached results are ignored, so on
        // error text_user_info keeps whatever the layout gave it.
        HttpProcess.doGet(null,"friend/info", Constants.getUrl("friend/info") + "?id=" + cExt.getTid(), new SimpHttpListener<JSONObject>() {
            @Override
            public void onRequestFailed(String tag, HttpException httpException) {

            }

            @Override
            public void onCacheDataLoadFinish(String tag, JSONObject result) {

            }

            @Override
            public void onDone(String tag, JSONObject result, DataType dataType) {
                if (HttpUtil.httpDataVerify(result)) {
                    MeInfoBean bean = DvGsonUtil.getInstance().getEntity(MeInfoBean.class, result.toString());
                    // Company and title are joined with a single space; for example, a company of
                    // Foo and a title of Lead give "Foo Lead".
                    Utils.setText(text_user_info, bean.getJson().getCompany() + " " + bean.getJson().getTitle());
                }
            }
        });
    }

    private void initView() {
        chatSet = DB.getInstance().queryById(imId, ChatSet.class);
        // A new record starts with do-not-disturb off and is written to the database only once one
        // of the switches below is toggled.
        if (chatSet == null) {
            chatSet = new ChatSet();
            chatSet.setImUser(imId);
            chatSet.setMsgDisturb(false);
        }
        mSwitchSetMsgTop.setSlideListener(new DvSlideSwitch.SlideListener() {
            @Override
            public void open(DvSlideSwitch view) {
                // Pinning changes only the ext JSON on the conversation object. The RxBus event
                // asks the field list to reload so it can reflect the change.
                cExt.setTop("1");
                conversation.setExtField(EMConversationExt.getJson(cExt));
                RxBus.get().post("FieldFragment_FREASH_LIST", null);

            }

            @Override
            public void close(DvSlideSwitch view) {
                cExt.setTop("0");
                conversation.setExtField(EMConversationExt.getJson(cExt));
                RxBus.get().post("FieldFragment_FREASH_LIST", null);
            }
        });

        mSwitchSetMsgWithoutInterruption.setSlideListener(new DvSlideSwitch.SlideListener() {
            @Override
            public void open(DvSlideSwitch view) {
                // Do-not-disturb is saved on every toggle. The chat main screen is told to update
                // its icon through the MESSAGE_LIST_CHANGE_VALUE_CHANGE_ICON payload.
                chatSet.setMsgDisturb(true);
                DB.getInstance().save(chatSet);
                RxBus.get().post("ChatMainActivity_Message", "MESSAGE_LIST_CHANGE_VALUE_CHANGE_ICON");
            }

            @Override
            public void close(DvSlideSwitch view) {
                chatSet.setMsgDisturb(false);
                DB.getInstance().save(chatSet);
                RxBus.get().post("ChatMainActivity_Message", "MESSAGE_LIST_CHANGE_VALUE_CHANGE_ICON");
            }
        });

        switch_set_msg_without_voice.setSlideListener(new DvSlideSwitch.SlideListener() {
            @Override
            public void open(DvSlideSwitch view) {
                // The voice switch saves the speaker flag but posts no event, so other screens
                // learn of it only from the database.
                chatSet.setSpeakerOn(true);
                DB.getInstance().save(chatSet);
            }

            @Override
            public void close(DvSlideSwitch view) {
                chatSet.setSpeakerOn(false);
                DB.getInstance().save(chatSet);
            }
        });
    }

    @OnClick({R.id.user_info_layout, R.id.text_private_find_list, R.id.text_private_clean_list, R.id.text_private_report})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_info_layout:
                // getTid is parsed with Integer.valueOf, so a null or non-numeric id throws here
                // instead of opening the profile.
                PublicUserInfoActivity.start(this, Integer.valueOf(cExt.getTid()));
                break;
            case R.id.text_private_clean_list:
                // Clearing is confirmed through an action sheet. Dismissing it, or tapping outside
                // when setCanceledOnTouchOutside is true, leaves the messages untouched.
                DvActionSheet actionSheet = new DvActionSheet(this).builder().setCanceledOnTouchOutside(true);
                actionSheet.addSheetItem("确定", DvActionSheet.SheetItemColor.BLACK_SHALLOW, new DvActionSheet.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        conversation.clearAllMessages();
                        // Both the field list and the chat main screen are notified, with no
                        // payload for the latter, so their previews can refresh after the history
                        // is emptied.
                        RxBus.get().post("FieldFragment_FREASH_LIST", null);
                        RxBus.get().post("ChatMainActivity_Message", null);
                    }
                }).setTitle("您确定要清空聊天记录");
                actionSheet.show();
                break;
            case R.id.text_private_report:
                // Uses the same numeric parse of getTid as the profile case, so the same failure
                // applies to a non-numeric id.
                ReportChoiceReasonActivity.start(this, ReportChoiceReasonActivity.TYPE_USER, Integer.valueOf(cExt.getTid()));
                break;
        }
    }
}
