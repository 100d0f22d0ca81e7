/*
 * Lets a signed-in user change their password using three fields: old, new and confirmation. Each
 * field has an eye icon that toggles between masked and plain text, with the current state kept in
 * a static flag. An EditTextPresenter watches the three fields and enables the submit button only
 * while every one holds 6 to 20 characters. onClick then validates the entries and posts the old
 * and new password to the server. When the reply's code is "success", it logs out and opens the
 * login screen so the user signs in again with the new password.
 */
package com.bratavia.ui.me.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.MyApplication;
import com.bratavia.R;
import com.bratavia.injector.components.IEditText;
import com.bratavia.injector.presenter.EditTextPresenter;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.login.LoginActivity;
import com.dv.Utils.DvStrUtil;
import com.dv.Utils.DvToastUtil;
import com.dv.Widgets.ShareButton;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePwdActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    @Bind(R.id.old_pwd_iv)
    ImageView old_pwd_iv;
    @Bind(R.id.old_pwd_ed)
    EditText old_pwd_ed;
    @Bind(R.id.new_pwd_iv)
    ImageView new_pwd_iv;
    @Bind(R.id.new_pwd_ed)
    EditText new_pwd_ed;
    @Bind(R.id.ok_new_pwd_iv)
    ImageView ok_new_pwd_iv;
    @Bind(R.id.ok_new_pwd_ed)
    EditText ok_new_pwd_ed;
    /**
     * Static, so shared by every instance of this screen. setClick resets all three to false so
     * each newly created screen starts with its fields masked.
     */
    private static boolean mOldPwd;
    private static boolean mNewPwd;
    private static boolean mOkNewPwd;
    @Bind(R.id.btn_next_step)
    ShareButton btn_next_step;
    Toast toast;
    private static final String FEED_BACK = "feed_back";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle("修改密码");
        setClick();
    }

    /**
     * Must run after ButterKnife.bind, because every view it wires is a bound field.
     */
    private void setClick() {
        mNewPwd = false;
        mOldPwd = false;
        mOkNewPwd = false;
        old_pwd_ed.setOnEditorActionListener(this);
        old_pwd_iv.setOnClickListener(this);
        new_pwd_iv.setOnClickListener(this);
        ok_new_pwd_iv.setOnClickListener(this);
        btn_next_step.setOnClickListener(this);
        // Starts disabled. Only the presenter callback below or a finished request in onDone or
        // onRequestFailed turns it back on.
        btn_next_step.setClick(false);

        new EditTextPresenter(new IEditText() {
            @Override
            public void isAllNoEmpty(boolean isTrue) {
                if (isTrue) {
                    // Each field must be 6 to 20 characters long: a length of 5 or 21 disables the
                    // button, and 6 or 20 passes. The button is enabled only when all three fields
                    // pass, and a false report from the presenter disables it whatever the
                    // lengths.
                    if (old_pwd_ed.getText().length() > 20 || old_pwd_ed.getText().length() <= 5) {
                        btn_next_step.setClick(false);
                    } else {

                        if (new_pwd_ed.getText().length() > 20 || new_pwd_ed.getText().length() <= 5) {
                            btn_next_step.setClick(false);
                        } else {
                            if (ok_new_pwd_ed.getText().length() > 20 || ok_new_pwd_ed.getText().length() <= 5) {
                                btn_next_step.setClick(false);
                            } else {
                                btn_next_step.setClick(true);
                            }
                        }
                    }
                } else {
                    btn_next_step.setClick(false);
                }
            }
        }, old_pwd_ed, new_pwd_ed, ok_new_pwd_ed);
    }

    /**
     * Opens the screen without expecting a result. On success the screen itself moves on to login.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChangePwdActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returning false leaves the editor action unconsumed, so the keyboard's default handling
     * still runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_change;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step:
                // Disabled at once so repeated taps do not send a second request while one is in
                // flight. onDone or onRequestFailed enables it again.
                btn_next_step.setClick(false);
                String old_pwd = old_pwd_ed.getText().toString();
                String new_pwd = new_pwd_ed.getText().toString();
                String ok_new_pwd = ok_new_pwd_ed.getText().toString();
                if (DvStrUtil.isEmpty(old_pwd)) {
                    DvToastUtil.showToast(this, "旧密码不能为空");
                    return;
                }
                if (DvStrUtil.isEmpty(new_pwd)) {
                    DvToastUtil.showToast(this, "新密码不能为空");
                    return;
                }
                if (DvStrUtil.isEmpty(ok_new_pwd)) {
                    DvToastUtil.showToast(this, "确认不能为空");
                    return;
                }
                // The confirmation must equal the new password. The next check then rejects a new
                // password that matches the old one, for example old "abc123" with new "abc123".
                if (!ok_new_pwd.equals(new_pwd)) {
                    DvToastUtil.showToast(this, "两次输入密码不一致");
                    return;
                }
                if (ok_new_pwd.equals(old_pwd)) {
                    DvToastUtil.showToast(this, "修改密码与原密码一致");
                    return;
                }
                RequestParams params = new RequestParams();
                // The confirmation field is sent as the new password. After the equality check
                // above it holds the same text as new_pwd.
                params.put("newPasswd", ok_new_pwd_ed.getText().toString());
                params.put("password", old_pwd_ed.getText().toString());
                HttpProcess.doPost(FEED_BACK, "https://api.host.example/app/my/setting/changePassword", params, new HttpListener<JSONObject>() {
                    @Override
                    public void onDone(Request<?> request, Map<String, String> headers, JSONObject jsonObject, DataType dataType) {
                        super.onDone(request, headers, jsonObject, dataType);
                        // Re-enabled before parsing, so the button becomes usable again even when
                        // the reply lacks a field and getString throws.
                        btn_next_step.setClick(true);
                        try {
                            // The server's message is shown whatever the outcome. Only the code
                            // "success" leads any further.
                            DvToastUtil.showToast(ChangePwdActivity.this, jsonObject.getString("message"));
                            if (jsonObject.getString("code").equals("success")) {
                                // Signing out before opening LoginActivity makes the user log in
                                // again with the new password. finish removes this screen from the
                                // back stack.
                                MyApplication.getInstance().loginOut();
                                LoginActivity.start(ChangePwdActivity.this);
                                finish();

                            }
                        } catch (JSONException e) {
                            // A reply without "message" or "code" ends here, with only a printed
                            // stack trace and no navigation.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onRequestFinish(Request<?> request, Map<String, String> headers, JSONObject jsonObject) {
                        super.onRequestFinish(request, headers, jsonObject);

                    }

                    @Override
                    public void onRequestFailed(Request<?> request, HttpException httpException) {
                        super.onRequestFailed(request, httpException);
                        btn_next_step.setClick(true);

                    }
                });
                break;
            case R.id.old_pwd_iv:
                setOldPwd();
                break;
            case R.id.new_pwd_iv:
                setNewPwd();
                break;
            case R.id.ok_new_pwd_iv:
                setNewOkPwd();
                break;
        }
    }

    /**
     * Toggles the old-password field between masked and plain text and switches the eye icon to
     * match. setNewPwd and setNewOkPwd do the same for the other two fields, each with its own
     * flag.
     */
    private void setOldPwd() {
        // true means the text is currently shown in plain form, so this branch masks it again.
        if (mOldPwd) {
            mOldPwd = false;
            old_pwd_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unlook_pwd));
            old_pwd_ed.setTransformationMethod(PasswordTransformationMethod.getInstance());
            old_pwd_ed.setSelection(old_pwd_ed.getText().length()); // 设置光标位置
        } else {
            mOldPwd = true;
            old_pwd_ed.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            old_pwd_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_look_pwd));
            old_pwd_ed.setSelection(old_pwd_ed.getText().length()); // 设置光标位置
        }
    }

    private void setNewPwd() {
        if (mNewPwd) {
            mNewPwd = false;
            new_pwd_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unlook_pwd));
            new_pwd_ed.setTransformationMethod(PasswordTransformationMethod.getInstance());
            new_pwd_ed.setSelection(new_pwd_ed.getText().length()); // 设置光标位置
        } else {
            mNewPwd = true;
            new_pwd_ed.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            new_pwd_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_look_pwd));
            new_pwd_ed.setSelection(new_pwd_ed.getText().length()); // 设置光标位置
        }
    }

    private void setNewOkPwd() {
        if (mOkNewPwd) {
            mOkNewPwd = false;
            ok_new_pwd_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unlook_pwd));
            ok_new_pwd_ed.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ok_new_pwd_ed.setSelection(ok_new_pwd_ed.getText().length()); // 设置光标位置
        } else {
            mOkNewPwd = true;
            ok_new_pwd_ed.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            ok_new_pwd_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_look_pwd));
            ok_new_pwd_ed.setSelection(ok_new_pwd_ed.getText().length()); // 设置光标位置
        }
    }
}
