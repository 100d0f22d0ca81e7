/*
 * Connects SetActivity's six view fields to views in the given source by resource id, and clears
 * them again. bind finds each view with findRequiredView, which fails with the given field
 * description if the id is missing. It then casts the view to the field's type and assigns it.
 * unbind sets all six fields back to null.
 */
package com.bratavia.ui.me.set;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;

public class SetActivity$$ViewBinder<T extends com.bratavia.ui.me.set.SetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field must be found and cast in turn. The same view variable is reused for each lookup
   * before it is assigned to the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.set_id_info_rl, "field 'set_id_info_rl'");
    target.set_id_info_rl = finder.castView(view, R.id.set_id_info_rl, "field 'set_id_info_rl'");
    view = finder.findRequiredView(source, R.id.set_about_rl, "field 'set_about_rl'");
    target.set_about_rl = finder.castView(view, R.id.set_about_rl, "field 'set_about_rl'");
    view = finder.findRequiredView(source, R.id.set_backlist_rl, "field 'set_backlist_rl'");
    target.set_backlist_rl = finder.castView(view, R.id.set_backlist_rl, "field 'set_backlist_rl'");
    view = finder.findRequiredView(source, R.id.set_back_rl, "field 'set_back_rl'");
    target.set_back_rl = finder.castView(view, R.id.set_back_rl, "field 'set_back_rl'");
    view = finder.findRequiredView(source, R.id.set_gold_rl, "field 'set_gold_rl'");
    target.set_gold_rl = finder.castView(view, R.id.set_gold_rl, "field 'set_gold_rl'");
    view = finder.findRequiredView(source, R.id.set_obj_tv, "field 'set_obj_tv'");
    target.set_obj_tv = finder.castView(view, R.id.set_obj_tv, "field 'set_obj_tv'");
  }

  /**
   * After this, any handler that touches these fields will meet null.
   */
  @Override public void unbind(T target) {
    target.set_id_info_rl = null;
    target.set_about_rl = null;
    target.set_backlist_rl = null;
    target.set_back_rl = null;
    target.set_gold_rl = null;
    target.set_obj_tv = null;
  }
}
