/*
 * Feeds a list of ScheduleBean items to a list view, one timeline row per item. getView reuses
 * convertView when one is given and caches its child views in a ViewHoldSign stored as the view's
 * tag. Every visibility is then set from the bean, so a recycled row keeps nothing from its
 * earlier item. The head and foot lines become INVISIBLE rather than GONE, so they keep their
 * space. Tapping text_san posts the bean id, as a string, on RxBus under SCHEDULE_ZAN.
 */
package com.bratavia.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratavia.R;
import com.bratavia.entity.ScheduleBean;
import com.bratavia.injector.presenter.RxBus;

import java.util.ArrayList;

public class AdapterSchedule extends BaseAdapter {
    Context mContext;
    /**
     * Kept by reference, so changes to the caller's list show after notifyDataSetChanged, and a
     * null list makes getCount throw.
     */
    ArrayList<ScheduleBean> mListData;
    LayoutInflater inflater;


    public AdapterSchedule(Context context, ArrayList<ScheduleBean> list) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        mListData = list;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, so an item's id changes when earlier items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoldSign holdSign;
        // On first use of a row view, each child is found once and kept in the tag. The else
        // branch reads them back, which assumes every convertView passed in was created here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_schedule, parent, false);
            holdSign = new ViewHoldSign();
            holdSign.text_head_line = (TextView) convertView.findViewById(R.id.text_head_line);
            holdSign.text_foot_line = (TextView) convertView.findViewById(R.id.text_foot_line);
            holdSign.text_title = (TextView) convertView.findViewById(R.id.text_title);
            holdSign.text_san = (TextView) convertView.findViewById(R.id.text_san);
            holdSign.text_more = (TextView) convertView.findViewById(R.id.text_more);
            holdSign.text_time = (TextView) convertView.findViewById(R.id.text_time);
            holdSign.text_address = (TextView) convertView.findViewById(R.id.text_address);
            holdSign.image_tag = (ImageView) convertView.findViewById(R.id.image_tag);
            holdSign.image_play = (ImageView) convertView.findViewById(R.id.image_play);
            convertView.setTag(holdSign);
        } else {
            holdSign = (ViewHoldSign) convertView.getTag();
        }
        final ScheduleBean bean = mListData.get(position);
        if (bean.isHeadLine()) {
            holdSign.text_head_line.setVisibility(View.VISIBLE);
        } else {
            holdSign.text_head_line.setVisibility(View.INVISIBLE);
        }
        if (bean.isFootLine()) {
            holdSign.text_foot_line.setVisibility(View.VISIBLE);
        } else {
            holdSign.text_foot_line.setVisibility(View.INVISIBLE);
        }
        if (bean.isLock()) {


        } else {

        }
        // Both branches set a state, so a reused row never shows a play icon left over from
        // another item.
        if (bean.isPaly()) {
            holdSign.image_play.setVisibility(View.VISIBLE);
        } else {
            holdSign.image_play.setVisibility(View.GONE);
        }
        holdSign.text_title.setText(bean.getTitle());
        // text_san and text_more exclude each other: exactly one of them is visible.
        if (bean.isSan()) {
            holdSign.text_san.setVisibility(View.VISIBLE);
            holdSign.text_more.setVisibility(View.GONE);
        } else {
            holdSign.text_san.setVisibility(View.GONE);
            holdSign.text_more.setVisibility(View.VISIBLE);
        }
        // A null or empty time hides the view instead of showing blank text.
        if (!TextUtils.isEmpty(bean.getTime())&&bean.getTime()!=null) {
            holdSign.text_time.setVisibility(View.VISIBLE);
            holdSign.text_time.setText(bean.getTime());
        } else {
            holdSign.text_time.setVisibility(View.GONE);
        }
        // Same rule as for time: a null or empty address hides the field.
        if (!TextUtils.isEmpty(bean.getAddress())&&bean.getAddress()!=null) {
            holdSign.text_address.setVisibility(View.VISIBLE);
            holdSign.text_address.setText(bean.getAddress());
        } else {
            holdSign.text_address.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, so the captured bean is the current row's item. Its
        // id becomes a string by concatenation with an empty string.
        holdSign.text_san.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RxBus.get().post("SCHEDULE_ZAN", bean.getId()+"");
            }
        });
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter. Its fields are assigned once for each
     * inflated row.
     */
    private static class ViewHoldSign {
        TextView
                text_head_line,//上标示线
                text_foot_line,// 下标示线
                text_title,//标题
                text_san,//赞
                text_time,//时间
                text_address,//地址
                text_more;//更多

        ImageView image_play,
                image_tag;
    }
}
