/*
 * Shows the first page of a course or activity detail screen. init reads an id and a course flag
 * from the fragment's arguments, then sends one of two requests: a GET for course detail or a POST
 * for activity detail. When a response passes verification, the callback parses the JSON into the
 * matching bean and keeps the coordinates and general address for the map row. It then calls
 * setUiData, which fills the bound views and appends guest and enlisted-user views built by
 * getGuest and getUser. Taps on the address row and the classmate row open other screens using the
 * id and the stored coordinates.
 */
package com.bratavia.ui.find.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bratavia.R;
import com.bratavia.entity.ActivityDeatilBean;
import com.bratavia.entity.CourseActivityDetailBean;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.ui.base.BaseFragment;
import com.bratavia.ui.field.BaiduMapActivity;
import com.bratavia.ui.find.courseAndActivity.GuestDetailActivity;
import com.bratavia.ui.find.courseAndActivity.RegistrationListActivity;
import com.bratavia.utils.Image;
import com.bratavia.widgets.CirImageView;
import com.dv.Utils.DvDateUtil;
import com.dv.Utils.DvGsonUtil;
import com.dv.Widgets.DvRoundedImageView;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.Map;

import org.json.JSONObject;

public class CourseOrActivityDetailOneFragment extends BaseFragment implements View.OnClickListener
{

    /**
     * These fields are filled by the companion ViewBinder's bind and cleared by its unbind.
     * mGuests and mUsersHeader are containers that setUiData appends child views to.
     */
    @Bind(R.id.course_address_ll)
    LinearLayout           mCourseAddress;
    @Bind(R.id.course_classmate_ll)
    LinearLayout           mCourseClassmate;
    @Bind(R.id.course_guest_ll)
    LinearLayout           mCourseGuest;
    @Bind(R.id.image_cover)
    ImageView              mCoverImage;
    @Bind(R.id.text_title)
    TextView               mTitle;
    @Bind(R.id.text_begin_time)
    TextView               mBeginTime;
    @Bind(R.id.text_end_time)
    TextView               mEndTime;
    @Bind(R.id.text_specific_address)
    TextView               mSpecitficAddress;
    @Bind(R.id.text_manage_company)
    TextView               mManagerCompany;
    @Bind(R.id.text_enlistend_top)
    TextView               mEnlistedTop;
    @Bind(R.id.text_enlisted_friend)
    TextView               mEnlistedFriend;
    @Bind(R.id.linear_guests)
    LinearLayout           mGuests;
    @Bind(R.id.linear_enlisted)
    LinearLayout           mUsersHeader;
    @Bind(R.id.text_show_more)
    TextView               mMore;


    private static final String    COURSE_LIST = "course_list";
    /**
     * These are set from the arguments in init. They are read later by the request URLs, by
     * onClick when it opens the registration list, and by the course callback when it picks the
     * branch of setUiData.
     */
    private static       int       id;
    private static       boolean   isCourse;
    /**
     * Both start at 0.0, and address starts at null, until a detail response has been parsed; a
     * tap on the address row before that passes these defaults to the map screen.
     */
    private              Double    lon = 0.0, lat=0.0;
    private String         address;
    /**
     * Only one of bean and deatilBean is filled, depending on which request init sent; setUiData
     * reads the one that matches its flag.
     */
    private CourseActivityDetailBean bean;
    ActivityDeatilBean deatilBean;

    @Override protected void init()
    {
        // The arguments must carry "id" and "isCourse"; getArguments returns null when none were
        // set, and the getInt call would then throw.
        Bundle bundle = getArguments();
        id = bundle.getInt("id");
        isCourse = bundle.getBoolean("isCourse");
        if (isCourse)
        {
            getCoursesDetail();
            mMore.setText("向上拖动查看课程介绍");
        }
        else
        {
            getActivityDetail();
            mMore.setText("向上拖动查看活动介绍");
        }

        // Listeners are attached only to the three row containers; each guest view gets its own
        // listener in getGuest.
        setOnclick();
    }

    private void setOnclick()
    {
        mCourseAddress.setOnClickListener(this);
        mCourseClassmate.setOnClickListener(this);
        mCourseGuest.setOnClickListener(this);
    }

    @Override protected int getLayoutId()
    {
        return R.layout.fragment_one_detail_course;
    }

    @Override public void onClick(View v)
    {
        // The classmate row opens the registration list for this id with a fixed 1 as its third
        // argument. The address row opens the map with the latitude, longitude and address kept
        // from the last parsed response.
        switch (v.getId())
        {
            case R.id.course_classmate_ll:
                RegistrationListActivity.start(getContext(), id, 1);
                break;
            case R.id.course_address_ll:
                BaiduMapActivity.start(getContext(),lat,lon,address,true);
                break;
            case R.id.course_guest_ll:
                break;
        }
    }


    private void getCoursesDetail()
    {
        RequestParams params = new RequestParams();
        // The course id travels in the query string, so params stays empty; for example, id 42
        // gives a URL ending in "?id=42".
        String url = "http://api.service.example/app/offlineCourse/detail/info" + "?id=" + id;
        HttpProcess.doGet(url, params, new HttpListener<JSONObject>()
        {
            @Override public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType)
            {
                super.onDone(request, headers, result, dataType);
                // Only a result that passes httpDataVerify is parsed; otherwise httpShowMsg gets
                // the raw result and the views keep their layout defaults.
                if (HttpUtil.httpDataVerify(result))
                {
                    bean = DvGsonUtil.getInstance().getEntity(CourseActivityDetailBean.class, result.toString());
                    // The coordinates and general address are saved before setUiData, so the
                    // address row's tap uses the general address even when the screen shows the
                    // specific one.
                    lon = bean.getJson().getLon();
                    lat = bean.getJson().getLat();
                    address=bean.getJson().getGeneralAddress();
                    // This passes the class-wide flag, which is true on this path because init
                    // calls getCoursesDetail only when the flag is set.
                    setUiData(isCourse);
                }
                else
                {
                    HttpUtil.httpShowMsg(result);
                }
            }

            @Override public void onRequestFailed(Request<?> request, HttpException httpException)
            {
                super.onRequestFailed(request, httpException);
            }

            @Override public void onRequestFinish(Request<?> request, Map<String, String> headers, JSONObject result)
            {
                super.onRequestFinish(request, headers, result);
            }
        });
    }

    private void getActivityDetail()
    {
        RequestParams params = new RequestParams();
        // Unlike the course request, the id is a path segment and the call is a POST, with
        // COURSE_LIST passed as the first argument to doPost.
        String url = "http://api.service.example/app/offlineactivity/" + id;
        HttpProcess.doPost(COURSE_LIST, url, params, new HttpListener<JSONObject>()
        {
            @Override public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType)
            {
                super.onDone(request, headers, result, dataType);
                if (HttpUtil.httpDataVerify(result))
                {
                    deatilBean = DvGsonUtil.getInstance().getEntity(ActivityDeatilBean.class, result.toString());
                    lon = deatilBean.getJson().getLon();
                    lat = deatilBean.getJson().getLat();
                    address=deatilBean.getJson().getGeneralAddress();
                    // The flag is fixed to false here because this callback always stores an
                    // activity bean in deatilBean.
                    setUiData(false);
                }
                else
                {
                    HttpUtil.httpShowMsg(result);
                }
            }

            @Override public void onRequestFailed(Request<?> request, HttpException httpException)
            {
                super.onRequestFailed(request, httpException);
            }

            @Override public void onRequestFinish(Request<?> request, Map<String, String> headers, JSONObject result)
            {
                super.onRequestFinish(request, headers, result);
            }
        });

    }

    /**
     * Both branches fill the same views in the same order, but from different beans: the course
     * branch reads bean and the activity branch reads deatilBean. The flag must therefore match
     * the bean that was parsed, or the other, still-null bean is dereferenced.
     */
    private void setUiData(boolean isCourse)
    {
        if (isCourse)
        {
            // Image paths from the server are relative and are appended to the images base URL.
            Image.load("http://api.service.example/images/" + bean.getJson().getCoverImage(), mCoverImage);
            // Times are reformatted from "yyyy-MM-dd HH:mm:ss" to the display pattern, which keeps
            // the date, hour and minute but drops the seconds.
            mBeginTime.setText("课程开始：" + DvDateUtil.getTimeFromTemplate(bean.getJson().getCourseBeginTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm"));
            mEndTime.setText("报名截止：" + DvDateUtil.getTimeFromTemplate(bean.getJson().getEnlistDeadline(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm"));
            // Phase 1 shows the specific address; any other phase value shows only the general
            // one.
            if (bean.getJson().getPhase() == 1)
            {
                mSpecitficAddress.setText(bean.getJson().getSpecificAddress());
            }
            else
            {
                mSpecitficAddress.setText(bean.getJson().getGeneralAddress());
            }

            mManagerCompany.setText(bean.getJson().getSponsorManagerCompany());

            // The two leading spaces matter: setTextImage draws the tag icon over character 0, so
            // the title itself is not covered and one space remains as a gap. An orientation id
            // outside 1 to 4 leaves mTitle unchanged.
            String title = "  " + bean.getJson().getTitle();
            switch (bean.getJson().getCourseOrientationId())
            {
                case 1:
                    setTextImage(mTitle, title, getResources().getDrawable(R.mipmap.icon_create_tag));
                    break;

                case 2:
                    setTextImage(mTitle, title, getResources().getDrawable(R.mipmap.icon_qi_tag));
                    break;
                case 3:
                    setTextImage(mTitle, title, getResources().getDrawable(R.mipmap.icon_money_tag));
                    break;
                case 4:
                    setTextImage(mTitle, title, getResources().getDrawable(R.mipmap.icon_course_peple));
                    break;
            }
            // For example, 12 enlisted and a limit of 50 give "已报名12人/限额50人".
            mEnlistedTop.setText("已报名" + bean.getJson().getEnlistedUserCount() + "人/限额" + bean.getJson().getNumbersToplimit() + "人");
            mEnlistedFriend.setText(bean.getJson().getEnlistedFriendCount() + "个好友报名参加了该课程");
            // Each guest becomes one view appended to mGuests in list order, and each view carries
            // that guest's own id for its tap.
            for (int i = 0; i < bean.getJson().getGuests().size(); i++)
            {
                CourseActivityDetailBean.JsonBean.GuestsBean guestsBean = bean.getJson().getGuests().get(i);
                mGuests.addView(getGuest("http://api.service.example/images/" + guestsBean.getAvatar(), guestsBean.getName(), guestsBean.getTitle(), guestsBean.getId()));
            }
            // Enlisted users are shown only when the list is non-null and its toString is not
            // empty; each user becomes one avatar view in mUsersHeader.
            if (bean.getJson().getEnlistedUsers() != null && !TextUtils.isEmpty(bean.getJson().getEnlistedUsers().toString()))
            {
                for (int i = 0; i < bean.getJson().getEnlistedUsers().size(); i++)
                {
                    CourseActivityDetailBean.JsonBean.EnlistedUsersBean enlistedUsersBean = bean.getJson().getEnlistedUsers().get(i);
                    mUsersHeader.addView(getUser("http://api.service.example/images/" + enlistedUsersBean.getAvatar()));
                }
            }

        }
        else
        {
            Image.load("http://api.service.example/images/" + deatilBean.getJson().getCoverImage(), mCoverImage);
            mBeginTime.setText("活动开始：" + DvDateUtil.getTimeFromTemplate(deatilBean.getJson().getBeginTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm"));
            mEndTime.setText("报名截至：" + DvDateUtil.getTimeFromTemplate(deatilBean.getJson().getEnlistDeadline(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm"));
            if (deatilBean.getJson().getPhase() == 1)
            {
                mSpecitficAddress.setText(deatilBean.getJson().getSpecificAddress());
            }
            else
            {
                mSpecitficAddress.setText(deatilBean.getJson().getGeneralAddress());
            }
            mManagerCompany.setText(deatilBean.getJson().getCompanyName());

            // There are three leading spaces here, so after the icon covers the first one, two
            // spaces separate it from the title. A type id outside 1 to 7 leaves mTitle unchanged.
            String title = "   " + deatilBean.getJson().getTitle();
            switch (deatilBean.getJson().getTypeId())
            {
                case 1:
                    setTextImage(mTitle, title, getResources().getDrawable(R.mipmap.icon_forum_tag));
                    break;
                case 2:
                    setTextImage(mTitle, title, getResources().getDrawable(R.mipmap.icon_summit_tag));
                    break;
                case 3:
                    setTextImage(mTitle, title, getResources().getDrawable(R.mipmap.icon_annualmeet_tag));
                    break;
                case 4:
                    setTextImage(mTitle, title, getResources().getDrawable(R.mipmap.icon_expand_tag));
                    break;
                case 5:
                    setTextImage(mTitle, title, getResources().getDrawable(R.mipmap.icon_privateboard_tag));
                    break;
                case 6:
                    setTextImage(mTitle, title, getResources().getDrawable(R.mipmap.icon_studytour_tag));
                    break;
                case 7:
                    setTextImage(mTitle, title, getResources().getDrawable(R.mipmap.icon_other_tag));
                    break;
            }
            // Activities take the counts from getCount and getMaxCount to build the same
            // registered-over-limit text as the course branch.
            mEnlistedTop.setText("已报名" + deatilBean.getJson().getCount() + "人/限额" + deatilBean.getJson().getMaxCount() + "人");
            mEnlistedFriend.setText(deatilBean.getJson().getEnlistFriendCount() + "个好友报名参加了该活动");
            for (int i = 0; i < deatilBean.getJson().getGuests().size(); i++)
            {
                ActivityDeatilBean.JsonBean.GuestsBean guestsBean = deatilBean.getJson().getGuests().get(i);
                mGuests.addView(getGuest("http://api.service.example/images/" + guestsBean.getAvatar(), guestsBean.getName(), guestsBean.getTitle(), guestsBean.getId()));
            }

            if (deatilBean.getJson().getDisplayEnlists() != null && !TextUtils.isEmpty(deatilBean.getJson().getDisplayEnlists().toString()))
            {
                for (int i = 0; i < deatilBean.getJson().getDisplayEnlists().size(); i++)
                {
                    ActivityDeatilBean.JsonBean.DisplayEnlistsBean displayEnlistsBean = deatilBean.getJson().getDisplayEnlists().get(i);
                    mUsersHeader.addView(getUser("http://api.service.example/images/" + displayEnlistsBean.getUserAvatar()));
                }
            }

        }


    }

    /**
     * Turns the first character of st into an inline image. The drawable is sized to its intrinsic
     * width and height, since an ImageSpan needs bounds to draw, and is aligned to the text
     * baseline. st must have at least one character, or setSpan throws.
     */
    public static void setTextImage(TextView view, String st, Drawable dreawble)
    {
        SpannableString spanString = new SpannableString(st);

        dreawble.setBounds(0, 0, dreawble.getIntrinsicWidth(), dreawble.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(dreawble, ImageSpan.ALIGN_BASELINE);
        spanString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        view.setText(spanString);
    }

    /**
     * Builds one guest row from item_registration_layout, inflated without a parent. The final id
     * parameter shadows the class-wide id, so a tap opens the guest's detail page rather than the
     * course's.
     */
    private View getGuest(String url, String na, String jo, final int id)
    {
        View view = getActivity().getLayoutInflater().inflate(R.layout.item_registration_layout, null);
        DvRoundedImageView hader = (DvRoundedImageView) view.findViewById(R.id.image_header);
        TextView name = (TextView) view.findViewById(R.id.text_name);
        TextView job = (TextView) view.findViewById(R.id.text_job);
        Image.load(url, hader);
        name.setText(na);
        job.setText(jo);

        view.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                GuestDetailActivity.start(getContext(), id);
            }
        });

        return view;

    }

    /**
     * Builds one avatar view from adatper_user_header and starts loading url into its circular
     * image view.
     */
    private View getUser(String url)
    {
        View view = getActivity().getLayoutInflater().inflate(R.layout.adatper_user_header, null);
        CirImageView hader = (CirImageView) view.findViewById(R.id.image_header);
        Image.load(url, hader);
        return view;
    }

}
