/*
 * Shows a list of Baidu map PoiInfo results, one row per point with its name and address, with a
 * recycled ViewHolder per row.
 */
package com.bratavia.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.bratavia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图兴趣点列表
 */
public class BaiduMapAdapter extends BaseAdapter {

    /**
     * Created empty and never replaced; callers fill it through getPoiInfos.
     */
    private List<PoiInfo> poiInfos = new ArrayList<PoiInfo>();

    /**
     * Returns the live list, not a copy. After changing it, the caller must call
     * notifyDataSetChanged, or the list keeps showing the old rows.
     */
    public List<PoiInfo> getPoiInfos() {
        return poiInfos;
    }

    @Override
    public int getCount() {
        return poiInfos.size();
    }

    @Override
    public PoiInfo getItem(int position) {
        return poiInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A ViewHolder is inflated and stored as the tag only for new rows; recycled rows reuse
        // the holder from their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_baidu_map_poi, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PoiInfo info = getItem(position);
        viewHolder.mTextPoiName.setText(info.name);
        viewHolder.mTextPoiAddress.setText(info.address);
        // The select marker is hidden and its tag reset on every bind, so a recycled row carries
        // no marker from an earlier position.
        viewHolder.mImagePoiSelect.setVisibility(View.GONE);
        viewHolder.mImagePoiSelect.setTag("");
        return convertView;
    }

    public static class ViewHolder {
        public View mImagePoiSelect;
        public TextView mTextPoiName;
        public TextView mTextPoiAddress;

        ViewHolder(View view) {
            mImagePoiSelect = view.findViewById(R.id.image_poi_select);
            mTextPoiName = (TextView) view.findViewById(R.id.text_poi_name);
            mTextPoiAddress = (TextView) view.findViewById(R.id.text_poi_address);
        }
    }
}
