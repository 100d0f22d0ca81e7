/*
 * Shows the user's paged video watch history in a pull-to-refresh list. initView attaches the
 * adapter and requests page 1. A pull-down refresh resets to page 1, and a load-more advances
 * pageNo before requesting again. onDone either replaces or extends datas, depending on
 * isLoadMore, and redraws the list. pageNo and isLoadMore are set before each request and read
 * again when its response or failure arrives.
 */
package com.bratavia.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.SeeHistoryBean;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.learn.coursedetail.VideoPlayActivity;
import com.bratavia.utils.Json;
import com.bratavia.utils.Utils;
import com.dv.View.refreshlayout.DvNormalRefreshViewHolder;
import com.dv.View.refreshlayout.DvRefreshLayout;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 观看历史
 */
public class SeeHistroyActivity extends BaseActivity implements View.OnClickListener, DvRefreshLayout.DvRefreshLayoutDelegate,
		SimpHttpListener<JSONObject> {

	@Bind(R.id.refresh_public_view)
	DvRefreshLayout mRefresh;
	@Bind(R.id.list_public)
	ListView list_public;

	CommonAdapter<SeeHistoryBean> adapter = null;
	private ArrayList<SeeHistoryBean> datas = new ArrayList<>();
	/**
	 * A 1-based page index sent as pageNo. It goes up before each load-more and comes back down if
	 * that request fails.
	 */
	private int pageNo = 1;
	/**
	 * Tells onDone whether to append (true) or replace (false). It also tells onRequestFailed
	 * whether to undo the page step.
	 */
	private boolean isLoadMore = false;
	public static void start(Context context) {
		Intent starter = new Intent(context, SeeHistroyActivity.class);
		context.startActivity(starter);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_see_histroy;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		setActivityTitle("观看历史");
		initRefreshLoad();
		initView();
	}

	private void initRefreshLoad() {
		//设置下拉刷新代理
		mRefresh.setDelegate(this);
		DvNormalRefreshViewHolder viewHolder = new DvNormalRefreshViewHolder(this, true);
		viewHolder.setRefreshViewBackgroundColorRes(R.color.cloro_ranking_refresh);
		mRefresh.setRefreshViewHolder(viewHolder);
	}

	private void initView() {

		adapter = new CommonAdapter<SeeHistoryBean>(this, datas, R.layout.adapter_see_history) {
			@Override
			public void convert(final ViewHolder helper, final SeeHistoryBean item) {
				helper.setText(R.id.text_title,item.getVideoName());
				// The length string goes through Integer.valueOf, which throws
				// NumberFormatException if the value is not numeric. Utils.change then formats the
				// number for the watched label.
				helper.setText(R.id.text_see_loth,"已看" + Utils.change(Integer.valueOf(item.getVideoLength())));
				// The cover URL is the images base path followed by the value of getCoverImg.
				helper.setImageByUrl(R.id.image_bg,"http://api.learning.example/images/"+item.getCoverImg());

				//跳转视屏详情
				helper.setLayoutClick(R.id.linear_history, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens the player for the course that this history row belongs to.
						VideoPlayActivity.start(SeeHistroyActivity.this,item.getCourseId());
					}
				});
			}
		};
		list_public.setAdapter(adapter);
		// Starts in the same state as a pull-down refresh: first page, replacing the list.
		isLoadMore = false;
		pageNo = 1;
		requestData("video/logs");
	}




	//===================================================================================
	//数据请求
	@Override
	protected void requestData(String tag) {
		String url = null;
		RequestParams params = null;
		// Only "video/logs" sets params and url. Any other tag reaches HttpProcess.doPost with
		// both still null.
		switch (tag) {
			case "video/logs":
				params = new RequestParams();
				params.put("pageNo", pageNo);
				// Page size is fixed at 10. Starting from 1, two load-more pulls send pageNo 3
				// with pageSize 10.
				params.put("pageSize", 10);
				url = "http://api.learning.example/app/video/logs";
				break;
			default:
				break;
		}
		HttpProcess.doPost(params, tag, url,this);
	}


	@Override
	public void onRequestFailed(String tag, HttpException httpException) {
		// The refresh and load-more indicators are stopped on failure as well as on success.
		mRefresh.endRefresh();
		mRefresh.endLoadingMore();
		if (isLoadMore) {
			// Undoes the increment from onDvRefreshLayoutBeginLoadingMore so the next pull retries
			// the same page. For example, a failed request for page 3 leaves pageNo at 2.
			pageNo --;
		}
	}

	@Override
	public void onCacheDataLoadFinish(String tag, JSONObject result) {

	}

	@Override
	public void onDone(String tag, JSONObject result, DataType dataType) {
		mRefresh.endRefresh();
		mRefresh.endLoadingMore();
		// A response that fails httpDataVerify is not parsed; it goes to httpShowMsg instead.
		if (HttpUtil.httpDataVerify(result)) {
			switch (tag) {
				case "video/logs":
					try {
						// Rows are read from json.datas. A missing key throws JSONException before
						// datas is touched, so the exception is only logged and the list stays as
						// it was.
						String json = result.getJSONObject("json").getJSONArray("datas").toString();
						if (isLoadMore) {
							datas.addAll(Json.StringToList(json, SeeHistoryBean.class));
						} else {
							// A refresh clears the old rows first, so page 1 results replace the
							// list instead of following the old rows.
							datas.clear();
							datas.addAll(Json.StringToList(json, SeeHistoryBean.class));
						}
						// Both branches change datas in place, the same list the adapter wraps, so
						// this redraw shows the new rows.
						adapter.notifyDataSetChanged();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
			}
		} else {
			HttpUtil.httpShowMsg(result);
		}
	}

	@Override
	public boolean onDvRefreshLayoutBeginLoadingMore(DvRefreshLayout refreshLayout) {
		// The flag and page step are set before the request, so its response is appended and a
		// failure can undo the step.
		this.isLoadMore = true;
		this.pageNo++;
		requestData("video/logs");
		// Returns true once the request for the next page has been sent.
		return true;
	}

	@Override
	public void onDvRefreshLayoutBeginRefreshing(DvRefreshLayout refreshLayout) {
		this.isLoadMore = false;
		// Resetting to page 1 makes onDone clear and reload the list from the start.
		this.pageNo = 1;
		requestData("video/logs");
	}

	@Override
	public void onClick(View v) {

	}

}
