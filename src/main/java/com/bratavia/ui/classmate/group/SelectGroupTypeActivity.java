/*
 * Lets the user choose a group category and its detail, then hands both back to the calling screen
 * as a result Intent. The caller opens it through start; onCreate restores the passed type and
 * detail JSON, and picking a new type through changeGroupType clears any detail chosen before. The
 * school, hometown and industry pickers are built from server lists on first tap and write into
 * shared fields, while the landmark comes back through onActivityResult. returnResult checks the
 * fields for the current type, turns them into a JSON string and finishes.
 */
package com.bratavia.ui.classmate.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.context.GroupTypeEnum;
import com.bratavia.entity.City;
import com.bratavia.entity.Industry;
import com.bratavia.entity.School;
import com.bratavia.entity.im.MessageLocation;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.field.BaiduMapActivity;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvStrUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.Utils.log.DvLog;
import com.dv.Widgets.DvActionSheet;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.network.HttpException;
import com.seldetix.pikerview.area.AreaBean;
import com.seldetix.pikerview.area.AreaSelectWindow;
import com.seldetix.pikerview.area.AreaSelectedListener;
import com.seldetix.pikerview.text.TextSelectWindow;
import com.seldetix.pikerview.text.TextSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectGroupTypeActivity extends BaseActivity
{

	@Bind(R.id.group_type_textview) TextView group_type_textview;
	@Bind(R.id.select_type_detail_layout) View select_type_detail_layout;
	@Bind(R.id.group_type_detail_text) TextView group_type_detail_text;
	@Bind(R.id.group_type_detail_edit) EditText group_type_detail_edit;

	/**
	 * Current category; returnResult and selectTypeDetail branch on it to decide which detail
	 * field is read or which picker opens.
	 */
	private GroupTypeEnum         groupTypeEnum             = GroupTypeEnum.SCHOOL;
	/**
	 * The detail fields below are nulled by changeGroupType and filled by getTypeString, the
	 * picker listeners or onActivityResult; returnResult refuses to finish while the ones for the
	 * current type are null.
	 */
	private MessageLocation       landMarkLoaction;//地标
	private AreaBean shcoolProvince = null;
	private AreaBean shcool         = null;
	private AreaBean cityProvince   = null;
	private AreaBean cityCity       = null;
	private String   industry       = null;

	/**
	 * Pickers are cached after the first successful fetch, so each list is requested at most once
	 * per activity instance.
	 */
	private TextSelectWindow     industrySelectWindow = null;
	private AreaSelectWindow citySlectWindow           = null, schoolSlectWindow = null;

	/**
	 * The caller matches this code in its own onActivityResult and reads the typeId and
	 * specifiedContent extras.
	 */
	public final static int REQUEST_CODE = 2004;


	/**
	 * typeDetail is expected to be a JSON string shaped like the specifiedContent that
	 * returnResult builds, so an earlier choice can be handed back in for editing.
	 */
	public static void start( Activity context , int typeId , String typeDetail ) {
		Intent starter = new Intent( context , SelectGroupTypeActivity.class );
		starter.putExtra( "typeId" , typeId );
		starter.putExtra( "typeDetail" , typeDetail );
		context.startActivityForResult( starter , REQUEST_CODE );
	}


	@Override
	protected void onCreate( @Nullable Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		ButterKnife.bind( this );

		setActivityTitle( "圈层类型" );
		groupTypeEnum = GroupTypeEnum.valueOf( getIntent().getIntExtra( "typeId" , 6 ) );//6为活动
		// changeGroupType nulls every detail field, so it must run before getTypeString; in the
		// reverse order the restored school, hometown or industry would be wiped.
		changeGroupType( groupTypeEnum );
		// A null or malformed typeDetail makes the parse throw; the error is only logged and the
		// detail row stays blank.
		try {
			String detail = getTypeString( getIntent().getStringExtra( "typeDetail" ) );
			// Both views get the text because changeGroupType shows only one of them, depending on
			// the type.
			group_type_detail_text.setText( detail );
			group_type_detail_edit.setText( detail );
		} catch( Exception e ) {
			DvLog.e( this.getClass() , e );
		}
	}


	/**
	 * 根据类型找出对应展示的字符串
	 */
	private String getTypeString( String typeDetailStr ) throws Exception {
		String typeStr = "";
		// Unmatched ids fall through and return the empty string.
		switch( groupTypeEnum.id ) {
			case 1://地标
				typeStr = JSON.parseObject( typeDetailStr ).getString( "address" );
				break;
			case 2://学校
				// Rebuilds name-only AreaBeans so returnResult can send the same values again
				// without opening the picker; for example {"province":"A","school":"B"} displays
				// as "A B".
				shcoolProvince = new AreaBean();
				shcoolProvince.setName( JSON.parseObject( typeDetailStr ).getString( "province" ) );
				shcool = new AreaBean();
				shcool.setName( JSON.parseObject( typeDetailStr ).getString( "school" ) );
				typeStr = JSON.parseObject( typeDetailStr ).getString( "province" ) + " " + JSON.parseObject( typeDetailStr ).getString( "school" );
				break;
			case 3://故乡
				cityCity = new AreaBean();
				cityCity.setName( JSON.parseObject( typeDetailStr ).getString( "city" ) );
				cityProvince = new AreaBean();
				cityProvince.setName( JSON.parseObject( typeDetailStr ).getString( "province" ) );
				typeStr = JSON.parseObject( typeDetailStr ).getString( "province" ) + " " + JSON.parseObject( typeDetailStr ).getString( "city" );
				break;
			case 4://兴趣
				typeStr = JSON.parseObject( typeDetailStr ).getString( "content" );
				break;
			case 5://行业
				// Industry is kept as a plain string, matching what industrySelectListener stores.
				industry = JSON.parseObject( typeDetailStr ).getString( "industry" );
				typeStr = industry;
				break;
			case 6://活动
				typeStr = "";
				break;
		}
		return typeStr;
	}


	@Override
	public boolean onCreateOptionsMenu( Menu menu ) {
		getMenuInflater().inflate( R.menu.menu_group_info , menu );
		// A custom button view replaces the menu item's default look, and its click is what
		// triggers returnResult.
		View view = getLayoutInflater().inflate( R.layout.view_menu_button , null );
		Button btnSend = (Button) view.findViewById( R.id.btn_dynamic_send );
		btnSend.setText( "完成" );
		btnSend.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View view ) {
				returnResult();
			}
		} );
		// Fixes the button at 60 by 30 dp, converted to pixels for the current screen density.
		Toolbar.LayoutParams params = new Toolbar.LayoutParams( (int) DvViewUtil.dp2px( 60 ) , (int) DvViewUtil.dp2px( 30 ) );
		view.setLayoutParams( params );
		MenuItemCompat.setActionView( menu.findItem( R.id.menu_group_down ) , view );
		return true;
	}


	/**
	 * 返回结果到上一个页面
	 */
	public void returnResult() {
		String specifiedContent = "";
		if( groupTypeEnum == GroupTypeEnum.LANDMARK )//地标
		{
			if( landMarkLoaction == null ) {
				Utils.showToast( "请选择地标明细" );
				return;
			}
			// Longitude and latitude go in as bare JSON numbers; the other values are quoted
			// strings.
			specifiedContent = "{\"province\":\"" + landMarkLoaction.getProvince() + "\",\"city\":\"" + landMarkLoaction.getCity() + "\",\"address\":\"" + landMarkLoaction.getAddress() + "\",\"lon\":" + landMarkLoaction.getLongitude() + ",\"lat\":" + landMarkLoaction.getLatitude() + "}";

		} else if( groupTypeEnum == GroupTypeEnum.SCHOOL )//学校
		{
			if( shcool == null || shcoolProvince == null ) {
				Utils.showToast( "请选择学校明细" );
				return;
			}
			specifiedContent = "{\"province\":\"" + shcoolProvince.getName() + "\",\"school\":\"" + shcool.getName() + "\"}";

		} else if( groupTypeEnum == GroupTypeEnum.VALLIGE )//故乡
		{
			if( cityProvince == null || cityCity == null ) {
				Utils.showToast( "请选择故乡" );
				return;
			}

			specifiedContent = "{\"province\":\"" + cityProvince.getName() + "\",\"city\":\"" + cityCity.getName() + "\"}";

		} else if( groupTypeEnum == GroupTypeEnum.INTEREST )//兴趣
		{
			String intrst = group_type_detail_edit.getText().toString();
			if( DvStrUtil.isEmpty( intrst ) ) {
				Utils.showToast( "请输入兴趣" );
				return;
			}
			// length() counts UTF-16 units, so up to 10 characters are accepted and 11 are
			// rejected.
			if( intrst.length() > 10 ) {
				Utils.showToast( "兴趣只能输入10个字以内" );
				return;
			}
			// 用户输入需转义后再拼入 JSON
			specifiedContent = "{\"content\":" + JSON.toJSONString( intrst ) + "}";

		} else if( groupTypeEnum == GroupTypeEnum.SAMETRADE )//行业
		{
			if( DvStrUtil.isEmpty( industry ) ) {
				Utils.showToast( "请选择行业" );
				return;
			}
			specifiedContent = "{\"industry\":\"" + industry + "\"}";

		} else if( groupTypeEnum == GroupTypeEnum.ACTITIVY )//活动
		{
			// The activity type carries no detail, so the caller gets a null specifiedContent
			// extra.
			specifiedContent = null;
		}

		//返回结果
		Intent intent = new Intent();
		// Reached only after the branch for the current type has passed its checks; every failed
		// check returns early and the screen stays open.
		intent.putExtra( "typeId" , groupTypeEnum.id );
		intent.putExtra( "specifiedContent" , specifiedContent );
		setResult( RESULT_OK , intent );
		finish();
	}


	@Override
	protected int getLayoutId() {
		return R.layout.activity_select_group_type;
	}


	@OnClick( { R.id.select_type_layout , R.id.select_type_detail_layout } )
	public void onLayoutClick( View view ) {
		switch( view.getId() ) {
			case R.id.select_type_layout://选择类型
				DvActionSheet groupTypeSheet = new DvActionSheet( SelectGroupTypeActivity.this ).builder()
																								.setCanceledOnTouchOutside( true );
				for( GroupTypeEnum groupType : GroupTypeEnum.values() ) {
					// Landmark can still be the current type when it comes in through start's
					// typeId, but it cannot be chosen again from this sheet.
					if( groupType == GroupTypeEnum.LANDMARK || groupType == GroupTypeEnum.ACTITIVY ) {
						continue; //地标和活动不在可选类型中
					}
					groupTypeSheet.addSheetItem( groupType.name , DvActionSheet.SheetItemColor.BLACK_SHALLOW , new DvActionSheet.OnSheetItemClickListener() {
						@Override
						public void onClick( int which ) {
							// Each listener captures its own loop value, so tapping an item
							// selects exactly the category it was added for.
							groupTypeEnum = groupType;
							changeGroupType( groupTypeEnum );
						}
					} );
				}
				groupTypeSheet.show();
				break;
			case R.id.select_type_detail_layout://选择明细
				selectTypeDetail();
				break;
		}
	}


	/**
	 * 改变圈层类型
	 */
	public void changeGroupType( GroupTypeEnum groupTypeEnum ) {
		// Called both from onCreate and from the type sheet, so any detail picked under the
		// previous type is discarded.
		group_type_textview.setText( groupTypeEnum.name );
		//还原地标、学校、故乡、行业的数据设置
		landMarkLoaction = null;
		shcoolProvince = null;
		shcool = null;
		cityProvince = null;
		cityCity = null;
		industry = null;
		//根据圈层类型改变UI
		if( groupTypeEnum == GroupTypeEnum.ACTITIVY ) {
			select_type_detail_layout.setVisibility( View.GONE );
			group_type_detail_text.setText( "" );
			group_type_detail_edit.setText( "" );
		} else {
			select_type_detail_layout.setVisibility( View.VISIBLE );
			group_type_detail_text.setText( "" );
			group_type_detail_edit.setText( "" );
			// Interest is typed freely into the edit box; every other type shows its picked value
			// in the read-only text view.
			if( groupTypeEnum == GroupTypeEnum.INTEREST ) {
				group_type_detail_text.setVisibility( View.GONE );
				group_type_detail_edit.setVisibility( View.VISIBLE );
			} else {
				group_type_detail_text.setVisibility( View.VISIBLE );
				group_type_detail_edit.setVisibility( View.GONE );
			}
		}
	}


	/**
	 * 选择类型明细
	 */
	private void selectTypeDetail() {
		if( groupTypeEnum == GroupTypeEnum.LANDMARK )//地标
		{
			//调用百度地图
			BaiduMapActivity.startForResult( this , REQUEST_CODE_LANDMARK_BAIDU );

		} else if( groupTypeEnum == GroupTypeEnum.SCHOOL )//学校
		{
			//选择省市学校
			if( schoolSlectWindow == null ) {
				// The first tap fetches the list and onDone shows the picker. A failed fetch
				// leaves the window null, so the next tap tries again.
				requestSchool();
			} else {
				schoolSlectWindow.show( "" , "" );
			}

		} else if( groupTypeEnum == GroupTypeEnum.VALLIGE )//故乡
		{
			//选择省市
			if( citySlectWindow == null ) {
				requestCityProvicen();
			} else {
				citySlectWindow.show( "" , "" );
			}

		} else if( groupTypeEnum == GroupTypeEnum.INTEREST ) {
			//无操作
		} else if( groupTypeEnum == GroupTypeEnum.SAMETRADE )//行业
		{
			//选择行业
			if( industrySelectWindow == null ) {
				requestIndustry();
			} else {
				industrySelectWindow.show( "" , "" );
			}
		} else if( groupTypeEnum == GroupTypeEnum.ACTITIVY ) {
			//无操作
		}
	}


	protected final static int REQUEST_CODE_LANDMARK_BAIDU = 1002;


	/**
	 * 获取所有学校信息
	 */
	private void requestSchool() {
		// The progress bar appears in onRequestPrepare and is hidden on both success and failure,
		// so it never stays up after a reply.
		HttpProcess.doGet( "json/school" , Constants.getUrl( "json/school" ) , null , School.class , new HttpListener< School >()
		{
			@Override
			public void onRequestPrepare( Request< ? > request ) {
				super.onRequestPrepare( request );
				showProgressBar();
			}


			@Override
			public void onDone( Request< ? > request , Map< String , String > map , School school , DataType dataType ) {
				super.onDone( request , map , school , dataType );
				// Any code other than "success" only shows a toast; the window stays null and will
				// be requested again.
				if( TextUtils.equals( school.getCode() , "success" ) ) {
					List< School.ProvinceBean > provinceBeens = school.getJson().getProvs();
					List< AreaBean > areaBeens = new ArrayList<>( provinceBeens.size() );
					for( School.ProvinceBean provinceBean : provinceBeens ) {
						List< School.SchoolBean > schoolBeens = provinceBean.getUnivs();
						// Provinces without schools are dropped so the picker never shows an empty
						// second column.
						if( schoolBeens == null || schoolBeens.isEmpty() ) {
							continue;
						}
						AreaBean areaBean = new AreaBean();
						areaBean.setName( provinceBean.getName() );
						List< AreaBean > subAreaBeens = new ArrayList<>( schoolBeens.size() );
						for( School.SchoolBean schoolBean : schoolBeens ) {
							AreaBean subAreaBean = new AreaBean();
							subAreaBean.setName( schoolBean.getName() );
							subAreaBeens.add( subAreaBean );
						}
						areaBean.setSub( subAreaBeens );
						areaBeens.add( areaBean );
					}
					schoolSlectWindow = new AreaSelectWindow( SelectGroupTypeActivity.this , schoolSelectListner , areaBeens );
					schoolSlectWindow.setItemHeight( 25 );
					schoolSlectWindow.show( "" , "" );
				} else {
					Utils.showToast( "获取学校数据失败" );
				}
				hiddenProgressBar();
			}


			@Override
			public void onRequestFailed( Request< ? > request , HttpException e ) {
				super.onRequestFailed( request , e );
				hiddenProgressBar();
				Utils.showToast( "获取学校数据失败" );
			}
		} );
	}

	/**
	 * 学校选择监听器
	 */
	private AreaSelectedListener schoolSelectListner = new AreaSelectedListener()
	{
		@Override
		public void onAreaSelected( AreaBean province , AreaBean city , Object obj ) {
			// The picker's first level holds the province and its second level the school, which
			// is why city is stored as the school.
			shcoolProvince = province;
			shcool = city;
			group_type_detail_text.setText( province.getName() + " " + city.getName() );
		}
	};


	/**
	 * 获取所有城市
	 */
	private void requestCityProvicen() {
		HttpProcess.doGet( "user/city" , Constants.getUrl( "user/city" ) , null , City.class , new HttpListener< City >()
		{
			@Override
			public void onRequestPrepare( Request< ? > request ) {
				super.onRequestPrepare( request );
				showProgressBar();
			}


			@Override
			public void onDone( Request< ? > request , Map< String , String > map , City city , DataType dataType ) {
				super.onDone( request , map , city , dataType );
				// Same two-level build as requestSchool, with provinces as the first level and
				// their cities as the second.
				if( TextUtils.equals( city.getCode() , "success" ) ) {
					ArrayList< City.CityBean > cityBeans = city.getJson();
					List< AreaBean > areaBeens = new ArrayList<>( cityBeans.size() );
					for( City.CityBean cityBean : cityBeans ) {
						ArrayList< City.CityBean.SubBean > sub = cityBean.getSub();
						if( sub == null || sub.isEmpty() ) {
							continue;
						}
						AreaBean areaBean = new AreaBean();
						areaBean.setName( cityBean.getName() );
						List< AreaBean > subAreaBeens = new ArrayList<>( sub.size() );
						for( City.CityBean.SubBean subBean : sub ) {
							AreaBean subAreaBean = new AreaBean();
							subAreaBean.setName( subBean.getName() );
							subAreaBeens.add( subAreaBean );
						}
						areaBean.setSub( subAreaBeens );
						areaBeens.add( areaBean );
					}
					citySlectWindow = new AreaSelectWindow( SelectGroupTypeActivity.this , cityProviceSelectListner , areaBeens );
					citySlectWindow.setItemHeight( 25 );
					citySlectWindow.show( "" , "" );
				} else {
					Utils.showToast( "获取数据失败" );
				}
				hiddenProgressBar();
			}


			@Override
			public void onRequestFailed( Request< ? > request , HttpException e ) {
				super.onRequestFailed( request , e );
				hiddenProgressBar();
				Utils.showToast( "获取数据失败" );
			}
		} );
	}


	/**
	 * 城市选择监听器
	 */
	private AreaSelectedListener cityProviceSelectListner = new AreaSelectedListener()
	{
		@Override
		public void onAreaSelected( AreaBean province , AreaBean city , Object obj ) {
			cityProvince = province;
			cityCity = city;
			group_type_detail_text.setText( province.getName() + " " + city.getName() );
		}
	};


	/**
	 * 获取所有行业
	 */
	private void requestIndustry() {
		HttpProcess.doGet( "user/industry" , Constants.getUrl( "user/industry" ) , null , Industry.class , new HttpListener< Industry >()
		{
			@Override
			public void onRequestPrepare( Request< ? > request ) {
				super.onRequestPrepare( request );
				showProgressBar();
			}


			@Override
			public void onDone( Request< ? > request , Map< String , String > map , Industry industry , DataType dataType ) {
				super.onDone( request , map , industry , dataType );
				if( TextUtils.equals( industry.getCode() , "success" ) ) {
					List< Industry.Job > jobs = industry.getJson();
					// The names keep the server's order, so the picker lists the jobs as they were
					// returned.
					String[] strings = new String[jobs.size()];
					for( int i = 0; i < jobs.size(); i++ ) {
						strings[i] = jobs.get( i ).getName();
					}
					industrySelectWindow = new TextSelectWindow( SelectGroupTypeActivity.this , industrySelectListener , strings );
					industrySelectWindow.setItemHeight( 25 );
					industrySelectWindow.show( "" , "" );
				} else {
					Utils.showToast( "获取行业数据失败" );
				}
				hiddenProgressBar();
			}


			@Override
			public void onRequestFailed( Request< ? > request , HttpException e ) {
				super.onRequestFailed( request , e );
				hiddenProgressBar();
				Utils.showToast( "获取行业数据失败" );
			}
		} );
	}


	/**
	 * 行业选择监听器
	 */
	private TextSelectedListener industrySelectListener = new TextSelectedListener()
	{
		@Override
		public void onTextSelected( String s , Object o ) {
			// Stores the chosen name as is; returnResult puts it into the industry JSON value.
			industry = s;
			group_type_detail_text.setText( s );
		}
	};


	@Override
	public void onActivityResult( int requestCode , int resultCode , Intent data ) {
		super.onActivityResult( requestCode , resultCode , data );
		// A cancelled map screen returns early, so any landmark picked before is kept.
		if( resultCode != RESULT_OK ) {
			return;
		}
		switch( requestCode ) {
			case REQUEST_CODE_LANDMARK_BAIDU://选择百度地图的地标
				// The map screen must return its location under the "JUMP_ENTITY" key for it to be
				// read here.
				landMarkLoaction = data.getParcelableExtra( "JUMP_ENTITY" );
				group_type_detail_text.setText( landMarkLoaction.getAddress() );
				break;
		}
	}
}
