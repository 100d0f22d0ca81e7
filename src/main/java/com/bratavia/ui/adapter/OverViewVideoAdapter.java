/*
 * Renders one day of a course overview per row. The day label shows "Today" or the item's date,
 * and a vertical container below it gets one inflated row per video, each followed by a one-pixel
 * divider. createView must run before showData, because it binds this instance's fields to its row
 * and stores the inflater that the per-video builder uses.
 */
package com.bratavia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.OverViewVideo;
import com.bratavia.utils.DataUtils;
import com.bratavia.utils.Utils;
import com.dv.List.ViewHolderBase;
import com.dv.Utils.DvDateUtil;
import com.dv.Utils.DvViewUtil;

import java.text.ParseException;

public class OverViewVideoAdapter extends ViewHolderBase<OverViewVideo.OverViewVideoItem> {

    @Bind(R.id.text_course_day) TextView mTextCourseDay;
    @Bind(R.id.layout_item_content) LinearLayout mLayoutItemContent;
    private LayoutInflater layoutInflater;

    /**
     * Created on the first showData call and then shared by every video row: full width, with a
     * height of 60dp converted to pixels.
     */
    private LinearLayout.LayoutParams params = null;
    private Context context;

    public OverViewVideoAdapter(Context context){
        this.context = context;
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view  =  layoutInflater.inflate(R.layout.adapter_course_overview, null);
        this.layoutInflater = layoutInflater;
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showData(int position, OverViewVideo.OverViewVideoItem itemData) {
        // Clearing first matters because rows are reused; without removeAllViews the previous
        // day's videos would stay and the new ones would be appended after them.
        init();
        // If the date cannot be parsed, the label stays empty, because init already cleared it.
        try {
            if(DataUtils.IsToday(itemData.getDate()))
                Utils.setText(mTextCourseDay, "今天");
            else
                Utils.setText(mTextCourseDay, itemData.getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if(params == null)
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)DvViewUtil.dp2px(60));
        // Each video adds two children, a row and a divider. Three videos give six children, and
        // removing index 5 leaves a row last; with no videos the count is zero and nothing is
        // removed.
        for(OverViewVideo.OverViewVideoItem.VideosBean overViewVideoItem : itemData.getVideos()) {
            mLayoutItemContent.addView(createView(overViewVideoItem, params));

            View view = new View(mLayoutItemContent.getContext());
            view.setBackgroundResource(R.color.refresh_head_background);
            mLayoutItemContent.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }

        // 去掉最后一条分割线
        if (mLayoutItemContent.getChildCount() > 0)
            mLayoutItemContent.removeViewAt(mLayoutItemContent.getChildCount() - 1);

    }



    private void init() {
        mTextCourseDay.setText("");
        mLayoutItemContent.removeAllViews();
    }

    private View createView(OverViewVideo.OverViewVideoItem.VideosBean videoBen, LinearLayout.LayoutParams params){

        View view = layoutInflater.inflate(R.layout.adapter_course_overview_item, null);
        TextView textscheduleexercisestop = (TextView) view.findViewById(R.id.text_schedule_exercises_top);
        TextView textscheduletitletop = (TextView) view.findViewById(R.id.text_schedule_title_top);
        ImageView imageView = (ImageView)view.findViewById(R.id.image_schedule_item_top);

        Utils.setText(textscheduletitletop,videoBen.getVideoName());
        // The video length is read as a number of seconds through the ss pattern and rewritten in
        // HH:mm:ss form.
        Utils.setText(textscheduleexercisestop,DvDateUtil.getTimeFromTemplate(""+videoBen.getVideoLength(),"ss","HH:mm:ss"));
        view.setLayoutParams(params);
        return view;
    }
}
