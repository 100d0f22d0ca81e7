/*
 * Hosts CourseOverviewFragment in R.id.think_fragment under the title 学习总览; start launches the
 * activity from a Context.
 */
package com.bratavia.ui.learn.overviewcourse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.ui.base.BaseActivity;

public class CourseOverviewNewActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, CourseOverviewNewActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_fragment;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(CourseOverviewNewActivity.this);
        setActivityTitle("学习总览");

        // On recreation the fragment manager restores the fragment that was already added, so
        // adding another here would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // 把fragment加入到fragment manager里面并管理
        ft.add(R.id.think_fragment, CourseOverviewFragment.newInstance(new Bundle()));
        ft.commit();
    }


}
