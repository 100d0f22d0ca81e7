/*
 * A BaseActivity that binds ButterKnife views and sets its title to "输入". getLayoutId returns 0,
 * so this class supplies no layout resource.
 */
package com.bratavia.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.bratavia.ui.base.BaseActivity;

public class InputEdityActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle("输入");
    }
}
