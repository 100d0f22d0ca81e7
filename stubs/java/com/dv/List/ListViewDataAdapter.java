// Stand-in for the Dv list helpers (not served by any registry): a BaseAdapter over a data list
// whose rows are made by the ViewHolderCreator's holders and reused through the row's tag.
package com.dv.List;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListViewDataAdapter<T> extends BaseAdapter {

    private final ViewHolderCreator<T> viewHolderCreator;
    private final List<T> dataList = new ArrayList<T>();

    public ListViewDataAdapter(ViewHolderCreator<T> viewHolderCreator) {
        this.viewHolderCreator = viewHolderCreator;
    }

    public List<T> getDataList() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderBase<T> holder;
        if (convertView == null || !(convertView.getTag() instanceof ViewHolderBase)) {
            holder = viewHolderCreator.createViewHolder();
            convertView = holder.createView(LayoutInflater.from(parent.getContext()), parent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderBase<T>) convertView.getTag();
        }
        holder.showData(position, getItem(position));
        return convertView;
    }
}
