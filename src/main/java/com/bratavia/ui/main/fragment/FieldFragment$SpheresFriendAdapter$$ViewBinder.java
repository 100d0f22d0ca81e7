/*
 * Binds the row views used by FieldFragment's SpheresFriendAdapter onto fields of the adapter
 * object itself, and unbind clears them. The ten lookups run in a fixed order and none is
 * optional, so the source must contain every one of these ids.
 */
package com.bratavia.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bratavia.R;

public class FieldFragment$SpheresFriendAdapter$$ViewBinder<T extends com.bratavia.ui.main.fragment.FieldFragment.SpheresFriendAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * The fields belong to the target object and not to a separate holder. A second bind call with
   * another source replaces all ten references with the views from that source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.boss_top_image_icon, "field 'boss_top_image_icon'");
    target.boss_top_image_icon = finder.castView(view, R.id.boss_top_image_icon, "field 'boss_top_image_icon'");
    view = finder.findRequiredView(source, R.id.group_header_icon, "field 'group_header_icon'");
    target.group_header_icon = finder.castView(view, R.id.group_header_icon, "field 'group_header_icon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_last_message, "field 'mTvLastMessage'");
    target.mTvLastMessage = finder.castView(view, R.id.tv_last_message, "field 'mTvLastMessage'");
    view = finder.findRequiredView(source, R.id.un_read_number, "field 'un_read_number'");
    target.un_read_number = finder.castView(view, R.id.un_read_number, "field 'un_read_number'");
    view = finder.findRequiredView(source, R.id.tv_last_message_time, "field 'tv_last_message_time'");
    target.tv_last_message_time = finder.castView(view, R.id.tv_last_message_time, "field 'tv_last_message_time'");
    // These last three lookups store the found view without castView, so their fields are declared
    // as View or a supertype and need no type check.
    view = finder.findRequiredView(source, R.id.item_bg_layout, "field 'item_bg_layout'");
    target.item_bg_layout = view;
    view = finder.findRequiredView(source, R.id.no_truble_message_icon, "field 'no_truble_message_icon'");
    target.no_truble_message_icon = view;
    view = finder.findRequiredView(source, R.id.untruble_circle, "field 'untruble_circle'");
    target.untruble_circle = view;
  }

  /**
   * Clears the same ten fields that bind assigned. Any read of them after unbind and before the
   * next bind returns null.
   */
  @Override public void unbind(T target) {
    target.mIvIcon = null;
    target.boss_top_image_icon = null;
    target.group_header_icon = null;
    target.mTvName = null;
    target.mTvLastMessage = null;
    target.un_read_number = null;
    target.tv_last_message_time = null;
    target.item_bg_layout = null;
    target.no_truble_message_icon = null;
    target.untruble_circle = null;
  }
}
