/*
 * Shows a Baidu map screen with two modes, chosen by the "type" extra. In pick mode, the default,
 * it tracks the device location, lists points of interest near the map center, offers a keyword
 * search within the current city, and returns the chosen point as a MessageLocation. In show mode
 * it centers on a latitude and longitude passed in, hides the list and search bar, and labels the
 * marker with the address passed in. Data moves in this order: the first location fix or each
 * finished map pan sets la, a reverse geocode of la updates address and the marker, and then
 * (outside show mode) a nearby POI search refills the list adapter. initView must run before
 * onCreate() because it sets TYPE and baiduMap, which onCreate() reads.
 */
package com.bratavia.ui.find.courseAndActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiBoundSearchOption;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bratavia.R;
import com.bratavia.entity.im.MessageLocation;
import com.bratavia.ui.adapter.BaiduMapAdapter;
import com.bratavia.utils.Utils;
import com.bratavia.widgets.CompatToolbar;
import com.dv.Utils.DvDialog;
import com.dv.Widgets.DvClearEditText;

/**
 * Implements the geocoder, POI search, list click, editor action and click listeners, so all of
 * these callbacks arrive here. The click and geocode-forward callbacks have empty bodies.
 */
@Deprecated
public class CourseAddressActivity extends AppCompatActivity implements OnGetGeoCoderResultListener, OnGetPoiSearchResultListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener, View.OnClickListener {
    /**
     * Menu item id for the done action, added in onCreateOptionsMenu and matched in
     * onOptionsItemSelected.
     */
    private static final int DONE = 0x312;
    public static final String EXTRA_ADDRESS = "address";
    public static final String EXTRA_LATITUDE = "latitude";
    public static final String EXTRA_LONGITUDE = "longitude";
    /**
     * Mode markers stored in the "type" extra. When the extra is absent, initView falls back to
     * TYPR_GET_LOCATION.
     */
    public static final int TYPR_GET_LOCATION = 0x28;
    public static final int TYPR_SHOW_LOCATION = 0x29;
    private int TYPE;
    /**
     * Latest address text, taken from the first location fix or the latest reverse geocode. It is
     * returned in the done result.
     */
    private String address;
    private BaiduMap baiduMap;

    /**
     * Set on the first location fix. The keyboard search refuses to run while it is empty.
     */
    private String city;

    private MyLocationConfiguration.LocationMode mCurrentMode;
    @Bind(R.id.customMenu)
    TextView mCustomMenu;
    @Bind(R.id.edit_search_content)
    DvClearEditText mEditSearchContent;
    @Bind(R.id.layout_map_content)
    FrameLayout mLayoutMapContent;
    @Bind(R.id.layout_search_view)
    LinearLayout mLayoutSearchView;
    public LocationClient mLocClient;
    @Bind(R.id.toolbar)
    CompatToolbar mToolbar;
    @Bind(R.id.view_public_list)
    ListView mViewPublicList;
    MapStatus mapStatus;
    private MapView mapView;
    private Marker marker;

    private MessageLocation messageLocation;
    private String province;

    /**
     * Sends no "type" extra, so the screen opens in pick mode. The result comes back under
     * "JUMP_ENTITY".
     */
    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CourseAddressActivity.class), requestCode);
    }

    /**
     * 跳转查看地址
     */
    public static void start(Context context, double latitude, double longitude, String address) {
        // Opens in show mode. The three extras are read back in onCreate() and in setBaiduMark.
        Intent intent = new Intent(context, CourseAddressActivity.class);
        intent.putExtra(EXTRA_ADDRESS, address);
        intent.putExtra(EXTRA_LATITUDE, latitude);
        intent.putExtra(EXTRA_LONGITUDE, longitude);
        intent.putExtra("type", TYPR_SHOW_LOCATION);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        //注意该方法要再setContentView方法之前实现
        super.onCreate(savedInstanceState);
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_baidumap);
        // Must run before setSupportActionBar and initView, because both use fields that only bind
        // fills.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        //获取地图控件引用
        initView();
        // Calls the overload below. The order matters because TYPE and baiduMap are assigned
        // inside initView.
        onCreate();
    }

    /**
     * Creates the location client, geocoder and POI searcher and connects their listeners to this
     * activity. It then shapes the UI for the current mode.
     */
    public void onCreate() {
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
        LocationClientOption option = new LocationClientOption();
        // 打开gps
        option.setOpenGps(true);
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a fix every 1000 ms. The listener still acts only on the first fix, because it
        // checks isFirstLoc.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        // 开始定位
        mLocClient.start();
        // Pick mode: uses a blank, padding-free POI list with a click handler for marking the
        // selection.
        if (TYPE == TYPR_GET_LOCATION) {
            Utils.setText(mCustomMenu, "选择位置信息");
            adapter = new BaiduMapAdapter();
            mViewPublicList.setPadding(0, 0, 0, 0);
            mViewPublicList.setBackgroundColor(getResources().getColor(R.color.white));
            mViewPublicList.setAdapter(adapter);
            mViewPublicList.setOnItemClickListener(this);
        } else {
            Utils.setText(mCustomMenu, "查看位置");
            mViewPublicList.setVisibility(View.GONE);
            mLayoutSearchView.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mLayoutMapContent.setLayoutParams(params);
            // Clearing isFirstLoc here stops later location fixes from moving the map away from
            // the passed point.
            isFirstLoc = false;
            Intent data = getIntent();
            // Missing extras default to 0.0, which centers the map on (0, 0).
            double longitude = data.getDoubleExtra(EXTRA_LONGITUDE, 0.0D);
            double latitude = data.getDoubleExtra(EXTRA_LATITUDE, 0.0D);
            LatLng lng = new LatLng(latitude, longitude);
            mapStatus = new MapStatus.Builder().overlook(45).target(lng).zoom(18).build();
            //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
            baiduMap.setMapStatus(mMapStatusUpdate);
            // la is read back from the map's status after the update and then reverse-geocoded.
            // onGetReverseGeoCodeResult then draws the marker there, labelled with EXTRA_ADDRESS
            // in this mode.
            la = baiduMap.getMapStatus().target;
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(la));
        }
    }

    private void initView() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.icon_back);
        mapView = ((MapView) findViewById(R.id.bmapView));
        baiduMap = mapView.getMap();
        // This first status sets only a 45° tilt and zoom level 18, with no target. The target
        // comes later from the first fix or from the point passed in show mode.
        mapStatus = new MapStatus.Builder().overlook(45).zoom(18).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.setMapStatus(mMapStatusUpdate);
        TYPE = getIntent().getIntExtra("type", TYPR_GET_LOCATION);
        mEditSearchContent.setOnEditorActionListener(this);
        // While the map is being dragged, every overlay is cleared. When the move finishes, the
        // new center becomes la and is reverse-geocoded, so the marker and address follow the map
        // center.
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                baiduMap.clear();
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                la = baiduMap.getMapStatus().target;
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(la));
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only pick mode gets the done item. Show mode has nothing to return.
        if (TYPE == TYPR_GET_LOCATION) {
            menu.add(0, DONE, 0, "完成").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case DONE:
                // la stays null until the first location fix or the end of a map move.
                if (la == null) {
                    DvDialog.UIAlter(this, "系统提示", "还没有获取到当前位置，请稍后", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                } else {
                    Intent intent = new Intent();
                    // Packs la together with the stored address, province and city. The caller
                    // reads this under "JUMP_ENTITY". A row tapped in the list does not change
                    // what is returned.
                    intent.putExtra("JUMP_ENTITY", new MessageLocation(la.latitude, la.longitude, address, province, city));
                    setResult(RESULT_OK, intent);
                    finish();
                }
                return true;

            // The home arrow enabled in initView acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Setting mapView to null is what the location listener checks to ignore fixes that arrive
     * after this point. The searchers are destroyed after the location client is stopped.
     */
    @Override
    protected void onDestroy() {
        //退出时销毁定位
        mLocClient.stop();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        // 释放poi检索对象
        mSearch.destroy();
        mPoiSearch.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * True until the first handled fix. In show mode it starts out false, so fixes there never
     * move the map.
     */
    boolean isFirstLoc = true;

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mapView == null)
                return;
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Only the first fix centers and animates the map. It also records city, address and
            // la, places a marker labelled with the street name, and runs a nearby search using
            // the full address string as the keyword.
            if (isFirstLoc) {
                mapStatus = new MapStatus.Builder().target(latLng).build();
                //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
                baiduMap.setMapStatus(mMapStatusUpdate);
                isFirstLoc = false;
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
                baiduMap.animateMapStatus(u);
                city = location.getCity();
                location.getAddress();
                // la is read from the map status, so the done result uses the map's center point.
                la = baiduMap.getMapStatus().target;
                address = location.getAddrStr();
                city = location.getCity();
                setBaiduMark(location.getStreet());
                nearbySearch(latLng, location.getAddrStr());
            }
        }
    }

    public void onReceivePoi(BDLocation poiLocation) {
    }

    /**
     * 地址编码结果监听
     */
    private GeoCoder mSearch = null;
    /**
     * The currently chosen point: the first fix, the center after a pan, or the point passed in
     * show mode. null means no position is known yet.
     */
    LatLng la = null;
    public BDLocationListener myListener = new MyLocationListenner();

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    /**
     * On failure or a null result, the marker shows a placeholder text. On success, address and
     * the marker are updated. Outside show mode, a nearby POI search is also run around the
     * geocoded point, using its address as the keyword.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            setBaiduMark("定位中···");
            return;
        }
        address = result.getAddress();
        setBaiduMark(address);
        if (TYPE != TYPR_SHOW_LOCATION) {
            nearbySearch(result.getLocation(), result.getAddress());
        }
    }

    private TextView button = null;

    /**
     * Removes every overlay and draws the text as a bubble view. The bubble is turned into a
     * bitmap and added as a draggable marker at la with z-index 9. The marker position is la, so
     * callers run only after la has been set.
     */
    private void setBaiduMark(String result) {
        baiduMap.clear();
        button = new TextView(this);
        button.setBackgroundResource(R.drawable.pop);
        if (TYPE == TYPR_SHOW_LOCATION) {
            button.setText(getIntent().getStringExtra(EXTRA_ADDRESS));
        } else {
            button.setText(result);
        }
        button.setGravity(Gravity.TOP);
        button.setGravity(Gravity.CENTER_HORIZONTAL);
        button.setTextColor(getResources().getColor(R.color.text_dynamic_content));
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(button);
        OverlayOptions options = new MarkerOptions().position(la).icon(bitmap).zIndex(9).draggable(true);
        marker = ((Marker) baiduMap.addOverlay(options));

    }


    //详细的检索

    private PoiSearch mPoiSearch = null;

    /**
     * Both the nearby search and the keyword city search deliver results here. In pick mode the
     * adapter's list is replaced with all returned POIs and then redrawn.
     */
    @Override
    public void onGetPoiResult(PoiResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Utils.showToast("没有搜索要结果");
            return;
        }
        if (TYPE == TYPR_GET_LOCATION) {
            adapter.getPoiInfos().clear();
            adapter.getPoiInfos().addAll(result.getAllPoi());
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * Shows a toast only when the detail lookup returns an error. Nothing else is done with the
     * result.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Utils.showToast("没有搜索要结果");
        }
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    //兴趣点列表
    private BaiduMapAdapter adapter = null;
    /**
     * Position of the last marked row. The tick view of that row carries this position as its tag,
     * so it can be found again later.
     */
    int selectLast = 0;

    /**
     * Finds the previously ticked view by its Integer tag, hides it and resets its tag, then ticks
     * the clicked row. Before any click selectLast is 0, so the first lookup finds a view only if
     * a view tagged 0 exists.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        View imageView = mViewPublicList.findViewWithTag(selectLast);
        if (imageView != null) {
            imageView.setTag("");
            imageView.setVisibility(View.GONE);
        }
        getViewHolder(view, position);
    }

    @NonNull
    private void getViewHolder(View view, int position) {
        // Reads the row's ViewHolder from the clicked view's tag. Its select image is shown and
        // tagged with the position so the next click can find it.
        BaiduMapAdapter.ViewHolder viewHolder = (BaiduMapAdapter.ViewHolder) view.getTag();
        viewHolder.mImagePoiSelect.setVisibility(View.VISIBLE);
        viewHolder.mImagePoiSelect.setTag(position);
        selectLast = position;
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles only the keyboard's search action and consumes it by returning true. Any other
        // action returns false so the default handling applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String s = mEditSearchContent.getText().toString();
            if (TextUtils.isEmpty(s)) {
                Utils.showToast("请输入搜索内容");
            } else {
                // city stays empty until the first location fix, so searching before then only
                // shows a wait message.
                if (TextUtils.isEmpty(city)) {
                    Utils.showToast("定位中，请稍后···");
                } else {
                    // Requests the first page of city-wide matches. Results arrive in
                    // onGetPoiResult.
                    mPoiSearch.searchInCity(new PoiCitySearchOption()
                            .city(city)
                            .keyword(s)
                            .pageNum(0));
                    // Hides the keyboard after the search starts, but only when a focused view has
                    // a window token to hide it from.
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        View localView = getCurrentFocus();
                        if (localView != null && localView.getWindowToken() != null) {
                            IBinder windowToken = localView.getWindowToken();
                            inputMethodManager
                                    .hideSoftInputFromWindow(
                                            windowToken, 0);
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Searches within 500 m of latLng, using the address string as the keyword, and asks for page
     * 0. Results reach onGetPoiResult.
     */
    private void nearbySearch(LatLng latLng, String addrStr) {
        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption();
        nearbySearchOption.location(new LatLng(latLng.latitude, latLng.longitude));
        nearbySearchOption.keyword(addrStr);
        nearbySearchOption.radius(500);
        nearbySearchOption.pageNum(0);
        mPoiSearch.searchNearby(nearbySearchOption);
    }

    /**
     * Searches a box of ±0.01 latitude and ±0.012 longitude around latLng, asking for page 1. For
     * example, a center at (30.00, 120.00) gives a south-west corner of (29.99, 119.988) and a
     * north-east corner of (30.01, 120.012).
     */
    private void boundSearch(LatLng latLng, String addrStr) {
        PoiBoundSearchOption boundSearchOption = new PoiBoundSearchOption();
        LatLng southwest = new LatLng(latLng.latitude - 0.01, latLng.longitude - 0.012);
        LatLng northeast = new LatLng(latLng.latitude + 0.01, latLng.longitude + 0.012);
        LatLngBounds bounds = new LatLngBounds.Builder().include(southwest).include(northeast).build();
        boundSearchOption.bound(bounds);
        boundSearchOption.keyword(addrStr);
        boundSearchOption.pageNum(1);
        mPoiSearch.searchInBound(boundSearchOption);
    }
}
