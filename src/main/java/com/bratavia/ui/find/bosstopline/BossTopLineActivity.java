/*
 * Shows a paged list of headline articles with pull-to-refresh and load-more. onCreate binds views
 * and posts a read event. initView then builds the adapter and row click handling, and
 * initRefreshLoad sets this activity as the refresh layout's delegate. Both refresh callbacks
 * adjust the shared pageNo and call getNetData, whose response either replaces or extends
 * mListDatas, the list the adapter draws from. Tapping a row sets share data and opens the article
 * page in LoadURLActivity.
 */
package com.bratavia.ui.find.bosstopline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.BossToplineBean;
import com.bratavia.injector.module.UserMode;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.classmate.LoadURLActivity;
import com.dv.Utils.DvGsonUtil;
import com.dv.View.refreshlayout.DvNormalRefreshViewHolder;
import com.dv.View.refreshlayout.DvRefreshLayout;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Decraption :Boss头条
 */
public class BossTopLineActivity extends BaseActivity implements View.OnClickListener, DvRefreshLayout.DvRefreshLayoutDelegate {
    @Bind(R.id.list_public)
    ListView mBossTopline;
    @Bind(R.id.refresh_public_view)
    DvRefreshLayout mRefresh;
    private static final String COURSE_LIST = "BossTopLineActivity";
    /**
     * One-based page to request next. Refresh resets it to 1, load more increments it first, and a
     * failed load more undoes that increment.
     */
    private int pageNo = 1;
    /**
     * Rows shown by the list. The list is handed to the adapter in initView, and getNetData clears
     * it or appends to it in place before calling notifyDataSetChanged.
     */
    ArrayList<BossToplineBean.JsonBean.DatasBean> mListDatas = new ArrayList<>();
    CommonAdapter<BossToplineBean.JsonBean.DatasBean> adapter = null;

    public static void start(Context context) {
        Intent starter = new Intent(context, BossTopLineActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle("BOSS头条");
        // Each creation posts an UPDATE_BOSSTOPLINE_READ event on RxBus with an empty string as
        // payload.
        RxBus.get().post("UPDATE_BOSSTOPLINE_READ", "");
        initView();
        initRefreshLoad();
    }

    @Override
    public void onDvRefreshLayoutBeginRefreshing(DvRefreshLayout refreshLayout) {
        // Pull-down refresh always restarts from the first page; the false flag makes the response
        // replace the current rows.
        pageNo = 1;
        getNetData(false);

    }

    @Override
    public boolean onDvRefreshLayoutBeginLoadingMore(DvRefreshLayout refreshLayout) {
        // Advances the page before requesting it, e.g. from 2 to 3, so load more asks for the next
        // unseen page.
        pageNo++;
        getNetData(true);
        return true;
    }

    private void initRefreshLoad() {
        mRefresh.setDelegate(this);
        DvNormalRefreshViewHolder viewHolder = new DvNormalRefreshViewHolder(this, true);
        viewHolder.setRefreshViewBackgroundColorRes(R.color.cloro_ranking_refresh);
        mRefresh.setRefreshViewHolder(viewHolder);
    }


    public void initView() {
        getNetData(false);
        adapter = new CommonAdapter<BossToplineBean.JsonBean.DatasBean>(this, mListDatas, R.layout.adatper_boss_topline) {
            @Override
            public void convert(ViewHolder helper, BossToplineBean.JsonBean.DatasBean item) {
                helper.setText(R.id.text_pub_time, item.getPubTime());
                helper.setText(R.id.text_title, item.getTitle());
                // The cover value is appended to the images base URL to form the image address;
                // the click handler builds the share image the same way.
                helper.setImageByUrl(R.id.image_cover, "http://api.app.example/images/" + item.getCover());
            }
        };
        mBossTopline.setAdapter(adapter);
        mBossTopline.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BossToplineBean.JsonBean.DatasBean datasBean = mListDatas.get(position);
                String shareTitle = UserMode.getInstance().getUser().getName()+"在DemoApp上向你推荐了【"+datasBean.getTitle()+"】,快来看看吧";
                String shareContent = datasBean.getTitle();
                String shareImage =  "http://api.app.example/images/" + datasBean.getCover();
                // The share image, title and content go through a static setter before
                // LoadURLActivity is started with the article address built from the row's id.
                LoadURLActivity.setShareInfo(shareImage,shareTitle,shareContent);
                LoadURLActivity.start(BossTopLineActivity.this, "http://api.app.example/article/p/" + datasBean.getId(),true);
            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topline_boss;
    }


    /**
     * Posts one page request using pageNo and a fixed page size of 10. On a valid response,
     * isLoadMore decides between two paths: end the load more and append, or end the refresh,
     * clear the list and re-enable load more. Rows are added only when the parsed bean and its
     * datas list are non-null.
     */
    private void getNetData(final boolean isLoadMore) {

        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", 10);
        HttpProcess.doPost(COURSE_LIST, "http://api.app.example/app/headline/list", params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> receiveHeaders, JSONObject t, DataType dataType) {
                super.onDone(request, receiveHeaders, t, dataType);
                if (HttpUtil.httpDataVerify(t)) {
                    BossToplineBean bossToplineBean = DvGsonUtil.getInstance().getEntity(BossToplineBean.class, t.toString());
                    if (isLoadMore) {
                        mRefresh.endLoadingMore();
                        // This check runs before this page is appended, so mListDatas.size() is
                        // the count already shown. With 20 shown, 5 new rows and rows = 25, 25 >
                        // 25 is false and load more is turned off; with rows = 30 it stays on.
                        if (bossToplineBean != null && bossToplineBean.getJson().getDatas() != null && bossToplineBean.getJson().getRows() > mListDatas.size() + bossToplineBean.getJson().getDatas().size()) {
                            mRefresh.enableLoadMore();
                        } else {
                            mRefresh.disEnableLoadMore();
                        }
                    } else {
                        // A refresh replaces everything: old rows are cleared before the new page
                        // is added below, and load more is re-enabled in case an earlier last page
                        // turned it off.
                        mListDatas.clear();
                        mRefresh.endRefresh();
                        mRefresh.enableLoadMore();
                    }
                    if (bossToplineBean != null && bossToplineBean.getJson().getDatas() != null) {
                        mListDatas.addAll(bossToplineBean.getJson().getDatas());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    HttpUtil.httpShowMsg(t);
                }
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                super.onRequestFailed(request, httpException);
                if (isLoadMore) {
                    // Undoes the increment from onDvRefreshLayoutBeginLoadingMore so the failed
                    // page is requested again next time.
                    pageNo--;
                    mRefresh.endLoadingMore();
                } else {
                    mRefresh.endRefresh();
                }
            }

            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> responseHeaders, JSONObject serverData) {
                super.onRequestFinish(request, responseHeaders, serverData);

            }
        });
    }

}
