/*
 * Shows the user's current phone number, passed in through the TEL extra by start. Its one button
 * opens ChangeTelActivity and closes this screen.
 */
package com.bratavia.ui.me.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.ui.base.BaseActivity;
import com.dv.Widgets.ShareButton;

/**
 * 文件描述：更换手机号码界面
 */

public class TelActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.text_tel) TextView mTel;
    @Bind(R.id.upda_tel_sbt) ShareButton upda_tel_sbt;
    /**
     * Read from the TEL extra in onCreate. If start was given null or no extra was set, the
     * concatenation in setClick shows the text null.
     */
    private String tel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle("更换手机号码");
        // The number must be read before setClick, which shows it.
        tel = getIntent().getStringExtra("TEL");
        setClick();
    }

    private void setClick() {
        upda_tel_sbt.setOnClickListener(this);
        mTel.setText("你的手机号：" + tel);
    }

    public static void start(Context context,String tel) {
        Intent starter = new Intent(context, TelActivity.class);
        starter.putExtra("TEL", tel);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tel;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.upda_tel_sbt:
                // finish runs after opening the change screen, so Back from there skips this page.
                ChangeTelActivity.start(TelActivity.this);
                finish();
                break;
        }
    }
}
