/*
 * Looks up the three views behind the activity's fields by resource ID and assigns them, casting
 * each to its field's type; unbind sets the fields back to null.
 */
package com.bratavia.ui.classmate.group;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.Widgets.ShareButton;

public class CreateGroupActivity$$ViewBinder<T extends CreateGroupActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names the field, so a view that cannot be found in source is reported by
        // that field's name.
        view = finder.findRequiredView(source, R.id.create_group_btn, "field 'mCreateGroupBtn'");
        target.mCreateGroupBtn = finder.castView(view, R.id.create_group_btn, "field 'mCreateGroupBtn'");
        view = finder.findRequiredView(source, R.id.create_group_frist_ll, "field 'create_group_frist_ll'");
        target.create_group_frist_ll = finder.castView(view, R.id.create_group_frist_ll, "field 'create_group_frist_ll'");
        view = finder.findRequiredView(source, R.id.create_group_second_ll, "field 'create_group_second_ll'");
        target.create_group_second_ll = finder.castView(view, R.id.create_group_second_ll, "field 'create_group_second_ll'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the activity's references to the bound views.
        target.mCreateGroupBtn = null;
        target.create_group_frist_ll = null;
        target.create_group_second_ll = null;
    }
}
