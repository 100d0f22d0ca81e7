/*
 * Shows the about screen: it sets the title, shows the app version, and sends taps on three rows
 * either to the feedback screen or to one of two fixed web pages opened through LoadURLActivity.
 * The three rows and the version label are view fields filled by ButterKnife, so binding must
 * finish before any listener or text is set on them.
 */
package com.bratavia.ui.me.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.classmate.LoadURLActivity;
import com.bratavia.utils.VesionTools;

/**
 * desc: 关于BossApp
 */

public class AboutAppActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.feedback_ll)
    LinearLayout feedback_ll;
    @Bind(R.id.about_user_ll)
    LinearLayout about_user_ll;
    @Bind(R.id.about_fin_ll)
    LinearLayout about_fin_ll;
    @Bind(R.id.version_text)
    TextView version_text;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before setClick and the version text, because the bound fields stay
        // null until this call fills them.
        ButterKnife.bind(this);
        setActivityTitle("关于BossApp");

        setClick();
        // The version string from VesionTools is appended straight after the fixed label, with no
        // space between them.
        version_text.setText("当前版本"+ VesionTools.getVersion(this));
    }


    private void setClick() {
        feedback_ll.setOnClickListener(this);
        about_user_ll.setOnClickListener(this);
        about_fin_ll.setOnClickListener(this);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, AboutAppActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void onClick(View v) {
        // Only the three bound rows register this listener, so any other id reaches no case and
        // does nothing.
        switch (v.getId()){
            case R.id.feedback_ll:
                HelpFeedBackActivity.start(this);
                break;
            case R.id.about_user_ll:
                LoadURLActivity.start(this, "http://api.app.example/mobile/userTreat.html", false);
                break;
            case R.id.about_fin_ll:
                LoadURLActivity.start(this, "http://api.app.example/mobile/contract.html", false);
                break;
        }
    }
}
