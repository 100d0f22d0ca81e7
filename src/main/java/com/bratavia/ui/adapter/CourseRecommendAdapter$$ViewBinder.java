/*
 * Binds the six view fields of a CourseRecommendAdapter holder to the views with matching ids
 * under the source, and unbind sets all six back to null. The holder's showData uses every field
 * without checks, so it relies on bind having run.
 */
package com.bratavia.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratavia.R;

public class CourseRecommendAdapter$$ViewBinder<T extends CourseRecommendAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted field description when an id is absent, so every
        // id bound here must exist in the row layout the holder inflates.
        view = finder.findRequiredView(source, R.id.text_course_name, "field 'mTextCourseName'");
        target.mTextCourseName = finder.castView(view, R.id.text_course_name, "field 'mTextCourseName'");
        view = finder.findRequiredView(source, R.id.image_course_new, "field 'mImageCourseNew'");
        target.mImageCourseNew = finder.castView(view, R.id.image_course_new, "field 'mImageCourseNew'");
        view = finder.findRequiredView(source, R.id.text_course_long, "field 'mTextCourseLong'");
        target.mTextCourseLong = finder.castView(view, R.id.text_course_long, "field 'mTextCourseLong'");
        view = finder.findRequiredView(source, R.id.text_difficulty, "field 'mTextDifficulty'");
        target.mTextDifficulty = finder.castView(view, R.id.text_difficulty, "field 'mTextDifficulty'");
        // castView casts to the field's type, so a view of another class under this id fails at
        // bind time rather than later in showData.
        view = finder.findRequiredView(source, R.id.rating_bar_course_difficulty, "field 'mRatingBarCourseDifficulty'");
        target.mRatingBarCourseDifficulty = finder.castView(view, R.id.rating_bar_course_difficulty, "field 'mRatingBarCourseDifficulty'");
        view = finder.findRequiredView(source, R.id.text_course_number, "field 'mTextCourseNumber'");
        target.mTextCourseNumber = finder.castView(view, R.id.text_course_number, "field 'mTextCourseNumber'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the holder must be bound again before showData is called.
        target.mTextCourseName = null;
        target.mImageCourseNew = null;
        target.mTextCourseLong = null;
        target.mTextDifficulty = null;
        target.mRatingBarCourseDifficulty = null;
        target.mTextCourseNumber = null;
    }
}
