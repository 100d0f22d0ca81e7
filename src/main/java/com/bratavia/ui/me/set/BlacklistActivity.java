/*
 * Lists blacklisted users in a paged swipe list with pull-to-refresh and load-more, and shows a
 * text view in place of the list when the server reports no rows. Refresh resets pageNo to 1 and
 * replaces the rows, while load-more increments pageNo and appends to them. Both go through
 * getNetData, whose callback updates mListDatas, the adapter and the refresh state. Each row has a
 * swipe menu with two items, remove and delete; setList posts the row's user id to the matching
 * endpoint and reloads the list on success.
 */
package com.bratavia.ui.me.set;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.BlackListBean;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.me.info.PublicUserInfoActivity;
import com.bratavia.ui.vip.VipTagUtil;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvToastUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.View.refreshlayout.DvRefreshLayout;
import com.dv.View.swipemenulistview.SwipeMenu;
import com.dv.View.swipemenulistview.SwipeMenuCreator;
import com.dv.View.swipemenulistview.SwipeMenuItem;
import com.dv.View.swipemenulistview.SwipeMenuLayout;
import com.dv.View.swipemenulistview.SwipeMenuListView;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BlacklistActivity extends BaseActivity implements View.OnClickListener,
        SwipeMenuListView.OnMenuItemClickListener, DvRefreshLayout.DvRefreshLayoutDelegate {

    @Bind(R.id.blacklist_lv)
    SwipeMenuListView mSwipeListSpheres;
    @Bind(R.id.blacklist_tv)
    TextView blacklist_tv;
    @Bind(R.id.refresh_public_view)
    DvRefreshLayout mRefresh;
    /**
     * This is the adapter's backing list, passed to CommonAdapter in initView; row positions from
     * taps and swipe menus index into it, so it must stay in step with what is shown.
     */
    ArrayList<BlackListBean.JsonBean.DatasBean> mListDatas = new ArrayList<>();
    CommonAdapter<BlackListBean.JsonBean.DatasBean> mAdapter = null;
    /**
     * The 1-based page number sent with each list request, shared by the refresh and load-more
     * callbacks.
     */
    private int pageNo = 1;
    private int mPageSize = 15;

    public static void start(Context context) {
        Intent starter = new Intent(context, BlacklistActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle("黑名单");
        initView();
        // The first load goes down the non-append path, so the list is cleared before page 1 is
        // added.
        getNetData(false);
    }

    @Override
    public void onDvRefreshLayoutBeginRefreshing(DvRefreshLayout refreshLayout) {
        // Going back to page 1 and passing false makes the response replace the current rows
        // instead of adding to them.
        pageNo = 1;
        getNetData(false);
    }

    @Override
    public boolean onDvRefreshLayoutBeginLoadingMore(DvRefreshLayout refreshLayout) {
        // pageNo goes up before the request is sent; the failure callback leaves it as it is.
        pageNo++;
        getNetData(true);

        return true;
    }

    /**
     * 左滑的点击事件
     */
    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // position picks the row's user id out of mListDatas; setList then chooses its action by
        // matching its first argument against 100 and 200.
        setList(index, mListDatas.get(position).getId());
        return false;
    }

    /**
     * 创建左滑菜单
     */
    private SwipeMenuCreator setListMenu() {
        // Every row gets the same two items whatever its position: first a grey, 120dp-wide remove
        // item, then a red, 70dp-wide delete item.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu, int position) {
                SwipeMenuItem openItem = new SwipeMenuItem(
                        BlacklistActivity.this);
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(204, 204, 204)));
                // set item width
                openItem.setWidth((int) DvViewUtil.dp2px(120));
                // 200 is the value setList handles as remove-from-blacklist.
                openItem.setId(200);
                openItem.setTitle("移除黑名单");
                openItem.setTitleSize(16);
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);

                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        BlacklistActivity.this);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(237, 109,
                        70)));
                // set item width
                deleteItem.setWidth((int) DvViewUtil.dp2px(70));
                deleteItem.setTitle("删除");
                // 100 is the value setList handles as delete.
                deleteItem.setId(100);
                deleteItem.setTitleSize(16);
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }

            // Left empty, so the menus are never changed after they are created.
            @Override
            public void updateMenu(SwipeMenuLayout menu, int position) {
            }
        };
        return creator;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blacklist;
    }

    private void initView() {
        // Each row shows an avatar URL built by appending item.getAvatar() to a fixed image base,
        // the name, and the company and title joined by two spaces; for company "A" and title "B"
        // that gives "A  B", and a null part prints as "null". The VIP tag image is set from the
        // item's type.
        mAdapter = new CommonAdapter<BlackListBean.JsonBean.DatasBean>(
                BlacklistActivity.this, mListDatas, R.layout.item_backlist) {
            @Override
            public void convert(ViewHolder helper, BlackListBean.JsonBean.DatasBean item) {
                helper.setImageByUrl(
                        R.id.me_info_cr,
                        "http://api.app.example/images/" + item.getAvatar());
                helper.setText(R.id.backlist_name_tv, item.getName());
                helper.setText(R.id.backlist_desc_tv,
                        item.getCompany() + "  "
                                + item.getTitle());
                VipTagUtil.setTag((ImageView) helper.getView(R.id.autthor_image), item
                        .getType());
            }
        };
        mSwipeListSpheres.setMenuCreator(setListMenu());
        mSwipeListSpheres.setOnMenuItemClickListener(this);
        mSwipeListSpheres.setAdapter(mAdapter);
        mRefresh.setDelegate(this);
        // A plain tap on a row opens the public profile of the user id at that position.
        mSwipeListSpheres.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PublicUserInfoActivity.start(BlacklistActivity.this
                        , mListDatas.get(position).getId());
            }
        });
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Passed as the first argument to all three blacklist requests: list, delete and remove.
     */
    private static final String BALCK_LIST = "black_list";

    /**
     * 100: 删除; 200: 移除黑名单
     */
    private void setList(int itemId, int id) {
        // Both cases post only the user id. A "success" code shows a toast and reloads the list,
        // and any other code shows the server's message. If code or message is missing, the
        // JSONException is printed and nothing else happens.
        switch (itemId) {
            case 100:
                RequestParams mRequestParams0 = new RequestParams();
                mRequestParams0.put("id", id);
                HttpProcess.doPost(BALCK_LIST,
                        "http://api.app.example/app/my/setting/blacklist/delete",
                        mRequestParams0,
                        new HttpListener<JSONObject>() {
                    @Override
                    public void onDone(Request<?> request, Map<String, String> headers,
                                       JSONObject result, DataType dataType) {
                        super.onDone(request, headers, result, dataType);
                        try {
                            if (result.getString("code").equals("success")) {
                                DvToastUtil.showToast(BlacklistActivity.this, "删除成功");
                                // Reloads with the current pageNo unchanged, on the non-append
                                // path, so the list is cleared and refilled from that one page.
                                getNetData(false);
                            } else {
                                DvToastUtil.showToast(BlacklistActivity.this, result.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onRequestFailed(Request<?> request,
                                                HttpException httpException) {
                        super.onRequestFailed(request, httpException);
                    }

                    @Override
                    public void onRequestFinish(Request<?> request,
                                                Map<String, String> headers,
                                                JSONObject result) {
                        super.onRequestFinish(request, headers, result);
                    }
                });
                break;
            case 200:
                RequestParams mRequestParams1 = new RequestParams();
                mRequestParams1.put("id", id);
                HttpProcess.doPost(BALCK_LIST,
                        "http://api.app.example/app/my/setting/blacklist/remove",
                        mRequestParams1,
                        new HttpListener<JSONObject>() {
                            @Override
                            public void onDone(Request<?> request, Map<String, String> headers,
                                               JSONObject result, DataType dataType) {
                                super.onDone(request, headers, result, dataType);
                                try {
                                    if (result.getString("code").equals("success")) {
                                        // Only the remove path posts "LIST_CHANGE", with an empty
                                        // payload, on RxBus before it reloads, so subscribers
                                        // elsewhere can update their own lists.
                                        RxBus.get().post("LIST_CHANGE","");
                                        DvToastUtil.showToast(BlacklistActivity.this, "移除成功");
                                        getNetData(false);
                                    } else {
                                        DvToastUtil.showToast(BlacklistActivity.this, result.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onRequestFailed(Request<?> request,
                                                        HttpException httpException) {
                                super.onRequestFailed(request, httpException);
                            }

                            @Override
                            public void onRequestFinish(Request<?> request,
                                                        Map<String, String> headers,
                                                        JSONObject result) {
                                super.onRequestFinish(request, headers, result);
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * isLoadMore picks between appending a page and replacing the rows; each request asks for 10
     * rows of page pageNo.
     */
    private void getNetData(final boolean isLoadMore) {
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("pageNo", pageNo);
        mRequestParams.put("pageSize", 10);
        HttpProcess.doPost(BALCK_LIST,
                "http://api.app.example/app/my/setting/blacklist/list",
                mRequestParams,
                new HttpListener<JSONObject>() {
                    @Override
                    public void onDone(Request<?> request, Map<String, String> headers,
                                       JSONObject result, DataType dataType) {
                        super.onDone(request, headers, result, dataType);
                        BlackListBean mBallList =
                                DvGsonUtil.getInstance().getEntity(BlackListBean.class, result.toString());

                        // rows is read as the server's total count. On load-more, it is compared
                        // with the list size before the new page is added. With 25 rows: page 2
                        // compares 25 > 10 and keeps load-more on, page 3 compares 25 > 20 and
                        // keeps it on, and page 4 compares 25 > 25 and turns it off.
                        if (mBallList.getJson().getRows() > 0) {
                            if (isLoadMore) {
                                mRefresh.endLoadingMore();
                                if (mBallList.getJson().getRows() > mListDatas.size()) {
                                    mRefresh.enableLoadMore();
                                } else {
                                    mRefresh.disEnableLoadMore();
                                }
                            } else {
                                // Clearing only on the refresh path is what makes page 1 replace
                                // the old rows; the load-more path keeps them and adds the new
                                // page after them.
                                mListDatas.clear();
                                mRefresh.endRefresh();
                            }
                            // The empty-text view and the list are swapped on every response, so a
                            // later non-empty result hides the empty text that an earlier empty
                            // one showed.
                            blacklist_tv.setVisibility(View.GONE);
                            mSwipeListSpheres.setVisibility(View.VISIBLE);
                            mListDatas.addAll(mBallList.getJson().getDatas());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // When the total is zero, the empty text is shown and the list is
                            // hidden; mListDatas is not changed in this branch.
                            mRefresh.endRefresh();
                            blacklist_tv.setVisibility(View.VISIBLE);
                            mSwipeListSpheres.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onRequestFailed(Request<?> request,
                                                HttpException httpException) {
                        super.onRequestFailed(request, httpException);
                    }

                    @Override
                    public void onRequestFinish(Request<?> request,
                                                Map<String, String> headers,
                                                JSONObject result) {
                        super.onRequestFinish(request, headers, result);
                    }
                });
    }
}
