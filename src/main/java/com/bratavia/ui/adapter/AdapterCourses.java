/*
 * ListView adapter that draws a timeline of CourseListBean entries, using one of six row layouts
 * chosen by each bean's type. getItemViewType maps the bean type to a view-type index. getView
 * then either inflates that layout and stores a matching holder in the view's tag, or reads the
 * holder back from a recycled view, and fills it from the bean. The first row hides its start
 * connector and the last row hides its end connector. Rows with a review id open an article page
 * in LoadURLActivity. addDatas appends to the list in place and redraws.
 */
package com.bratavia.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratavia.R;
import com.bratavia.entity.CourseListBean;
import com.bratavia.ui.classmate.LoadURLActivity;
import com.bratavia.ui.find.activity.FeaturedOrSpheresActivityDetailActivity;

import java.util.ArrayList;

/**
 * 课程列表adapter
 */
public class AdapterCourses extends BaseAdapter {

    /**
     * The list passed to the constructor, kept by reference; addDatas adds to this same ArrayList,
     * so the caller's list grows as well.
     */
    ArrayList<CourseListBean> mListData;
    Context mContext;
    LayoutInflater inflater;

    /**
     * View-type indexes returned by getItemViewType. ListView requires each to lie between 0 and
     * VIEW_TYPE-1, because it picks recycled views by this index.
     */
    static final int TYPE_SIGN = 0;
    static final int TYPE_COURSE = 1;
    static final int TYPE_LIST = 2;
    static final int TYPE_ACTIVITY = 3;
    static final int ACTIVITY_SIGN_TIME = 4;
    static final int REVIEW = 5;
    /**
     * Count of distinct view types, one per layout inflated in getView. A new index above 5 needs
     * this count raised with it.
     */
    static final int VIEW_TYPE = 6;



    public AdapterCourses(Context context,ArrayList<CourseListBean> listData){
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.mListData = listData;

    }

    /**
     * Appends a page of entries after the existing ones and tells the ListView to redraw; a null
     * argument throws from addAll.
     */
    public void addDatas(ArrayList<CourseListBean> listDatas){
        this.mListData.addAll(listDatas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Bean type 1 maps to TYPE_SIGN (0). Types 2 to 5 map to the index with the same number,
        // for example 3 gives TYPE_ACTIVITY. Any other value, such as 0 or 7, falls through to
        // TYPE_COURSE (1). So the result always stays within 0 to 5.
        int Type = mListData.get(position).getType();
        return Type == 1 ? TYPE_SIGN : Type == 2 ? TYPE_LIST : Type == 3 ? TYPE_ACTIVITY : Type == 4 ? ACTIVITY_SIGN_TIME : Type == 5 ? REVIEW : TYPE_COURSE;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE;
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);

    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id; nothing is taken from the bean.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // Only the holder for this row's type gets a value; the others stay null and are only read
        // in the switch case for their own type.
        ViewHoldSign holdSign = null;
        ViewHoldCourse holdCourse = null;
        ViewHoldList holdList = null;
        ViewHoldActivity holdActivity = null;
        ViewHoldSignTime holdSignTime = null;
        ViewHoldReview holdReview = null;

        // For a fresh row, the type's layout is inflated using the parent's layout params without
        // being attached to it. Each child view is found once and the holder is stored in the tag,
        // so later binds of a recycled view skip findViewById.
        if (convertView == null){
            switch (type){
                case TYPE_SIGN:
                    convertView = inflater.inflate(R.layout.adapter_courses_type_sign,parent,false);
                    holdSign = new ViewHoldSign();
                    holdSign.mTitle = (TextView) convertView.findViewById(R.id.text_sign_title);
                    holdSign.mAddress = (TextView) convertView.findViewById(R.id.text_sign_address);
                    holdSign.mSignTime = (TextView) convertView.findViewById(R.id.text_sign_time);
                    holdSign.mBeginTime = (TextView) convertView.findViewById(R.id.text_course_start);
                    holdSign.mEndTime = (TextView) convertView.findViewById(R.id.text_course_end);
                    holdSign.mSignTag = (ImageView) convertView.findViewById(R.id.image_sign_tag);
                    holdSign.mStartTag = (TextView) convertView.findViewById(R.id.text_start_tag);
                    holdSign.mEndTag = (TextView) convertView.findViewById(R.id.text_end_tag);
                    holdSign.mDay = (TextView) convertView.findViewById(R.id.text_title_time);
                    holdSign.mReView = (RelativeLayout) convertView.findViewById(R.id.relative_review);
                    convertView.setTag(holdSign);
                    break;

                case TYPE_COURSE:
                    convertView = inflater.inflate(R.layout.adapter_courses_type_lock,parent,false);
                    holdCourse = new ViewHoldCourse();
                    holdCourse.time = (TextView) convertView.findViewById(R.id.text_lock_title);
                    holdCourse.mStartTag = (TextView) convertView.findViewById(R.id.text_start_tag);
                    holdCourse.mEndTag = (TextView) convertView.findViewById(R.id.text_end_tag);
                    holdCourse.mDay = (TextView) convertView.findViewById(R.id.text_title_time);
                    convertView.setTag(holdCourse);
                    break;

                case TYPE_LIST:
                    convertView = inflater.inflate(R.layout.adapter_courses_type_list,parent,false);
                    holdList = new ViewHoldList();
                    holdList.mSignTime = (TextView) convertView.findViewById(R.id.text_course_sign);
                    holdList.mBeginTime = (TextView) convertView.findViewById(R.id.text_course_start);
                    holdList.mEndTime = (TextView) convertView.findViewById(R.id.text_course_end);
                    holdList.mSignTag = (ImageView) convertView.findViewById(R.id.image_sign_tag);
                    holdList.mStartTag = (TextView) convertView.findViewById(R.id.text_start_tag);
                    holdList.mEndTag = (TextView) convertView.findViewById(R.id.text_end_tag);
                    convertView.setTag(holdList);
                    break;

                case TYPE_ACTIVITY:
                    convertView = inflater.inflate(R.layout.adapter_activity_type_sign,parent,false);
                    holdActivity = new ViewHoldActivity();
                    holdActivity.mTitle = (TextView) convertView.findViewById(R.id.text_sign_title);
                    holdActivity.mAddress = (TextView) convertView.findViewById(R.id.text_sign_address);
                    holdActivity.mBeginTime = (TextView) convertView.findViewById(R.id.text_start_time);
                    holdActivity.mEndTime = (TextView) convertView.findViewById(R.id.text_course_start);
                    holdActivity.mSignTime = (TextView) convertView.findViewById(R.id.text_sign_time_head);
                    holdActivity.mStartTag = (TextView) convertView.findViewById(R.id.text_start_tag);
                    holdActivity.mEndTag = (TextView) convertView.findViewById(R.id.text_end_tag);
                    holdActivity.mSignTag = (ImageView) convertView.findViewById(R.id.image_sign_tag_head);
                    holdActivity.mDay = (TextView) convertView.findViewById(R.id.text_title_time);
                    holdActivity.mSignDay = (TextView) convertView.findViewById(R.id.text_title_time_sign);
                    holdActivity.mReView = (RelativeLayout) convertView.findViewById(R.id.relative_review);
                    convertView.setTag(holdActivity);
                    break;

                case ACTIVITY_SIGN_TIME:
                    convertView = inflater.inflate(R.layout.adapter_activity_type_sign_time,parent,false);
                    holdSignTime = new ViewHoldSignTime();
                    holdSignTime.mDay = (TextView) convertView.findViewById(R.id.text_title_time_sign);
                    holdSignTime.time = (TextView) convertView.findViewById(R.id.text_sign_time_head);
                    holdSignTime.mStartTag = (TextView) convertView.findViewById(R.id.text_start_tag);
                    holdSignTime.mEndTag = (TextView) convertView.findViewById(R.id.text_end_tag);
                    holdSignTime.mSignTag = (ImageView) convertView.findViewById(R.id.image_sign_tag_head);
                    convertView.setTag(holdSignTime);
                    break;

                case REVIEW:
                    convertView = inflater.inflate(R.layout.adapter_type_review,parent,false);
                    holdReview = new ViewHoldReview();
                    holdReview.mStartTag = (TextView) convertView.findViewById(R.id.text_start_tag);
                    holdReview.mEndTag = (TextView) convertView.findViewById(R.id.text_end_tag);
                    holdReview.mReView = (RelativeLayout) convertView.findViewById(R.id.relative_review);
                    convertView.setTag(holdReview);
                    break;
            }
        }else {
            // ListView only hands back a convertView created for the same view type, so the tag
            // cast matches this type's holder class.
            switch (type){
                case TYPE_SIGN:
                    holdSign = (ViewHoldSign) convertView.getTag();
                    break;

                case TYPE_COURSE:
                    holdCourse = (ViewHoldCourse) convertView.getTag();
                    break;

                case TYPE_LIST:
                    holdList = (ViewHoldList)convertView.getTag();
                    break;

                case TYPE_ACTIVITY:
                    holdActivity = (ViewHoldActivity) convertView.getTag();
                    break;

                case ACTIVITY_SIGN_TIME:
                    holdSignTime = (ViewHoldSignTime) convertView.getTag();
                    break;

                case REVIEW:
                    holdReview = (ViewHoldReview) convertView.getTag();
                    break;
            }
        }
        // Captured as final because the review click listeners below read its review id when they
        // fire, not when the row is bound.
        final CourseListBean bean = mListData.get(position);
        switch (type){
            case TYPE_SIGN:
                // The first row hides its upper connector and the last row hides its lower one, so
                // the timeline has no loose ends.
                holdSign.mStartTag.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                holdSign.mEndTag.setVisibility(position == mListData.size()-1 ? View.INVISIBLE : View.VISIBLE);

                holdSign.mTitle.setText(bean.getName());
                holdSign.mAddress.setText("地址："+bean.getAddress());
                // The sign-in window is shown as begin, a dash, end, then the label, so "09:00"
                // and "09:30" give "09:00-09:30 签到".
                holdSign.mSignTime.setText(bean.getSignBenginTime()+"-"+bean.getSignEndTime()+" 签到");
                holdSign.mBeginTime.setText(bean.getBeginTime()+" 课程开始");
                holdSign.mEndTime.setText(bean.getEndTime()+" 课程结束");
                holdSign.mDay.setText(bean.getDay());

                // Sign status 1 and 2 each set their own icon as the background; any other status
                // puts back the layout's background, so a reused row shows no earlier row's icon.
                switch (bean.getSinginStatus()){
                    case 1:
                        holdSign.mSignTag.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_sign_have));
                        break;
                    case 2:
                        holdSign.mSignTag.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_sign_old));
                        break;
                    default:
                        holdSign.mSignTag.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bar_action));
                        break;
                }

                // The review entry shows only for a non-zero review id; the click listener is
                // attached either way.
                if (bean.getReviewId() != 0){
                    holdSign.mReView.setVisibility(View.VISIBLE);
                }else {
                    holdSign.mReView.setVisibility(View.GONE);
                }
                holdSign.mReView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // At click time, values are copied from static fields of
                        // FeaturedOrSpheresActivityDetailActivity into LoadURLActivity's share
                        // info. The article page is then opened with the flag true.
                        String url = FeaturedOrSpheresActivityDetailActivity.shareUrlTitle;
                        String title = FeaturedOrSpheresActivityDetailActivity.shareUrlContent;
                        String content = FeaturedOrSpheresActivityDetailActivity.shareImage;
                        LoadURLActivity.setShareInfo(content, url, title);
                        // The review id is appended to a fixed article path, so id 42 makes the
                        // page address end in /42.
                        LoadURLActivity.start(mContext, "http://iph.api.sample.example/article/p/" + bean.getReviewId(), true);
                    }
                });
                break;

            case TYPE_COURSE:
                holdCourse.mStartTag.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                holdCourse.mEndTag.setVisibility(position == mListData.size()-1 ? View.INVISIBLE : View.VISIBLE);
                // Lock rows show only the name and the day.
                holdCourse.time.setText(bean.getName());
                // TextUtils.isEmpty covers both null and "", and either case shows "待定" as the
                // day.
                if (!TextUtils.isEmpty(bean.getDay()))
                    holdCourse.mDay.setText(bean.getDay());
                else
                    holdCourse.mDay.setText("待定");
                break;

            case TYPE_LIST:
                holdList.mStartTag.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                holdList.mEndTag.setVisibility(position == mListData.size()-1 ? View.INVISIBLE : View.VISIBLE);

                // List rows have no title, address or day, only the sign window and course times;
                // they use two spaces before each label.
                holdList.mSignTime.setText(bean.getSignBenginTime()+"-"+bean.getSignEndTime()+"  签到");
                holdList.mBeginTime.setText(bean.getBeginTime()+"  课程开始");
                holdList.mEndTime.setText(bean.getEndTime()+"  课程结束");
                switch (bean.getSinginStatus()){
                    case 1:
                        holdList.mSignTag.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_sign_have));
                        break;
                    case 2:
                        holdList.mSignTag.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_sign_old));
                        break;
                    default:
                        holdList.mSignTag.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bar_action));
                        break;
                }
                break;

            // Activity rows show the "活动" labels instead of the course labels.
            case TYPE_ACTIVITY:
                holdActivity.mStartTag.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                holdActivity.mEndTag.setVisibility(position == mListData.size() - 1 ? View.INVISIBLE : View.VISIBLE);
                holdActivity.mTitle.setText(bean.getName());
                holdActivity.mAddress.setText("地址："+bean.getAddress());
                holdActivity.mBeginTime.setText(bean.getBeginTime()+" 活动开始");
                holdActivity.mEndTime.setText(bean.getEndTime()+" 活动结束");
                holdActivity.mDay.setText(bean.getDay());
                // The same day string fills both the header day and the sign-section day.
                holdActivity.mSignDay.setText(bean.getDay());
                // The sign window is shown without a trailing label here.
                holdActivity.mSignTime.setText(bean.getSignBenginTime()+"-"+bean.getSignEndTime());

                switch (bean.getSinginStatus()){
                    case 1:
                        holdActivity.mSignTag.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_sign_have));
                        break;
                    case 2:
                        holdActivity.mSignTag.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_sign_old));
                        break;
                    default:
                        holdActivity.mSignTag.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bar_action));
                        break;
                }
                if (bean.getReviewId() != 0){
                    holdActivity.mReView.setVisibility(View.VISIBLE);
                }else {
                    holdActivity.mReView.setVisibility(View.GONE);
                }
                // This listener is the same as the sign-row listener and opens the article for
                // this bean's review id.
                holdActivity.mReView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = FeaturedOrSpheresActivityDetailActivity.shareUrlTitle;
                        String title = FeaturedOrSpheresActivityDetailActivity.shareUrlContent;
                        String content = FeaturedOrSpheresActivityDetailActivity.shareImage;
                        LoadURLActivity.setShareInfo(content, url, title);
                        LoadURLActivity.start(mContext, "http://iph.api.sample.example/article/p/" + bean.getReviewId(), true);
                    }
                });
                break;

            // Sign-time rows carry only the day, the sign window and the status icon.
            case ACTIVITY_SIGN_TIME:
                holdSignTime.mStartTag.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                holdSignTime.mEndTag.setVisibility(position == mListData.size()-1 ? View.INVISIBLE : View.VISIBLE);
                holdSignTime.mDay.setText(bean.getDay());
                holdSignTime.time.setText(bean.getSignBenginTime()+"-"+bean.getSignEndTime());
                switch (bean.getSinginStatus()){
                    case 1:
                        holdSignTime.mSignTag.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_sign_have));
                        break;
                    case 2:
                        holdSignTime.mSignTag.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_sign_old));
                        break;
                    default:
                        holdSignTime.mSignTag.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bar_action));
                        break;
                }
                break;

            // Review rows never change the review entry's visibility, so it stays as the layout
            // sets it. Only the connectors and the click are bound.
            case REVIEW:
                holdReview.mStartTag.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                holdReview.mEndTag.setVisibility(position == mListData.size()-1 ? View.INVISIBLE : View.VISIBLE);

                holdReview.mReView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = FeaturedOrSpheresActivityDetailActivity.shareUrlTitle;
                        String title = FeaturedOrSpheresActivityDetailActivity.shareUrlContent;
                        String content = FeaturedOrSpheresActivityDetailActivity.shareImage;
                        LoadURLActivity.setShareInfo(content, url, title);
                        LoadURLActivity.start(mContext, "http://iph.api.sample.example/article/p/" + bean.getReviewId(), true);
                    }
                });
                break;
        }
        // Because getItemViewType only yields 0 to 5, one case always runs, and a non-null view is
        // returned even on the first bind.
        return convertView;
    }

    /**
     * Holders cache each layout's child views. Every layout gets its own class because each
     * exposes a different set of ids.
     */
    private static class ViewHoldSign{
        TextView mTitle,mAddress,mSignTime,mBeginTime,mEndTime,mStartTag,mEndTag,mDay;
        ImageView mSignTag;
        RelativeLayout mReView;
    }

    /**
     * Holder for the review row: connectors and the clickable review entry.
     */
    private static class ViewHoldReview{
        TextView mStartTag,mEndTag;
        RelativeLayout mReView;
    }

    /**
     * Holder for the lock row; time shows the bean name.
     */
    private static class ViewHoldCourse{
        TextView time,mStartTag,mEndTag,mDay;
    }

    /**
     * Holder for the list row: sign window, course times, connectors and sign icon.
     */
    private static class ViewHoldList{
        TextView mSignTime,mBeginTime,mEndTime,mStartTag,mEndTag;
        ImageView mSignTag;
    }

    /**
     * Holder for the activity row, with separate day fields for the header and the sign section.
     */
    private static class ViewHoldActivity{
        TextView mTitle,mAddress,mBeginTime,mEndTime,mSignTime,mStartTag,mEndTag,mDay,mSignDay;
        ImageView mSignTag;
        RelativeLayout mReView;
    }

    /**
     * Holder for the sign-time row; time shows the sign window.
     */
    private static class ViewHoldSignTime{
        TextView mDay,time,mStartTag,mEndTag;
        ImageView mSignTag;
    }

}
