/*
 * Shows one of two paged activity lists in a single screen, chosen by the ACTIVITY_TYPE extra: 1
 * lists offline activities and 2 lists circle activities. initData picks the mode, title, adapter
 * and item click target. onResume, pull-to-refresh, load-more and a city change each reset or
 * advance pageNo and isLoadMore, then call getNetDatas, which maps the mode to a request tag for
 * requestData. Responses arrive in onDone, which parses the JSON for that tag, replaces or appends
 * to the matching backing list, and notifies its adapter. The city picker in the action bar
 * appears only in mode 1 and affects only that mode's request.
 */
package com.bratavia.ui.find.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.FeaturedListBean;
import com.bratavia.entity.SpheresListBean;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.find.courseAndActivity.SelectCityActivity;
import com.bratavia.utils.DateUtils;
import com.dv.Utils.DvDateUtil;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.View.refreshlayout.DvNormalRefreshViewHolder;
import com.dv.View.refreshlayout.DvRefreshLayout;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * description: 活动列表、圈子活动二合一
 */
public class FeaturedOrSpheresActivity extends BaseActivity implements DvRefreshLayout.DvRefreshLayoutDelegate, SimpHttpListener<JSONObject>, View.OnClickListener {

    /**
     * These are the request tags. requestData chooses the endpoint by them, and onDone chooses the
     * parser and list by the tag passed back, so both sides must use these same constants.
     */
    private static final String FEATURED_ACTIVITY = "FEATURED_ACTIVITY";
    private static final String SPHERES_ACTIVITY = "SPHERES_ACTIVITY";


    @Bind(R.id.list_public)
    ListView list_public;
    @Bind(R.id.refresh_public_view)
    DvRefreshLayout mRefresh;

    @Bind(R.id.linear_list)
    LinearLayout linear_list;
    @Bind(R.id.ll_no_result)
    LinearLayout ll_no_result;

    /**
     * Holds the last parsed response of each mode, overwritten by each successful onDone for its
     * tag.
     */
    private FeaturedListBean featuredListBean;
    private SpheresListBean spheresListBean;

    /**
     * Only the adapter for the current mode is created. The other stays null and its backing list
     * stays empty.
     */
    CommonAdapter<FeaturedListBean.JsonBean.DatasBean> featuredActivityAdapter = null;
    CommonAdapter<SpheresListBean.JsonBean.DatasBean> spheresActivityAdapter = null;

    ArrayList<FeaturedListBean.JsonBean.DatasBean> featuredActivityDatas = new ArrayList<>();
    ArrayList<SpheresListBean.JsonBean.DatasBean> spheresActivityDatas = new ArrayList<>();

    /**
     * pageNo is 1-based and sent as-is. isLoadMore tells onDone whether to append the response or
     * replace the list, so every caller sets both before requesting.
     */
    private int pageNo = 1;
    private boolean isLoadMore = false;
    private int activity_type;//1：线下活动列表 2：圈子活动列表
    /**
     * Request code for SelectCityActivity; onActivityResult matches it to pick up the chosen city.
     */
    public static final int GET_CITY_CODE = 20;

    /**
     * City filter sent with the offline list request. When it is empty, no city parameter is sent
     * at all.
     */
    private String cityName = null;


    //活动类型，1：线下活动，2:圈子活动
    public static void start(Context context, int activityType) {
        Intent intent = new Intent(context, FeaturedOrSpheresActivity.class);
        intent.putExtra("ACTIVITY_TYPE", activityType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_featured_spheres;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before initData, because initData touches ll_no_result and list_public.
        ButterKnife.bind(this);
        initData();
        initRefreshLoad();
    }

    /**
     * Makes this activity the delegate, so pull and load-more gestures call back into the two
     * onDvRefreshLayout methods below.
     */
    private void initRefreshLoad() {
        mRefresh.setDelegate(this);
        DvNormalRefreshViewHolder viewHolder = new DvNormalRefreshViewHolder(this, true);
        viewHolder.setRefreshViewBackgroundColorRes(R.color.cloro_ranking_refresh);
        mRefresh.setRefreshViewHolder(viewHolder);
    }


    @Override
    protected void onResume() {
        // Every return to the foreground reloads page 1 and replaces the list. On first launch
        // this comes on top of the request initData already sent.
        super.onResume();
        pageNo = 1;
        isLoadMore = false;
        getNetDatas(activity_type);
    }

    @Override
    public boolean onDvRefreshLayoutBeginLoadingMore(DvRefreshLayout refreshLayout) {
        pageNo++;
        isLoadMore = true;
        getNetDatas(activity_type);
        return true;
    }

    @Override
    public void onDvRefreshLayoutBeginRefreshing(DvRefreshLayout refreshLayout) {
        pageNo = 1;
        isLoadMore = false;
        getNetDatas(activity_type);
    }

    /**
     * Mode 1 uses the FEATURED_ACTIVITY tag and mode 2 uses SPHERES_ACTIVITY. Any other value
     * matches no case and sends nothing.
     */
    private void getNetDatas(int activityType) {
        switch (activityType) {
            case 1://线下活动
                requestData(FEATURED_ACTIVITY);
                break;

            case 2://圈子活动
                requestData(SPHERES_ACTIVITY);
                break;
        }
    }

    private void initData() {
        //活动类型 1线下活动  2圈子活动  传值 ACTIVITY_TYPE 跳转
        activity_type = this.getIntent().getIntExtra("ACTIVITY_TYPE", 1);
        isLoadMore = false;
        cityName = Constants.LOCATION_CITY;

        ll_no_result.setVisibility(View.GONE);

        // The request is sent before the adapter is built. Its response is handled in onDone,
        // which updates the adapter built below.
        getNetDatas(activity_type);

        //设置适配器的内容
        if (activity_type == 1) {
            setActivityTitle("线下活动");
            //线下活动（特色活动）列表填充适配器
            featuredActivityAdapter = new CommonAdapter<FeaturedListBean.JsonBean.DatasBean>(
                    this, featuredActivityDatas, R.layout.adapter_activity_item) {
                @Override
                public void convert(ViewHolder helper, FeaturedListBean.JsonBean.DatasBean item) {
                    // The cover field is a relative path appended to a fixed image base URL.
                    helper.setImageByUrl(R.id.image_cover, "http://api.example/images/" + item.getCoverImage());
                    helper.setText(R.id.text_enlist_user_count, item.getEnlistCount() + "已报名");
                    helper.setText(R.id.text_featured_title, item.getTitle());
                    // Only the first entry of the item's city list is shown, as province·city, so
                    // this line needs that list to hold at least one entry.
                    helper.setText(R.id.text_city, item.getCityList().get(0).getProvince() + "·" + item.getCityList().get(0).getCity());
                    helper.setText(R.id.text_course_begindate, item.getStartTimeStr());
                    // Phase 1 shows the tag image; any other phase hides it.
                    if (item.getPhase() == 1) {   //活动状态是否显示
                        helper.setVivisble(R.id.image_select_tag);
                    } else {
                        helper.setInVivisble(R.id.image_select_tag);
                    }
                }
            };

            list_public.setAdapter(featuredActivityAdapter);

            list_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Maps the item's type to the detail screen's type: 1 stays 1 and anything
                    // else becomes 3, while the circle list always passes 2. This list opens the
                    // detail screen with getTypeId, but the circle list uses getId.
                    int activityTypeId = 1;
                    if (featuredActivityDatas.get(i).getType() == 1) {
                        activityTypeId = 1;
                    } else {
                        activityTypeId = 3;
                    }
                    FeaturedOrSpheresActivityDetailActivity.start(FeaturedOrSpheresActivity.this, featuredActivityDatas.get(i).getTypeId(), activityTypeId);
                }
            });

        } else {
            setActivityTitle("圈层活动");
            //圈子活动列表填充适配器
            spheresActivityAdapter = new CommonAdapter<SpheresListBean.JsonBean.DatasBean>(
                    this, spheresActivityDatas, R.layout.adapter_activity_item) {
                @Override
                public void convert(ViewHolder helper, SpheresListBean.JsonBean.DatasBean item) {
                    helper.setImageByUrl(R.id.image_cover, "http://api.example/images/" + item.getCoverImage());
                    helper.setText(R.id.text_enlist_user_count, item.getEnlistCount() + "已报名");
                    helper.setText(R.id.text_featured_title, item.getTitle());
                    helper.setText(R.id.text_city, item.getProvince() + "·" + item.getCity());

                    // Parses beginTime as yyyy-MM-dd HH:mm:ss to find its weekday, Calendar's 1–7
                    // value. DateUtils turns that value into a label, and the begin time is shown
                    // as MM/dd HH:mm followed by a space and that label.
                    try {
                        Calendar current = Calendar.getInstance();
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        current.setTime(df.parse(item.getBeginTime()));
                        int dayOfWeek = current.get(Calendar.DAY_OF_WEEK);
                        String weekStr = DateUtils.getWeekStr(dayOfWeek);
                        helper.setText(R.id.text_course_begindate, DvDateUtil.getTimeFromTemplate(item.getBeginTime(), "yyyy-MM-dd HH:mm:ss", "MM/dd HH:mm") + " " + weekStr);
                    } catch (Exception e) {
                        helper.setText(R.id.text_course_begindate, DvDateUtil.getTimeFromTemplate(item.getBeginTime(), "yyyy-MM-dd HH:mm:ss", "MM/dd HH:mm"));
                    }

                    if (item.getPhase() == 1) {   //活动状态是否显示
                        helper.setVivisble(R.id.image_select_tag);
                    } else {
                        helper.setInVivisble(R.id.image_select_tag);
                    }
                }
            };
            list_public.setAdapter(spheresActivityAdapter);
            list_public.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    FeaturedOrSpheresActivityDetailActivity.start(FeaturedOrSpheresActivity.this, spheresActivityDatas.get(i).getId(), 2);
                }
            });
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_dynamic_send://城市
                SelectCityActivity.startForResult(FeaturedOrSpheresActivity.this, GET_CITY_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick counts. The city from the cityname extra replaces both the filter
        // and the button label, and page 1 is requested again.
        if (requestCode == GET_CITY_CODE) {
            if (resultCode == RESULT_OK) {
                cityName = data.getStringExtra("cityname");
                btnSend.setText(cityName);
                pageNo = 1;
                getNetDatas(activity_type);
            }
        }
    }

    @Override
    protected void requestData(String tag) {
        switch (tag) {
            case FEATURED_ACTIVITY:
                //查询线下活动列表
                RequestParams params = new RequestParams();
                if (!TextUtils.isEmpty(cityName)) {
                    params.put("city", cityName);
                }
                params.put("pageNo", pageNo);
                params.put("pageSize", 10);
                HttpProcess.doPost(params, tag, Constants.getUrl("mainActivity/list"), this);
                break;
            case SPHERES_ACTIVITY:
                //查询圈子活动列表
                RequestParams centerparams = new RequestParams();
                centerparams.put("pageNo", pageNo);
                centerparams.put("pageSize", 10);
                HttpProcess.doPost(centerparams, tag, Constants.getUrl("group/activity/list"), this);
                break;
        }
    }

    @Override
    public void onRequestFailed(String tag, HttpException e) {
        if (isLoadMore) {
            pageNo--;
            mRefresh.endLoadingMore();
        } else {
            mRefresh.endRefresh();
        }
    }

    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject json) {

    }

    @Override
    public void onDone(String tag, JSONObject json, DataType dataType) {
        // When the body fails HttpUtil's check, the server's message is shown and the lists, page
        // and refresh state are left unchanged.
        if (HttpUtil.httpDataVerify(json)) {
            switch (tag) {
                //线下活动
                case FEATURED_ACTIVITY:
                    featuredListBean = DvGsonUtil.getInstance().getEntity(FeaturedListBean.class, json.toString());

                    // A positive total row count updates the list. Zero or less swaps the list
                    // container for the empty-result view.
                    if (featuredListBean.getJson().getRows() > 0) {
                        if (isLoadMore) {
                            mRefresh.endLoadingMore();
                            // On append, load-more stays enabled while the reported total exceeds
                            // the items held once this page is added. For example, 25 rows with 10
                            // held plus 10 new keeps it on; otherwise it is turned off.
                            if (featuredListBean != null && featuredListBean.getJson().getDatas() != null
                                    && featuredListBean.getJson().getRows() > featuredActivityDatas.size() + featuredListBean.getJson().getDatas().size()) {
                                mRefresh.enableLoadMore();
                            } else {
                                mRefresh.disEnableLoadMore();
                            }
                        } else {
                            // A refresh or first load clears the old items first and re-enables
                            // load-more, which an earlier last page may have turned off.
                            featuredActivityDatas.clear();
                            mRefresh.endRefresh();
                            mRefresh.enableLoadMore();
                        }
                        // The page is added to the same list the adapter was built with, so
                        // notifyDataSetChanged is enough to show it.
                        featuredActivityDatas.addAll(featuredListBean.getJson().getDatas());
                        featuredActivityAdapter.notifyDataSetChanged();

                        ll_no_result.setVisibility(View.GONE);
                        linear_list.setVisibility(View.VISIBLE);

                    } else {
                        mRefresh.endRefresh();
                        ll_no_result.setVisibility(View.VISIBLE);
                        linear_list.setVisibility(View.GONE);
                    }

                    break;

                //圈层活动
                case SPHERES_ACTIVITY:
                    // Same handling as the offline branch, applied to the circle list and adapter.
                    spheresListBean = DvGsonUtil.getInstance().getEntity(SpheresListBean.class, json.toString());
                    if (spheresListBean.getJson().getRows() > 0) {
                        if (isLoadMore) {
                            mRefresh.endLoadingMore();
                            if (spheresListBean != null && spheresListBean.getJson().getDatas() != null
                                    && spheresListBean.getJson().getRows() > spheresActivityDatas.size() + spheresListBean.getJson().getDatas().size()) {
                                mRefresh.enableLoadMore();
                            } else {
                                mRefresh.disEnableLoadMore();
                            }
                        } else {
                            spheresActivityDatas.clear();
                            mRefresh.endRefresh();
                            mRefresh.enableLoadMore();
                        }
                        spheresActivityDatas.addAll(spheresListBean.getJson().getDatas());
                        spheresActivityAdapter.notifyDataSetChanged();

                        ll_no_result.setVisibility(View.GONE);
                        linear_list.setVisibility(View.VISIBLE);
                    } else {
                        mRefresh.endRefresh();
                        ll_no_result.setVisibility(View.VISIBLE);
                        linear_list.setVisibility(View.GONE);
                    }
                    break;
            }

        } else {
            HttpUtil.httpShowMsg(json);
        }
    }

    /**
     * Created in onCreateOptionsMenu; onActivityResult writes the chosen city into it.
     */
    private TextView btnSend;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_group_info, menu);

        MenuItem item;
        // A custom view replaces the menu_group_down item so the city can be shown as text. It
        // starts with the located city, or a fixed label when that is empty.
        View actionView = getLayoutInflater().inflate(R.layout.view_menu_button_pic, null);
        btnSend = (TextView) actionView.findViewById(R.id.btn_dynamic_send);
        if (!TextUtils.isEmpty(Constants.LOCATION_CITY)) {
            btnSend.setText(Constants.LOCATION_CITY);
        } else {
            btnSend.setText("城市");
        }
        // The city filter only applies to offline activities, so the button is hidden in other
        // modes.
        if (activity_type == 1) {
            btnSend.setVisibility(View.VISIBLE);
        } else {
            btnSend.setVisibility(View.GONE);
        }
        btnSend.setOnClickListener(this);
        // The action view is sized 60×30 dp, converted to pixels for the toolbar layout params.
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams((int) DvViewUtil.dp2px(60), (int) DvViewUtil.dp2px(30));
        actionView.setLayoutParams(layoutParams);

        item = menu.findItem(R.id.menu_group_down);
        MenuItemCompat.setActionView(item, actionView);
        return true;
    }
}
