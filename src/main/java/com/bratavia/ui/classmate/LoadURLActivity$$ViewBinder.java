/*
 * Connects LoadURLActivity's two annotated view fields to the views with matching ids and releases
 * them again. bind() finds each view through the Finder, which reports the field description when
 * the view is missing, then casts it to the field's type. unbind() sets both fields to null.
 */
package com.bratavia.ui.classmate;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.bratavia.R;

public class LoadURLActivity$$ViewBinder<T extends LoadURLActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.load_url_wb, "field 'mWebview'");
        target.mWebview = finder.castView(view, R.id.load_url_wb, "field 'mWebview'");
        view = finder.findRequiredView(source, R.id.bar, "field 'bar'");
        target.bar = finder.castView(view, R.id.bar, "field 'bar'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to its views.
        target.mWebview = null;
        target.bar = null;
    }
}
