/*
 * Binds the group info screen's views and click handlers onto a GroupInfoActivity target. bind
 * looks up each view by id in source and stores eighteen of them in target fields. It attaches a
 * debounced click listener to eight views, each forwarding the clicked view to a target method.
 * Four of those views, including two that have no field, share titleButtonClick. unbind nulls the
 * eighteen fields but leaves the listeners on the views.
 */
package com.bratavia.ui.field;

import android.view.View;

import com.bratavia.R;

public class GroupInfoActivity$$ViewBinder<T extends com.bratavia.ui.field.GroupInfoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Lookups run top to bottom, and any failure stops bind at that point. Fields and listeners set
   * above the failure stay in place, and nothing after it is bound.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_layout, "field 'top_layout'");
    target.top_layout = view;
    view = finder.findRequiredView(source, R.id.image_group_head, "field 'image_group_head'");
    target.image_group_head = finder.castView(view, R.id.image_group_head, "field 'image_group_head'");
    view = finder.findRequiredView(source, R.id.text_group_top_name, "field 'text_group_top_name'");
    target.text_group_top_name = finder.castView(view, R.id.text_group_top_name, "field 'text_group_top_name'");
    view = finder.findRequiredView(source, R.id.text_group_top_type, "field 'text_group_top_type'");
    target.text_group_top_type = finder.castView(view, R.id.text_group_top_type, "field 'text_group_top_type'");
    // The description names both the field and the handler method, so a missing view reports both
    // in the error that findRequiredView throws.
    view = finder.findRequiredView(source, R.id.send_msg_button, "field 'send_msg_button' and method 'sendMsgButton'");
    target.send_msg_button = finder.castView(view, R.id.send_msg_button, "field 'send_msg_button'");
    // The listener must be set while view still holds this lookup's result; the next lookup
    // overwrites view. DebouncingOnClickListener ignores further clicks until it re-enables
    // itself, so a quick double tap calls sendMsgButton once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        // target is final so the anonymous listener can capture it. The handler receives the
        // clicked view p0.
        target.sendMsgButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_resource_num_textview, "field 'group_resource_num_textview'");
    target.group_resource_num_textview = finder.castView(view, R.id.group_resource_num_textview, "field 'group_resource_num_textview'");
    view = finder.findRequiredView(source, R.id.group_active_num_textview, "field 'group_active_num_textview'");
    target.group_active_num_textview = finder.castView(view, R.id.group_active_num_textview, "field 'group_active_num_textview'");
    view = finder.findRequiredView(source, R.id.group_thinking_num_textview, "field 'group_thinking_num_textview'");
    target.group_thinking_num_textview = finder.castView(view, R.id.group_thinking_num_textview, "field 'group_thinking_num_textview'");
    view = finder.findRequiredView(source, R.id.third_layout, "field 'third_layout'");
    // third_layout and sencond_layout are cast to their field types. Their ids are used exactly as
    // spelled.
    target.third_layout = finder.castView(view, R.id.third_layout, "field 'third_layout'");
    view = finder.findRequiredView(source, R.id.sencond_layout, "field 'sencond_layout'");
    target.sencond_layout = finder.castView(view, R.id.sencond_layout, "field 'sencond_layout'");
    // This is the first of four views routed to titleButtonClick, with fab, image_toolsbar_back
    // and more_button. The p0 argument is the only thing that tells that handler which one was
    // clicked.
    view = finder.findRequiredView(source, R.id.text_group_top_find_leader, "field 'text_group_top_find_leader' and method 'titleButtonClick'");
    target.text_group_top_find_leader = finder.castView(view, R.id.text_group_top_find_leader, "field 'text_group_top_find_leader'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.titleButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_group_top_address, "field 'text_group_top_address'");
    target.text_group_top_address = finder.castView(view, R.id.text_group_top_address, "field 'text_group_top_address'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
    target.view_pager = finder.castView(view, R.id.view_pager, "field 'view_pager'");
    view = finder.findRequiredView(source, R.id.index_layout_scoll, "field 'index_layout_scoll'");
    target.index_layout_scoll = finder.castView(view, R.id.index_layout_scoll, "field 'index_layout_scoll'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'titleButtonClick'");
    // fab is kept as a plain View without castView, so only its presence is checked, not its type.
    target.fab = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.titleButtonClick(p0);
      }
    });
    // Each tab view gets its own handler: tv_tab_1 goes to tvTab1Cliek, tv_tab_2 to tvTab2Cliek,
    // and tv_tab_3 to tvTab3Cliek. The tabs are stored uncast, like fab.
    view = finder.findRequiredView(source, R.id.tv_tab_1, "field 'tv_tab_1' and method 'tvTab1Cliek'");
    target.tv_tab_1 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.tvTab1Cliek(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab_2, "field 'tv_tab_2' and method 'tvTab2Cliek'");
    target.tv_tab_2 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.tvTab2Cliek(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab_3, "field 'tv_tab_3' and method 'tvTab3Cliek'");
    target.tv_tab_3 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.tvTab3Cliek(p0);
      }
    });
    // image_toolsbar_back is only given a listener and stored in no field, so its description
    // names only the method. unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.image_toolsbar_back, "method 'titleButtonClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.titleButtonClick(p0);
      }
    });
    // more_button is bound the same way as image_toolsbar_back: a listener and no field.
    view = finder.findRequiredView(source, R.id.more_button, "method 'titleButtonClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.titleButtonClick(p0);
      }
    });
  }

  /**
   * unbind nulls only the eighteen fields bind stored. The eight click listeners stay on their
   * views and still reference target, so clicks after unbind still call its handler methods.
   */
  @Override public void unbind(T target) {
    target.top_layout = null;
    target.image_group_head = null;
    target.text_group_top_name = null;
    target.text_group_top_type = null;
    target.send_msg_button = null;
    target.group_resource_num_textview = null;
    target.group_active_num_textview = null;
    target.group_thinking_num_textview = null;
    target.third_layout = null;
    target.sencond_layout = null;
    target.text_group_top_find_leader = null;
    target.text_group_top_address = null;
    target.view_pager = null;
    target.index_layout_scoll = null;
    target.fab = null;
    target.tv_tab_1 = null;
    target.tv_tab_2 = null;
    target.tv_tab_3 = null;
  }
}
