/*
 * Shows a paged list of group notifications (join requests, invites, plain messages and the user's
 * own pending applications), where the user can accept a request with a checkbox or swipe a row to
 * delete it. onCreate resets the stored unread count, tells the main screen through RxBus, builds
 * the list in initUI and then loads page 1. Pull-to-refresh and load-more both go through
 * requestData, whose tag "fresh" or "loadmore" tells onDone whether to replace or append the
 * adapter's items. pageNo is shared state: refresh resets it, load-more advances it, and it is
 * rolled back when a load-more fails. Accept and delete each send their own request and change the
 * adapter rows in place only after a success response.
 */
package com.bratavia.ui.classmate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.GroupInvites;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.MainPageNumber;
import com.bratavia.modle.db.DB;
import com.bratavia.modle.db.NotifyEntity;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.SPViewHodler;
import com.bratavia.ui.adapter.SpBaseAdapter;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.field.GroupInfoActivity;
import com.bratavia.ui.me.info.PublicUserInfoActivity;
import com.bratavia.utils.Image;
import com.bratavia.utils.Json;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvStrUtil;
import com.dv.Utils.DvToastUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.View.refreshlayout.DvNormalRefreshViewHolder;
import com.dv.View.refreshlayout.DvRefreshLayout;
import com.dv.View.swipemenulistview.SwipeMenu;
import com.dv.View.swipemenulistview.SwipeMenuCreator;
import com.dv.View.swipemenulistview.SwipeMenuItem;
import com.dv.View.swipemenulistview.SwipeMenuLayout;
import com.dv.View.swipemenulistview.SwipeMenuListView;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupNotifyListActivity extends BaseActivity implements DvRefreshLayout.DvRefreshLayoutDelegate, SimpHttpListener<JSONObject>, SwipeMenuListView.OnMenuItemClickListener {

    /**
     * Sent as pageSize on every list request, both for refresh and for load-more.
     */
    public static final int PAGE_SIZE = 15;
    @Bind(R.id.refresh_public_view)
    DvRefreshLayout mRefreshPublicView;
    @Bind(R.id.list_public)
    SwipeMenuListView mListPublic;
    /**
     * The last page requested. It is 1 after a refresh, incremented before a load-more and
     * decremented when that load-more fails, so the next pull asks for the same page again.
     */
    private int pageNo = 1;
    /**
     * Holds the rows that are shown. It is created in initUI, and onDone and the click handlers
     * write to it, so initUI must run before any request is sent.
     */
    private SpBaseAdapter<GroupInvites> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initUI, which uses mRefreshPublicView and mListPublic straight away.
        ButterKnife.bind(this);
        setActivityTitle("圈层");
        //清零未读通知数
        NotifyEntity notifyEntity = DB.getInstance().queryById(2L, NotifyEntity.class);
        // When no record with id 2 exists, nothing is saved and no event is posted, so the main
        // screen keeps its count.
        if (notifyEntity != null) {
            notifyEntity.setCount(0);
            DB.getInstance().save(notifyEntity);
            //通知主界面更新未读数
            MainPageNumber mainPageNumber = new MainPageNumber();
            mainPageNumber.setNum(0);
            // The type value 2 is the same number as the record id read above.
            mainPageNumber.setType(2);
            RxBus.get().post("MESSAGE_UNREAD_NUMBER_CHANGE", mainPageNumber);
        }

        initUI();

        pageNo = 1;
        // Uses the "fresh" tag, so onDone replaces the items rather than appending to them.
        requestData(pageNo, PAGE_SIZE, false);
    }


    private void initUI() {
        mRefreshPublicView.setDelegate(this);
        DvNormalRefreshViewHolder viewHolder = new DvNormalRefreshViewHolder(this, true);
        viewHolder.setRefreshViewBackgroundColorRes(R.color.cloro_ranking_refresh);

        mRefreshPublicView.setRefreshViewHolder(viewHolder);

        adapter = new SpBaseAdapter<GroupInvites>(this) {
            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused as it is, so bindData must set every view state again,
                // and the layout is inflated only when convertView is null.
                return convertView == null ?
                        inflater.inflate(R.layout.adapter_notify_classmate, parent, false) : convertView;
            }

            @Override
            public void bindData(int position, View convertView, GroupInvites itemData) {
                ImageView mIvUserhead = (ImageView) SPViewHodler.get(convertView, R.id.iv_userhead);
                TextView text_notify_name = (TextView) SPViewHodler.get(convertView, R.id.text_notify_name);
                TextView text_notify_info = (TextView) SPViewHodler.get(convertView, R.id.text_notify_info);
                TextView text_notify_job = (TextView) SPViewHodler.get(convertView, R.id.text_notify_job);
                CheckBox check_friend_invites = (CheckBox) SPViewHodler.get(convertView, R.id.check_friend_invites);
                //加载头像
                Image.load("http://api.service.example/images/" + itemData.getGroupAvatar(), mIvUserhead);
                //设置圈名字描述
                Utils.setText(text_notify_name, itemData.getGroupName());
                Utils.setText(text_notify_job, itemData.getGroupDescription());

                //申请加入圈层
                if (itemData.getType() == 3) {
                    SpannableStringBuilder style = new SpannableStringBuilder();
                    String name = itemData.getApplyName();
                    SpannableString spA = new SpannableString(name);
                    ClickableSpan clickA = new ClickableSpan() {
                        public void onClick(View widget) {
                            PublicUserInfoActivity.start(GroupNotifyListActivity.this, itemData.getApplyId());
                        }

                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.argb(255, 0, 170, 238));
                            ds.setUnderlineText(false);
                        }
                    };
                    // The span runs from 0 to the name's length, so only the name responds to taps
                    // and the appended text does not.
                    spA.setSpan(clickA, 0, itemData.getApplyName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.append(spA);
                    // With message "hi" the text reads "<name> 申请加入圈层" and then "hi" on a new
                    // line. With an empty message only the label follows the name.
                    String message = " 申请加入圈层" + (DvStrUtil.isEmpty(itemData.getMessage()) ? "" : "\n" + itemData.getMessage());
                    style.append(message);

                    text_notify_info.setText(style);
                    //开始让spannableString相应onclick事件
                    text_notify_info.setMovementMethod(LinkMovementMethod.getInstance());
                    //status
                    check_friend_invites.setVisibility(View.VISIBLE);
                    // The checkbox label also stores the state. Status 1 leaves it enabled with
                    // "接受", which is the only label the click handler acts on. Statuses 2 and 3
                    // disable it and show the final result.
                    if (itemData.getStatus() == 1) {
                        check_friend_invites.setText("接受");
                        check_friend_invites.setChecked(false);
                        check_friend_invites.setEnabled(true);
                    } else if (itemData.getStatus() == 2) {
                        check_friend_invites.setText("已拒绝");
                        check_friend_invites.setChecked(true);
                        check_friend_invites.setEnabled(false);
                    } else if (itemData.getStatus() == 3) {
                        check_friend_invites.setText("已加入");
                        check_friend_invites.setChecked(true);
                        check_friend_invites.setEnabled(false);
                    }
                } else if (itemData.getType() == 4) {
                    if (!DvStrUtil.isEmpty(itemData.getInviteName())) {
                        SpannableStringBuilder style = new SpannableStringBuilder();
                        String name = itemData.getInviteName();
                        SpannableString spA = new SpannableString(name);
                        ClickableSpan clickA = new ClickableSpan() {
                            public void onClick(View widget) {
                                PublicUserInfoActivity.start(GroupNotifyListActivity.this, itemData.getInviteId());
                            }

                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(Color.argb(255, 0, 0, 255));
                                ds.setUnderlineText(false);
                            }
                        };
                        spA.setSpan(clickA, 0, itemData.getInviteName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style.append(spA);
                        String message = " 邀请您加入圈层" + (DvStrUtil.isEmpty(itemData.getMessage()) ? "" : "\n" + itemData.getMessage());
                        style.append(message);
                        text_notify_info.setText(style);
                    } else {
                        // This branch has no name, so the text starts with a newline when there is
                        // a message ("x" becomes "\nx") and is empty otherwise.
                        String message = "" + (DvStrUtil.isEmpty(itemData.getMessage()) ? "" : "\n" + itemData.getMessage());
                        text_notify_info.setText(message);
                    }
                    //开始让spannableString相应onclick事件
                    text_notify_info.setMovementMethod(LinkMovementMethod.getInstance());
                    //status
                    check_friend_invites.setVisibility(View.VISIBLE);
                    if (itemData.getStatus() == 1) {
                        check_friend_invites.setText("接受");
                        check_friend_invites.setChecked(false);
                        check_friend_invites.setEnabled(true);
                    } else if (itemData.getStatus() == 2) {
                        check_friend_invites.setText("已拒绝");
                        check_friend_invites.setChecked(true);
                        check_friend_invites.setEnabled(false);
                    } else if (itemData.getStatus() == 3) {
                        // An accepted invite reads "已接受", while an accepted join request (type 3)
                        // reads "已加入".
                        check_friend_invites.setText("已接受");
                        check_friend_invites.setChecked(true);
                        check_friend_invites.setEnabled(false);
                    }
                } else if (itemData.getType() == 6) {
                    text_notify_info.setText(itemData.getMessage());
                    check_friend_invites.setVisibility(View.INVISIBLE);
                } else if (itemData.getType() == 5) {
                    text_notify_info.setText(itemData.getMessage());
                    check_friend_invites.setVisibility(View.INVISIBLE);
                } else if (itemData.getType() == 7) {// 圈层审核
                    text_notify_info.setText("我申请加入该圈层 ");
                    check_friend_invites.setVisibility(View.VISIBLE);
                    check_friend_invites.setText("待验证");
                    check_friend_invites.setChecked(true);
                    check_friend_invites.setEnabled(false);
                }
                // Listeners are set again on every bind so that a recycled row acts on the item it
                // now shows, not the one it showed before.
                mIvUserhead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GroupInfoActivity.start(GroupNotifyListActivity.this, "" + itemData.getGroupId());
                    }
                });


                check_friend_invites.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only rows labelled "接受" send a request. For other labels a click does
                        // nothing. Type 4 accepts an invite through the apply endpoint, and any
                        // other type approves the applicant through the agree endpoint.
                        if ("接受".equals(check_friend_invites.getText().toString())) {
                            if (itemData.getType() == 4) {
                                showProgressBar();
                                RequestParams params = new RequestParams();
                                params.put("groupId", itemData.getGroupId());
                                // The remark is built from the inviter's name, and notifyId links
                                // the application to this notification.
                                params.put("remark", "我被" + itemData.getInviteName() + "邀请加入该圈层");
                                params.put("notifyId", itemData.getId());
                        /* http 接口*/
                                HttpProcess.doPost(params, "group/user/apply", "http://api.service.example/app/group/user/apply", new SimpHttpListener<JSONObject>() {
                                    @Override
                                    public void onDone(String tag, JSONObject result, DataType dataType) {
                                        // The progress bar is hidden first, so it clears whether
                                        // the response is a success, an error code or unparseable.
                                        hiddenProgressBar();
                                        try {
                                            if (result.getString("code").equals("success")) {
                                                // Setting status 3 and redrawing rebinds the row as
                                                // accepted: checked, disabled and with its final
                                                // label.
                                                itemData.setStatus(3);
                                                adapter.notifyDataSetChanged();
                                            } else {
                                                DvToastUtil.showToast(GroupNotifyListActivity.this, result.getString("message"));
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onRequestFailed(String tag, HttpException e) {
                                        hiddenProgressBar();
                                        // The item's status is still 1, so the redraw rebinds the
                                        // row as unchecked "接受" and the user can try again.
                                        check_friend_invites.setChecked(true);
                                        adapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onCacheDataLoadFinish(String tag, JSONObject result) {

                                    }
                                });
                            } else {
                                showProgressBar();
                        /*http 接口*/
                                RequestParams params = new RequestParams();
                                params.put("groupId", itemData.getGroupId());//圈子 id
                                // Here the user id is the applicant's id, not the current user's,
                                // because this approves someone else's request.
                                params.put("userId", itemData.getApplyId());//用户 id,user id
                                HttpProcess.doPost(params, "group/user/agree", "http://api.service.example/app/group/user/agree", new SimpHttpListener<JSONObject>() {
                                    @Override
                                    public void onDone(String tag, JSONObject result, DataType dataType) {
                                        hiddenProgressBar();
                                        try {
                                            if (result.getString("code").equals("success")) {
                                                itemData.setStatus(3);
                                                // Only the agree path posts this event, and it is
                                                // posted before the redraw.
                                                RxBus.get().post("MeGroupFragment_LIST_CHANGE", "");
                                                adapter.notifyDataSetChanged();
                                            } else {
                                                DvToastUtil.showToast(GroupNotifyListActivity.this, result.getString("message"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onRequestFailed(String tag, HttpException e) {
                                        hiddenProgressBar();
                                        check_friend_invites.setChecked(true);
                                        adapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onCacheDataLoadFinish(String tag, JSONObject result) {

                                    }
                                });
                            }


                        }
                    }
                });

            }
        };
        // The menu creator and the click listener are set before the adapter, so rows built for
        // the first time already have the swipe menu.
        mListPublic.setMenuCreator(setListMenu());
        mListPublic.setOnMenuItemClickListener(this);
        mListPublic.setAdapter(adapter);
    }

    /*
        侧滑 menu
        */
    private SwipeMenuCreator setListMenu() {
        // Every row gets the same single delete item, 70dp wide (converted to pixels) with id
        // 4097, and position is not used.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu, int position) {

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        GroupNotifyListActivity.this);

                // set item background
                deleteItem.setId(4097);
                // The two arguments are the red and green values, and 70 on the next line is the
                // blue value, not a width.
                deleteItem.setBackground(new ColorDrawable(Color.rgb(237, 109,
                        70)));
                // set item width
                deleteItem.setWidth((int) DvViewUtil.dp2px(70));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(16);
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }

            @Override
            public void updateMenu(SwipeMenuLayout menu, int position) {

            }
        };
        return creator;
    }


    /**
     * 侧滑 item
     */
    @Override
    public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {

        RequestParams params = new RequestParams();
        // The item object is captured now, so when the response arrives the object is removed
        // rather than the position, and the right row goes even if the list has changed since.
        final GroupInvites deleteItem = adapter.getItems().get(position);
        params.put("notifyId", deleteItem.getId());
        HttpProcess.doPost(params, "group/notify/del", "http://api.service.example/app/group/notify/del", new SimpHttpListener<JSONObject>() {

            @Override
            public void onDone(String tag, JSONObject result, DataType dataType) {
                try {
                    if (result.getString("code").equals("success")) {
                        DvToastUtil.showToast(GroupNotifyListActivity.this, "移除成功");
                        // The row is removed locally only after the server reports success. Any
                        // other code leaves the list as it was and shows the server's message.
                        adapter.getItems().remove(deleteItem);
                        adapter.notifyDataSetChanged();
                    } else {
                        DvToastUtil.showToast(GroupNotifyListActivity.this, result.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onRequestFailed(String tag, HttpException e) {
                // On a failed request the row stays in the list and only a toast is shown.
                DvToastUtil.showToast(GroupNotifyListActivity.this, "移除失败");
            }

            @Override
            public void onCacheDataLoadFinish(String tag, JSONObject result) {

            }
        });


        return true;//消費
    }


    @Override
    public void onDvRefreshLayoutBeginRefreshing(DvRefreshLayout refreshLayout) {

        // A refresh always starts again from page 1 and replaces the whole list when it succeeds.
        pageNo = 1;
        requestData(pageNo, PAGE_SIZE, false);
    }

    @Override
    public boolean onDvRefreshLayoutBeginLoadingMore(DvRefreshLayout refreshLayout) {
        // The page is advanced before the request. For example, pageNo 2 becomes 3, and if the
        // request fails onDone or onRequestFailed puts it back to 2.
        pageNo++;
        requestData(pageNo, PAGE_SIZE, true);
        return true;
    }

    //加载网络数据
    public void requestData(int pn, int ps, boolean loadmoare) {
        // Both paths post the same parameters to the same group/notifies URL. Only the tag
        // differs, and onDone uses it to choose between replace and append.
        RequestParams params = new RequestParams();
        params.put("pageNo", pn);
        params.put("pageSize", ps);

        if (loadmoare) {
            HttpProcess.doPost(params, "loadmore", Constants.getUrl("group/notifies"), this);
        } else {
            HttpProcess.doPost(params, "fresh", Constants.getUrl("group/notifies"), this);
        }
    }

    @Override
    public void onDone(String tag, JSONObject result, DataType dataType) {
        // Both indicators are stopped whichever request finished, and load-more is enabled again,
        // so neither indicator stays spinning.
        mRefreshPublicView.endRefresh();
        mRefreshPublicView.endLoadingMore();
        mRefreshPublicView.enableLoadMore();
        if (HttpUtil.httpDataVerify(result)) {
            try {
                // The "datas" array inside "json" is turned back into a string and parsed into
                // GroupInvites objects. A missing key throws JSONException and goes to the catch
                // below.
                String json = result.getJSONObject("json").getJSONArray("datas").toString();
                List<GroupInvites> list = Json.StringToList(json, GroupInvites.class);
                // "fresh" clears the items before adding, so a refresh never duplicates rows.
                // "loadmore" appends, and an empty page adds nothing while pageNo stays advanced.
                if ("fresh".equals(tag)) {
                    adapter.getItems().clear();
                    adapter.getItems().addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.getItems().addAll(list);
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                // Only a load-more moves pageNo back. A failed refresh keeps pageNo at 1 and
                // leaves the current rows in place.
                if ("loadmore".equals(tag)) pageNo--;
                Utils.showToast("数据格式错误");
            }
        } else {
            if ("loadmore".equals(tag)) pageNo--;
            HttpUtil.httpShowMsg(result);
        }
    }

    @Override
    public void onRequestFailed(String tag, HttpException e) {
        mRefreshPublicView.endRefresh();
        mRefreshPublicView.endLoadingMore();
        mRefreshPublicView.enableLoadMore();
        // The list is left as it was. A failed load-more moves pageNo back so the next pull
        // requests the same page again.
        if ("loadmore".equals(tag)) pageNo--;
    }

    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject result) {

    }


    /**
     * Starts this screen from the given activity without extras, since all the data is loaded over
     * the network in onCreate.
     */
    public static void start(Activity activity) {
        Intent starter = new Intent(activity, GroupNotifyListActivity.class);
        activity.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify_list;
    }
}
