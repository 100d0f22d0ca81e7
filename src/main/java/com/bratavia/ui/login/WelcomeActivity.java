/*
 * Launcher screen. With a session stored (a token from an earlier sign-in) it goes straight on to the
 * main screen; otherwise it offers sign-in and registration. start() brings it back with a message,
 * shown when it is not empty.
 */
package com.bratavia.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bratavia.R;
import com.bratavia.injector.module.UserMode;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.main.MainActivity;
import com.bratavia.utils.Utils;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener {
    public static final String MESSAGE = "MESSAGE";

    public static void start(Context context, String message) {
        Intent starter = new Intent(context, WelcomeActivity.class);
        starter.putExtra(MESSAGE, message);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!TextUtils.isEmpty(UserMode.getInstance().getToken())) {
            MainActivity.start(this);
            finish();
            return;
        }
        hideActionBar();
        String message = getIntent().getStringExtra(MESSAGE);
        if (!TextUtils.isEmpty(message)) {
            Utils.showToast(message);
        }
        findViewById(R.id.btn_welcome_login).setOnClickListener(this);
        findViewById(R.id.btn_welcome_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_welcome_login:
                LoginActivity.start(this);
                break;
            case R.id.btn_welcome_register:
                PersonalInfoActivity.start(this);
                break;
        }
    }
}
