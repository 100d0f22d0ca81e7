/*
 * Connects a CourseDetailsActivity to the views of its layout. bind looks up each required view by
 * resource id in source through the finder, casts it to the type of the matching field and stores
 * it on target. For six of those views it also installs a click listener that forwards to
 * target.onClick(View). unbind undoes only the field part, setting all 22 view fields back to
 * null. Any code reading these fields must run after bind and before unbind.
 */
package com.bratavia.ui.learn.coursedetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratavia.R;

/**
 * Typed on T extends CourseDetailsActivity so the same binder serves that activity or any
 * subclass, since it touches only members declared on CourseDetailsActivity.
 */
public class CourseDetailsActivity$$ViewBinder<T extends CourseDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup, so each listener has to be attached
        // before the next findRequiredView call overwrites it.
        View view;
        // The description text appears only in failure messages; it names both the field and
        // onClick because this view feeds both.
        view = finder.findRequiredView(source, R.id.image_toolsbar_back, "field 'imageToolsbarBack' and method 'onClick'");
        // castView gives the found View the declared field type, so a view of an incompatible
        // class makes binding fail instead of being stored.
        target.imageToolsbarBack = finder.castView(view, R.id.image_toolsbar_back, "field 'imageToolsbarBack'");
        // The debouncing listener calls doClick once and ignores further debounced clicks until a
        // task posted to the view re-enables them, so a fast double tap on back reaches onClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so the anonymous listener can capture it; passing p0 lets the
                // shared onClick receive the view that fired.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_toolsbar_title, "field 'textToolsbarTitle'");
        target.textToolsbarTitle = finder.castView(view, R.id.text_toolsbar_title, "field 'textToolsbarTitle'");
        view = finder.findRequiredView(source, R.id.image_toolsbar_share, "field 'imageToolsbarShare' and method 'onClick'");
        target.imageToolsbarShare = finder.castView(view, R.id.image_toolsbar_share, "field 'imageToolsbarShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.image_toolsbar_more, "field 'imageToolsbarMore' and method 'onClick'");
        target.imageToolsbarMore = finder.castView(view, R.id.image_toolsbar_more, "field 'imageToolsbarMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.relative_toolsbar, "field 'relative_toolsbar'");
        target.relative_toolsbar = finder.castView(view, R.id.relative_toolsbar, "field 'relative_toolsbar'");
        view = finder.findRequiredView(source, R.id.scroll_course_detail, "field 'scroll_course_detail'");
        target.scroll_course_detail = finder.castView(view, R.id.scroll_course_detail, "field 'scroll_course_detail'");
        view = finder.findRequiredView(source, R.id.recycle_details_video, "field 'recycleDetailsVideo'");
        target.recycleDetailsVideo = finder.castView(view, R.id.recycle_details_video, "field 'recycleDetailsVideo'");
        view = finder.findRequiredView(source, R.id.btn_details_exercises, "field 'btnDetailsExercises' and method 'onClick'");
        target.btnDetailsExercises = finder.castView(view, R.id.btn_details_exercises, "field 'btnDetailsExercises'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_finish_time, "field 'textFinishTime'");
        target.textFinishTime = finder.castView(view, R.id.text_finish_time, "field 'textFinishTime'");
        view = finder.findRequiredView(source, R.id.image_details_more_user, "field 'imageDetailsMoreUser'");
        target.imageDetailsMoreUser = finder.castView(view, R.id.image_details_more_user, "field 'imageDetailsMoreUser'");
        view = finder.findRequiredView(source, R.id.linear_details_show_head, "field 'linearDetailsShowHead'");
        target.linearDetailsShowHead = finder.castView(view, R.id.linear_details_show_head, "field 'linearDetailsShowHead'");
        // The id linear_details_participate fills the field linearDetails, so the id and field
        // names differ here; searching for the id alone will not lead to this field.
        view = finder.findRequiredView(source, R.id.linear_details_participate, "field 'linearDetails' and method 'onClick'");
        target.linearDetails = finder.castView(view, R.id.linear_details_participate, "field 'linearDetails'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.linear_details_content, "field 'linearDetailsContent'");
        target.linearDetailsContent = finder.castView(view, R.id.linear_details_content, "field 'linearDetailsContent'");
        view = finder.findRequiredView(source, R.id.frame_top, "field 'frameTop'");
        target.frameTop = finder.castView(view, R.id.frame_top, "field 'frameTop'");
        view = finder.findRequiredView(source, R.id.text_details_title, "field 'textDetailsTitle'");
        target.textDetailsTitle = finder.castView(view, R.id.text_details_title, "field 'textDetailsTitle'");
        // textDetailsInfo is a text view that is also clickable, and its clicks go to the same
        // onClick(View) as the toolbar buttons.
        view = finder.findRequiredView(source, R.id.text_details_info, "field 'textDetailsInfo' and method 'onClick'");
        target.textDetailsInfo = finder.castView(view, R.id.text_details_info, "field 'textDetailsInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ratingbar_details_difficult, "field 'ratingbarDetailsDifficult'");
        target.ratingbarDetailsDifficult = finder.castView(view, R.id.ratingbar_details_difficult, "field 'ratingbarDetailsDifficult'");
        view = finder.findRequiredView(source, R.id.text_details_duration, "field 'textDetailsDuration'");
        target.textDetailsDuration = finder.castView(view, R.id.text_details_duration, "field 'textDetailsDuration'");
        view = finder.findRequiredView(source, R.id.text_details_level, "field 'textDetailsLevel'");
        target.textDetailsLevel = finder.castView(view, R.id.text_details_level, "field 'textDetailsLevel'");
        view = finder.findRequiredView(source, R.id.progress_details_level, "field 'progressDetailsLevel'");
        target.progressDetailsLevel = finder.castView(view, R.id.progress_details_level, "field 'progressDetailsLevel'");
        view = finder.findRequiredView(source, R.id.image_top_bg, "field 'mImageTopBg'");
        target.mImageTopBg = finder.castView(view, R.id.image_top_bg, "field 'mImageTopBg'");
        // To add a view, give it its own find and cast step here, a listener step if it is
        // clickable, and a matching null in unbind.
        view = finder.findRequiredView(source, R.id.list_public, "field 'list_public'");
        target.list_public = finder.castView(view, R.id.list_public, "field 'list_public'");
    }

    /**
     * Clears the fields in bind order so the activity stops holding its views. The listeners set
     * in bind stay on the views, and calling unbind twice just writes null again.
     */
    @Override
    public void unbind(T target) {
        target.imageToolsbarBack = null;
        target.textToolsbarTitle = null;
        target.imageToolsbarShare = null;
        target.imageToolsbarMore = null;
        target.relative_toolsbar = null;
        target.scroll_course_detail = null;
        target.recycleDetailsVideo = null;
        target.btnDetailsExercises = null;
        target.textFinishTime = null;
        target.imageDetailsMoreUser = null;
        target.linearDetailsShowHead = null;
        target.linearDetails = null;
        target.linearDetailsContent = null;
        target.frameTop = null;
        target.textDetailsTitle = null;
        target.textDetailsInfo = null;
        target.ratingbarDetailsDifficult = null;
        target.textDetailsDuration = null;
        target.textDetailsLevel = null;
        target.progressDetailsLevel = null;
        target.mImageTopBg = null;
        target.list_public = null;
    }
}
