/*
 * Connects OilNotifyListActivity's refresh layout and list fields to the views with matching ids,
 * and clears them on unbind. Each view is found through the Finder, which reports the field
 * description when the view is missing, then cast to the field's type before assignment.
 */
package com.bratavia.ui.classmate;

import android.view.View;

import butterknife.ButterKnife;

import com.bratavia.R;
import com.dv.View.refreshlayout.DvRefreshLayout;
import com.dv.View.swipemenulistview.SwipeMenuListView;

public class OilNotifyListActivity$$ViewBinder<T extends OilNotifyListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh_public_view, "field 'mRefreshPublicView'");
        target.mRefreshPublicView = finder.castView(view, R.id.refresh_public_view, "field 'mRefreshPublicView'");
        view = finder.findRequiredView(source, R.id.list_public, "field 'mListPublic'");
        target.mListPublic = finder.castView(view, R.id.list_public, "field 'mListPublic'");
    }

    @Override
    public void unbind(T target) {
        // Setting both fields to null releases the activity's references to the refresh layout and
        // the list.
        target.mRefreshPublicView = null;
        target.mListPublic = null;
    }
}
