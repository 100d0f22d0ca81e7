/*
 * Binds the three view fields of an AdapterSelectCity holder to the views with matching ids under
 * the source, and nulls them on unbind. bind must run before showData.
 */
package com.bratavia.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;

public class AdapterSelectCity$$ViewBinder<T extends AdapterSelectCity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_pop_city_name, "field 'textPopCityName'");
    target.textPopCityName = finder.castView(view, R.id.text_pop_city_name, "field 'textPopCityName'");
    view = finder.findRequiredView(source, R.id.check_pop_select, "field 'checkPopSelect'");
    target.checkPopSelect = finder.castView(view, R.id.check_pop_select, "field 'checkPopSelect'");
    // root_layout is declared as a plain View, so it is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.root_layout, "field 'root_layout'");
    target.root_layout = view;
  }

  @Override public void unbind(T target) {
    target.textPopCityName = null;
    target.checkPopSelect = null;
    target.root_layout = null;
  }
}
