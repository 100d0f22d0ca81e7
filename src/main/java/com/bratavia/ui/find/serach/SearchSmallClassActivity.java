/*
 * Searches micro courses by the typed keyword and shows the results ten at a time in a
 * pull-to-refresh list. A refresh comes from the launch keyword, the search label or the
 * keyboard's search key. It resets pageNo to 1 and posts a "fresh" request, while pulling up at
 * the bottom advances pageNo and posts a "loadmore" request. The tag returns in onDone or
 * onRequestFailed and decides whether the adapter's list is replaced or appended, and whether the
 * page counter is stepped back. Tapping a row opens a video or an article screen, chosen by the
 * row's type.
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
import com.bratavia.entity.SmallCalssBean;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.learn.coursedetail.VideoPlayActivity;
import com.bratavia.ui.learn.smallclass.SmallClassAticleActivity;
import com.bratavia.utils.Json;
import com.bratavia.utils.Utils;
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
 * The activity is its own HTTP callback, so every request and every outcome flows through the
 * tag-based branches in onRequestFailed and onDone.
 */
public class SearchSmallClassActivity extends BaseActivity implements SimpHttpListener<JSONObject> {
    @Bind(R.id.text_serach)
    TextView text_serach;
    @Bind(R.id.serch_cont_ed)
    DvClearEditText serch_cont_ed;
    @Bind(R.id.result_layout)
    View result_layout;
    @Bind(R.id.list_public)
    ListView list_public;
    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;

    private CommonAdapter<SmallCalssBean> adapter = null;
    /**
     * Holds the page last requested: 1 after a refresh, increased before each load-more, and
     * decreased again when that load-more fails, so the next pull asks for the same page.
     */
    private int pageNo;
    /**
     * Keyword sent with the last fresh request; pull-up pages are requested for this keyword.
     */
    private String lastKeyWord;

    /**
     * The keyword travels in the "keyWord" extra that onCreate reads; a null or empty keyword
     * opens the screen without starting a search.
     */
    public static void start(Context context, String keyWord) {
        Intent intent = new Intent(context, SearchSmallClassActivity.class);
        intent.putExtra("keyWord", keyWord);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any bound field is used, because the binder is what assigns these view
        // fields.
        ButterKnife.bind(this);
        hideActionBar();
        initEditListner();
        String keyWord = getIntent().getStringExtra("keyWord");
        result_layout.setVisibility(View.GONE);
        serch_cont_ed.setHint("搜索你感兴趣的微课");
        // Starts from an empty list; onDone changes the list returned by getmDatas in place and
        // then calls notifyDataSetChanged.
        adapter = new CommonAdapter<SmallCalssBean>(this, new ArrayList(0), R.layout.adapter_smallcalss_list) {
            @Override
            public void convert(ViewHolder helper, SmallCalssBean item) {
                helper.setImageByUrl(R.id.image_cover, "http://api.example/images/" + item.getImageUrl());
                helper.setText(R.id.text_title, item.getMainTitle());
                helper.setText(R.id.text_see_num, item.getViewCount() + "观看");
                helper.setText(R.id.text_read_num, item.getCommentCount() + "评论");
                helper.setText(R.id.text_long_time, item.getTimeLenMin() + "分钟");
            }
        };
        list_public.setAdapter(adapter);
        list_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                SmallCalssBean datasBean = adapter.getmDatas().get(position);
                // Type 1 opens the video player with getId, type 2 opens the article screen with
                // getArticleId, and any other type does nothing.
                switch (datasBean.getType()) {
                    case 1:
                        VideoPlayActivity.start(SearchSmallClassActivity.this, datasBean.getId());
                        break;
                    case 2:
                        SmallClassAticleActivity.start(SearchSmallClassActivity.this, datasBean.getArticleId());
                        break;
                }
            }
        });
        // The handler must be installed before autoRefresh below, since the refresh it starts is
        // delivered to onRefreshBegin.
        initPtr();
        if (!DvStrUtil.isEmpty(keyWord)) {
            serch_cont_ed.setText(keyWord);
            serch_cont_ed.setSelection(keyWord.length());
            list_public.smoothScrollToPosition(0);
            // Starts the refresh after 100 ms, which runs onRefreshBegin and the first search for
            // page 1.
            mRefresh.autoRefresh(100);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_dynamic;
    }

    /**
     * A fresh request reads the keyword from the field at call time; a load-more request reuses
     * the keyword of the last fresh request. An empty field closes the activity instead
     * of searching, which is why the label shown for an empty field acts as a way out. The tag
     * picks between replacing and appending in onDone.
     */
    private void startSerach(int pageNo, boolean loadMore) {
        HideSoftKeyboard();
        final String key_word = (loadMore && lastKeyWord != null) ? lastKeyWord : serch_cont_ed.getText().toString();
        if (TextUtils.isEmpty(key_word)) {
            finish();
        } else {
            if (!loadMore) {
                lastKeyWord = key_word;
            }
            RequestParams params = new RequestParams();
            params.put("word", key_word);
            params.put("pageNo", pageNo);
            params.put("pageSize", 10);
            if (loadMore) {
                HttpProcess.doPost(params, "loadmore", Constants.getUrl("study/micro/course"), this);
            } else {
                HttpProcess.doPost(params, "fresh", Constants.getUrl("study/micro/course"), this);
            }
        }
    }

    /**
     * Example: a load-more for page 3 fails, pageNo falls back to 2, and the next pull requests
     * page 3 again.
     */
    @Override
    public void onRequestFailed(String tag, HttpException httpException) {
        mRefresh.refreshComplete();
        if ("loadmore".equals(tag)) {
            pageNo--;
        }
    }

    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject result) {

    }

    /**
     * Expects the rows under json.datas. A "fresh" result replaces the list and gives a notice
     * when it comes back empty, while any other tag appends. The result area is shown and then
     * hidden again if the combined list is empty.
     */
    @Override
    public void onDone(String tag, JSONObject result, DataType dataType) {
        // Runs first so the refresh or load indicator stops on every path below.
        mRefresh.refreshComplete();
        if (HttpUtil.httpDataVerify(result)) {
            result_layout.setVisibility(View.VISIBLE);
            try {
                String jsonArrayStr = result.getJSONObject("json").getJSONArray("datas").toString();
                List<SmallCalssBean> datas = Json.StringToList(jsonArrayStr, SmallCalssBean.class);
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
                if (adapter.getmDatas().isEmpty()) {
                    result_layout.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                if ("loadmore".equals(tag)) {
                    pageNo--;
                }
                HttpUtil.httpShowMsg(result);
            }
        } else {
            if ("loadmore".equals(tag)) {
                pageNo--;
            }
            HttpUtil.httpShowMsg(result);
        }
    }


    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(this);
        // Both directions share pageNo, so a refresh in the middle of paging restarts from page 1
        // and the next load-more asks for page 2.
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                pageNo++;
                startSerach(pageNo, true);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNo = 1;
                startSerach(pageNo, false);
            }
        });
        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        // With false, the refresh starts when the user lets go after pulling past the threshold,
        // not as soon as the threshold is crossed.
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        // Keeps horizontal drags from starting a pull.
        mRefresh.disableWhenHorizontalMove(true);
    }

    /**
     * With an empty field, the search label's refresh reaches startSerach, which closes the
     * screen, so both views can end the activity.
     */
    @OnClick({R.id.image_toolsbar_scon, R.id.text_serach})
    public void viewOnClick(View v) {
        switch (v.getId()) {
            case R.id.image_toolsbar_scon:
                finish();
                break;
            case R.id.text_serach:
                list_public.smoothScrollToPosition(0);
                mRefresh.autoRefresh(10);
                break;
        }
    }

    private void initEditListner() {
        serch_cont_ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Unlike the label, an empty field here shows
                // a prompt rather than closing the screen.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key_word = serch_cont_ed.getText().toString();
                    if (TextUtils.isEmpty(key_word)) {
                        Utils.showToast("请输入搜索关键字");
                    } else {
                        list_public.smoothScrollToPosition(0);
                        mRefresh.autoRefresh(10);
                    }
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
                // Clearing the field hides old results and switches the label to the text used for
                // closing; any input switches it back to the search text.
                String s1 = serch_cont_ed.getText().toString();
                if (DvStrUtil.isEmpty(s1)) {
                    result_layout.setVisibility(View.GONE);
                    text_serach.setText("取消");
                } else {
                    text_serach.setText("搜索");
                }
            }
        });
    }
}
