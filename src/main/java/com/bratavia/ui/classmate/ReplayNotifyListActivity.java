/*
 * Shows a paged list of comments and replies addressed to the user, loaded from the comment notify
 * list endpoint. On open it zeroes a locally stored unread counter, broadcasts the change, then
 * requests page one. Pull-down asks for page one again under the tag "fresh"; pull-up asks for the
 * next page under "loadmore". Both kinds of answer arrive in onDone or onRequestFailed, where the
 * tag decides whether the list is replaced or appended and whether the page counter rolls back.
 * The adapter draws each item either as a direct comment or as a reply that quotes the parent
 * text.
 */
package com.bratavia.ui.classmate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.ReplayNotify;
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
import com.bratavia.ui.learn.dynamic.DynamicDetailsNewActivity;
import com.bratavia.ui.me.info.PublicUserInfoActivity;
import com.bratavia.utils.Image;
import com.bratavia.utils.Json;
import com.bratavia.utils.Utils;
import com.dv.View.refreshlayout.DvNormalRefreshViewHolder;
import com.dv.View.refreshlayout.DvRefreshLayout;
import com.dv.View.swipemenulistview.SwipeMenuListView;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplayNotifyListActivity extends BaseActivity implements DvRefreshLayout.DvRefreshLayoutDelegate, SimpHttpListener<JSONObject> {

    /**
     * Number of items requested per page; it is sent as pageSize on every call.
     */
    public static final int PAGE_SIZE = 15;
    @Bind(R.id.refresh_public_view)
    DvRefreshLayout mRefreshPublicView;
    @Bind(R.id.list_public)
    SwipeMenuListView mListPublic;
    private SpBaseAdapter<ReplayNotify> adapter;
    /**
     * Last page requested: raised before a load-more request and lowered again when that request
     * fails, so it ends up matching the last page actually loaded.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated binder; initUI reads both fields, so this
        // must come before it.
        ButterKnife.bind(this);
        setActivityTitle("评论和回复");
        // Resets the stored unread count only when that record exists; with no record nothing is
        // saved and no event is posted.
        NotifyEntity notifyEntity = DB.getInstance().queryById(4L, NotifyEntity.class);
        if (notifyEntity != null) {
            notifyEntity.setCount(0);
            DB.getInstance().save(notifyEntity);
            MainPageNumber mainPageNumber = new MainPageNumber();
            mainPageNumber.setNum(0);
            mainPageNumber.setType(2);
            // Posts a zero count on this bus key so subscribers learn the unread number has
            // changed.
            RxBus.get().post("MESSAGE_UNREAD_NUMBER_CHANGE", mainPageNumber);
        }
        initUI();
        pageNo = 1;
        // The first load uses the "fresh" tag, so onDone replaces whatever the adapter holds.
        requestData(pageNo, PAGE_SIZE, false);
    }

    /**
     * The pageNo argument shadows the field and is only sent to the server; the tag chosen here is
     * what onDone and onRequestFailed check later to pick between replace and append.
     */
    public void requestData(int pageNo, int pageSize, boolean loadmoare) {
        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        if (loadmoare) {
            HttpProcess.doPost(params, "loadmore", Constants.getUrl("comment/notify/list"), this);
        } else {
            HttpProcess.doPost(params, "fresh", Constants.getUrl("comment/notify/list"), this);
        }
    }

    private void initUI() {
        //下拉刷新等加载
        mRefreshPublicView.setDelegate(this);
        DvNormalRefreshViewHolder viewHolder = new DvNormalRefreshViewHolder(this, true);
        viewHolder.setRefreshViewBackgroundColorRes(R.color.cloro_ranking_refresh);
        mRefreshPublicView.setRefreshViewHolder(viewHolder);


        // Each row is inflated once and then reused through convertView, while bindData refills
        // every view on each call; parent-text visibility is set on both branches so a reused row
        // never shows stale parent text.
        adapter = new SpBaseAdapter<ReplayNotify>(this) {
            @Override
            public View getConvertView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.adapter_notify_replay, null);
                }
                return convertView;
            }

            @Override
            public void bindData(int position, View convertView, ReplayNotify itemData) {
                final ImageView iv_userhead = SPViewHodler.get(convertView, R.id.iv_userhead);
                TextView text_notify_name = SPViewHodler.get(convertView, R.id.text_notify_name);
                TextView text_notify_time = SPViewHodler.get(convertView, R.id.text_notify_time);
                TextView text_notify_info = SPViewHodler.get(convertView, R.id.text_notify_info);
                TextView text_dynamic_content = SPViewHodler.get(convertView, R.id.text_dynamic_content);
                final TextView text_parent_text = SPViewHodler.get(convertView, R.id.text_parent_text);
                // The avatar URL is the fixed image prefix joined with the item's avatar value.
                Image.show("http://api.app.example/images/" + itemData.getUserAvatar(), iv_userhead);
                iv_userhead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PublicUserInfoActivity.start(ReplayNotifyListActivity.this, itemData.getUserId());
                    }
                });
                text_notify_name.setText(itemData.getUserName());
                text_notify_time.setText(itemData.getFormatTime());
                text_dynamic_content.setText(itemData.getDynamicContent());
                text_dynamic_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DynamicDetailsNewActivity.start(ReplayNotifyListActivity.this, itemData.getDynamicId(), false, null);
                    }
                });
                // A parentId of 0 marks a direct comment; any other value is a reply, which also
                // shows the parent author and the parent text.
                if (itemData.getParentId() == 0) {
                    text_notify_info.setText("评论了你：" + itemData.getContent());
                    text_parent_text.setVisibility(View.GONE);
                } else {
                    text_notify_info.setText("回复了你：" + itemData.getContent());
                    text_parent_text.setVisibility(View.VISIBLE);
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    // The span covers the parent author name plus " :", so "abc" gives "abc :" of
                    // length 5; only that prefix is tappable and is drawn in opaque blue without
                    // an underline. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                    SpannableString clickableSpan = new SpannableString(itemData.getParentUserName() + " :");
                    clickableSpan.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            PublicUserInfoActivity.start(ReplayNotifyListActivity.this, itemData.getParentUserId());
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.argb(0xff, 0, 0, 0xff));
                            ds.setUnderlineText(false);
                        }
                    }, 0, (itemData.getParentUserName() + " :").length(), 33);

                    builder.append(clickableSpan);
                    builder.append(itemData.getParentContent());
                    text_parent_text.setText(builder);
                    // LinkMovementMethod routes taps on the TextView to the ClickableSpan; without
                    // it the name would not react to a tap.
                    text_parent_text.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        };
        mListPublic.setAdapter(adapter);
    }

    @Override
    public void onDone(String tag, JSONObject result, DataType dataType) {
        // Both spinners are stopped and load-more is re-enabled on every outcome, whatever tag the
        // request carried.
        mRefreshPublicView.endRefresh();
        mRefreshPublicView.endLoadingMore();
        mRefreshPublicView.enableLoadMore();
        if (HttpUtil.httpDataVerify(result)) {
            try {
                // Items are read from json.datas in the response; if a key is missing, a
                // JSONException is thrown and handled by the catch below.
                List<ReplayNotify> items = Json.StringToList(result.getJSONObject("json").getJSONArray("datas").toString(), ReplayNotify.class);
                // A refresh replaces the list; any other tag appends, so page 2 items follow page
                // 1.
                if ("fresh".equals(tag)) {
                    adapter.getItems().clear();
                    adapter.getItems().addAll(items);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.getItems().addAll(items);
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                // A failed load-more undoes the increment: if page 3 fails, pageNo drops back to 2
                // and the next pull-up asks for page 3 again.
                if ("loadmore".equals(tag)) {
                    pageNo--;
                }
                Utils.showToast("数据格式错误");
            }
        } else {
            // A rejected response is treated like a failed load-more and rolls pageNo back; a
            // refresh needs no rollback because it always restarts at page 1.
            if ("loadmore".equals(tag)) {
                pageNo--;
            }
            HttpUtil.httpShowMsg(result);
        }
    }

    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject result) {

    }

    @Override
    public void onRequestFailed(String tag, HttpException httpException) {
        mRefreshPublicView.endRefresh();
        mRefreshPublicView.endLoadingMore();
        mRefreshPublicView.enableLoadMore();
        // A network failure rolls back a load-more page in the same way, and the list keeps its
        // current items.
        if ("loadmore".equals(tag)) {
            pageNo--;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify_list;
    }


    @Override
    public void onDvRefreshLayoutBeginRefreshing(DvRefreshLayout refreshLayout) {
        // Pull-down always restarts from page one.
        pageNo = 1;
        requestData(pageNo, PAGE_SIZE, false);
    }

    @Override
    public boolean onDvRefreshLayoutBeginLoadingMore(DvRefreshLayout refreshLayout) {
        // The counter is incremented first so that requestData asks for the next page.
        pageNo += 1;
        requestData(pageNo, PAGE_SIZE, true);
        return true;
    }

    public static void start(Activity activity) {
        Intent starter = new Intent(activity, ReplayNotifyListActivity.class);
        activity.startActivity(starter);
    }
}
