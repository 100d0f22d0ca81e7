/*
 * Binds each widget of the chat screen to its field on a ChatMainActivity target, and clears those
 * fields again. bind looks up twenty views by id in source through the finder, casting all but one
 * to their field's type, and writes them into the target. No click listeners are attached, so bind
 * only fills fields. unbind sets the same twenty fields back to null.
 */
package com.bratavia.ui.field;

import android.view.View;

import com.bratavia.R;

/**
 * T is bounded by ChatMainActivity so that bind and unbind can reach its widget fields directly.
 */
public class ChatMainActivity$$ViewBinder<T extends com.bratavia.ui.field.ChatMainActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Views are bound one at a time, top to bottom. If a lookup or cast fails, binding stops there,
   * and only the fields above it have been set.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, and each result is used only by the line right after it.
    View view;
    // findRequiredView throws if source has no view with this id. The quoted description, here
    // field 'net_work_status', goes into that error message to name the field.
    view = finder.findRequiredView(source, R.id.net_work_status, "field 'net_work_status'");
    // castView checks the found view against the field's declared type and fails with the same
    // description on a mismatch. This is how a layout whose widget type changed is caught at bind
    // time.
    target.net_work_status = finder.castView(view, R.id.net_work_status, "field 'net_work_status'");
    view = finder.findRequiredView(source, R.id.announcement_layout, "field 'announcement_layout'");
    // Unlike its neighbours, announcement_layout is stored as the bare View from the lookup, with
    // no castView check.
    target.announcement_layout = view;
    view = finder.findRequiredView(source, R.id.announcement_text, "field 'announcement_text'");
    target.announcement_text = finder.castView(view, R.id.announcement_text, "field 'announcement_text'");
    // The description names the field, mBtnSwitchText, not the id btnSwitchText, because the error
    // message refers to the target's field.
    view = finder.findRequiredView(source, R.id.btnSwitchText, "field 'mBtnSwitchText'");
    target.mBtnSwitchText = finder.castView(view, R.id.btnSwitchText, "field 'mBtnSwitchText'");
    view = finder.findRequiredView(source, R.id.edtContext, "field 'mEdtContext'");
    target.mEdtContext = finder.castView(view, R.id.edtContext, "field 'mEdtContext'");
    view = finder.findRequiredView(source, R.id.btn_chat_expression, "field 'mBtnChatExpression'");
    target.mBtnChatExpression = finder.castView(view, R.id.btn_chat_expression, "field 'mBtnChatExpression'");
    view = finder.findRequiredView(source, R.id.btn_chat_more, "field 'mBtnChatMore'");
    target.mBtnChatMore = finder.castView(view, R.id.btn_chat_more, "field 'mBtnChatMore'");
    view = finder.findRequiredView(source, R.id.vpExpressionIcon, "field 'mVpExpressionIcon'");
    target.mVpExpressionIcon = finder.castView(view, R.id.vpExpressionIcon, "field 'mVpExpressionIcon'");
    view = finder.findRequiredView(source, R.id.take_pic, "field 'take_pic'");
    target.take_pic = finder.castView(view, R.id.take_pic, "field 'take_pic'");
    view = finder.findRequiredView(source, R.id.select_location, "field 'select_location'");
    target.select_location = finder.castView(view, R.id.select_location, "field 'select_location'");
    view = finder.findRequiredView(source, R.id.select_pic, "field 'select_pic'");
    target.select_pic = finder.castView(view, R.id.select_pic, "field 'select_pic'");
    view = finder.findRequiredView(source, R.id.layout_chat_more, "field 'mLayoutChatMore'");
    target.mLayoutChatMore = finder.castView(view, R.id.layout_chat_more, "field 'mLayoutChatMore'");
    view = finder.findRequiredView(source, R.id.user_card_button, "field 'user_card_button'");
    target.user_card_button = finder.castView(view, R.id.user_card_button, "field 'user_card_button'");
    view = finder.findRequiredView(source, R.id.group_active_button, "field 'group_active_button'");
    target.group_active_button = finder.castView(view, R.id.group_active_button, "field 'group_active_button'");
    view = finder.findRequiredView(source, R.id.group_resoucre_button, "field 'group_resoucre_button'");
    target.group_resoucre_button = finder.castView(view, R.id.group_resoucre_button, "field 'group_resoucre_button'");
    view = finder.findRequiredView(source, R.id.chat_toolbar_layout, "field 'mChatToolbarLayout'");
    target.mChatToolbarLayout = finder.castView(view, R.id.chat_toolbar_layout, "field 'mChatToolbarLayout'");
    view = finder.findRequiredView(source, R.id.btn_chat_send, "field 'mBtnChatSend'");
    target.mBtnChatSend = finder.castView(view, R.id.btn_chat_send, "field 'mBtnChatSend'");
    view = finder.findRequiredView(source, R.id.btn_touch_voice, "field 'mBtnTouchVoice'");
    target.mBtnTouchVoice = finder.castView(view, R.id.btn_touch_voice, "field 'mBtnTouchVoice'");
    // The message list and voice recorder are bound last, so a failed lookup anywhere above leaves
    // them unset.
    view = finder.findRequiredView(source, R.id.message_list, "field 'mMessageList'");
    target.mMessageList = finder.castView(view, R.id.message_list, "field 'mMessageList'");
    view = finder.findRequiredView(source, R.id.voice_recorder, "field 'mVoiceRecorder'");
    target.mVoiceRecorder = finder.castView(view, R.id.voice_recorder, "field 'mVoiceRecorder'");
  }

  /**
   * unbind nulls exactly the fields bind set, so the target no longer holds references to these
   * views. Nothing is detached from the views themselves.
   */
  @Override public void unbind(T target) {
    target.net_work_status = null;
    target.announcement_layout = null;
    target.announcement_text = null;
    target.mBtnSwitchText = null;
    target.mEdtContext = null;
    target.mBtnChatExpression = null;
    target.mBtnChatMore = null;
    target.mVpExpressionIcon = null;
    target.take_pic = null;
    target.select_location = null;
    target.select_pic = null;
    target.mLayoutChatMore = null;
    target.user_card_button = null;
    target.group_active_button = null;
    target.group_resoucre_button = null;
    target.mChatToolbarLayout = null;
    target.mBtnChatSend = null;
    target.mBtnTouchVoice = null;
    target.mMessageList = null;
    target.mVoiceRecorder = null;
  }
}
