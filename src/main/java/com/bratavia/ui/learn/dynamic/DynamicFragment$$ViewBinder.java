/*
 * Binds the list, pull-to-refresh container and empty-state views of DynamicFragment. Each id must
 * be present in the inflated layout. unbind nulls every bound field, so code that runs after
 * unbind, such as event callbacks, must check these fields for null.
 */
package com.bratavia.ui.learn.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DynamicFragment$$ViewBinder<T extends DynamicFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_public, "field 'listPublic'");
    target.listPublic = finder.castView(view, R.id.list_public, "field 'listPublic'");
    // The refresh container shares the refresh_public_view id with the other screens, but here it
    // is bound to the mRefresh field.
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.emp_view, "field 'empView'");
    target.empView = finder.castView(view, R.id.emp_view, "field 'empView'");
    view = finder.findRequiredView(source, R.id.tv_tips_content, "field 'tvTipsContent'");
    target.tvTipsContent = finder.castView(view, R.id.tv_tips_content, "field 'tvTipsContent'");
    // The empty-state group, its image and its tip text are bound as separate fields so each can
    // be changed on its own.
    view = finder.findRequiredView(source, R.id.ly_empty, "field 'lyEmpty'");
    target.lyEmpty = finder.castView(view, R.id.ly_empty, "field 'lyEmpty'");
  }

  @Override public void unbind(T target) {
    target.listPublic = null;
    target.mRefresh = null;
    target.empView = null;
    target.tvTipsContent = null;
    target.lyEmpty = null;
  }
}
