// Stand-in for the android-snippet ChoiceListAdapter (not served by any registry): rows wrapped in a checkable
// layout, so a ListView in a choice mode checks the row's check view.
package com.githang.android.snippet.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.List;

public abstract class ChoiceListAdapter<T> extends BaseAdapter {
    private final Context context;
    private final int layoutRes;
    private final List<T> data;
    private final int checkViewId;

    public ChoiceListAdapter(Context context, int layoutRes, List<T> data, int checkViewId) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.data = data;
        this.checkViewId = checkViewId;
    }

    protected abstract void holdView(ChoiceLayout view);

    protected abstract void bindData(ChoiceLayout view, int position, T data);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChoiceLayout layout = (ChoiceLayout) convertView;
        if (layout == null) {
            layout = new ChoiceLayout(context, checkViewId);
            LayoutInflater.from(context).inflate(layoutRes, layout, true);
            holdView(layout);
        }
        bindData(layout, position, getItem(position));
        return layout;
    }

    public static class ChoiceLayout extends FrameLayout implements Checkable {
        private final SparseArray<View> held = new SparseArray<>();
        private final int checkViewId;
        private boolean checked;

        public ChoiceLayout(Context context, int checkViewId) {
            super(context);
            this.checkViewId = checkViewId;
        }

        public void hold(int id) {
            held.put(id, findViewById(id));
        }

        public View get(int id) {
            View view = held.get(id);
            return view != null ? view : findViewById(id);
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
            View checkView = get(checkViewId);
            if (checkView instanceof Checkable) {
                ((Checkable) checkView).setChecked(checked);
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }
}
