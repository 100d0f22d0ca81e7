/*
 * Shows a paged list of thoughts inside a pull-to-refresh layout. The first item of each fresh
 * load appears as a header image and the remaining items appear as list rows. Refresh and
 * load-more both call requestData, tagging the request "fresh" or "loadmore". onDone and
 * onRequestFailed read that tag to replace the rows, append to them, or roll pageNo back.
 * thinkDatas is shared by the adapter and the row click handler, and row positions are offset by
 * one because of the header.
 */
package com.bratavia.ui.find.think;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.ThinkListBean;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseFragment;
import com.bratavia.utils.Image;
import com.dv.Utils.DvGsonUtil;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import org.json.JSONObject;

public class ThinkFragment extends BaseFragment implements SimpHttpListener<JSONObject> {
    @Bind(R.id.list_public)
    ListView list_public;//列表

    public ListView getList_public() {
        return list_public;
    }

    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;

    /**
     * Renders whatever thinkDatas holds when notifyDataSetChanged runs, so the list is changed in
     * place and never replaced.
     */
    CommonAdapter<ThinkListBean.JsonBean.DatasBean> thinkAdapter = null;

    ArrayList<ThinkListBean.JsonBean.DatasBean> thinkDatas = new ArrayList<>();

    /**
     * Holds the last non-empty fresh response. It is null before the first load and after a fresh
     * load with no items, which the header click checks.
     */
    private ThinkListBean listBean;
    /**
     * The page last requested. It is set to 1 on refresh and raised before load-more. If that
     * request fails it is lowered again, so the next attempt asks for the same page.
     */
    private int pageNo;
    private View headerView;
    private ImageView hotImage;

    public static ThinkFragment newInstance(Bundle bundle) {
        ThinkFragment fragment = new ThinkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getChildScorllY() {
        // Returns the index of the first visible row, not a pixel offset, so it is 0 while the
        // header is at the top.
        return list_public.getFirstVisiblePosition();
    }


    @Override
    protected void init() {
        // The order matters. initList adds headerView, which initHeader creates. initPtr's
        // autoRefresh starts a load whose result needs the adapter to exist already.
        initHeader();
        initList();
        initPtr();
    }

    /**
     * 初始化下拉刷新组件
     */

    private void initPtr() {
        //网络刷新和加载更多
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNo = 1;
                requestData(pageNo, false);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                pageNo++;
                requestData(pageNo, true);
            }
        });

        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, a refresh starts when the finger is released past 1.2 times
        // the header height, not while still pulling.
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        mRefresh.disableWhenHorizontalMove(true);
        // Starts a refresh after 100 ms. That calls onRefreshBegin and loads page 1 without any
        // user pull.
        mRefresh.autoRefresh(100);
    }

    private void initList() {
        thinkAdapter = new CommonAdapter<ThinkListBean.JsonBean.DatasBean>(getActivity(), thinkDatas, R.layout.adatper_think_item) {
            @Override
            public void convert(ViewHolder helper, ThinkListBean.JsonBean.DatasBean item) {
                helper.setImageByUrl(R.id.image_cover, "http://api.example/images/" + item.getImageList());
                if (item.isSelected()) {
                    helper.setVivisble(R.id.image_featured);
                } else
                    helper.setInVivisble(R.id.image_featured);
                helper.setText(R.id.text_featured_title, item.getTitle());
                helper.setText(R.id.text_featured_content, item.getDescription());
                helper.setText(R.id.text_featured_time, item.getCount() + "人参与");
            }
        };
        // The header takes position 0, so adapter rows start at position 1.
        list_public.addHeaderView(headerView);
        list_public.setAdapter(thinkAdapter);
        list_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the header, which has its own listener. For example, a tap on
                // position 3 opens thinkDatas.get(2).
                if (i >= 1)
                    ThinkDetailActivity.start(getContext(), thinkDatas.get(i - 1).getId());
            }
        });
    }

    private void initHeader() {

        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.think_header_image, null);
        hotImage = (ImageView) headerView.findViewById(R.id.image_dynamic_photo_one);
        hotImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's item is kept only in listBean, not in thinkDatas.
                if (listBean != null)
                    ThinkDetailActivity.start(getContext(), listBean.getJson().getDatas().get(0).getId());
            }
        });
    }


    protected void requestData(int pageNo, boolean loadMore) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageNo", pageNo);
        // With a fixed page size of 10, a full fresh page gives the header plus 9 rows.
        requestParams.put("pageSize", 10);
        if (loadMore) {
            HttpProcess.doPost(requestParams, "loadmore", Constants.getUrl("thought/list"), this);
        } else {
            HttpProcess.doPost(requestParams, "fresh", Constants.getUrl("thought/list"), this);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_refresh_list_ptrl;
    }

    @Override
    public void onDone(String tag, JSONObject result, DataType dataType) {
        // The indicator is ended before the result is checked, so it stops even when the response
        // is rejected.
        mRefresh.refreshComplete();
        if (HttpUtil.httpDataVerify(result)) {
            ThinkListBean bean = DvGsonUtil.getInstance().getEntity(ThinkListBean.class, result.toString());
            if ("fresh".equals(tag)) {
                thinkDatas.clear();
                // An empty first page sets listBean to null. The header click then does nothing,
                // and the old header image stays.
                listBean = bean.getJson().getDatas().isEmpty() ? null : bean;
                // the first item is shown in the header image, the rest in the list
                if (listBean != null)
                    Image.show("http://api.example/images/" + bean.getJson().getDatas().get(0).getImageCover(), hotImage);
                // Copies items from index 1 onward. With 10 items, index 0 goes to the header and
                // 9 go to the list.
                for (int i = 0; i < bean.getJson().getDatas().size(); i++) {
                    if (i > 0)
                        thinkDatas.add(bean.getJson().getDatas().get(i));
                }
            } else {
                // Appends the whole page. After a 10-item fresh load and a 10-item page 2, the
                // list holds 19 rows.
                thinkDatas.addAll(bean.getJson().getDatas());
            }
            thinkAdapter.notifyDataSetChanged();
        } else {
            if ("loadmore".equals(tag)) {
                // Undoes the increment from onLoadMoreBegin, so the next load-more requests the
                // same page again.
                pageNo--;
            }
            HttpUtil.httpShowMsg(result);
        }
    }

    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject result) {

    }

    @Override
    public void onRequestFailed(String tag, HttpException e) {
        // A failed request must also end the indicator, or the layout stays in its refreshing
        // state.
        mRefresh.refreshComplete();
        if ("loadmore".equals(tag)) {
            pageNo--;
        }
    }
}
