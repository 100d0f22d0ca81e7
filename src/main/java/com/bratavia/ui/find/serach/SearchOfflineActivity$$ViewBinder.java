/*
 * Connects SearchOfflineActivity's annotated fields and click handler to the views of its inflated
 * layout. bind looks up each required view by id, casts it to the field's type and stores it on
 * the target. It also routes clicks on text_serach and image_toolsbar_scon to viewOnClick through
 * debouncing listeners, and unbind clears the stored references.
 */
package com.bratavia.ui.find.serach;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratavia.R;
import com.dv.Widgets.DvClearEditText;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SearchOfflineActivity$$ViewBinder<T extends com.bratavia.ui.find.serach.SearchOfflineActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // text_serach is both a bound field and a click source, so one lookup serves both.
        view = finder.findRequiredView(source, R.id.text_serach, "field 'text_serach' and method 'viewOnClick'");
        target.text_serach = finder.castView(view, R.id.text_serach, "field 'text_serach'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.serch_cont_ed, "field 'serch_cont_ed'");
        target.serch_cont_ed = finder.castView(view, R.id.serch_cont_ed, "field 'serch_cont_ed'");
        view = finder.findRequiredView(source, R.id.result_layout, "field 'result_layout'");
        // result_layout is declared as a plain View, so it is stored without a cast.
        target.result_layout = view;
        view = finder.findRequiredView(source, R.id.list_public, "field 'list_public'");
        target.list_public = finder.castView(view, R.id.list_public, "field 'list_public'");
        view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
        // The back icon has no field. Only its click is wired.
        view = finder.findRequiredView(source, R.id.image_toolsbar_scon, "method 'viewOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared. The click listeners stay set on the views.
        target.text_serach = null;
        target.serch_cont_ed = null;
        target.result_layout = null;
        target.list_public = null;
        target.mRefresh = null;
    }
}
