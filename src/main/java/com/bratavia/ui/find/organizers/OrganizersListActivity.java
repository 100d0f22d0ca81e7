/*
 * Shows a paged list of organizers, ten per page, fetched by POST from the sponsor list endpoint.
 * Pull-to-refresh and load-more arrive as DvRefreshLayout callbacks. Both gestures set the static
 * pageNo and call getNetData, whose response handler either replaces or appends to mListDatas and
 * then notifies the shared adapter. Tapping a row packs that organizer into an
 * OrganizersIntentBean for the detail screen, and a search icon placed in the toolbar menu opens
 * the search screen. ButterKnife binding must run in onCreate before initView and initRefreshLoad
 * touch the bound views.
 */
package com.bratavia.ui.find.organizers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.OrganizersBean;
import com.bratavia.entity.OrganizersIntentBean;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.View.refreshlayout.DvNormalRefreshViewHolder;
import com.dv.View.refreshlayout.DvRefreshLayout;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class OrganizersListActivity extends BaseActivity implements View.OnClickListener, DvRefreshLayout.DvRefreshLayoutDelegate {
    /**
     * Passed as the first argument of every HttpProcess.doPost call made from this screen.
     */
    private static final String COURSE_LIST = "OrganizersListActivity";
    @Bind(R.id.list_public)
    ListView mOrganizers;
    @Bind(R.id.refresh_public_view)
    DvRefreshLayout mRefresh;


    /**
     * Backing list handed to the adapter. Responses change it in place and then call
     * notifyDataSetChanged, so the adapter must keep this same instance.
     */
    ArrayList<OrganizersBean.JsonBean.DatasBean> mListDatas = new ArrayList<>();

    CommonAdapter<OrganizersBean.JsonBean.DatasBean> adapter = null;
    /**
     * Static and shared by all instances; initView and refresh reset it to 1, and load-more
     * increments it before each request.
     */
    private static int pageNo = 1;


    private ImageView imageSerach;


    public static void start(Context context) {
        Intent starter = new Intent(context, OrganizersListActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen first, since initView and initRefreshLoad both dereference
        // mOrganizers and mRefresh.
        ButterKnife.bind(this);
        setActivityTitle("认证机构列表");
        initView();
        initRefreshLoad();

    }

    @Override
    public void onDvRefreshLayoutBeginRefreshing(DvRefreshLayout refreshLayout) {
        // Restarts from page 1; getNetData(false) then clears the old rows when the response
        // arrives.
        pageNo = 1;
        getNetData(false);
    }

    @Override
    public boolean onDvRefreshLayoutBeginLoadingMore(DvRefreshLayout refreshLayout) {
        // Increments first so the request asks for the next page. Returning true tells the layout
        // a load is in progress until endLoadingMore is called in the response handler.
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
        // Starts the first page load at creation, from page 1.
        pageNo = 1;
        getNetData(false);
        adapter = new CommonAdapter<OrganizersBean.JsonBean.DatasBean>(this, mListDatas, R.layout.adapter_organizers_list) {
            @Override
            public void convert(ViewHolder helper, OrganizersBean.JsonBean.DatasBean item) {

                // Logo values are relative names joined onto the image base path, here and again
                // for the detail screen's cover image.
                helper.setImageByUrl(R.id.image_header, "http://api.example/images/" + item.getLogo());
                helper.setText(R.id.text_company, item.getCompany());
                helper.setText(R.id.text_desc, item.getDescription());
                // Counts are concatenated with an empty string to turn them into text for setText.
                helper.setText(R.id.text_course_count, item.getOfflineCourseCount() + "");
                helper.setText(R.id.text_activity_count, item.getOfflineActivityCount() + "");
            }
        };
        mOrganizers.setAdapter(adapter);

        mOrganizers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Copies the tapped row's fields so the detail screen receives the company,
                // description, id and both counts directly.
                OrganizersIntentBean intentBean = new OrganizersIntentBean();
                intentBean.setCoverImage("http://api.example/images/" + mListDatas.get(position).getLogo());//封面图片
                intentBean.setDesc(mListDatas.get(position).getDescription());
                intentBean.setName(mListDatas.get(position).getCompany());
                intentBean.setId(mListDatas.get(position).getId());
                intentBean.setActivity(mListDatas.get(position).getOfflineActivityCount());
                intentBean.setCourse(mListDatas.get(position).getOfflineCourseCount());
                OrganizersDetailActivity.start(OrganizersListActivity.this, intentBean);

            }
        });

    }


    @Override
    public void onClick(View v) {
        // Only the toolbar search icon is wired to this listener, from onCreateOptionsMenu.
        switch (v.getId()) {
            case R.id.image_toolsbar_search:
                OrganizersSerachActivity.start(this);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_info, menu);

        // Replaces the menu item's default look with a custom 60 by 30 dp view holding the search
        // icon, whose clicks go to onClick.
        View view = getLayoutInflater().inflate(R.layout.view_menu_image, null);
        imageSerach = (ImageView) view.findViewById(R.id.image_toolsbar_search);
        imageSerach.setOnClickListener(this);
        Toolbar.LayoutParams params = new Toolbar.LayoutParams((int) DvViewUtil.dp2px(60), (int) DvViewUtil.dp2px(30));
        view.setLayoutParams(params);

        MenuItemCompat.setActionView(menu.findItem(R.id.menu_group_down), view);
        return true;


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_organizers;
    }


    /**
     * isLoadMore chooses append versus replace in the handler; the caller must already have set
     * pageNo.
     */
    private void getNetData(final boolean isLoadMore) {
        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", 10);

        HttpProcess.doPost(COURSE_LIST, "http://api.example/app/sponsor/list", params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType sourceData) {
                super.onDone(request, headers, result, sourceData);
                // When verification fails, the server message is shown and the list is left
                // unchanged.
                if (HttpUtil.httpDataVerify(result)) {

                    OrganizersBean bean = DvGsonUtil.getInstance().getEntity(OrganizersBean.class, result.toString());
                    if (isLoadMore) {//是否加载更多数据
                        mRefresh.endLoadingMore();
                        // Compares the total row count with the rows held once this page is
                        // appended. For example, with 25 rows, 10 held and 10 new on page 2, 25
                        // > 20 keeps load-more enabled.
                        if (bean != null && bean.getJson().getDatas() != null && bean.getJson().getRows() > mListDatas.size() + bean.getJson().getDatas().size()) {
                            mRefresh.enableLoadMore();
                        } else {
                            mRefresh.disEnableLoadMore();
                        }

                    } else {
                        // Refresh drops the old rows, stops the refresh animation and re-enables
                        // load-more, which an earlier exhausted list may have disabled.
                        mListDatas.clear();
                        mRefresh.endRefresh();
                        mRefresh.enableLoadMore();

                    }
                    // Runs in both branches, appending the new page after the old rows or into the
                    // just-cleared list.
                    mListDatas.addAll(bean.getJson().getDatas());
                    adapter.notifyDataSetChanged();
                } else {
                    HttpUtil.httpShowMsg(result);
                }
            }

            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> headers, JSONObject result) {
                super.onRequestFinish(request, headers, result);
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                super.onRequestFailed(request, httpException);
                if (isLoadMore) {
                    pageNo--;
                    mRefresh.endLoadingMore();
                } else {
                    mRefresh.endRefresh();
                }
            }
        });
    }
}
