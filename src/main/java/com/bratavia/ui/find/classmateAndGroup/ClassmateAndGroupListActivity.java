/*
 * Shows one paged list, either nearby groups or nearby classmates, chosen by the int extra passed
 * to start (default NEARBY_GROUP). onCreate binds the views, subscribes to the apply-success bus
 * event, builds the matching adapter and sets up pull-to-refresh. onResume, refresh and load-more
 * then call getGroupDatas or getClassmateDatas, which post the page number and stored location and
 * either replace or extend the backing list. The static pageNo is shared by these calls: it is set
 * to 1 for a fresh load, raised before a load-more, and lowered again by endListRequest when that
 * load-more fails.
 */
package com.bratavia.ui.find.classmateAndGroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.NearClassmateBean;
import com.bratavia.entity.NearGroupBean;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.field.GroupInfoActivity;
import com.bratavia.ui.me.info.PublicUserInfoActivity;
import com.bratavia.ui.me.info.VerificationActivity;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvStrUtil;
import com.dv.Utils.DvToastUtil;
import com.dv.View.refreshlayout.DvNormalRefreshViewHolder;
import com.dv.View.refreshlayout.DvRefreshLayout;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 附近同学和附近小组的列表
 */

public class ClassmateAndGroupListActivity extends BaseActivity implements View.OnClickListener, DvRefreshLayout.DvRefreshLayoutDelegate {

    @Bind(R.id.refresh_public_view)
    DvRefreshLayout mRefresh;//刷新
    @Bind(R.id.list_public)
    ListView mRegistrationList;

    Toast toast;

    /**
     * Tag passed with both list requests.
     */
    private static final String COURSE_LIST = "ClassmateAndGroupListActivity";

    /**
     * Intent extra key that carries which list to show.
     */
    private static final String OPEN_KEY = "open_key";
    public static final int NEARBY_GROUP = 20; //打开附近的小组
    public static final int NEARBY_CLASSMATE = 21; //打开附近的同学
    /**
     * Static, so all instances share it; onCreate overwrites it from the intent, and the bus
     * handler, the refresh callbacks and initView all branch on it.
     */
    private static int open_tag = 0;

    /**
     * Last parsed classmate page, overwritten by each verified classmate response.
     */
    private NearClassmateBean classmateBean;
    /**
     * Backing list handed to classmateAdapter; getClassmateDatas clears it on a fresh load and
     * appends each page.
     */
    ArrayList<NearClassmateBean.JsonBean.DatasBean> classmateDatas = new ArrayList<>();
    CommonAdapter<NearClassmateBean.JsonBean.DatasBean> classmateAdapter = null;

    /**
     * Backing list handed to mGroupAdapter, filled the same way by getGroupDatas.
     */
    ArrayList<NearGroupBean.JsonBean.DatasBean> mGroupDatas = new ArrayList<>();
    CommonAdapter<NearGroupBean.JsonBean.DatasBean> mGroupAdapter = null;

    /**
     * Page to request, starting at 1; because it is static it outlives a single instance, which is
     * why onCreate resets it.
     */
    private static int pageNo = 1;


    /**
     * Bus stream for APPLY_SEND_SUCCESS, kept so onDestroy can unregister the same object.
     */
    private Observable<HashMap<String, String>> userApplayRegister;

    /**
     * Pass NEARBY_GROUP or NEARBY_CLASSMATE; any other value matches no case in initView or
     * onResume, so no adapter is set and nothing is requested.
     */
    public static void start(Context context, int open_tag) {
        Intent starter = new Intent(context, ClassmateAndGroupListActivity.class);
        starter.putExtra(OPEN_KEY, open_tag);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView and initRefreshLoad, which use mRefresh and
        // mRegistrationList.
        ButterKnife.bind(this);
        open_tag = getIntent().getIntExtra(OPEN_KEY, NEARBY_GROUP);
        // Reset because the static counter may still hold a value from an earlier instance.
        pageNo = 1;

        initUserApplaySuccessRegister();
        initView();
        initRefreshLoad();
    }

    //获得本人申请添加后的状态改变
    private void initUserApplaySuccessRegister() {
        // The payload map carries a type and a phone entry; events whose phone entry is empty
        // change nothing.
        userApplayRegister = RxBus.get().register("APPLY_SEND_SUCCESS");
        userApplayRegister.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HashMap<String, String>>() {
            @Override
            public void call(HashMap<String, String> resultMap) {
                String type = resultMap.get("type");
                String id = resultMap.get("phone");
                if (!DvStrUtil.isEmpty(id)) {
                    //找个人
                    if ("friend_apply".equals(type) && open_tag == NEARBY_GROUP) {
                        //在此处手动修改申请成功的申请者状态
                        List<NearGroupBean.JsonBean.DatasBean> groupDatas = mGroupAdapter.getmDatas();
                        // Only the first entry is changed before the break: it gets userStatus 2,
                        // which convert shows as the pending label with the button disabled; an
                        // empty list changes nothing.
                        for (NearGroupBean.JsonBean.DatasBean item : groupDatas) {
                            item.setUserStatus(2);
                            mGroupAdapter.notifyDataSetChanged();
                            break;
                        }
                    }

                    //找组
                    if ("group_apply".equals(type) && open_tag == NEARBY_CLASSMATE) {
                        //在此处手动修改申请成功的申请者状态
                        List<NearClassmateBean.JsonBean.DatasBean> classMates = classmateAdapter.getmDatas();
                        // Same pattern for classmates: the first entry gets applyStatus 4, the
                        // pending label, and the loop stops.
                        for (NearClassmateBean.JsonBean.DatasBean item : classMates) {
                            item.setApplyStatus(4);
                            classmateAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same stream object that register returned in
        // initUserApplaySuccessRegister.
        RxBus.get().unregister("APPLY_SEND_SUCCESS", userApplayRegister);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again whenever the screen comes back to the front, so page 1 is
        // requested again and, with the false flag, replaces the current list.
        pageNo = 1;
        switch (open_tag) {
            case NEARBY_GROUP:
                getGroupDatas(pageNo, false);
                break;
            case NEARBY_CLASSMATE:
                getClassmateDatas(pageNo, false);
                break;
        }
    }


    @Override
    public void onDvRefreshLayoutBeginRefreshing(DvRefreshLayout refreshLayout) {
        // Pull-down refresh restarts from page 1; the false flag makes the response clear the list
        // before adding.
        pageNo = 1;
        switch (open_tag) {
            case NEARBY_GROUP:
                getGroupDatas(pageNo, false);
                break;
            case NEARBY_CLASSMATE:
                getClassmateDatas(pageNo, false);
                break;
        }
    }

    @Override
    public boolean onDvRefreshLayoutBeginLoadingMore(DvRefreshLayout refreshLayout) {
        // Raised before the request; if it fails, endListRequest lowers it back so the next
        // attempt asks for the same page. Example: after page 2 has loaded, pageNo becomes 3; a
        // failure returns it to 2.
        pageNo++;
        switch (open_tag) {
            case NEARBY_GROUP:
                getGroupDatas(pageNo, true);
                break;
            case NEARBY_CLASSMATE:
                getClassmateDatas(pageNo, true);
                break;
        }
        // Returns true in every case once the request is started.
        return true;
    }


    private void initRefreshLoad() {
        // Registers this activity for the begin-refreshing and begin-loading-more callbacks above.
        mRefresh.setDelegate(this);
        DvNormalRefreshViewHolder viewHolder = new DvNormalRefreshViewHolder(this, true);
        viewHolder.setRefreshViewBackgroundColorRes(R.color.cloro_ranking_refresh);
        mRefresh.setRefreshViewHolder(viewHolder);
    }

    private void initView() {
        switch (open_tag) {
            case NEARBY_GROUP:
                setActivityTitle("附近小组");
                getGroupDatas(pageNo, false);
                // Rows render from mGroupDatas, the same list getGroupDatas fills, so its
                // notifyDataSetChanged call is what updates the view.
                mGroupAdapter = new CommonAdapter<NearGroupBean.JsonBean.DatasBean>(this, mGroupDatas, R.layout.adatper_group_list) {
                    @Override
                    public void convert(ViewHolder helper, final NearGroupBean.JsonBean.DatasBean item) {
                        // Avatar URL is the image base path followed by the item's avatar value.
                        helper.setImageByUrl(R.id.image_header, "http://iph.api.example/images/" + item.getAvatar());
                        helper.setText(R.id.text_name, item.getName());
                        helper.setText(R.id.text_desc, item.getDescription());
                        // The address is prefixed only when non-empty; the distance is rounded
                        // half-up to two places, so 3.14159 shows as 3.14Km.
                        if (!TextUtils.isEmpty(item.getAddress())) {
                            helper.setText(R.id.text_more, item.getAddress() + "  " + new BigDecimal(item.getDistance()).setScale(2, BigDecimal.ROUND_HALF_UP) + "Km");
                        } else {
                            helper.setText(R.id.text_more, new BigDecimal(item.getDistance()).setScale(2, BigDecimal.ROUND_HALF_UP)+ "Km");
                        }

                        // userStatus picks the action label: 0 gives an enabled join button that
                        // opens verification with type group_apply and the group id; 1 (joined)
                        // and 2 (pending) are disabled with no listener; other values set nothing
                        // on this view.
                        switch (item.getUserStatus()) {
                            case 0:
                                helper.setText(R.id.text_user_status, "加小组");
                                helper.setTextViewEnable(R.id.text_user_status, true);
                                helper.setTextViewClick(R.id.text_user_status, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        VerificationActivity.start(ClassmateAndGroupListActivity.this, "group_apply", item.getId() + "");
                                    }
                                });
                                break;
                            case 1:
                                helper.setText(R.id.text_user_status, "已加入");
                                helper.setTextViewEnable(R.id.text_user_status, false);
                                // Clearing the listener keeps a reused row from firing an earlier
                                // item's handler.
                                helper.setTextViewClick(R.id.text_user_status, null);
                                break;
                            case 2:
                                helper.setText(R.id.text_user_status, "待验证");
                                helper.setTextViewEnable(R.id.text_user_status, false);
                                helper.setTextViewClick(R.id.text_user_status, null);
                                break;
                        }
                    }
                };

                mRegistrationList.setAdapter(mGroupAdapter);

                mRegistrationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes mGroupDatas, the list the adapter displays, and the
                        // group id is passed as a string.
                        GroupInfoActivity.start(ClassmateAndGroupListActivity.this, mGroupDatas.get(position).getId() + "");
                    }
                });
                break;

            case NEARBY_CLASSMATE:
                setActivityTitle("附近同学");
                getClassmateDatas(pageNo, false);
                // Rows render from classmateDatas, filled by getClassmateDatas; this list has no
                // row click listener, only the avatar and the action button react.
                classmateAdapter = new CommonAdapter<NearClassmateBean.JsonBean.DatasBean>(this, classmateDatas, R.layout.adatper_classmate_list) {
                    @Override
                    public void convert(ViewHolder helper, final NearClassmateBean.JsonBean.DatasBean item) {
                        helper.setImageByUrl(R.id.image_header, "http://iph.api.example/images/" + item.getAvatar());
                        helper.setText(R.id.text_name, item.getName());
                        // Company and title, then distance and location time, are each joined with
                        // two spaces.
                        helper.setText(R.id.text_info, item.getCompany() + "  " + item.getTitle());
                        helper.setText(R.id.text_time_distance, item.getDistanceName() + "  " + item.getLocationTimeName());

                        //头像的点击事件
                        helper.setIamgeViewClick(R.id.image_header, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PublicUserInfoActivity.start(ClassmateAndGroupListActivity.this, item.getId());
                            }
                        });

                        // applyStatus chooses the button: 3 accept, 4 pending, 5 add friend, 6
                        // friend label, 7 blacklist label; any other value hides it. Only 3 and 5
                        // leave it enabled with a listener.
                        switch (item.getApplyStatus()) {
                            default:
                                helper.setInVivisble(R.id.text_add_friend);
                                break;
                            case 6:
                                helper.setText(R.id.text_add_friend, "BOSS好友");
                                helper.setVivisble(R.id.text_add_friend);
                                helper.setTextViewEnable(R.id.text_add_friend, false);
                                helper.setTextViewClick(R.id.text_add_friend, null);
                                break;
                            case 4:
                                helper.setText(R.id.text_add_friend, "待验证");
                                helper.setVivisble(R.id.text_add_friend);
                                helper.setTextViewEnable(R.id.text_add_friend, false);
                                helper.setTextViewClick(R.id.text_add_friend, null);
                                break;
                            case 3:
                                helper.setTextViewEnable(R.id.text_add_friend, true);
                                helper.setText(R.id.text_add_friend, "接受");
                                helper.setVivisble(R.id.text_add_friend);
                                helper.setTextViewClick(R.id.text_add_friend, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showProgressBar();
                                        // Accept request: the classmate id with type 2, posted to
                                        // friend/accept.
                                        RequestParams pm = new RequestParams();
                                        pm.put("id", item.getId());
                                        pm.put("type", 2);
                                        HttpProcess.doPost(pm, "friend/accept", "http://iph.api.example/app/friend/accept", new SimpHttpListener<JSONObject>() {
                                            @Override
                                            public void onDone(String tag, JSONObject result, DataType dataType) {
                                                hiddenProgressBar();
                                                try {
                                                    // A code of success is the only accepted outcome;
                                                    // any other code shows the server's message.
                                                    if (result.getString("code").equals("success")) {
                                                        //同意后修改状态
                                                        item.setApplyStatus(6);
                                                        // Resolves to the adapter's own
                                                        // notifyDataSetChanged, since this listener sits
                                                        // inside the anonymous adapter.
                                                        notifyDataSetChanged();
                                                        RxBus.get().post("LIST_CHANGE", "");
                                                    } else {
                                                        DvToastUtil.showToast(ClassmateAndGroupListActivity.this, result.getString("message"));
                                                    }
                                                } catch (JSONException e) {
                                                    // Reached when code, or message on the failure path,
                                                    // is missing, since getString throws for an absent
                                                    // key.
                                                    DvToastUtil.showToast(ClassmateAndGroupListActivity.this, "数据格式错误");
                                                }
                                            }

                                            @Override
                                            public void onCacheDataLoadFinish(String tag, JSONObject result) {

                                            }

                                            @Override
                                            public void onRequestFailed(String tag, HttpException httpException) {
                                                // The progress bar is hidden on both the done and
                                                // the failed path.
                                                hiddenProgressBar();
                                                DvToastUtil.showToast(ClassmateAndGroupListActivity.this, "连接到服务器失败");
                                            }
                                        });
                                    }
                                });
                                break;
                            case 5:
                                helper.setText(R.id.text_add_friend, "加好友");
                                helper.setVivisble(R.id.text_add_friend);
                                helper.setTextViewEnable(R.id.text_add_friend, true);
                                helper.setTextViewClick(R.id.text_add_friend, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Opens verification with type friend_apply and the
                                        // classmate id as a string.
                                        VerificationActivity.start(ClassmateAndGroupListActivity.this, "friend_apply", item.getId() + "");
                                    }
                                });
                                break;
                            case 7:
                                helper.setText(R.id.text_add_friend, "黑名单");
                                helper.setTextViewEnable(R.id.text_add_friend, false);
                                helper.setTextViewClick(R.id.text_add_friend, null);
                                helper.setVivisble(R.id.text_add_friend);
                                break;
                        }
                    }
                };
                mRegistrationList.setAdapter(classmateAdapter);
                break;

        }

        setOnclick();
    }

    private void setOnclick() {

    }

    /**
     * Called when a request fails or its response does not verify: a load-more undoes the pageNo
     * increment and stops the footer spinner, a refresh only stops the header spinner.
     */
    private void endListRequest(boolean isLoadMore) {
        if (isLoadMore) {
            pageNo--;
            mRefresh.endLoadingMore();
        } else {
            mRefresh.endRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classmate_group_list;
    }

    @Override
    public void onClick(View v) {

    }

    //获取附近的同学
    private void getClassmateDatas(int pageNo, final boolean isLoadMore) {
        final RequestParams pm = new RequestParams();
        // Fixed page size of 10; the stored latitude and longitude are sent as strings.
        pm.put("pageNo", pageNo);
        pm.put("pageSize", 10);
        pm.put("lat", Constants.LOCATION_LATITUDE + "");
        pm.put("lon", Constants.LOCATION_LONTITUDE + "");


        HttpProcess.doPost(COURSE_LIST, "http://iph.api.example/app/user/nearby", pm,
                new HttpListener<JSONObject>() {
                    @Override
                    public void onDone(Request<?> request, Map<String, String> responseHeaders,
                                       JSONObject result, DataType dataResult) {
                        super.onDone(request, responseHeaders, result, dataResult);
                        //校验一下数据结果
                        if (HttpUtil.httpDataVerify(result)) {
                            classmateBean = DvGsonUtil.getInstance().getEntity(
                                    NearClassmateBean.class, result
                                            .toString());
                            if (isLoadMore) {
                                mRefresh.endLoadingMore();
                                // More pages remain only while rows exceeds the count already held
                                // plus this page, measured before addAll. Example: rows 25, held
                                // 10, page 10 gives 25 > 20, so load-more stays on; next time held
                                // 20, page 5 gives 25 > 25 false, so it is turned off.
                                if (classmateBean != null && classmateBean.getJson().getDatas() != null && classmateBean.getJson().getRows() > classmateDatas.size() + classmateBean.getJson().getDatas().size()) {
                                    mRefresh.enableLoadMore();
                                } else {
                                    mRefresh.disEnableLoadMore();
                                }
                            } else {
                                // A fresh load replaces the list and re-enables load-more, which
                                // an earlier last page may have turned off.
                                classmateDatas.clear();
                                mRefresh.endRefresh();
                                mRefresh.enableLoadMore();
                            }
                            // Appended in both cases; on load-more this extends the rows the
                            // adapter already shows.
                            classmateDatas.addAll(classmateBean.getJson().getDatas());
                            classmateAdapter.notifyDataSetChanged();
                        } else {
                            HttpUtil.httpShowMsg(result);
                            endListRequest(isLoadMore);
                        }
                    }

                    @Override
                    public void onRequestFailed(Request<?> request, HttpException error) {
                        super.onRequestFailed(request, error);
                        // A network failure undoes the page step for load-more, so the same page
                        // is asked for next time.
                        endListRequest(isLoadMore);
                    }

                    @Override
                    public void onRequestFinish(Request<?> request,
                                                Map<String, String> responseHeaders,
                                                JSONObject result) {
                        super.onRequestFinish(request, responseHeaders, result);
                    }
                });
    }

    //获取附近的小组
    private void getGroupDatas(int pageNo, final boolean isLoadMore) {
        final RequestParams pm = new RequestParams();
        pm.put("pageNo", pageNo);
        pm.put("pageSize", 10);
        pm.put("lat", Constants.LOCATION_LATITUDE + "");
        pm.put("lon", Constants.LOCATION_LONTITUDE + "");


        // Same request shape as getClassmateDatas, sent to the group endpoint.
        HttpProcess.doPost(COURSE_LIST, "http://iph.api.example/app/group/nearby", pm,
                new HttpListener<JSONObject>() {
                    @Override
                    public void onDone(Request<?> request, Map<String, String> responseHeaders,
                                       JSONObject result, DataType dataResult) {
                        super.onDone(request, responseHeaders, result, dataResult);
                        //校验一下数据结果
                        if (HttpUtil.httpDataVerify(result)) {
                            // Parsed into a local, unlike the classmate path, which keeps its
                            // result in classmateBean.
                            NearGroupBean groupBean = DvGsonUtil.getInstance().getEntity(NearGroupBean.class, result.toString());
                            if (isLoadMore) {
                                mRefresh.endLoadingMore();
                                // Same remaining-rows test as the classmate list, measured against
                                // mGroupDatas before the new page is added.
                                if (groupBean != null && groupBean.getJson().getDatas() != null && groupBean.getJson().getRows() > mGroupDatas.size() + groupBean.getJson().getDatas().size()) {
                                    mRefresh.enableLoadMore();
                                } else {
                                    mRefresh.disEnableLoadMore();
                                }
                            } else {
                                // A fresh load replaces the group list and turns load-more back
                                // on.
                                mGroupDatas.clear();
                                mRefresh.endRefresh();
                                mRefresh.enableLoadMore();
                            }
                            mGroupDatas.addAll(groupBean.getJson().getDatas());
                            mGroupAdapter.notifyDataSetChanged();
                        } else {
                            HttpUtil.httpShowMsg(result);
                            endListRequest(isLoadMore);
                        }
                    }

                    @Override
                    public void onRequestFailed(Request<?> request, HttpException error) {
                        super.onRequestFailed(request, error);
                        // Undoes the page step for a failed load-more, as in getClassmateDatas.
                        endListRequest(isLoadMore);
                    }

                    @Override
                    public void onRequestFinish(Request<?> request,
                                                Map<String, String> responseHeaders,
                                                JSONObject result) {
                        super.onRequestFinish(request, responseHeaders, result);
                    }
                });
    }

}
