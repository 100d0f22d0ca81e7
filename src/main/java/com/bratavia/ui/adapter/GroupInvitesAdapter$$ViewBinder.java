/*
 * Connects GroupInvitesAdapter's five view fields to the views of an inflated invite row. bind
 * looks up each id in the source view and casts it to the field's type, and unbind clears the same
 * fields.
 */
package com.bratavia.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.Widgets.DvRoundedImageView;

public class GroupInvitesAdapter$$ViewBinder<T extends GroupInvitesAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in the row layout. findRequiredView fails with the quoted field name when
    // it is absent, and castView fails the same way when the view's class does not match the
    // field.
    view = finder.findRequiredView(source, R.id.iv_userhead, "field 'mIvUserhead'");
    target.mIvUserhead = finder.castView(view, R.id.iv_userhead, "field 'mIvUserhead'");
    view = finder.findRequiredView(source, R.id.text_notify_name, "field 'mTextNotifyName'");
    target.mTextNotifyName = finder.castView(view, R.id.text_notify_name, "field 'mTextNotifyName'");
    view = finder.findRequiredView(source, R.id.text_notify_job, "field 'mTextNotifyJob'");
    target.mTextNotifyJob = finder.castView(view, R.id.text_notify_job, "field 'mTextNotifyJob'");
    view = finder.findRequiredView(source, R.id.text_notify_info, "field 'mTextNotifyInfo'");
    target.mTextNotifyInfo = finder.castView(view, R.id.text_notify_info, "field 'mTextNotifyInfo'");
    view = finder.findRequiredView(source, R.id.check_friend_invites, "field 'mCheckFriendInvites'");
    target.mCheckFriendInvites = finder.castView(view, R.id.check_friend_invites, "field 'mCheckFriendInvites'");
  }

  @Override public void unbind(T target) {
    // Nulling every bound field lets the row views be released; any later read of these fields
    // sees null.
    target.mIvUserhead = null;
    target.mTextNotifyName = null;
    target.mTextNotifyJob = null;
    target.mTextNotifyInfo = null;
    target.mCheckFriendInvites = null;
  }
}
