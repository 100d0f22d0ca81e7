/*
 * Fills one ranking row's holder fields from that row's inflated item view, and nulls them on
 * unbind. Each field is looked up as a required view by id, so a layout lacking any of them fails
 * with the quoted field name. All fields except root_view are also cast to their declared widget
 * types. The activity's RankingAdapter relies on these fields in showData to paint rank, avatar,
 * name, minutes and a progress bar.
 */
package com.bratavia.ui.learn.learnrank;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.Widgets.roundcornerprogressbar.RoundCornerProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class LearnRankingActivity$RankingAdapter$$ViewBinder<T extends com.bratavia.ui.learn.learnrank.LearnRankingActivity.RankingAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_view, "field 'root_view'");
    // root_view is declared as a plain View, so the found view is assigned without a cast.
    target.root_view = view;
    view = finder.findRequiredView(source, R.id.text_user_ranking, "field 'mTextUserRanking'");
    target.mTextUserRanking = finder.castView(view, R.id.text_user_ranking, "field 'mTextUserRanking'");
    view = finder.findRequiredView(source, R.id.image_user_head, "field 'mImageUserHead'");
    target.mImageUserHead = finder.castView(view, R.id.image_user_head, "field 'mImageUserHead'");
    view = finder.findRequiredView(source, R.id.text_ranking_name, "field 'mTextRankingName'");
    target.mTextRankingName = finder.castView(view, R.id.text_ranking_name, "field 'mTextRankingName'");
    view = finder.findRequiredView(source, R.id.text_study_mint, "field 'mTextStudyMint'");
    target.mTextStudyMint = finder.castView(view, R.id.text_study_mint, "field 'mTextStudyMint'");
    view = finder.findRequiredView(source, R.id.progress_study_time, "field 'mProgressStudyTime'");
    target.mProgressStudyTime = finder.castView(view, R.id.progress_study_time, "field 'mProgressStudyTime'");
  }

  /**
   * Clears the same six fields bind assigns, so a recycled or discarded row view is no longer
   * referenced by its holder.
   */
  @Override
  public void unbind(T target) {
    target.root_view = null;
    target.mTextUserRanking = null;
    target.mImageUserHead = null;
    target.mTextRankingName = null;
    target.mTextStudyMint = null;
    target.mProgressStudyTime = null;
  }
}
