/*
 * Runs a camera QR scanner and sends each decoded text to a matching screen. The decoded text is
 * fetched as a URL with a GET request. Text containing "app/group" opens the group screen;
 * otherwise the response's qrKey selects the ticket result screen, a user profile or the no-result
 * screen. Verification failures and JSON errors also end at the no-result screen. The scanner
 * helper receives the activity's resume and pause calls so it follows the lifecycle.
 */
package com.bratavia.ui.classmate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratavia.R;
import com.bratavia.applib.zxing.QRCodeSupport;
import com.bratavia.applib.zxing.view.FinderViewStyle;
import com.bratavia.entity.GroupInfo;
import com.bratavia.entity.MeInfoBean;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.field.GroupInfoActivity;
import com.bratavia.ui.find.scan.ScanNoResultActivity;
import com.bratavia.ui.find.scan.ScanResultActivity;
import com.bratavia.ui.me.info.PublicUserInfoActivity;
import com.dv.Utils.DvAppUtil;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.Utils.log.DvLog;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.network.HttpException;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanQrCodeActivity extends BaseActivity implements QRCodeSupport.OnScanResultListener{

	private static String CODEDATA = "code_data";
	private QRCodeSupport mQRCodeSupport;
	private FinderViewStyle mFinderView;
	private SurfaceView mSurfaceView;

	/**
	 * Started for a result; the int passed in is used as the request code.
	 */
	public static void start(Activity context,int resultCode) {
		Intent starter = new Intent(context, ScanQrCodeActivity.class);
		context.startActivityForResult(starter, resultCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setActivityTitle("扫一扫");
		mFinderView = (FinderViewStyle) findViewById(R.id.capture_viewfinder_view);

		final TextView scantips = (TextView) findViewById(R.id.text_scan_tips);
		mSurfaceView = (SurfaceView) findViewById(R.id.sufaceview);
		mQRCodeSupport = new QRCodeSupport(mSurfaceView, mFinderView);
		mQRCodeSupport.setScanResultListener(this);

		// Posted so the sizes are read after layout. The tip's bottom margin is half of the height
		// left after the status bar, the action bar and 780 pixels: a 1920 screen with 60 and 140
		// gives (1920-60-140-780)/2 = 470.
		mFinderView.post(new Runnable() {
			@Override
			public void run() {
				int hight = (DvAppUtil.getDisplayMetrics().heightPixels
						-DvViewUtil.getStatusBarHeight(ScanQrCodeActivity.this)
						- getSupportActionBar().getHeight()
						- 780 ) / 2;
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, 0, 0, hight);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				scantips.setLayoutParams(layoutParams);
			}
		});

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_scan_style;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Passes each resume to the scanner helper so its state follows the activity.
		mQRCodeSupport.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Passes each pause to the scanner helper as well, after the base class has handled it.
		mQRCodeSupport.onPause();
	}

	@Override
	public void onScanResult(final String notNullResult, byte[] resultBytes) {
		// The decoded text itself is the request URL; the response then decides where to go.
		HttpProcess.doGet(notNullResult, null, new HttpListener<JSONObject>() {
		@Override
		public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType) {
			super.onDone(request, headers, result, dataType);
			if(HttpUtil.httpDataVerify(result)){
				try {
					// Group links are matched on the scanned text, not the response, so they skip
					// the qrKey check entirely.
					if(notNullResult.contains("app/group")){
						ScanGroup(result);
					}else{
						// qrKey is compared exactly; any other value leads to the no-result
						// screen, and a missing key throws a JSONException that ends there too.
						if(result.getString("qrKey").equals("/app/offlineEnlist/ticket")){
							ScanResultActivity.start(ScanQrCodeActivity.this,notNullResult);
							finish();
						}else if(result.getString("qrKey").equals("/app/friend/info")){
							ScanUser(result);
						}else {
							ScanNoResultActivity.start(ScanQrCodeActivity.this);
							finish();
						}
					}
				} catch (JSONException e) {
					DvLog.e(e);
					ScanNoResultActivity.start(ScanQrCodeActivity.this);
					finish();
				}
			}else{
				HttpUtil.httpShowMsg(result);
				ScanNoResultActivity.start(ScanQrCodeActivity.this);
				finish();
			}
		}

		@Override
		public void onRequestFailed(Request<?> request, HttpException httpException) {
			super.onRequestFailed(request, httpException);
		}
	});
	}
	/**
	 * 扫一扫群聊
	 * @param result
	 * @throws org.json.JSONException
	 */
	private void ScanGroup(JSONObject result) throws JSONException {
		// Parses the response data as GroupInfo and opens the group screen with its id as a
		// string; unlike the other routes, this one does not finish the scanner activity.
		GroupInfo groupInfo = DvGsonUtil.getInstance().getEntity(GroupInfo.class, HttpUtil.httpGetData(result));
		GroupInfoActivity.start(this,groupInfo.getId()+"");

	}

	/**
	 * 扫一扫交友
	 * @param result
	 * @throws org.json.JSONException
	 */
	private void ScanUser(JSONObject result) throws JSONException {
		// Reads qrKey again and acts only when it contains the friend path; the whole response is
		// then parsed as MeInfoBean and the profile for its json id is opened before finishing.
		String json = HttpUtil.httpGetDataByKey(result, "qrKey");
		if(json.contains("/app/friend/info")){
			MeInfoBean bean =  DvGsonUtil.getInstance().getEntity(MeInfoBean.class, (result.toString()));
			if(bean.getJson().getRelation() == 6){
				PublicUserInfoActivity.start(this, bean.getJson().getId());
			}else{
				PublicUserInfoActivity.start(this, bean.getJson().getId());
			}
			finish();
		}
	}
}
