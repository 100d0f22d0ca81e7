/*
 * Signs a user in with phone number and password. A POST carries the credentials, the device OS
 * and a device id, and a verified response is parsed into the user record held by UserMode before
 * the chat client logs in. The chat callbacks pass their result to updateUiHnader as message 0
 * (success) or 1 (failure), so the UI work runs on the handler's thread. The login button is
 * disabled when a login starts, and the handler or the HTTP failure branches enable it again. The
 * register and forgot-password links each open their own screen.
 */
package com.bratavia.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.MyApplication;
import com.bratavia.R;
import com.bratavia.entity.User;
import com.bratavia.injector.components.IEditText;
import com.bratavia.injector.module.UserMode;
import com.bratavia.injector.presenter.ChatHelper;
import com.bratavia.injector.presenter.EditTextPresenter;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.main.MainActivity;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvSharedPreferences;
import com.dv.Utils.DvToastUtil;
import com.dv.Utils.log.DvLog;
import com.dv.Widgets.ShareButton;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Opens this screen from any context, with no extras.
     */
    public static void start(Context context){
        Intent starter = new Intent(context,LoginActivity.class);
        context.startActivity(starter);
    }
    @Bind(R.id.edit_login_phone)
    EditText editLoginPhone;
    @Bind(R.id.edit_login_password)
    EditText editLoginPassword;
    @Bind(R.id.btn_login)
    ShareButton btnLogin;
    @Bind(R.id.text_login_register)
    TextView textLoginRegister;
    @Bind(R.id.text_login_forget)
    TextView textLoginForget;

    /**
     * Tag passed to HttpProcess.doPost with the login request.
     */
    private static final String USER_LOGIN = "user_login";

    /**
     * Created in onCreate. what 0 means the chat login succeeded, and what 1 means it failed, with
     * the error text under the key "msg".
     */
    private Handler updateUiHnader;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle(R.string.login);
        updateUiHnader = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                btnLogin.setEnabled(true);
                // Message 0 comes from the chat onSuccess. Groups and conversations are loaded
                // before MainActivity opens, and this screen then finishes.
                if (msg.what == 0) {
                    //关闭进度框
                    hiddenProgressBar();
                    //跳转到主页面
                    btnLogin.setEnabled(true);
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    MainActivity.start(LoginActivity.this);
                    finish();
                } else if (msg.what == 1) {
                    // 关闭进度框
                    hiddenProgressBar();
                    // The text comes from the chat onError. The user data saved from the HTTP
                    // response is removed because the chat login did not succeed.
                    Utils.showToast(msg.getData().getString("msg"));
                    UserMode.getInstance().removeUserData();
                }
            }
        };
        initView();
        // The button starts unclickable, and the watcher set up in addListener turns it on once
        // both fields qualify.
        btnLogin.setClick(false);
        addListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back also opens WelcomeActivity with an empty string and then closes this screen.
        WelcomeActivity.start(this,"");
        finish();
    }
    /**
     * EditTextPresenter reports through isAllNoEmpty whether the fields have text. The button
     * becomes clickable only for a phone of exactly 11 characters and a password of at least 6, so
     * a 10-digit phone keeps it off.
     */
    private void addListener() {
        new EditTextPresenter(new IEditText() {
            @Override
            public void isAllNoEmpty(boolean which) {
                if (which&&editLoginPhone.getText().length()==11&&editLoginPassword.getText().length()>5){
                    btnLogin.setClick(true);
                }
                else {
                    btnLogin.setClick(false);
                }
            }
        }, editLoginPassword, editLoginPhone);
        // Pressing Done on the password keyboard submits through onEditorAction.
        editLoginPassword.setOnEditorActionListener(this);
    }

    private void initView() {
        btnLogin.setOnClickListener(this);
        textLoginForget.setOnClickListener(this);
        textLoginRegister.setOnClickListener(this);
        // Fills in the phone from the saved preference "phone", or leaves it empty when none is
        // stored.
        editLoginPhone.setText(DvSharedPreferences.getString("phone",""));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_login:
                loginClick();
                break;
            case R.id.text_login_register:
                PersonalInfoActivity.start(this);
                break;
            case R.id.text_login_forget:
                ResetPasswordActivity.start(this);
                break;

        }
    }

    /**
     * Reads both fields, builds the request parameters and posts them. An empty phone or password
     * only shows a toast and sends nothing. The keyboard action also reaches this method and skips
     * the length rules that gate the button.
     */
    private void loginClick() {
        btnLogin.setEnabled(false);
        String phone = editLoginPhone.getText().toString();
        String pwd = editLoginPassword.getText().toString();

        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(phone)) {
            params.put("phone", phone);
            if (!TextUtils.isEmpty(pwd)) {
                params.put("password", pwd);
                params.put("deviceOs", "android");
                params.put("uuid", MyApplication.getInstance().getDeviceUnique());
                // The user cannot cancel this dialog, so every outcome must hide it: both handler
                // messages, a failed verification, a JSON error and a failed request.
                showNotAllowCancelProgressBar();
                HttpProcess.doPost(USER_LOGIN, "https://login-api.example/app/user/login", params, new HttpListener<JSONObject>() {
                    @Override
                    public void onDone(Request<?> request, Map<String, String> responseHeaders, JSONObject resultData, DataType dataType) {
                        super.onDone(request, responseHeaders, resultData, dataType);
                        try {
                            // A response that passes HttpUtil.httpDataVerify is turned into a
                            // User.UserBean and stored before the chat login. Any other response
                            // has its server message shown.
                            if (HttpUtil.httpDataVerify(resultData)) {
                                UserMode.getInstance().setUserData(DvGsonUtil.getInstance().getEntity(User.UserBean.class, HttpUtil.httpGetData(resultData)));
                                // The progress dialog stays open until one of these callbacks
                                // posts to updateUiHnader.
                                ChatHelper.getInstance(MyApplication.getInstance()).login(new EMCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        updateUiHnader.obtainMessage(0).sendToTarget();
                                        Log.d("main", "登录聊天服务器成功 ！");
                                    }

                                    @Override
                                    public void onProgress(int progress, String status) {

                                    }

                                    @Override
                                    public void onError(int code, String message) {
                                        Message msg = updateUiHnader.obtainMessage(1);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("msg", message);
                                        msg.setData(bundle);
                                        msg.sendToTarget();
                                        Log.d("main", "登录聊天服务器失败！");
                                    }
                                });
                            } else {
                                btnLogin.setEnabled(true);
                                HttpUtil.httpShowMsg(resultData);
                                //请求失败  关闭进度框
                                hiddenProgressBar();
                            }
                        } catch (JSONException e) {
                            // A response that cannot be read as expected enables the button again
                            // and shows a generic login failure toast.
                            btnLogin.setEnabled(true);
                            DvToastUtil.showToast(LoginActivity.this, "登录失败，服务器内部错误");
                            DvLog.i("JSONException", e.toString());
                            // 关闭进度框
                            hiddenProgressBar();
                        }
                    }

                    @Override
                    public void onRequestFailed(Request<?> request, HttpException httpException) {
                        // A network or HTTP failure takes the same recovery path as a JSON error.
                        super.onRequestFailed(request, httpException);
                        DvToastUtil.showToast(LoginActivity.this, "登录失败，服务器内部错误");
                        btnLogin.setEnabled(true);
                        // 关闭进度框
                        hiddenProgressBar();
                    }

                    @Override
                    public void onRequestFinish(Request<?> request, Map<String, String> responseHeaders, JSONObject responseInfo) {
                        super.onRequestFinish(request, responseHeaders, responseInfo);
                    }
                });
            } else {
                Utils.showToast("请输入密码");
            }
        } else {
            Utils.showToast("请输入账号");
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is handled: it hides the keyboard and runs the login. Other actions
        // return false so their default handling applies.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            HideSoftKeyboard();
            loginClick();
            return true;
        }
        return false;
    }
}
