/*
 * Shows a Baidu map in one of two modes, chosen by EXTRA_SELECTE. In view mode the map centres on
 * the passed latitude and longitude and draws a marker labelled with the address. In select mode
 * the first location fix centres the map, and each finished map move reverse-geocodes the centre
 * into resultLoation and a list of nearby places. The search box runs a nearby keyword search
 * around resultLoation, and the toolbar button returns resultLoation, overridden by any picked
 * place, as the activity result. onCreate sets up the list before the map because the geocode and
 * search callbacks fill that adapter.
 */
package com.bratavia.ui.field;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bratavia.R;
import com.bratavia.entity.im.MessageLocation;
import com.bratavia.ui.adapter.SPViewHodler;
import com.bratavia.ui.adapter.SpBaseAdapter;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvStrUtil;
import com.dv.Widgets.ShareButton;

import java.util.Iterator;
import java.util.List;

/**
 * 百度地图,当跳转地图时,将地址,纬度,经度三个参数传过来,就会显示其位置.
 * 
 * 如果是选择地址,则先定位到用户当前位置,可以搜索附近地点,选中的位置信息作为结果返回
 * 
 */

public class BaiduMapActivity extends BaseActivity {

	@Bind(R.id.layout_map_content)
	ViewGroup layout_map_content;
	@Bind(R.id.image_toolsbar_more)
	ShareButton image_toolsbar_more;
	@Bind(R.id.text_toolsbar_title)
	TextView text_toolsbar_title;// 标题
	@Bind(R.id.layout_search_view)
	View layout_search_view;
	@Bind(R.id.edit_search_content)
	EditText edit_search_content;
	@Bind(R.id.baidu_map_view)
	MapView baidu_map_view;
	@Bind(R.id.view_public_list)
	ListView view_public_list;
	@Bind(R.id.layout_location_info)
	View layout_location_info;
	@Bind(R.id.text_view)
	TextView text_view;

	public static final String EXTRA_SELECTE = "EXTRA_SELECTE"; // 是否是选择地址
	public static final String EXTRA_LATITUDE = "EXTRA_LATITUDE"; // 纬度
	public static final String EXTRA_LONGITUDE = "EXTRA_LONGITUDE"; //经度
	public static final String EXTRA_ADDRESS = "EXTRA_ADDRESS"; // 详细的地址
	public static final String IS_ACTIVITY = "IS_ACTIVITY"; // 是否是活动

	private double lng, lat; // 经纬度
	private String adddress; // 地址
	private boolean isActivity ; //是否是活动地址

	private boolean selectAddreass = false; // 是否是选择地址
	private BaiduMap baiduMap;
	private GeoCoder geoCoder = null;
	/**
	 * Null until the first successful reverse geocode; both search and confirm refuse to run while
	 * it is null.
	 */
	private MessageLocation resultLoation = null;
	private PoiSearch mPoiSearch = null;
	private MapPoiInfoAdapter adapter;
	private LocationClient locationClient;// 定位相关
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		hideActionBar();
		selectAddreass = getIntent().getBooleanExtra(EXTRA_SELECTE, false);
		// These values are read in both modes, but only the view-mode branch of initBaiduMap uses
		// lat, lng and adddress; the defaults apply when a caller omits the extra.
		lat = getIntent().getDoubleExtra(EXTRA_LATITUDE, 30.630772);
		lng = getIntent().getDoubleExtra(EXTRA_LONGITUDE, 104.075986);
		adddress = getIntent().getStringExtra(EXTRA_ADDRESS);
		// 是选地址
		if (selectAddreass) {
			text_toolsbar_title.setText("选择位置信息");
			layout_search_view.setVisibility(View.VISIBLE);
			image_toolsbar_more.setVisibility(View.VISIBLE);
			view_public_list.setVisibility(View.VISIBLE);
			// The search box, confirm button, list and location text are shown only in select
			// mode.
			layout_location_info.setVisibility(View.VISIBLE);
			// 搜索框的搜索按键事件
			edit_search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
					if (actionId == EditorInfo.IME_ACTION_SEARCH) {

						if (resultLoation == null) {
							Utils.showToast("定位中,请稍后...");
							return true;
						}
						PoiNearbySearchOption option = new PoiNearbySearchOption();

						String content = edit_search_content.getText().toString();

						// An empty box sets no keyword, so the search goes out with only the
						// location, radius and page size.
						if (!DvStrUtil.isEmpty(content)) {
							option.keyword(content);
						}
						option.location(new LatLng(resultLoation.getLatitude(), resultLoation.getLongitude()));

						// Worked example: radius 2000 in metres and pageCapacity 50 ask for at
						// most 50 places within 2 km of resultLoation's point; the results arrive
						// in onGetPoiResult.
						option.radius(2000);
						option.pageCapacity(50);

						mPoiSearch.searchNearby(option);
						HideSoftKeyboard();

						return true;
					}
					return false;
				}
			});
		}
		// 不是选地址
		else {
			text_toolsbar_title.setText("查看位置信息");
			isActivity = getIntent().getBooleanExtra(IS_ACTIVITY,false);
			if (isActivity) {
				text_toolsbar_title.setText("活动地点");
			}

			layout_search_view.setVisibility(View.GONE);
			image_toolsbar_more.setVisibility(View.GONE);
			view_public_list.setVisibility(View.GONE);
			layout_location_info.setVisibility(View.GONE);

		}

		// initListView must run first because every geocode and search callback set up in
		// initBaiduMap writes into adapter.
		initListView();
		initBaiduMap();

	}


	private void initBaiduMap() {
		locationClient = new LocationClient(this);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll"); // 设置坐标类型
		// With setScanSpan(1000) the client keeps requesting a fix every second until it is
		// stopped in onDestroy.
		option.setScanSpan(1000);// 每1秒定位一次
		option.setIsNeedAddress(true); // 返回的定位结果包含地址信息

		locationClient.setLocOption(option);
		baiduMap = baidu_map_view.getMap();
		if (selectAddreass) {
			locationClient.registerLocationListener(new BDLocationListener() {
				@Override
				public void onReceiveLocation(BDLocation bdLocation) {
					// The listener removes itself on its first fix, so only that fix moves the
					// camera and triggers a reverse geocode; later periodic fixes reach no
					// listener here.
					locationClient.unRegisterLocationListener(this);

					LatLng target = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
					// Uses the same overlook of 45 and zoom of 18 as the view-mode branch, centred
					// on the fix.
					MapStatus mapStatus = new MapStatus.Builder().overlook(45f).zoom(18).target(target).build();
					MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
					baiduMap.setMapStatus(mMapStatusUpdate);

					ReverseGeoCodeOption re = new ReverseGeoCodeOption();
					re.location(target);
					geoCoder.reverseGeoCode(re);

				}
			});

			locationClient.start();
			text_view.setText("定位中...");
			geoCoder = GeoCoder.newInstance();
			geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
				@Override
				public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

				}

				// 反地理编码的结果
				@Override
				public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
					// Null or failed results are ignored, leaving the old resultLoation, text and
					// list in place.
					if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
						image_toolsbar_more.setClick(true);

						String province = reverseGeoCodeResult.getAddressDetail().province;
						String city = reverseGeoCodeResult.getAddressDetail().city;
						double latitude = reverseGeoCodeResult.getLocation().latitude;
						double longitude = reverseGeoCodeResult.getLocation().longitude;
						String address = reverseGeoCodeResult.getAddress();

						// The first result creates resultLoation; later ones update the same
						// object in place, so it reflects the most recent successful geocode.
						if (resultLoation == null) {
							resultLoation = new MessageLocation(latitude, longitude, address, province, city);
						} else {
							resultLoation.setCity(city);
							resultLoation.setLatitude(latitude);
							resultLoation.setLongitude(longitude);
							resultLoation.setAddress(address);
							resultLoation.setProvince(province);
						}

						text_view.setText(address);

						List<PoiInfo> list = reverseGeoCodeResult.getPoiList();
						// An empty POI list keeps the previous entries instead of blanking the
						// list.
						if (list != null && !list.isEmpty()) {

							// Replacing the items drops any selection, so after the map moves the
							// confirm button returns the plain geocoded address until a new row is
							// picked.
							adapter.getItems().clear();
							for (PoiInfo po : list) {
								CPoiInfo cp = new CPoiInfo();
								cp.setPoiInfo(po);
								adapter.getItems().add(cp);
							}

							adapter.notifyDataSetChanged();
							view_public_list.setSelection(0);
						}

					}
				}
			});

			mPoiSearch = PoiSearch.newInstance();

			mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
				@Override
				public void onGetPoiResult(PoiResult poiResult) {
					// 获取POI检索结果
					if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
						Utils.showToast("没有搜索到你要的结果");
					} else {

						if (poiResult.getAllPoi() != null && !poiResult.getAllPoi().isEmpty()) {

							List<PoiInfo> list = poiResult.getAllPoi();
							// Search results replace the geocode list but leave resultLoation
							// untouched, so picking one overrides only its coordinates and address
							// at confirm time.
							adapter.getItems().clear();
							for (PoiInfo po : list) {
								CPoiInfo cp = new CPoiInfo();
								cp.setPoiInfo(po);
								adapter.getItems().add(cp);
							}

							adapter.notifyDataSetChanged();

						} else {
							Utils.showToast("没有搜索到你要的结果");
						}

					}

				}

				@Override
				public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
				}

				@Override
				public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

				}
			});

			baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
				@Override
				public void onMapStatusChangeStart(MapStatus mapStatus) {

				}

				@Override
				public void onMapStatusChange(MapStatus mapStatus) {

				}

				@Override
				public void onMapStatusChangeFinish(MapStatus mapStatus) {
					// Each finished pan or zoom geocodes the new map centre, which refreshes
					// resultLoation, the address text and the list.
					text_view.setText("更新中...");
					ReverseGeoCodeOption re = new ReverseGeoCodeOption();
					re.location(mapStatus.target);
					geoCoder.reverseGeoCode(re);
				}
			});

		}
		// 不是选地址,直接定位到传入的地址
		else {

			LatLng latLng = new LatLng(lat, lng);

			MapStatus mapStatus = new MapStatus.Builder().overlook(45f).zoom(18).target(latLng).build();
			MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
			baiduMap.setMapStatus(mMapStatusUpdate);

			setBaiduMark(latLng, adddress);
		}
	}

	private void initListView() {
		adapter = new MapPoiInfoAdapter(this);
		view_public_list.setAdapter(adapter);
		view_public_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

				// Clearing every row before marking one keeps at most one item selected, which
				// getSelectItem relies on.
				adapter.clearSelect();
				CPoiInfo info = adapter.getItem(i);
				info.setSelected(true);
				adapter.notifyDataSetChanged();

			}
		});
	}

	@OnClick({ R.id.image_toolsbar_back, R.id.image_toolsbar_more })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.image_toolsbar_back: {
			onBackPressed();
			break;
		}
		case R.id.image_toolsbar_more: {

			// Confirm is refused until a reverse geocode has produced resultLoation.
			if (resultLoation == null) {
				Utils.showToast("定位中,请稍后...");
				return;
			}

			CPoiInfo info = adapter.getSelectItem();

			// A picked place overrides latitude, longitude and address with its own location and
			// name, while province and city stay from the last reverse geocode. With no pick, the
			// geocoded map centre is returned as it is.
			if (null != info) {
				resultLoation.setLongitude(info.getPoiInfo().location.longitude);
				resultLoation.setLatitude(info.getPoiInfo().location.latitude);
				resultLoation.setAddress(info.getPoiInfo().name);
			}

			Intent intent = new Intent();
			// The caller reads the result under the key JUMP_ENTITY.
			intent.putExtra("JUMP_ENTITY", resultLoation);
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
		default:
			break;
		}
	}

	// 百度地图设置标记
	private void setBaiduMark(LatLng latLng, String address) {
		// The marker view is inflated against layout_map_content only for layout params and is not
		// attached; fromView turns it into a bitmap, so the address label is drawn into the marker
		// image.
		View vImg = LayoutInflater.from(this).inflate(R.layout.layout_map_custom_marker, layout_map_content, false);
		TextView text_view = (TextView) vImg.findViewById(R.id.text_view);
		text_view.setText(address);
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(vImg);
		// zIndex 9 draws the marker above overlays with a lower index, and draggable false keeps
		// it pinned to latLng.
		OverlayOptions option = new MarkerOptions().position(latLng).icon(bitmap).zIndex(9).draggable(false);
		baiduMap.addOverlay(option);
	}

	/**
	 * Wraps a PoiInfo with a selected flag so the list can show a check mark; the parcel form
	 * writes the flag as one byte, followed by the PoiInfo.
	 */
	public class CPoiInfo implements Parcelable {
		private boolean selected = false;
		private PoiInfo poiInfo;

		public CPoiInfo() {
		}

		protected CPoiInfo(Parcel in) {
			// The read order must match writeToParcel: the flag byte first, then the PoiInfo.
			this.selected = in.readByte() != 0;
			this.poiInfo = in.readParcelable(PoiInfo.class.getClassLoader());
		}

		public final Creator<CPoiInfo> CREATOR = new Creator<CPoiInfo>() {
			@Override
			public CPoiInfo createFromParcel(Parcel source) {
				return new CPoiInfo(source);
			}

			@Override
			public CPoiInfo[] newArray(int size) {
				return new CPoiInfo[size];
			}
		};

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		public PoiInfo getPoiInfo() {
			return poiInfo;
		}

		public void setPoiInfo(PoiInfo poiInfo) {
			this.poiInfo = poiInfo;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
			dest.writeParcelable(this.poiInfo, flags);
		}
	}

	/**
	 * List adapter over CPoiInfo rows; the activity's geocode and search callbacks replace its
	 * items as a whole.
	 */
	private class MapPoiInfoAdapter extends SpBaseAdapter<CPoiInfo> {

		public MapPoiInfoAdapter(Activity activity) {
			super(activity);
		}

		@Override
		public View getConvertView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated only when no recycled one is offered; bindData fills in the
			// content.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.adapter_baidu_map_poi, parent, false);
			}
			return convertView;
		}

		public void clearSelect() {
			for (Iterator iterator = getItems().iterator(); iterator.hasNext();) {
				CPoiInfo info = (CPoiInfo) iterator.next();
				info.setSelected(false);
			}
		}

		public CPoiInfo getSelectItem() {
			// Returns the first selected row, or null; the item click handler keeps at most one
			// row selected.
			for (Iterator iterator = getItems().iterator(); iterator.hasNext();) {
				CPoiInfo info = (CPoiInfo) iterator.next();
				if (info.isSelected()) {
					return info;
				}
			}
			return null;
		}

		@Override
		public void bindData(int position, View convertView, CPoiInfo itemData) {

			// Both branches are needed because a recycled row may still show the mark from an
			// earlier item.
			if (itemData.isSelected()) {
				SPViewHodler.get(convertView, R.id.image_poi_select).setVisibility(View.VISIBLE);
			} else {
				SPViewHodler.get(convertView, R.id.image_poi_select).setVisibility(View.GONE);
			}

			TextView text_poi_name = (TextView) SPViewHodler.get(convertView, R.id.text_poi_name);
			TextView text_poi_address = (TextView) SPViewHodler.get(convertView, R.id.text_poi_address);

			text_poi_name.setText(itemData.getPoiInfo().name);
			text_poi_address.setText(itemData.getPoiInfo().address);

		}
	}

	// 选择地址,结果通过onActivityResult返回
	public static void startForResult(Activity activity, int requestCode) {
		// Select mode needs no coordinates; the chosen MessageLocation comes back in the result
		// intent.
		Intent intent = new Intent(activity, BaiduMapActivity.class);
		intent.putExtra(EXTRA_SELECTE, true);
		activity.startActivityForResult(intent, requestCode);
	}
	// 查看指定经纬度的位置
	public static void start(Context context, double latitude, double longitude,String address) {
		Intent intent = new Intent(context, BaiduMapActivity.class);
		intent.putExtra(EXTRA_ADDRESS,address);
		intent.putExtra(EXTRA_LATITUDE,latitude);
		intent.putExtra(EXTRA_LONGITUDE,longitude);
		intent.putExtra(EXTRA_SELECTE,false);
		context.startActivity(intent);
	}

	/**
	 * Same as the four-argument start, plus IS_ACTIVITY, which swaps the view-mode title.
	 */
	public static void start(Context context, double latitude, double longitude,String address,boolean isActivity) {
		Intent intent = new Intent(context, BaiduMapActivity.class);
		intent.putExtra(EXTRA_ADDRESS,address);
		intent.putExtra(EXTRA_LATITUDE,latitude);
		intent.putExtra(EXTRA_LONGITUDE,longitude);
		intent.putExtra(EXTRA_SELECTE,false);
		intent.putExtra(BaiduMapActivity.IS_ACTIVITY,isActivity);
		context.startActivity(intent);
	}


	@Override
	public void preSetContentView() {
		super.preSetContentView();

		// The map SDK must be initialized before the layout holding the MapView is inflated, so
		// this runs in the pre-content-view hook with the application context.
		SDKInitializer.initialize(getApplicationContext());

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_baidumap;
	}

	@Override
	protected void onDestroy() {
		// locationClient exists in both modes, while geoCoder and mPoiSearch are created only in
		// select mode, which is why they are null-checked.
		locationClient.stop();
		if (geoCoder != null) {
			geoCoder.destroy();
		}
		if (mPoiSearch != null) {
			mPoiSearch.destroy();
		}
		// The MapView needs its own onDestroy; the field is nulled afterwards to drop the
		// reference.
		baidu_map_view.onDestroy();
		baidu_map_view = null;
		super.onDestroy();
	}
}
