/*
 * Base for list adapters backed by an internal list. getView first gets a row view from the
 * subclass, then has the subclass bind the item at that position, so inflating and reusing rows
 * stays in getConvertView and filling them stays in bindData.
 */
package com.bratavia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that owns its items (getItems() is the live list). Subclasses supply the row view
 * in getConvertView and fill it in bindData.
 */
public abstract class SpBaseAdapter<T> extends BaseAdapter {

    protected LayoutInflater inflater;
    /**
     * Created once and never replaced, so callers change the data by editing getItems() and then
     * calling notifyDataSetChanged; nothing in this class notifies on its own.
     */
    private final List<T> items = new ArrayList<T>();

    public SpBaseAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = getConvertView(position, convertView, parent);
        bindData(position, view, getItem(position));
        return view;
    }

    public abstract View getConvertView(int position, View convertView, ViewGroup parent);

    public abstract void bindData(int position, View convertView, T itemData);
}
