/*
 * Paged list of certified teachers inside a pull-to-refresh layout. onCreate binds the views, sets
 * the title, subscribes to the RxBus "APPLY_SEND_SUCCESS" channel, fetches the first page and
 * attaches the TAdapter, then makes this activity the refresh delegate. Pulling down resets pageNo
 * to 1 and replaces the list. Loading more increments pageNo and appends the new rows. A search
 * icon placed in the toolbar menu opens CertifiedTeacherSerachActivity.
 */
package com.bratavia.ui.find.certifiedTeacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.CertifiedTeacherBean;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.base.BaseActivity;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvStrUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.View.refreshlayout.DvNormalRefreshViewHolder;
import com.dv.View.refreshlayout.DvRefreshLayout;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CertifiedTeacherListActivity extends BaseActivity implements View.OnClickListener, DvRefreshLayout.DvRefreshLayoutDelegate {

    public static void start(Context context) {
        Intent starter = new Intent(context, CertifiedTeacherListActivity.class);
        context.startActivity(starter);
    }

    /**
     * Passed as the first argument of the HttpProcess.doPost call in getNetData.
     */
    private static final String COURSE_LIST = "CertifiedTeacherListActivity";

    @Bind(R.id.refresh_public_view) DvRefreshLayout mRefresh;
    @Bind(R.id.list_public)  ListView mOrganizers;

    /**
     * Refresh sets it to 1, and load-more increments it before each request.
     */
    private int pageNo=1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView and initRefreshLoad, because both use the bound mOrganizers and
        // mRefresh.
        ButterKnife.bind(this);
        setActivityTitle("认证老师");
        initUserApplaySuccessRegister();
        initView();
        initRefreshLoad();
    }
    private Observable<HashMap<String, String>> userApplayRegister;
    private void initUserApplaySuccessRegister() {
        // The returned observable is kept so onDestroy can unregister this exact instance.
        userApplayRegister = RxBus.get().register("APPLY_SEND_SUCCESS");
        userApplayRegister.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HashMap<String, String>>() {
            @Override
            public void call(HashMap<String, String> resultMap) {
                String type = resultMap.get("type");
                String phone = resultMap.get("phone");
                if (!DvStrUtil.isEmpty(phone) && "friend_apply".equals(type)) {
                    List<CertifiedTeacherBean.JsonBean.DatasBean> classMates = adapter.getmDatas();
                    for (CertifiedTeacherBean.JsonBean.DatasBean bean : classMates) {
                        // Matches the phone string against the entry id as text, for example id 77
                        // against "77". Only the first match gets status 4 and triggers a redraw.
                        if (phone.equals(bean.getId() + "")){
                            // update the apply status of the matching entry
                            bean.setApplyStatus(4);
                            adapter.notifyDataSetChanged();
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
        // Unregisters with the same observable that register returned, ending event delivery to
        // this screen.
        RxBus.get().unregister("APPLY_SEND_SUCCESS", userApplayRegister);
    }

    @Override
    public void onDvRefreshLayoutBeginRefreshing(DvRefreshLayout refreshLayout) {
        // Pull-down always restarts from page 1, and getNetData(false) clears the list on success.
        pageNo = 1;
        getNetData(false);
    }

    @Override
    public boolean onDvRefreshLayoutBeginLoadingMore(DvRefreshLayout refreshLayout) {
        // Advances the page before the request, so the first load-more asks for page 2 after a
        // fresh refresh. The method returns true every time.
        pageNo++;
        getNetData(true);
        return true;
    }

    private void initRefreshLoad() {
        // Makes this activity receive the refresh and load-more callbacks above.
        mRefresh.setDelegate(this);
        DvNormalRefreshViewHolder viewHolder = new DvNormalRefreshViewHolder(this, true);
        viewHolder.setRefreshViewBackgroundColorRes(R.color.cloro_ranking_refresh);
        mRefresh.setRefreshViewHolder(viewHolder);
    }
    ArrayList<CertifiedTeacherBean.JsonBean.DatasBean> mListDatas = new ArrayList<>();
    CommonAdapter<CertifiedTeacherBean.JsonBean.DatasBean> adapter = null;
    public void initView() {
        // The first request goes out with isLoadMore false, so a successful response clears the
        // list, ends the refresh state and enables load-more.
        getNetData(false);
        adapter = new TAdapter(this, mListDatas, R.layout.adapter_certified_teacher);
        mOrganizers.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The search icon built in onCreateOptionsMenu routes its click here and opens the
            // teacher search screen.
            case R.id.image_toolsbar_search:
                CertifiedTeacherSerachActivity.start(this);
                break;
        }
    }

    private ImageView imageSerach;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu, then replaces the menu_group_down item's view with a custom view
        // holding the search image, which is sized 60 by 30 dp after conversion to pixels.
        getMenuInflater().inflate(R.menu.menu_group_info, menu);
        View view = getLayoutInflater().inflate(R.layout.view_menu_image, null);
        imageSerach = (ImageView) view.findViewById(R.id.image_toolsbar_search);
        imageSerach.setOnClickListener(this);
        Toolbar.LayoutParams params = new Toolbar.LayoutParams((int) DvViewUtil.dp2px(60), (int) DvViewUtil.dp2px(30));
        view.setLayoutParams(params);
        MenuItemCompat.setActionView(menu.findItem(R.id.menu_group_down), view);
        return true;
    }

    Toast toast;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_teacher_certified;
    }

    /**
     * Posts a request for page pageNo with 10 rows. isLoadMore decides whether the response is
     * appended to the list or replaces it.
     */
    private void getNetData(final boolean isLoadMore) {
        RequestParams params = new RequestParams();
        params.put("pageNo",pageNo);
        params.put("pageSize",10);
        HttpProcess.doPost(COURSE_LIST, "http://api.appserver.example/app/user/certified/teacher", params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType) {
                super.onDone(request, headers, result, dataType);
                if (HttpUtil.httpDataVerify(result)) {
                    CertifiedTeacherBean teacherBean = DvGsonUtil.getInstance().getEntity(CertifiedTeacherBean.class, result.toString());
                    if (isLoadMore) {
                        mRefresh.endLoadingMore();
                        // The check compares the total with the rows held after this page; with
                        // 25 rows loading stops after the third page.
                        if (teacherBean != null && teacherBean.getJson().getDatas() != null && teacherBean.getJson().getRows() > mListDatas.size() + teacherBean.getJson().getDatas().size()) {
                            mRefresh.enableLoadMore();
                        } else {
                            mRefresh.disEnableLoadMore();
                        }
                    } else {
                        // Refresh clears the old rows first, so the addAll below leaves only page
                        // 1.
                        mListDatas.clear();
                        mRefresh.endRefresh();
                        mRefresh.enableLoadMore();
                    }
                    // Reached in both branches. It appends this page's rows, or fills the list
                    // that was just cleared.
                    if (teacherBean != null && teacherBean.getJson().getDatas() != null) {
                        mListDatas.addAll(teacherBean.getJson().getDatas());
                    }
                    adapter.notifyDataSetChanged();
                }else {
                    // A response that fails verification goes to httpShowMsg and leaves the list
                    // unchanged.
                    HttpUtil.httpShowMsg(result);
                }
            }
            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                // On failure the base handling runs, the indicator ends and a load-more page is rolled back.
                super.onRequestFailed(request, httpException);
                if (isLoadMore) {
                    mRefresh.endLoadingMore();
                    pageNo--;
                } else {
                    mRefresh.endRefresh();
                }
            }
            @Override
            public void onRequestFinish(Request<?> request,Map<String, String> headers,JSONObject result) {
                super.onRequestFinish(request, headers, result);
            }
        });
    }
}
