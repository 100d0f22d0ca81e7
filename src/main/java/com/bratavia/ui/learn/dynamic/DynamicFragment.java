/*
 * Shows a paged list of dynamics fetched over HTTP, with pull-to-refresh and load-more. The
 * arguments bundle supplies the type, id and hot flag, which pick the request parameters and the
 * endpoint. Refresh resets the page to 1 and replaces the items. Load-more increments the page
 * first and steps it back when the request fails, the response fails verification, or the JSON is
 * malformed. Responses are told apart by the tag "fresh" or "loadmore". A bus event under
 * FRESH_FRAGMENT_DATA triggers a new refresh.
 */
package com.bratavia.ui.learn.dynamic;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.DynamicBundlebean;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.ForwardContent;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.AllDymicAdapter;
import com.bratavia.ui.DymicBean;
import com.bratavia.ui.base.BaseFragment;
import com.bratavia.utils.Json;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvViewUtil;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DynamicFragment extends BaseFragment implements SimpHttpListener<JSONObject> {

    @Bind(R.id.list_public)
    ListView listPublic;

    /**
     * Bus key that other screens post to when this list should reload.
     */
    public static final String FRESH_FRAGMENT_DATA = "DynamicFragment_FRESH_FRAGMENT_DATA";

    private AllDymicAdapter adapter;

    /**
     * One-based page counter. It is shared by both refresh directions and adjusted before each
     * request is sent.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * Zero means no id parameter is sent with the request.
     */
    private int id = 0;


    public ListView getList_public() {
        return listPublic;
    }


    private boolean hotDymic = false;
    DynamicBundlebean bundlebean;
    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;

    public static DynamicFragment newInstance(Bundle args) {

        DynamicFragment fragment = new DynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Reports the index of the first visible row, not a pixel offset.
     */
    @Override
    public int getChildScorllY() {

        return listPublic.getFirstVisiblePosition();
    }


    @Bind(R.id.emp_view)
    ImageView empView;
    @Bind(R.id.tv_tips_content)
    TextView tvTipsContent;
    @Bind(R.id.ly_empty)
    LinearLayout lyEmpty;


    @Override
    protected int getLayoutId() {
        return R.layout.view_refresh_list_with_empty_new;
    }


    @Override
    protected void init() {
        // The arguments must contain a DynamicBundlebean under "DYNAMIC_BUNDLE", as
        // DynamicListActivity provides. Without it, the next line fails with a null pointer.
        bundlebean = getArguments().getParcelable("DYNAMIC_BUNDLE");
        type = bundlebean.getType();
        id = bundlebean.getTypeid();
        hotDymic = bundlebean.isHotDymic();
        initList();
    }

    private void initList() {

        adapter = new AllDymicAdapter(getBaseActivity(), listPublic);
        listPublic.setAdapter(adapter);


        listPublic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                DymicBean dymicBean = adapter.getItem(position);

                // A forwarded item opens the details of the forwarded dynamic with its forward
                // content attached. Any other item opens by its own id with no forward content.
                if (dymicBean.getForwardId() > 0) { //转发内容

                    DynamicDetailsNewActivity.start(getActivity(), dymicBean.getDynamicId(), false,
                            ForwardContent.getForwardContentFromDymicBean(dymicBean));

                } else {
                    DynamicDetailsNewActivity.start(getActivity(), dymicBean.getId(), false,
                            null);
                }

            }
        });

        // A 10dp light-gray divider separates the rows visually.
        ColorDrawable colorDrawable = new ColorDrawable(0xfff1f1f1);
        listPublic.setDivider(colorDrawable);
        listPublic.setDividerHeight((int) DvViewUtil.dp2px(10));
        initPtr();


    }

    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(this);
        // Both directions share requestData, and the tag chosen from loadMore decides in onDone
        // whether items are replaced or appended.
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The counter advances before the request, so a failed request has to undo it. For
                // example, page 3 becomes 4, and on failure it goes back to 3.
                pageNo++;
                requestData(pageNo, true);

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNo = 1;
                requestData(pageNo, false);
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
        // Starts the first load shortly after setup by triggering onRefreshBegin, which requests
        // page 1.
        mRefresh.autoRefresh(100);

    }

    private int type;

    /**
     * Always sends pageNo and pageSize (15). A type of -11 leaves out both type and id. Otherwise
     * type is sent, and id is also sent when it is nonzero. hotDymic picks the endpoint and
     * loadMore picks the tag.
     */
    protected void requestData(int pageNo, boolean loadMore) {

        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        if (type != -11) {
            params.put("type", type);
            if (id != 0) {
                params.put("id", id);

            }

        }
        if (loadMore) {
            if (hotDymic) {
                HttpProcess.doPost(params, "loadmore", Constants.getUrl("dynamic/top/comment"), this);
            } else {
                HttpProcess.doPost(params, "loadmore", Constants.getUrl("dynamic/list/type"), this);

            }
        } else {
            if (hotDymic) {
                HttpProcess.doPost(params, "fresh", Constants.getUrl("dynamic/top/comment"), this);
            } else {
                HttpProcess.doPost(params, "fresh", Constants.getUrl("dynamic/list/type"), this);
            }

        }
    }


    /**
     * Stops the refresh indicator, and for load-more restores the page counter so the next attempt
     * requests the same page.
     */
    @Override
    public void onRequestFailed(String tag, HttpException httpException) {

        mRefresh.refreshComplete();


        if ("loadmore".equals(tag)) {
            this.pageNo--;
        }

    }

    /**
     * Cached data is ignored, so the list fills only from network responses.
     */
    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject result) {

    }

    @Override
    public void onDone(String tag, JSONObject result, DataType dataType) {
        // Completing the refresh first means the indicator stops on every response path, including
        // the early return below.
        mRefresh.refreshComplete();

        if (HttpUtil.httpDataVerify(result)) {

            String json;
            try {
                // Items are expected under json.datas. Any missing key or wrong type is shown to
                // the user as a data format error.
                JSONArray jsonArray = result.getJSONObject("json").getJSONArray("datas");
                json = jsonArray.toString();
            } catch (Exception e) {
                Utils.showToast("数据格式错误");
                if ("loadmore".equals(tag)) {
                    this.pageNo--;
                }
                return;
            }

            List<DymicBean> dymicBeens = Json.StringToList(json, DymicBean.class);

            // Only a refresh clears the list, so load-more pages accumulate after the existing
            // items.
            if ("fresh".equals(tag)) {
                adapter.getItems().clear();
            }
            adapter.getItems().addAll(dymicBeens);
            adapter.notifyDataSetChanged();


        } else if ("loadmore".equals(tag)) {
            // A response that fails verification counts as failed, so the load-more page is rolled
            // back just as in onRequestFailed.
            this.pageNo--;
        }

    }

    /**
     * The bus stream kept so the same registration can be unregistered in onDestroy.
     */
    private Observable<String> register;


    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get()
                .unregister(FRESH_FRAGMENT_DATA,
                        register);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Registered in onCreate and unregistered in onDestroy, so events are received for the
        // whole life of the fragment, even while its views are not bound.
        register = RxBus.get()
                .register(FRESH_FRAGMENT_DATA);
        register.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {

                // mRefresh is null before views are bound and after unbind, so events arriving
                // then are dropped.
                if (mRefresh != null) {
                    mRefresh.autoRefresh(100);
                }
            }
        });


    }
}
