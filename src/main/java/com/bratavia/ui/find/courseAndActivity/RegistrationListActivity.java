/*
 * Shows a paged list of users registered for one offline activity, group activity or offline
 * course, chosen by the type passed in the launching intent. onCreate reads the id and type,
 * builds the list adapter and sends the first request, then makes this class the delegate of the
 * pull-to-refresh layout. The refresh and load-more callbacks set pageNo and isLoadMore, then call
 * getNetData to post the request. Its response handler reads isLoadMore to decide whether to
 * replace or append to the shared mListDatas and whether more pages remain. The total row count
 * from each response is also written into the title.
 */
package com.bratavia.ui.find.courseAndActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.RegistrationBean;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.me.info.PublicUserInfoActivity;
import com.bratavia.ui.vip.VipTagUtil;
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

public class RegistrationListActivity extends BaseActivity implements View.OnClickListener, DvRefreshLayout.DvRefreshLayoutDelegate {
    /**
     * Passed as the first argument of every doPost made by this screen.
     */
    private static final String COURSE_LIST = "RegistrationListActivity";
    /******************
     * Params
     ********************/
    private boolean isLoadMore = false;
    /**
     * 1-based page index sent with each request; refresh resets it to 1 and each load-more
     * increments it before fetching.
     */
    private int pageNo = 1;
    /**
     * Holds the activity or course id whose registrants are listed; it is sent as "id" or "actId"
     * depending on activityType.
     */
    private int courseID;//单个呢的id
    private int activityType;
    /**
     * Backing list shared by the adapter and the response handler; the adapter reads it directly,
     * so changes show only after notifyDataSetChanged.
     */
    ArrayList<RegistrationBean.JsonBean.DatasBean> mListDatas = new ArrayList<>();
    CommonAdapter<RegistrationBean.JsonBean.DatasBean> adapter = null;

    /******************
     * Views
     ********************/
    @Bind(R.id.refresh_public_view)
    DvRefreshLayout mRefresh;
    @Bind(R.id.list_public)
    ListView mRegistrationList;
    /**
     * The extra keys here must match those read in onCreate; type is expected to be 1, 2 or 3.
     */
    public static void start(Context context,int activityID,int type) {
        Intent intent = new Intent(context, RegistrationListActivity.class);
        intent.putExtra("activityID", activityID);
        intent.putExtra("activityType", type);
        context.startActivity(intent);
    }
    /******************
     * Life Cycle
     ********************/

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView and initRefreshLoad, which use mRefresh and
        // mRegistrationList.
        ButterKnife.bind(this);
        setActivityTitle("报名列表");
        // Missing extras fall back to 1, so a bare launch lists registrants of id 1 from the
        // offline activity endpoint.
        courseID = getIntent().getIntExtra("activityID", 1);
        activityType = getIntent().getIntExtra("activityType", 1);
        setOnclick();
        initView();
        initRefreshLoad();
    }


    /******************
     * Methods
     ********************/

    @Override
    public void onDvRefreshLayoutBeginRefreshing(DvRefreshLayout refreshLayout) {
        // Refresh always restarts at page 1 and tells the response handler to replace the list
        // rather than append to it.
        pageNo = 1;
        isLoadMore = false;
        getNetData();
    }

    @Override
    public boolean onDvRefreshLayoutBeginLoadingMore(DvRefreshLayout refreshLayout) {
        // Advance the page before fetching so the request asks for the next 10 rows.
        pageNo++;
        isLoadMore = true;
        getNetData();
        return true;
    }

    /**
     * 初始化刷新/加载组件
     */
    private void initRefreshLoad() {
        // Refresh and load-more gestures call back into onDvRefreshLayoutBeginRefreshing and
        // onDvRefreshLayoutBeginLoadingMore.
        mRefresh.setDelegate(this);
        DvNormalRefreshViewHolder viewHolder = new DvNormalRefreshViewHolder(this, true);
        viewHolder.setRefreshViewBackgroundColorRes(R.color.cloro_ranking_refresh);
        mRefresh.setRefreshViewHolder(viewHolder);
    }

    private void initView() {
        // Starts the first page request; pageNo is 1 and isLoadMore is false here, so the response
        // takes the replace path.
        getNetData();
        adapter = new CommonAdapter<RegistrationBean.JsonBean.DatasBean>(this, mListDatas, R.layout.adatper_registration_list) {
            @Override
            public void convert(ViewHolder helper, RegistrationBean.JsonBean.DatasBean item) {
                // The avatar value is a relative path joined to the image base address.
                helper.setImageByUrl(R.id.image_header, "http://api.host.example/images/" + item.getUserAvatar());
                helper.setText(R.id.text_user_name, item.getUserName());
                // Company and title are joined with two spaces into one line.
                helper.setText(R.id.text_user_info,item.getUserCompany()+"  "+item.getUserTitle());
                helper.setIamgeViewClick(R.id.image_header, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the avatar opens that registrant's public profile by user id.
                        PublicUserInfoActivity.start(RegistrationListActivity.this,item.getUserId());
                    }
                });
                ImageView vipIv = helper.getView(R.id.is_auth_iv);
                // The badge image is chosen from the user type.
                VipTagUtil.setTag(vipIv,item.getUserType());
            }
        };
        mRegistrationList.setAdapter(adapter);
    }


    private void setOnclick() {
    }


    /******************
     * System
     ********************/
    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_registration;
    }

    @Override
    public void onClick(View v) {
    }

    private void getNetData() {
        RequestParams params = new RequestParams();
        String url = null;
        // The three types differ only in endpoint and id key: type 2 sends actId, the others send
        // id. All three send pageNo with a page size of 10.
        switch (activityType){
            //线下活动报名列表
            case 1:
                params.put("id", courseID);
                params.put("pageNo", pageNo);
                params.put("pageSize", 10);

                url="http://api.host.example/app/offlineactivity/detail/enlistedUsers";
                break;
            //群组活动报名列表
            case 2:
                params.put("actId", courseID);
                params.put("pageNo", pageNo);
                params.put("pageSize", 10);

                url="http://api.host.example/app/group/activity/enlistlist";

                break;
            case 3:
                //线下课程，报名列表
                params.put("id", courseID);
                params.put("pageNo", pageNo);
                params.put("pageSize", 10);

                url="http://api.host.example/app/offlineCourse/detail/enlistedUsers";
                break;
        }

        HttpProcess.doPost(COURSE_LIST, url, params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType decodeType) {
                super.onDone(request, headers, result, decodeType);
                // Only responses that pass httpDataVerify are parsed; otherwise the server message
                // is shown and the list is left as it is.
                if (HttpUtil.httpDataVerify(result)) {
                    RegistrationBean registrationBean= DvGsonUtil.getInstance()
                            .getEntity(RegistrationBean.class,result.toString());
                    // The title shows the total registrant count reported by the server, not the
                    // number loaded so far.
                    setActivityTitle("报名列表("+registrationBean.getJson().getRows()+"人)");
                    if (isLoadMore) {
                        mRefresh.endLoadingMore();
                        if (registrationBean!=null&&registrationBean.getJson().getDatas()!=null){
                            // Compares the total with the rows held once this page is appended.
                            // Example with rows 25: the page 2 response sees 25 > 20, and page 3
                            // sees 25 > 25 as false, which turns load-more off.
                            if (registrationBean.getJson().getRows()>mListDatas.size()+registrationBean.getJson().getDatas().size()){
                                mRefresh.enableLoadMore();
                            }else {
                                mRefresh.disEnableLoadMore();
                            }
                        }else {
                            mRefresh.disEnableLoadMore();
                        }
                    }else {
                        // Refresh replaces the list: old rows are cleared before the new page is
                        // added below, and the header animation stops.
                        mListDatas.clear();
                        mRefresh.endRefresh();
                        mRefresh.enableLoadMore();
                    }
                    // Both paths end here. After a clear this becomes the whole list; after a
                    // load-more it appends the next page.
                    mListDatas.addAll(registrationBean.getJson().getDatas());
                    adapter.notifyDataSetChanged();
                } else {
                    HttpUtil.httpShowMsg(result);
                }
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException e) {
                super.onRequestFailed(request, e);
                if (isLoadMore) {
                    mRefresh.endLoadingMore();
                    pageNo--;
                } else {
                    mRefresh.endRefresh();
                }
            }

            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> headers, JSONObject result) {
                super.onRequestFinish(request, headers, result);
            }
        });
    }

}
