/*
 * Wires the three @Bind fields of VerificationActivity to their views by id when
 * ButterKnife.bind(this) runs in onCreate. It clears them again on unbind.
 */
package com.bratavia.ui.me.info;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;

public class VerificationActivity$$ViewBinder<T extends com.bratavia.ui.me.info.VerificationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the layout; the quoted field name is
        // used in that failure's message.
        view = finder.findRequiredView(source, R.id.edit_verify_data, "field 'mEditVerifyData'");
        target.mEditVerifyData = finder.castView(view, R.id.edit_verify_data, "field 'mEditVerifyData'");
        view = finder.findRequiredView(source, R.id.text_show_edit, "field 'mEditNum'");
        target.mEditNum = finder.castView(view, R.id.text_show_edit, "field 'mEditNum'");
        view = finder.findRequiredView(source, R.id.text_wait_tag, "field 'text_wait_tag'");
        target.text_wait_tag = finder.castView(view, R.id.text_wait_tag, "field 'text_wait_tag'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the references to the views once unbinding happens.
        target.mEditVerifyData = null;
        target.mEditNum = null;
        target.text_wait_tag = null;
    }
}
