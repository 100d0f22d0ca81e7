/*
 * Attaches a LecturerDetailsActivity to its layout. bind finds eight required views by id and
 * casts each into its matching field, and it gives the close button a listener that calls the
 * no-argument onClick. unbind sets the same eight fields back to null.
 */
package com.bratavia.ui.learn.coursedetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratavia.R;

public class LecturerDetailsActivity$$ViewBinder<T extends LecturerDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // This description also names method 'onClick' because the close button is the only
        // clickable view in this binder.
        view = finder.findRequiredView(source, R.id.btn_close_activity, "field 'btnCloseActivity' and method 'onClick'");
        target.btnCloseActivity = finder.castView(view, R.id.btn_close_activity, "field 'btnCloseActivity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClick takes no arguments, so the clicked view p0 is not passed on; only one
                // view is wired to it.
                target.onClick();
            }
        });
        // The remaining seven views are fields only. A missing id makes findRequiredView throw,
        // leaving any fields bound before it set.
        view = finder.findRequiredView(source, R.id.image_user_head, "field 'imageUserHead'");
        target.imageUserHead = finder.castView(view, R.id.image_user_head, "field 'imageUserHead'");
        view = finder.findRequiredView(source, R.id.text_lecturer_name, "field 'textLecturerName'");
        target.textLecturerName = finder.castView(view, R.id.text_lecturer_name, "field 'textLecturerName'");
        view = finder.findRequiredView(source, R.id.text_lecturer_info, "field 'textLecturerInfo'");
        target.textLecturerInfo = finder.castView(view, R.id.text_lecturer_info, "field 'textLecturerInfo'");
        view = finder.findRequiredView(source, R.id.text_lecturer_suit_info, "field 'textLecturerSuitInfo'");
        target.textLecturerSuitInfo = finder.castView(view, R.id.text_lecturer_suit_info, "field 'textLecturerSuitInfo'");
        view = finder.findRequiredView(source, R.id.text_lecturer_suggest_info, "field 'textLecturerSuggestInfo'");
        target.textLecturerSuggestInfo = finder.castView(view, R.id.text_lecturer_suggest_info, "field 'textLecturerSuggestInfo'");
        view = finder.findRequiredView(source, R.id.text_lecturer_about_info, "field 'textLecturerAboutInfo'");
        target.textLecturerAboutInfo = finder.castView(view, R.id.text_lecturer_about_info, "field 'textLecturerAboutInfo'");
        view = finder.findRequiredView(source, R.id.linear_details, "field 'linear_details'");
        target.linear_details = finder.castView(view, R.id.linear_details, "field 'linear_details'");
    }

    /**
     * Nulling the fields drops the activity's view references; the close button keeps its
     * listener.
     */
    @Override
    public void unbind(T target) {
        target.btnCloseActivity = null;
        target.imageUserHead = null;
        target.textLecturerName = null;
        target.textLecturerInfo = null;
        target.textLecturerSuitInfo = null;
        target.textLecturerSuggestInfo = null;
        target.textLecturerAboutInfo = null;
        target.linear_details = null;
    }
}
