/*
 * Watches a group of EditText fields and tells an IEditText view, after every edit to any of them,
 * whether all of them hold text. The constructor registers this object as the text watcher on each
 * field and keeps the list of fields; only afterTextChanged does any work.
 */
package com.bratavia.injector.presenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.bratavia.injector.components.IEditText;
import com.dv.Utils.DvStrUtil;

import java.util.ArrayList;

public class EditTextPresenter implements TextWatcher {
    private IEditText iEditText;
    ArrayList<EditText> list;

    public EditTextPresenter(IEditText iEditText, EditText... editText) {
        if (list != null) {
            for (EditText text : editText) {
                text.addTextChangedListener(null);
            }
            list.clear();
        } else {
            list = new ArrayList<>();
        }
        this.iEditText = iEditText;
        for (EditText text : editText) {
            text.addTextChangedListener(this);
            list.add(text);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Checks the fields in the order they were given and stops at the first empty one,
        // reporting false; if every field has text, or there are no fields, it reports true.
        // Example: "a", "", "b" stops at the second field and reports false.
        boolean isAllText = true;
        //有一个元素为空即停止检查
        for (EditText text : list) {
            if (DvStrUtil.isEmpty(text.getText().toString())) {
                if (!DvStrUtil.isEmpty(text.getText().toString())) {
                    isAllText = true;
                } else {
                    isAllText = false;
                }
                break;
            }
        }
        iEditText.isAllNoEmpty(isAllText);
    }
}
