// Stand-in for the Tencent Cloud video player SDK (not served by any registry): lists the streams of a
// video by their descriptions, one row of the given layout each.
package com.tencent.qcload.playersdk.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class StreamSelectAdapter extends ArrayAdapter<VideoInfo> {
    private final int layoutId;

    public StreamSelectAdapter(Context context, int layoutId, List<VideoInfo> videoInfos) {
        super(context, layoutId, videoInfos);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        TextView text = view instanceof TextView ? (TextView) view : findText(view);
        if (text != null) {
            text.setText(getItem(position).description);
        }
        return view;
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
