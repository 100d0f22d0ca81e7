/*
 * Shows a pull-to-refresh list of school rows. onCreate binds the refresh layout, the list and the
 * empty-content view, then makes this activity the refresh delegate and gives it a normal refresh
 * header. It then fills the list with ten empty strings through a CommonAdapter whose convert
 * leaves each adapter_my_school row as inflated. The click, HTTP listener and refresh callbacks
 * have empty bodies, so no request is ever sent from here.
 */
package com.bratavia.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
import com.dv.View.refreshlayout.DvNormalRefreshViewHolder;
import com.dv.View.refreshlayout.DvRefreshLayout;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.network.HttpException;

import java.util.ArrayList;

import org.json.JSONObject;

public class MySchoolActivity extends BaseActivity implements View.OnClickListener, DvRefreshLayout.DvRefreshLayoutDelegate ,
	SimpHttpListener<JSONObject>{

	@Bind(R.id.refresh_public_view)
	DvRefreshLayout mRefresh;
	@Bind(R.id.list_public)
	ListView list_public;
	@Bind(R.id.relative_no_content)
	RelativeLayout relative_no_content;

	/**
	 * Created in initView, where it is attached to list_public. It wraps the same datas list that
	 * initView filled.
	 */
	CommonAdapter<String> adapter = null;
	private ArrayList<String> datas = new ArrayList<>();

	public static void start(Context context) {
		Intent starter = new Intent(context, MySchoolActivity.class);
		context.startActivity(starter);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_school;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		setActivityTitle("我的商学院");
		// Both init steps use views bound at the previous lines, so binding must come before them.
		initRefreshLoad();
		initView();
	}

	private void initRefreshLoad() {
		//设置下拉刷新代理
		mRefresh.setDelegate(this);
		// The header built here takes the refresh background colour before it is handed to
		// mRefresh.
		DvNormalRefreshViewHolder viewHolder = new DvNormalRefreshViewHolder(this, true);
		viewHolder.setRefreshViewBackgroundColorRes(R.color.cloro_ranking_refresh);
		mRefresh.setRefreshViewHolder(viewHolder);
	}

	private void initView() {
		// Ten entries give the list ten rows. convert never reads the string, so each row shows
		// only its layout.
		for (int i = 0; i < 10; i++) {
			datas.add("");
		}

		adapter = new CommonAdapter<String>(this, datas, R.layout.adapter_my_school) {
			@Override
			public void convert(ViewHolder helper, String item) {

			}
		};

		list_public.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {

	}

	//===================================================================================
	//数据请求部分
	@Override
	public void onRequestFailed(String tag, HttpException httpException) {

	}

	@Override
	public void onCacheDataLoadFinish(String tag, JSONObject result) {

	}

	@Override
	public void onDone(String tag, JSONObject result, DataType dataType) {

	}

	@Override
	public boolean onDvRefreshLayoutBeginLoadingMore(DvRefreshLayout refreshLayout) {
		// Returns false and starts no request, so pulling up loads nothing.
		return false;
	}

	@Override
	public void onDvRefreshLayoutBeginRefreshing(DvRefreshLayout refreshLayout) {

	}
}
