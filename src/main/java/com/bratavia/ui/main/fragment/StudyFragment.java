/*
 * Builds a study screen from a pull-to-refresh frame, a sticky header with an auto-turning banner,
 * and a two-page ViewPager holding StudyC1Fragment and StudyC2Fragment. init wires up the refresh
 * handler, the banner and the pager, then requests banner data. currIndex is kept in step by the
 * page listener and decides which child fragment a pull down or pull up asks for data. The banner
 * list is filled in place from the network response, and refreshComplete is the public hook that
 * ends the refresh animation.
 */
package com.bratavia.ui.main.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bratavia.R;
import com.bratavia.entity.CoversBean;
import com.bratavia.injector.module.UserMode;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.base.BaseFragment;
import com.bratavia.ui.classmate.LoadURLActivity;
import com.bratavia.ui.find.activity.FeaturedOrSpheresActivityDetailActivity;
import com.bratavia.ui.find.serach.SearchActivity;
import com.bratavia.utils.Json;
import com.bratavia.utils.NetworkImageHolderView;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;
import com.gxz.library.StickyNavLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyFragment extends BaseFragment {
    /**
     * Holds the two child pages in order; index 0 and 1 must match tab 1 and tab 2 and the
     * currIndex checks in the refresh handler.
     */
    private ArrayList<BaseFragment> fragmentsList = new ArrayList<>(2);
    private ViewPagerFragmentAdapter vAdapter;
    private MyOnPageChangeListener myOnPageChangeListener = new MyOnPageChangeListener();
    /**
     * Index of the selected page, 0 or 1; it is set only by MyOnPageChangeListener and read by the
     * refresh handler to pick the child fragment.
     */
    private int currIndex = 0;

    @Bind(R.id.id_stick)
    protected StickyNavLayout id_stick;
    @Bind(R.id.id_stickynavlayout_viewpager)
    protected ViewPager view_pager;
    @Bind(R.id.tv_tab_1)
    protected TextView tv_tab_1;
    @Bind(R.id.tv_tab_2)
    protected TextView tv_tab_2;
    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;
    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    private StudyC1Fragment studyC1Fragment;
    private StudyC2Fragment studyC2Fragment;
    /**
     * This same list object is handed to the banner in initBanner, so requestBanner replaces its
     * contents in place rather than assigning a new list.
     */
    private List<CoversBean> banners = new ArrayList<>();


    @Override
    protected void init() {
        // initPtr runs before the child fragments are created, because its handler reads
        // studyC1Fragment and studyC2Fragment only when a pull starts.
        initPtr();
        initBanner();
        // Clearing first keeps the list at two entries if init runs again on the same instance.
        fragmentsList.clear();
        studyC1Fragment = StudyC1Fragment.newInstance(new Bundle());
        studyC2Fragment = StudyC2Fragment.newInstance(new Bundle());
        fragmentsList.add(studyC1Fragment);
        fragmentsList.add(studyC2Fragment);
        vAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), fragmentsList);
        view_pager.removeAllViewsInLayout();
        view_pager.addOnPageChangeListener(myOnPageChangeListener);
        view_pager.setAdapter(vAdapter);
        // With the limit equal to the page count, both children stay created while the user swipes
        // between them, so the refresh handler can call either one.
        view_pager.setOffscreenPageLimit(fragmentsList.size());
        // ViewPager does not report the starting page through the listener, so it is called by
        // hand to style the tabs for currIndex.
        myOnPageChangeListener.onPageSelected(currIndex);
        requestBanner();
    }

    private void initPtr() {
        //下拉刷新
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Pulling up asks the visible child for its next page (true).
                if (currIndex == 0)
                    studyC1Fragment.reqeustSchoolData(true);
                else
                    studyC2Fragment.requestSmallClassData(true);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pulling down reloads the banner and the first page (false) of the visible child.
                requestBanner();
                if (currIndex == 0)
                    studyC1Fragment.reqeustSchoolData(false);
                else
                    studyC2Fragment.requestSmallClassData(false);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Allows load more only when the visible page's content is a ListView scrolled
                // fully to its end, meaning the last visible position equals the last adapter
                // index and the last child's bottom touches the list's bottom edge. Example: with
                // 20 items, last visible position 19, list height 800 and last child bottom 800,
                // load more is allowed; a bottom of 820 means the row is still partly hidden.
                View contentView = id_stick
                        .getCurrentViewPagerFragmentContentView();

                if (contentView instanceof ListView) {
                    ListView listView = (ListView) contentView;
                    // 最后一个可见条目的位置
                    int firstVisiblePosition = listView
                            .getLastVisiblePosition();
                    // 列表最后一个条目的位置
                    int count = listView.getAdapter().getCount() - 1;
                    if (firstVisiblePosition == count) {
                        // 最后一个条目完全显示到底部时才允许加载更多
                        View lastView = listView.getChildAt(listView.getChildCount() - 1);
                        return lastView != null && listView.getHeight() == lastView.getBottom();
                    }
                }

                // Content that is not a ListView, or a list not yet at its end, never triggers
                // load more.
                return false;
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only while the sticky layout is scrolled to its very top, so
                // pulling down while the header is partly scrolled away does not start one.
                return id_stick.getScrollY() == 0;
        }
    });

    // Ignores pulls that turn into horizontal swipes, so paging the ViewPager or the banner does
    // not trigger a refresh.
    mRefresh.disableWhenHorizontalMove(true);

    mRefresh.setResistance(1.7f);
    mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
    mRefresh.setDurationToClose(200);
    mRefresh.setDurationToCloseHeader(1000);
    // With pull-to-refresh off, the refresh starts on release after pulling 1.2 times the header
    // height, not as soon as that distance is reached.
    mRefresh.setPullToRefresh(false);
    mRefresh.setKeepHeaderWhenRefresh(true);
    mRefresh.setmOnlyShowHeaderOrFooter(true);
}

    @OnClick({R.id.tv_tab_1, R.id.tv_tab_2, R.id.image_toolsbar_search})
    public void viewClick(View view) {
        // The tabs only move the pager, and their styling follows through onPageSelected; any
        // other id does nothing.
        switch (view.getId()) {
            case R.id.tv_tab_1:
                view_pager.setCurrentItem(0);
                break;
            case R.id.tv_tab_2:
                view_pager.setCurrentItem(1);
                break;
            case R.id.image_toolsbar_search:
                SearchActivity.start(getContext());
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-turning runs only while the fragment is resumed, flipping every 3000 ms, and
        // onPause stops it.
        convenientBanner.startTurning(3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
    }

    /**
     * 初始化Banner数据
     */
    private void initBanner() {
        //网络加载例子
        convenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, banners);

        //部分自定义样式例子
        convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

        // 设置banner的监听事件
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Type 1 opens an article page with share info set first, types 2 and 3 open the
                // detail screen with modes 1 and 3, type 4 passes the item's title to
                // LoadURLActivity, and any other type does nothing.
                switch (banners.get(position).getType()) {
                    //文章
                    case 1:
                        CoversBean coversBean = banners.get(position);
                        String header = UserMode.getInstance().getUser().getName() + "在StudyHub上向你推荐了【" + coversBean.getTitle() + "】,快来看看吧";
                        String shareContent = coversBean.getTitle();
                        String shareUrl = "http://api.sample-host.example/images/" + coversBean.getImage();
                        // setShareInfo is called before start so the share data is in place when
                        // the page is launched.
                        LoadURLActivity.setShareInfo(shareUrl, header, shareContent);
                        LoadURLActivity.start(getContext(), "http://api.sample-host.example/article/p/" + banners.get(position).getTypeid(), true);
                        break;
                    //专题
                    case 2:
                        FeaturedOrSpheresActivityDetailActivity.start(getContext(), banners.get(position).getTypeid(), 1);
                        break;
                    //活动
                    case 3:
                        FeaturedOrSpheresActivityDetailActivity.start(getContext(), banners.get(position).getTypeid(), 3);
                        break;
                    //外链接
                    case 4:
                        LoadURLActivity.start(getContext(), banners.get(position).getTitle(), false);
                        break;
                }
            }
        });
    }

    private void requestBanner() {
        RequestParams params = new RequestParams();
        // Posts with no parameters under the tag study/covers; failures and cached data are
        // ignored, so the banner keeps its old items when the request fails.
        HttpProcess.doPost(params, "study/covers", "http://api.sample-host.example/app/study/covers", new SimpHttpListener<JSONObject>() {
            @Override
            public void onRequestFailed(String reqTag, HttpException ex) {
            }

            @Override
            public void onCacheDataLoadFinish(String reqTag, JSONObject cacheData) {

            }

            @Override
            public void onDone(String reqTag, JSONObject response, DataType responseDataType) {
                // On a verified response, the list contents are swapped for the parsed json array
                // and the banner is redrawn; otherwise the server message is shown and the banner
                // is left as it was.
                if (HttpUtil.httpDataVerify(response)) {
                    try {
                        banners.clear();
                        List<CoversBean> tempBanners = Json.StringToList(response.getJSONArray("json").toString(), CoversBean.class);
                        banners.addAll(tempBanners);
                        convenientBanner.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    HttpUtil.httpShowMsg(response);
                }
            }
        });
    }

    /**
     * 刷新完成
     */
    public void refreshComplete() {
        // mRefresh is null before binding and after unbind clears it, so the call is skipped then.
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int index) {
            // The selected tab gets the primary colour and the other tab the content colour; an
            // index outside 0 and 1 changes no styling but still updates currIndex.
            switch (index) {
                case 0:
                    tv_tab_1.setSelected(true);
                    tv_tab_1.setTextColor(getResources().getColor(R.color.main_page_colorPrimary));
                    tv_tab_2.setSelected(false);
                    tv_tab_2.setTextColor(getResources().getColor(R.color.text_dynamic_content));
                    break;
                case 1:
                    tv_tab_1.setSelected(false);
                    tv_tab_1.setTextColor(getResources().getColor(R.color.text_dynamic_content));
                    tv_tab_2.setSelected(true);
                    tv_tab_2.setTextColor(getResources().getColor(R.color.main_page_colorPrimary));
                    break;
            }
            currIndex = index;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    /**
     * Stores extras as the fragment's arguments so they survive when the system recreates the
     * fragment.
     */
    public static StudyFragment newInstance(Bundle extras) {
        StudyFragment fragment = new StudyFragment();
        fragment.setArguments(extras);
        return fragment;
    }
}
