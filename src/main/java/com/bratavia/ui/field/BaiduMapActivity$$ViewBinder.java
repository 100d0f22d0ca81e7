/*
 * Connects BaiduMapActivity's view fields and click handler to its inflated layout. bind looks up
 * each id in source through the finder, casts the view where the field type needs it, and wires
 * two views to target.onClick. unbind nulls the same nine fields. bind must run before the
 * activity reads any of these fields.
 */
package com.bratavia.ui.field;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratavia.R;

public class BaiduMapActivity$$ViewBinder<T extends com.bratavia.ui.field.BaiduMapActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		// Each lookup is required, so a missing id fails with the description string instead of
		// leaving the field null.
		view = finder.findRequiredView(source, R.id.layout_map_content, "field 'layout_map_content'");

		target.layout_map_content = finder.castView(view, R.id.layout_map_content, "field 'layout_map_content'");
		view = finder.findRequiredView(source, R.id.image_toolsbar_more, "field 'image_toolsbar_more' and method 'onClick'");

		target.image_toolsbar_more = finder.castView(view, R.id.image_toolsbar_more, "field 'image_toolsbar_more'");
		// The debounced listener drops a rapid second tap instead of calling onClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {

				target.onClick(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.text_toolsbar_title, "field 'text_toolsbar_title'");

		target.text_toolsbar_title = finder.castView(view, R.id.text_toolsbar_title, "field 'text_toolsbar_title'");
		view = finder.findRequiredView(source, R.id.layout_search_view, "field 'layout_search_view'");

		// There is no castView here because the field is declared as a plain View.
		target.layout_search_view = view;
		view = finder.findRequiredView(source, R.id.edit_search_content, "field 'edit_search_content'");

		target.edit_search_content = finder.castView(view, R.id.edit_search_content, "field 'edit_search_content'");
		view = finder.findRequiredView(source, R.id.baidu_map_view, "field 'baidu_map_view'");

		target.baidu_map_view = finder.castView(view, R.id.baidu_map_view, "field 'baidu_map_view'");
		view = finder.findRequiredView(source, R.id.view_public_list, "field 'view_public_list'");

		target.view_public_list = finder.castView(view, R.id.view_public_list, "field 'view_public_list'");
		view = finder.findRequiredView(source, R.id.layout_location_info, "field 'layout_location_info'");

		target.layout_location_info = view;
		view = finder.findRequiredView(source, R.id.text_view, "field 'text_view'");

		target.text_view = finder.castView(view, R.id.text_view, "field 'text_view'");
		// The back button has only a click binding and no field, so unbind has nothing to clear
		// for it.
		view = finder.findRequiredView(source, R.id.image_toolsbar_back, "method 'onClick'");

		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View p0) {

				target.onClick(p0);
			}
		});

	}

	@Override
	public void unbind(T target) {

		target.layout_map_content = null;
		target.image_toolsbar_more = null;
		target.text_toolsbar_title = null;
		target.layout_search_view = null;
		target.edit_search_content = null;
		target.baidu_map_view = null;
		target.view_public_list = null;
		target.layout_location_info = null;
		target.text_view = null;

	}

}
