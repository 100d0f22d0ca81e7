/*
 * Assigns SeeHistroyActivity's refresh layout and list fields and clears them again. bind finds
 * each required view by id in source and casts it to the field's type, and unbind sets both fields
 * back to null.
 */
package com.bratavia.ui.me;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.View.refreshlayout.DvRefreshLayout;

public class SeeHistroyActivity$$ViewBinder<T extends SeeHistroyActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {

		// If the id is missing or the view has another type, ButterKnife reports the error with
		// the quoted field description.
		View refreshView = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
		target.mRefresh = finder.castView(refreshView, R.id.refresh_public_view, "field 'mRefresh'");
		View listView = finder.findRequiredView(source, R.id.list_public, "field 'list_public'");
		target.list_public = finder.castView(listView, R.id.list_public, "field 'list_public'");
	}

	@Override
	public void unbind(T target) {
		target.mRefresh = null;
		target.list_public = null;
	}
}
