/*
 * Shows a group activity's introduction as header text above a list of images. init reads the id,
 * adds a header view to the list, then posts a request tagged SPHERES_ACTIVITY. onDone reads
 * "introduction", a JSON string nested under "json", and puts its "content" in the header. It then
 * builds an image adapter over the introPics names. initView lets a caller switch to another id
 * and request again; failures and cache loads are ignored.
 */
package com.bratavia.ui.find.activity.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.bratavia.R;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseFragment;
import com.bratavia.utils.Json;
import com.bratavia.widgets.CustListView;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SpheresDetailTwoFragment extends BaseFragment implements View.OnClickListener, SimpHttpListener<JSONObject> {
	@Bind(R.id.list_course_detail)
	CustListView list_course_detail;
	/**
	 * This action tag ties requestData to onDone, and both switch on it.
	 */
	private final static String SPHERES_ACTIVITY = "SPHERES_ACTIVITY";
	private int courseID;
	private List<String> introPics = new ArrayList<>();
	private String content;
	private CommonAdapter<String> adapter = null;
	TextView text_desc;
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_two_detail_spheres;
	}

	@Override
	protected void init() {
		courseID = getArguments().getInt("id");
		initHeaderView();
		requestData(SPHERES_ACTIVITY);
	}

	private void initHeaderView() {

		// Inflating with the list as parent but not attaching gives the header the list's layout
		// params. It is added before any adapter is set.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_two_detail_spheres_header, list_course_detail, false);
		text_desc = (TextView) view.findViewById(R.id.text_desc);
		list_course_detail.addHeaderView(view);

	}

	@Override
	protected void requestData(String action) {
		switch (action) {
			case SPHERES_ACTIVITY :
				RequestParams params = new RequestParams();
				String url = "http://api.portal.example/app/group/activity/" + courseID;
				// This fragment is the listener, so the same action string comes back in onDone.
				HttpProcess.doPost(params, action,url, this);
				break;
		}

	}

	@Override
	public void onDone(String action, JSONObject result, DataType dataType) {
		if (HttpUtil.httpDataVerify(result)) {
			switch (action) {
				case SPHERES_ACTIVITY :
					String contentStr = null;
					try {
						// The introduction is itself JSON text, parsed again with fastjson. A
						// missing key raises JSONException, which is caught below and leaves the
						// header and list unchanged.
						contentStr = result.getJSONObject("json").getString("introduction");
						content = JSON.parseObject(contentStr).getString("content");
						introPics.clear();
						// introPics is replaced by a new list here, so the clear above only
						// empties the previous list. The adapter built next holds the new one.
						introPics = Json.StringToList(JSON.parseObject(contentStr).getJSONArray("introPics").toString(),String.class);
						text_desc.setText(content);
						adapter = new CommonAdapter<String>(getContext(),introPics,R.layout.layout_image_spheres_layout) {
							@Override
							public void convert(ViewHolder helper, String item) {

								// Each item is appended to the images path; for example "a.jpg"
								// loads ".../images/a.jpg".
								helper.setImageByUrl(R.id.image_dynamic_photo,"http://api.portal.example/images/" + item);

							}
						};
						list_course_detail.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					} catch (JSONException e) {
						e.printStackTrace();
					}


					break;
			}

		} else {
			HttpUtil.httpShowMsg(result);
		}

	}

	@Override
	public void onCacheDataLoadFinish(String action, JSONObject cacheData) {

	}

	@Override
	public void onRequestFailed(String action, HttpException exception) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.text_desc :

				break;
		}

	}

	/**
	 * Overwrites courseID and re-requests. Each successful response builds and sets a new adapter.
	 */
	public void initView(int introductionID) {
		courseID = introductionID;
		requestData(SPHERES_ACTIVITY);
	}
}
