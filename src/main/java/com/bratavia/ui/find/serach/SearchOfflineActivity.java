/*
 * Searches offline activities by keyword and shows the matches in a paged, pull-to-refresh list.
 * Every search goes through the refresh layout. The search label, the keyboard search key and a
 * keyword passed to start all call autoRefresh, and its handler sets pageNo and calls startSerach.
 * startSerach posts the request tagged "fresh" or "loadmore". onDone and onRequestFailed read that
 * tag to decide whether to replace or append rows and whether to roll pageNo back, so pageNo is
 * state shared by the handler and the callbacks.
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

import com.alibaba.fastjson.JSON;
import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.ActivityBean;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.find.activity.FeaturedOrSpheresActivityDetailActivity;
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
 * 搜索-线下活动
 */
public class SearchOfflineActivity extends BaseActivity implements SimpHttpListener<JSONObject> {
    @Bind(R.id.text_serach)
    TextView text_serach;
    @Bind(R.id.serch_cont_ed)
    DvClearEditText serch_cont_ed;
    @Bind(R.id.list_public)
    ListView list_public;
    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;
    @Bind(R.id.result_layout)
    View result_layout;

    private CommonAdapter<ActivityBean> adapter = null;

    /**
     * Opens the search screen. A non-empty keyWord extra makes onCreate fill the box and start a
     * search at once.
     */
    public static void start(Context context, String keyWord) {
        Intent starter = new Intent(context, SearchOfflineActivity.class);
        starter.putExtra("keyWord", keyWord);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the listener setup below, since every listener uses the bound
        // views.
        ButterKnife.bind(this);
        hideActionBar();
        initEditListner();

        // The keyword is read here but used only at the end, after the adapter and refresh handler
        // exist, so autoRefresh has a handler to call.
        String keyWord = getIntent().getStringExtra("keyWord");
        result_layout.setVisibility(View.GONE);
        serch_cont_ed.setHint("搜索你感兴趣的线下活动");

        // The list starts empty and is filled only by onDone. The tag image is shown only for
        // items whose phase is 1.
        adapter = new CommonAdapter<ActivityBean>(this, new ArrayList<ActivityBean>(0), R.layout.adapter_activity_item) {
            @Override
            public void convert(ViewHolder helper, ActivityBean item) {
                helper.setImageByUrl(R.id.image_cover, "http://api.example/images/" + item.getCoverImage());
                helper.setText(R.id.text_enlist_user_count, item.getEnlistedUserCount() + "人已报名");
                helper.setText(R.id.text_featured_title, item.getTitle());
                try {
                    // cityList holds a JSON array, and only its first entry is shown, as province,
                    // a dot, then city. A parse error is swallowed so the rest of the row still
                    // binds.
                    List<com.alibaba.fastjson.JSONObject> jsonObjects = JSON.parseArray(item.getCityList(), com.alibaba.fastjson.JSONObject.class);
                    if (jsonObjects != null && jsonObjects.size() > 0)
                        helper.setText(R.id.text_city, jsonObjects.get(0).getString("province") + "·" + jsonObjects.get(0).getString("city"));
                } catch (Exception e) {
                }
                helper.setText(R.id.text_course_begindate, item.getStartTimeStr());

                if (item.getPhase() == 1)
                    helper.setVivisble(R.id.image_select_tag);
                else
                    helper.setInVivisble(R.id.image_select_tag);
            }
        };
        list_public.setAdapter(adapter);
        list_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes the adapter's data list directly.
                ActivityBean datasBean = adapter.getmDatas().get(i);
                // Type 3 opens details by the item's own id with mode 2. Other types pass typeId,
                // with mode 1 for type 1 and mode 3 for the rest.
                if (datasBean.getType() == 3) {
                    FeaturedOrSpheresActivityDetailActivity.start(SearchOfflineActivity.this, datasBean.getId(), 2);
                } else {
                    FeaturedOrSpheresActivityDetailActivity.start(SearchOfflineActivity.this, datasBean.getTypeId(), datasBean.getType() == 1 ? 1 : 3);
                }
            }
        });
        initPtr();
        // After 100 ms autoRefresh runs onRefreshBegin, which resets pageNo to 1 and searches the
        // keyword just placed in the box.
        if (!DvStrUtil.isEmpty(keyWord)) {
            serch_cont_ed.setText(keyWord);
            serch_cont_ed.setSelection(keyWord.length());
            list_public.smoothScrollToPosition(0);
            mRefresh.autoRefresh(100);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_dynamic;
    }

    /**
     * Page last requested. It is 0 until the first refresh sets it to 1.
     */
    private int pageNo;

    /**
     * The search text comes from the box at request time, not from a parameter. An empty box
     * closes the screen instead of searching. The type and page size of 10 are fixed.
     */
    private void startSerach(int pageNo, boolean loadMore) {
        HideSoftKeyboard();
        String key_word = serch_cont_ed.getText().toString();
        if (TextUtils.isEmpty(key_word)) {
            finish();
        } else {
            RequestParams params = new RequestParams();
            params.put("word", key_word);
            params.put("type", 0);
            params.put("pageNo", pageNo);
            params.put("pageSize", 10);

            // The tag is the only thing the response callbacks use to tell a first page from a
            // further one.
            if (loadMore) {
                HttpProcess.doPost(params, "loadmore", Constants.getUrl("mainActivity/search"), this);
            } else {
                HttpProcess.doPost(params, "fresh", Constants.getUrl("mainActivity/search"), this);
            }
        }
    }

    @Override
    public void onRequestFailed(String tag, HttpException e) {
        mRefresh.refreshComplete();
        // Undoes the increment made in onLoadMoreBegin, so the next pull asks for the same page
        // again. For example, a failed page 3 sets pageNo back to 2, and the next pull requests 3
        // again.
        if ("loadmore".equals(tag)) pageNo--;
    }

    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject result) {

    }

    @Override
    public void onDone(String tag, JSONObject result, DataType dataType) {
        // The spinner stops first, whatever the outcome.
        mRefresh.refreshComplete();
        if (HttpUtil.httpDataVerify(result)) {
            result_layout.setVisibility(View.VISIBLE);
            try {
                // Rows come from json.datas. A missing key throws here and is handled by the catch
                // below.
                String json = result.getJSONObject("json").getJSONArray("datas").toString();
                List<ActivityBean> datas = Json.StringToList(json, ActivityBean.class);
                // A fresh result replaces all rows. A loadmore result appends to them.
                if ("fresh".equals(tag)) {
                    adapter.getmDatas().clear();
                    adapter.getmDatas().addAll(datas);
                    adapter.notifyDataSetChanged();

                    //没有数据
                    if (adapter.getmDatas().isEmpty()) {
                        Utils.showToast("没有搜索到结果");
                    }
                } else {
                    adapter.getmDatas().addAll(datas);
                    adapter.notifyDataSetChanged();
                }

                // The result area is hidden whenever the combined list is empty, for example after
                // a fresh search with no rows.
                if (adapter.getmDatas().isEmpty()) {
                    result_layout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Same rollback as in onRequestFailed, because this page was not added.
                if ("loadmore".equals(tag)) pageNo--;
                HttpUtil.httpShowMsg(result);
            }
        } else {
            if ("loadmore".equals(tag)) pageNo--;
            HttpUtil.httpShowMsg(result);
        }
    }


    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Increments before requesting. The failure paths decrement it back.
                pageNo++;
                startSerach(pageNo, true);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts from page 1.
                pageNo = 1;
                startSerach(pageNo, false);
            }
        });

        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        // Passing false means a refresh starts when the pull is released, not while it is still
        // being pulled. The ratio of 1.2 sets how far past the header height that pull must reach.
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);
    }


    @OnClick({R.id.image_toolsbar_scon, R.id.text_serach})
    public void viewOnClick(View v) {
        switch (v.getId()) {
            case R.id.image_toolsbar_scon:
                finish();
                break;
            // While the box is empty this label reads "取消". The refresh it starts reaches
            // startSerach with empty text, which closes the screen, so the same path serves as
            // both search and cancel.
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
                // Only the search action is consumed. Other editor actions return false and keep
                // their default handling.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key_word = serch_cont_ed.getText().toString();
                    // An empty box shows a toast here rather than reaching startSerach, so the
                    // keyboard key never closes the screen.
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = serch_cont_ed.getText().toString();
                if (DvStrUtil.isEmpty(s)) {
                    result_layout.setVisibility(View.GONE);
                    text_serach.setText("取消");
                } else {
                    text_serach.setText("搜索");
                }
            }
        });
    }
}
