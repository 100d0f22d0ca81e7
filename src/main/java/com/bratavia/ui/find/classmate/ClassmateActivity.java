/*
 * Shows a paged list of users, taken either from a recommendation endpoint or from a keyword
 * search; the launch intent picks which one, once, in onCreate. start packs the mode, the keyword
 * and the search type into extras. onCreate reads them, shows the search bar or a title, sends the
 * first request and wires up the list, the refresh layout and the listeners. Pull to refresh, load
 * more, the keyboard search action and the cancel text all set pageNo and isLoadMore and then call
 * getNetData, which goes through requestData by tag. onDone parses the reply and either replaces
 * listDatas or appends to it.
 */
package com.bratavia.ui.find.classmate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.ClassmateListBean;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.me.info.PublicUserInfoActivity;
import com.bratavia.ui.vip.VipTagUtil;
import com.dv.Utils.DvGsonUtil;
import com.dv.View.refreshlayout.DvNormalRefreshViewHolder;
import com.dv.View.refreshlayout.DvRefreshLayout;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.ArrayList;

import org.json.JSONObject;

/***
 * 感兴趣的人（搜索后和未搜索的默认一样）
 */
public class ClassmateActivity extends BaseActivity implements View.OnClickListener, DvRefreshLayout.DvRefreshLayoutDelegate, SimpHttpListener<JSONObject> {
    /**
     * Shows listDatas through adapter; item clicks use the clicked position as an index into
     * listDatas, so the list and the adapter must stay in step.
     */
    @Bind(R.id.list_public)
    ListView mCertifiedBoss;
    @Bind(R.id.refresh_public_view)
    DvRefreshLayout mRefresh;
    CommonAdapter<ClassmateListBean.JsonBean.DatasBean> adapter = null;
    /**
     * Shared by the adapter and the click handler; a first-page reply clears it and a load-more
     * reply appends to it.
     */
    ArrayList<ClassmateListBean.JsonBean.DatasBean> listDatas = new ArrayList<>();
    private ClassmateListBean classmateListBean;
    /**
     * Set once in onCreate from the intent; it picks the endpoint for every request this screen
     * sends.
     */
    private boolean isSerach;
    private String keyWord;
    /**
     * Is -1 when the extra is missing, and only the value 1 is ever sent to the server.
     */
    private int serachType;
    @Bind(R.id.linear_classmate_serach)
    LinearLayout linear_classmate_serach;

    @Bind(R.id.serch_cont_ed)
    EditText serch_cont_ed; //搜索框
    @Bind(R.id.image_toolsbar_scon)
    ImageView image_toolsbar_scon;
    @Bind(R.id.text_cancel)
    TextView text_cancel;//取消搜索按钮
    /**
     * Page numbers start at 1; refresh and search reset it to 1, and load more increments it
     * before the request.
     */
    private int pageNo = 1;
    /**
     * Tells onDone whether to append the reply to the list or replace the list with it.
     */
    private boolean isLoadMore = false;
    /**
     * keyWord and serachType are read only when isSerach is true; in recommendation mode they are
     * ignored.
     */
    public static void start(Context context,boolean isSerach,String keyWord,int serachType) {
        Intent intent = new Intent(context, ClassmateActivity.class);
        intent.putExtra("IS_SERACH",isSerach);
        intent.putExtra("KEY_WORD",keyWord);
        intent.putExtra("SERACH_TYPE",serachType);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_classmate;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // With no extra, this defaults to false, which means recommendation mode.
        isSerach=getIntent().getBooleanExtra("IS_SERACH",false);
        if (isSerach) {
            hideActionBar();
            linear_classmate_serach.setVisibility(View.VISIBLE);
            keyWord = getIntent().getStringExtra("KEY_WORD");
            serachType = getIntent().getIntExtra("SERACH_TYPE", -1);
            serch_cont_ed.setText(keyWord);
        } else {
            linear_classmate_serach.setVisibility(View.GONE);
            setActivityTitle("感兴趣的人");
        }
        // The first request uses the starting values pageNo 1 and isLoadMore false, so its reply
        // replaces the list.
        getNetData();
        initRefreshLoad();
        initDatas();
        serachWord();
        setOnclick();
    }
    private void setOnclick() {
        image_toolsbar_scon.setOnClickListener(this);
        text_cancel.setOnClickListener(this);
    }
    private void serachWord() {
        serch_cont_ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能

                    HideSoftKeyboard();
                    // Resetting the paging makes the reply replace the old results instead of
                    // being added to them.
                    pageNo = 1;
                    isLoadMore = false;
                    // The keyword is re-read from the box on each search; an empty box is sent as
                    // an empty word.
                    keyWord = serch_cont_ed.getText().toString();
                    getNetData();
                    handled = true;
                }
                // Returning false for other actions leaves them to the editor's default handling.
                return handled;

            }
        });

    }
    /**
     * The endpoint depends only on isSerach, not on whether keyWord is empty.
     */
    private void getNetData() {
        if (isSerach) {
            requestData("user/discover/search/");
        }else{
            requestData("user/recommend/list");
        }
    }
    /**
     * 初始化刷新控件
     */
    private void initRefreshLoad() {
        mRefresh.setDelegate(this);
        DvNormalRefreshViewHolder viewHolder = new DvNormalRefreshViewHolder(this, true);
        viewHolder.setRefreshViewBackgroundColorRes(R.color.cloro_ranking_refresh);
        mRefresh.setRefreshViewHolder(viewHolder);
    }

    private void initDatas() {
        adapter = new CommonAdapter<ClassmateListBean.JsonBean.DatasBean>(this, listDatas, R.layout.adapter_classmate_list) {
            @Override
            public void convert(ViewHolder helper, ClassmateListBean.JsonBean.DatasBean item) {
                // The avatar value from the server is appended to a fixed base address to make the
                // image URL.
                helper.setImageByUrl(R.id.image_header, "http://media-server.example/images/" + item.getAvatar());
                helper.setText(R.id.text_name, item.getName());
                helper.setText(R.id.text_add_friend,item.getRelation());
                // Company and title are joined by a single space.
                helper.setText(R.id.text_job, item.getCompany() + " " + item.getTitlle());
                VipTagUtil.setTag((ImageView) helper.getView(R.id.is_auth_iv), item.getType());
            }
        };
        mCertifiedBoss.setAdapter(adapter);
        mCertifiedBoss.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position is used directly as an index into listDatas, because no header
                // views are added to this list.
                PublicUserInfoActivity.start(ClassmateActivity.this, listDatas.get(position).getId());
            }
        });
    }

    @Override
    public boolean onDvRefreshLayoutBeginLoadingMore(DvRefreshLayout refreshLayout) {
        // Incremented before the request, so after page 1 the next load more asks for page 2.
        pageNo++;
        isLoadMore = true;
        getNetData();
        return true;
    }

    @Override
    public void onDvRefreshLayoutBeginRefreshing(DvRefreshLayout refreshLayout) {
        pageNo = 1;
        isLoadMore = false;
        getNetData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_toolsbar_scon:
                finish();
                break;
            // Re-reads the box and reloads page 1, which has the same effect as the keyboard
            // search action.
            case R.id.text_cancel://搜索页面取消按钮
                pageNo=1;
                isLoadMore = false;
                keyWord = serch_cont_ed.getText().toString();
                getNetData();
                break;
        }
    }

    @Override
    protected void requestData(String tag) {
        switch (tag) {
            case "user/recommend/list":
                RequestParams requestParams = new RequestParams();
                requestParams.put("pageNo", pageNo);
                // The page size is fixed at 10, and onDone compares the row count against this
                // same number.
                requestParams.put("pageSize", 10);
                HttpProcess.doPost(requestParams, tag, Constants.getUrl("user/recommend/list"), this);
                break;
            case "user/discover/search/":
                requestParams = new RequestParams();
                requestParams.put("pageNo", pageNo);
                // The type parameter is added only when serachType is 1; for -1 or any other value
                // the server gets only word, page number and page size.
                if (serachType == 1) {
                    requestParams.put("type", serachType);
                }
                requestParams.put("word", keyWord);
                requestParams.put("pageSize", 10);
                HttpProcess.doPost(requestParams, tag, Constants.getUrl("user/discover/search/"), this);
                break;
        }
    }

    @Override
    public void onRequestFailed(String tag, HttpException httpException) {
        if (isLoadMore) {
            mRefresh.endLoadingMore();
            pageNo--;
        } else {
            mRefresh.endRefresh();
        }
    }

    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject result) {

    }

    @Override
    public void onDone(String tag, JSONObject result, DataType dataType) {
        // Only verified replies change the list; otherwise a message is shown and the list and the
        // refresh state are left as they were.
        if (HttpUtil.httpDataVerify(result)) {
            switch (tag) {
                case "user/recommend/list":
                    classmateListBean = DvGsonUtil.getInstance().getEntity(ClassmateListBean.class, result.toString());
                    if (isLoadMore) {
                        mRefresh.endLoadingMore();
                        // Load more stays enabled only when rows is over 10 times the page number:
                        // for example, rows 25 keeps it on after page 2 and turns it off after page 3.
                        if (classmateListBean != null && classmateListBean.getJson().getDatas() != null &&classmateListBean.getJson().getRows()>pageNo * 10) {
                            mRefresh.enableLoadMore();
                        } else {
                            mRefresh.disEnableLoadMore();
                        }
                    } else {
                        // A first-page reply clears the old items before adding the new ones and
                        // always turns load more back on.
                        listDatas.clear();
                        mRefresh.endRefresh();
                        mRefresh.enableLoadMore();
                    }
                    // This runs in both modes, after the branch above has decided between
                    // replacing and appending.
                    listDatas.addAll(classmateListBean.getJson().getDatas());
                    adapter.notifyDataSetChanged();
                    break;
                case "user/discover/search/":
                    // The search reply is handled exactly like the recommendation reply above.
                    classmateListBean = DvGsonUtil.getInstance().getEntity(ClassmateListBean.class, result.toString());
                    if (isLoadMore) {
                        mRefresh.endLoadingMore();
                        if (classmateListBean != null && classmateListBean.getJson().getDatas() != null &&classmateListBean.getJson().getRows()>pageNo * 10) {
                            mRefresh.enableLoadMore();
                        } else {
                            mRefresh.disEnableLoadMore();
                        }
                    } else {
                        listDatas.clear();
                        mRefresh.endRefresh();
                        mRefresh.enableLoadMore();
                    }
                    listDatas.addAll(classmateListBean.getJson().getDatas());
                    adapter.notifyDataSetChanged();
                    break;
            }
        } else {
            HttpUtil.httpShowMsg(result);
        }
    }
}
