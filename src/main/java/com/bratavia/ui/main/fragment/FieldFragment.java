package com.bratavia.ui.main.fragment;

import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratavia.R;
import com.bratavia.applib.chat.utils.SmileUtils;
import com.bratavia.entity.ChatSet;
import com.bratavia.entity.im.EMConversationExt;
import com.bratavia.entity.im.MessageExp;
import com.bratavia.injector.module.UserMode;
import com.bratavia.injector.presenter.ChatHelper;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.HeadLineNews;
import com.bratavia.modle.ImTypeMessage;
import com.bratavia.modle.MainPageNumber;
import com.bratavia.modle.db.DB;
import com.bratavia.modle.db.NotifyEntity;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.ui.base.BaseFragment;
import com.bratavia.ui.classmate.AllNotifyActivity;
import com.bratavia.ui.field.ChatMainActivity;
import com.bratavia.ui.field.GroupSetActivity;
import com.bratavia.ui.find.bosstopline.BossTopLineActivity;
import com.bratavia.ui.find.serach.SearchActivity;
import com.bratavia.utils.Image;
import com.bratavia.utils.Json;
import com.bratavia.utils.Utils;
import com.bratavia.widgets.VerticalSwipeRefreshLayout;
import com.dv.List.ListViewDataAdapter;
import com.dv.List.ViewHolderBase;
import com.dv.List.ViewHolderCreator;
import com.dv.Utils.DvViewUtil;
import com.dv.Utils.log.DvLog;
import com.dv.View.swipemenulistview.SwipeMenu;
import com.dv.View.swipemenulistview.SwipeMenuCreator;
import com.dv.View.swipemenulistview.SwipeMenuItem;
import com.dv.View.swipemenulistview.SwipeMenuLayout;
import com.dv.View.swipemenulistview.SwipeMenuListView;
import com.dv.View.swipemenulistview.SwipeMenuView;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.network.HttpException;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FieldFragment extends BaseFragment implements ViewHolderCreator<EMConversation>,
        SwipeMenuListView.OnMenuItemClickListener, AdapterView.OnItemClickListener {
    public static final String FREASH_LIST = "FieldFragment_FREASH_LIST";
    public static final String UPDATE_BOSSTOPLINE_READ = "UPDATE_BOSSTOPLINE_READ";
    private ListViewDataAdapter<EMConversation> adapter;
    private View boss_top_layout;
    private ImageView iv_icon;
    private TextView tv_name;
    private TextView tv_last_message;
    private TextView tv_last_message_time;
    private TextView un_read_number;

    @Bind(R.id.untruble_circle)
    View untruble_circle;

    @Bind(R.id.class_top_message_num)
    TextView class_top_message_num;


    @Bind(R.id.swipe_container)
    VerticalSwipeRefreshLayout mSwipe;

    @Bind(R.id.swipe_list_spheres)
    SwipeMenuListView mSwipeListSpheres;
    private Observable<EMMessage> register;
    private Observable<String> bossTopLineRegister;
    private Observable<MainPageNumber> notifyNumberRegister;

    public static FieldFragment newInstance(Bundle args) {
        FieldFragment fragment = new FieldFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.image_toolsbar_search, R.id.left_button_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_button_layout:
                AllNotifyActivity.start(getActivity());
                break;
            case R.id.image_toolsbar_search:
                SearchActivity.start(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    protected void init() {
        initHeader();
        boss_top_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BossTopLineActivity.start(getContext());
            }
        });
        mSwipeListSpheres.addHeaderView(boss_top_layout);
        requestBossHeadLine();
        adapter = new ListViewDataAdapter<>(this);
        adapter.registerDataSetObserver(new DataSetObserver() {

            @Override
            public void onChanged() {
                MainPageNumber mainPageNumber = new MainPageNumber();
                mainPageNumber.setType(1);
                mainPageNumber.setNum(EMClient.getInstance().chatManager().getUnreadMsgsCount());
                RxBus.get().post("MESSAGE_UNREAD_NUMBER_CHANGE", mainPageNumber);
            }
        });
        mSwipeListSpheres.setAdapter(adapter);
        mSwipeListSpheres.setMenuCreator(setListMenu());
        mSwipeListSpheres.setOnMenuItemClickListener(this);
        adapter.getDataList().addAll(ChatHelper.getInstance(getActivity()).loadConversationListNew());
        adapter.notifyDataSetChanged();
        mSwipeListSpheres.setOnItemClickListener(this);
        mSwipe.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mSwipe.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        requestBossHeadLine();
                        adapter.getDataList().clear();
                        adapter.getDataList().addAll(ChatHelper.getInstance(getActivity()).loadConversationListNew());
                        adapter.notifyDataSetChanged();
                    }
                }
        );
    }


    private void requestBossHeadLine() {
        HttpProcess.doPost("headline/user/news", "http://api.chat.example/app/headline/user/news", null, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType) {
                super.onDone(request, headers, result, dataType);
                mSwipe.setRefreshing(false);
                if (HttpUtil.httpDataVerify(result)) {
                    try {
                        setHeadLineText(Json.StringToObj(result.getString("json"), HeadLineNews.class));
                    } catch (Exception e) {
                        setHeadLineText(null);
                    }
                } else {
                    setHeadLineText(null);
                }
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                super.onRequestFailed(request, httpException);
                mSwipe.setRefreshing(false);
                setHeadLineText(null);
            }

            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> headers, JSONObject result) {
                super.onRequestFinish(request, headers, result);
            }
        });
    }

    private void initHeader() {
        boss_top_layout = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_spheres_friend,
                mSwipeListSpheres, false);
        tv_name = (TextView) boss_top_layout.findViewById(R.id.tv_name);
        tv_last_message = (TextView) boss_top_layout.findViewById(R.id.tv_last_message);
        tv_last_message_time = (TextView) boss_top_layout.findViewById(R.id.tv_last_message_time);
        boss_top_layout.findViewById(R.id.no_truble_message_icon).setVisibility(View.GONE);
        boss_top_layout.findViewById(R.id.group_header_icon).setVisibility(View.GONE);
        iv_icon = (ImageView) boss_top_layout.findViewById(R.id.iv_icon);
        un_read_number = (TextView) boss_top_layout.findViewById(R.id.un_read_number);
        tv_name.setText("BOSS头条");
        iv_icon.setImageResource(R.mipmap.icon_boss_top);
    }

    private void setHeadLineText(HeadLineNews headLineNews) {
        if (headLineNews != null && headLineNews.getCount() >= 1) {
            un_read_number.setVisibility(View.VISIBLE);
            tv_last_message_time.setVisibility(View.VISIBLE);
            tv_last_message.setText(headLineNews.getContent());
            un_read_number.setText(headLineNews.getCount() + "");
            String timeStr = DateUtils.getTimestampString(new Date(headLineNews.getTime()));
            tv_last_message_time.setText(timeStr);
        } else {
            un_read_number.setVisibility(View.INVISIBLE);
            tv_last_message_time.setVisibility(View.INVISIBLE);
            tv_last_message.setText("没有未读BOSS头条");
        }
    }

    private SwipeMenuCreator setListMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu, int position) {
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getActivity());
                openItem.setId(65537);
                openItem.setBackground(new ColorDrawable(Color.rgb(0xCC, 0xCC,
                        0xCC)));
                EMConversationExt ecExt = EMConversationExt.getEMConversationExt(adapter.getDataList().get(position).getExtField());
                if (ecExt != null && !"0".equals(ecExt.getTop())) {
                    openItem.setWidth((int) DvViewUtil.dp2px(100));
                    openItem.setTitle("取消置顶");
                } else {
                    openItem.setWidth((int) DvViewUtil.dp2px(70));
                    openItem.setTitle("置顶");
                }
                openItem.setTitleSize(16);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);

                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getActivity());
                deleteItem.setId(65538);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xED, 0x6D,
                        0x46)));
                deleteItem.setWidth((int) DvViewUtil.dp2px(70));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(16);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);

            }

            @Override
            public void updateMenu(SwipeMenuLayout mSwipeLayout, int position) {
                EMConversationExt ecExt = EMConversationExt.getEMConversationExt(adapter.getDataList().get(position).getExtField());
                SwipeMenuView mSwipeMenuView = mSwipeLayout.getMenuView();
                SwipeMenuItem openItem = mSwipeMenuView.getSwipeMenu().getMenuItem(0);
                if (ecExt != null && !"0".equals(ecExt.getTop())) {
                    openItem.setTitle("取消置顶");
                    openItem.setWidth((int) DvViewUtil.dp2px(100));
                } else {
                    openItem.setTitle("置顶");
                    openItem.setWidth((int) DvViewUtil.dp2px(70));
                }
                mSwipeMenuView.updateItem(openItem);
            }
        };
        return creator;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_field;
    }

    @Override
    public ViewHolderBase<EMConversation> createViewHolder() {
        return new SpheresFriendAdapter();
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        EMConversation info;
        switch (index) {
            case 65537:
                info = adapter.getDataList().get(position);
                EMConversationExt ecExt = EMConversationExt.getEMConversationExt(info.getExtField());
                if (ecExt == null) {
                    ecExt = new EMConversationExt("0", "", "", "");
                }
                if ("0".equals(ecExt.getTop())) {
                    ecExt.setTop("1");
                } else {
                    ecExt.setTop("0");
                }
                info.setExtField(EMConversationExt.getJson(ecExt));
                adapter.getDataList().clear();
                adapter.getDataList().addAll(ChatHelper.getInstance(getActivity()).loadConversationListNew());
                break;
            case 65538:
                info = adapter.getDataList().get(position);
                EMClient.getInstance().chatManager().deleteConversation(info.getUserName(), false);
                adapter.getDataList().remove(position);
                break;
        }
        adapter.notifyDataSetChanged();
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= 1) {
            EMConversation itemData = adapter.getItem(position - 1);
            EMConversationExt ecExt = EMConversationExt.getEMConversationExt(itemData.getExtField());
            if (ecExt != null) {
                MessageExp messageExp = new MessageExp(UserMode.getInstance().getUser().getAvatar(),
                        UserMode.getInstance().getUser().getName(),
                        UserMode.getInstance().getUser().getId() + "",
                        ecExt.getTa(),
                        ecExt.getTn(),
                        ecExt.getTid());
                if (itemData.getType() == EMConversation.EMConversationType.Chat) {
                    ChatMainActivity.start(getActivity(), messageExp, 1, itemData.getUserName());
                } else if (itemData.getType() == EMConversation.EMConversationType.GroupChat) {
                    ChatMainActivity.start(getActivity(), messageExp, 2, itemData.getUserName());
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_field_search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_spheres_search:
                GroupSetActivity.start(getActivity(), "03232", false);
                break;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(FREASH_LIST, register);
        RxBus.get().unregister(UPDATE_BOSSTOPLINE_READ, bossTopLineRegister);
        RxBus.get().unregister("MESSAGE_UNREAD_NUMBER_CHANGE", notifyNumberRegister);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        register = RxBus.get().register(FREASH_LIST);
        bossTopLineRegister = RxBus.get().register(UPDATE_BOSSTOPLINE_READ);
        register.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<EMMessage>() {
            @Override
            public void call(final EMMessage emMessage) {
                if (mSwipeListSpheres != null) {
                    mSwipeListSpheres.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.getDataList().clear();
                            adapter.getDataList().addAll(ChatHelper.getInstance(getActivity()).loadConversationListNew());
                            adapter.notifyDataSetChanged();
                        }

                        private boolean exist(EMConversation conversation, ListViewDataAdapter<EMConversation> adapter) {
                            for (EMConversation event : adapter.getDataList()) {
                                if (event.getUserName().equals(conversation.getUserName())) {
                                    return true;
                                }
                            }
                            return false;
                        }
                    });

                }
            }
        });
        bossTopLineRegister.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                setHeadLineText(null);
            }
        });
        notifyNumberRegister = RxBus.get().register("MESSAGE_UNREAD_NUMBER_CHANGE");
        notifyNumberRegister.subscribe(new Action1<MainPageNumber>() {
            @Override
            public void call(MainPageNumber bean) {
                if (bean.getType() == 2) {
                    ArrayList<NotifyEntity> allNotifys = DB.getInstance().query(NotifyEntity.class);
                    if (allNotifys != null && !allNotifys.isEmpty()) {
                        int number = 0;
                        for (NotifyEntity no : allNotifys) {
                            number = number + no.getCount();
                        }
                        class_top_message_num.setVisibility(View.GONE);
                        if (number < 1) {
                            untruble_circle.setVisibility(View.GONE);
                            class_top_message_num.setText("");
                        } else {
                            untruble_circle.setVisibility(View.VISIBLE);
                            class_top_message_num.setText(number + "");
                        }
                    }
                }
            }
        });
    }


    public static class SpheresFriendAdapter extends ViewHolderBase<EMConversation> {

        @Bind(R.id.iv_icon)
        ImageView mIvIcon;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_last_message)
        TextView mTvLastMessage;
        @Bind(R.id.tv_last_message_time)
        TextView tv_last_message_time;
        @Bind(R.id.un_read_number)
        TextView un_read_number;
        @Bind(R.id.no_truble_message_icon)
        View no_truble_message_icon;
        @Bind(R.id.boss_top_image_icon)
        ImageView boss_top_image_icon;
        @Bind(R.id.item_bg_layout)
        View item_bg_layout;
        @Bind(R.id.untruble_circle)
        View untruble_circle;
        @Bind(R.id.group_header_icon)
        ImageView group_header_icon;
        View view;

        @Override
        public View createView(LayoutInflater layoutInflater, ViewGroup rootView) {
            view = layoutInflater.inflate(R.layout.adapter_spheres_friend, null);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void showData(int position, EMConversation itemData) {
            boss_top_image_icon.setVisibility(View.GONE);
            try {
                EMConversationExt ecExt = EMConversationExt.getEMConversationExt(itemData.getExtField());
                EMMessage lastMessage = itemData.getLastMessage();

                if (ecExt == null) {
                    if (lastMessage == null) {
                        return;
                    }
                    MessageExp messageExp = MessageExp.getMessageExp(lastMessage.getStringAttribute("message_expand"));
                    if (messageExp == null) {
                        return;
                    }
                    if (itemData.getType() == EMConversation.EMConversationType.Chat) {
                        ecExt = new EMConversationExt("0", "", "", "");
                        if ((UserMode.getInstance().getUser().getId() + "").equals(messageExp.getFid())) {
                            ecExt.setTn(messageExp.getTn());
                            ecExt.setTid(messageExp.getTid());
                            ecExt.setTa(messageExp.getTa());
                        } else {
                            ecExt.setTn(messageExp.getFn());
                            ecExt.setTid(messageExp.getFid());
                            ecExt.setTa(messageExp.getFa());
                        }
                        itemData.setExtField(EMConversationExt.getJson(ecExt));
                    } else if (itemData.getType() == EMConversation.EMConversationType.GroupChat) {
                        ecExt = new EMConversationExt("0", "", "", "");
                        ecExt.setTa(messageExp.getTa());
                        ecExt.setTid(messageExp.getTid());
                        ecExt.setTn(messageExp.getTn());
                        itemData.setExtField(EMConversationExt.getJson(ecExt));
                    }
                }
                Utils.setText(mTvName, ecExt.getTn());
                if (itemData.getType() == EMConversation.EMConversationType.GroupChat) {
                    group_header_icon.setVisibility(View.VISIBLE);
                    mIvIcon.setVisibility(View.INVISIBLE);
                    Image.load("http://api.chat.example/images/" + ecExt.getTa(), group_header_icon);
                } else {
                    Image.load("http://api.chat.example/images/" + ecExt.getTa(), mIvIcon);
                    mIvIcon.setVisibility(View.VISIBLE);
                    group_header_icon.setVisibility(View.INVISIBLE);
                }
                if (lastMessage == null) {
                    tv_last_message_time.setText("");
                    mTvLastMessage.setText("没有消息", TextView.BufferType.SPANNABLE);
                } else {
                    Calendar trueTime = Calendar.getInstance();
                    trueTime.setTime(new Date(lastMessage.getMsgTime()));
                    Calendar systemTime = Calendar.getInstance();
                    if (systemTime.get(Calendar.DAY_OF_MONTH) == trueTime.get(Calendar.DAY_OF_MONTH)
                            && systemTime.get(Calendar.MONTH) == trueTime.get(Calendar.MONTH)
                            && systemTime.get(Calendar.YEAR) == trueTime.get(Calendar.YEAR)) {
                        SimpleDateFormat temp = new SimpleDateFormat("HH:mm");
                        tv_last_message_time.setText(temp.format(trueTime.getTime()));
                    } else {
                        SimpleDateFormat temp = new SimpleDateFormat("MM月dd日HH:mm");
                        tv_last_message_time.setText(temp.format(trueTime.getTime()));
                    }
                    MessageExp messageExp = MessageExp.getMessageExp(lastMessage.getStringAttribute("message_expand"));
                    if (lastMessage.getType() == EMMessage.Type.TXT) {
                        String txtBody = ((EMTextMessageBody) lastMessage.getBody()).getMessage();
                        if (messageExp.getType() == 1) {
                            try {
                                ImTypeMessage imTypeMessage = Json.StringToObj(txtBody, ImTypeMessage.class);
                                mTvLastMessage.setText("[资源对接]" + imTypeMessage.getDesc());
                            } catch (Exception e) {
                                mTvLastMessage.setText(txtBody);
                            }
                        } else if (messageExp.getType() == 2) {
                            try {
                                ImTypeMessage imTypeMessage = Json.StringToObj(txtBody, ImTypeMessage.class);
                                mTvLastMessage.setText("[圈层活动]" + imTypeMessage.getDesc());
                            } catch (Exception e) {
                                mTvLastMessage.setText(txtBody);
                            }
                        } else if (messageExp.getType() == 3) {
                            try {
                                mTvLastMessage.setText("[圈层提示]" + txtBody);
                            } catch (Exception e) {
                                mTvLastMessage.setText(txtBody);
                            }
                        } else if (messageExp.getType() == 4) { // 名片
                            try {
                                ImTypeMessage imTypeMessage = Json.StringToObj(txtBody, ImTypeMessage.class);
                                mTvLastMessage.setText("[名片]" + imTypeMessage.getUserName() + "的BossApp名片");
                            } catch (Exception e) {
                                mTvLastMessage.setText(txtBody);
                            }
                        } else {
                            Spannable span = SmileUtils.getSmiledText(mIvIcon.getContext(), txtBody);
                            mTvLastMessage.setText(span, TextView.BufferType.SPANNABLE);
                        }
                    }
                    if (lastMessage.getType() == EMMessage.Type.IMAGE) {
                        mTvLastMessage.setText("[图片]");
                    }
                    if (lastMessage.getType() == EMMessage.Type.LOCATION) {
                        mTvLastMessage.setText("[坐标]");
                    }
                    if (lastMessage.getType() == EMMessage.Type.VOICE) {
                        mTvLastMessage.setText("[语音]");
                    }
                    if (itemData.getType() == EMConversation.EMConversationType.GroupChat) {
                        String oldText = mTvLastMessage.getText().toString();
                        if (!oldText.startsWith("[圈层提示]")) {
                            Spannable span = SmileUtils.getSmiledText(mIvIcon.getContext(), messageExp.getFn() + "：" + oldText);
                            mTvLastMessage.setText(span, TextView.BufferType.SPANNABLE);
                        }
                    }
                }
                ChatSet chatSet = DB.getInstance().queryById(itemData.getUserName(), ChatSet.class);
                if (chatSet == null) {
                    chatSet = new ChatSet();
                    chatSet.setImUser(itemData.getUserName());
                    chatSet.setMsgDisturb(false);
                    DB.getInstance().save(chatSet);
                }

                un_read_number.setVisibility(View.GONE);
                untruble_circle.setVisibility(View.GONE);
                if (itemData.getUnreadMsgCount() <= 0) {
                    Utils.setText(un_read_number, "" + itemData.getUnreadMsgCount());
                    un_read_number.setVisibility(View.GONE);
                    untruble_circle.setVisibility(View.GONE);
                } else {
                    if (itemData.getUnreadMsgCount() > 99) {
                        Utils.setText(un_read_number, "99+");
                    } else {
                        Utils.setText(un_read_number, "" + itemData.getUnreadMsgCount());
                    }

                    if (chatSet.isMsgDisturb()) {
                        un_read_number.setVisibility(View.GONE);
                        untruble_circle.setVisibility(View.VISIBLE);
                    } else {
                        un_read_number.setVisibility(View.VISIBLE);
                        untruble_circle.setVisibility(View.GONE);
                    }
                }
                if (chatSet.isMsgDisturb()) {
                    no_truble_message_icon.setVisibility(View.VISIBLE);
                } else {
                    no_truble_message_icon.setVisibility(View.GONE);
                }
                if (ecExt != null && !"0".equals(ecExt.getTop())) {
                    item_bg_layout.setBackgroundColor(Color.argb(255, 238, 238, 238));
                } else {
                    item_bg_layout.setBackgroundColor(Color.WHITE);
                }
            } catch (HyphenateException e) {
                DvLog.e(e);
            }
        }
    }
}
