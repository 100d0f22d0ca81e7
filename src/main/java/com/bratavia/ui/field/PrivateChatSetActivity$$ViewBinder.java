/*
 * Connects PrivateChatSetActivity's view fields and click handling to its inflated layout. bind
 * looks up each required view in source and casts it into the matching target field. For the
 * find-list, clean-list, report and user-info views, it also installs a debouncing listener that
 * forwards to the activity's single onClick, which then branches on the view id. unbind nulls the
 * nine view fields so the target no longer holds them, but it leaves the listeners attached to the
 * views.
 */
package com.bratavia.ui.field;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratavia.R;
import com.dv.Widgets.DvRoundedImageView;
import com.dv.Widgets.DvSlideSwitch;

public class PrivateChatSetActivity$$ViewBinder<T extends PrivateChatSetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous listeners below capture it. Each description string only
   * labels the error ButterKnife raises when the id is absent from the layout or the cast to the
   * field's type fails.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null, so a layout missing any of these ids
    // stops binding at that point and leaves every later field unassigned.
    view = finder.findRequiredView(source, R.id.image_user_head, "field 'mImageUserHead'");
    target.mImageUserHead = finder.castView(view, R.id.image_user_head, "field 'mImageUserHead'");
    view = finder.findRequiredView(source, R.id.text_user_name, "field 'text_user_name'");
    target.text_user_name = finder.castView(view, R.id.text_user_name, "field 'text_user_name'");
    view = finder.findRequiredView(source, R.id.text_user_info, "field 'text_user_info'");
    target.text_user_info = finder.castView(view, R.id.text_user_info, "field 'text_user_info'");
    view = finder.findRequiredView(source, R.id.switch_set_msg_top, "field 'mSwitchSetMsgTop'");
    target.mSwitchSetMsgTop = finder.castView(view, R.id.switch_set_msg_top, "field 'mSwitchSetMsgTop'");
    view = finder.findRequiredView(source, R.id.switch_set_msg_without_interruption, "field 'mSwitchSetMsgWithoutInterruption'");
    target.mSwitchSetMsgWithoutInterruption = finder.castView(view, R.id.switch_set_msg_without_interruption, "field 'mSwitchSetMsgWithoutInterruption'");
    view = finder.findRequiredView(source, R.id.switch_set_msg_without_voice, "field 'switch_set_msg_without_voice'");
    target.switch_set_msg_without_voice = finder.castView(view, R.id.switch_set_msg_without_voice, "field 'switch_set_msg_without_voice'");
    // The description names both the field and the method because this one view serves both roles.
    // The listener goes on the same view object that was just cast into the field.
    view = finder.findRequiredView(source, R.id.text_private_find_list, "field 'mTextPrivateFindList' and method 'onClick'");
    target.mTextPrivateFindList = finder.castView(view, R.id.text_private_find_list, "field 'mTextPrivateFindList'");
    // DebouncingOnClickListener suppresses a rapid repeated click before calling doClick, so a
    // quick double tap does not run the activity's onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_private_clean_list, "field 'mTextPrivateCleanList' and method 'onClick'");
    target.mTextPrivateCleanList = finder.castView(view, R.id.text_private_clean_list, "field 'mTextPrivateCleanList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_private_report, "field 'mTextPrivateReport' and method 'onClick'");
    target.mTextPrivateReport = finder.castView(view, R.id.text_private_report, "field 'mTextPrivateReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // user_info_layout has no field and is looked up only to attach the click forwarder, which is
    // why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.user_info_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind assigned. The click listeners stay on their views and
   * still reference the target they captured.
   */
  @Override public void unbind(T target) {
    target.mImageUserHead = null;
    target.text_user_name = null;
    target.text_user_info = null;
    target.mSwitchSetMsgTop = null;
    target.mSwitchSetMsgWithoutInterruption = null;
    target.switch_set_msg_without_voice = null;
    target.mTextPrivateFindList = null;
    target.mTextPrivateCleanList = null;
    target.mTextPrivateReport = null;
  }
}
