/*
 * Runs a paged user search. The query in serch_cont_ed is posted page by page and the returned
 * entries fill list_public, while a row of tappable hot words is fetched at start into
 * id_flowlayout. Every search goes through the pull-to-refresh frame: autoRefresh or a pull calls
 * onRefreshBegin or onLoadMoreBegin, which set pageNo and call startSerach. The activity itself
 * receives the response in onRequestFailed or onDone. The tags fresh and loadmore tell those
 * callbacks whether to replace or append to the list, and whether to roll pageNo back.
 */
package com.bratavia.ui.find.serach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.ClassmateListBean;
import com.bratavia.entity.SerachHotBean;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.me.info.PublicUserInfoActivity;
import com.bratavia.ui.vip.VipTagUtil;
import com.bratavia.utils.Utils;
import com.bratavia.widgets.FlowLayout;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvStrUtil;
import com.dv.Widgets.DvClearEditText;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 核心搜索逻辑
 */
public class SearchClassMateActivity extends BaseActivity implements SimpHttpListener<JSONObject> {

    @Bind(R.id.text_serach)
    TextView text_serach;
    @Bind(R.id.serch_cont_ed)
    DvClearEditText serch_cont_ed;
    /**
     * Stays hidden until a successful response leaves at least one entry in the adapter, and is
     * hidden again whenever the query box is emptied.
     */
    @Bind(R.id.result_layout)
    View result_layout;
    @Bind(R.id.list_public)
    ListView list_public;
    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;
    @Bind(R.id.id_flowlayout)
   FlowLayout id_flowlayout;

    CommonAdapter<ClassmateListBean.JsonBean.DatasBean> adapter = null;

    /**
     * The last page requested. It starts at 0, is set to 1 on every refresh, rises by one per
     * load-more and drops back when that load fails, so the next pull retries the same page.
     */
    private int pageNo;

    /**
     * The keyword is optional; when it is non-empty, onCreate fills the box and starts the first
     * search at once.
     */
    public static void start(Context context,String keyWord) {
        Intent starter = new Intent(context, SearchClassMateActivity.class);
        starter.putExtra("keyWord",keyWord);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


        hideActionBar();
        initEditListner();

        String keyWord = getIntent().getStringExtra("keyWord");
        result_layout.setVisibility(View.GONE);

        serch_cont_ed.setHint("姓名/公司/职位");
        setmFlowLayout();

        // The adapter starts with an empty list. onDone changes this same list through getmDatas
        // and then notifies; the shown code never swaps the list out.
        adapter = new CommonAdapter<ClassmateListBean.JsonBean.DatasBean>(SearchClassMateActivity.this,
                new ArrayList<ClassmateListBean.JsonBean.DatasBean>(0), R.layout.adapter_classmate_list) {
            @Override
            public void convert(ViewHolder helper, ClassmateListBean.JsonBean.DatasBean item) {

                helper.setImageByUrl(R.id.image_header, "http://api.example/images/" + item.getAvatar());
                helper.setText(R.id.text_name, item.getName());
                helper.setText(R.id.text_add_friend, item.getRelation());
                helper.setText(R.id.text_job, item.getCompany()+" "+item.getTitlle());

                VipTagUtil.setTag((ImageView) helper.getView(R.id.is_auth_iv), item.getType());
            }
        };
        list_public.setAdapter(adapter);
        list_public.setDividerHeight(0);
        list_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes straight into the adapter's data, so the tapped row's id opens
                // that user's profile.
                PublicUserInfoActivity.start(SearchClassMateActivity.this,
                        adapter.getmDatas().get(position).getId());
            }
        });

        // initPtr must run before the autoRefresh below, because autoRefresh only starts a search
        // through the handler set there.
        initPtr();

        if (!DvStrUtil.isEmpty(keyWord)) {
            serch_cont_ed.setText(keyWord);
            serch_cont_ed.setSelection(keyWord.length());
            list_public.smoothScrollToPosition(0);
            // autoRefresh leads to onRefreshBegin, which resets pageNo to 1 and posts whatever
            // query is now in the box.
            mRefresh.autoRefresh(100);
        }

    }

    /**
     * Fetches the hot-word list once and turns each word into a tag in id_flowlayout. Tapping a
     * tag puts its word in the box and runs a fresh search, the same path a typed query takes.
     */
    private void setmFlowLayout() {
        RequestParams params = new RequestParams();
        HttpProcess.doPost(params, "user/top/industries", Constants.getUrl("user/top/industries"), new SimpHttpListener<JSONObject>() {
            @Override
            public void onRequestFailed(String tag, HttpException httpException) {
                hiddenProgressBar();
            }

            @Override
            public void onCacheDataLoadFinish(String tag, JSONObject result) {

            }

            @Override
            public void onDone(String tag, JSONObject result, DataType dataType) {
                hiddenProgressBar();
                // The response's json list of strings becomes mVals, and each word is captured by
                // its own click listener.
                SerachHotBean bean = DvGsonUtil.getInstance().getEntity(SerachHotBean.class, result.toString());
                final String[] mVals = bean.getJson().toArray(new String[bean.getJson().size()]);
                // Clears any old tags first, so a repeated response does not double the row.
                id_flowlayout.removeAllViews();
                for (final String word : mVals) {
                    TextView tv = (TextView) LayoutInflater.from(SearchClassMateActivity.this)
                            .inflate(R.layout.tv, id_flowlayout, false);
                    tv.setText(word);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            serch_cont_ed.setText(word);
                            serch_cont_ed.setSelection(word.length());
                            list_public.smoothScrollToPosition(0);
                            mRefresh.autoRefresh(100);

                        }
                    });
                    id_flowlayout.addView(tv);
                }
            }
        });
        // The progress bar is shown after the request is queued; both onDone and onRequestFailed
        // hide it.
        showProgressBar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_dynamic;
    }

    /**
     * Reads the query at call time, so whatever is in the box when the refresh fires is what gets
     * sent. pageSize is fixed at 10.
     */
    private void startSerach(int pageNo, boolean loadMore) {
        HideSoftKeyboard();
        String key_word = serch_cont_ed.getText().toString();
        if (TextUtils.isEmpty(key_word)) {
            // An empty query closes the activity instead of searching, so triggering a refresh
            // with an empty box leaves the screen.
            this.finish();
        } else {
            RequestParams params = new RequestParams();
            params.put("word", key_word);
            params.put("pageNo", pageNo);
            params.put("pageSize", 10);
            if (loadMore) {
                // Both requests go to the same endpoint; only the tag differs, and the callbacks
                // read it to choose between appending and replacing.
                HttpProcess.doPost(params, "loadmore", Constants.getUrl("user/discover/search/"), this);
            } else {
                HttpProcess.doPost(params, "fresh", Constants.getUrl("user/discover/search/"), this);
            }
        }

    }

    @Override
    public void onRequestFailed(String tag, HttpException httpException) {
        // The refresh or load-more spinner is closed first, whichever request failed.
        mRefresh.refreshComplete();
        if ("loadmore".equals(tag)) {
            // Undoes the increment from onLoadMoreBegin. If loading page 3 fails, pageNo goes back
            // to 2, so the next pull asks for page 3 again.
            pageNo--;
        }
    }

    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject result) {
    }

    @Override
    public void onDone(String tag, JSONObject result, DataType dataType) {
        mRefresh.refreshComplete();
        // Only a response that passes httpDataVerify is parsed. Any other response gets the same
        // page rollback as a failed request, and its message is shown.
        if (HttpUtil.httpDataVerify(result)) {
            result_layout.setVisibility(View.VISIBLE);

            ClassmateListBean classmateListBean = DvGsonUtil.getInstance().getEntity(ClassmateListBean.class, result.toString());
            List<ClassmateListBean.JsonBean.DatasBean> datas = classmateListBean.getJson().getDatas();

            // A fresh search replaces the whole list and shows a toast when nothing matched. A
            // load-more appends, so an empty later page leaves the list unchanged.
            if ("fresh".equals(tag)) {
                adapter.getmDatas().clear();
                adapter.getmDatas().addAll(datas);
                adapter.notifyDataSetChanged();
                if (adapter.getmDatas().isEmpty()) {
                    Utils.showToast("没有搜索到结果");
                }
            } else {
                adapter.getmDatas().addAll(datas);
                adapter.notifyDataSetChanged();
            }

            // Checked after both branches, so the results area hides only when the list as a whole
            // is empty, for example after a fresh search with no matches.
            if (adapter.getmDatas().isEmpty()) {
                result_layout.setVisibility(View.GONE);
            }

        } else {
            if ("loadmore".equals(tag)) {
                pageNo--;
            }
            HttpUtil.httpShowMsg(result);
        }
    }

    private void initEditListner() {
        serch_cont_ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The search key runs a fresh search when the box has text and asks for a keyword
                // otherwise. Returning true consumes the action either way, while other actions
                // pass through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key_word = serch_cont_ed.getText().toString();
                    if (TextUtils.isEmpty(key_word)) {
                        Utils.showToast("请输入搜索关键字");
                    } else {
                        list_public.smoothScrollToPosition(0);
                        mRefresh.autoRefresh(10);
                    }
                    handled = true;
                }
                return handled;
            }
        });
        serch_cont_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Switches text_serach between its two labels depending on whether the box is
                // empty. This matches startSerach, which closes the screen on an empty query
                // instead of searching.
                String text = serch_cont_ed.getText().toString();
                if (DvStrUtil.isEmpty(text)) {
                    result_layout.setVisibility(View.GONE);
                    text_serach.setText("取消");
                } else {
                    text_serach.setText("搜索");
                }
            }
        });
    }

    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more advances the page before the request; a failure rolls it back.
                pageNo += 1;
                startSerach(pageNo, true);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Any refresh restarts from page 1 and replaces the list.
                pageNo = 1;
                startSerach(pageNo, false);
            }
        });
        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, a refresh starts when the user releases the pull, not as soon
        // as it passes the threshold.
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);
    }

    /**
     * The back icon closes the screen. text_serach starts a fresh search, which itself closes the
     * screen when the box is empty.
     */
    @OnClick({R.id.image_toolsbar_scon, R.id.text_serach})
    public void viewOnClick(View v) {
        switch (v.getId()) {
            case R.id.image_toolsbar_scon:
                this.finish();
                break;
            case R.id.text_serach:
                list_public.smoothScrollToPosition(0);
                mRefresh.autoRefresh(10);
                break;
            default:
                break;
        }
    }


}
