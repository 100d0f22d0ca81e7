/*
 * Finds the two views behind PhoneContactActivity's annotated fields when ButterKnife.bind runs,
 * casts them to the field types and assigns them, then clears them on unbind.
 */
package com.bratavia.ui.classmate;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bratavia.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PhoneContactActivity$$ViewBinder<T extends com.bratavia.ui.classmate.PhoneContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field, when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.list_public, "field 'mListPublic'");
    target.mListPublic = finder.castView(view, R.id.list_public, "field 'mListPublic'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views.
    target.mRefresh = null;
    target.mListPublic = null;
  }
}
