/*
 * Generic BaseAdapter in which subclasses implement only convert. getView gets a ViewHolder for
 * the row from ViewHolder.get and passes it to convert together with the item.
 */
package com.bratavia.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a caller-owned list: every row is inflated from one layout and filled by
 * convert(ViewHolder, item).
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * Held by reference, so the caller and this adapter share one list. It must be non-null and
     * modifiable because refreshDatas clears it in place.
     */
    protected List<T> mDatas;
    protected final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mItemLayoutId = itemLayoutId;
    }

    public List<T> getmDatas() {
        return mDatas;
    }

    /**
     * Replaces the rows with the given items.
     */
    public void refreshDatas(List<T> datas) {
        // Clears first, so passing mDatas itself leaves the adapter empty, and passing null also
        // leaves it empty. In every case notifyDataSetChanged redraws the rows.
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ViewHolder.get is given the context, recycled view, parent, layout id and position, and
        // the view from getConvertView is the row returned.
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
        convert(viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }

    public abstract void convert(ViewHolder helper, T item);
}
