/*
 * Attaches a VideoPlayActivity to its layout. bind finds each required view by id in source and
 * stores 25 of them in fields of target. It also gives eight views a click listener that forwards
 * the clicked view to target.viewCLick(View). Three of those eight, send_dynamic_button,
 * more_dynamic and back_button, get a listener but no field, so unbind, which nulls the 25 fields,
 * has nothing to clear for them. Binding must finish before the activity uses these fields, and a
 * layout missing any id stops it partway.
 */
package com.bratavia.ui.learn.coursedetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratavia.R;

public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws through findRequiredView when its id is absent; views found earlier
        // stay bound and later ones stay null.
        view = finder.findRequiredView(source, R.id.video_view, "field 'video_view'");
        target.video_view = finder.castView(view, R.id.video_view, "field 'video_view'");
        view = finder.findRequiredView(source, R.id.list_dynamic, "field 'list_dynamic'");
        target.list_dynamic = finder.castView(view, R.id.list_dynamic, "field 'list_dynamic'");
        view = finder.findRequiredView(source, R.id.list_video, "field 'list_video'");
        target.list_video = finder.castView(view, R.id.list_video, "field 'list_video'");
        // The description names both the field and viewCLick because this view is stored and also
        // made clickable.
        view = finder.findRequiredView(source, R.id.share_button, "field 'share_button' and method 'viewCLick'");
        // Stored without castView because the field is a plain View, so the lookup result fits as
        // is. v_control_layout, v_title_layout, video_loading_progress_view and v_l_layout are
        // bound the same way.
        target.share_button = view;
        // The debouncing listener ignores further debounced clicks until a task posted to the view
        // re-enables them, so a fast double tap on share calls viewCLick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight listeners call the same viewCLick and pass p0, the view that was
                // clicked.
                target.viewCLick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_course_more, "field 'text_course_more' and method 'viewCLick'");
        target.text_course_more = finder.castView(view, R.id.text_course_more, "field 'text_course_more'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewCLick(p0);
            }
        });
        // scaleframelayout is both a container field and a click target.
        view = finder.findRequiredView(source, R.id.scaleframelayout, "field 'scaleframelayout' and method 'viewCLick'");
        target.scaleframelayout = finder.castView(view, R.id.scaleframelayout, "field 'scaleframelayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewCLick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
        target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
        view = finder.findRequiredView(source, R.id.v_control_layout, "field 'v_control_layout'");
        target.v_control_layout = view;
        view = finder.findRequiredView(source, R.id.v_title_layout, "field 'v_title_layout'");
        target.v_title_layout = view;
        // screen_full_button and play_pause_button are clickable controls; seekbar and the text
        // views after them are fields only.
        view = finder.findRequiredView(source, R.id.screen_full_button, "field 'screen_full_button' and method 'viewCLick'");
        target.screen_full_button = finder.castView(view, R.id.screen_full_button, "field 'screen_full_button'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewCLick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.play_pause_button, "field 'play_pause_button' and method 'viewCLick'");
        target.play_pause_button = finder.castView(view, R.id.play_pause_button, "field 'play_pause_button'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewCLick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.seekbar, "field 'seekbar'");
        target.seekbar = finder.castView(view, R.id.seekbar, "field 'seekbar'");
        view = finder.findRequiredView(source, R.id.play_start, "field 'play_start'");
        target.play_start = finder.castView(view, R.id.play_start, "field 'play_start'");
        view = finder.findRequiredView(source, R.id.duration_text, "field 'duration_text'");
        target.duration_text = finder.castView(view, R.id.duration_text, "field 'duration_text'");
        view = finder.findRequiredView(source, R.id.video_name, "field 'video_name'");
        target.video_name = finder.castView(view, R.id.video_name, "field 'video_name'");
        view = finder.findRequiredView(source, R.id.video_loading_progress_view, "field 'video_loading_progress_view'");
        target.video_loading_progress_view = view;
        view = finder.findRequiredView(source, R.id.v_l_layout, "field 'v_l_layout'");
        target.v_l_layout = view;
        view = finder.findRequiredView(source, R.id.current_num, "field 'current_num'");
        target.current_num = finder.castView(view, R.id.current_num, "field 'current_num'");
        view = finder.findRequiredView(source, R.id.total_num, "field 'total_num'");
        target.total_num = finder.castView(view, R.id.total_num, "field 'total_num'");
        view = finder.findRequiredView(source, R.id.class_name, "field 'class_name'");
        target.class_name = finder.castView(view, R.id.class_name, "field 'class_name'");
        view = finder.findRequiredView(source, R.id.class_type, "field 'class_type'");
        target.class_type = finder.castView(view, R.id.class_type, "field 'class_type'");
        view = finder.findRequiredView(source, R.id.text_see_num, "field 'text_see_num'");
        target.text_see_num = finder.castView(view, R.id.text_see_num, "field 'text_see_num'");
        view = finder.findRequiredView(source, R.id.teacher_name, "field 'teacher_name'");
        target.teacher_name = finder.castView(view, R.id.teacher_name, "field 'teacher_name'");
        view = finder.findRequiredView(source, R.id.teacher_desc, "field 'teacher_desc'");
        target.teacher_desc = finder.castView(view, R.id.teacher_desc, "field 'teacher_desc'");
        view = finder.findRequiredView(source, R.id.dynamic_num, "field 'dynamic_num'");
        target.dynamic_num = finder.castView(view, R.id.dynamic_num, "field 'dynamic_num'");
        // Only the method appears in this description because send_dynamic_button has no field on
        // target. The listener is its only link to the activity, and the local reference is
        // overwritten by the next lookup.
        view = finder.findRequiredView(source, R.id.send_dynamic_button, "method 'viewCLick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewCLick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.more_dynamic, "method 'viewCLick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewCLick(p0);
            }
        });
        // back_button is the last binding; like the two before it, unbind never refers to it.
        view = finder.findRequiredView(source, R.id.back_button, "method 'viewCLick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewCLick(p0);
            }
        });
    }

    /**
     * Clears the 25 fields in bind order so the activity stops holding its views. Listeners from
     * bind stay on the views, including the three that have no fields.
     */
    @Override
    public void unbind(T target) {
        target.video_view = null;
        target.list_dynamic = null;
        target.list_video = null;
        target.share_button = null;
        target.text_course_more = null;
        target.scaleframelayout = null;
        target.scrollview = null;
        target.v_control_layout = null;
        target.v_title_layout = null;
        target.screen_full_button = null;
        target.play_pause_button = null;
        target.seekbar = null;
        target.play_start = null;
        target.duration_text = null;
        target.video_name = null;
        target.video_loading_progress_view = null;
        target.v_l_layout = null;
        target.current_num = null;
        target.total_num = null;
        target.class_name = null;
        target.class_type = null;
        target.text_see_num = null;
        target.teacher_name = null;
        target.teacher_desc = null;
        target.dynamic_num = null;
    }
}
