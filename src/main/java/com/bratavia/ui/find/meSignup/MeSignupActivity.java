/*
 * Shows the user's activity sign-ups in a paged list, with a two-segment control that switches
 * between main activities and group activities. Pull-down refresh, pull-up load-more and segment
 * taps all call getNetData, which picks the endpoint from isSpheresActivity and posts pageNo with
 * a page size of 10. The response comes back to onDone, tagged with the same constant. onDone
 * parses it into the matching bean, replaces or appends the backing list, turns load-more on or
 * off, shows the empty view and rebinds the item click. Callers must set pageNo, isLoadMore and
 * isSpheresActivity before each getNetData call, because onDone reads them when the reply arrives.
 */
package com.bratavia.ui.find.meSignup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.SignFeaturedBean;
import com.bratavia.entity.SignSpheresBean;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.find.activity.FeaturedOrSpheresActivityDetailActivity;
import com.bratavia.utils.DateUtils;
import com.bratavia.widgets.segmentcontol.SegmentControl;
import com.dv.Utils.DvGsonUtil;
import com.dv.View.refreshlayout.DvNormalRefreshViewHolder;
import com.dv.View.refreshlayout.DvRefreshLayout;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

public class MeSignupActivity extends BaseActivity implements View.OnClickListener, DvRefreshLayout.DvRefreshLayoutDelegate, SimpHttpListener<JSONObject> {

    @Bind(R.id.refresh_public_view)
    DvRefreshLayout mRefresh;
    @Bind(R.id.list_public)
    ListView mSignupMe;
    @Bind(R.id.linear_me_signup)
    LinearLayout mlinear_me_signup;
    @Bind(R.id.ll_no_result)
    LinearLayout mNoDatas;
    @Bind(R.id.segment_control)
    SegmentControl segment_control;

    /**
     * These constants are both the request tags and the switch keys in requestData and onDone, so
     * each response is routed back to the branch that sent it.
     */
    private final static String ONLINE_ACTIVITY = "ONLINE_ACTIVITY";
    private final static String SPHERES_ACTIVITY = "SPHERES_ACTIVITY";

    private SignFeaturedBean featuredBean;
    /**
     * This is the live list behind featuredAdatper: it is cleared on refresh and appended to on
     * load-more, and the adapter sees changes only after notifyDataSetChanged.
     */
    ArrayList<SignFeaturedBean.JsonBean.DatasBean> featuredDatas = new ArrayList<>();
    CommonAdapter<SignFeaturedBean.JsonBean.DatasBean> featuredAdatper = null;

    private SignSpheresBean spheresBean;
    ArrayList<SignSpheresBean.JsonBean.DatasBean> spheresDatas = new ArrayList<>();
    CommonAdapter<SignSpheresBean.JsonBean.DatasBean> spheresAdatper = null;

    /**
     * The page index starts at 1. It is reset to 1 on refresh and on a segment switch, and
     * increased by one before each load-more request.
     */
    private int pageNo = 1;
    /**
     * onDone reads this flag to decide whether to append or replace, and whether to stop the
     * load-more or the refresh animation.
     */
    private boolean isLoadMore = false;//是否是上拉加载的动作
    /**
     * This flag picks both the endpoint in getNetData and, through the reply's tag, which list and
     * adapter the result fills.
     */
    private boolean isSpheresActivity = false;//是否是小组活动

    public static void start(Context context) {
        Intent starter = new Intent(context, MeSignupActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_signup_me;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onDvRefreshLayoutBeginRefreshing(DvRefreshLayout dvRefreshLayout) {
        pageNo = 1;
        isLoadMore = false;
        getNetData();
    }

    /**
     * 上啦加载
     */
    @Override
    public boolean onDvRefreshLayoutBeginLoadingMore(DvRefreshLayout dvRefreshLayout) {
        // The page is increased before the request is sent, so after two loaded pages the next
        // request asks for page 3.
        pageNo++;
        isLoadMore = true;
        getNetData();
        return true;
    }

    private void initRefreshLoad() {
        // Setting the delegate routes the pull gestures to the two callbacks above.
        mRefresh.setDelegate(this);
        DvNormalRefreshViewHolder refreshViewHolder = new DvNormalRefreshViewHolder(MeSignupActivity.this, true);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.cloro_ranking_refresh);
        mRefresh.setRefreshViewHolder(refreshViewHolder);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before initView and initRefreshLoad, since both use the bound view
        // fields.
        ButterKnife.bind(this);
        setActivityTitle("我的活动");
        initView();
        initRefreshLoad();
        // The screen opens on the main-activities segment, which matches the featuredAdatper that
        // initView sets as the default adapter.
        isSpheresActivity = false;
        isLoadMore = false;
        getNetData();
    }

    /**
     * 获取网络数据
     */
    private void getNetData() {
        if (isSpheresActivity) requestData(SPHERES_ACTIVITY);
        else {
            requestData(ONLINE_ACTIVITY);
        }
    }

    /**
     * @param tag 请求
     */
    @Override
    protected void requestData(String tag) {
        // Both branches send the same paging parameters and differ only in URL. The tag is passed
        // to doPost so that onDone can tell which list the reply is for.
        switch (tag) {
            case ONLINE_ACTIVITY://我的上线活动
                RequestParams param = new RequestParams();
                param.put("pageNo", pageNo);
                param.put("pageSize", 10);
                HttpProcess.doPost(param, tag, Constants.getUrl("my/mainActivities"), this);
                break;
            case SPHERES_ACTIVITY://我的小组活动
                RequestParams param_new = new RequestParams();
                param_new.put("pageNo", pageNo);
                param_new.put("pageSize", 10);
                HttpProcess.doPost(param_new, tag, Constants.getUrl("group/activity/mylist"), this);
                break;
        }
    }

    /**
     * 设置adapter
     */
    public void initView() {
        segment_control.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // A switch resets the page to 1 and sets isLoadMore to false, so the reply
                // replaces the chosen list. The adapter is swapped at once, so the list shows that
                // segment's earlier items until the reply arrives.
                switch (index) {
                    case 0:
                        pageNo = 1;
                        isSpheresActivity = false;
                        isLoadMore = false;
                        mSignupMe.setAdapter(featuredAdatper);
                        break;
                    case 1:
                        pageNo = 1;
                        isSpheresActivity = true;
                        isLoadMore = false;
                        mSignupMe.setAdapter(spheresAdatper);
                        break;
                }
                getNetData();
            }
        });
        featuredAdatper = new CommonAdapter<SignFeaturedBean.JsonBean.DatasBean>(this, featuredDatas,
                R.layout.adapter_me_signup_item) {
            @Override
            public void convert(ViewHolder helper, final SignFeaturedBean.JsonBean.DatasBean item) {
                helper.setImageByUrl(R.id.image_cover, "http://img.example/images/" + item.getCoverImage());
                helper.setText(R.id.text_type_name, item.getTypeName());
                helper.setText(R.id.text_enlist_user_count, item.getEnlistedUserCount() + "已报名");
                helper.setText(R.id.text_featured_title, item.getTitle());
                // Only the first entry of the city list is shown, in the form "province·city".
                helper.setText(R.id.text_city, item.getCityList().get(0).getProvince() + "·" +
                        item.getCityList().get(0).getCity());
                helper.setText(R.id.text_course_begindate, item.getStartTimeStr());
                // The amount is truncated to a whole number by intValue, so 99.9 is shown as ￥99.
                helper.setText(R.id.text_money, "￥" + Double.valueOf(item.getPaymentAmount()).intValue());

                // ACTION_DIAL opens the dialer with the servant's number filled in; it does not
                // place the call.
                helper.setLayoutClick(R.id.linear_call_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + item.getServantPhone());
                        intent.setData(data);
                        startActivity(intent);
                    }
                });
            }
        };

        spheresAdatper = new CommonAdapter<SignSpheresBean.JsonBean.DatasBean>(this, spheresDatas,
                R.layout.adapter_activity_item) {
            @Override
            public void convert(ViewHolder helper, final SignSpheresBean.JsonBean.DatasBean item) {
                helper.setImageByUrl(R.id.image_cover, "http://img.example/images/" + item.getCoverImage());
                helper.setText(R.id.text_enlist_user_count, item.getEnlistCount() + "已报名");
                helper.setText(R.id.text_featured_title, item.getTitle());
                helper.setText(R.id.text_city, item.getProvince() + "·" + item.getCity());
                java.util.Calendar c = Calendar.getInstance();
                // beginTime is parsed as "yyyy-MM-dd HH:mm:ss", then shown again as "MM/dd HH:mm"
                // followed by the weekday text from DateUtils.
                final SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                try {
                    c.setTime(format1.parse(item.getBeginTime()));
                } catch (Exception e) {
                }
                // 星期数字  1-7
                int i = c.get(java.util.Calendar.DAY_OF_WEEK);
                String weekStr = DateUtils.getWeekStr(i);//星期

                SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
                helper.setText(R.id.text_course_begindate, format.format(c.getTime()) + " " + weekStr);
                // Only phase 1 shows the tag image; every other phase hides it.
                if (item.getPhase() == 1) {
                    helper.setVivisble(R.id.image_select_tag);
                } else {
                    helper.setInVivisble(R.id.image_select_tag);
                }

            }
        };
        mSignupMe.setAdapter(featuredAdatper);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDone(String tag, JSONObject jsonData, DataType dataType) {
        // If verification fails, only the server message is shown, and the lists and animations
        // are left unchanged.
        if (HttpUtil.httpDataVerify(jsonData)) {
            switch (tag) {
                case ONLINE_ACTIVITY:
                    featuredBean = DvGsonUtil.getInstance().getEntity(SignFeaturedBean.class, jsonData.toString());
                    if (isLoadMore) {
                        mRefresh.endLoadingMore();// 停止上拉加载动画
                        // Load-more stays on only while the server's total row count is higher
                        // than the items held once this page is added: with rows of 25 and 20
                        // items from pages 1 and 2, the page-3 reply turns load-more off.
                        if (featuredBean != null && featuredBean.getJson().getDatas() != null && featuredBean.getJson().getRows() > featuredDatas.size() + featuredBean.getJson().getDatas().size()) {
                            mRefresh.enableLoadMore();
                        } else {
                            mRefresh.disEnableLoadMore();
                        }
                    } else {
                        // On refresh the list is cleared first, so the page-1 result replaces the
                        // list rather than adding to it.
                        featuredDatas.clear();
                        mRefresh.endRefresh();// 停止下拉刷新动画
                        mRefresh.enableLoadMore();
                    }

                    featuredDatas.addAll(featuredBean.getJson().getDatas());
                    featuredAdatper.notifyDataSetChanged();

                    // The empty view is decided only on a refresh or first load: rows of 0 shows
                    // ll_no_result and hides the list container.
                    if (!isLoadMore) {
                        if (featuredBean.getJson().getRows() == 0) {
                            mNoDatas.setVisibility(View.VISIBLE);
                            mlinear_me_signup.setVisibility(View.GONE);
                        } else {
                            mNoDatas.setVisibility(View.GONE);
                            mlinear_me_signup.setVisibility(View.VISIBLE);
                        }
                    }

                    // The listener is set again on every reply and reads positions from
                    // featuredDatas, or from spheresDatas while the group segment is shown. An
                    // item of type 1 opens the detail screen with type 1, and every other type
                    // opens it with 3.
                    mSignupMe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            if (isSpheresActivity) {
                                FeaturedOrSpheresActivityDetailActivity.start(MeSignupActivity.this, spheresDatas.get(i).getId(), 2);
                                return;
                            }
                            int type = 3;
                            if (featuredDatas.get(i).getType() == 1) {
                                type = 1;
                            }
                            FeaturedOrSpheresActivityDetailActivity.start(MeSignupActivity.this, featuredDatas.get(i).getTypeId(), type);
                        }
                    });

                    break;
                case SPHERES_ACTIVITY:
                    spheresBean = DvGsonUtil.getInstance().getEntity(SignSpheresBean.class, jsonData.toString());
                    if (isLoadMore) {
                        mRefresh.endLoadingMore();// 停止上拉加载动画
                        // This is the same load-more rule as in the featured branch, here compared
                        // against spheresDatas.
                        if (spheresBean != null && spheresBean.getJson().getDatas() != null && spheresBean.getJson().getRows() > spheresDatas.size() + spheresBean.getJson().getDatas().size()) {
                            mRefresh.enableLoadMore();
                        } else {
                            mRefresh.disEnableLoadMore();
                        }
                    } else {
                        spheresDatas.clear();
                        mRefresh.endRefresh();// 停止下拉刷新动画
                        mRefresh.enableLoadMore();
                    }

                    spheresDatas.addAll(spheresBean.getJson().getDatas());
                    spheresAdatper.notifyDataSetChanged();

                    if (!isLoadMore) {
                        if (spheresBean.getJson().getRows() == 0) {
                            mNoDatas.setVisibility(View.VISIBLE);
                            mlinear_me_signup.setVisibility(View.GONE);
                        } else {
                            mNoDatas.setVisibility(View.GONE);
                            mlinear_me_signup.setVisibility(View.VISIBLE);
                        }
                    }

                    mSignupMe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            if (!isSpheresActivity) {
                                int type = featuredDatas.get(i).getType() == 1 ? 1 : 3;
                                FeaturedOrSpheresActivityDetailActivity.start(MeSignupActivity.this, featuredDatas.get(i).getTypeId(), type);
                                return;
                            }
                            // A group activity always opens the detail screen with type 2, using
                            // its own id rather than a typeId.
                            FeaturedOrSpheresActivityDetailActivity.start(MeSignupActivity.this, spheresDatas.get(i).getId(), 2);
                        }
                    });
                    break;
            }
        } else {
            HttpUtil.httpShowMsg(jsonData);
        }

    }

    /**
     * Cached replies are not used; only onDone changes the lists.
     */
    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject jsonData) {

    }

    @Override
    public void onRequestFailed(String tag, HttpException e) {
        if (isLoadMore) {
            pageNo--;
            mRefresh.endLoadingMore();// 停止上拉加载动画
        } else {
            mRefresh.endRefresh();// 停止下拉刷新动画
        }
    }
}
