/*
 * Shows the paged list of certified bosses with pull-to-refresh, load-more and a search action in
 * the toolbar. onCreate subscribes to APPLY_SEND_SUCCESS on RxBus, then builds a CAdapter over
 * mListDatas and sets this activity as the refresh delegate; onDestroy unregisters the
 * subscription. Refresh and load more adjust the shared pageNo and call getNetData, which replaces
 * or extends the list. A successful friend application marks the matching row as pending without a
 * reload.
 */
package com.bratavia.ui.find.certifiedBoss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.CertifiedBossBean;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.base.BaseActivity;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvStrUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.View.refreshlayout.DvNormalRefreshViewHolder;
import com.dv.View.refreshlayout.DvRefreshLayout;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * @Decraption :认证Boss列表
 */
public class CertifiedBossListActivity extends BaseActivity implements View.OnClickListener, DvRefreshLayout.DvRefreshLayoutDelegate {

    @Bind(R.id.refresh_public_view)
    DvRefreshLayout mRefresh;
    @Bind(R.id.list_public)
    ListView mCertifiedBoss;
    /**
     * Passed as the first argument of every list request made by getNetData.
     */
    private static final String COURSE_LIST = "OrganizersListActivity";
    private int pageNo = 1;
    ArrayList<CertifiedBossBean.JsonBean.DatasBean> mListDatas = new ArrayList<>();
    CommonAdapter<CertifiedBossBean.JsonBean.DatasBean> adapter = null;
    private ImageView imageSerach;
    /**
     * Kept so that onDestroy can pass the same observable back to RxBus.unregister.
     */
    private Observable<HashMap<String, String>> userApplayRegister;

    public static void start(Context context) {
        Intent starter = new Intent(context, CertifiedBossListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle("认证BOSS");
        initUserApplaySuccessRegister();
        initView();
        initRefreshLoad();
    }

    private void initUserApplaySuccessRegister() {
        userApplayRegister = RxBus.get().register("APPLY_SEND_SUCCESS");
        userApplayRegister.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HashMap<String, String>>() {
            @Override
            public void call(HashMap<String, String> resultMap) {
                String type = resultMap.get("type");
                String phone = resultMap.get("phone");
                // Only acts on friend applications with a non-empty phone value. That value is
                // compared with each row's id turned into a string, e.g. "42" matches the row
                // whose getId() gives 42.
                if (!DvStrUtil.isEmpty(phone) && "friend_apply".equals(type)) {
                    List<CertifiedBossBean.JsonBean.DatasBean> classMates = adapter.getmDatas();
                    for (CertifiedBossBean.JsonBean.DatasBean bean : classMates) {
                        if (phone.equals(bean.getId() + "")) {
                            // Status 4 is the pending state, which CAdapter draws as a disabled
                            // button. The loop stops at the first match, so at most one row
                            // changes per event.
                            bean.setApplyStatus(4);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the subscription using the same tag and observable registered in onCreate.
        RxBus.get().unregister("APPLY_SEND_SUCCESS", userApplayRegister);
    }

    @Override
    public void onDvRefreshLayoutBeginRefreshing(DvRefreshLayout refreshLayout) {
        // Refresh restarts at page 1 and, with the false flag, replaces the current rows.
        pageNo = 1;
        getNetData(false);

    }

    @Override
    public boolean onDvRefreshLayoutBeginLoadingMore(DvRefreshLayout refreshLayout) {
        // Advances the page before requesting it; onRequestFailed steps it back if the request
        // fails.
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
        // CAdapter draws each row and drives its add-friend button from the row's apply status.
        adapter = new CAdapter(this, mListDatas, R.layout.adapter_certified_boss);
        mCertifiedBoss.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_toolsbar_search:
                //查询点击
                CertifiedBossSerachActivity.start(this);

                break;

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_info, menu);
        View view = getLayoutInflater().inflate(R.layout.view_menu_image, null);
        imageSerach = (ImageView) view.findViewById(R.id.image_toolsbar_search);
        imageSerach.setOnClickListener(this);
        // Sizes the action view to 50 by 30 dp, converted to pixels by dp2px.
        Toolbar.LayoutParams param = new Toolbar.LayoutParams((int) DvViewUtil.dp2px(50), (int) DvViewUtil.dp2px(30));
        view.setLayoutParams(param);
        // The inflated view becomes the action view of the menu_group_down item. The toolbar
        // therefore shows the search image, whose taps reach onClick and open
        // CertifiedBossSerachActivity.
        MenuItemCompat.setActionView(menu.findItem(R.id.menu_group_down), view);
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_boss_certified;

    }

    /**
     * Posts one page request with pageNo and a fixed page size of 10. On a valid response,
     * isLoadMore decides between two paths: end the load more and append, or end the refresh,
     * clear the list and re-enable load more. Invalid responses are passed to
     * HttpUtil.httpShowMsg.
     */
    private void getNetData(final boolean isLoadMore) {
        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", 10);
        HttpProcess.doPost(COURSE_LIST, "http://api.app.example/app/user/certified/boss", params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> receiveHeaders, JSONObject t, DataType dataType) {
                super.onDone(request, receiveHeaders, t, dataType);
                if (HttpUtil.httpDataVerify(t)) {
                    CertifiedBossBean organizersBean = DvGsonUtil.getInstance().getEntity(CertifiedBossBean.class, t.toString());
                    if (isLoadMore) {
                        mRefresh.endLoadingMore();
                        // This check runs before this page is appended. With 10 rows shown, 10 new
                        // rows and rows = 20, 20 > 20 is false and load more is turned off; with
                        // rows = 25 it stays on.
                        if (organizersBean != null && organizersBean.getJson().getDatas() != null && organizersBean.getJson().getRows() > mListDatas.size() + organizersBean.getJson().getDatas().size()) {
                            mRefresh.enableLoadMore();
                        } else {
                            mRefresh.disEnableLoadMore();
                        }
                    } else {
                        // Clearing before the append below makes a refresh replace all rows, and
                        // load more is re-enabled in case an earlier last page turned it off.
                        mListDatas.clear();
                        mRefresh.endRefresh();
                        mRefresh.enableLoadMore();
                    }
                    if (organizersBean != null && organizersBean.getJson().getDatas() != null) {
                        mListDatas.addAll(organizersBean.getJson().getDatas());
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
                    // Undoes the increment from onDvRefreshLayoutBeginLoadingMore so the same page
                    // is asked for again on the next load more.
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
