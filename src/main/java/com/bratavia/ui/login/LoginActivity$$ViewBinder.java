/*
 * Fills the five login view fields of LoginActivity by resource id, finding each view as required
 * and casting it to the field's type. unbind sets those same fields back to null.
 */
package com.bratavia.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.Widgets.ShareButton;

/**
 * The type parameter lets this binder fill the fields of LoginActivity or of any subclass.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the field description when the layout lacks this id, so each
        // bound field needs a matching view.
        view = finder.findRequiredView(source, R.id.edit_login_phone, "field 'editLoginPhone'");
        target.editLoginPhone = finder.castView(view, R.id.edit_login_phone, "field 'editLoginPhone'");

        view = finder.findRequiredView(source, R.id.edit_login_password, "field 'editLoginPassword'");
        target.editLoginPassword = finder.castView(view, R.id.edit_login_password, "field 'editLoginPassword'");

        view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
        target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");

        view = finder.findRequiredView(source, R.id.text_login_register, "field 'textLoginRegister'");
        target.textLoginRegister = finder.castView(view, R.id.text_login_register, "field 'textLoginRegister'");

        view = finder.findRequiredView(source, R.id.text_login_forget, "field 'textLoginForget'");
        target.textLoginForget = finder.castView(view, R.id.text_login_forget, "field 'textLoginForget'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the views be released. Reading these fields after unbind
        // gives null.
        target.editLoginPhone = null;
        target.editLoginPassword = null;
        target.btnLogin = null;
        target.textLoginRegister = null;
        target.textLoginForget = null;
    }
}
