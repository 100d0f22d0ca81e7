/*
 * Assigns MySchoolActivity's three bound view fields and clears them again. bind looks up each
 * required view by id in source, casts it to the field's type and stores it on the target. unbind
 * sets the same three fields back to null.
 */
package com.bratavia.ui.me;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.View.refreshlayout.DvRefreshLayout;

public class MySchoolActivity$$ViewBinder<T extends MySchoolActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {

		// The quoted field description is what ButterKnife reports if the id is missing from
		// source or the view has another type.
		View refreshView = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
		target.mRefresh = finder.castView(refreshView, R.id.refresh_public_view, "field 'mRefresh'");
		View listView = finder.findRequiredView(source, R.id.list_public, "field 'list_public'");
		target.list_public = finder.castView(listView, R.id.list_public, "field 'list_public'");
		View noContentView = finder.findRequiredView(source, R.id.relative_no_content, "field 'relative_no_content'");
		target.relative_no_content = finder.castView(noContentView, R.id.relative_no_content, "field 'relative_no_content'");
	}

	@Override
	public void unbind(T target) {
		// Nulling the fields drops the activity's references to its views after unbinding.
		target.mRefresh = null;
		target.list_public = null;
		target.relative_no_content = null;
	}
}
