/*
 * Binds the view with id viewPager to the activity's mViewPager through ButterKnife's finder,
 * which fails if the layout lacks that view; unbind clears the field so the activity no longer
 * refers to the view.
 */
package com.bratavia.ui.vip;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.bratavia.R;

public class AsVipActivity$$ViewBinder<T extends AsVipActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.mViewPager = null;
    }
}
