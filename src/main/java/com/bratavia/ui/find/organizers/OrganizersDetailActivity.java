/*
 * Shows one organizer's detail page: the header fields and a blurred background come from the
 * OrganizersIntentBean passed in by start, and a single list below switches between the
 * organizer's courses and activities. onCreate binds views, fills the header, builds one adapter
 * per list type and then fetches the current tab. The isCourse flag is read by the tab clicks and
 * the fetch; a response is handled for the mode its request was sent for, and the row click follows
 * the list currently shown. Each response replaces the matching backing list in place and reattaches that
 * list's adapter to the one list view.
 */
package com.bratavia.ui.find.organizers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.OrganizersActivityBean;
import com.bratavia.entity.OrganizersCourseBean;
import com.bratavia.entity.OrganizersIntentBean;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.find.courseAndActivity.CourseOrActivityDetailActivity;
import com.bratavia.utils.BgBlurListner;
import com.bratavia.utils.Image;
import com.bratavia.widgets.MyListView;
import com.dv.Utils.DvDateUtil;
import com.dv.Utils.DvGsonUtil;
import com.dv.Widgets.DvRoundedImageView;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class OrganizersDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.mylist_organizer_detail)
    MyListView mDetailList;
    @Bind(R.id.text_detail_more)
    TextView mDetailMore;
    @Bind(R.id.linear_detail_course)
    LinearLayout mCourse;
    @Bind(R.id.linear_detail_activity)
    LinearLayout mActivity;
    @Bind(R.id.image_course_tag)
    ImageView mCourseTag;
    @Bind(R.id.image_activity_tag)
    ImageView mActivitTag;
    @Bind(R.id.image_logo)
    DvRoundedImageView mLogo;
    @Bind(R.id.text_company)
    TextView mCompany;
    @Bind(R.id.text_desc)
    TextView mDesc;
    @Bind(R.id.text_activity)
    TextView mTextActivity;
    @Bind(R.id.text_course)
    TextView mTextCourse;
    @Bind(R.id.relative_bg)
    RelativeLayout mDetailBg;//主办方详情背景图
    private OrganizersIntentBean intentBean;
    /**
     * courseBean and activityBean hold the last parsed response of each kind; only their datas
     * lists are read.
     */
    private OrganizersCourseBean courseBean;
    private OrganizersActivityBean activityBean;
    /**
     * Backing list for the activity adapter; getNetData clears and refills this same instance, so
     * the adapter built in initView always sees the current rows.
     */
    ArrayList<OrganizersActivityBean.JsonBean.DatasBean> mActivityListDatas = new ArrayList<>();
    CommonAdapter<OrganizersActivityBean.JsonBean.DatasBean> mActivityAdapter = null;
    /**
     * Backing list for the course adapter, refilled in place the same way as mActivityListDatas.
     */
    ArrayList<OrganizersCourseBean.JsonBean.DatasBean> mCourseListDatas = new ArrayList<>();
    CommonAdapter<OrganizersCourseBean.JsonBean.DatasBean> mCourseAdapter = null;
    /**
     * Never changed in this class, so every request asks for page 1 with 10 items; being static,
     * it is shared by all instances.
     */
    private static int pageNo = 1;
    /**
     * Passed as the first argument of every HttpProcess.doPost call made here.
     */
    private static final String COURSE_LIST = "OrganizersDetailActivity";
    /**
     * Organizer id copied from the intent in onCreate and sent as sponsorId; it is static, so a
     * newer instance overwrites it for all instances.
     */
    private static int organizersID;
    /**
     * True selects the course tab and false the activity tab; it starts true, so the first fetch
     * loads courses.
     */
    private boolean isCourse = true;
    private boolean isCourseShown = true;

    /**
     * Puts the parcelable under the key "intentBean", which onCreate reads back with
     * getParcelableExtra; the two keys must stay identical.
     */
    public static void start(Context context, OrganizersIntentBean intentBean) {
        Intent starter = new Intent(context, OrganizersDetailActivity.class);
        starter.putExtra("intentBean", intentBean);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through OrganizersDetailActivity$$ViewBinder; every view access
        // below depends on this running first.
        ButterKnife.bind(this);
        // intentBean is required: if the extra is missing it is null and the next line throws.
        intentBean = getIntent().getParcelableExtra("intentBean");
        setActivityTitle(intentBean.getName());
        // Order matters: organizersID must be set before getNetData sends it, and initView must
        // create both adapters before a response can attach one.
        organizersID = intentBean.getId();
        initView();
        setOnClick();
        getNetData();


    }

    public void setOnClick() {
        mDetailMore.setOnClickListener(this);
        mCourse.setOnClickListener(this);
        mActivity.setOnClickListener(this);
    }

    /**
     * Fills the header from intentBean and builds both row adapters over the backing lists; it
     * loads no rows itself, which getNetData does afterwards.
     */
    public void initView() {
        setDetialBg(intentBean.getCoverImage());
        mCompany.setText(intentBean.getName());
        mDesc.setText(intentBean.getDesc());
        // If the count is an int, appending "" turns it into a String so setText shows it as text
        // instead of choosing the overload that takes a resource id.
        mTextActivity.setText(intentBean.getActivity() + "");
        mTextCourse.setText(intentBean.getCourse() + "");
        // Activity rows reuse the course item layout: the cover path is appended to the image base
        // URL, the start time is reformatted from a full timestamp to month/day, and switches on
        // getClassType and getTypeId pick the tag images and title icon.
        mActivityAdapter = new CommonAdapter<OrganizersActivityBean.JsonBean.DatasBean>(this, mActivityListDatas, R.layout.item_courses_featured) {
            @Override
            public void convert(ViewHolder helper, OrganizersActivityBean.JsonBean.DatasBean item) {
                helper.setDvRoundedImageByUrl(R.id.image_cover, "http://api.sample-host.example/images/" + item.getCoverImage1());
                helper.setText(R.id.text_city, item.getGeneralAddress());
                helper.setText(R.id.text_course_begindate, DvDateUtil.getTimeFromTemplate(item.getCourseBeginTime(), "yyyy-MM-dd HH:mm:ss", "MM/dd"));
                helper.setText(R.id.text_price, "￥" + item.getDiscountedPrice());
                helper.setText(R.id.text_enlisted_usercount, item.getEnlistedUserCount() + "");
                // Only 0 to 2 are handled: 0 clears the tag image, and any other value leaves
                // image_select_tag unchanged.
                switch (item.getClassType()) {
                    case 0:
                        helper.setImageResourceNull(R.id.image_select_tag);
                        break;
                    case 1:
                        helper.setImageResource(R.id.image_select_tag, R.mipmap.icon_new_tag);
                        break;
                    case 2:
                        helper.setImageResource(R.id.image_select_tag, R.mipmap.icon_fecatured_tag);
                        break;
                }
                // Phase 0 hides image_jion and 1 to 3 show it with a status icon; for other values
                // this switch changes nothing. The title switch below picks its icon by typeId.
                switch (item.getPhase()) {
                    case 0:
                        helper.setGone(R.id.image_jion);
                        helper.setImageResourceNull(R.id.image_jion);
                        break;
                    case 1:
                        helper.setVivisble(R.id.image_jion);
                        helper.setImageResource(R.id.image_jion, R.mipmap.icon_have_signed);
                        break;
                    case 2:
                        helper.setVivisble(R.id.image_jion);
                        helper.setImageResource(R.id.image_jion, R.mipmap.icon_having_tag);
                        break;
                    case 3:
                        helper.setVivisble(R.id.image_jion);
                        helper.setImageResource(R.id.image_jion, R.mipmap.icon_have_finash);
                        break;
                }
                // Leading spaces are prepended before the title goes to setTextImage with the
                // chosen drawable; for typeId 0 or above 7 no case matches, so the title text is
                // not set.
                String title = "    " + item.getTitle();
                switch (item.getTypeId()) {
                    case 1:

                        helper.setTextImage(R.id.text_featured_title, title, getResources().getDrawable(R.mipmap.icon_forum_tag));
                        break;
                    case 2:

                        helper.setTextImage(R.id.text_featured_title, title, getResources().getDrawable(R.mipmap.icon_summit_tag));
                        break;
                    case 3:

                        helper.setTextImage(R.id.text_featured_title, title, getResources().getDrawable(R.mipmap.icon_annualmeet_tag));
                        break;
                    case 4:

                        helper.setTextImage(R.id.text_featured_title, title, getResources().getDrawable(R.mipmap.icon_expand_tag));
                        break;
                    case 5:

                        helper.setTextImage(R.id.text_featured_title, title, getResources().getDrawable(R.mipmap.icon_privateboard_tag));
                        break;
                    case 6:

                        helper.setTextImage(R.id.text_featured_title, title, getResources().getDrawable(R.mipmap.icon_studytour_tag));
                        break;
                    case 7:

                        helper.setTextImage(R.id.text_featured_title, title, getResources().getDrawable(R.mipmap.icon_other_tag));
                        break;
                }
            }
        };
        // Course rows use the same layout but read getCoverImage and getBeginTime, take the title
        // icon from getCourseOrientationId and the image_jion status from getPhase.
        mCourseAdapter = new CommonAdapter<OrganizersCourseBean.JsonBean.DatasBean>(this, mCourseListDatas, R.layout.item_courses_featured) {
            @Override
            public void convert(ViewHolder helper, OrganizersCourseBean.JsonBean.DatasBean item) {
                helper.setDvRoundedImageByUrl(R.id.image_cover, "http://api.sample-host.example/images/" + item.getCoverImage());
                helper.setText(R.id.text_city, item.getGeneralAddress());
                helper.setText(R.id.text_price, "￥" + item.getDiscountedPrice());
                helper.setText(R.id.text_course_begindate, DvDateUtil.getTimeFromTemplate(item.getBeginTime(), "yyyy-MM-dd HH:mm:ss", "MM/dd"));
                helper.setText(R.id.text_enlisted_usercount, item.getEnlistedUserCount() + "");
                switch (item.getClassType()) {
                    case 0:
                        helper.setImageResourceNull(R.id.image_select_tag);
                        break;
                    case 1:
                        helper.setImageResource(R.id.image_select_tag, R.mipmap.icon_new_tag);
                        break;
                    case 2:
                        helper.setImageResource(R.id.image_select_tag, R.mipmap.icon_fecatured_tag);
                        break;
                }
                // Two leading spaces here against four in the activity adapter; the title is only
                // set for orientation ids 1 to 4.
                String title = "  " + item.getTitle();
                switch (item.getCourseOrientationId()) {
                    case 1:

                        helper.setTextImage(R.id.text_featured_title, title, getResources().getDrawable(R.mipmap.icon_create_tag));
                        break;
                    case 2:

                        helper.setTextImage(R.id.text_featured_title, title, getResources().getDrawable(R.mipmap.icon_qi_tag));
                        break;
                    case 3:

                        helper.setTextImage(R.id.text_featured_title, title, getResources().getDrawable(R.mipmap.icon_money_tag));
                        break;
                    case 4:

                        helper.setTextImage(R.id.text_featured_title, title, getResources().getDrawable(R.mipmap.icon_course_peple));
                        break;

                }
                // Same mapping as the activity adapter's phase switch: 0 hides image_jion and 1 to 3
                // show it with an icon.
                switch (item.getPhase()) {
                    case 0:
                        helper.setGone(R.id.image_jion);
                        helper.setImageResourceNull(R.id.image_jion);
                        break;
                    case 1:
                        helper.setVivisble(R.id.image_jion);
                        helper.setImageResource(R.id.image_jion, R.mipmap.icon_have_signed);
                        break;
                    case 2:
                        helper.setVivisble(R.id.image_jion);
                        helper.setImageResource(R.id.image_jion, R.mipmap.icon_having_tag);
                        break;
                    case 3:
                        helper.setVivisble(R.id.image_jion);
                        helper.setImageResource(R.id.image_jion, R.mipmap.icon_have_finash);
                        break;
                }

            }
        };
        mDetailList.setFocusable(false);
        mDetailList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes whichever backing list is currently shown, and the detail
                // screen is opened with 1 for a course or 3 for an activity, plus that row's id.
                if (isCourseShown)
                    CourseOrActivityDetailActivity.start(OrganizersDetailActivity.this, 1, mCourseListDatas.get(position).getId());
                else
                    CourseOrActivityDetailActivity.start(OrganizersDetailActivity.this, 3, mActivityListDatas.get(position).getId());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_detail_more:
                OrganizersDetailMoreActivity.start(this, intentBean.getDesc());
                break;
            case R.id.linear_detail_course:
                mCourseTag.setVisibility(View.VISIBLE);
                mActivitTag.setVisibility(View.INVISIBLE);
                isCourse = true;
                getNetData();

                break;
            case R.id.linear_detail_activity:
                mCourseTag.setVisibility(View.INVISIBLE);
                mActivitTag.setVisibility(View.VISIBLE);
                isCourse = false;
                getNetData();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_organizers;
    }

    /**
     * Builds a POST with pageNo, pageSize and sponsorId, picks the course or activity list
     * endpoint from isCourse, and handles the JSON reply in the listener below.
     */
    private void getNetData() {

        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", 10);
        params.put("sponsorId", organizersID);
        String url;
        if (isCourse)
            url = "http://api.sample-host.example/app/sponsor/offlineCourse/list";
        else
            url = "http://api.sample-host.example/app/sponsor/offlineActivity/list";
        final boolean requestIsCourse = isCourse;
        HttpProcess.doPost(COURSE_LIST, url, params, new HttpListener<JSONObject>() {

            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType) {
                super.onDone(request, headers, result, dataType);
                if (requestIsCourse != isCourse)
                    return;
                // httpDataVerify decides whether the body is usable; if it is not, the result is
                // passed to httpShowMsg.
                if (HttpUtil.httpDataVerify(result)) {

                    // The mode is captured when the request is sent; a reply for a tab no
                    // longer selected is ignored above.
                    if (requestIsCourse) {
                        courseBean = DvGsonUtil.getInstance().getEntity(OrganizersCourseBean.class, result.toString());
                        mCourseListDatas.clear();
                        mCourseListDatas.addAll(courseBean.getJson().getDatas());
                        // The same list view alternates between two adapters, so the matching one
                        // is set again before notifying it.
                        mDetailList.setAdapter(mCourseAdapter);
                        isCourseShown = true;
                        mCourseAdapter.notifyDataSetChanged();
                    } else {
                        activityBean = DvGsonUtil.getInstance().getEntity(OrganizersActivityBean.class, result.toString());
                        mActivityListDatas.clear();
                        mActivityListDatas.addAll(activityBean.getJson().getDatas());
                        mDetailList.setAdapter(mActivityAdapter);
                        isCourseShown = false;
                        mActivityAdapter.notifyDataSetChanged();
                    }

                } else {
                    HttpUtil.httpShowMsg(result);
                }

            }

            // Failure and finish only defer to HttpListener, so the list keeps its previous rows.
            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                super.onRequestFailed(request, httpException);
            }

            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> headers, JSONObject result) {
                super.onRequestFinish(request, headers, result);
            }
        });
    }

    /**
     * Loads the cover image into mLogo through Image.show, with a BgBlurListner that is given the
     * background layout mDetailBg.
     */
    private void setDetialBg(String avatar) {
        Image.show(avatar, mLogo, new BgBlurListner(mDetailBg));
    }
}
