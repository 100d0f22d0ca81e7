/*
 * Confirms a check-in from a scanned QR code whose URL is passed in by start. onCreate fetches
 * that URL only if it is an http or https address on the app's API host. In that case, or when the
 * reply's code is not success, the no-result panel is shown instead of the result panel. A
 * successful reply is kept in scanBean, and setUI fills the event and user views and enables the
 * confirm button only once the current minute is past the begin time. Clicking the button runs
 * okSign, which posts type, typeId and userId to the sign-in endpoint and then finishes, opening
 * ScanNoResultActivity when the sign-in is refused.
 */
package com.bratavia.ui.find.scan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.FindScanBean;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.utils.Image;
import com.bratavia.utils.Utils;
import com.bratavia.widgets.CirImageView;
import com.dv.Utils.DvGsonUtil;
import com.dv.Widgets.ShareButton;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二维码扫描后确认签到页面
 */

public class ScanResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key under which start stores the scanned URL.
     */
    public static final String SCAN_RESULT = "URL";
    /**
     * Passed as the first argument of HttpProcess.doPost in okSign.
     */
    public static final String TYPE = "TYPE";

    @Bind(R.id.btn_ok_sign)//确认签到
            ShareButton btn_ok_sign;

    @Bind(R.id.ll_no_result)//无结果提示
            LinearLayout mScanNoResult;
    @Bind(R.id.linear_scan_result)
    LinearLayout mScanResult;
    @Bind(R.id.text_time)
    TextView mTime;
    @Bind(R.id.text_address)
    TextView mAddress;
    @Bind(R.id.image_header)
    CirImageView mUserHeader;
    @Bind(R.id.text_user_name)
    TextView mUserName;
    @Bind(R.id.text_user_phone)
    TextView mUserPhone;
    @Bind(R.id.text_user_company_job)
    TextView mUserCompany;
    @Bind(R.id.text_title)
    TextView mTitle;

    /**
     * Static, so it holds the last scanned URL across instances; onCreate overwrites it from the
     * intent each time.
     */
    private static String url = "";
    /**
     * Null until a verified reply arrives. setUI and okSign both read its json part.
     */
    FindScanBean scanBean;

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, ScanResultActivity.class);
        starter.putExtra(SCAN_RESULT, url);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result_scan;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle("确认签到");
        url = getIntent().getStringExtra(SCAN_RESULT);
        // An empty or null URL, or one that fails isApiUrl, is never requested, so a foreign code
        // causes no network call.
        if (!TextUtils.isEmpty(url) && isApiUrl(url)) {
            getNetData(url);//获取扫描的二维码信息
        } else {//显示无结果
            mScanNoResult.setVisibility(View.VISIBLE);
            mScanResult.setVisibility(View.GONE);
        }
        // The listener is registered even when the no-result panel is shown.
        setOnclick();
    }

    /**
     * Compares both the scheme and the host ignoring case. HTTPS on the API host passes, while an
     * ftp URL or any other host fails. A string with no scheme gives a null scheme and also fails.
     */
    private static boolean isApiUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && "api.service.example".equalsIgnoreCase(uri.getHost());
    }

    /**
     * Requests the scanned URL with GET and no parameters. The two panels are switched here only
     * after a verified reply.
     */
    private void getNetData(String url) {
        HttpProcess.doGet(url, null, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> responseHeaders, JSONObject responseInfo, DataType responseTYPE) {
                super.onDone(request, responseHeaders, responseInfo, responseTYPE);
                // httpDataVerify and the code field are checked separately, so a verified reply
                // whose code is not success still shows the no-result panel.
                if (HttpUtil.httpDataVerify(responseInfo)) {
                    scanBean = DvGsonUtil.getInstance().getEntity(FindScanBean.class, responseInfo.toString());
                    if (scanBean.getCode().equals("success")) {  //刷出数据,设置签到按钮点击
                        mScanResult.setVisibility(View.VISIBLE);
                        mScanNoResult.setVisibility(View.GONE);
                        setUI();
                    } else {
                        mScanNoResult.setVisibility(View.VISIBLE);
                        mScanResult.setVisibility(View.GONE);
                    }
                } else {
                    // On an unverified reply only the message is shown, and the panels keep the
                    // state set in onCreate.
                    HttpUtil.httpShowMsg(responseInfo);
                }
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException error) {
                super.onRequestFailed(request, error);
            }
        });
    }

    /**
     * 设置数据
     */
    private void setUI() {
        // The current time is formatted with seconds, but compare_date parses only up to minutes,
        // so the seconds are ignored.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowTime = df.format(new Date());
        // Only a result of 1, meaning now is strictly after the begin minute, passes true to
        // setClick. An equal minute or an unparsable begin time gives 0, so the button is
        // relabelled and passed false; for example, at 10:05:40 against a begin time of 10:05 the
        // result is 0.
        if (compare_date(nowTime, scanBean.getJson().getBeginTime()) == 1) {
            btn_ok_sign.setClick(true);
        } else {
            btn_ok_sign.setText("时间未到期");
            btn_ok_sign.setClick(false);
        }
        compare_date(nowTime, scanBean.getJson().getBeginTime());
        mTime.setText(scanBean.getJson().getBeginTime());
        mAddress.setText(scanBean.getJson().getSpecificAddress());
        // The avatar value is appended to the API image path.
        Image.load("http://api.service.example/images/" + scanBean.getJson().getUserAvatar(), mUserHeader);

        mUserName.setText(scanBean.getJson().getUserName());
        mUserPhone.setText(scanBean.getJson().getUserPhone());
        // Company and job title are joined with two spaces.
        mUserCompany.setText(scanBean.getJson().getUserCompany() + "  " + scanBean.getJson().getUserTitle());

        String title = scanBean.getJson().getTitle();
        mTitle.setText(title);

    }

    private void setOnclick() {
        btn_ok_sign.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Only the confirm button is registered, through setOnclick.
        switch (view.getId()) {
            case R.id.btn_ok_sign:
                okSign();
                break;
            default:
                break;
        }
    }

    /**
     * 确认签到
     */
    private void okSign() {
        // Reads scanBean, so it relies on a successful scan having been loaded. Each id goes
        // through Integer.valueOf before it is added to the parameters.
        RequestParams params = new RequestParams();
        params.put("type", Integer.valueOf(scanBean.getJson().getType()));
        params.put("typeId", Integer.valueOf(scanBean.getJson().getTypeId()));
        params.put("userId", Integer.valueOf(scanBean.getJson().getUserId()));

        HttpProcess.doPost(TYPE, "http://api.service.example/app/offlineSignin/add", params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> responseHeaders, JSONObject responseInfo, DataType responseTYPE) {
                super.onDone(request, responseHeaders, responseInfo, responseTYPE);
                // A verified reply with code success shows the server message as a toast and
                // closes. Any other code, or an unverified reply, opens ScanNoResultActivity and
                // closes this screen.
                if (HttpUtil.httpDataVerify(responseInfo)) {
                    try {
                        if (responseInfo.getString("code").equals("success")) {
                            Utils.showToast(responseInfo.getString("message"));
                            finish();
                        } else {//跳转失败页面
                            ScanNoResultActivity.start(ScanResultActivity.this);
                            finish();
                        }

                    } catch (JSONException e) {
                        // A reply without code or message is only logged, and the screen stays
                        // open.
                        e.printStackTrace();
                    }
                } else {
                    HttpUtil.httpShowMsg(responseInfo);
                    //跳转失败页面
                    ScanNoResultActivity.start(ScanResultActivity.this);
                    finish();
                }
            }

            // A failed request changes nothing on screen.
            @Override
            public void onRequestFailed(Request<?> request, HttpException error) {
                super.onRequestFailed(request, error);

            }

            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> responseHeaders, JSONObject responseInfo) {
                super.onRequestFinish(request, responseHeaders, responseInfo);

            }
        });


    }


    /**
     * 比较时间大小
     *
     * @param DATE1 当前时间
     * @param DATE2 开始时间
     * @return 1 if DATE1 is later than DATE2, -1 if earlier, otherwise 0
     */
    public static int compare_date(String DATE1, String DATE2) {

        // The pattern stops at minutes, and parse ignores text after the part it matched, so a
        // time with seconds still parses. For 10:06 against 10:05 the result is 1; for 10:04 it is
        // -1.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            // Any parse failure, such as a null or malformed string, is logged and reported as 0,
            // the same result as equal times.
            exception.printStackTrace();
        }
        return 0;
    }

}
