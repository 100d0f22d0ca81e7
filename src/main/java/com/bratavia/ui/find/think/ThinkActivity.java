/*
 * Opens a screen titled through setActivityTitle whose only content is a ThinkFragment placed into
 * the think_fragment container of the shared fragment layout.
 */
package com.bratavia.ui.find.think;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.ui.base.BaseActivity;

public class ThinkActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, ThinkActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_fragment;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle("思想汇");
        if (savedInstanceState != null) return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The fragment gets an empty Bundle, so it receives no arguments. Because add is used
        // rather than replace, it is placed over anything already in the container.
        transaction.add(R.id.think_fragment, ThinkFragment.newInstance(new Bundle()));
        transaction.commit();
    }

}
