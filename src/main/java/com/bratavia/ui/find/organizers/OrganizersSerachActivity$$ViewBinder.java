/*
 * ButterKnife view binder for OrganizersSerachActivity. bind finds the result list, cancel text
 * and search field by id, casts each to its declared type and assigns it to the target, failing
 * with the quoted field name if a view is absent. unbind sets all three to null, after which the
 * activity must not use them.
 */
package com.bratavia.ui.find.organizers;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;

public class OrganizersSerachActivity$$ViewBinder<T extends OrganizersSerachActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_organizers_serach, "field 'mSerachResult'");
        target.mSerachResult = finder.castView(view, R.id.list_organizers_serach, "field 'mSerachResult'");
        view = finder.findRequiredView(source, R.id.text_serach_cancel, "field 'mSerachCancel'");
        target.mSerachCancel = finder.castView(view, R.id.text_serach_cancel, "field 'mSerachCancel'");
        view = finder.findRequiredView(source, R.id.serch_cont_ed, "field 'mSerach'");
        target.mSerach = finder.castView(view, R.id.serch_cont_ed, "field 'mSerach'");
    }

    @Override public void unbind(T target) {
        target.mSerachResult = null;
        target.mSerachCancel = null;
        target.mSerach = null;
    }
}
