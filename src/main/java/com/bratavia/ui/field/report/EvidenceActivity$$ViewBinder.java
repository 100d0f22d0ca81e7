/*
 * Looks up EvidenceActivity's image grid and counter text by resource id and fails if either is
 * missing; unbind clears both fields.
 */
package com.bratavia.ui.field.report;

import android.view.View;

import com.bratavia.R;

public class EvidenceActivity$$ViewBinder<T extends com.bratavia.ui.field.report.EvidenceActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.linear_add_pic, "field 'linear_add_pic'");
        target.linear_add_pic = finder.castView(view, R.id.linear_add_pic, "field 'linear_add_pic'");
        view = finder.findRequiredView(source, R.id.edit_city_tv, "field 'edit_city_tv'");
        target.edit_city_tv = finder.castView(view, R.id.edit_city_tv, "field 'edit_city_tv'");
    }

    /**
     * Sets both views to null. updateImageLayout uses both views, so it must not run after this.
     */
    @Override public void unbind(T target) {
        target.linear_add_pic = null;
        target.edit_city_tv = null;
    }
}
