/*
 * Wires the ranking screen's six widgets from its inflated layout into the activity's fields, and
 * clears them again on unbind. bind looks each view up by resource id, failing with the quoted
 * field description if the view is absent, then casts it to the field's declared type. unbind sets
 * the same six fields back to null so the activity no longer holds the views.
 */
package com.bratavia.ui.learn.learnrank;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.View.refreshlayout.DvRefreshLayout;
import com.dv.Widgets.DvSegmentedGroup;

/**
 * The type bound T lets the same binder fill any subclass of LearnRankingActivity, because the
 * fields are reached through the target.
 */
public class LearnRankingActivity$$ViewBinder<T extends com.bratavia.ui.learn.learnrank.LearnRankingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radio_week, "field 'mRadioWeek'");
    target.mRadioWeek = finder.castView(view, R.id.radio_week, "field 'mRadioWeek'");
    view = finder.findRequiredView(source, R.id.radio_month, "field 'mRadioMonth'");
    target.mRadioMonth = finder.castView(view, R.id.radio_month, "field 'mRadioMonth'");
    view = finder.findRequiredView(source, R.id.list_public, "field 'mListPublic'");
    target.mListPublic = finder.castView(view, R.id.list_public, "field 'mListPublic'");
    view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefreshPublicView'");
    target.mRefreshPublicView = finder.castView(view, R.id.refresh_public_view, "field 'mRefreshPublicView'");
    view = finder.findRequiredView(source, R.id.tv_tips_content, "field 'mTvTipsContent'");
    target.mTvTipsContent = finder.castView(view, R.id.tv_tips_content, "field 'mTvTipsContent'");
    view = finder.findRequiredView(source, R.id.ranking_segmented_group, "field 'mRankingSegmentedGroup'");
    target.mRankingSegmentedGroup = finder.castView(view, R.id.ranking_segmented_group, "field 'mRankingSegmentedGroup'");
  }

  /**
   * Must cover exactly the fields that bind sets, or a stale view reference survives the unbind.
   */
  @Override
  public void unbind(T target) {
    target.mRadioWeek = null;
    target.mRadioMonth = null;
    target.mListPublic = null;
    target.mRefreshPublicView = null;
    target.mTvTipsContent = null;
    target.mRankingSegmentedGroup = null;
  }
}
