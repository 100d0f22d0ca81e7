/*
 * Shows a paged list from the thought/list endpoint under a header that holds a
 * BarHorizontalScrollView filled with seven sample bars. init builds the header, then the list,
 * then the pull-to-refresh handler, and then requests page 1; a refresh resets pageNo to 1 and a
 * load-more increments it. Both paths post through requestData with a tag, fresh or loadmore, and
 * onDone uses that tag to replace or append the list. A failed loadmore rolls pageNo back.
 */
package com.bratavia.ui.learn.overviewcourse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.ThinkListBean;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.SpBaseAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseFragment;
import com.dv.Utils.DvGsonUtil;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import org.json.JSONObject;

public class CourseOverviewFragment extends BaseFragment implements SimpHttpListener<JSONObject> {

    @Bind(R.id.list_public)
    ListView list_public;
    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;
    private View headerView;
    private BarHorizontalScrollView bar;

    private SpBaseAdapter<String> adpater = null;
    /**
     * Backing list of the adapter; onDone changes it in place and then calls notifyDataSetChanged.
     */
    ArrayList<ThinkListBean.JsonBean.DatasBean> thinkDatas = new ArrayList<>();
    CommonAdapter<ThinkListBean.JsonBean.DatasBean> thinkAdapter = null;
    /**
     * The page last requested, counted from 1.
     */
    private int pageNo;
    private ThinkListBean listBean;

    public static CourseOverviewFragment newInstance(Bundle args) {
        CourseOverviewFragment fragment = new CourseOverviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        // initHeader must run before initList, which adds headerView to the list.
        initHeader();
        initList();
        initPtr();
        pageNo = 1;
        requestData(pageNo, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_refresh_list_ptrl;
    }


    private void initHeader() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_overview_header, list_public, false);
        bar = ((BarHorizontalScrollView) headerView.findViewById(R.id.bar));
        BarHorizontalScrollView.BarBean bean1 = new BarHorizontalScrollView.BarBean();
        bean1.setId(1);
        bean1.setSelected(true);
        bean1.setText("测试");
        bean1.setValue(3);
        bar.addBarValue(bean1);

        BarHorizontalScrollView.BarBean bean2 = new BarHorizontalScrollView.BarBean();
        bean2.setId(2);
        bean1.setSelected(false);
        bean2.setText("测试");
        bean2.setValue(5);
        bar.addBarValue(bean2);

        BarHorizontalScrollView.BarBean bean3 = new BarHorizontalScrollView.BarBean();
        bean3.setId(3);
        bean3.setSelected(false);
        bean3.setText("测试");
        bean3.setValue(5);
        bar.addBarValue(bean3);

        BarHorizontalScrollView.BarBean bean4 = new BarHorizontalScrollView.BarBean();
        bean4.setId(4);
        bean4.setSelected(false);
        bean4.setText("测试");
        bean4.setValue(5);
        bar.addBarValue(bean4);

        BarHorizontalScrollView.BarBean bean5 = new BarHorizontalScrollView.BarBean();
        bean5.setId(5);
        bean5.setSelected(false);
        bean5.setText("测试");
        bean5.setValue(5);
        bar.addBarValue(bean5);

        BarHorizontalScrollView.BarBean bean6 = new BarHorizontalScrollView.BarBean();
        bean6.setId(6);
        bean6.setSelected(false);
        bean6.setText("测试");
        bean6.setValue(5);
        bar.addBarValue(bean6);

        BarHorizontalScrollView.BarBean bean7 = new BarHorizontalScrollView.BarBean();
        bean7.setId(7);
        bean7.setSelected(false);
        bean7.setText("测试");
        bean7.setValue(10);
        bar.addBarValue(bean7);

        // Delayed so the header has been laid out before scrolling, since smoothScrollTo can only
        // move within the measured content width.
        headerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 默认居中显示第五项
                bar.makeViewCenter(5);
            }
        }, 100);

    }

    private void initList() {
        // The header is added before setAdapter, which older ListView versions require.
        list_public.addHeaderView(headerView);
        thinkAdapter = new CommonAdapter<ThinkListBean.JsonBean.DatasBean>(getActivity(), thinkDatas, R.layout.adatper_think_item) {

            @Override
            public void convert(ViewHolder helper, ThinkListBean.JsonBean.DatasBean item) {

                helper.setImageByUrl(R.id.image_cover, "http://img.host.example/images/" + item.getImageList());

                // The featured mark follows each item's selected flag; the participant count is
                // shown with the 人参与 suffix.
                if (item.isSelected()) {
                    helper.setVivisble(R.id.image_featured);
                } else {
                    helper.setInVivisble(R.id.image_featured);
                }
                helper.setText(R.id.text_featured_title, item.getTitle());
                helper.setText(R.id.text_featured_content, item.getDescription());
                helper.setText(R.id.text_featured_time, item.getCount() + "人参与");

            }
        };

        list_public.setAdapter(thinkAdapter);
    }

    private void initPtr() {
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // pageNo is incremented before the request; onDone and onRequestFailed decrement
                // it again if this loadmore request fails.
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

        // With this set to false, the refresh starts when the user releases the pull rather than
        // while pulling.
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        // Horizontal moves disable the pull, so swiping the bar chart in the header does not start
        // a refresh.
        mRefresh.disableWhenHorizontalMove(true);
    }

    /**
     * Always asks for 10 items per page; the tag passed to doPost comes back in the callbacks and
     * decides whether the list is replaced or appended.
     */
    protected void requestData(int pageNo, boolean loadMore) {
        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", 10);

        if (loadMore) {
            HttpProcess.doPost(params, "loadmore", Constants.getUrl("thought/list"), this);
        } else {
            HttpProcess.doPost(params, "fresh", Constants.getUrl("thought/list"), this);
        }
    }


    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject result) {

    }

    @Override
    public void onDone(String tag, JSONObject result, DataType dataType) {
        // The refresh indicator is closed first, whatever the result.
        mRefresh.refreshComplete();

        if (HttpUtil.httpDataVerify(result)) {
            listBean = DvGsonUtil.getInstance().getEntity(ThinkListBean.class, result.toString());
            // A fresh tag replaces the whole list; any other tag appends the page.
            if ("fresh".equals(tag)) {
                thinkDatas.clear();
                for (int i = 0; i < listBean.getJson().getDatas().size(); i++) {
                    thinkDatas.add(listBean.getJson().getDatas().get(i));
                }

            } else {
                thinkDatas.addAll(listBean.getJson().getDatas());
            }
            thinkAdapter.notifyDataSetChanged();

        } else {
            if ("loadmore".equals(tag)) {
                // Rolling back makes the next load-more ask for the same page again: from pageNo
                // 2, load-more asks for 3, a failure returns it to 2, and the next attempt asks
                // for 3 again.
                pageNo--;
            }
            HttpUtil.httpShowMsg(result);
        }

    }

    @Override
    public void onRequestFailed(String tag, HttpException httpException) {
        // A failed refresh leaves pageNo at 1; only a load-more is rolled back.
        mRefresh.refreshComplete();

        if ("loadmore".equals(tag)) {
            pageNo--;
        }

    }

}
