package com.bratavia.ui.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds a child of a row view by id and caches it in the row's tag.
 */
public class SPViewHodler {

    private SPViewHodler() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
