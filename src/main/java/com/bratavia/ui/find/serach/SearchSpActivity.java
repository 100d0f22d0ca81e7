/*
 * Shows a search screen for spheres (groups) backed by paged POST requests to "group/search".
 * Every search, whether from the IME search key, the search button, a preset tag in the flow
 * layout or a keyword passed through start(), goes through mRefresh.autoRefresh(). The refresh
 * handler then calls startSerach(), which tags the request "fresh" or "loadmore". onDone and
 * onRequestFailed use that tag to replace or append adapter rows and to keep pageNo in step with
 * the pages actually received. ButterKnife.bind must run before any view field is touched.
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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.bratavia.utils.Json;
import com.bratavia.utils.Utils;
import com.bratavia.widgets.FlowLayout;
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

import org.json.JSONException;
import org.json.JSONObject;

public class SearchSpActivity extends BaseActivity implements SimpHttpListener<JSONObject>{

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
    @Bind(R.id.id_flowlayout)
    FlowLayout id_flowlayout;

    /**
     * Holds every row loaded so far. A "fresh" response clears and refills its list, while a
     * "loadmore" response appends to it.
     */
    private CommonAdapter<SpheresKindBean.JsonBean.DatasBean> spheresAdapter = null;
    /**
     * Last page requested. A refresh sets it to 1, a load-more raises it before sending, and any
     * failure of a load-more lowers it again. For example, 2 becomes 3 for the request and falls
     * back to 2 on failure, so the next pull asks for page 3 again.
     */
    private int pageNo;
    /**
     * Keyword sent with the last fresh request; pull-up pages are requested for this keyword.
     */
    private String lastKeyWord;
    /**
     * Preset labels turned into clickable tags by setmFlowLayout(); each one doubles as a search
     * keyword.
     */
    private static String[] mVals;
     static{
         mVals = new String[]
                {"同乡圈", "同行圈", "同学圈", "兴趣圈", "地标圈"};
     }

    /**
     * The keyword travels as the "keyWord" extra, which onCreate reads back; an empty or null
     * keyword just opens the screen with no search.
     */
    public static void start(Context context,String keyWord){
        Intent starter = new Intent(context,SearchSpActivity.class);
        starter.putExtra("keyWord",keyWord);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede every use of the bound fields below, which are null until bind runs.
        ButterKnife.bind(this);
        hideActionBar();
        initEditListner();

        final String keyWord = getIntent().getStringExtra("keyWord");


        // Results stay hidden until onDone receives a valid response.
        result_layout.setVisibility(View.GONE);
        serch_cont_ed.setHint("搜索你感兴趣的圈层");

        setmFlowLayout();
        spheresAdapter = new CommonAdapter<SpheresKindBean.JsonBean.DatasBean>(this, new ArrayList<SpheresKindBean.JsonBean.DatasBean>(0), R.layout.adapter_spheres_list) {
            @Override
            public void convert(ViewHolder helper, SpheresKindBean.JsonBean.DatasBean item) {
                helper.setImageByUrl(R.id.image_header, "http://media.example/images/"+item.getAvatar());
                helper.setText(R.id.text_name, item.getName());
                helper.setText(R.id.text_max_count, item.getCount() + "人");
                helper.setText(R.id.text_desc, item.getResCount() + " 资源");
                helper.setText(R.id.text_activity, item.getActCount() + " 活动");
                helper.setText(R.id.text_res, item.getResCount() + " 话题");
                helper.setText(R.id.text_more, item.getDescription());

            }
        };
        list_public.setAdapter(spheresAdapter);
        list_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The numeric id is turned into a String by concatenating it with "".
                GroupInfoActivity.start(SearchSpActivity.this, spheresAdapter.getItem(position).getId()+"");
            }
        });
        // The pull handler must be installed before autoRefresh below, because autoRefresh is what
        // fires onRefreshBegin and so the first request.
        initPtr();

        // A passed keyword fills the box and starts the search as if the user had triggered it;
        // the cursor is placed at the end of the text.
        if (!DvStrUtil.isEmpty(keyWord)) {
            serch_cont_ed.setText(keyWord);
            serch_cont_ed.setSelection(keyWord.length());
            list_public.smoothScrollToPosition(0);
            mRefresh.autoRefresh(100);
        }
    }

    private void setmFlowLayout() {
        // Clears earlier tags so that repeated calls do not add duplicates.
        id_flowlayout.removeAllViews();
        // 装填数据
        for (final String value : mVals) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(
                    R.layout.tv, id_flowlayout, false);
            tv.setText(value);
            // 设置点击事件
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing a tag replaces the typed text, which in turn updates the button
                    // label through afterTextChanged, and then runs a fresh search on that label.
                    serch_cont_ed.setText(value);
                    serch_cont_ed.setSelection(value.length());
                    list_public.smoothScrollToPosition(0);
                    mRefresh.autoRefresh(100);
                }
            });

            id_flowlayout.addView(tv);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_dynamic;
    }

    @OnClick({R.id.image_toolsbar_scon,R.id.text_serach})
    public void viewOnClick(View v){
        switch (v.getId()){
            case R.id.image_toolsbar_scon:
                finish();
                break;
            case R.id.text_serach:
                // When the box is empty the button reads as cancel, and the triggered refresh
                // reaches startSerach, which finishes the activity; with text present it runs a
                // fresh search.
                list_public.smoothScrollToPosition(0);
                mRefresh.autoRefresh(10);
                break;
        }
    }

    private void initEditListner() {
        serch_cont_ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the IME search action. Unlike the button, an empty box
                // here only shows a toast instead of closing the screen.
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
                // Clearing the text hides old results and relabels the button, so the next press
                // of it closes the screen through startSerach.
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

    /**
     * Empty text finishes the activity rather than sending a request. Each request asks for 10
     * rows of page_no, and its tag tells onDone whether to replace or append the rows. A load-more
     * request reuses the keyword of the last fresh request.
     */
    private void startSerach(int page_no, boolean is_loadmore) {
        HideSoftKeyboard();
        String key_word = (is_loadmore && lastKeyWord != null) ? lastKeyWord : serch_cont_ed.getText().toString();
        if (TextUtils.isEmpty(key_word)) {
            finish();
        } else {
            if (!is_loadmore) {
                lastKeyWord = key_word;
            }
            RequestParams params = new RequestParams();
            params.put("keyWords", key_word);
            params.put("pageNo", page_no);
            params.put("pageSize", 10);
            if (is_loadmore) {
                HttpProcess.doPost(params, "loadmore", Constants.getUrl("group/search"), this);
            } else {
                HttpProcess.doPost(params, "fresh", Constants.getUrl("group/search"), this);
            }
        }

    }

    @Override
    public void onRequestFailed(String tag, HttpException e) {
        // Stops the refresh or load-more indicator whatever the outcome.
        mRefresh.refreshComplete();
        if ("loadmore".equals(tag)) {
            pageNo--;
        }
    }

    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject cacheData) {

    }

    @Override
    public void onDone(String tag, JSONObject rootdata, DataType dataType) {
        // Called first, so the indicator stops even when the data check or parsing below fails.
        mRefresh.refreshComplete();
        if (HttpUtil.httpDataVerify(rootdata)) {

            try {
                result_layout.setVisibility(View.VISIBLE);
                // Rows are read from the "datas" array inside the "json" object; if either is
                // missing, a JSONException is thrown and handled in the catch below.
                String ss = rootdata.getJSONObject("json").getJSONArray("datas").toString();
                List<SpheresKindBean.JsonBean.DatasBean> datasBeen = Json.StringToList(ss, SpheresKindBean.JsonBean.DatasBean.class);


                if ("fresh".equals(tag)) {
                    spheresAdapter.getmDatas().clear();
                    spheresAdapter.getmDatas().addAll(datasBeen);
                    spheresAdapter.notifyDataSetChanged();
                    if (spheresAdapter.getmDatas().isEmpty()) {
                        Utils.showToast("没有搜索到结果");
                    }
                } else {
                    spheresAdapter.getmDatas().addAll(datasBeen);
                    spheresAdapter.notifyDataSetChanged();
                }
                // An empty list after either branch hides the result area again, for example after
                // a fresh search with no matches.
                if (spheresAdapter.getmDatas().isEmpty()) {
                    result_layout.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                // Rolls back the page counter, the same way as onRequestFailed, so the failed page
                // is requested again next time.
                if ("loadmore".equals(tag)) {
                    pageNo--;
                }
                Utils.showToast("数据格式错误");
            }

        } else {
            // A response that fails HttpUtil.httpDataVerify is handled like a failed request: the
            // page number is rolled back and the server message is shown.
            if ("loadmore".equals(tag)) {
                pageNo--;
            }
            HttpUtil.httpShowMsg(rootdata);

        }

    }
    private void initPtr() {

        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Raised before the request; onRequestFailed or onDone lowers it again if this
                // page does not arrive.
                pageNo++;
                startSerach(pageNo, true);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts from page 1, whatever the list held before.
                pageNo = 1;
                startSerach(pageNo, false);
            }
        });
        //confg
        mRefresh.setResistance(1.7f);
        // The pull distance must exceed 1.2 times the header height before a refresh fires.
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        mRefresh.setPullToRefresh(false);
        // Keeps the header visible while the request is in flight, until refreshComplete() is
        // called.
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);

    }

}
