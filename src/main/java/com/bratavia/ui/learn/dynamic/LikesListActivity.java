/*
 * Shows a list of users who liked an item, loaded from the server. onCreate reads the item id and
 * a flag from the intent, sets up the pull-to-refresh layout and the list adapter, then posts the
 * first request. onDone parses the reply into the shared listDatas and tells the adapter to
 * redraw. Pull-to-refresh resets pageNo to 1 and posts the same request again. Load-more is
 * refused, so only the first page of ten is ever fetched.
 */
package com.bratavia.ui.learn.dynamic;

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
import com.bratavia.context.Constants;
import com.bratavia.entity.LikesListBean;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.me.info.PublicUserInfoActivity;
import com.bratavia.ui.vip.VipTagUtil;
import com.dv.Utils.DvDateUtil;
import com.dv.Utils.DvGsonUtil;
import com.dv.View.refreshlayout.DvNormalRefreshViewHolder;
import com.dv.View.refreshlayout.DvRefreshLayout;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.ArrayList;

import org.json.JSONObject;

public class LikesListActivity extends BaseActivity implements View.OnClickListener, DvRefreshLayout.DvRefreshLayoutDelegate, SimpHttpListener<JSONObject> {

    private static final String LIKES_LIST = "LIKES_LIST";
    @Bind(R.id.refresh_public_view)
    DvRefreshLayout mRefresh;
    @Bind(R.id.list_public)
    ListView mRegistrationList;

    private LikesListBean likesListBean;
    ArrayList<LikesListBean.JsonBean.DatasBean> listDatas = new ArrayList<>();
    CommonAdapter<LikesListBean.JsonBean.DatasBean> adapter = null;
    private int pageNo = 1;
    private int dynamicid;
    private boolean isDynamic;


    /**
     * isDynamic picks which server endpoint requestData posts to, and id is sent as that request's
     * id parameter.
     */
    public static void start(Context context, int id,boolean isDynamic) {
        Intent starter = new Intent(context, LikesListActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("isDynamic",isDynamic);
        context.startActivity(starter);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initRefreshLoad and initData touch mRefresh and
        // mRegistrationList.
        ButterKnife.bind(this);
        setActivityTitle( "加油列表");
        // If the id extra is missing this gives -1, and that value is still sent to the server
        // unchanged.
        dynamicid = getIntent().getIntExtra("id", -1);
        isDynamic = getIntent().getBooleanExtra("isDynamic", false);
        initRefreshLoad();
        // initData must run before the request so the adapter already exists when onDone calls
        // notifyDataSetChanged.
        initData();
        requestData(LIKES_LIST);
    }

    @Override
    public void onDone(String tag, JSONObject result, DataType returnType) {
        if (HttpUtil.httpDataVerify(result)) {
            switch (tag) {
                case LIKES_LIST:
                    likesListBean = DvGsonUtil.getInstance().getEntity(LikesListBean.class, result.toString());
                    // Each reply replaces the whole list rather than appending to it, which fits
                    // the single-page fetching in this class.
                    listDatas.clear();
                    listDatas.addAll(likesListBean.getJson().getDatas());
                    adapter.notifyDataSetChanged();
                    break;
            }
        } else {
            // When the reply fails the check, the list is left as it was and only the server's
            // message is shown.
            HttpUtil.httpShowMsg(result);
        }
    }

    @Override
    public void onRequestFailed(String tag, HttpException httpException) {

    }

    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject result) {

    }

    @Override
    public void onDvRefreshLayoutBeginRefreshing(DvRefreshLayout dvRefreshLayout) {
        pageNo = 1;
        requestData(LIKES_LIST);
        // The refresh indicator is ended as soon as the request is posted, not when onDone runs.
        mRefresh.endRefresh();
    }


    @Override
    public boolean onDvRefreshLayoutBeginLoadingMore(DvRefreshLayout dvRefreshLayout) {
        // Returning false declines load-more, so pageNo never moves past 1.
        return false;
    }

    private void initRefreshLoad() {
        // Registering this activity as delegate sends pull gestures to
        // onDvRefreshLayoutBeginRefreshing.
        mRefresh.setDelegate(this);
        DvNormalRefreshViewHolder viewHolder = new DvNormalRefreshViewHolder(this, true);
        viewHolder.setRefreshViewBackgroundColorRes(R.color.cloro_ranking_refresh);
        mRefresh.setRefreshViewHolder(viewHolder);
    }

    @Override
    protected void requestData(String tag) {
        switch (tag) {
            case LIKES_LIST:
                RequestParams params = new RequestParams();
                params.put("pageNo", pageNo);
                params.put("pageSize", 10);
                params.put("id", dynamicid);
                String url;
                // For example, true posts to like/list and false posts to article/like/list. Both
                // requests carry pageNo, a page size of 10 and the item id.
                if (isDynamic) {
                    url = Constants.getUrl("like/list");
                }else{

                    url = Constants.getUrl("article/like/list");
                }
                // The reply comes back to this activity through onDone with the same tag.
                HttpProcess.doPost(params, tag, url,this);
                break;
        }
    }

    private void initData() {
        adapter = new CommonAdapter<LikesListBean.JsonBean.DatasBean>(this, listDatas, R.layout.adatper_likes_list) {
            @Override
            public void convert(ViewHolder helper, final LikesListBean.JsonBean.DatasBean item) {
                helper.setImageByUrl(R.id.image_header, "http://api.example/images/" + item.getUserAvatar());
                helper.setText(R.id.text_user_name, item.getUserName());
                // Company and title share one line, joined by a single space.
                helper.setText(R.id.text_user_info, item.getUserCompany() + " " + item.getUserTitle());
                helper.setText(R.id.text_user_relation, DvDateUtil.getFriendTime(item.getCreateTime(), LikesListActivity.this));
                // Tapping the avatar opens that user's public profile, looked up by user id.
                helper.setIamgeViewClick(R.id.image_header, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PublicUserInfoActivity.start(LikesListActivity.this,item.getUserId());
                    }
                });
                ImageView isAuthIv = (ImageView) helper.getView(R.id.is_auth_iv);
                // The badge on is_auth_iv is chosen from the user's type.
                VipTagUtil.setTag(isAuthIv, item.getUserType());
            }
        };
        mRegistrationList.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_likes;
    }
}
