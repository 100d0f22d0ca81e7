/*
 * Binds the seven view fields of an InviteStudentsActivity to their ids, and sends taps on the
 * four invite options to the activity's shared onClick, which switches on the tapped view's id.
 * unbind clears all seven fields.
 */
package com.bratavia.ui.field;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratavia.R;

public class InviteStudentsActivity$$ViewBinder<T extends InviteStudentsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The group avatar, name and description views are only located and stored, with no listener.
   * Each lookup throws through findRequiredView if its id is absent, and the message names the
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_group, "field 'image_group'");
    target.image_group = finder.castView(view, R.id.image_group, "field 'image_group'");
    view = finder.findRequiredView(source, R.id.text_group_name, "field 'text_group_name'");
    target.text_group_name = finder.castView(view, R.id.text_group_name, "field 'text_group_name'");
    view = finder.findRequiredView(source, R.id.text_group_info, "field 'text_group_info'");
    target.text_group_info = finder.castView(view, R.id.text_group_info, "field 'text_group_info'");
    view = finder.findRequiredView(source, R.id.text_invite_bratavia, "field 'mTextInviteBratavia' and method 'onClick'");
    target.mTextInviteBratavia = finder.castView(view, R.id.text_invite_bratavia, "field 'mTextInviteBratavia'");
    // Each invite option gets its own debouncing listener, and a click that arrives while another
    // is pending is dropped. All four listeners forward the clicked view unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_invite_phone, "field 'mTextInvitePhone' and method 'onClick'");
    target.mTextInvitePhone = finder.castView(view, R.id.text_invite_phone, "field 'mTextInvitePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_invite_wechat, "field 'mTextInviteWechat' and method 'onClick'");
    target.mTextInviteWechat = finder.castView(view, R.id.text_invite_wechat, "field 'mTextInviteWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_invite_wechat_moments, "field 'mTextInviteWechatMoments' and method 'onClick'");
    target.mTextInviteWechatMoments = finder.castView(view, R.id.text_invite_wechat_moments, "field 'mTextInviteWechatMoments'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this the fields are null, so onClick and any text update must not run once unbinding has
   * happened.
   */
  @Override public void unbind(T target) {
    target.image_group = null;
    target.text_group_name = null;
    target.text_group_info = null;
    target.mTextInviteBratavia = null;
    target.mTextInvitePhone = null;
    target.mTextInviteWechat = null;
    target.mTextInviteWechatMoments = null;
  }
}
