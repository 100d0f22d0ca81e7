/*
 * Connects the four view fields of GroupUserManagerAdaper.ChildViewHolder to a member row. bind
 * finds each required id in the source view and casts it to the field's type, and unbind clears
 * the fields.
 */
package com.bratavia.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.Widgets.DvRoundedImageView;

public class GroupUserManagerAdaper$ChildViewHolder$$ViewBinder<T extends GroupUserManagerAdaper.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the row layout lacks any of these ids, or holds a view of another class under one,
    // binding fails with the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.image_group_user_head, "field 'mImageGroupUserHead'");
    target.mImageGroupUserHead = finder.castView(view, R.id.image_group_user_head, "field 'mImageGroupUserHead'");
    view = finder.findRequiredView(source, R.id.text_user_name, "field 'mTextUserName'");
    target.mTextUserName = finder.castView(view, R.id.text_user_name, "field 'mTextUserName'");
    view = finder.findRequiredView(source, R.id.text_user_title, "field 'mTextUserTitle'");
    target.mTextUserTitle = finder.castView(view, R.id.text_user_title, "field 'mTextUserTitle'");
    view = finder.findRequiredView(source, R.id.btn_group_manager, "field 'mBtnGroupManager'");
    target.mBtnGroupManager = finder.castView(view, R.id.btn_group_manager, "field 'mBtnGroupManager'");
  }

  @Override public void unbind(T target) {
    // Cleared fields must not be read again until the holder is bound to a new row.
    target.mImageGroupUserHead = null;
    target.mTextUserName = null;
    target.mTextUserTitle = null;
    target.mBtnGroupManager = null;
  }
}
