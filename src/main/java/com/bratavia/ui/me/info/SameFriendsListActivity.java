/*
 * Shows the friends shared with a given id, loaded once from the server when the screen opens.
 * start passes the id as the "courseid" extra, and onCreate binds views and reads that id into the
 * static courseID. initView then fires the request and builds the adapter over mListDatas. When
 * the response arrives, getNetData parses it, appends the entries, puts the count in the title and
 * tells the adapter to redraw. Pull-to-refresh is wired but ends at once without reloading.
 */
package com.bratavia.ui.me.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.SameFriendsBean;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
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

public class SameFriendsListActivity extends BaseActivity implements View.OnClickListener, DvRefreshLayout.DvRefreshLayoutDelegate {
    private static final String     COURSE_LIST = "RegistrationListActivity";
    @Bind(R.id.refresh_public_view)
    DvRefreshLayout                 mRefresh;
    @Bind(R.id.list_public)
    ListView                        mRegistrationList;
    /**
     * Rows handed to adapter; only the success path of getNetData appends to it.
     */
    ArrayList<SameFriendsBean.JsonBean.DatasBean> mListDatas  = new ArrayList<>();
    CommonAdapter<SameFriendsBean.JsonBean.DatasBean> adapter = null;
    /**
     * Static, so every instance shares it and it holds the id from the most recently created
     * instance.
     */
    private static int courseID;

    public static void start(Context context, int courseid) {
        Intent starter = new Intent(context, SameFriendsListActivity.class);
        starter.putExtra("courseid", courseid);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_registration;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView and initRefreshLoad, which use mRegistrationList and mRefresh.
        ButterKnife.bind(this);
        setActivityTitle("好友列表");
        // Read before initView, since getNetData posts courseID; without the extra it falls back
        // to 1.
        courseID = getIntent().getIntExtra("courseid", 1);
        setOnclick();
        initView();
        initRefreshLoad();
    }

    @Override
    public void onDvRefreshLayoutBeginRefreshing(DvRefreshLayout refreshLayout) {
        // Closes the refresh header at once; nothing is reloaded, so a pull leaves the list as it
        // was.
        mRefresh.endRefresh();
    }

    @Override
    public boolean onDvRefreshLayoutBeginLoadingMore(DvRefreshLayout refreshLayout) {
        // Always returns false, so no load-more is started from here.
        return false;
    }

    private void initRefreshLoad() {
        mRefresh.setDelegate(this);
        DvNormalRefreshViewHolder viewHolder = new DvNormalRefreshViewHolder(this, true);
        viewHolder.setRefreshViewBackgroundColorRes(R.color.cloro_ranking_refresh);
        mRefresh.setRefreshViewHolder(viewHolder);
    }

    private void initView() {
        // The request is sent before adapter is assigned below; onDone calls
        // adapter.notifyDataSetChanged, so it relies on the response arriving after this method
        // returns.
        getNetData();
        adapter = new CommonAdapter<SameFriendsBean.JsonBean.DatasBean>(this, mListDatas, R.layout.adatper_registration_list) {
            @Override
            public void convert(ViewHolder helper, final SameFriendsBean.JsonBean.DatasBean item) {
                helper.setImageByUrl(R.id.image_header, "http://iph.api.example/images/" + item.getAvatar());
                helper.setText(R.id.text_user_name, item.getName());
                // Company and title are joined by two spaces, e.g. company "X" and title "Y" give
                // "X  Y".
                helper.setText(R.id.text_user_info, item.getCompany() + "  " + item.getTitle());
                helper.setInVivisble(R.id.text_user_relation);
                helper.setIamgeViewClick(R.id.image_header, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       PublicUserInfoActivity.start(SameFriendsListActivity.this,item.getId());
                    }
                });

            }
        };
        mRegistrationList.setAdapter(adapter);
    }

    private void setOnclick() {
    }

    @Override
    public void onClick(View v) {

    }

    private void getNetData() {
        RequestParams params = new RequestParams();
        params.put("id", courseID);
        HttpProcess.doPost(COURSE_LIST, "http://iph.api.example/app/friend/sameFriends", params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType) {
                super.onDone(request, headers, result, dataType);
                // Only a response passing httpDataVerify is parsed; otherwise httpShowMsg shows
                // the server's message and the list stays unchanged.
                if (HttpUtil.httpDataVerify(result)) {
                    SameFriendsBean bean = DvGsonUtil.getInstance().getEntity(SameFriendsBean.class, result.toString());
                    // A missing or empty datas list skips this block, leaving the initial title
                    // and an empty list. With three entries the title becomes the shared-friends
                    // label followed by "(3)".
                    if (bean.getJson().getDatas() != null && bean.getJson().getDatas().size() > 0) {
                        setActivityTitle("共同好友列表" + "(" + bean.getJson().getDatas().size() + ")");
                        // Appends rather than replaces, so each call of getNetData adds to what is
                        // already listed.
                        mListDatas.addAll(bean.getJson().getDatas());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    HttpUtil.httpShowMsg(result);
                }
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                super.onRequestFailed(request, httpException);
            }

            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> headers, JSONObject result) {
                super.onRequestFinish(request, headers, result);
            }
        });
    }
}
