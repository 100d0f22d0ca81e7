/*
 * Shows one kind of group as a paged, pull-to-refresh list and opens a group's detail screen when
 * a row is tapped. The kind arrives as an int extra. It is stored in the static spheres_type,
 * picks the title, and is sent as typeId with every request. The refresh and load-more callbacks
 * set pageNo and isLoadMore, then call requestData. onDone then uses isLoadMore to decide whether
 * to replace or append the rows in sphereslistDatas, which the adapter reads directly. Each
 * refresh turns load-more back on, and a load-more response turns it off once the server's
 * reported row total is reached.
 */
package com.bratavia.ui.find.spheres;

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
import com.bratavia.context.Constants;
import com.bratavia.entity.SpheresKindBean;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.field.GroupInfoActivity;
import com.dv.Utils.DvGsonUtil;
import com.dv.View.refreshlayout.DvNormalRefreshViewHolder;
import com.dv.View.refreshlayout.DvRefreshLayout;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.ArrayList;

import org.json.JSONObject;

public class SpheresKindListActivity extends BaseActivity implements View.OnClickListener, DvRefreshLayout.DvRefreshLayoutDelegate,
        SimpHttpListener<JSONObject> {
    /**
     * Built in initData over sphereslistDatas itself, so rows appear only by changing that list
     * and calling notifyDataSetChanged; the list object must not be replaced.
     */
    CommonAdapter<SpheresKindBean.JsonBean.DatasBean> sphereslistAdapter = null;
    ArrayList<SpheresKindBean.JsonBean.DatasBean> sphereslistDatas = new ArrayList<>();
    /**
     * Type codes passed in the SPHERES_TYPE extra; the same number is sent to the server as
     * typeId.
     */
    public static final int LANDMARK_SPHERES = 1, CLASSMATE_SPHERES = 2, FELLOW_SPHERES = 3, INTEREST_SPHERES = 4,
            COUNTERPART_SPHERES = 5, ACTIVITY_SPHERES = 6;
    public final static String SPHERES_TYPE = "SPHERES_TYPE";
    /**
     * Static, so it is shared by every instance of this screen; it is written in initData and read
     * by requestData for each page.
     */
    private static int spheres_type;
    @Bind(R.id.list_public)
    ListView list_public;
     @Bind(R.id.refresh_public_view)
     DvRefreshLayout mRefresh;

    /**
     * Page index starting at 1; reset to 1 on refresh and increased by one before each load-more
     * request.
     */
    private int pageNo = 1;
    /**
     * Tells onDone whether the response is a load-more page to append, or a first load or refresh
     * that replaces the list.
     */
    private boolean isLoadMore = false;
    private SpheresKindBean kindBean;


    /**
     * Opens the list for one type code, which initData reads back from the intent.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, SpheresKindListActivity.class);
        starter.putExtra(SpheresKindListActivity.SPHERES_TYPE, type);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spheres_kind_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first because initData and initRefreshLoad use list_public and
        // mRefresh.
        ButterKnife.bind(this);

        initData();
        initRefreshLoad();
    }

    private void initRefreshLoad(){
        mRefresh.setDelegate(this);

        DvNormalRefreshViewHolder viewHolder = new DvNormalRefreshViewHolder(this, true);
        viewHolder.setRefreshViewBackgroundColorRes(R.color.cloro_ranking_refresh);
        mRefresh.setRefreshViewHolder(viewHolder);
    }
    @Override
    public boolean onDvRefreshLayoutBeginLoadingMore(DvRefreshLayout refreshLayout) {
        // The page is advanced before the request, so with a page size of 10 the first load-more
        // asks for page 2, rows 11 to 20.
        pageNo++;
        isLoadMore = true;
        requestData("group/listall");
            // Returning true lets the layout show its loading-more state until onDone calls
            // endLoadingMore.
            return true;

    }

    @Override
    public void onDvRefreshLayoutBeginRefreshing(DvRefreshLayout refreshLayout) {
        // Going back to page 1 with isLoadMore false makes onDone clear the list before adding the
        // new rows.
        pageNo = 1;
        isLoadMore = false;
        requestData("group/listall");
    }


    private void initData() {

        // A missing extra falls back to LANDMARK_SPHERES. A code outside 1 to 6 matches no case,
        // so no title is set, but the code is still sent as typeId.
        spheres_type = getIntent().getIntExtra(SpheresKindListActivity.SPHERES_TYPE,LANDMARK_SPHERES);
        switch (spheres_type){
            case LANDMARK_SPHERES:
                setActivityTitle("地标圈");
                break;
            case CLASSMATE_SPHERES:
                setActivityTitle("同学圈");

                break;
            case FELLOW_SPHERES:
                setActivityTitle("同乡圈");

                break;
            case INTEREST_SPHERES:
                setActivityTitle("兴趣圈");
                break;
            case COUNTERPART_SPHERES:
                setActivityTitle("同行圈");

                break;
            case ACTIVITY_SPHERES:
                setActivityTitle("活动圈");

                break;
        }

        // The first page is requested with pageNo 1 and isLoadMore false, so its result replaces
        // the list.
        requestData("group/listall");
        sphereslistAdapter = new CommonAdapter<SpheresKindBean.JsonBean.DatasBean>(this,sphereslistDatas,R.layout.adapter_spheres_list) {
            @Override
            public void convert(ViewHolder helper, SpheresKindBean.JsonBean.DatasBean item) {
                //头像
                helper.setImageByUrl(R.id.image_header,"http://api.example/images/"+item.getAvatar());
                //名称
                helper.setText(R.id.text_name,item.getName());
                //人数
                helper.setText(R.id.text_max_count,item.getCount()+"人");
                //资源数
                helper.setText(R.id.text_desc,item.getResCount()+"资源");
                //活动数
                helper.setText(R.id.text_activity,item.getActCount()+"活动");
                //话题数
                helper.setText(R.id.text_res,item.getThoughtCount()+"话题");
                //描述
                helper.setText(R.id.text_more,item.getDescription());



            }
        };
        list_public.setAdapter(sphereslistAdapter);
        list_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position indexes sphereslistDatas directly, which holds because the
                // list has no header views; the id is passed on as a string.
                GroupInfoActivity.start(SpheresKindListActivity.this,sphereslistDatas.get(i).getId()+"");
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void requestData(String tag) {
        RequestParams params = null;
        switch (tag) {
            case "group/listall":
                params = new RequestParams();
                params.put("pageNo", pageNo);
                params.put("pageSize", 10);
                params.put("typeId",spheres_type);
                // The tag is handed back to onDone, which does not check it, so all responses are
                // treated as group/listall pages.
                HttpProcess.doPost(params, tag, Constants.getUrl("group/listall"), this);
                break;

            default:
                break;
        }
    }

    @Override
    public void onDone(String tag, JSONObject result, DataType dataType) {
        if (HttpUtil.httpDataVerify(result)) {
            kindBean = DvGsonUtil.getInstance().getEntity(SpheresKindBean.class, result.toString());
            if (isLoadMore) {
                mRefresh.endLoadingMore();
                // The check counts the shown rows plus this page. With 25 rows reported, page 3
                // arrives with 5 rows while 20 are shown, and 25 <= 25 turns load-more off.
                if (kindBean == null || kindBean.getJson().getDatas() == null || kindBean.getJson().getRows() <= sphereslistDatas.size() + kindBean.getJson().getDatas().size()) {
                    mRefresh.disEnableLoadMore();
                } else {
                    mRefresh.enableLoadMore();
                }
            } else {
                // A refresh or first load replaces everything and re-enables load-more, since an
                // earlier load-more may have turned it off.
                sphereslistDatas.clear();
                mRefresh.endRefresh();
                mRefresh.enableLoadMore();
            }
            if (kindBean != null && kindBean.getJson().getDatas() != null) {
                sphereslistDatas.addAll(kindBean.getJson().getDatas());
            }
            // Runs on every verified response, even one with no rows, so a refresh that returns
            // nothing shows an empty list.
            sphereslistAdapter.notifyDataSetChanged();

        } else {
            // An unverified response leaves the shown rows as they were, ends the pending refresh
            // or load-more and shows the server's message.
            endPendingRequest();
            HttpUtil.httpShowMsg(result);
        }
    }

    /**
     * Cached responses are not used; the list fills only from onDone.
     */
    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject result) {

    }

    @Override
    public void onRequestFailed(String tag, HttpException httpException) {
        endPendingRequest();
    }

    private void endPendingRequest() {
        if (isLoadMore) {
            mRefresh.endLoadingMore();
            pageNo--;
        } else {
            mRefresh.endRefresh();
        }
    }

}
