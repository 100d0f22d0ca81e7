/*
 * Looks up the city grid, the location text and the back image by id in the source, casts each to
 * its field type and assigns it to the activity; unbind nulls the same three fields.
 */
package com.bratavia.ui.find.courseAndActivity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;

public class SelectCityActivity$$ViewBinder<T extends SelectCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the view is missing from the layout.
    view = finder.findRequiredView(source, R.id.city_gd, "field 'city_gd'");
    target.city_gd = finder.castView(view, R.id.city_gd, "field 'city_gd'");
    view = finder.findRequiredView(source, R.id.text_location, "field 'mLocation'");
    target.mLocation = finder.castView(view, R.id.text_location, "field 'mLocation'");
    view = finder.findRequiredView(source, R.id.image_toolsbar_back, "field 'image_toolsbar_back'");
    target.image_toolsbar_back = finder.castView(view, R.id.image_toolsbar_back, "field 'image_toolsbar_back'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views.
    target.city_gd = null;
    target.mLocation = null;
    target.image_toolsbar_back = null;
  }
}
