/*
 * Row holder for recommended course items. createView inflates the row and binds its fields.
 * showData resets the new-course badge and the rating, then fills the title, duration with lesson
 * count, learner count and rating from the item.
 */
package com.bratavia.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.CourseInfoBean;
import com.bratavia.utils.Utils;
import com.dv.List.ViewHolderBase;

public class CourseRecommendAdapter extends ViewHolderBase<CourseInfoBean.JsonBean.RecommendsBean.DatasBean> {
    @Bind(R.id.text_course_name)
    TextView mTextCourseName;
    @Bind(R.id.image_course_new)
    ImageView mImageCourseNew;
    @Bind(R.id.text_course_long)
    TextView mTextCourseLong;
    @Bind(R.id.text_difficulty)
    TextView mTextDifficulty;
    @Bind(R.id.rating_bar_course_difficulty)
    RatingBar mRatingBarCourseDifficulty;
    @Bind(R.id.text_course_number)
    TextView mTextCourseNumber;

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup parent) {
        // Inflated with a null parent, so the inflater applies no layout parameters from the
        // layout's root element.
        View view = layoutInflater.inflate(R.layout.adapter_course_recommend_item, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showData(int position, CourseInfoBean.JsonBean.RecommendsBean.DatasBean itemData) {
        // The reset comes first because holders are reused: the badge is only ever made visible
        // below, never hidden.
        init();
        if (itemData.isNewCreated()) {
            mImageCourseNew.setVisibility(View.VISIBLE);
        }
        Utils.setText(mTextCourseName, itemData.getMainTitle());
        // %d throws IllegalFormatConversionException unless the value is an integer type, whereas
        // %s accepts any value. For example, 30 and 5 fill the two placeholders in order.
        Utils.setText(mTextCourseLong, String.format("%d分钟 %s课时", itemData.getTimeLenMin(), itemData.getVideoNum()));
        Utils.setText(mTextCourseNumber, String.format("%d人已学习", itemData.getFinishedUserSum()));
        // The rating bar shows the item's level directly as its rating, replacing the zero that
        // init set.
        mRatingBarCourseDifficulty.setRating(itemData.getLevel());
    }

    private void init() {
        mImageCourseNew.setVisibility(View.GONE);
        mRatingBarCourseDifficulty.setRating(0);
    }
}
