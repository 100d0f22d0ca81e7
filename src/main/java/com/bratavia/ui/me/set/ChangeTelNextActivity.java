/*
 * Lets the user replace the account's phone number in two server calls: one to request a
 * verification code, and one to confirm the new number with that code. Both buttons go through
 * onClick, which sets the static isCode flag before calling changeData. changeData uses that flag
 * to pick the endpoint and parameters. Requesting a code also starts a 60-second TimeCount
 * countdown that keeps the code button locked. A confirmed success stores the number, logs the
 * user out and opens the login screen. An SMS content observer is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.bratavia.ui.me.set;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.MyApplication;
import com.bratavia.R;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.login.LoginActivity;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvSharedPreferences;
import com.dv.Utils.DvToastUtil;
import com.dv.Widgets.ShareButton;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeTelNextActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tag handed to HttpProcess.doPost with every request from this screen; FeedbackActivity
     * passes the same string.
     */
    private static final String FEED_BACK = "feed_back";
    @Bind(R.id.btn_verify_code)
    TextView btn_verify_code;
    @Bind(R.id.edit_register_phone)
    EditText edit_register_phone;
    @Bind(R.id.changetel_ok_sbt)
    ShareButton changetel_ok_sbt;
    @Bind(R.id.edit_register_verify_code)
    EditText edit_register_verify_code;

    /**
     * Selects the request changeData sends: false asks for a code, true confirms the change. It is
     * static, so it is shared by every instance of this activity.
     */
    private static boolean isCode = false;
    /**
     * Set by sendVerifyCode from the phone field when a code is requested. A successful
     * confirmation saves this value, not the field's contents at confirm time.
     */
    private static String phone;
    private TimeCount timeCount;
    private static String CODE;
    /**
     * Observer created in setClick with the verification-code field; it must be unregistered in
     * onDestroy.
     */
    SmsContent content;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle("更改手机号码");
        setClick();
    }

    private void setClick() {
        btn_verify_code.setOnClickListener(this);
        changetel_ok_sbt.setOnClickListener(this);
        // The observer is created here, after ButterKnife.bind, because it needs the already-bound
        // code field.
        content = new SmsContent(this, new Handler(), edit_register_verify_code);
        // Passing true also reports changes to URIs beneath the sms root, not just the root
        // itself.
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"),
                true, content);
    }


    @Override
    protected void onDestroy() {
        // timeCount stays null until a code is first requested. Cancelling it stops onTick from
        // writing into the views after the screen is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        getContentResolver().unregisterContentObserver(content);
        super.onDestroy();
    }

    public ChangeTelNextActivity() {
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, ChangeTelNextActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changetel_next;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_verify_code:
                // The button is locked and shows "60S" at once, before the timer's first tick
                // arrives. changeData reads isCode at call time, so the flag must be set first.
                isCode = false;
                if (!TextUtils.isEmpty(edit_register_phone.getText().toString())) {
                    btn_verify_code.setClickable(false);
                    btn_verify_code.setText("60S");
                    changeData(edit_register_phone.getText().toString());
                    sendVerifyCode();
                } else {
                    DvToastUtil.showToast(this, "请输入电话号码");
                }
                break;
            case R.id.changetel_ok_sbt:
                // Confirming sends the phone together with the code field. An empty code field is
                // not checked here and is sent as an empty string.
                isCode = true;
                if (!TextUtils.isEmpty(edit_register_phone.getText().toString())) {
                    changeData(edit_register_phone.getText().toString());
                } else {
                    DvToastUtil.showToast(this, "请输入电话号码");
                }

                break;
        }

    }

    @Override
    public void setHomeAsUpClose() {
        super.setHomeAsUpClose();
    }

    private void getSmsVeridfy(String phone) {
        Utils.showToastInUi(this, "验证码已发送");
        sendVerifyCode();
    }

    /**
     * Resets the button text on the UI thread, then cancels the timer. It needs timeCount to be
     * non-null.
     */
    private void stopTime() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btn_verify_code.setText("获取验证码");
                btn_verify_code.setClickable(true);
            }
        });
        timeCount.cancel();
    }

    /**
     * 开始验证码倒计时并记录手机号
     */
    private void sendVerifyCode() {
        // 60000 ms in total with a 1000 ms tick interval, so onTick fires roughly once per second
        // until onFinish.
        timeCount = new TimeCount(60000, 1000);//构造CountDownTimer对象
        timeCount.start();
        phone = edit_register_phone.getText().toString();
    }

    /**
     * 获取验证码的时间
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_verify_code.setClickable(false);
            // Integer division truncates, for example 42850 ms left shows "42S" and 999 ms shows
            // "0S".
            btn_verify_code.setText(String.format(Locale.getDefault(), "%dS", millisUntilFinished / 1000));

        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button is unlocked with a retry label.
            btn_verify_code.setText("重新获取验证码");
            btn_verify_code.setClickable(true);
        }
    }

    private void changeData(String phone) {
        String url;
        RequestParams params = new RequestParams();
        // Copies isCode at request time, so a click between sending and the response cannot change
        // how this response is handled.
        final boolean confirm = isCode;
        params.put("phone", phone);
        if (!isCode) {
            url = "https://api.service.example/app/my/setting/changePhone/sendCode";
        } else {
            params.put("code", edit_register_verify_code.getText().toString());
            url = "https://api.service.example/app/my/setting/changePhone";
        }
        HttpProcess.doPost(FEED_BACK, url, params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> responseHeaders, JSONObject jsonObject, DataType type) {
                super.onDone(request, responseHeaders, jsonObject, type);
                try {
                    DvToastUtil.showToast(ChangeTelNextActivity.this, jsonObject.getString("message"));
                    // The server's message is shown for every response. Only a successful
                    // confirmation saves the new phone, logs out, opens login and closes this
                    // screen. A missing key makes getString throw, which is caught below with no
                    // toast.
                    if (jsonObject.getString("code").equals("success") && confirm) {
                        DvSharedPreferences.setString("phone", phone);
                        MyApplication.getInstance().loginOut();
                        LoginActivity.start(ChangeTelNextActivity.this);
                        ChangeTelNextActivity.this.finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException exception) {
                super.onRequestFailed(request, exception);
            }

            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> responseHeaders, JSONObject obj) {
                super.onRequestFinish(request, responseHeaders, obj);
            }
        });

    }


}
