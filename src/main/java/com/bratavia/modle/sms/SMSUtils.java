/*
 * Posts a phone number to the given url and reports the outcome through SMSStatus. smsSubmitOK is
 * called on a verified reply, and smsVerifyFail with a message on any other reply or on a request
 * failure.
 */
package com.bratavia.modle.sms;

import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.dv.Utils.DvStrUtil;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求服务器发送短信验证码
 */
public class SMSUtils {

    public interface SMSStatus {
        void smsSubmitOK();

        void smsVerifyFail(String error);
    }

    public static void sendSms(String phone, String url, final SMSStatus smsStatus) {
        RequestParams params = new RequestParams();
        // phone is the only parameter sent; url is passed to doPost in both of its first two
        // string slots.
        params.put("phone", phone);
        HttpProcess.doPost(params, url, url, new SimpHttpListener<JSONObject>() {
            @Override
            public void onRequestFailed(String tag, HttpException httpException) {
                // A request failure reports a fixed retry text and drops the exception details.
                smsStatus.smsVerifyFail("验证码发送失败，请重试");
            }

            // Cached data is ignored, so only onDone and onRequestFailed ever reach smsStatus.
            @Override
            public void onCacheDataLoadFinish(String tag, JSONObject result) {
            }

            @Override
            public void onDone(String tag, JSONObject result, DataType dataType) {
                // httpDataVerify decides success. On failure the reply's message field is used
                // when it is present and non-empty, otherwise the default text. A JSONException is
                // only printed and the default text is kept, so smsVerifyFail is still called
                // exactly once.
                if (HttpUtil.httpDataVerify(result)) {
                    smsStatus.smsSubmitOK();
                } else {
                    String message = "验证码发送失败";
                    try {
                        if (result.has("message") && !DvStrUtil.isEmpty(result.getString("message"))) {
                            message = result.getString("message");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    smsStatus.smsVerifyFail(message);
                }
            }
        });
    }
}
