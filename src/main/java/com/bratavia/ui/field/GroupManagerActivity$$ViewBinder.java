/*
 * Copies the activity's two bound views out of the inflated layout, using the ButterKnife view
 * binder, and clears them again on unbind.
 */
package com.bratavia.ui.field;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.View.refreshlayout.DvRefreshLayout;

public class GroupManagerActivity$$ViewBinder<T extends com.bratavia.ui.field.GroupManagerActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the given field description when the id is absent from the
		// layout, so binding stops here instead of leaving the field null.
		view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefreshPublicView'");
		target.mRefreshPublicView = finder.castView(view, R.id.refresh_public_view, "field 'mRefreshPublicView'");
		view = finder.findRequiredView(source, R.id.exp_list, "field 'mExpList'");
		target.mExpList = finder.castView(view, R.id.exp_list, "field 'mExpList'");
	}

	@Override
	public void unbind(T target) {
		// Unbinding nulls both fields, so any later use of mRefreshPublicView or mExpList would
		// see null.
		target.mRefreshPublicView = null;
		target.mExpList = null;
	}
}
