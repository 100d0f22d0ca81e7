/*
 * Shows a paged list of small-class courses for one course type, loaded from the server by HTTP
 * POST. start() puts the type id and title into the Intent, and onCreate sets the title, sets up
 * the pull-to-refresh frame, then builds the adapter over smallClassDatas. Pull-down and pull-up
 * gestures set pageNo and isLoadMore before requestData posts the page. onDone then replaces or
 * extends smallClassDatas and redraws the list, while onRequestFailed rolls back a load-more page
 * step. The gesture callbacks and the response callbacks share pageNo and isLoadMore.
 */
package com.bratavia.ui.learn.smallclass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.SmallCalssBean;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.learn.coursedetail.VideoPlayActivity;
import com.bratavia.utils.Json;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**课程类型：1为视频，2为图文*/
public class SmallCalssListActivity extends BaseActivity implements View.OnClickListener, SimpHttpListener<JSONObject> {


    /**
     * Filled by the generated binder when onCreate calls ButterKnife.bind, so the layout from
     * getLayoutId must hold both ids.
     */
    @Bind(R.id.list_public)
    ListView list_public;

    @Bind(R.id.refresh_public_view)
    PtrClassicFrameLayout mRefresh;
    /**
     * Created in initView, which runs in onCreate right after initPtr, so it exists before the
     * delayed autoRefresh fires and any response reaches notifyDataSetChanged.
     */
    CommonAdapter<SmallCalssBean> adapter = null;


    /**
     * One-based page index sent as pageNo: reset to 1 on pull-down and incremented on pull-up.
     */
    private int pageNo = 1;
    /**
     * Set for each request: onDone uses it to append instead of replace, and onRequestFailed uses
     * it to undo the page increment.
     */
    private boolean isLoadMore = false;
    /**
     * True while a request is waiting for its response; a pull-up in that time sends nothing.
     */
    private boolean isRequesting = false;
    /**
     * Read from the Intent in initView, -1 if absent, and sent as the request's id.
     */
    private int courseTypeId;
    private String typeName;
    ArrayList<SmallCalssBean> smallClassDatas = new ArrayList<SmallCalssBean>();


    /**
     * These extra keys must match the ones read in onCreate and initView.
     */
    public static void start(Context context, int courseTypeId, String typeName) {
        Intent starter = new Intent(context, SmallCalssListActivity.class);
        starter.putExtra("COURSE_TYPE_ID", courseTypeId);
        starter.putExtra("TYPE_NAME", typeName);
        context.startActivity(starter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_smallcalss_list;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        String typeName = getIntent().getStringExtra("TYPE_NAME");
        setActivityTitle(typeName);

        initPtr();
        initView();

    }


    private void initPtr() {
        // 设置最后更新时间的关联对象
        mRefresh.setLastUpdateTimeRelateObject(this);
        mRefresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                // The page advances before the request so requestData sends the next page. For
                // example, with pages 1 and 2 shown, pulling up sends pageNo 3, and a failure
                // brings it back to 2.
                pageNo++;
                mRefresh.refreshComplete();
                getNetData(true);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A pull-down restarts from the first page, and the false flag makes onDone clear
                // the list before adding.
                pageNo = 1;
                mRefresh.refreshComplete();
                getNetData(false);
            }
        });

        mRefresh.setResistance(1.7f);
        mRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefresh.setDurationToClose(200);
        mRefresh.setDurationToCloseHeader(1000);
        mRefresh.setPullToRefresh(false);
        mRefresh.setKeepHeaderWhenRefresh(true);
        mRefresh.setmOnlyShowHeaderOrFooter(true);
        // 设置水平移动时不允许进行拖动
        mRefresh.disableWhenHorizontalMove(true);
        // Fires onRefreshBegin after 100 ms, so the first page loads without a user gesture.
        mRefresh.autoRefresh(100);

    }

    private void initView() {
        courseTypeId = getIntent().getIntExtra("COURSE_TYPE_ID", -1);

        adapter = new CommonAdapter<SmallCalssBean>(SmallCalssListActivity.this, smallClassDatas, R.layout.adapter_smallcalss_list) {
            @Override
            public void convert(ViewHolder helper, final SmallCalssBean item) {

                // The cover URL is the item's image path appended to a fixed image host.
                helper.setImageByUrl(R.id.image_cover, "http://api.example/images/" + item.getImageUrl());
                helper.setText(R.id.text_title, item.getMainTitle());
                helper.setText(R.id.text_see_num, item.getViewCount() + "观看");
                helper.setText(R.id.text_read_num, item.getCommentCount() + "评论");

                // Type 1 shows the length in minutes and type 2 hides the label; other types leave
                // the label as it is.
                switch (item.getType()) {
                    case 1://视频显示时长
                        helper.setVivisble(R.id.text_long_time);
                        helper.setText(R.id.text_long_time, item.getTimeLenMin() + "分钟");
                        break;
                    case 2://文章隐藏时长
                        helper.setInVivisble(R.id.text_long_time);
                        break;
                    default:
                        break;
                }

                helper.setLayoutClick(R.id.linear_bg, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Type 1 opens the video player with the item id and type 2 opens the
                        // article screen with the article id; other types do nothing.
                        switch (item.getType()) {
                            case 1://视频
                                VideoPlayActivity.start(SmallCalssListActivity.this, item.getId());
                                break;
                            case 2://文章
                                SmallClassAticleActivity.start(SmallCalssListActivity.this, item.getArticleId());
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        };

        list_public.setAdapter(adapter);

    }

    private void getNetData(boolean isloadmore) {
        if (isloadmore && isRequesting) {
            pageNo--;
            return;
        }
        isLoadMore = isloadmore;
        isRequesting = true;
        requestData("SMALL_CALSS");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void requestData(String tag) {
        RequestParams mRequestParams = null;
        String url = null;
        switch (tag) {
            case "SMALL_CALSS":
                // Only this tag fills the params and url; the page size is fixed at 10 and must
                // agree with the paging in onLoadMoreBegin.
                mRequestParams = new RequestParams();
                mRequestParams.put("pageNo", pageNo);
                mRequestParams.put("pageSize", 10);
                mRequestParams.put("id", courseTypeId);
                url = "http://api.example/app/study/micro/course";
                break;
        }

        HttpProcess.doPost(mRequestParams, tag, url, this);
    }

    @Override
    public void onRequestFailed(String tag, HttpException ex) {
        // Ends the spinner, and for a failed load-more steps pageNo back so the next pull-up asks
        // for the same page again.
        mRefresh.refreshComplete();
        isRequesting = false;
        if (isLoadMore) {
            pageNo--;
        }
    }

    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject data) {
    }

    @Override
    public void onDone(String tag, JSONObject result, DataType dataType) {
        mRefresh.refreshComplete();
        isRequesting = false;
        // Responses that fail HttpUtil.httpDataVerify are not parsed; they go to httpShowMsg
        // instead, and a failed load-more steps pageNo back.
        if (HttpUtil.httpDataVerify(result)) {
            switch (tag) {
                case "SMALL_CALSS":
                    try {
                        // Items come from json.datas. A missing key throws JSONException, which is
                        // only logged, and the list stays as it was.
                        String jsonArrayStr = result.getJSONObject("json").getJSONArray("datas").toString();

                        // A refresh replaces the list and a load-more appends to it: 10 shown rows
                        // plus page 2's 10 give 20.
                        if (!isLoadMore) {
                            smallClassDatas.clear();
                        }
                        smallClassDatas.addAll(Json.StringToList(jsonArrayStr, SmallCalssBean.class));
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } else {
            HttpUtil.httpShowMsg(result);
            if (isLoadMore) {
                pageNo--;
            }
        }
    }
}
