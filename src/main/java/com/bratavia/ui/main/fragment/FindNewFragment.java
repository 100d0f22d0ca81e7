/*
 * Builds the discover home screen: a banner carousel, a map of nearby groups, and lists of group
 * activities, featured activities, thoughts, classmates and dynamics. The lists are all filled
 * from one POST to the discover home endpoint. init wires views, adapters and click handlers, then
 * issues the first request; onDone copies the parsed response into the list fields each adapter
 * was built over and shows or hides each section. The map runs as a separate chain: a location fix
 * is reverse-geocoded, and the geocode result triggers searchMarkers, which fills the cluster
 * manager and the single-group card. Pull-to-refresh reruns only the home request, while the
 * location refresh control restarts the whole location chain.
 */
package com.bratavia.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.CoversBean;
import com.bratavia.entity.FindNewBean;
import com.bratavia.injector.module.UserMode;
import com.bratavia.modle.FindMapGroup;
import com.bratavia.modle.ForwardContent;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.AllDymicAdapter;
import com.bratavia.ui.DymicBean;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseFragment;
import com.bratavia.ui.classmate.LoadURLActivity;
import com.bratavia.ui.classmate.ScanQrCodeActivity;
import com.bratavia.ui.classmate.group.CreateGroupDetailActivity;
import com.bratavia.ui.field.GroupInfoActivity;
import com.bratavia.ui.field.MapGroupListActivity;
import com.bratavia.ui.find.activity.ActivityActivity;
import com.bratavia.ui.find.activity.FeaturedOrSpheresActivity;
import com.bratavia.ui.find.activity.FeaturedOrSpheresActivityDetailActivity;
import com.bratavia.ui.find.classmate.ClassmateActivity;
import com.bratavia.ui.find.serach.SearchActivity;
import com.bratavia.ui.find.spheres.SpheresActivity;
import com.bratavia.ui.find.think.ThinkActivity;
import com.bratavia.ui.find.think.ThinkDetailActivity;
import com.bratavia.ui.learn.dynamic.DynamicDetailsNewActivity;
import com.bratavia.ui.learn.dynamic.DynamicListActivity;
import com.bratavia.ui.me.info.PublicUserInfoActivity;
import com.bratavia.ui.vip.VipTagUtil;
import com.bratavia.utils.DateUtils;
import com.bratavia.utils.Image;
import com.bratavia.utils.Json;
import com.bratavia.utils.NetworkImageHolderView;
import com.bratavia.utils.Utils;
import com.bratavia.widgets.MyListView;
import com.bratavia.widgets.ObservableScrollView;
import com.dv.Utils.DvDateUtil;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * The fragment is its own listener for cluster and marker clicks, for view clicks, and for the
 * home request's HTTP callbacks (onDone, onRequestFailed, onCacheDataLoadFinish).
 */
public class FindNewFragment extends BaseFragment implements ClusterManager.OnClusterItemClickListener<FindMapGroup>,
        ClusterManager.OnClusterClickListener<FindMapGroup>,View.OnClickListener,SimpHttpListener<JSONObject> {

    /**
     * Adapter for the dynamics list; onDone replaces its contents through getItems() rather than
     * through a separate list field.
     */
    private AllDymicAdapter adapter;

    /**
     * Arguments go through setArguments so the framework can restore them when it recreates the
     * fragment.
     */
    public static FindNewFragment newInstance(Bundle args) {
        FindNewFragment fragment = new FindNewFragment();
        fragment.setArguments(args);//将参数传递
        return fragment;
    }

    private static final String COURSE_LIST = "FindNewFragment";
    /**
     * Request code handed to the scan screen together with the host activity when the scan icon is
     * tapped.
     */
    private static final int FIND_SCAN_CODE = 101;
    @Bind(R.id.relative_find_new)
    RelativeLayout relative_find_new;
    @Bind(R.id.image_toolsbar_search)
    ImageView image_toolsbar_search;
    @Bind(R.id.image_toolsbar_scan)
    ImageView image_toolsbar_scan;
    @Bind(R.id.linear_create_group)
    LinearLayout linear_create_group;
    @Bind(R.id.linear_spheres)
    LinearLayout linear_spheres;
    @Bind(R.id.linear_think)
    LinearLayout linear_think;
    @Bind(R.id.linear_activity)
    LinearLayout linear_activity;
    @Bind(R.id.linear_dynamic)
    LinearLayout linear_dynamic;
    @Bind(R.id.text_activity_more)
    TextView text_activity_more;
    @Bind(R.id.text_classmate_more)
    TextView text_classmate_more;
    @Bind(R.id.text_think_more)
    TextView text_think_more;
    @Bind(R.id.text_featured_activity_more)
    TextView text_featured_activity_more;
    @Bind(R.id.text_dynamic_more)
    TextView text_dynamic_more;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipe_container;
    @Bind(R.id.scrollview)
    ObservableScrollView scrollview;
    //轮播
    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    //百度地图
    @Bind(R.id.current_loaction_text)
    TextView current_loaction_text;
    @Bind(R.id.bmapView)
    MapView bmapView;
    //动态
    @Bind(R.id.dymic_list_view)
    ListView dymic_list_view;
    //精彩活动
    @Bind(R.id.find_liear_activity)
    LinearLayout find_liear_activity;
    @Bind(R.id.find_liear_feature_activity)
    LinearLayout find_liear_feature_activity;
    @Bind(R.id.find_liear_think)
    LinearLayout find_liear_think;
    @Bind(R.id.find_liear_classmate)
    LinearLayout find_liear_classmate;
    @Bind(R.id.dymic_liear_view)
    LinearLayout dymic_liear_view;
    @Bind(R.id.find_list_feature_activity)
    MyListView find_list_feature_activity;
    @Bind(R.id.find_list_activity)
    MyListView find_list_activity;
    @Bind(R.id.find_list_think)
    MyListView find_list_think;
    @Bind(R.id.find_list_classmate)
    MyListView find_list_classmate;

    @Bind(R.id.single_group_layout)
    View single_group_layout;

    @Bind(R.id.group_header_icon)
    ImageView group_header_icon;
    @Bind(R.id.group_name)
    TextView group_name;
    @Bind(R.id.group_peple_number)
    TextView group_peple_number;
    @Bind(R.id.group_distance)
    TextView group_distance;
    @Bind(R.id.group_other_info)
    TextView group_other_info;
    //定位sdk
    public LocationClient mLocClient;

    /**
     * Groups nearby group markers into clusters. initBaiduMap registers it for map status changes
     * and marker clicks, and searchMarkers clears and refills it.
     */
    private MapStatusMarkerManae<FindMapGroup> mClusterManager;
    private BaiduMap baiduMap;
    /**
     * First search result that has a latitude; the map centers on it and opens its info window. It
     * is reset at the start of each non-empty search.
     */
    private FindMapGroup firstItem;


    /**
     * Each list is the backing list its CommonAdapter was constructed with, so onDone clears and
     * refills it in place; assigning a new list would leave the adapter showing the old one.
     */
    ArrayList<FindNewBean.JsonBean.GroupActivitiesBean> activityDatas = new ArrayList<>();
    ArrayList<FindNewBean.JsonBean.OfflineActivitiesBean> feacturedactivityDatas = new ArrayList<>();
    ArrayList<FindNewBean.JsonBean.ThoughtsBean> thinkDatas = new ArrayList<>();
    ArrayList<FindNewBean.JsonBean.FriendsBean> classmateDatas = new ArrayList<>();

    /**
     * Adapters stay null until initLists runs; onDone calls notifyDataSetChanged on them, so
     * initLists must run before any response arrives, which init guarantees by calling it before
     * the request.
     */
    CommonAdapter<FindNewBean.JsonBean.GroupActivitiesBean> activityAdapter = null;
    CommonAdapter<FindNewBean.JsonBean.OfflineActivitiesBean> feacturedactivityAdapter = null;
    CommonAdapter<FindNewBean.JsonBean.ThoughtsBean> thinkAdapter = null;
    CommonAdapter<FindNewBean.JsonBean.FriendsBean> classmateAdapter = null;

    /**
     * Passed by reference to convenientBanner.setPages, so onDone refills this same list and then
     * notifies the banner.
     */
    private List<CoversBean> banners = new ArrayList<>();
    /**
     * Last successfully parsed home response; the banner click handler reads each cover's type
     * from it by position.
     */
    private FindNewBean findNewBean;
    /**
     * Reverse geocoder; its result feeds the address label and the nearby group search, and
     * onDestroy releases it.
     */
    private GeoCoder mSearch = null; // 搜索模块
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_findnew;
    }

    /**
     * Setup order matters: the map and location client start first, the adapters exist before the
     * request, and the spinner is turned on before requestDataFindData so it stays visible until
     * onDone or onRequestFailed clears it.
     */
    @Override
    protected void init() {

        // The single-group card stays hidden until a group search returns at least one group.
        single_group_layout.setVisibility(View.GONE);
        //进入页面之后获取焦点
        relative_find_new.setFocusable(true);
        relative_find_new.setFocusableInTouchMode(true);
        // Focus is given to the root container on entry, so no child view takes it first.
        relative_find_new.requestFocus();
        initBaiduMap();
        initNavigation();
        initDynamic();
        initRefresh();
        initConverient();
        setOnclick();
        initLists();
        swipe_container.setRefreshing(true);
        requestDataFindData();
    }

    /**
     * Item clicks open the dynamic detail screen. Forwarded items (forwardId above 0) open by
     * their dynamicId and carry forward content built from the item; all others open by their own
     * id with no forward content.
     */
    private void initDynamic() {
        adapter = new AllDymicAdapter(getBaseActivity(), dymic_list_view);
        dymic_list_view.setAdapter(adapter);
        dymic_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DymicBean itemData = adapter.getItem(i);
                if (itemData.getForwardId()>0){
                    DynamicDetailsNewActivity.start(getActivity(),itemData.getDynamicId(),false, ForwardContent.getForwardContentFromDymicBean(itemData));
                }else {
                    DynamicDetailsNewActivity.start(getActivity(),itemData.getId(),false,null);
                }


            }
        });

    }

    private void initNavigation() {
    }
    private void setOnclick() {
        image_toolsbar_search.setOnClickListener(this);
        image_toolsbar_scan.setOnClickListener(this);
        linear_create_group.setOnClickListener(this);
        linear_spheres.setOnClickListener(this);
        linear_think.setOnClickListener(this);
        linear_activity.setOnClickListener(this);
        linear_dynamic.setOnClickListener(this);
        text_activity_more.setOnClickListener(this);
        text_think_more.setOnClickListener(this);
        text_dynamic_more.setOnClickListener(this);
        text_classmate_more.setOnClickListener(this);
        text_featured_activity_more.setOnClickListener(this);


    }
    /**
     * A swipe shows the spinner and reruns only the home request; the map and the group search are
     * not refreshed by it.
     */
    private void initRefresh() {
        swipe_container.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipe_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipe_container.setRefreshing(true);
                requestDataFindData();
            }
        });
    }

    /**
     * Banner pages are built from the shared banners list. Clicks read the type from findNewBean's
     * covers and the other fields from banners; both come from the same covers list in onDone, so
     * the positions line up.
     */
    private void initConverient() {
        convenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, banners);
        convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Type 1 opens an article web page with share info, types 2 and 3 open the detail
                // screen in modes 1 and 3, type 4 loads a page, and any other type does nothing.
                switch (findNewBean.getJson().getCovers().get(position).getType()) {
                    case 1://文章
                        CoversBean coversBean = banners.get(position);

                        // The share title combines the current user's name with the cover title;
                        // the content is the bare title and the image is the cover image path
                        // under the images base address.
                        String shareTitle = UserMode.getInstance().getUser().getName()+"在BossApp上向你推荐了【"+ coversBean.getTitle()+"】,快来看看吧";
                        String shareContent = coversBean.getTitle();
                        String shareImage = "http://api.portal.example/images/" + coversBean.getImage();
                        // Share info is stored before the web screen is started so the article
                        // page has it when it opens.
                        LoadURLActivity.setShareInfo(shareImage,shareTitle,shareContent);

                        LoadURLActivity.start(getContext(), "http://api.portal.example/article/p/" + banners.get(position).getTypeid(), true);
                        break;
                    case 2:
                        FeaturedOrSpheresActivityDetailActivity.start(getContext(), banners.get(position).getTypeid(),1);
                        break;
                    case 3://圈子
                        FeaturedOrSpheresActivityDetailActivity.start(getContext(), banners.get(position).getTypeid(),3);
                        break;
                    case 4:
                        // For type 4, the cover's title is passed as the address to load, with
                        // sharing turned off.
                        LoadURLActivity.start(getContext(), banners.get(position).getTitle(), false);
                        break;
                    default:
                        break;

                }
            }
        });
    }

    /**
     * Creates the four section adapters, each over its list field and row layout. Each click
     * handler indexes back into that same list field, so the clicked position matches what was
     * rendered.
     */
    private void initLists() {
        activityAdapter = new CommonAdapter<FindNewBean.JsonBean.GroupActivitiesBean>(getContext(),activityDatas,R.layout.adapter_activity_item) {
            @Override
            public void convert(ViewHolder helper, FindNewBean.JsonBean.GroupActivitiesBean item) {
                helper.setImageByUrl(R.id.image_cover, "http://api.portal.example/images/" + item.getCoverImage());
                helper.setText(R.id.text_enlist_user_count, item.getEnlistCount() + "已报名");
                helper.setText(R.id.text_featured_title, item.getTitle());
                helper.setText(R.id.text_city, item.getProvince() + "·" + item.getCity());
                // The begin time is parsed as "yyyy-MM-dd HH:mm:ss" to find the weekday, then
                // shown as "MM/dd HH:mm" plus the weekday text. If parsing fails for any reason,
                // the catch falls back to the date text without a weekday.
                try {
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    calendar.setTime(sdf1.parse(item.getBeginTime()));
                    String weekStr = DateUtils.getWeekStr(calendar.get(Calendar.DAY_OF_WEEK));
                    helper.setText(R.id.text_course_begindate, DvDateUtil.getTimeFromTemplate(item.getBeginTime(), "yyyy-MM-dd HH:mm:ss", "MM/dd HH:mm") +
                            " " + weekStr);
                } catch (Exception e) {
                    helper.setText(R.id.text_course_begindate, DvDateUtil.getTimeFromTemplate(item.getBeginTime(), "yyyy-MM-dd HH:mm:ss", "MM/dd HH:mm"));
                }
                // Only phase 1 shows the select tag; every other phase hides it.
                if (item.getPhase()==1){
                    helper.setVivisble(R.id.image_select_tag);
                }else {
                    helper.setInVivisble(R.id.image_select_tag);
                }
            }
        };
        feacturedactivityAdapter = new CommonAdapter<FindNewBean.JsonBean.OfflineActivitiesBean>(getContext(),feacturedactivityDatas,R.layout.adapter_activity_item) {
            @Override
            public void convert(ViewHolder helper, FindNewBean.JsonBean.OfflineActivitiesBean item) {
                helper.setImageByUrl(R.id.image_cover, "http://api.portal.example/images/" + item.getCoverImage());
                helper.setText(R.id.text_enlist_user_count, item.getEnlistCount() + "已报名");
                helper.setText(R.id.text_featured_title, item.getTitle());
                // Province and city come from the first entry of the activity's city list.
                helper.setText(R.id.text_city,item.getCityList().get(0).getProvince()+"·"+item.getCityList().get(0).getCity());
                helper.setText(R.id.text_course_begindate, item.getStartTimeStr());
                if (item.getPhase()==1){
                    helper.setVivisble(R.id.image_select_tag);
                }else {
                    helper.setInVivisble(R.id.image_select_tag);
                }
            }
        };
        thinkAdapter = new CommonAdapter<FindNewBean.JsonBean.ThoughtsBean>(getContext(),thinkDatas,R.layout.adatper_think_item) {
            @Override
            public void convert(ViewHolder helper, FindNewBean.JsonBean.ThoughtsBean item) {
                // The cover address is the images base address followed by getImageList, used as a
                // single path.
                helper.setImageByUrl(R.id.image_cover, "http://api.portal.example/images/" + item.getImageList());
                if (item.isSelected()){
                    helper.setVivisble(R.id.image_featured);
                }else {
                    helper.setInVivisble(R.id.image_featured);
                }
                helper.setText(R.id.text_featured_title, item.getTitle());
                helper.setText(R.id.text_featured_content, item.getDescription());
                helper.setText(R.id.text_featured_time, item.getCount()+"人参与");
            }
        };
        classmateAdapter = new CommonAdapter<FindNewBean.JsonBean.FriendsBean>(getContext(),classmateDatas,R.layout.adapter_classmate_list) {
            @Override
            public void convert(ViewHolder helper, FindNewBean.JsonBean.FriendsBean item) {
                helper.setImageByUrl(R.id.image_header, "http://api.portal.example/images/" + item.getAvatar());
                helper.setText(R.id.text_name, item.getName());
                helper.setText(R.id.text_add_friend, item.getRelation());
                // Company and title are joined by a single space into the job line.
                helper.setText(R.id.text_job, item.getCompany()+" "+item.getTitlle());

                // VipTagUtil chooses the badge image from the friend's type.
                VipTagUtil.setTag((ImageView) helper.getView(R.id.is_auth_iv),
                        item.getType());
            }
        };
        find_list_feature_activity.setAdapter(feacturedactivityAdapter);
        find_list_feature_activity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Featured items of type 1 open the detail screen in mode 1; every other type
                // opens it in mode 3.
                int type = 3;
                if (feacturedactivityDatas.get(i).getType()==1){
                    type = 1;
                }
                FeaturedOrSpheresActivityDetailActivity.start(getContext(), feacturedactivityDatas.get(i).getTypeId(),type);
            }
        });
        find_list_activity.setAdapter(activityAdapter);
        find_list_activity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Group activities always open the detail screen in mode 2, by activity id.
                FeaturedOrSpheresActivityDetailActivity.start(getContext(), activityDatas.get(i).getId(),2);
            }
        });
        find_list_think.setAdapter(thinkAdapter);
        find_list_think.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ThinkDetailActivity.start(getContext(), thinkDatas.get(i).getId());
            }
        });
        find_list_classmate.setAdapter(classmateAdapter);
        find_list_classmate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                PublicUserInfoActivity.start(getContext(), classmateDatas.get(i).getId());
            }
        });

    }
    @Override
    @OnClick(R.id.loaction_fresh_layout)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_activity:
                ActivityActivity.start(getContext());
                break;
            case R.id.text_activity_more:
                FeaturedOrSpheresActivity.start(getContext(),2);
                break;
            case R.id.linear_dynamic:
                // The plain dynamics shortcut and the "more" link both open the dynamic list with
                // -11 and 0, and differ only in the boolean flag (false here, true below).
                DynamicListActivity.start(getContext(), -11, 0, false,"") ;
                break;
            case R.id.text_dynamic_more:
                DynamicListActivity.start(getContext(), -11, 0, true,"");
                break;
            case R.id.text_classmate_more:
                ClassmateActivity.start(getContext(), false, "", 0);
                break;
            case R.id.image_toolsbar_search:
                SearchActivity.start(getContext());
                break;
            case R.id.image_toolsbar_scan:
                ScanQrCodeActivity.start(getActivity(), FIND_SCAN_CODE);
                break;
            case R.id.linear_spheres:
                //圈子
                SpheresActivity.start(getContext());
                break;
            case R.id.linear_think:
                //思想
                ThinkActivity.start(getContext());
                break;
            case R.id.loaction_fresh_layout:
                //定位刷新
                mLocClient.start();
                current_loaction_text.setText("定位中...");
                break;
            case R.id.linear_create_group:
                CreateGroupDetailActivity.start(getContext());
                break;
            case R.id.text_featured_activity_more:
                FeaturedOrSpheresActivity.start(getContext(),1);
                break;
            case R.id.text_think_more:
                ThinkActivity.start(getContext());
                break;
            default:
                break;
        }
    }


    /**
     * Sends an empty-parameter POST to the discover home endpoint, tagged "discover/home"; the
     * response comes back to this fragment's onDone or onRequestFailed.
     */
    protected void requestDataFindData() {
        RequestParams params = new RequestParams() ;
        HttpProcess.doPost(params, "discover/home", "http://api.portal.example/app/discover/home", this);

    }

    /**
     * The spinner is stopped first, on every response, whether or not it passes verification; the
     * null check protects against swipe_container being unbound when the callback arrives.
     */
    @Override
    public void onDone(String s, JSONObject result, DataType dataType) {
        if (swipe_container!=null){
            swipe_container.setRefreshing(false);
        }
        // Sections are updated only when httpDataVerify accepts the result; otherwise httpShowMsg
        // shows the message from the response and all sections keep their previous content.
        if (HttpUtil.httpDataVerify(result)){
            findNewBean =  DvGsonUtil.getInstance().getEntity(FindNewBean.class,result.toString());
            // Banners are always replaced with the new covers, without the emptiness check the
            // other sections use.
            banners.clear();
            banners.addAll(findNewBean.getJson().getCovers());
            convenientBanner.notifyDataSetChanged();
            // Each section follows the same rule: a non-null, non-empty list shows the section and
            // refills its list; a null or empty list only hides the section, and the old items
            // stay in the list field.
            if (findNewBean.getJson().getOfflineActivities()!=null&&findNewBean.getJson().getOfflineActivities().size()>0){
                find_liear_feature_activity.setVisibility(View.VISIBLE);
                feacturedactivityDatas.clear();
                feacturedactivityDatas.addAll(findNewBean.getJson().getOfflineActivities());
                feacturedactivityAdapter.notifyDataSetChanged();
            }else {
                find_liear_feature_activity.setVisibility(View.GONE);
            }
            if (findNewBean.getJson().getGroupActivities()!=null&&findNewBean.getJson().getGroupActivities().size()>0){
                find_liear_activity.setVisibility(View.VISIBLE);
                activityDatas.clear();
                activityDatas.addAll(findNewBean.getJson().getGroupActivities());
                activityAdapter.notifyDataSetChanged();
            }else {
                find_liear_activity.setVisibility(View.GONE);
            }if (findNewBean.getJson().getThoughts()!=null&&findNewBean.getJson().getThoughts().size()>0){
                find_liear_think.setVisibility(View.VISIBLE);
                thinkDatas.clear();
                thinkDatas.addAll(findNewBean.getJson().getThoughts());
                thinkAdapter.notifyDataSetChanged();
            }else {
                find_liear_think.setVisibility(View.GONE);
            }

            if (findNewBean.getJson().getDynamics()!=null&&findNewBean.getJson().getDynamics().size()>0){
                // Dynamics live in the adapter's own item list, so that list is cleared and
                // refilled before notifying.
                adapter.getItems().clear();
                adapter.getItems().addAll(findNewBean.getJson().getDynamics());
                adapter.notifyDataSetChanged();
                dymic_liear_view.setVisibility(View.VISIBLE);
            }else {
                dymic_liear_view.setVisibility(View.GONE);
            }
            if (findNewBean.getJson().getFriends()!=null&&findNewBean.getJson().getFriends().size()>0){
                classmateDatas.clear();
                classmateDatas.addAll(findNewBean.getJson().getFriends());
                classmateAdapter.notifyDataSetChanged();
                find_liear_classmate.setVisibility(View.VISIBLE);
            }else {
                find_liear_classmate.setVisibility(View.GONE);
            }


        }else {
            HttpUtil.httpShowMsg(result);
        }
    }

    /**
     * Cached responses are ignored; the screen changes only from onDone.
     */
    @Override
    public void onCacheDataLoadFinish(String s, JSONObject jsonObject) {

    }

    /**
     * A failed request only stops the spinner, so all sections keep what they showed before.
     */
    @Override
    public void onRequestFailed(String s, HttpException e) {
        if (swipe_container!=null){
            swipe_container.setRefreshing(false);
        }
    }

    /**
     * Releases the location client, the geocoder and the map view before the base class tears down
     * the fragment.
     */
    @Override
    public void onDestroy() {
        // 退出时销毁定位
        if (mLocClient!=null){
            mLocClient.stop();
        }
        if (mSearch!=null){
            mSearch.destroy();
        }
        if (bmapView!=null){
            bmapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Map view lifecycle calls are mirrored here and in onPause; the banner auto-turns every 3000
     * ms only while the fragment is resumed.
     */
    @Override
    public void onResume() {
        bmapView.onResume();
        super.onResume();
        convenientBanner.startTurning(3000);

    }

    @Override
    public void onPause() {
        bmapView.onPause();
        super.onPause();
        convenientBanner.stopTurning();
    }

    /**
     * Searches groups around a point by posting lat, lon, distance 2, pageSize 15, pageNo 1 and
     * typeId 1 to group/search. The progress bar shown here is hidden in both onDone and
     * onRequestFailed.
     */
    private void searchMarkers(LatLng point) {
        getBaseActivity().showProgressBar();
        RequestParams params = new RequestParams();
        params.put("lat", "" + point.latitude);
        params.put("lon", "" + point.longitude);
        params.put("distance", "" + 2);
        params.put("pageSize", 15);
        params.put("pageNo", 1);
        params.put("typeId", 1);
        HttpProcess.doPost(params, "", Constants.getUrl("group/search"), new SimpHttpListener<JSONObject>() {
            @Override
            public void onRequestFailed(String s, HttpException e) {
                getBaseActivity().hiddenProgressBar();
            }

            @Override
            public void onCacheDataLoadFinish(String s, JSONObject jsonObject) {

            }

            @Override
            public void onDone(String s, JSONObject jsonObject, DataType dataType) {
                getBaseActivity().hiddenProgressBar();
                if (HttpUtil.httpDataVerify(jsonObject)) {
                    try {
                        // The open info window and all old markers are removed before new results
                        // load, so markers from an earlier search never mix with new ones.
                        baiduMap.hideInfoWindow();
                        mClusterManager.clearItems();
                        String datas = jsonObject.getJSONObject("json").getJSONArray("datas").toString();
                        List<FindMapGroup> findMapGroups = Json.StringToList(datas, FindMapGroup.class);
                        if (findMapGroups != null && !findMapGroups.isEmpty()) {
                            firstItem = null;
                            for (FindMapGroup findMapGroup : findMapGroups) {
                                // Groups without a latitude are left off the map, but the card
                                // below can still show such a group because it always uses the
                                // first result.
                                if (findMapGroup.getLat() != null) {
                                    if (firstItem == null) {
                                        firstItem = findMapGroup;
                                    }
                                    mClusterManager.addItem(findMapGroup);
                                }
                            }
                            // The map jumps to the first mappable group and then animates to the
                            // same point, keeping the current zoom.
                            if (firstItem != null) {
                                LatLng latLng = new LatLng(firstItem.getPosition().latitude, firstItem.getPosition().longitude);
                                MapStatus mapStatus = new MapStatus.Builder().target(latLng).build();
                                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
                                baiduMap.setMapStatus(mMapStatusUpdate);
                                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
                                baiduMap.animateMapStatus(u);
                                // Posting to the map view defers the info window until after this
                                // callback returns, on a later pass of the UI thread.
                                bmapView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        onClusterItemClick(firstItem);
                                    }
                                });
                            }

                            // The card shows the first result in list order, which can differ from
                            // firstItem when that result has no latitude.
                            final FindMapGroup findMapGroup = findMapGroups.get(0);
                            single_group_layout.setVisibility(View.VISIBLE);
                            single_group_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    GroupInfoActivity.start(getActivity(), findMapGroup.getId() + "");
                                }
                            });
                            Image.show("http://api.portal.example/images/" + findMapGroup.getAvatar(), group_header_icon);
                            group_name.setText(findMapGroup.getName());
                            group_peple_number.setText(findMapGroup.getCount() + "人");
                            // Distances above 1 are shown in km, rounded up to two decimals (1.231
                            // becomes 1.24km). Otherwise the value is multiplied by 1000 and
                            // truncated to whole meters (0.4567 becomes 456.7, shown as 456m).
                            if (findMapGroup.getDistance().doubleValue() > 1) {
                                BigDecimal b = findMapGroup.getDistance().setScale(2, BigDecimal.ROUND_UP);
                                group_distance.setText(b.doubleValue() + "km");

                            } else {
                                BigDecimal jing = findMapGroup.getDistance();
                                //km转换为m
                                BigDecimal result = jing.multiply(new BigDecimal(1000));
                                group_distance.setText(result.intValue() + "m");
                            }

                            // Resource and activity counts share one line, separated by " | ".
                            group_other_info.setText(findMapGroup.getResCount() + "资源" + " | " + findMapGroup.getActCount() + "活动");

                        } else {
                            // An empty or null result hides the card and drops its click listener
                            // so it cannot open a stale group.
                            single_group_layout.setVisibility(View.GONE);
                            single_group_layout.setOnClickListener(null);
                        }

                        // cluster() recomputes the clusters from the items just added, so the
                        // markers actually redraw.
                        mClusterManager.cluster();
                    } catch (Exception e) {
                        Utils.showToast("数据格式错误");
                    }
                } else {
                    HttpUtil.httpShowMsg(jsonObject);
                }
            }
        });

    }

    /**
     * Tapping a cluster opens the group list screen with the cluster's items serialized to JSON;
     * returning true marks the click as handled.
     */
    @Override
    public boolean onClusterClick(Cluster<FindMapGroup> cluster) {
        MapGroupListActivity.start(getActivity(), Json.ObjToString(cluster.getItems()));
        return true;
    }


    /**
     * Builds an info window showing the group's name above its position, offset -47 on the y axis;
     * tapping the window opens that group. It returns true only when a window was shown, and false
     * for a null item.
     */
    @Override
    public boolean onClusterItemClick(final FindMapGroup item) {
        boolean isInfoWindowShown = false;
        if (item != null) {
            //生成一个View用于在地图中显示InfoWindow
            View view = LayoutInflater.from(getContext()).inflate(R.layout.map_view_view, null, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GroupInfoActivity.start(getActivity(), item.getId() + "");
                }
            });
            TextView textView = (TextView) view.findViewById(R.id.text_view);
            textView.setText(item.getName());
            //定义用于显示该InfoWindow的坐标点
            LatLng pt = new LatLng(item.getPosition().latitude, item.getPosition().longitude);
            //创建InfoWindow
            InfoWindow mInfoWindow = new InfoWindow(view, pt, -47);
            //显示InfoWindow
            baiduMap.showInfoWindow(mInfoWindow);
            isInfoWindowShown = true;
        }

        return isInfoWindowShown;
    }

    /**
     * Sets up the map, the geocoder, the cluster manager, map touch handling and the location
     * client, in that order, and starts locating as its last step.
     */
    private void initBaiduMap() {
        baiduMap = bmapView.getMap();
        //百度LOGO放在右上角
        bmapView.setLogoPosition(LogoPosition.logoPostionRightTop);
        // Adds 20dp of padding above and below the map.
        bmapView.setPadding(0, (int) DvViewUtil.dp2px(20), 0, (int) DvViewUtil.dp2px(20));
        // 初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        // Only reverse geocoding is used. Its result sets the address label and, when it carries a
        // location, starts the group search around that point; forward geocode results are
        // ignored.
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }


            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                current_loaction_text.setText(result.getAddress());
                if (result.getLocation() != null) {
                    searchMarkers(result.getLocation());
                }

            }
        });
        //设置地图类型
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 设置自定义maker点击监听

        mClusterManager = new MapStatusMarkerManae<>(getContext(), baiduMap);
        // The cluster manager gets click callbacks from this fragment, receives map status changes
        // so it can re-cluster and close the info window, and handles marker clicks.
        mClusterManager.setOnClusterClickListener(this);
        mClusterManager.setOnClusterItemClickListener(this);
        baiduMap.setOnMapStatusChangeListener(mClusterManager);
        baiduMap.setOnMarkerClickListener(mClusterManager);


        // While a finger is on the map, the scroll view is told not to intercept and
        // pull-to-refresh is disabled, so drags pan the map instead of scrolling or refreshing.
        // ACTION_UP restores both, and returning false lets the map still handle the event.
        bmapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollview.requestDisallowInterceptTouchEvent(false);
                    swipe_container.setEnabled(true);
                } else {
                    scrollview.requestDisallowInterceptTouchEvent(true);
                    swipe_container.setEnabled(false);
                }
                return false;
            }
        });
        // 定位初始化
        mLocClient = new LocationClient(getContext());
        //通过LocationClientOption设置LocationClient相关参数
        LocationClientOption option = new LocationClientOption();
        // GPS is enabled, coordinates come in bd09ll (the type the map uses), updates are
        // requested every 1000 ms, and address data is requested so the city and province are
        // filled in.
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        //设置locationClientOption
        mLocClient.setLocOption(option);
        //注册LocationListener监听器
        mLocClient.registerLocationListener(new BDLocationListener() {

            // The first non-null fix stops the client, so one location pass yields one fix, one
            // geocode and one group search; the 1000 ms scan span matters only until that first
            // fix arrives.
            @Override
            public void onReceiveLocation(BDLocation location) {
                //Receive Location
                if (location != null && bmapView != null) {
                    mLocClient.stop();
                    // The city is stored globally with the 市 character removed; a null city stays
                    // null.
                    Constants.LOCATION_CITY = location.getCity() == null ? null : location.getCity().replace("市", "");
                    Constants.LOCATION_LATITUDE = location.getLatitude();
                    Constants.LOCATION_LONTITUDE = location.getLongitude();
                    Constants.LOCATION_PROVINCE = location.getProvince();
                    // The global located flag turns true once both city and province are
                    // non-empty; this listener never sets it back to false.
                    if (!TextUtils.isEmpty(Constants.LOCATION_CITY) && !TextUtils.isEmpty(Constants.LOCATION_PROVINCE) && !Constants.IS_LOCATION) {
                        Constants.IS_LOCATION = true;
                    }

                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    // The map is centered on the fix at zoom 16 and then animated to the same
                    // point.
                    MapStatus mapStatus = new MapStatus.Builder().target(latLng).zoom(16).build();
                    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
                    baiduMap.setMapStatus(mMapStatusUpdate);
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
                    baiduMap.animateMapStatus(u);
                    // Reverse geocoding the fix is what drives the address label and the nearby
                    // group search.
                    ReverseGeoCodeOption re = new ReverseGeoCodeOption();
                    re.location(latLng);
                    mSearch.reverseGeoCode(re);
                }
            }
        });
        // Locating starts as soon as the map is set up, and the label shows locating text until
        // the geocode result replaces it with an address.
        mLocClient.start();
        current_loaction_text.setText("定位中...");
    }


    /**
     * A cluster manager that also hides the open info window on every map status change, so
     * panning or zooming closes the window for a group that may have moved or merged into a
     * cluster.
     */
    private class MapStatusMarkerManae<T extends ClusterItem> extends ClusterManager {
        public MapStatusMarkerManae(Context context, BaiduMap map) {
            super(context, map);
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
            super.onMapStatusChange(mapStatus);
            baiduMap.hideInfoWindow();
        }
    }
}
