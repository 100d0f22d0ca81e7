/*
 * Binds the refresh layout, list, comment input box, check area and checkbox of the dynamic
 * details screen, and sends send-button clicks to the activity. Each view is required, so a
 * missing id fails the bind. The send button gets a listener but no field, and unbind clears only
 * the six fields.
 */
package com.bratavia.ui.learn.dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratavia.R;
import com.bratavia.widgets.smoothcheckbox.SmoothCheckBox;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DynamicDetailsNewActivity$$ViewBinder<T extends DynamicDetailsNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'refresh_public_view'");
    target.refresh_public_view = finder.castView(view, R.id.refresh_public_view, "field 'refresh_public_view'");
    view = finder.findRequiredView(source, R.id.list_public, "field 'list_public'");
    target.list_public = finder.castView(view, R.id.list_public, "field 'list_public'");
    // layout_edit_box and check_layout are plain View fields and are assigned without a cast.
    view = finder.findRequiredView(source, R.id.layout_edit_box, "field 'layout_edit_box'");
    target.layout_edit_box = view;
    view = finder.findRequiredView(source, R.id.im_content_ed, "field 'im_content_ed'");
    target.im_content_ed = finder.castView(view, R.id.im_content_ed, "field 'im_content_ed'");
    view = finder.findRequiredView(source, R.id.check_layout, "field 'check_layout'");
    target.check_layout = view;
    view = finder.findRequiredView(source, R.id.checkedView, "field 'checkedView'");
    target.checkedView = finder.castView(view, R.id.checkedView, "field 'checkedView'");
    // The description names only the method because no field holds the send button.
    view = finder.findRequiredView(source, R.id.im_btn_send, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The clicked view is passed on, so the target's onClick receives it and can use it to tell
      // which view fired.
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The send button's listener is not removed here. Only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.refresh_public_view = null;
    target.list_public = null;
    target.layout_edit_box = null;
    target.im_content_ed = null;
    target.check_layout = null;
    target.checkedView = null;
  }
}
