/*
 * Shows the first page of a detail screen for one of three kinds of event, chosen by the integer
 * ACTIVITY_TYPE argument: 1 offline activity, 2 group activity, 3 course. init reads the id and
 * type, wires the dynamic-post list and calls getNetData, which sets which sections are visible
 * and calls requestData with a tag for that type. onDone gets the JSON reply under the same tag,
 * fills the dynamic list, parses the body into a type-specific bean and copies location, phase
 * and, for types 1 and 3, phone and sponsor into fields; setUiData and setTag then render it.
 * Click handlers read those fields later, and an RxBus "REFRESH_ACTIVITY" subscription runs the
 * whole fetch again when "pay_success" is posted.
 */
package com.bratavia.ui.find.activity.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bratavia.R;
import com.bratavia.entity.ActivityDeatilBean;
import com.bratavia.entity.ActivityDynamicBean;
import com.bratavia.entity.CourseActivityDetailBean;
import com.bratavia.entity.SpheresDetailBean;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.ForwardContent;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.AllDymicAdapter;
import com.bratavia.ui.DymicBean;
import com.bratavia.ui.base.BaseFragment;
import com.bratavia.ui.field.BaiduMapActivity;
import com.bratavia.ui.find.activity.ActivityOrgDetailActivity;
import com.bratavia.ui.find.courseAndActivity.GuestDetailActivity;
import com.bratavia.ui.find.courseAndActivity.RegistrationListActivity;
import com.bratavia.ui.learn.dynamic.DynamicDetailsNewActivity;
import com.bratavia.ui.learn.dynamic.DynamicListActivity;
import com.bratavia.ui.me.info.PublicUserInfoActivity;
import com.bratavia.ui.vip.VipTagUtil;
import com.bratavia.utils.Image;
import com.bratavia.utils.Json;
import com.bratavia.widgets.CirImageView;
import com.dv.Utils.DvDateUtil;
import com.dv.Utils.DvGsonUtil;
import com.dv.Widgets.DvRoundedImageView;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the SimpHttpListener for every request it starts, because requestData passes this as the
 * callback, so onDone must route replies by tag.
 */
public class ActivityDetailOneFragment extends BaseFragment implements View.OnClickListener, SimpHttpListener<JSONObject> {

    @Bind(R.id.image_cover)
    ImageView mCoverImage;
    @Bind(R.id.text_specific_address)
    TextView mSpecitficAddress;
    @Bind(R.id.text_manage_company)
    TextView mManagerCompany;
    @Bind(R.id.text_enlistend_top)
    TextView mEnlistedTop;
    @Bind(R.id.text_enlisted_friend)
    TextView mEnlistedFriend;
    @Bind(R.id.text_type)
    TextView text_type;
    @Bind(R.id.text_begin_time)
    TextView mBeginTime;
    @Bind(R.id.text_end_time)
    TextView mEndTime;

    @Bind(R.id.linear_guests)
    LinearLayout mGuests;
    @Bind(R.id.linear_enlisted)
    LinearLayout mUsersHeader;

    @Bind(R.id.course_address_ll)
    LinearLayout mCourseAddress;
    @Bind(R.id.course_classmate_ll)
    LinearLayout mCourseClassmate;
    @Bind(R.id.course_guest_ll)
    LinearLayout mCourseGuest;

    @Bind(R.id.text_spheres_title)
    TextView text_spheres_title;
    @Bind(R.id.text_jion_num)
    TextView text_jion_num;
    @Bind(R.id.image_jion_tag)
    ImageView image_jion_tag;

    @Bind(R.id.text_show_more)
    TextView text_show_more;

    @Bind(R.id.text_manage_user)
    TextView text_manage_user;

    @Bind(R.id.layout_dynamic)
    ListView layout_dynamic;

    /**
     * Backs layout_dynamic; setDynamicUI replaces its item list and the item click reads that same
     * list by position, so both must use this one adapter.
     */
    private AllDymicAdapter allDymicAdapter;

    private AllDymicAdapter dymicAdapter;


    @Bind(R.id.linear_fearture_show)
    LinearLayout linear_fearture_show;
    @Bind(R.id.linear_spheres_show)
    LinearLayout linear_spheres_show;

    /**
     * Set only from type 1 and type 3 replies and passed to the organizer screen; it stays 0 until
     * such a reply arrives.
     */
    private int sponsorId;

    /**
     * Event id from the arguments; it is built into every request path and passed to the
     * registration, dynamic-list and guest screens.
     */
    private int id;
    /**
     * 1, 2 or 3 as noted at the GET_DYNAMIC branch; it picks the request tag, the visible
     * sections, the hint wording and the dynamic type code.
     */
    private int activity_type;

    /**
     * Phase value copied from the latest reply; setTag maps it to the join badge.
     */
    private int pheas;

    /**
     * Coordinates and address handed to the map screen; each reply branch overwrites them.
     */
    private Double lat = 0.0;

    private Double lon;

    private String address;
    /**
     * Dialed from the customer-service row; it is filled only by type 1 and 3 replies, which are
     * also the only types that show that row.
     */
    private String call_phone;

    /**
     * Each tag selects the endpoint in requestData and routes the reply in onDone and setUiData,
     * so the same string must be used in all three places.
     */
    private static final String FEATURED_ACTIVITY = "FEATURED_ACTIVITY";
    private static final String FEATURED_COURSE = "FEATURED_COURSE";
    private static final String COURSE_LIST = "course_list";
    private static final String SPHERES_ACTIVITY = "SPHERES_ACTIVITY";
    private static final String GET_DYNAMIC = "GET_DYNAMIC";

    /**
     * Only the bean matching activity_type is ever filled; the other two stay null, which is why
     * onClick checks for null before reading them.
     */
    private SpheresDetailBean bean;
    private CourseActivityDetailBean scheduleBean;

    @Bind(R.id.linear_kefu)
    LinearLayout linear_kefu;

    @Bind(R.id.linear_activity_dynamic)
    LinearLayout linear_activity_dynamic;

    ActivityDeatilBean deatilBean;//线下活动详情实体


    @Bind(R.id.create_user_header)
    ImageView create_user_header;
    @Bind(R.id.edit_auth_iv)
    ImageView edit_auth_iv;

    @Override
    protected void init() {

        Log.d("dev_tag", "init");

        // The arguments must carry "id" and "ACTIVITY_TYPE"; a missing key reads as 0, and a type
        // of 0 matches no branch in getNetData, so nothing is requested.
        Bundle bundle = getArguments();
        id = bundle.getInt("id");
        activity_type = bundle.getInt("ACTIVITY_TYPE");


        // The adapter is created before getNetData so that a reply handled in setDynamicUI always
        // has a list to fill.
        allDymicAdapter = new AllDymicAdapter(getBaseActivity(), layout_dynamic);
        layout_dynamic.setAdapter(allDymicAdapter);
        layout_dynamic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes the adapter's own item list, which matches the rows because
                // the adapter backs this ListView.
                DymicBean dymicBean = allDymicAdapter.getItems().get(position);
                // A forwarded post (forwardId above 0) opens the detail by its dynamicId with
                // forward content built from the bean; any other post opens by its own id with no
                // forward content.
                if (dymicBean.getForwardId() > 0) {
                    DynamicDetailsNewActivity.start(getActivity(), dymicBean.getDynamicId(), false, ForwardContent.getForwardContentFromDymicBean(dymicBean));
                    return;
                }
                DynamicDetailsNewActivity.start(getActivity(), dymicBean.getId(), false, null);
            }
        });
        getNetData();

        setOnclick();


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes as soon as the fragment is created; onDestroy removes the same subscription.
        refreshPage();
    }

    private Observable<String> observable = null;

    private void refreshPage() {

        // The returned observable is kept in a field because unregister in onDestroy needs the
        // same key and instance.
        observable = RxBus.get().register("REFRESH_ACTIVITY");
        observable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // Only "pay_success" triggers a refetch; it reruns getNetData, which resets
                // section visibility and requests fresh data that replaces the stored bean.
                switch (s) {
                    //付款成功
                    case "pay_success":
                        getNetData();

                        break;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d("dev_tag", "onDestroy");
        // Pairs with the register in refreshPage so the bus stops delivering refresh events to
        // this fragment after it is destroyed.
        RxBus.get().unregister("REFRESH_ACTIVITY", observable);
    }

    /**
     * All seven views share onClick; which of them can be seen depends on the visibility set in
     * getNetData.
     */
    private void setOnclick() {
        mCourseAddress.setOnClickListener(this);
        mCourseClassmate.setOnClickListener(this);
        mCourseGuest.setOnClickListener(this);
        linear_activity_dynamic.setOnClickListener(this);
        linear_spheres_show.setOnClickListener(this);
        linear_kefu.setOnClickListener(this);
        linear_fearture_show.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_one_detail_course;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.course_address_ll:
                // lat, lon and address come from the last successful reply; before one arrives
                // they still hold their initial values.
                BaiduMapActivity.start(getContext(), lat, lon, address, true);
                break;
            case R.id.linear_fearture_show:
               //查看主办方
               ActivityOrgDetailActivity.start(getContext(),sponsorId);
                break;
            case R.id.linear_kefu:
                //联系客服
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL with a "tel:" URI opens the dialer with the number filled in; it
                // does not place the call.
                Uri data = Uri.parse("tel:" + call_phone);
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.course_classmate_ll:
                //查看报名
                RegistrationListActivity.start(getContext(), id, activity_type);
                break;
            case R.id.linear_activity_dynamic:
                if (pheas == 1) {

                }
                // The list screen gets a type code per kind of event, 1 to 2, 2 to 4 and 3 to 3,
                // the same mapping the GET_DYNAMIC request uses; the null checks ignore taps that
                // arrive before the reply.
                switch (activity_type) {
                    //线下活动
                    case 1:
                        if (deatilBean != null) DynamicListActivity.start(getContext(), 2, id, false, deatilBean.getJson().getTitle());
                        break;
                    case 2:
                        if (bean != null) DynamicListActivity.start(getContext(), 4, id, false, bean.getJson().getTitle());
                        break;
                    case 3:
                        if (scheduleBean != null) DynamicListActivity.start(getContext(), 3, id, false, scheduleBean.getJson().getTitle());
                        break;
                }

                break;
            case R.id.linear_spheres_show:
                //查看个人主页
                if (bean != null) PublicUserInfoActivity.start(getContext(), bean.getJson().getUserId());
                break;
        }
    }

    /**
     * Sets the drag hint: show true gives the drag-up wording, false the drag-down wording; types
     * 1 and 2 share the activity wording, type 3 uses course wording, and any other type leaves
     * the text unchanged.
     */
    public void changeShowMoreText(boolean show) {
        switch (activity_type) {
            case 1:
                if (show) {
                    text_show_more.setText("向上拖动查看活动介绍");
                } else {
                    text_show_more.setText("向下拖动查看活动详情");
                }
                break;
            case 2:
                if (show) {
                    text_show_more.setText("向上拖动查看活动介绍");
                } else {
                    text_show_more.setText("向下拖动查看活动详情");
                }
                break;
            case 3:
                if (show) {
                    text_show_more.setText("向上拖动查看课程介绍");
                } else {
                    text_show_more.setText("向下拖动查看课程详情");
                }
                break;
        }

    }


    /**
     * Type 2 hides the guest, organizer and customer-service rows and shows the creator row, title
     * and join count; types 1 and 3 do the reverse. Each branch then requests its own detail
     * endpoint, and any other type does nothing.
     */
    private void getNetData() {
        switch (activity_type) {
            case 1:
                mCourseGuest.setVisibility(View.VISIBLE);
                linear_fearture_show.setVisibility(View.VISIBLE);
                linear_spheres_show.setVisibility(View.GONE);
                linear_kefu.setVisibility(View.VISIBLE);

                changeShowMoreText(true);

                text_spheres_title.setVisibility(View.GONE);
                text_jion_num.setVisibility(View.GONE);

                requestData(FEATURED_ACTIVITY);
                break;
            case 2:
                linear_fearture_show.setVisibility(View.GONE);
                linear_spheres_show.setVisibility(View.VISIBLE);
                mCourseGuest.setVisibility(View.GONE);
                linear_kefu.setVisibility(View.GONE);
                changeShowMoreText(true);

                text_spheres_title.setVisibility(View.VISIBLE);
                text_jion_num.setVisibility(View.VISIBLE);

                requestData(SPHERES_ACTIVITY);
                break;
            case 3:
                mCourseGuest.setVisibility(View.VISIBLE);
                linear_fearture_show.setVisibility(View.VISIBLE);
                linear_spheres_show.setVisibility(View.GONE);
                linear_kefu.setVisibility(View.VISIBLE);
                changeShowMoreText(true);

                text_spheres_title.setVisibility(View.GONE);
                text_jion_num.setVisibility(View.GONE);

                requestData(FEATURED_COURSE);
                break;
        }

    }

    /**
     * Group and offline activities are fetched by POST with the id in the path, while a course is
     * fetched by GET with the id as a query parameter; GET_DYNAMIC posts both id and a type code.
     */
    @Override
    protected void requestData(String tag) {

        switch (tag) {
            case SPHERES_ACTIVITY:
                RequestParams sphereParams = new RequestParams();
                String spherePath = "http://api.demo-server.example/app/group/activity/" + id;
                HttpProcess.doPost(sphereParams, tag, spherePath, this);
                break;
            case FEATURED_ACTIVITY:
                RequestParams activityParams = new RequestParams();
                String activityPath = "http://api.demo-server.example/app/offlineactivity/" + id;
                HttpProcess.doPost(activityParams, tag, activityPath, this);
                break;
            case FEATURED_COURSE:
                RequestParams courseParams = new RequestParams();
                String coursePath = "http://api.demo-server.example/app/offlineCourse/detail/info" + "?id=" + id;
                HttpProcess.doGet(courseParams, tag, coursePath, this);
                break;
            case GET_DYNAMIC:
                RequestParams dynamicParams = new RequestParams();
                dynamicParams.put("id", id);

                // The type code differs from activity_type: for example activity_type 2 sends type
                // 4, 1 sends 2 and 3 sends 3; any other value sends no type.
                switch (activity_type) {
                    //1/2/3活动/群活动/课程
                    case 1:
                        dynamicParams.put("type", 2);
                        break;
                    case 2:
                        dynamicParams.put("type", 4);
                        break;
                    case 3:
                        dynamicParams.put("type", 3);
                        break;
                }
                String dynamicPath = "http://api.demo-server.example/app/dynamic/list/type";
                HttpProcess.doPost(dynamicParams, tag, dynamicPath, this);

                break;

        }

    }

    /**
     * Cached results are ignored; only onDone changes the screen.
     */
    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject result) {

    }

    /**
     * A failed request leaves whatever is already shown and reports nothing here.
     */
    @Override
    public void onRequestFailed(String tag, HttpException t) {

    }

    @Override
    public void onDone(String tag, JSONObject result, DataType from) {
        // Replies that fail httpDataVerify are handed to httpShowMsg and change no fields.
        if (HttpUtil.httpDataVerify(result)) {
            switch (tag) {
                case SPHERES_ACTIVITY:

                    // The dynamic array is read inside its own try, so a missing array only skips
                    // the list update and the bean is still parsed and rendered.
                    try {
                        String datas = result.getJSONObject("json").getJSONArray("dynamicList").toString();
                        // An empty array turns into "[]", which passes this check; setDynamicUI
                        // then sees an empty list and keeps the current items.
                        if (!TextUtils.isEmpty(datas)) {
                            setDynamicUI(datas);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The whole reply, wrapper included, is parsed into the bean, and the fields
                    // onClick and setTag need are copied out before rendering.
                    bean = DvGsonUtil.getInstance().getEntity(SpheresDetailBean.class, result.toString());
                    lon = bean.getJson().getLon();
                    lat = bean.getJson().getLat();
                    address = bean.getJson().getAddress();
                    pheas = bean.getJson().getPhase();
                    // Rendering comes after the field copies because setTag inside setUiData reads
                    // pheas.
                    setUiData(tag);

                    break;

                case FEATURED_COURSE:

                    try {
                        // Course and offline-activity replies keep their posts under "dynamics",
                        // while group-activity replies use "dynamicList".
                        String datas = result.getJSONObject("json").getJSONArray("dynamics").toString();
                        setDynamicUI(datas);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    scheduleBean = DvGsonUtil.getInstance().getEntity(CourseActivityDetailBean.class, result.toString());
                    // Phone and sponsor are taken only in this branch and the offline-activity
                    // branch, matching the rows that getNetData shows for these types.
                    call_phone = scheduleBean.getJson().getServantPhone();

                    lon = scheduleBean.getJson().getLon();
                    lat = scheduleBean.getJson().getLat();
                    address = scheduleBean.getJson().getGeneralAddress();
                    pheas = scheduleBean.getJson().getPhase();
                    sponsorId = scheduleBean.getJson().getSponsorId();

                    setUiData(tag);
                    break;
                case FEATURED_ACTIVITY:

                    try {
                        String datas = result.getJSONObject("json").getJSONArray("dynamics").toString();
                        setDynamicUI(datas);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    deatilBean = DvGsonUtil.getInstance().getEntity(ActivityDeatilBean.class, result.toString());
                    call_phone = deatilBean.getJson().getServantPhone();
                    lon = deatilBean.getJson().getLon();
                    lat = deatilBean.getJson().getLat();
                    address = deatilBean.getJson().getGeneralAddress();
                    pheas = deatilBean.getJson().getPhase();
                    sponsorId = deatilBean.getJson().getSponsorId();

                    setUiData(tag);

                    break;
                // A GET_DYNAMIC reply is accepted but changes nothing.
                case GET_DYNAMIC:
                    break;

            }
        } else {
            HttpUtil.httpShowMsg(result);
        }
    }


    private List<ActivityDynamicBean> dynamicDatas = new ArrayList<>();

    /**
     * Turns the JSON array into DymicBean items; a null or empty result keeps the current items,
     * and any other result replaces all of them before the ListView is told to redraw.
     */
    private void setDynamicUI(String json) {


        List<DymicBean> beens = Json.StringToList(json, DymicBean.class);
        if (beens == null || beens.isEmpty()) {
            return;
        }

        allDymicAdapter.getItems().clear();
        allDymicAdapter.getItems().addAll(beens);
        allDymicAdapter.notifyDataSetChanged();


    }


    /**
     * Maps pheas to the join badge: -1 and 0 show the can-join icon, 2 the joined icon, 3 the
     * finished icon, and 1 and 4 hide it. INVISIBLE keeps its space in the layout, and any other
     * value leaves the badge as it was.
     */
    private void setTag() {
        switch (pheas) {
            case -1:

                image_jion_tag.setVisibility(View.VISIBLE);
                image_jion_tag.setBackground(getResources().getDrawable(R.mipmap.icon_can_jion_tag));
                break;
            case 0:
                image_jion_tag.setVisibility(View.VISIBLE);
                image_jion_tag.setBackground(getResources().getDrawable(R.mipmap.icon_can_jion_tag));
                break;
            case 1:
                image_jion_tag.setVisibility(View.INVISIBLE);
                break;
            case 2:
                //已报名
                image_jion_tag.setVisibility(View.VISIBLE);
                image_jion_tag.setBackground(getResources().getDrawable(R.mipmap.icon_has_jion_tag));
                break;
            case 3:
                //已结束
                image_jion_tag.setVisibility(View.VISIBLE);
                image_jion_tag.setBackground(getResources().getDrawable(R.mipmap.icon_has_finshed_tag));

                break;
            case 4:
                image_jion_tag.setVisibility(View.INVISIBLE);

                break;
        }

    }

    /**
     * setTag runs first, then the branch for the tag reads the bean that onDone has just filled
     * for that same tag.
     */
    private void setUiData(String tag) {
        setTag();

        switch (tag) {

            case FEATURED_ACTIVITY:

                Image.load("http://api.demo-server.example/images/" + deatilBean.getJson().getCoverImage(), mCoverImage);
                // Times arrive as "yyyy-MM-dd HH:mm:ss" and are shown in the Chinese
                // year-month-day pattern down to minutes.
                mBeginTime.setText("活动开始：" + DvDateUtil.getTimeFromTemplate(deatilBean.getJson().getBeginTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm"));
                mEndTime.setText("活动结束：" + DvDateUtil.getTimeFromTemplate(deatilBean.getJson().getEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm"));
                // In phase 1 the specific address is shown, and in every other phase only the
                // general address.
                if (deatilBean.getJson().getPhase() == 1) {
                    mSpecitficAddress.setText(deatilBean.getJson().getSpecificAddress());

                } else {
                    mSpecitficAddress.setText(deatilBean.getJson().getGeneralAddress());

                }

                text_type.setText("线下活动");
                mManagerCompany.setText(deatilBean.getJson().getCompanyName());
                mEnlistedTop.setText("已报名" + deatilBean.getJson().getCount() + "人/限额" + deatilBean.getJson().getMaxCount() + "人");
                mEnlistedFriend.setText(deatilBean.getJson().getEnlistFriendCount() + "个好友报名参加了该活动");

                // Both containers are cleared before adding so that a refetch after payment does
                // not duplicate guests or avatars.
                mGuests.removeAllViews();
                mUsersHeader.removeAllViews();
                for (int i = 0; i < deatilBean.getJson().getGuests().size(); i++) {
                    ActivityDeatilBean.JsonBean.GuestsBean bean = deatilBean.getJson().getGuests().get(i);
                    mGuests.addView(getGuest("http://api.demo-server.example/images/" + bean.getAvatar(), bean.getName(), bean.getTitle(), bean.getId()));
                }
                // Indexes 0 to 5 get real avatars, index 6 gets the "more" icon and later indexes
                // are skipped, so at most seven views are added; for example 10 enlisted users
                // give 6 avatars plus one more icon.
                if (deatilBean.getJson().getDisplayEnlists() != null && !TextUtils.isEmpty(deatilBean.getJson().getDisplayEnlists().toString())) {
                    for (int i = 0; i < deatilBean.getJson().getDisplayEnlists().size(); i++) {
                        ActivityDeatilBean.JsonBean.DisplayEnlistsBean bean1 = deatilBean.getJson().getDisplayEnlists().get(i);
                        if (i < 6) {
                            mUsersHeader.addView(getUser("http://api.demo-server.example/images/" + bean1.getUserAvatar(), bean1.getUserType(), false));
                        } else if (i == 6) {
                            mUsersHeader.addView(getUser("http://api.demo-server.example/images/" + bean1.getUserAvatar(), bean1.getUserType(), true));
                        }
                    }
                }
                break;
            case FEATURED_COURSE:

                Image.load("http://api.demo-server.example/images/" + scheduleBean.getJson().getCoverImage(), mCoverImage);
                mBeginTime.setText("课程开始：" + DvDateUtil.getTimeFromTemplate(scheduleBean.getJson().getCourseBeginTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm"));
                mEndTime.setText("课程结束：" + DvDateUtil.getTimeFromTemplate(scheduleBean.getJson().getCourseEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm"));

                // Same phase rule as the offline activity: phase 1 shows the specific address.
                if (scheduleBean.getJson().getPhase() == 1) {
                    mSpecitficAddress.setText(scheduleBean.getJson().getSpecificAddress());

                } else {
                    mSpecitficAddress.setText(scheduleBean.getJson().getGeneralAddress());

                }

                mManagerCompany.setText(scheduleBean.getJson().getSponsorManagerCompany());

                text_type.setText("线下课程");
                mEnlistedTop.setText("已报名" + scheduleBean.getJson().getEnlistedUserCount() + "人/限额" + scheduleBean.getJson().getNumbersToplimit() + "人");
                mEnlistedFriend.setText(scheduleBean.getJson().getEnlistedFriendCount() + "个好友报名参加了该课程");
                mGuests.removeAllViews();
                mUsersHeader.removeAllViews();

                // Course guests are null-checked before the loop, so a reply without guests leaves
                // the guest row empty.
                if (scheduleBean.getJson().getGuests() != null) {
                    for (int i = 0; i < scheduleBean.getJson().getGuests().size(); i++) {
                        CourseActivityDetailBean.JsonBean.GuestsBean guestsBean = scheduleBean.getJson().getGuests().get(i);
                        mGuests.addView(getGuest("http://api.demo-server.example/images/" + guestsBean.getAvatar(), guestsBean.getName(), guestsBean.getTitle(), guestsBean.getId()));
                    }
                }
                if (scheduleBean.getJson().getEnlistedUsers() != null && !TextUtils.isEmpty(scheduleBean.getJson().getEnlistedUsers().toString())) {
                    for (int i = 0; i < scheduleBean.getJson().getEnlistedUsers().size(); i++) {
                        CourseActivityDetailBean.JsonBean.EnlistedUsersBean enlistedUsersBean = scheduleBean.getJson().getEnlistedUsers().get(i);
                        if (i < 6) {
                            mUsersHeader.addView(getUser("http://api.demo-server.example/images/" + enlistedUsersBean.getAvatar(), enlistedUsersBean.getUserType(), false));
                        } else if (i == 6) {
                            mUsersHeader.addView(getUser("http://api.demo-server.example/images/" + enlistedUsersBean.getAvatar(), enlistedUsersBean.getUserType(), true));
                        }
                    }
                }
                break;

            // The group-activity layout shows the address with no phase check and also fills the
            // creator's name, avatar and VIP badge; mGuests is not rebuilt because its row is
            // hidden for this type.
            case SPHERES_ACTIVITY:
                Image.load("http://api.demo-server.example/images/" + bean.getJson().getCoverImage(), mCoverImage);
                mBeginTime.setText("活动开始：" + DvDateUtil.getTimeFromTemplate(bean.getJson().getBeginTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm"));
                mEndTime.setText("活动结束：" + DvDateUtil.getTimeFromTemplate(bean.getJson().getEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm"));
                mSpecitficAddress.setText(bean.getJson().getAddress());
                text_spheres_title.setText(bean.getJson().getTitle());
                text_jion_num.setText("    " + bean.getJson().getEnlistCount() + "人已报名");

                text_type.setText(bean.getJson().getTypeName());
                mEnlistedTop.setText("已报名" + bean.getJson().getEnlistCount() + "人/限额" + bean.getJson().getMaxCount() + "人");
                mEnlistedFriend.setText(bean.getJson().getEnlistFriendCount() + "个好友报名参加了该活动");

                text_manage_user.setText(bean.getJson().getUserName());

                Image.load("http://api.demo-server.example/images/" + bean.getJson().getUserAvatar(), create_user_header);
                VipTagUtil.setTag(edit_auth_iv, bean.getJson().getUserType());

                // Avatars follow the same six plus one "more" rule as the other two branches.
                mUsersHeader.removeAllViews();
                if (bean.getJson().getDisplayEnlists() != null && !TextUtils.isEmpty(bean.getJson().getDisplayEnlists().toString())) {
                    for (int i = 0; i < bean.getJson().getDisplayEnlists().size(); i++) {
                        if (i < 6) {
                            mUsersHeader.addView(getUser("http://api.demo-server.example/images/" + bean.getJson().getDisplayEnlists().get(i).getUserAvatar(), bean.getJson().getDisplayEnlists().get(i).getUserType(), false));
                        } else if (i == 6) {
                            mUsersHeader.addView(getUser("http://api.demo-server.example/images/" + bean.getJson().getDisplayEnlists().get(i).getUserAvatar(), bean.getJson().getDisplayEnlists().get(i).getUserType(), true));
                        }
                    }
                }

                break;

        }
    }

    /**
     * Replaces the first character of content with the drawable through an ImageSpan aligned to
     * the baseline. The bounds are set to the intrinsic size because the span draws the drawable
     * at its bounds, and content must have at least one character or setSpan throws.
     */
    public static void setTextImage(TextView textview, String content, Drawable resId) {

        SpannableString spanString = new SpannableString(content);
        resId.setBounds(0, 0, resId.getIntrinsicWidth(), resId.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(resId, ImageSpan.ALIGN_BASELINE);
        spanString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textview.setText(spanString);

    }

    private View getGuest(String header, String name, String job, int id) {
        // Builds one guest row from the registration item layout; tapping it opens the guest
        // detail for the id passed in.
        View view = getActivity().getLayoutInflater().inflate(R.layout.item_registration_layout, null);
        DvRoundedImageView hader = (DvRoundedImageView) view.findViewById(R.id.image_header);
        TextView mName = (TextView) view.findViewById(R.id.text_name);
        TextView mJob = (TextView) view.findViewById(R.id.text_job);
        Image.load(header, hader);
        mName.setText(name);
        mJob.setText(job);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuestDetailActivity.start(getContext(), id);
            }
        });

        return view;
    }

    /**
     * Builds one avatar cell with a VIP badge from type; when type2 is true it shows the fixed
     * "more friends" icon and ignores the header URL. The local edit_auth_iv belongs to the cell
     * and hides the field of the same name.
     */
    private View getUser(String header, int type, boolean type2) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.adatper_user_header, null);
        CirImageView hader = (CirImageView) view.findViewById(R.id.image_header);
        ImageView edit_auth_iv = (ImageView) view.findViewById(R.id.edit_auth_iv);
        VipTagUtil.setTag(edit_auth_iv, type);


        if (type2) {
            hader.setImageResource(R.mipmap.icon_more_friends);
        } else {
            Image.load(header, hader);
        }
        return view;
    }


}
