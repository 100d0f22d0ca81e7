/*
 * Recover a forgotten password from the sign-in screen: the phone gets a code through SMSUtils (the
 * same code path registration uses), then phone, code and the new password go to
 * app/user/password/reset. On success the phone is kept for the sign-in screen, which this one returns to.
 */
package com.bratavia.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.sms.SMSUtils;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvSharedPreferences;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import org.json.JSONObject;

import java.util.Map;

/**
 * Every path that shows a progress bar ends in a callback that hides it: the SMS callbacks for a
 * code request, and onDone or onRequestFailed for the reset.
 */
public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener, SMSUtils.SMSStatus {
    /**
     * Relative path, used both as the request tag and, through Constants.getUrl, as the URL.
     */
    private static final String RESET_PASSWORD = "user/password/reset";
    private EditText editPhone;
    private EditText editCode;
    private EditText editPassword;

    public static void start(Context context) {
        Intent starter = new Intent(context, ResetPasswordActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityTitle("找回密码");
        editPhone = (EditText) findViewById(R.id.edit_reset_phone);
        editCode = (EditText) findViewById(R.id.edit_reset_code);
        editPassword = (EditText) findViewById(R.id.edit_reset_password);
        findViewById(R.id.btn_reset_code).setOnClickListener(this);
        findViewById(R.id.btn_reset_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The phone check runs before the switch, so both buttons need exactly 11 characters, with
        // no digit check. A 10-character entry only shows a toast.
        String phone = editPhone.getText().toString();
        if (phone.length() != 11) {
            Utils.showToast("请输入正确的手机号码");
            return;
        }
        switch (v.getId()) {
            case R.id.btn_reset_code:
                // The progress bar stays until SMSUtils calls smsSubmitOK or smsVerifyFail.
                showProgressBar();
                SMSUtils.sendSms(phone, Constants.getUrl("user/register/code"), this);
                break;
            case R.id.btn_reset_submit:
                resetPassword(phone);
                break;
        }
    }

    private void resetPassword(final String phone) {
        String code = editCode.getText().toString();
        String password = editPassword.getText().toString();
        // Local checks come before any request: the code must be non-empty and the password at
        // least 6 characters, so a 5-character password is refused here.
        if (code.isEmpty()) {
            Utils.showToast("请输入验证码");
            return;
        }
        if (password.length() < 6) {
            Utils.showToast("密码至少6位");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        // Shown until onDone or onRequestFailed hides it.
        showNotAllowCancelProgressBar();
        HttpProcess.doPost(RESET_PASSWORD, Constants.getUrl(RESET_PASSWORD), params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType) {
                super.onDone(request, headers, result, dataType);
                hiddenProgressBar();
                // Only a verified reply saves the phone under the "phone" key and closes the
                // screen. A refusal shows the server's message and leaves the form as typed for
                // another try.
                if (HttpUtil.httpDataVerify(result)) {
                    DvSharedPreferences.setString("phone", phone);
                    Utils.showToast("密码已重置，请登录");
                    finish();
                } else {
                    HttpUtil.httpShowMsg(result);
                }
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                super.onRequestFailed(request, httpException);
                // A transport failure only hides the progress bar here, and the form stays as
                // typed.
                hiddenProgressBar();
            }
        });
    }

    @Override
    public void smsSubmitOK() {
        // Code sent; the user then types it into the code field.
        hiddenProgressBar();
        Utils.showToast("验证码已发送");
    }

    @Override
    public void smsVerifyFail(String error) {
        hiddenProgressBar();
        // The error text from SMSUtils is shown as is.
        Utils.showToast(error);
    }
}
