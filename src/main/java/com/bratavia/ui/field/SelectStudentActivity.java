/*
 * Shows the user's friend list, grouped by first letter, and sends the chosen friend as a card
 * message over the Hyphenate chat client. The screen needs a target chat id and a MessageExp in
 * its launch intent and closes itself at once without them. requestData posts to the friend/list
 * endpoint and flattens the grouped reply into the adapter's single list. Each item keeps its
 * group's letter so that bindData and the side bar can both find a section's start with
 * getPositionForSection. A tap builds the message from the chosen item, sends it, posts two RxBus
 * events and closes the screen shortly after.
 */
package com.bratavia.ui.field;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.ClassMate;
import com.bratavia.entity.ClassMateBean;
import com.bratavia.entity.im.MessageExp;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.ImTypeMessage;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.SPViewHodler;
import com.bratavia.ui.adapter.SpBaseAdapter;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.vip.VipTagUtil;
import com.bratavia.utils.Image;
import com.bratavia.utils.Json;
import com.bratavia.utils.Utils;
import com.bratavia.widgets.VerticalSwipeRefreshLayout;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvStrUtil;
import com.dv.Widgets.DvSideBar;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.network.HttpException;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the side bar's listener so that touching a letter scrolls the list to that section.
 */
public class SelectStudentActivity extends BaseActivity implements DvSideBar.OnTouchingLetterChangedListener{
    @Bind(R.id.swipe_container)
    VerticalSwipeRefreshLayout swipe_container;
    @Bind(R.id.list_public)
    ListView list_public;
    @Bind(R.id.dialog)
    TextView mDialog;
    @Bind(R.id.sidrbar)
    DvSideBar mSidrbar;

    /**
     * Holds the flattened friend list; created in initListView and refilled in place by each
     * response, so it must exist before the first requestData.
     */
    private SpBaseAdapter<ClassMate.UsersBean> adapter;
    private String imId;
    /**
     * Chosen by the caller; a value of 2 sends a group message and any other value sends a
     * one-to-one message.
     */
    private int chatType;
    /**
     * Sent along with every card message as the message_expand attribute.
     */
    private MessageExp messageExp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle("选择同学");


        imId = getIntent().getStringExtra("imId");
        // Defaults to 2, so a launch without this extra sends as a group chat.
        chatType = getIntent().getIntExtra("chatType",2);
        messageExp = getIntent().getParcelableExtra("messageExp");

        // Without a target id or a MessageExp nothing can be sent, so the screen finishes before
        // the list or the request is set up.
        if (DvStrUtil.isEmpty(imId) || messageExp == null){
            finish();
        }else {
            initListView();
            swipe_container.setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            // A pull to refresh repeats the same request; either callback below stops the spinner
            // again.
            swipe_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    requestData();
                }
            });
            requestData();
        }

    }

    /**
     * Both outcomes of the request run on the listener: a failure shows a toast and keeps the
     * current items, while a verified reply replaces them.
     */
    public void requestData() {
        HttpProcess.doPost(null, null, Constants.getUrl("friend/list"),
                new SimpHttpListener<JSONObject>() {
                    @Override
                    public void onCacheDataLoadFinish(String tag, JSONObject jsonObject) {
                    }

                    @Override
                    public void onRequestFailed(String tag, HttpException e) {
                        swipe_container.setRefreshing(false);
                        Utils.showToast("获取同学信息失败");
                    }

                    @Override
                    public void onDone(String tag, JSONObject jsonObject, DataType dataType) {
                        swipe_container.setRefreshing(false);
                        // A reply that fails verification leaves the old items and only stops the
                        // spinner.
                        if (HttpUtil.httpDataVerify(jsonObject)) {
                           ClassMateBean classMateBean = DvGsonUtil.getInstance().getEntity(ClassMateBean.class, jsonObject.toString());
                            // Cleared before the null check, so an unparseable body leaves an
                            // empty list instead of stale rows.
                            adapter.getItems().clear();
                            if (classMateBean != null){
                                // The reply is grouped: each group has a letter and its users, and
                                // the loops copy them into one flat list in reply order, e.g.
                                // groups A with two users and B with one give items 0 and 1
                                // lettered A and item 2 lettered B.
                                for (int i=0;i<classMateBean.getJson().size();i++){
                                    List<ClassMateBean.JsonBean.UsersBean> setsionUsers = classMateBean.getJson().get(i).getUsers();
                                    // A group with no users adds nothing but is still skipped over
                                    // safely.
                                    if (setsionUsers != null){
                                        for (int j=0;j<setsionUsers.size();j++){
                                            ClassMateBean.JsonBean.UsersBean users = setsionUsers.get(j);
                                            ClassMate.UsersBean usersBean = new ClassMate.UsersBean();
                                            // Each item takes its group's letter, which bindData
                                            // and getPositionForSection rely on to place section
                                            // headers.
                                            usersBean.setFirstLetter(classMateBean.getJson().get(i).getAlpha());
                                            usersBean.setId(users.getId());
                                            usersBean.setAvatar(users.getAvatar());
                                            usersBean.setCompany(users.getCompany());
                                            usersBean.setImUser(users.getImUser());
                                            usersBean.setName(users.getName());
                                            usersBean.setTitle(users.getTitle());
                                            usersBean.setType(users.getType());
                                            usersBean.setSameFriends(users.getSameFriends());
                                            adapter.getItems().add(usersBean);
                                        }
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }

                    }
                });
    }

    private void initListView() {
        adapter = new SpBaseAdapter<ClassMate.UsersBean>(this) {
            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when there is one and only inflates a new row otherwise.
                return convertView = convertView == null ? inflater.inflate(R.layout.adapter_group_invi_user, parent, false) : convertView;
            }

            @Override
            public void bindData(int position, View convertView, ClassMate.UsersBean itemData) {
                TextView text_phone_invite = SPViewHodler.get(convertView, R.id.text_phone_invite);
                // The invite button in this shared row layout is not used on this screen.
                text_phone_invite.setVisibility(View.GONE);
                TextView alpha_text = SPViewHodler.get(convertView,R.id.alpha_text);
                //如果筛选字母为空，就隐藏起来
                if (DvStrUtil.isEmpty(itemData.getFirstLetter())){
                    alpha_text.setVisibility(View.GONE);
                }else {
                    char section = itemData.getFirstLetter().charAt(0);
                    int positionForSelection = getPositionForSection(section);
                    // The letter header shows only on the first row of its section; with letters
                    // A, A, B, rows 0 and 2 show a header and row 1 hides it.
                    if (position == positionForSelection) {
                        alpha_text.setVisibility(View.VISIBLE);
                        alpha_text.setText(itemData.getFirstLetter());
                    } else {
                        alpha_text.setVisibility(View.GONE);
                    }
                }


                ImageView im_head = SPViewHodler.get(convertView, R.id.im_head);
                ImageView is_auth_iv = SPViewHodler.get(convertView, R.id.is_auth_iv);
                TextView tv_friend_name = SPViewHodler.get(convertView, R.id.tv_friend_name);
                TextView tv_host_load = SPViewHodler.get(convertView, R.id.tv_host_load);
                TextView tv_same_friend = SPViewHodler.get(convertView, R.id.tv_same_friend);
                Image.show("http://api.example/images/" + itemData.getAvatar(), im_head);
                tv_friend_name.setText(itemData.getName());
                tv_host_load.setText(itemData.getCompany()+"  "+itemData.getTitle());
                // Shows the count of mutual friends for this user.
                tv_same_friend.setText(String.valueOf(itemData.getSameFriends())+ "共同位好友");
                VipTagUtil.setTag(is_auth_iv,itemData.getType());

            }
        };
        list_public.setAdapter(adapter);

        // The side bar draws the touched letter in mDialog and reports it to
        // onTouchingLetterChanged.
        mSidrbar.setVisibility(View.VISIBLE);
        mSidrbar.setTextView(mDialog);
        mSidrbar.setOnTouchingLetterChangedListener(this);


        list_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position is used as a direct index into the adapter's items.
                ClassMate.UsersBean usersBean = adapter.getItems().get(i);
                ImTypeMessage imTypeMessage = new ImTypeMessage();
                imTypeMessage.setDesc("");
                imTypeMessage.setModify(0);
                imTypeMessage.setId(usersBean.getId());
                imTypeMessage.setImage(usersBean.getAvatar());
                imTypeMessage.setUserName(usersBean.getName());
                imTypeMessage.setUserCompany(usersBean.getCompany());
                imTypeMessage.setUserTitle(usersBean.getTitle());

                // The card's body is the friend's data serialised to JSON as the text, addressed
                // to the chat id from the intent.
                EMMessage message = EMMessage.createTxtSendMessage(Json.ObjToString(imTypeMessage),imId);
                // The type on the shared MessageExp is set before it is serialised into the
                // attribute, so the attached JSON carries it.
                messageExp.setType(4);
                message.setAttribute("message_expand", MessageExp.getJson(messageExp));
                if(chatType == 2)
                    message.setChatType(EMMessage.ChatType.GroupChat);
                else
                    message.setChatType(EMMessage.ChatType.Chat);
                // Sends the message, then posts it on one RxBus tag and an empty string on another
                // so that other screens can refresh.
                EMClient.getInstance().chatManager().sendMessage(message);
                RxBus.get().post("FieldFragment_FREASH_LIST", message);
                RxBus.get().post("ChatMainActivity_Message", "");
                Utils.showToast("发送名片成功");
                // Closes the screen 300 ms later rather than at once.
                list_public.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },300);

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_students_from_boss;
    }

    /**
     * Scans from the top and returns the index of the first item whose letter, in upper case,
     * equals section, or -1 when no item has it; items with no letter are skipped.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < adapter.getCount(); i++) {
            String sortStr = adapter.getItems().get(i).getFirstLetter();
            // items without a letter have no section
            if (DvStrUtil.isEmpty(sortStr)) {
                continue;
            }
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
    @Override
    public void onTouchingLetterChanged(String s) {
        // An empty letter from the side bar is ignored, and a letter with no section leaves the
        // list where it is.
        if(!DvStrUtil.isEmpty(s)) {
            int position = getPositionForSection(s.charAt(0));
            if (position != -1) {
                list_public.setSelection(position);
            }
        }
    }

    /**
     * Puts the three extras onCreate reads; an empty imId or a null messageExp makes the new
     * screen finish straight away.
     */
    public static void start(Context context,int chatType, String imId, MessageExp messageExp) {
        Intent intent = new Intent(context, SelectStudentActivity.class);
        intent.putExtra("imId", imId);
        intent.putExtra("chatType",chatType);
        intent.putExtra("messageExp", messageExp);
        context.startActivity(intent);
    }

}
