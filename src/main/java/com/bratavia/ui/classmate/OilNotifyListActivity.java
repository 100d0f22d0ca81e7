/*
 * Lists encouragement notifications in a paged list with pull-to-refresh. On creation it zeroes
 * the stored unread count for notify record 5, posts that change on RxBus, and requests page 1.
 * Refresh and load-more both go through requestData(), which tags the POST "fresh" or "loadmore".
 * onDone uses the tag to replace or append the adapter's items. pageNo is raised before a
 * load-more and lowered again on any failure, so a failed page is asked for again next time.
 */
package com.bratavia.ui.classmate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.OilNotify;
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

public class OilNotifyListActivity extends BaseActivity implements DvRefreshLayout.DvRefreshLayoutDelegate, SimpHttpListener<JSONObject> {

    /**
     * The page number is 1-based; only the load-more path raises it.
     */
    private int pageNo = 1;
    /**
     * The number of rows requested per page.
     */
    public static final int PAGE_SIZE = 15;
    @Bind(R.id.list_public)
    SwipeMenuListView mListPublic;
    @Bind(R.id.refresh_public_view)
    DvRefreshLayout mRefreshPublicView;
    private SpBaseAdapter<OilNotify> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle("加油");
        // Runs only if a record with id 5 exists. Its count is set to 0 and saved, and a
        // MainPageNumber with num 0 and type 2 is posted so that subscribers to the unread-count
        // event see the change.
        NotifyEntity notifyEntity = DB.getInstance().queryById(5l, NotifyEntity.class);
        if (null != notifyEntity) {
            notifyEntity.setCount(0);
            DB.getInstance().save(notifyEntity);
            //通知未读消息变化
            MainPageNumber mainPageNumber = new MainPageNumber();
            mainPageNumber.setNum(0);
            mainPageNumber.setType(2);
            RxBus.get().post("MESSAGE_UNREAD_NUMBER_CHANGE", mainPageNumber);
        }
        initUI();
        // Starts every visit with a full refresh of page 1.
        pageNo = 1;
        requestData(pageNo, PAGE_SIZE, false);
    }

    /**
     * Both modes hit the same endpoint with the same parameters; only the tag differs, and onDone
     * and onRequestFailed branch on that tag.
     */
    public void requestData(int pageno, int pageSize, boolean loadmoare) {
        RequestParams params = new RequestParams();
        params.put("pageNo", pageno);
        params.put("pageSize", pageSize);
        if (loadmoare) {
            HttpProcess.doPost(params, "loadmore", Constants.getUrl("/like/list/notify"), this);
        } else {
            HttpProcess.doPost(params, "fresh", Constants.getUrl("/like/list/notify"), this);
        }
    }


    private void initUI() {
        mRefreshPublicView.setDelegate(this);
        DvNormalRefreshViewHolder viewHolder = new DvNormalRefreshViewHolder(this, true);
        viewHolder.setRefreshViewBackgroundColorRes(R.color.cloro_ranking_refresh);
        mRefreshPublicView.setRefreshViewHolder(viewHolder);
        adapter = new SpBaseAdapter<OilNotify>(this) {
            @Override
            public View getConvertView(int i, View view, ViewGroup viewGroup) {
                // Reuses a recycled row when the list offers one, and inflates a new row only when
                // it does not.
                return view == null ? inflater.inflate(R.layout.adapter_notify_oil, viewGroup, false) : view;
            }

            @Override
            public void bindData(int i, View view, final OilNotify itemData) {
                ImageView iv_userhead = SPViewHodler.get(view, R.id.iv_userhead);
                TextView text_notify_name = SPViewHodler.get(view, R.id.text_notify_name);
                TextView text_notify_time = SPViewHodler.get(view, R.id.text_notify_time);
                TextView text_notify_info = SPViewHodler.get(view, R.id.text_notify_info);
                TextView text_dynamic_content = SPViewHodler.get(view, R.id.text_dynamic_content);
                // The avatar address is a fixed prefix with the item's avatar value appended.
                Image.show("http://media.example/images/" + itemData.getAvatar(), iv_userhead);
                iv_userhead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // itemData is final and captured per row, so each listener opens the user
                        // of its own row.
                        PublicUserInfoActivity.start(OilNotifyListActivity.this, itemData.getUserId());
                    }
                });
                text_notify_name.setText(itemData.getName());
                text_notify_time.setText(itemData.getFormatTime());
                text_notify_info.setText("给你加油鼓劲");
                text_dynamic_content.setText(itemData.getDynamicContent());
                text_dynamic_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DynamicDetailsNewActivity.start(OilNotifyListActivity.this, itemData.getDynamicId(), false, null);
                    }
                });
            }
        };
        mListPublic.setAdapter(adapter);
    }


    @Override
    public void onDone(String tag, JSONObject result, DataType dataType) {
        // These three calls run before any check, so every response, good or bad, ends the layout's
        // refresh or loading state.
        mRefreshPublicView.endRefresh();
        mRefreshPublicView.endLoadingMore();
        mRefreshPublicView.enableLoadMore();
        if (HttpUtil.httpDataVerify(result)) {
            try {
                // Expects the rows under json.datas; if either key is missing, a JSONException is
                // thrown and handled below.
                List<OilNotify> items = Json.StringToList(result.getJSONObject("json").getJSONArray("datas").toString(), OilNotify.class);
                // A fresh load clears the list first. For example, refreshing after three pages
                // have loaded leaves only the 15 rows of page 1.
                if ("fresh".equals(tag)) {
                    adapter.getItems().clear();
                    adapter.getItems().addAll(items);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.getItems().addAll(items);
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                // Undoes the increase made in onDvRefreshLayoutBeginLoadingMore, so the next
                // load-more asks for the same page again.
                if ("loadmore".equals(tag)) {
                    --pageNo;
                }
                Utils.showToast("数据格式错误");
            }
        } else {
            if ("loadmore".equals(tag)) {
                // Same rollback as above, here for a response that failed the data check.
                --pageNo;
            }
            HttpUtil.httpShowMsg(result);
        }
    }

    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject result) {

    }

    @Override
    public void onRequestFailed(String tag, HttpException httpException) {
        // Matches the failure path in onDone, but shows no message to the user.
        mRefreshPublicView.endRefresh();
        mRefreshPublicView.endLoadingMore();
        mRefreshPublicView.enableLoadMore();
        if ("loadmore".equals(tag)) {
            --pageNo;
        }
    }

    @Override
    public void onDvRefreshLayoutBeginRefreshing(DvRefreshLayout refreshLayout) {
        // Pull-to-refresh always restarts at page 1, which later replaces the list in onDone.
        pageNo = 1;
        requestData(pageNo, PAGE_SIZE, false);
    }

    @Override
    public boolean onDvRefreshLayoutBeginLoadingMore(DvRefreshLayout dvRefreshLayout) {
        // Raised before the request, for example from 2 to 3; if the request fails, a callback
        // sets it back to 2.
        ++pageNo;
        requestData(pageNo, PAGE_SIZE, true);
        return true;
    }

    public static void start(Activity activity) {
        Intent starter = new Intent(activity, OilNotifyListActivity.class);
        activity.startActivity(starter);
    }
}
