/*
 * Searches posts by keyword and shows the results page by page in a pull-to-refresh list. Every
 * search goes through the refresh frame: autoRefresh or a pull fires the handler from initPtr,
 * which resets or advances pageNo and calls startSerach. startSerach posts the keyword tagged
 * "fresh" or "loadmore". onDone and onRequestFailed use that tag to either replace or append the
 * adapter's items, and to roll pageNo back when a load-more page fails. The text box switches the
 * action button between cancel and search, and tapping a row opens the post's detail screen.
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
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.modle.ForwardContent;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.AllDymicAdapter;
import com.bratavia.ui.DymicBean;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.learn.dynamic.DynamicDetailsNewActivity;
import com.bratavia.utils.Json;
import com.bratavia.utils.Utils;
import com.bratavia.utils.ViewUtils;
import com.dv.Utils.DvStrUtil;
import com.dv.Widgets.DvClearEditText;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过关键词搜索动态
 */
public class SearchDynamicActivity extends BaseActivity implements SimpHttpListener<JSONObject> {

    @Bind(R.id.serch_cont_ed)
    DvClearEditText serch_cont_ed;
    @Bind(R.id.text_serach)
    TextView text_serach;
    @Bind(R.id.result_layout)
    View result_layout;
    @Bind(R.id.list_public)
    ListView list_public;
    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;
    private AllDymicAdapter allDymicAdapter;
    /**
     * Page number of the last requested page, starting at 1. It is raised before a load-more
     * request and lowered again on any failure, so a failed page is asked for again on the next
     * pull.
     */
    private int pageNo;
    /**
     * Keyword sent with the last fresh request; pull-up pages are requested for this keyword.
     */
    private String lastKeyWord;



    /**
     * The keyword may be null or empty; only a non-empty keyword makes onCreate fill the box and
     * search at once.
     */
    public static void start(Context from, String keyWord) {
        Intent starter = new Intent(from, SearchDynamicActivity.class);
        starter.putExtra("keyWord", keyWord);
        from.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound here, so the annotated fields can be used only after this call.
        ButterKnife.bind(this);
        hideActionBar();
        initEditListner();
        String keyWord = getIntent().getStringExtra("keyWord");
        // The results area stays hidden until a successful response has items.
        result_layout.setVisibility(View.GONE);
        serch_cont_ed.setHint("搜索你感兴趣的动态");


        allDymicAdapter = new AllDymicAdapter(this, list_public);
        list_public.setAdapter(allDymicAdapter);
        list_public.setDividerHeight(ViewUtils.dip2px(this, 10.0f));
        list_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DymicBean item = allDymicAdapter.getItem(position);
                //跳转详情页面
                if (item.getForwardId() > 0) {
                    //如果是转发了的动态。转发动态的Id是子动态的Id.
                    DynamicDetailsNewActivity.start(SearchDynamicActivity.this,
                            item.getDynamicId(),
                            false,
                            ForwardContent.getForwardContentFromDymicBean(item));
                } else {
                    //普通动态Id
                    DynamicDetailsNewActivity.start(SearchDynamicActivity.this, item.getId(), false, null);
                }

            }
        });
        // This must run before autoRefresh below, because the handler it installs is what actually
        // sends the request.
        initPtr();
        if (!DvStrUtil.isEmpty(keyWord)) {
            serch_cont_ed.setText(keyWord);
            serch_cont_ed.setSelection(keyWord.length());
            list_public.smoothScrollToPosition(0);
            // After the 100 ms delay, onRefreshBegin runs with pageNo = 1, so the first page for
            // the passed keyword is loaded.
            mRefresh.autoRefresh(100);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_dynamic;
    }

    /**
     * A fresh request reads the keyword from the box at request time, not from the intent; a
     * load-more request reuses the keyword of the last fresh request. For example, pageNo 3 with
     * loadMore true posts word, pageNo=3 and pageSize=10 tagged "loadmore".
     */
    private void startSerach(int pageNo, boolean loadMore) {
        HideSoftKeyboard();
        String key_word = (loadMore && lastKeyWord != null) ? lastKeyWord : serch_cont_ed.getText().toString();

        // An empty box closes the screen instead of searching. This is why the button labelled
        // cancel, which also triggers a refresh, exits the activity.
        if (TextUtils.isEmpty(key_word)) {
            finish();
        } else {
            if (!loadMore) {
                lastKeyWord = key_word;
            }
            RequestParams params = new RequestParams();
            params.put("word", key_word);
            params.put("pageNo", Integer.valueOf(pageNo));
            params.put("pageSize", Integer.valueOf(10));

            //上啦刷新和加载更多必须，要区分对待
            if (loadMore) {
                // The tag comes back unchanged in onDone or onRequestFailed and decides whether
                // results are appended or replace the list.
                HttpProcess.doPost(params, "loadmore", Constants.getUrl("dynamic/list"), this);
            } else {
                HttpProcess.doPost(params, "fresh", Constants.getUrl("dynamic/list"), this);
            }
        }
    }


    @Override
    public void onRequestFailed(String tag, HttpException e) {

        // The header or footer is closed first, whatever the outcome.
        mRefresh.refreshComplete();
        // Only a load-more failure undoes its increment; a refresh always restarts at 1 anyway.
        if ("loadmore".equals(tag))
            this.pageNo--;
    }

    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject json) {

    }

    @Override
    public void onDone(String tag, JSONObject json, DataType resultCache) {
        mRefresh.refreshComplete();
        // When verification fails, the server message is shown and a load-more page is rolled
        // back, leaving the list untouched.
        if (HttpUtil.httpDataVerify(json)) {
            try {
                result_layout.setVisibility(View.VISIBLE);
                // The response must carry json.datas as an array; if it does not, the catch below
                // rolls back the page and shows a format error.
                List<DymicBean> items = Json.StringToList(json.getJSONObject("json").getJSONArray("datas").toString(), DymicBean.class);
                if ("fresh".equals(tag)) {
                    // A fresh search discards all earlier results before adding page 1.
                    allDymicAdapter.getItems().clear();
                    allDymicAdapter.getItems().addAll(items);
                    allDymicAdapter.notifyDataSetChanged();
                    result_layout.post(new Runnable() {
                        @Override
                        public void run() {
                            allDymicAdapter.notifyDataSetChanged();
                        }
                    });
                    // The toast appears only for a fresh search with no hits; an empty load-more
                    // page just adds nothing.
                    if (allDymicAdapter.getItems().isEmpty()) {
                        Utils.showToast("没有搜索到结果");
                    }
                } else {
                    //加载更多
                    allDymicAdapter.getItems().addAll(items);
                    allDymicAdapter.notifyDataSetChanged();
                }
                // This undoes the VISIBLE set above whenever the list ends up empty after either
                // kind of load.
                if (allDymicAdapter.getItems().isEmpty()) {
                    result_layout.setVisibility(View.GONE);
                }

            } catch (JSONException e) {
                if ("loadmore".equals(tag))
                    this.pageNo--;
                Utils.showToast("数据格式错误");
            }

        } else {
            if ("loadmore".equals(tag))
                this.pageNo--;
            HttpUtil.httpShowMsg(json);
        }
    }


    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {


            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // For example, after a refresh pageNo is 1, so the first load more asks for page
                // 2. If that fails, pageNo drops back to 1.
                pageNo++;
                startSerach(pageNo, true);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down always restarts from the first page, whatever pageNo was.
                pageNo = 1;
                startSerach(pageNo, false);
            }

        });

        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);
    }

    /**
     * Both ids are wired to this method by the view binder.
     */
    @OnClick({R.id.image_toolsbar_scon, R.id.text_serach})
    public void viewOnClick(View view) {
        switch (view.getId()) {
            case R.id.image_toolsbar_scon:
                finish();
                break;
            case R.id.text_serach:
                // The list scrolls to the top before the refresh, so the header is reachable and
                // the new page 1 is shown from its start.
                list_public.smoothScrollToPosition(0);
                mRefresh.autoRefresh(10);
                break;

        }
    }

    private void initEditListner() {

        // Pressing the keyboard's search key with an empty box only shows a toast. The text button
        // behaves differently and closes the screen in that case.
        serch_cont_ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v,
                                          int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key_word = serch_cont_ed.getText().toString();

                    if (TextUtils.isEmpty(key_word)) {
                        Utils.showToast("请输入搜索关键字");

                    } else {
                        //开始搜索
                        list_public.smoothScrollToPosition(0);
                        mRefresh.autoRefresh(10);
                    }
                    // Returning true consumes the search action so the keyboard does not handle it
                    // again; other actions fall through with false.
                    return true;
                }
                return false;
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

                // The button label follows the box: empty shows cancel and hides old results, and
                // any text shows search.
                String word = serch_cont_ed.getText().toString();

                if (DvStrUtil.isEmpty(word)) {
                    result_layout.setVisibility(View.GONE);
                    text_serach.setText("取消");
                } else {
                    text_serach.setText("搜索");
                }
            }
        });
    }

}
