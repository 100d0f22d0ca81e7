/*
 * Runs a keyword search over group activities and shows the paged results in a pull-to-refresh
 * list. The keyword can come from the start intent, from a preset chip in the flow layout, or from
 * typing in the edit field. Every trigger scrolls to the top and calls autoRefresh. The installed
 * handler then sets pageNo to 1 and posts a "fresh" request, while pulling up increments pageNo
 * and posts a "loadmore" request. onDone and onRequestFailed branch on that tag: fresh replaces
 * the list, loadmore appends, and a failed loadmore undoes its page increment.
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
import com.bratavia.entity.SpheresListBean;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.find.activity.FeaturedOrSpheresActivityDetailActivity;
import com.bratavia.utils.DateUtils;
import com.bratavia.utils.Utils;
import com.bratavia.widgets.FlowLayout;
import com.dv.Utils.DvDateUtil;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvStrUtil;
import com.dv.Widgets.DvClearEditText;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class SearchSpAcActivity extends BaseActivity implements SimpHttpListener<JSONObject> {
    /**
     * Preset keywords that setmFlowLayout turns into tappable chips; tapping one writes it into
     * the field and starts a fresh search.
     */
    private static String[] mVals = new String[]{"游学", "聚餐", "分享", "读书", "参访"};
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
     * Number of the last requested page. onRefreshBegin sets it to 1, onLoadMoreBegin increments
     * it before requesting, and a failed or unverified loadmore decrements it so the next pull
     * asks for the same page again.
     */
    private int pageNo;
    /**
     * Keyword sent with the last fresh request; pull-up pages are requested for this keyword.
     */
    private String lastKeyWord;
    /**
     * Built in onCreate over an empty list; onDone mutates its backing list in place and the item
     * click listener reads from it by position.
     */
    private CommonAdapter<SpheresListBean.JsonBean.DatasBean> spheresActivityAdapter = null;

    /**
     * A non-empty keyWord makes onCreate prefill the field and search at once; an empty or null
     * one just opens the screen.
     */
    public static void start(Context context, String keyWord) {
        Intent starter = new Intent(context, SearchSpAcActivity.class);
        starter.putExtra("keyWord", keyWord);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        hideActionBar();
        initEditListner();
        String keyWord = getIntent().getStringExtra("keyWord");
        // Stays hidden until onDone receives a verified response that leaves the list non-empty.
        result_layout.setVisibility(View.GONE);
        serch_cont_ed.setHint("搜索你感兴趣的圈层活动");
        setmFlowLayout();
        spheresActivityAdapter = new CommonAdapter<SpheresListBean.JsonBean.DatasBean>(this, new ArrayList<SpheresListBean.JsonBean.DatasBean>(0), R.layout.adapter_activity_item) {
            @Override
            public void convert(ViewHolder helper, SpheresListBean.JsonBean.DatasBean item) {
                helper.setImageByUrl(R.id.image_cover, "http://api.example/images/" + item.getCoverImage());
                helper.setText(R.id.text_enlist_user_count, item.getEnlistCount() + "已报名");
                helper.setText(R.id.text_featured_title, item.getTitle());
                helper.setText(R.id.text_city, item.getProvince() + "·" + item.getCity());
                try {
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // The parse only serves to find the weekday; if the begin time does not parse,
                    // the catch shows the same MM/dd HH:mm text without the weekday suffix.
                    calendar.setTime(simpleDateFormat.parse(item.getBeginTime()));
                    int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                    String weekday = DateUtils.getWeekStr(dayOfWeek);
                    helper.setText(R.id.text_course_begindate, DvDateUtil.getTimeFromTemplate(item.getBeginTime(), "yyyy-MM-dd HH:mm:ss", "MM/dd HH:mm") + " " + weekday);
                } catch (Exception e) {
                    helper.setText(R.id.text_course_begindate, DvDateUtil.getTimeFromTemplate(item.getBeginTime(), "yyyy-MM-dd HH:mm:ss", "MM/dd HH:mm"));
                }
                // Phase 1 shows the select tag image and every other phase hides it; both branches
                // are needed because list rows are recycled.
                if (item.getPhase() == 1) {
                    helper.setVivisble(R.id.image_select_tag);
                } else {
                    helper.setInVivisble(R.id.image_select_tag);
                }
            }
        };
        list_public.setAdapter(spheresActivityAdapter);
        list_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FeaturedOrSpheresActivityDetailActivity.start(SearchSpAcActivity.this, spheresActivityAdapter.getItem(position).getId(), 2);
            }
        });
        // Must run before autoRefresh below, because autoRefresh fires the handler that initPtr
        // installs.
        initPtr();
        if (!DvStrUtil.isEmpty(keyWord)) {
            serch_cont_ed.setText(keyWord);
            // Puts the cursor at the end of the prefilled keyword.
            serch_cont_ed.setSelection(keyWord.length());
            list_public.smoothScrollToPosition(0);
            mRefresh.autoRefresh(100);
        }
    }

    private void setmFlowLayout() {
        // Cleared first so a repeated call does not add a second set of chips.
        id_flowlayout.removeAllViews();
        for (final String val : mVals) {
            // Inflated without attaching so the flow layout's own layout params apply, then added
            // explicitly at the end of the loop.
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.tv, id_flowlayout, false);
            tv.setText(val);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    serch_cont_ed.setText(val);
                    serch_cont_ed.setSelection(val.length());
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

    /**
     * A fresh request reads the keyword from the field at request time, so whatever the field
     * holds when the refresh fires is what gets searched; a loadmore request reuses the keyword of
     * the last fresh request. An empty field closes the screen instead of searching.
     * The page size is fixed at 10, so page 3 covers rows 21 to 30. The tag tells onDone whether
     * to replace or append.
     */
    private void startSerach(int pageNo, boolean loadMore) {
        HideSoftKeyboard();
        String key_word = (loadMore && lastKeyWord != null) ? lastKeyWord : serch_cont_ed.getText().toString();
        if (TextUtils.isEmpty(key_word)) {
            finish();
        } else {
            if (!loadMore) {
                lastKeyWord = key_word;
            }
            RequestParams params = new RequestParams();
            params.put("keyWords", key_word);
            params.put("pageNo", pageNo);
            params.put("pageSize", 10);
            if (loadMore) {
                HttpProcess.doPost(params, "loadmore", Constants.getUrl("group/activity/list"), this);
            } else {
                HttpProcess.doPost(params, "fresh", Constants.getUrl("group/activity/list"), this);
            }
        }
    }

    @Override
    public void onRequestFailed(String tag, HttpException httpException) {
        // Ends the indicator for both pull-down and pull-up, so a failed request does not leave it
        // spinning.
        mRefresh.refreshComplete();
        if ("loadmore".equals(tag)) {
            // Undoes the increment from onLoadMoreBegin: if page 3 fails, pageNo drops back to 2
            // and the next pull-up asks for 3 again.
            pageNo--;
        }
    }

    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject result) {

    }

    @Override
    public void onDone(String tag, JSONObject result, DataType dataType) {
        // Runs before the verify check so the indicator always closes, even when the response is
        // rejected.
        mRefresh.refreshComplete();
        if (HttpUtil.httpDataVerify(result)) {
            result_layout.setVisibility(View.VISIBLE);
            SpheresListBean spheresListBean = DvGsonUtil.getInstance().getEntity(SpheresListBean.class, result.toString());
            List<SpheresListBean.JsonBean.DatasBean> datas = spheresListBean.getJson().getDatas();
            // Clearing before adding keeps a new keyword's results from mixing with the old ones.
            if ("fresh".equals(tag)) {
                spheresActivityAdapter.getmDatas().clear();
                spheresActivityAdapter.getmDatas().addAll(datas);
                spheresActivityAdapter.notifyDataSetChanged();

                if (spheresActivityAdapter.getmDatas().isEmpty()) {
                    Utils.showToast("没有搜索到结果");
                }
            } else {
                // Appends; an empty page adds nothing and shows no toast.
                spheresActivityAdapter.getmDatas().addAll(datas);
                spheresActivityAdapter.notifyDataSetChanged();
            }
            // Re-hides the results when the list ended up empty, for example after a fresh search
            // with no hits that has just shown the toast.
            if (spheresActivityAdapter.getmDatas().isEmpty()) {
                result_layout.setVisibility(View.GONE);
            }
        } else {
            // An unverified loadmore rolls pageNo back the same way onRequestFailed does; a fresh
            // request leaves it at 1.
            if ("loadmore".equals(tag)) {
                pageNo--;
            }
            HttpUtil.httpShowMsg(result);
        }
    }

    /**
     * Both pull directions go through startSerach, with pageNo tracking which page was asked for
     * last.
     */
    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(this);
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
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f); // 触发刷新时移动的位置比例
        mRefresh.setDurationToClose(200); // 回弹延时
        mRefresh.setDurationToCloseHeader(1000);
        // With false, the refresh starts when the user releases past the threshold, not as soon as
        // the threshold is reached.
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);
    }

    @OnClick({R.id.image_toolsbar_scon, R.id.text_serach})
    public void viewOnClick(View view) {
        switch (view.getId()) {
            // ToolsBar 返回键
            case R.id.image_toolsbar_scon: {
                finish();
                break;
            }
            case R.id.text_serach: {
                list_public.smoothScrollToPosition(0);
                // Takes the same path as the keyboard's search action. With an empty field the
                // refresh reaches finish() in startSerach, which matches the cancel label that
                // afterTextChanged sets when the field is empty.
                mRefresh.autoRefresh(10);
                break;
            }
        }
    }

    private void initEditListner() {
        serch_cont_ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true for the search action even when the keyword is empty, so the
                // keyboard event counts as handled; other actions are passed on.
                boolean isSearch = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key_word = serch_cont_ed.getText().toString();
                    if (TextUtils.isEmpty(key_word)) {
                        Utils.showToast("请输入搜索关键字");
                    } else {
                        list_public.smoothScrollToPosition(0);
                        mRefresh.autoRefresh(10);
                    }
                    isSearch = true;
                }
                return isSearch;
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
                // Clearing the field hides the old results and relabels the button, because a
                // click with empty text closes the screen instead of searching.
                String str = serch_cont_ed.getText().toString();
                if (DvStrUtil.isEmpty(str)) {
                    result_layout.setVisibility(View.GONE);
                    text_serach.setText("取消");
                } else {
                    text_serach.setText("搜索");
                }
            }
        });

    }

}
