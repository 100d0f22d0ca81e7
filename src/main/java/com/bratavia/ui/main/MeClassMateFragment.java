/*
 * Shows the user's classmate list, sorted into letter sections, with an A–Z side bar, a header of
 * four ways to add friends, pull-to-refresh and a three-action swipe menu on each row (report,
 * blacklist, delete). requestData posts to friend/list with the fragment itself as listener, and
 * onDone flattens the server's per-letter groups into the adapter's flat list. A reload is started
 * by init, by the pull gesture, and by any RxBus post under LIST_CHANGE, which is registered in
 * onCreate and unregistered in onDestroy. Delete and blacklist each run their own request, remove
 * the matching row locally on success and broadcast RxBus events to other screens.
 */
package com.bratavia.ui.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.ShareSDK;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.ClassMate;
import com.bratavia.entity.ClassMateBean;
import com.bratavia.injector.module.UserMode;
import com.bratavia.injector.presenter.ChatHelper;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.CmdMessage;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.FindListAdapter;
import com.bratavia.ui.base.BaseFragment;
import com.bratavia.ui.classmate.PhoneContactActivity;
import com.bratavia.ui.classmate.ScanQrCodeActivity;
import com.bratavia.ui.common.PublicShare;
import com.bratavia.ui.field.report.ReportChoiceReasonActivity;
import com.bratavia.ui.me.info.PublicUserInfoActivity;
import com.bratavia.utils.Json;
import com.bratavia.utils.Utils;
import com.bratavia.widgets.VerticalSwipeRefreshLayout;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvStrUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.View.swipemenulistview.SwipeMenu;
import com.dv.View.swipemenulistview.SwipeMenuCreator;
import com.dv.View.swipemenulistview.SwipeMenuItem;
import com.dv.View.swipemenulistview.SwipeMenuLayout;
import com.dv.View.swipemenulistview.SwipeMenuListView;
import com.dv.View.swipemenulistview.SwipeMenuView;
import com.dv.Widgets.DvActionSheet;
import com.dv.Widgets.DvSideBar;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * One instance serves as swipe-menu listener, header click listener, listener for the list request
 * and side-bar listener, so each of those callbacks below belongs to a different source.
 */
public class MeClassMateFragment extends BaseFragment implements SwipeMenuListView.OnMenuItemClickListener, View.OnClickListener, SimpHttpListener<JSONObject>, DvSideBar.OnTouchingLetterChangedListener {


    /**
     * Handed to the side bar in initList, which uses it to show the letter being touched.
     */
    @Bind(R.id.dialog)
    TextView mDialog;
    @Bind(R.id.swipe_list_spheres)
    SwipeMenuListView mSwipeListSpheres;
    @Bind(R.id.sidrbar)
    DvSideBar mSidrbar;
    @Bind(R.id.swipe_container)
    VerticalSwipeRefreshLayout swipe_container;

    /**
     * Created once and kept. Its list is refilled in onDone and has single entries removed by
     * deleteUser and addUserToBlack, and each change is followed by notifyDataSetChanged.
     */
    private FindListAdapter adapter;
    /**
     * Inflated only on the first initList call and reused after that, so the header's click wiring
     * in addTopView runs once.
     */
    private View classMateView;
    /**
     * Subscription source for LIST_CHANGE, set in onCreate and passed back to RxBus in onDestroy
     * under the same tag.
     */
    private Observable<String> register;

    public SwipeMenuListView getmSwipeListSpheres() {
        return mSwipeListSpheres;
    }

    public void setmSwipeListSpheres(SwipeMenuListView mSwipeListSpheres) {
        this.mSwipeListSpheres = mSwipeListSpheres;
    }

    /**
     * Any RxBus post under this tag makes the fragment fetch the list again, whatever the payload.
     */
    public static final String LIST_CHANGE = "LIST_CHANGE";

    public static MeClassMateFragment newInstance(Bundle args) {
        MeClassMateFragment fragment = new MeClassMateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * initList runs first so the adapter and listeners exist before any response arrives. The
     * first load and setRefreshing(true) are posted to the view's queue, so they run after the
     * current pass. The spinner is turned off in onDone or onRequestFailed.
     */
    @Override
    protected void init() {
        initList();
        swipe_container.post(new Runnable() {
            @Override public void run() {
                requestData();
                swipe_container.setRefreshing(true);
            }
        });
    }

    /**
     * The header is added before the adapter, so list positions are shifted by one. Position 0 is
     * the header and adapter item i sits at list position i+1, which onItemClick and
     * onTouchingLetterChanged both allow for.
     */
    private void initList() {
        if (classMateView == null)
            classMateView = addTopView();
        mSwipeListSpheres.addHeaderView(classMateView);
        mSidrbar.setVisibility(View.VISIBLE);
        mSidrbar.setTextView(mDialog);
        if (adapter == null)
            adapter = new FindListAdapter(getActivity());
        mSidrbar.setOnTouchingLetterChangedListener(this);
        mSwipeListSpheres.setAdapter(adapter, R.id.ry_msg_list);
        adapter.notifyDataSetChanged();
        // The creator builds the three swipe items for each row, and clicks on them arrive at
        // onMenuItemClick through this fragment.
        mSwipeListSpheres.setMenuCreator(getSwipMenuCreator());
        mSwipeListSpheres.setOnMenuItemClickListener(this);
        mSwipeListSpheres.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (position != 0)
                    PublicUserInfoActivity.start(getActivity() , adapter.getItem(position-1).getId()) ;
            }
        });
        // The four colours cycle in the pull-to-refresh spinner.
        swipe_container.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipe_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
    }

    /**
     * The request has no parameters and no tag. Its outcome always comes back to this fragment's
     * onDone or onRequestFailed, which also stop the spinner.
     */
    public void requestData() {
        HttpProcess.doPost(null, null, Constants.getUrl("friend/list"), this);
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_me_classmate;
    }

    /**
     * Handles the four header buttons wired in addTopView. ShareSDK is initialised before each
     * WeChat share. The QR scanner is started with request code 1111.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_add_friend_by_phone://手机
                PhoneContactActivity.start(getContext());
                break;
            case R.id.layout_add_friend_by_wechat://微信
                ShareSDK.initSDK(getActivity());
                shareWeChat();
                break;
            case R.id.layout_add_friend_by_wechat_moments:// 朋友圈
                ShareSDK.initSDK(getActivity());
                shareWeChatMonemnt();
                break;
            case  R.id.layout_add_friend_by_qrcode:
                ScanQrCodeActivity.start(getActivity() , 1111);

        }
    }

    /**
     * Builds the share from the current user: the image from their avatar, the title from company
     * and name followed by the invitation text, and a profile link carrying their id.
     */
    public void shareWeChat() {
        String shareImage = "http://iph.api.sample-host.example/images/" + UserMode.getInstance().getUser().getAvatar();
        String shareTitle ="我是" +UserMode.getInstance().getUser().getCompany() +"的"+
                UserMode.getInstance().getUser().getName()+"邀请您来BossApp,学习EMBA视频,结识很多BOSS";
        String shareContent = "Boss的学习+社交神器";
        String shareUrl = "http://iph.api.sample-host.example/mobile/personalinfo.html?id=" + UserMode.getInstance().getUser().getId();
        new PublicShare(getActivity()).shareWechat(shareImage,shareTitle,shareContent,shareUrl);
    }

    /**
     * Moments variant: the title holds only company and name, and the invitation text moves into
     * the content.
     */
    public void shareWeChatMonemnt(){
        String shareImage = "http://iph.api.sample-host.example/images/" + UserMode.getInstance().getUser().getAvatar();
        String shareTitle ="我是" +UserMode.getInstance().getUser().getCompany() +"的"+ UserMode.getInstance().getUser().getName();
        String shareContent = "邀请您来BossApp,学习EMBA视频,结识很多BOSS";
        String shareUrl =  "http://iph.api.sample-host.example/mobile/personalinfo.html?id=" + UserMode.getInstance().getUser().getId();
        new PublicShare(getActivity()).shareWechatMonment(shareImage,shareTitle,shareContent,shareUrl);

    }

    /**
     * The cases match the ids given to the report, blacklist and delete items in
     * getSwipMenuCreator. Each case only opens a confirmation sheet, and the action runs when "确定"
     * is picked. The sheet closes on an outside touch, and any other index does nothing.
     */
    @Override public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
        DvActionSheet actionSheet = new DvActionSheet(getActivity()).builder()
                .setCanceledOnTouchOutside(true);
        switch (index) {
            case 65537:
                actionSheet.addSheetItem("确定", DvActionSheet.SheetItemColor.BLACK_SHALLOW,
                        new DvActionSheet.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                               // Opens the report screen for a user-type report on the row's user
                               // id.
                               ReportChoiceReasonActivity.start(getContext() , ReportChoiceReasonActivity.TYPE_USER ,adapter.getItem(position).getId());
                            }
                        }).setTitle("您确定要举报该同学");
                actionSheet.show();
                break;
            case 65538:
                actionSheet.addSheetItem("确定", DvActionSheet.SheetItemColor.BLACK_SHALLOW,
                        new DvActionSheet.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                ClassMate.UsersBean item = adapter.getItem(position);
                                // The numeric id is turned into a string because it is sent as a
                                // request parameter and compared against String.valueOf(getId())
                                // in onDone.
                                addUserToBlack(item.getId()+"", item.getImUser());
                            }
                        }).setTitle("加入黑名单，你将不再收到对方的消息");
                actionSheet.show();
                break;
            case 65539:
                actionSheet.addSheetItem("确定", DvActionSheet.SheetItemColor.BLACK_SHALLOW,
                        new DvActionSheet.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                ClassMate.UsersBean item = adapter.getItem(position);
                                deleteUser(item.getId()+"",item.getImUser());
                            }
                        }).setTitle("删除该同学，将同时删除与他的聊天记录");
                actionSheet.show();
                break;
        }
        return false;
    }

    /**
     * Posts the friend's id to friend/delete. On success it sends the removed user a command
     * message of type 1 carrying the current user's id, name and IM id, and deletes the local
     * conversation with its messages. It then posts two refresh events and drops the first row
     * with the matching id.
     */
    public void deleteUser(final String id , final String imUser) {
            RequestParams params = new RequestParams();
            params.put("id", id);
            HttpProcess.doPost(params, "delete", Constants.getUrl("friend/delete"), new SimpHttpListener<JSONObject>() {
                @Override public void onRequestFailed(String tag, HttpException httpException) {
                    Utils.showToast("连接到服务器失败");
                }
                @Override public void onCacheDataLoadFinish(String tag, JSONObject result) {
                }
                @Override public void onDone(String tag, JSONObject result, DataType dataType) {
                    try {
                        // A missing "code" key throws JSONException and shows the format toast.
                        // Any other value than "success" shows the delete-failed toast.
                        if (result.getString("code").equals("success")) {
                            CmdMessage message = new CmdMessage();
                            message.setCmdType(1);
                            message.setFromUserId(UserMode.getInstance().getUser().getId());
                            message.setFromUserName(UserMode.getInstance().getUser().getName());
                            message.setFromUserImid(UserMode.getInstance().getUser().getImUser());
                            ChatHelper.sendCmdMsg(EMMessage.ChatType.Chat , imUser , Json.ObjToString(message));
                            EMClient.getInstance().chatManager().deleteConversation(imUser , true);
                            RxBus.get().post("FieldFragment_FREASH_LIST" , null);
                            // The break right after remove is needed: continuing a for-each over a
                            // list that was just changed would throw
                            // ConcurrentModificationException. Only the first match is removed.
                            for(ClassMate.UsersBean s : adapter.getList()){
                                if(String.valueOf(s.getId()).equals(id)){
                                    adapter.getList().remove(s) ;
                                    break;
                                }
                            }
                            // The same event is posted by addUserToBlack, with the IM user name as
                            // payload.
                            RxBus.get().post("ChatMainActivity_USER_JOIN_TO_BLACK" , imUser);
                            adapter.notifyDataSetChanged();
                        } else {
                            Utils.showToast("删除好友失败");
                        }
                    } catch (JSONException e) {
                        Utils.showToast("数据格式错误");
                        e.printStackTrace();
                    }
                }
            });
        }

    /**
     * Same flow as deleteUser against friend/black with tag "addblack", except no command message
     * is sent to the other user.
     */
    public void addUserToBlack(final String id, final String imUser) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        HttpProcess.doPost(params, "addblack", Constants.getUrl("friend/black"),
                new SimpHttpListener<JSONObject>() {
                    @Override public void onRequestFailed(String tag, HttpException httpException) {
                        Utils.showToast("连接到服务器失败");
                    }

                    @Override public void onCacheDataLoadFinish(String tag, JSONObject result) {

                    }

                    @Override public void onDone(String tag, JSONObject result, DataType dataType) {
                        try {
                            if (result.getString("code").equals("success")) {
                                EMClient.getInstance().chatManager().deleteConversation(imUser,true) ;
                                RxBus.get().post("FieldFragment_FREASH_LIST",null);
                                RxBus.get().post("ChatMainActivity_USER_JOIN_TO_BLACK" ,imUser);
                                for(ClassMate.UsersBean s : adapter.getList()){
                                    if(String.valueOf(s.getId()).equals(id)){
                                        adapter.getList().remove(s) ;
                                        break;
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                Utils.showToast("加入黑名单失败");
                            }
                        } catch (JSONException e) {
                            Utils.showToast("数据格式错误");
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Cached responses are ignored; the list is filled only from onDone.
     */
    @Override public void onCacheDataLoadFinish(String tag, JSONObject result) {

    }

    /**
     * Scrolls to the first row of the touched letter. The adapter gives that letter's first index
     * or -1, and -1 leaves the list where it is. Example: if "B" starts at adapter index 5 with
     * one header, setSelection(6) is called.
     */
    @Override public void onTouchingLetterChanged(String s) {
        if (!DvStrUtil.isEmpty(s)) {
            //该字母首次出现的位置
            int position = adapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                mSwipeListSpheres.setSelection(position + mSwipeListSpheres.getHeaderViewsCount());
            }
        }
    }

    /**
     * swipe_container can be null if the response arrives after the views were unbound.
     */
    @Override public void onRequestFailed(String tag, HttpException httpException) {
    if(swipe_container != null)
	{
		swipe_container.setRefreshing(false);
	}
    }

    /**
     * The spinner stops before validation, so it also stops on a rejected response. Only a
     * response that passes httpDataVerify replaces the list. Example: groups [{alpha:"A",
     * users:[u1,u2]}, {alpha:"B", users:[u3]}] give the flat list u1(A), u2(A), u3(B).
     */
    @Override public void onDone(String tag, JSONObject result, DataType dataType) {
        if(swipe_container != null)
        {
            swipe_container.setRefreshing(false);
        }
        if(HttpUtil.httpDataVerify(result)){
            ClassMateBean classMateBean = DvGsonUtil.getInstance().getEntity(ClassMateBean.class,result.toString()) ;
            // The list is cleared before the null check, so a verified response that parses to
            // null leaves the list empty.
            adapter.getList().clear();
            if(classMateBean != null){
                for(int i = 0 ; i<classMateBean.getJson().size() ; i++){
                    List<ClassMateBean.JsonBean.UsersBean> setsionUsers = classMateBean.getJson().get(i).getUsers();
                    // Groups with a null users list are skipped. Each copied user takes its
                    // group's alpha as firstLetter, which the side bar and section logic rely on.
                    if(setsionUsers != null){
                        for(int j = 0 ; j<setsionUsers.size() ; j++){
                            ClassMateBean.JsonBean.UsersBean users = setsionUsers.get(j);
                            ClassMate.UsersBean usersBean = new ClassMate.UsersBean();
                            usersBean.setFirstLetter(classMateBean.getJson().get(i).getAlpha());
                            usersBean.setId(users.getId());
                            usersBean.setAvatar(users.getAvatar());
                            usersBean.setCompany(users.getCompany());
                            usersBean.setImUser(users.getImUser());
                            usersBean.setName(users.getName());
                            usersBean.setTitle(users.getTitle());
                            usersBean.setType(users.getType());
                            usersBean.setSameFriends(users.getSameFriends());
                            adapter.getList().add(usersBean);
                        }
                    }

                }
            }
            adapter.notifyDataSetChanged();

        }
    }

    // 添加滑动弹出图标
    private SwipeMenuCreator getSwipMenuCreator() {
        // Every row gets three 70dp items: report, blacklist and delete. Their ids are what
        // onMenuItemClick switches on.
        SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
            @Override public void create(SwipeMenu menu, int position) {
                SwipeMenuItem openItem = new SwipeMenuItem(getActivity());
                openItem.setId(65537);
                openItem.setBackground(new ColorDrawable(Color.rgb(0xDD, 0xDD, 0xDD)));
                openItem.setWidth((int) DvViewUtil.dp2px(70));
                updateItemTopViewData(openItem, position);
                openItem.setTitle("举报");
                openItem.setTitleSize(16);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);
                SwipeMenuItem black = new SwipeMenuItem(getActivity());
                black.setBackground(new ColorDrawable(Color.rgb(0xCC, 0xCC, 0xCC)));
                black.setId(65538);
                black.setWidth((int) DvViewUtil.dp2px(70));
                updateItemTopViewData(black, position);
                black.setTitle("黑名单");
                black.setTitleSize(16);
                black.setTitleColor(Color.WHITE);
                menu.addMenuItem(black);
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setId(65539);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xED, 0x6D, 0x46)));
                // set item width
                deleteItem.setWidth((int) DvViewUtil.dp2px(70));
                updateItemTopViewData(deleteItem, position);
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(16);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }

            // Gives an item a 20dp light-grey top band only when the row is the first of its
            // section and its letter is not "荐". Rows with no first letter, and all later rows in
            // a section, get a band of height 0.
            private void updateItemTopViewData(SwipeMenuItem item, int position) {
                ClassMate.UsersBean usersBean = adapter.getItem(position);
                if (usersBean.getFirstLetter() != null) {
                    int section = adapter.getSectionForPosition(position);
                    // getPositionForSection returns the first row of the row's section, so this
                    // equality holds only for that first row.
                    if (position == adapter.getPositionForSection(section) &&
                            !TextUtils.equals(usersBean.getFirstLetter(), "荐")) {
                        item.setTopViewHeight((int) DvViewUtil.dp2px(20f));
                        item.setTopViewColor(Color.argb(255, 241, 241, 241));
                    } else {
                        item.setTopViewHeight((int) DvViewUtil.dp2px(0f));

                    }
                } else {
                    item.setTopViewHeight((int) DvViewUtil.dp2px(0f));
                }

            }


            // Runs for a row whose menu layout is being reused, so every item's band height is
            // recomputed for the new position.
            @Override public void updateMenu(SwipeMenuLayout menuLayout, int position) {
                SwipeMenuView menuView = menuLayout.getMenuView();
                SwipeMenu menu = menuView.getSwipeMenu();
                List<SwipeMenuItem> menuItems = menu.getMenuItems();
                for (SwipeMenuItem item : menuItems) {

                    updateItemTopViewData(item, position);
                    menuView.updateItem(item);
                }

            }

        };
        return menuCreator;
    }

    /**
     * Inflated with no parent. All four buttons use this fragment as click listener, so taps land
     * in onClick.
     */
    private View addTopView() {
        View listViewHead = getActivity().getLayoutInflater()
                .inflate(R.layout.view_classment_top, null);
        listViewHead.findViewById(R.id.layout_add_friend_by_qrcode).setOnClickListener(this);
        listViewHead.findViewById(R.id.layout_add_friend_by_wechat_moments).setOnClickListener(this);
        listViewHead.findViewById(R.id.layout_add_friend_by_wechat).setOnClickListener(this);
        listViewHead.findViewById(R.id.layout_add_friend_by_phone).setOnClickListener(this);
        return listViewHead;
    }

    /**
     * Unregisters with the same tag and observable that onCreate registered.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(LIST_CHANGE ,register);
    }

    /**
     * The subscription is set up before any views exist. Each LIST_CHANGE event calls requestData,
     * and the payload string is not used.
     */
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        register = RxBus.get().register(LIST_CHANGE);
        register.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override public void call(String s) {
                requestData();
            }
        });
    }
}
