/*
 * Lets the user add, edit or delete one education entry (school, major, degree, start and end
 * month) and send it to the server. onCreate reads the entry id from the intent. A positive id
 * means edit mode: the delete row is shown and the profile is loaded so the matching entry fills
 * the form. The degree, date and school pickers write straight into text views, and those views
 * hold the form state. changData reads them back, converts the date formats and posts to the
 * endpoint chosen by the static URL_TAG; when the server returns code "success" it posts
 * "EDIT_INFO" on RxBus and closes the screen.
 */
package com.bratavia.ui.me.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.MeInfoBean;
import com.bratavia.entity.School;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.utils.TimeSelectUtils;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvDateUtil;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvToastUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.Widgets.DvActionSheet;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;
import com.seldetix.pikerview.area.AreaBean;
import com.seldetix.pikerview.area.AreaSelectWindow;
import com.seldetix.pikerview.area.AreaSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the form rows and the toolbar save button. It also listens for
 * popup dismissal so the background dimming set by the date pickers can be undone.
 */
public class AddEduActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener {
    @Bind(R.id.start_time_tv)
    TextView start_time_tv;
    @Bind(R.id.edu_bg_ll)
    LinearLayout edu_bg_ll;
    @Bind(R.id.edu_bg_tv)
    TextView edu_bg_tv;
    @Bind(R.id.end_tiem_tv)
    TextView end_tiem_tv;
    @Bind(R.id.add_school_et)
    TextView add_school_et;
    @Bind(R.id.add_perf_et)
    EditText add_perf_et;
    @Bind(R.id.edu_del_ll)
    LinearLayout edu_del_ll;
    /**
     * Year-month picker whose range is the last 40 years; its callback decides between start and
     * end by the value of time.
     */
    TimePickerView pvTime;
    private TextView btnSend;
    /**
     * Id of the entry being edited, or -1 when the intent has no "id" extra; any value of 0 or
     * less means add mode.
     */
    private int id;
    /**
     * Request tag passed to every doPost in this screen.
     */
    private static final String FEED_BACK = "feed_back";
    /**
     * Selects the request in changData: 1 modify, 2 delete, 3 add. It is static, so its value is
     * shared by all instances and is set just before each changData call.
     */
    private static int URL_TAG;
    /**
     * 0 until a date row is tapped (or edit mode presets it), then 1 for start and 2 for end. Save
     * is refused while it is 0: if a new entry has degree, school and major but no date row was
     * ever opened, the user gets the "choose a time" toast.
     */
    private int time = 0;
    /**
     * Becomes true once a degree is picked or edit mode starts; save is refused while it is false.
     */
    private boolean isEdu = false;
    ArrayList<MeInfoBean.JsonBean.EducationsBean> arrayList = new ArrayList<>();

    /**
     * Pass an id of 0 or less to add a new entry, or an existing entry id to edit or delete it.
     */
    public static void start(Context context, int id) {
        Intent starter = new Intent(context, AddEduActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // With the -1 default, a launch without an id falls into add mode in initView.
        id = getIntent().getIntExtra("id", -1);
        initView();
        add_school_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The school list is fetched only on the first tap, and requestSchool builds and
                // shows the window. Later taps reuse the cached window, so the list is not fetched
                // again unless that first fetch failed.
                if (schoolSlectWindow == null) {
                    requestSchool();
                } else {
                    schoolSlectWindow.show("", "");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_edu;
    }

    private void initView() {
        // Edit mode presets isEdu and time because the form is filled from the server, so save
        // passes its checks without reopening any picker.
        if (id > 0) {
            setActivityTitle("教育经历");
            edu_del_ll.setVisibility(View.VISIBLE);
            edu_del_ll.setOnClickListener(this);
            isEdu = true;
            time = 1;
            getNetData();
        } else {
            setActivityTitle("教育经历");
            edu_del_ll.setVisibility(View.GONE);
        }
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH);
        //控制时间范围
        Calendar c = Calendar.getInstance();
        // The range runs from 40 years before the current year up to the current year.
        pvTime.setRange(c.get(Calendar.YEAR) - 40, c.get(Calendar.YEAR));
        //设置系统时间
        pvTime.setTime(new Date());
        //循环
        pvTime.setCyclic(false);
        //设置是否可以点击外部取消
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // time holds whichever date row was tapped last, so the same callback serves both
                // rows.
                switch (time) {
                    case 1:
                        start_time_tv.setText(DvDateUtil.getTimeFromTemplate(getTime(date), "yyyy-MM-dd", "yyyy.MM"));
                        break;
                    case 2:
                        // "请选择" is treated as the "no date" marker; it is also the text written
                        // back when an end date is rejected.
                        if(!start_time_tv.getText().toString().equals("请选择")){
                            // Both dates are reduced to yyyy-MM before comparison, and only a
                            // positive compare_date result is accepted. For example, start
                            // "2014.09" becomes "2014-09" and a chosen date in June 2018 becomes
                            // "2018-06". Any other result resets the end and shows the toast.
                            if(AddJobActivity.compare_date(DvDateUtil.getTimeFromTemplate(getTime(date), "yyyy-MM-dd", "yyyy-MM"),DvDateUtil.getTimeFromTemplate(start_time_tv.getText().toString(), "yyyy.MM", "yyyy-MM"))>0){
                                end_tiem_tv.setText(DvDateUtil.getTimeFromTemplate(getTime(date), "yyyy-MM-dd", "yyyy.MM"));
                                end_tiem_tv.setTextColor(getResources().getColor(R.color.text_dynamic_content));
                            }else{
                                end_tiem_tv.setText("请选择");
                                DvToastUtil.showToast(AddEduActivity.this, "结束时间必须在开始时间后");
                            }
                        }else{
                            DvToastUtil.showToast(AddEduActivity.this, "请选择开始时间");
                        }
                        break;
                }
            }
        });
        start_time_tv.setOnClickListener(this);
        end_tiem_tv.setOnClickListener(this);
        edu_bg_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Handles the degree, start and end rows, the delete row (edit mode only), and the save
        // button wired up in onCreateOptionsMenu.
        switch (v.getId()) {
            case R.id.edu_bg_ll:
                // Each choice sets the label and isEdu together; the label text is later sent
                // unchanged as "diploma".
                new DvActionSheet(this).builder()
                        .addSheetItem("大专", DvActionSheet.SheetItemColor.BLACK_SHALLOW,
                                new DvActionSheet.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        isEdu = true;
                                        edu_bg_tv.setText("大专");
                                    }
                                })
                        .addSheetItem("本科", DvActionSheet.SheetItemColor.BLACK_SHALLOW,
                                new DvActionSheet.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        isEdu = true;
                                        edu_bg_tv.setText("本科");
                                    }
                                })
                        .addSheetItem("硕士", DvActionSheet.SheetItemColor.BLACK_SHALLOW,
                                new DvActionSheet.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        isEdu = true;
                                        edu_bg_tv.setText("硕士");
                                    }
                                })
                        .addSheetItem("博士", DvActionSheet.SheetItemColor.BLACK_SHALLOW,
                                new DvActionSheet.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        isEdu = true;
                                        edu_bg_tv.setText("博士");
                                    }
                                })
                        .addSheetItem("其他", DvActionSheet.SheetItemColor.BLACK_SHALLOW,
                                new DvActionSheet.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        isEdu = true;
                                        edu_bg_tv.setText("其他");
                                    }
                                }).show();
                break;
            case R.id.start_time_tv:
                // The keyboard is hidden first so it does not stay over the popup when the major
                // field had focus.
                HideSoftKeyboard();
                time = 1;
                // AreaSelectWindow serves here as a two-level date picker: the first level gives
                // the year and the second the month. Their names are joined and parsed with the
                // "yyyy年MM月" template. A first-level "至今" means the period is ongoing.
                AreaSelectWindow startTime = new AreaSelectWindow(this, new AreaSelectedListener() {
                    @Override
                    public void onAreaSelected(AreaBean province, AreaBean city, Object requstObj) {
                        if (province != null) {
                            if (province.getName().equals("至今")) {
                                start_time_tv.setText("至今");
                            } else {
                                // Example: "2014年" + "09月" gives "2014年09月", shown as "2014.09".
                                // The colour change marks the row as filled.
                                start_time_tv.setText(DvDateUtil.getTimeFromTemplate(province.getName() + city.getName(), "yyyy年MM月", "yyyy.MM"));
                                start_time_tv.setTextColor(getResources().getColor(R.color.text_dynamic_content));
                            }
                        }
                    }
                }, TimeSelectUtils.setSelectTime(1970, 2017));
                startTime.setItemHeight(25);
                startTime.show("", "2014年");
                startTime.setOnDismissListener(this);
                // Dims the activity while the popup is open. onDismiss, registered just above,
                // sets the alpha back to 1.0.
                Utils.backgroundAlpha(AddEduActivity.this, 0.5f);
                break;
            case R.id.end_tiem_tv:
                HideSoftKeyboard();
                time = 2;
                AreaSelectWindow endTime = new AreaSelectWindow(this, new AreaSelectedListener() {
                    @Override
                    public void onAreaSelected(AreaBean province, AreaBean city, Object requstObj) {
                        if (province != null) {
                            // An end date can be picked only after a real start month: both the
                            // placeholder and a start of "至今" block it, because there is no date
                            // to compare.
                            if(!start_time_tv.getText().toString().equals("请选择")&&!start_time_tv.getText().toString().equals("至今")){
                                // "至今" as an end is accepted without comparison; changData sends
                                // it as "now".
                                if (province.getName().equals("至今")) {
                                    end_tiem_tv.setText("至今");
                                } else {
                                    if(AddJobActivity.compare_date(DvDateUtil.getTimeFromTemplate(province.getName() + city.getName(), "yyyy年MM月", "yyyy-MM"),DvDateUtil.getTimeFromTemplate(start_time_tv.getText().toString(), "yyyy.MM", "yyyy-MM"))>0){
                                        end_tiem_tv.setText(DvDateUtil.getTimeFromTemplate(province.getName() + city.getName(), "yyyy年MM月", "yyyy.MM"));
                                        end_tiem_tv.setTextColor(getResources().getColor(R.color.text_dynamic_content));
                                    }else{
                                        end_tiem_tv.setText("请选择");
                                        DvToastUtil.showToast(AddEduActivity.this, "结束时间必须在开始时间后");
                                    }
                                }
                            }else{
                                DvToastUtil.showToast(AddEduActivity.this, "请选择开始时间");
                            }
                        }
                    }
                }, TimeSelectUtils.setSelectTime(1970, 2017));
                endTime.setItemHeight(25);
                endTime.show("", "2014年");
                endTime.setOnDismissListener(this);
                Utils.backgroundAlpha(AddEduActivity.this, 0.5f);
                break;
            case R.id.edu_del_ll:
                // Delete sends only the id, but it still passes through changData's date checks,
                // so both date fields must hold values that parse.
                URL_TAG = 2;
                changData();
                break;
            case R.id.btn_dynamic_send:
                // Checks run in order: school and major text, then degree, then a date row opened,
                // and finally, inside changData, that both dates parse.
                if (TextUtils.isEmpty(add_school_et.getText().toString()) || TextUtils.isEmpty(add_perf_et.getText().toString())) {
                    DvToastUtil.showToast(this, "请填写学校、专业");
                } else {
                    if (isEdu) {
                        if (time != 0) {
                            // Existing entries are modified; otherwise a new entry is added.
                            if (id > 0) {
                                URL_TAG = 1;
                            } else {
                                URL_TAG = 3;
                            }
                            changData();
                        } else {
                            DvToastUtil.showToast(this, "请选择开始时间或者结束时间");
                        }
                    } else {
                        DvToastUtil.showToast(this, "请选择学历");
                    }
                }
                break;
        }
    }

    @Override
    public void onDismiss() {
        // Undoes the 0.5 dimming applied when either date picker opened.
        Utils.backgroundAlpha(AddEduActivity.this, 1.0f);
    }

    /**
     * Produces the yyyy-MM-dd form that the picker callback then converts to the shown yyyy.MM
     * form. A new formatter is created on each call.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_info, menu);
        // A custom action view stands in for the menu item, so its "保存" text acts as the save
        // button and reaches onClick as btn_dynamic_send.
        View view = getLayoutInflater().inflate(R.layout.view_menu_button_nobg, null);
        btnSend = (TextView) view.findViewById(R.id.btn_dynamic_send);
        btnSend.setText("保存");

        btnSend.setOnClickListener(this);
        // The button is sized at 60 by 30 dp, converted to pixels.
        Toolbar.LayoutParams params = new Toolbar.LayoutParams((int) DvViewUtil.dp2px(60f),
                (int) DvViewUtil.dp2px(30f));
        view.setLayoutParams(params);
        MenuItemCompat.setActionView(menu.findItem(R.id.menu_group_down), view);
        return true;
    }

    private void changData() {
        String url = null;
        String endTime = null;
        RequestParams params = new RequestParams();
        // The shown yyyy.MM text is converted back to yyyy-MM-dd; an empty result is treated as
        // "no start chosen".
        String startTime = DvDateUtil.getTimeFromTemplate(start_time_tv.getText().toString(), "yyyy.MM", "yyyy-MM-dd");

        if (end_tiem_tv.getText().toString().equals("至今")) {
            // An ongoing period is sent as the literal "now" rather than as a date.
            endTime = "now";
        } else {
            endTime = DvDateUtil.getTimeFromTemplate(end_tiem_tv.getText().toString(), "yyyy.MM", "yyyy-MM-dd");
        }
        if (TextUtils.isEmpty(startTime)) {
            DvToastUtil.showToast(this, "请选择开始时间");
        } else {
            if (TextUtils.isEmpty(endTime)) {
                DvToastUtil.showToast(this, "请选择结束时间");
            } else {
                // Modify sends the same fields as add plus the id; delete sends only the id.
                switch (URL_TAG) {
                    case 1://修改
                        url = "https://api.service-host.example/app/my/profile/education/modify";
                        params.put("beginDate", startTime);
                        params.put("endDate", endTime);
                        params.put("id", "" + id);
                        params.put("major", add_perf_et.getText().toString());
                        params.put("diploma", edu_bg_tv.getText().toString());
                        params.put("school", add_school_et.getText().toString());
                        break;
                    case 2://删除
                        url = "https://api.service-host.example/app/my/profile/education/del";
                        params.put("id", "" + id);
                        break;
                    case 3://添加
                        url = "https://api.service-host.example/app/my/profile/education/add";
                        params.put("beginDate", startTime);
                        params.put("endDate", endTime);
                        params.put("major", add_perf_et.getText().toString());
                        params.put("diploma", edu_bg_tv.getText().toString());
                        params.put("school", add_school_et.getText().toString());
                        break;
                }
                // The server's message is always shown as a toast. Only code "success" notifies
                // listeners with "job_edu" and finishes the screen. If a field is missing, the
                // JSONException is logged and the screen stays open.
                HttpProcess.<JSONObject>doPost(FEED_BACK, url, params, new HttpListener<JSONObject>() {
                    @Override
                    public void onDone(Request<?> request, Map<String, String> responseHeaders, JSONObject jsonobj, DataType rspDataType) {
                        super.onDone(request, responseHeaders, jsonobj, rspDataType);
                        try {
                            DvToastUtil.showToast(AddEduActivity.this, jsonobj.getString("message"));
                            if (jsonobj.getString("code").equals("success")) {
                                RxBus.get().post("EDIT_INFO", "job_edu");
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onRequestFailed(Request<?> request, HttpException error) {
                        super.onRequestFailed(request, error);
                    }

                    @Override
                    public void onRequestFinish(Request<?> request, Map<String, String> responseHeaders, JSONObject response) {
                        super.onRequestFinish(request, responseHeaders, response);
                    }
                });
            }
        }
    }

    private MeInfoBean bean = null;

    /**
     * Loads the whole profile and scans its educations for the entry whose id matches. If none
     * matches, the form stays empty. An empty end month is shown as "至今".
     */
    private void getNetData() {
        RequestParams params = new RequestParams();
        HttpProcess.<JSONObject>doPost(FEED_BACK, "https://api.service-host.example/app/my/profile", params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> responseHeaders, JSONObject jsonobj, DataType rspDataType) {
                super.onDone(request, responseHeaders, jsonobj, rspDataType);
                // The raw JSON is mapped with Gson onto MeInfoBean before the educations list is
                // read.
                bean = DvGsonUtil.getInstance().getEntity(MeInfoBean.class, jsonobj.toString());
                for (int j = 0; j < bean.getJson().getEducations().size(); j++) {
                    if (bean.getJson().getEducations().get(j).getId() == id) {
                        MeInfoBean.JsonBean.EducationsBean educationsBean = bean.getJson().getEducations().get(j);
                        add_school_et.setText(educationsBean.getSchool());
                        add_perf_et.setText(educationsBean.getMajor());
                        edu_bg_tv.setText(educationsBean.getDiploma());
                        start_time_tv.setText(DvDateUtil.getTimeFromTemplate(educationsBean.getBeginMonth(), "yyyy-MM-dd", "yyyy.MM"));
                        if (!TextUtils.isEmpty(educationsBean.getEndMonth())) {
                            end_tiem_tv.setText(DvDateUtil.getTimeFromTemplate(educationsBean.getEndMonth(), "yyyy-MM-dd", "yyyy.MM"));
                        } else {
                            end_tiem_tv.setText("至今");
                        }
                    }
                }
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException error) {
                super.onRequestFailed(request, error);
            }

            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> responseHeaders, JSONObject response) {
                super.onRequestFinish(request, responseHeaders, response);
            }
        });
    }

    /**
     * Stays null until the first successful school fetch, then is reused by every later tap.
     */
    private AreaSelectWindow schoolSlectWindow = null;
    /**
     * Only the second level (the school name) is written; the chosen province is discarded.
     */
    private AreaSelectedListener schoolSelectListner = new AreaSelectedListener() {
        @Override
        public void onAreaSelected(AreaBean province, AreaBean city, Object requstObj) {
            add_school_et.setText(city.getName());
        }
    };

    /**
     * Only toggles when the input method manager reports itself active; a toggle can show the
     * keyboard as well as hide it.
     */
    public void hideInputBox() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Turns the server's province-to-university list into a two-level AreaBean tree for the
     * picker. The progress bar shows on prepare and hides on both success and failure.
     */
    private void requestSchool() {
        HttpProcess.doGet("json/school", Constants.getUrl("json/school"),
                null, School.class, new HttpListener<School>() {
                    @Override
                    public void onRequestPrepare(Request<?> request) {
                        super.onRequestPrepare(request);
                        showProgressBar();
                    }

                    @Override
                    public void onDone(Request<?> request, Map<String, String> responseHeaders,
                                       School response, DataType rspDataType) {
                        super.onDone(request, responseHeaders, response, rspDataType);
                        // On any code other than "success" the window stays null, so the next tap
                        // on the school field retries the request.
                        if (TextUtils.equals(response.getCode(), "success")) {
                            List<School.ProvinceBean> provinceBeens = response.getJson().getProvs();
                            List<AreaBean> areaBeens = new ArrayList<>(provinceBeens.size());
                            for (School.ProvinceBean provinceBean : provinceBeens) {
                                List<School.SchoolBean> schoolBeens = provinceBean.getUnivs();
                                // Provinces with a null or empty university list are dropped, so
                                // every first-level item has children.
                                if (schoolBeens != null && !schoolBeens.isEmpty()) {
                                    AreaBean areaBean = new AreaBean();
                                    areaBean.setName(provinceBean.getName());
                                    List<AreaBean> subAreaBeens = new ArrayList<>(schoolBeens.size());
                                    for (School.SchoolBean schoolBean : schoolBeens) {
                                        AreaBean subAreaBean = new AreaBean();
                                        subAreaBean.setName(schoolBean.getName());
                                        subAreaBeens.add(subAreaBean);
                                    }
                                    areaBean.setSub(subAreaBeens);
                                    areaBeens.add(areaBean);
                                }
                            }
                            // The window is built only here and then cached in schoolSlectWindow.
                            schoolSlectWindow = new AreaSelectWindow(AddEduActivity.this, schoolSelectListner, areaBeens);
                            schoolSlectWindow.setItemHeight(25);
                            schoolSlectWindow.show("", "");
                        } else {
                            Utils.showToast("获取学校数据失败");
                        }
                        hiddenProgressBar();
                    }

                    @Override
                    public void onRequestFailed(Request<?> request, HttpException error) {
                        super.onRequestFailed(request, error);
                        hiddenProgressBar();
                        Utils.showToast("获取学校数据失败");
                    }
                });
    }

}
