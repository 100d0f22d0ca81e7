/*
 * Asks the user to confirm their current password before changing the phone number. The single
 * field enables the next button only while it holds 6 to 20 characters, and an eye icon toggles
 * masking. Tapping next posts the password for checking on the server. A reply with code "success"
 * opens ChangeTelNextActivity and closes this screen. Any other code shows a wrong-password
 * message and leaves the user here.
 */
package com.bratavia.ui.me.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.injector.components.IEditText;
import com.bratavia.injector.presenter.EditTextPresenter;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.ui.base.BaseActivity;
import com.dv.Utils.DvToastUtil;
import com.dv.Widgets.ShareButton;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeTelActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    @Bind(R.id.btn_psw_eyes)
    ImageView btn_psw_eyes;
    @Bind(R.id.edit_psw_password)
    EditText edit_psw_password;
    @Bind(R.id.btn_next_step)
    ShareButton btn_next_step;
    private static final String FEED_BACK = "feed_back";


    /**
     * Instance field, false by default, so the password starts masked each time the screen is
     * created. true means plain text is shown.
     */
    private boolean mbDisplayFlg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle("更改手机号码");
        setClick();

    }

    /**
     * Runs after ButterKnife.bind, since every view it touches is a bound field.
     */
    private void setClick() {
        btn_next_step.setClick(false);
        new EditTextPresenter(new IEditText() {
            @Override
            public void isAllNoEmpty(boolean isTrue) {
                if (isTrue) {
                    // A length of 5 or 21 keeps the button disabled, while 6 to 20 enables it.
                    // When the presenter reports false, the button is disabled regardless of
                    // length.
                    if (edit_psw_password.getText().length() > 20 || edit_psw_password.getText().length() <= 5) {
                        btn_next_step.setClick(false);
                    } else {
                        btn_next_step.setClick(true);
                    }
                } else {
                    btn_next_step.setClick(false);
                }
            }
        }, edit_psw_password);
        edit_psw_password.setOnEditorActionListener(this);
        btn_psw_eyes.setOnClickListener(this);
        btn_next_step.setOnClickListener(this);
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, ChangeTelActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false lets the keyboard action fall through to default handling.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tel_change;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_psw_eyes:
                seePassWord();
                break;
            case R.id.btn_next_step:
                // Covers a tap on an empty field: a toast asks for the password and no request is
                // sent.
                if (!TextUtils.isEmpty(edit_psw_password.getText().toString())) {
                    validatePassword(edit_psw_password.getText().toString());
                } else {
                    DvToastUtil.showToast(this, "请输入密码");
                }
                break;
        }
    }

    private void seePassWord() {
        // Each tap flips the flag and swaps both the icon and the transformation method. The
        // selection is then moved to the end of the text.
        if (mbDisplayFlg) {
            mbDisplayFlg = false;
            btn_psw_eyes.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unlook_pwd));
            edit_psw_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            edit_psw_password.setSelection(edit_psw_password.getText().length()); // 设置光标位置
        } else {
            mbDisplayFlg = true;
            edit_psw_password.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            btn_psw_eyes.setImageDrawable(getResources().getDrawable(R.mipmap.icon_look_pwd));
            edit_psw_password.setSelection(edit_psw_password.getText().length()); // 设置光标位置
        }
    }

    //验证密码
    private void validatePassword(String password) {
        RequestParams params = new RequestParams();
        params.put("password", password);
        HttpProcess.doPost(FEED_BACK, "https://api.host.example/app/user/password/validate", params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject jsonObject, DataType dataType) {
                super.onDone(request, headers, jsonObject, dataType);
                try {
                    // Only the exact code "success" counts as a correct password. A reply without
                    // "code" throws JSONException and is just printed, with no toast.
                    if (jsonObject.getString("code").equals("success")) {

                        DvToastUtil.showToast(ChangeTelActivity.this, "密码正确");
                        ChangeTelNextActivity.start(ChangeTelActivity.this);
                        // finish removes this screen, so going back from the next step does not
                        // return to the password prompt.
                        finish();

                    } else {
                        DvToastUtil.showToast(ChangeTelActivity.this, "密码错误");
                    }

                } catch (JSONException e) {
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
            }
        });
    }
}
