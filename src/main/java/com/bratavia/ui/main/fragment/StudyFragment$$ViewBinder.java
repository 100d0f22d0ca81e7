/*
 * Connects StudyFragment's annotated fields and its click handler to views found in the given
 * source. bind looks up each required view and casts it into the matching field. For the two tabs
 * and the search icon it also installs a listener that forwards to viewClick, and unbind clears
 * the same fields afterwards.
 */
package com.bratavia.ui.main.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bratavia.R;
import com.gxz.library.StickyNavLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class StudyFragment$$ViewBinder<T extends StudyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the source,
    // so every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh_public_view, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.id_stick, "field 'id_stick'");
    target.id_stick = finder.castView(view, R.id.id_stick, "field 'id_stick'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'view_pager'");
    target.view_pager = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'view_pager'");
    view = finder.findRequiredView(source, R.id.tv_tab_1, "field 'tv_tab_1' and method 'viewClick'");
    target.tv_tab_1 = finder.castView(view, R.id.tv_tab_1, "field 'tv_tab_1'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a rapid
    // double tap reaches viewClick only once; both tabs and the search icon share this handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab_2, "field 'tv_tab_2' and method 'viewClick'");
    target.tv_tab_2 = finder.castView(view, R.id.tv_tab_2, "field 'tv_tab_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    // The search icon has no field, so only its listener is set here and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.image_toolsbar_search, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRefresh = null;
    target.id_stick = null;
    target.view_pager = null;
    target.tv_tab_1 = null;
    target.tv_tab_2 = null;
    target.convenientBanner = null;
  }
}
