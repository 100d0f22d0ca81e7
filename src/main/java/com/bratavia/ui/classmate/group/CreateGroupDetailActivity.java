/*
 * Drives a form that creates a group: a square-cropped avatar, a group type, a detail that depends
 * on the type, a location, a name and a description. Picking a type through changeGroupType clears
 * every type-specific selection and switches the detail row between a picker label, a free-text
 * field, or nothing. The first tap on the school, hometown or industry detail fetches its list
 * over HTTP and caches the built picker window in a field; later taps just reopen it.
 * onActivityResult fills the avatar, location and landmark fields, and createGroup validates them
 * all, builds a specifiedContent JSON string and posts it. On success it opens the new group's
 * page, finishes, and posts a list-change event.
 */
package com.bratavia.ui.classmate.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.context.GroupTypeEnum;
import com.bratavia.entity.City;
import com.bratavia.entity.GroupInfo;
import com.bratavia.entity.Industry;
import com.bratavia.entity.School;
import com.bratavia.entity.im.MessageLocation;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.field.BaiduMapActivity;
import com.bratavia.ui.field.GroupInfoActivity;
import com.bratavia.utils.ImageFileUtil;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvStrUtil;
import com.dv.Utils.DvToastUtil;
import com.dv.Widgets.DvActionSheet;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;
import com.seldetix.pikerview.area.AreaBean;
import com.seldetix.pikerview.area.AreaSelectWindow;
import com.seldetix.pikerview.area.AreaSelectedListener;
import com.seldetix.pikerview.text.TextSelectWindow;
import com.seldetix.pikerview.text.TextSelectedListener;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建圈层
 */
public class CreateGroupDetailActivity extends BaseActivity {
    /**
     * Request code for the crop activity.
     */
    private static final int CODE_RESULT_REQUEST = 0x0010;

    /**
     * Preview of the cropped avatar, set in onActivityResult once the crop file exists.
     */
    @Bind(R.id.crate_group_head_iv)
    ImageView crate_group_head_iv;

    /**
     * Shows the address of groupLocation after the location picker returns under
     * REQUEST_CODE_ADDRESS_BAIDU.
     */
    @Bind(R.id.group_city_textview)
    TextView group_city_textview;
    /**
     * 头像上传文件
     */
    private File cameraUploadFile = null;
    /**
     * 圈层地址
     */
    private MessageLocation groupLocation = null;

    /* 类型*/
    @Bind(R.id.select_type_detail_layout)
    View select_type_detail_layout;

    /**
     * Shows the name of the type currently applied by changeGroupType.
     */
    @Bind(R.id.group_type_textview)
    TextView group_type_textview;

    /**
     * Current type. It starts as SCHOOL, onCreate applies it to the views, and afterwards only the
     * type action sheet assigns it.
     */
    private GroupTypeEnum groupTypeEnum = GroupTypeEnum.SCHOOL;

    /**
     * Request code for the group's own location. The result goes to groupLocation, which
     * createGroup requires for every type.
     */
    protected static final int REQUEST_CODE_ADDRESS_BAIDU = 1001;
    /**
     * Request code for the landmark detail. The result goes to landMarkLoaction and is only read
     * when the type is LANDMARK. Both codes must differ from REQUEST_IMAGE (1008) and
     * CODE_RESULT_REQUEST (16).
     */
    protected static final int REQUEST_CODE_LANDMARK_BAIDU = 1002;


    /**
     * Label that shows the picker choice for the LANDMARK, SCHOOL, VALLIGE and SAMETRADE types;
     * changeGroupType hides it for INTEREST.
     */
    @Bind(R.id.group_type_detail_text)
    TextView group_type_detail_text;

    /**
     * Free-text detail, visible only for INTEREST and read only in that branch of createGroup.
     */
    @Bind(R.id.group_type_detail_edit)
    EditText group_type_detail_edit;

    /**
     * 地标类型的信息
     */
    private MessageLocation landMarkLoaction;
    /**
     * 学校类型的信息
     */
    private AreaBean shcoolProvince = null;
    /**
     * The school picker reuses a two-level area picker, so the province is the first level and the
     * school itself is stored as the second ("city") level.
     */
    private AreaBean shcool = null;
    /**
     * 故乡类型的信息
     */
    private AreaBean cityProvince = null;
    /**
     * Second level of the hometown picker; createGroup needs both this and cityProvince to be
     * non-null.
     */
    private AreaBean cityCity = null;
    /**
     * 同行类型的信息
     */
    private String industry = null;

    /** 同行类型的数据*/
    private TextSelectWindow industrySelectWindow = null;

    /**
     * 故乡类型的数据
     */
    private AreaSelectWindow citySlectWindow = null;

    /**
     * 学校类型的数据
     */
    private AreaSelectWindow schoolSlectWindow = null;

    /**
     * Receives the school picker's choice and keeps both levels, so createGroup can build
     * {"province":…,"school":…}. The label shows them as "province school".
     */
    private AreaSelectedListener schoolSelectListner = new AreaSelectedListener() {
        @Override
        public void onAreaSelected(AreaBean province, AreaBean city, Object requstObj) {
            shcoolProvince = province;
            shcool = city;
            group_type_detail_text.setText(province.getName() + " " + city.getName());
        }
    };

    /**
     * Same pattern for the hometown picker; both levels feed the province and city keys of the
     * content JSON.
     */
    private AreaSelectedListener cityProviceSelectListner = new AreaSelectedListener() {
        @Override
        public void onAreaSelected(AreaBean province, AreaBean city, Object requstObj) {
            cityProvince = province;
            cityCity = city;
            group_type_detail_text.setText(province.getName() + " " + city.getName());
        }
    };

    /**
     * Stores the chosen industry name, which createGroup checks for emptiness and sends as the
     * industry key.
     */
    private TextSelectedListener industrySelectListener = new TextSelectedListener() {
        @Override
        public void onTextSelected(String selectedStr, Object requstObj) {
            industry = selectedStr;
            group_type_detail_text.setText(selectedStr);
        }
    };


    /**
     * Group name; createGroup rejects it if empty or longer than 10 characters.
     */
    @Bind(R.id.group_name_edit)
    EditText group_name_edit;

    /**
     * Group description; createGroup rejects it if empty or longer than 75 characters.
     */
    @Bind(R.id.group_desc_edit)
    EditText group_desc_edit;


    /**
     * Plain launch with no extras and no result expected; the activity finishes itself after a
     * successful creation.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CreateGroupDetailActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before changeGroupType, which writes to the bound views and would
        // hit null fields otherwise.
        ButterKnife.bind(this);
        setActivityTitle("创建圈层");

        changeGroupType(groupTypeEnum);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_group_detail;
    }

    /**
     * One handler for the five tappable rows, dispatched by view id.
     */
    @OnClick({R.id.select_header_layout, R.id.select_type_layout, R.id.select_type_detail_layout, R.id.select_city_layout, R.id.create_group_btn})
    public void onLayoutClick(View view) {
        switch (view.getId()) {
            case R.id.select_header_layout:
                // Limits selection to a single image so onActivityResult can take the first path
                // of "select_result" under REQUEST_IMAGE.
                MultiImageSelector selector = MultiImageSelector.create(this);
                selector.showCamera(true);
                selector.count(1);
                selector.single();
                selector.start(this, REQUEST_IMAGE);
                break;
            case R.id.select_type_layout:
                // Lists every type except LANDMARK and ACTITIVY. Each item's listener captures its
                // own final loop variable, so tapping an item applies exactly that type.
                DvActionSheet groupTypeSheet = new DvActionSheet(this).builder().setCanceledOnTouchOutside(true);
                for (final GroupTypeEnum groupType : GroupTypeEnum.values()) {
                    if (groupType != GroupTypeEnum.LANDMARK && groupType != GroupTypeEnum.ACTITIVY) {
                        groupTypeSheet.addSheetItem(groupType.name, DvActionSheet.SheetItemColor.BLACK_SHALLOW,
                                new DvActionSheet.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        groupTypeEnum = groupType;
                                        changeGroupType(groupTypeEnum);
                                    }
                                });
                    }
                }
                groupTypeSheet.show();
                break;
            case R.id.select_type_detail_layout:
                selectTypeDetail();
                break;
            case R.id.select_city_layout:
                // Opens the location picker; the chosen MessageLocation comes back in
                // onActivityResult.
                BaiduMapActivity.startForResult(this, REQUEST_CODE_ADDRESS_BAIDU);
                break;
            case R.id.create_group_btn:
                createGroup();
                break;
        }
    }

    /**
     * 切换圈层
     *
     * @param groupTypeEnum
     */
    public void changeGroupType(GroupTypeEnum groupTypeEnum) {
        // The parameter shadows the field of the same name; callers pass the field, so both refer
        // to the same value here.
        group_type_textview.setText(groupTypeEnum.name);
        // 各种信息重置
        landMarkLoaction = null;

        // All stored selections are cleared, so a detail picked under an earlier type cannot be
        // sent with a new one. The cached picker windows are kept and only reopened later.
        shcoolProvince = null;
        shcool = null;

        cityProvince = null;
        cityCity = null;

        industry = null;

        // ACTITIVY hides the whole detail row, INTEREST shows the edit field instead of the label,
        // and every other type shows the label. Both widgets are emptied each time.
        if (groupTypeEnum == GroupTypeEnum.ACTITIVY) {
            select_type_detail_layout.setVisibility(View.GONE);
            group_type_detail_text.setText("");
            group_type_detail_edit.setText("");
        } else {
            select_type_detail_layout.setVisibility(View.VISIBLE);
            group_type_detail_text.setText("");
            group_type_detail_edit.setText("");
            if (groupTypeEnum == GroupTypeEnum.INTEREST) {
                group_type_detail_text.setVisibility(View.GONE);
                group_type_detail_edit.setVisibility(View.VISIBLE);
            } else {
                group_type_detail_text.setVisibility(View.VISIBLE);
                group_type_detail_edit.setVisibility(View.GONE);
            }

        }

    }

    /**
     * For SCHOOL, VALLIGE and SAMETRADE, a null window means no list has loaded yet, so the
     * request builds and shows the window. A failed request leaves it null, and the next tap
     * retries. INTEREST uses the inline edit field, so nothing opens for it.
     */
    private void selectTypeDetail() {
        if (groupTypeEnum == GroupTypeEnum.LANDMARK) {
            BaiduMapActivity.startForResult(this, REQUEST_CODE_LANDMARK_BAIDU);
        } else if (groupTypeEnum == GroupTypeEnum.SCHOOL) {
            if (schoolSlectWindow == null) {
                requestSchool();
            } else {
                schoolSlectWindow.show("", "");
            }

        } else if (groupTypeEnum == GroupTypeEnum.VALLIGE) {
            if (citySlectWindow == null) {
                requestCityProvicen();
            } else {
                citySlectWindow.show("", "");
            }
        } else if (groupTypeEnum == GroupTypeEnum.INTEREST) {

        } else if (groupTypeEnum == GroupTypeEnum.SAMETRADE) {
            if (industrySelectWindow == null) {
                requestIndustry();
            } else {
                industrySelectWindow.show("", "");
            }
        } else if (groupTypeEnum == GroupTypeEnum.ACTITIVY) {

        }
    }

    /**
     * Converts the school list into the area picker's two-level form. Each province becomes an
     * AreaBean whose sub-list holds one AreaBean per university name. For example, a province with
     * universities [A, B] becomes {name: province, sub: [A, B]}.
     */
    private void requestSchool() {
        HttpProcess.doGet("json/school", Constants.getUrl("json/school"), null, School.class, new HttpListener<School>() {
            @Override
            public void onRequestPrepare(Request<?> request) {
                super.onRequestPrepare(request);
                showProgressBar();
            }

            @Override
            public void onDone(Request<?> request, Map<String, String> headers, School result, DataType dataType) {
                super.onDone(request, headers, result, dataType);
                // Only a code of exactly "success" builds the picker; any other code shows a toast
                // and leaves schoolSlectWindow null.
                if (TextUtils.equals(result.getCode(), "success")) {
                    List<School.ProvinceBean> json = result.getJson().getProvs();
                    List<AreaBean> provinces = new ArrayList<>(json.size());
                    for (School.ProvinceBean provinceBean : json) {
                        List<School.SchoolBean> univs = provinceBean.getUnivs();
                        // Provinces with a null or empty university list are dropped, so the
                        // picker never offers a first-level entry with an empty second column.
                        if (univs == null || univs.isEmpty())
                            continue;
                        AreaBean areaBean = new AreaBean();
                        areaBean.setName(provinceBean.getName());
                        List<AreaBean> cities = new ArrayList<>(univs.size());
                        for (School.SchoolBean school : univs) {
                            AreaBean city = new AreaBean();
                            city.setName(school.getName());
                            cities.add(city);
                        }
                        areaBean.setSub(cities);

                        provinces.add(areaBean);
                    }
                    // Stored in the field, so later taps reopen this window without another
                    // request.
                    schoolSlectWindow = new AreaSelectWindow(CreateGroupDetailActivity.this, schoolSelectListner, provinces);
                    schoolSlectWindow.setItemHeight(25);
                    schoolSlectWindow.show("", "");
                } else {
                    Utils.showToast("获取学校数据失败");
                }
                // Runs on both branches, pairing with showProgressBar in onRequestPrepare; the
                // failure callback hides it separately.
                hiddenProgressBar();
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                super.onRequestFailed(request, httpException);
                hiddenProgressBar();
                Utils.showToast("获取学校数据失败");
            }
        });
    }

    /**
     * Same conversion as requestSchool for hometowns: each province with sub-entries becomes a
     * first-level AreaBean whose second level holds those entries' names.
     */
    private void requestCityProvicen() {
        HttpProcess.doGet("user/city", Constants.getUrl("user/city"), null, City.class, new HttpListener<City>() {
            @Override
            public void onRequestPrepare(Request<?> request) {
                super.onRequestPrepare(request);
                showProgressBar();
            }

            @Override
            public void onDone(Request<?> request, Map<String, String> headers, City result, DataType dataType) {
                super.onDone(request, headers, result, dataType);
                if (TextUtils.equals(result.getCode(), "success")) {
                    ArrayList<City.CityBean> json = result.getJson();
                    List<AreaBean> provinces = new ArrayList<>(json.size());
                    for (City.CityBean cityBean : json) {
                        ArrayList<City.CityBean.SubBean> subs = cityBean.getSub();
                        // Provinces without sub-entries are skipped for the same reason as in
                        // requestSchool.
                        if (subs == null || subs.isEmpty())
                            continue;
                        AreaBean areaBean = new AreaBean();
                        areaBean.setName(cityBean.getName());
                        List<AreaBean> cities = new ArrayList<>(subs.size());
                        for (City.CityBean.SubBean subBean : subs) {
                            AreaBean city = new AreaBean();
                            city.setName(subBean.getName());
                            cities.add(city);
                        }
                        areaBean.setSub(cities);

                        provinces.add(areaBean);
                    }
                    citySlectWindow = new AreaSelectWindow(CreateGroupDetailActivity.this, cityProviceSelectListner, provinces);
                    citySlectWindow.setItemHeight(25);
                    citySlectWindow.show("", "");
                } else {
                    Utils.showToast("获取数据失败");
                }

                hiddenProgressBar();
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                super.onRequestFailed(request, httpException);
                hiddenProgressBar();
                Utils.showToast("获取数据失败");
            }
        });
    }

    /**
     * Flattens the industry list into a name array in response order, so the picker's entries
     * match the server list one to one.
     */
    private void requestIndustry() {
        HttpProcess.doGet("user/industry", Constants.getUrl("user/industry"), null, Industry.class, new HttpListener<Industry>() {
            @Override
            public void onRequestPrepare(Request<?> request) {
                super.onRequestPrepare(request);
                showProgressBar();
            }

            @Override
            public void onDone(Request<?> request, Map<String, String> headers, Industry result, DataType dataType) {
                super.onDone(request, headers, result, dataType);
                // Only a "success" code caches industrySelectWindow; otherwise it stays null and
                // the next tap requests again.
                if (TextUtils.equals(result.getCode(), "success")) {
                    List<Industry.Job> json = result.getJson();
                    String[] industrys = new String[json.size()];
                    for (int i = 0; i < json.size(); i++) {
                        industrys[i] = json.get(i).getName();
                    }

                    industrySelectWindow = new TextSelectWindow(CreateGroupDetailActivity.this, industrySelectListener, industrys);
                    industrySelectWindow.setItemHeight(25);
                    industrySelectWindow.show("", "");
                } else {
                    Utils.showToast("获取行业数据失败");
                }
                hiddenProgressBar();
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                super.onRequestFailed(request, httpException);
                hiddenProgressBar();
                Utils.showToast("获取行业数据失败");
            }
        });
    }

    /**
     * 创建圈层
     */
    private void createGroup() {
        if (cameraUploadFile == null) {
            Utils.showToast("请选择小组头像");
            return;
        }
        String content = "";
        if (groupTypeEnum == GroupTypeEnum.LANDMARK) {
            if (landMarkLoaction == null) {
                Utils.showToast("请选择地标明细");
                return;
            }
            // Landmark content keeps the text fields quoted and sends coordinates as bare numbers.
            // For example, province P, city C, address A, lon 116.4 and lat 39.9 give
            // {"province":"P","city":"C","address":"A","lon":116.4,"lat":39.9}.
            content = "{\"province\":\"" + landMarkLoaction.getProvince() + "\",\"city\":\"" + landMarkLoaction.getCity()
                    + "\",\"address\":\"" + landMarkLoaction.getAddress() + "\",\"lon\":" + landMarkLoaction.getLongitude()
                    + ",\"lat\":" + landMarkLoaction.getLatitude() + "}";
        } else if (groupTypeEnum == GroupTypeEnum.SCHOOL) {
            if (shcool == null || shcoolProvince == null) {
                Utils.showToast("请选择学校明细");
                return;
            }
            // Produces {"province":"<province>","school":"<school>"} from the two picker levels.
            content = "{\"province\":\"" + shcoolProvince.getName() + "\",\"school\":\"" + shcool.getName() + "\"}";
        } else if (groupTypeEnum == GroupTypeEnum.VALLIGE) {
            if (cityProvince == null || cityCity == null) {
                Utils.showToast("请选择故乡");
                return;
            }
            // Produces {"province":"<province>","city":"<city>"} from the two picker levels.
            content = "{\"province\":\"" + cityProvince.getName() + "\",\"city\":\"" + cityCity.getName() + "\"}";
        } else if (groupTypeEnum == GroupTypeEnum.INTEREST) {
            String intrst = group_type_detail_edit.getText().toString();
            if (DvStrUtil.isEmpty(intrst)) {
                Utils.showToast("请输入兴趣");
                return;
            }
            // The length counts UTF-16 units, so ten Chinese characters pass and an eleventh
            // fails. The value then goes through JSONObject.quote, which adds the surrounding
            // quotes, so 读"书 becomes "读\"书".
            if (intrst.length() > 10) {
                Utils.showToast("兴趣只能输入10个字以内");
                return;
            }
            // 用户输入需转义后再拼入JSON
            content = "{\"content\":" + JSONObject.quote(intrst) + "}";
        } else if (groupTypeEnum == GroupTypeEnum.SAMETRADE) {
            if (DvStrUtil.isEmpty(industry)) {
                Utils.showToast("请选择行业");
                return;
            }
            // Sends the industry name exactly as the picker supplied it.
            content = "{\"industry\":\"" + industry + "\"}";
        } else if (groupTypeEnum == GroupTypeEnum.ACTITIVY) {
            // ACTITIVY needs no detail, so specifiedContent is sent as null.
            content = null;
        }

        // The location is checked only after the type detail, so with both missing the detail's
        // toast is the one shown.
        if (groupLocation == null) {
            Utils.showToast("请选择圈层地点");
            return;
        }
        String name = group_name_edit.getText().toString();
        if (DvStrUtil.isEmpty(name)) {
            Utils.showToast("请输入圈层名称");
            return;
        }
        // Same 10-unit limit as the interest text; 10 passes and 11 is rejected.
        if (name.length() > 10) {
            Utils.showToast("圈层名称只能输入10个字以内");
            return;
        }

        String description = group_desc_edit.getText().toString();
        if (DvStrUtil.isEmpty(description)) {
            Utils.showToast("请输入圈层描述");
            return;
        }
        if (description.length() > 75) {
            Utils.showToast("圈层介绍只能输入75个字以内");
            return;
        }

        // All values are sent as strings: coordinates and the type id are turned into text by
        // concatenating with "". The avatar is added as the File from the crop step.
        RequestParams params = new RequestParams();
        params.put("address", groupLocation.getAddress());
        params.put("avatarFile", cameraUploadFile);
        params.put("city", groupLocation.getCity());
        params.put("description", description);
        params.put("lat", "" + groupLocation.getLatitude());
        params.put("lon", "" + groupLocation.getLongitude());
        params.put("name", name);
        params.put("province", groupLocation.getProvince());
        params.put("typeId", "" + groupTypeEnum.id);
        params.put("specifiedContent", content);

        // The progress bar is shown just before the post and hidden in both the failure and done
        // callbacks.
        showProgressBar();
        HttpProcess.doPost(params, "group_add", Constants.getUrl("group/add"), new SimpHttpListener<JSONObject>() {
            @Override
            public void onRequestFailed(String tag, HttpException httpException) {
                hiddenProgressBar();
                Utils.showToast("连接到服务器失败");
            }

            @Override
            public void onCacheDataLoadFinish(String tag, JSONObject result) {

            }

            @Override
            public void onDone(String tag, JSONObject result, DataType dataType) {
                hiddenProgressBar();
                try {
                    // When HttpUtil approves the response, its data part is parsed into GroupInfo,
                    // and the new id opens the group's info page.
                    if (HttpUtil.httpDataVerify(result)) {
                        String json = HttpUtil.httpGetData(result);
                        GroupInfo info = DvGsonUtil.getInstance().getEntity(GroupInfo.class, json);
                        GroupInfoActivity.start(CreateGroupDetailActivity.this, "" + info.getId());
                        // finish only schedules closing, so the RxBus post below still runs and
                        // tells listeners on "MeGroupFragment_LIST_CHANGE" to reload.
                        finish();
                        // 发出广播通知更新数据
                        RxBus.get().post("MeGroupFragment_LIST_CHANGE", "");
                    } else {
                        // When verification fails, the server's message is shown. If "message" is
                        // missing, getString throws and the catch shows the format-error toast.
                        Utils.showToast(result.getString("message"));
                    }
                } catch (JSONException e) {
                    // 无数据
                    Utils.showToast("数据格式错误");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return early, so whatever was chosen before stays in place.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {

            case REQUEST_IMAGE: {
                if (data != null) {
                    List<String> selectResult = data.getStringArrayListExtra("select_result");
                    // Only the first path is used, matching the single-image selector. The file is
                    // then handed to the system cropper instead of being uploaded directly.
                    File input = new File(selectResult.get(0));
                    cropRawPhoto(input);
                } else {
                    DvToastUtil.showToast(this, "取消选择图片");
                }
                break;
            }
            // Result of cropRawPhoto. The cropper wrote to the fixed temp file, so the avatar is
            // re-read from that same path, not from the Intent.
            case CODE_RESULT_REQUEST:
                // 裁剪完成后,取得file数据
                cameraUploadFile = new File(Environment.getExternalStorageDirectory(), C_IMAGE_FILE_NAME);
                // If the crop produced no file, cameraUploadFile is set back to null, and
                // createGroup will then ask for an avatar again.
                if (cameraUploadFile.exists()) {
                    try {
                        // 裁剪后设置运行此段代码
                        FileInputStream fis = new FileInputStream(cameraUploadFile);
                        // Decoding only sets the preview. A failure is printed but leaves
                        // cameraUploadFile set, so the upload still uses the file.
                        byte[] bytes = ImageFileUtil.readStream(fis);
                        Bitmap mHeadBitmap = ImageFileUtil.getPicFromBytes(bytes, null);
                        crate_group_head_iv.setImageBitmap(mHeadBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    cameraUploadFile = null;
                }
                break;
            case REQUEST_CODE_ADDRESS_BAIDU: {
                // The location picker returns its MessageLocation under "JUMP_ENTITY", and its
                // address is shown in the city row.
                groupLocation = data.getParcelableExtra("JUMP_ENTITY");
                group_city_textview.setText(groupLocation.getAddress());
                break;
            }
            case REQUEST_CODE_LANDMARK_BAIDU: {
                // The landmark detail comes back the same way; changeGroupType clears it whenever
                // the type changes.
                landMarkLoaction = data.getParcelableExtra("JUMP_ENTITY");
                group_type_detail_text.setText(landMarkLoaction.getAddress());
                break;
            }
        }
    }

    /**
     * 第二次，调用系统裁剪工具，步骤一，传递 crop、aspectX、aspectY、outputX、outputY参数， aspectX指定宽高比为1：1
     * 步骤二，指定输出路径
     */
    public void cropRawPhoto(File input) {
        // Requests a 1:1 crop scaled to 320×320 pixels and saved as JPEG to the fixed temp file on
        // external storage. Every crop overwrites that same file, and the result comes back under
        // CODE_RESULT_REQUEST.
        if (!input.exists()) {
            Utils.showToast("文件不存在!");
            return;
        }
        Uri uri = Uri.fromFile(input);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);// 输出图片大小
        intent.putExtra("outputY", 320);
        intent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(), C_IMAGE_FILE_NAME))); // 告诉机器这里存储这些数据
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    /**
     * Shared between cropRawPhoto, which tells the cropper where to write, and onActivityResult,
     * which reads the avatar back from this same path.
     */
    private static final String C_IMAGE_FILE_NAME = "c_temp_head_image.jpg";
    /**
     * Request code for the image selector; it must stay distinct from the crop and map request
     * codes used in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 1008;
}
