/*
 * Connects a GroupSetActivity instance to the views of its layout. bind finds each view by
 * resource ID in source through the supplied finder. It stores views in the activity's fields,
 * casting them to the field type where needed, and attaches debouncing click listeners to
 * clickable views; every listener calls the activity's single onClick(View). unbind later clears
 * every stored field so the activity no longer holds its views. bind must run before the activity
 * reads any of these fields, and after unbind they are null again.
 */
package com.bratavia.ui.field;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratavia.R;

/**
 * The type parameter lets the same binder also serve subclasses of GroupSetActivity, since each
 * assignment goes through the T-typed target.
 */
public class GroupSetActivity$$ViewBinder<T extends com.bratavia.ui.field.GroupSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each value is only needed until it is stored in a
    // field or given a listener.
    View view;
    // findRequiredView throws if the ID is absent from source, so a layout missing any of these
    // IDs fails here at bind time rather than with a later null field. The quoted description is
    // used only in that error message.
    view = finder.findRequiredView(source, R.id.layout_group_set, "field 'layout_group_set'");
    // castView converts the found View to the field's declared type and throws if the layout's
    // view is of an incompatible class, for example when a layout element is changed to another
    // widget type.
    target.layout_group_set = finder.castView(view, R.id.layout_group_set, "field 'layout_group_set'");
    view = finder.findRequiredView(source, R.id.group_image, "field 'group_image'");
    target.group_image = finder.castView(view, R.id.group_image, "field 'group_image'");
    view = finder.findRequiredView(source, R.id.text_group_name, "field 'text_group_name'");
    target.text_group_name = finder.castView(view, R.id.text_group_name, "field 'text_group_name'");
    view = finder.findRequiredView(source, R.id.text_group_type, "field 'text_group_type'");
    target.text_group_type = finder.castView(view, R.id.text_group_type, "field 'text_group_type'");
    view = finder.findRequiredView(source, R.id.text_group_type_detail, "field 'text_group_type_detail'");
    target.text_group_type_detail = finder.castView(view, R.id.text_group_type_detail, "field 'text_group_type_detail'");
    view = finder.findRequiredView(source, R.id.text_group_address, "field 'text_group_address'");
    target.text_group_address = finder.castView(view, R.id.text_group_address, "field 'text_group_address'");
    view = finder.findRequiredView(source, R.id.text_members_number, "field 'text_members_number'");
    target.text_members_number = finder.castView(view, R.id.text_members_number, "field 'text_members_number'");
    // The description names both the field and the method because this one lookup serves two
    // bindings: the view is stored and also wired to onClick.
    view = finder.findRequiredView(source, R.id.linear_details_show_head, "field 'linear_details_show_head' and method 'onClick'");
    target.linear_details_show_head = finder.castView(view, R.id.linear_details_show_head, "field 'linear_details_show_head'");
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable has run. A
    // rapid double tap therefore reaches onClick once, and a screen opened from it is not opened
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // The clicked view is passed through unchanged, so onClick must tell the sources apart
        // itself, presumably by view ID, since all listeners in this method call the same method.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_group_manager_head, "field 'image_group_manager_head' and method 'onClick'");
    target.image_group_manager_head = finder.castView(view, R.id.image_group_manager_head, "field 'image_group_manager_head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_group_manager_name, "field 'text_group_manager_name'");
    target.text_group_manager_name = finder.castView(view, R.id.text_group_manager_name, "field 'text_group_manager_name'");
    view = finder.findRequiredView(source, R.id.text_group_announcement, "field 'text_group_announcement'");
    target.text_group_announcement = finder.castView(view, R.id.text_group_announcement, "field 'text_group_announcement'");
    view = finder.findRequiredView(source, R.id.text_group_introduction, "field 'text_group_introduction'");
    target.text_group_introduction = finder.castView(view, R.id.text_group_introduction, "field 'text_group_introduction'");
    view = finder.findRequiredView(source, R.id.text_group_time, "field 'text_group_time'");
    target.text_group_time = finder.castView(view, R.id.text_group_time, "field 'text_group_time'");
    view = finder.findRequiredView(source, R.id.group_join_mode_text, "field 'group_join_mode_text'");
    target.group_join_mode_text = finder.castView(view, R.id.group_join_mode_text, "field 'group_join_mode_text'");
    // The field and ID are used under the same spelling, so renaming either one alone breaks the
    // match with the layout or the activity.
    view = finder.findRequiredView(source, R.id.swicth_group_layout, "field 'swicth_group_layout'");
    target.swicth_group_layout = finder.castView(view, R.id.swicth_group_layout, "field 'swicth_group_layout'");
    view = finder.findRequiredView(source, R.id.switch_set_msg_top, "field 'switch_set_msg_top'");
    target.switch_set_msg_top = finder.castView(view, R.id.switch_set_msg_top, "field 'switch_set_msg_top'");
    view = finder.findRequiredView(source, R.id.switch_set_msg_without_interruption, "field 'switch_set_msg_without_interruption'");
    target.switch_set_msg_without_interruption = finder.castView(view, R.id.switch_set_msg_without_interruption, "field 'switch_set_msg_without_interruption'");
    view = finder.findRequiredView(source, R.id.switch_set_msg_without_voice, "field 'switch_set_msg_without_voice'");
    target.switch_set_msg_without_voice = finder.castView(view, R.id.switch_set_msg_without_voice, "field 'switch_set_msg_without_voice'");
    view = finder.findRequiredView(source, R.id.layout_group_hide, "field 'layout_group_hide'");
    target.layout_group_hide = finder.castView(view, R.id.layout_group_hide, "field 'layout_group_hide'");
    view = finder.findRequiredView(source, R.id.switch_set_group_hide, "field 'switch_set_group_hide'");
    target.switch_set_group_hide = finder.castView(view, R.id.switch_set_group_hide, "field 'switch_set_group_hide'");
    view = finder.findRequiredView(source, R.id.text_clean_chat_list_layout, "field 'text_clean_chat_list_layout' and method 'onClick'");
    // This view is stored without castView, so the field is declared with a type that a plain View
    // already satisfies. Changing that field to a narrower type would need a cast here.
    target.text_clean_chat_list_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_join_mode_layout, "field 'group_join_mode_layout' and method 'onClick'");
    target.group_join_mode_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_exit_group, "field 'text_exit_group' and method 'onClick'");
    target.text_exit_group = finder.castView(view, R.id.text_exit_group, "field 'text_exit_group'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The toolbar and more button are only stored, with no listener; any clicks on them must be
    // handled by code in the activity.
    view = finder.findRequiredView(source, R.id.relative_toolsbar, "field 'relative_toolsbar'");
    target.relative_toolsbar = view;
    view = finder.findRequiredView(source, R.id.more_button, "field 'more_button'");
    target.more_button = view;
    view = finder.findRequiredView(source, R.id.text_group_invite_layout, "field 'text_group_invite_layout' and method 'onClick'");
    target.text_group_invite_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // Twelve views are found one after another, each assigned uncast to its own numbered field, so
    // all twelve IDs must exist in the layout.
    view = finder.findRequiredView(source, R.id.rightimg_01, "field 'rightimg_01'");
    target.rightimg_01 = view;
    view = finder.findRequiredView(source, R.id.rightimg_02, "field 'rightimg_02'");
    target.rightimg_02 = view;
    view = finder.findRequiredView(source, R.id.rightimg_03, "field 'rightimg_03'");
    target.rightimg_03 = view;
    view = finder.findRequiredView(source, R.id.rightimg_04, "field 'rightimg_04'");
    target.rightimg_04 = view;
    view = finder.findRequiredView(source, R.id.rightimg_05, "field 'rightimg_05'");
    target.rightimg_05 = view;
    view = finder.findRequiredView(source, R.id.rightimg_06, "field 'rightimg_06'");
    target.rightimg_06 = view;
    view = finder.findRequiredView(source, R.id.rightimg_07, "field 'rightimg_07'");
    target.rightimg_07 = view;
    view = finder.findRequiredView(source, R.id.rightimg_08, "field 'rightimg_08'");
    target.rightimg_08 = view;
    view = finder.findRequiredView(source, R.id.rightimg_09, "field 'rightimg_09'");
    target.rightimg_09 = view;
    view = finder.findRequiredView(source, R.id.rightimg_10, "field 'rightimg_10'");
    target.rightimg_10 = view;
    view = finder.findRequiredView(source, R.id.rightimg_11, "field 'rightimg_11'");
    target.rightimg_11 = view;
    view = finder.findRequiredView(source, R.id.rightimg_12, "field 'rightimg_12'");
    target.rightimg_12 = view;
    // From here on the views get only a click listener and are not stored in any field. For that
    // reason unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.layout_group_qrcode, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // Like the other method-only bindings, this lookup is still required, so removing the layout
    // element makes bind throw even though no field refers to it.
    view = finder.findRequiredView(source, R.id.layout_group_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_group_name, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.notice_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_desc_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_group_type, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_group_type_detail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_group_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.leader_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The back control in the toolbar is also routed through onClick, which therefore also has to
    // handle leaving the screen.
    view = finder.findRequiredView(source, R.id.image_toolsbar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears each field set in bind, in the same order, so the activity stops referencing its view
   * hierarchy. Listeners are not removed, and views bound only for clicks are not touched.
   */
  @Override
  public void unbind(T target) {
    // The fields are simply overwritten with null. Calling unbind twice, or before bind, therefore
    // does not throw.
    target.layout_group_set = null;
    target.group_image = null;
    target.text_group_name = null;
    target.text_group_type = null;
    target.text_group_type_detail = null;
    target.text_group_address = null;
    target.text_members_number = null;
    target.linear_details_show_head = null;
    target.image_group_manager_head = null;
    target.text_group_manager_name = null;
    target.text_group_announcement = null;
    target.text_group_introduction = null;
    target.text_group_time = null;
    target.group_join_mode_text = null;
    target.swicth_group_layout = null;
    target.switch_set_msg_top = null;
    target.switch_set_msg_without_interruption = null;
    target.switch_set_msg_without_voice = null;
    target.layout_group_hide = null;
    target.switch_set_group_hide = null;
    target.text_clean_chat_list_layout = null;
    target.group_join_mode_layout = null;
    target.text_exit_group = null;
    target.relative_toolsbar = null;
    target.more_button = null;
    target.text_group_invite_layout = null;
    // The twelve numbered fields are cleared one by one, so adding another numbered view means
    // updating both bind and this list.
    target.rightimg_01 = null;
    target.rightimg_02 = null;
    target.rightimg_03 = null;
    target.rightimg_04 = null;
    target.rightimg_05 = null;
    target.rightimg_06 = null;
    target.rightimg_07 = null;
    target.rightimg_08 = null;
    target.rightimg_09 = null;
    target.rightimg_10 = null;
    target.rightimg_11 = null;
    target.rightimg_12 = null;
  }
}
