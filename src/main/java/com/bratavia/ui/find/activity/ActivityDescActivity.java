/*
 * Shows a fixed activity-introduction screen: getLayoutId supplies the layout, onCreate binds
 * views and sets the title, and onClick does nothing.
 */
package com.bratavia.ui.find.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.ui.base.BaseActivity;

public class ActivityDescActivity extends BaseActivity implements View.OnClickListener{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity_desc;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle("活动介绍");
    }

    @Override
    public void onClick(View v) {

    }


}
