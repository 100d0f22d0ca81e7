/*
 * Collects a new user's Chinese name, work city, company and industry, then posts them to the
 * registration endpoint with the avatar, phone, password and code that start() placed in the
 * intent. Clicks on the city or industry fields fetch lists from the server and show pickers. The
 * city popup uses two linked NumberPickers whose values are kept in selectProvince and selectCity.
 * The industry window reports into mainSelect and titleSelect. Each field change reruns
 * afterTextChanged, which enables the next button once all four fields are non-empty, and a
 * verified response stores the user, starts a chat login and opens the main screen.
 */
package com.bratavia.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.MyApplication;
import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.City;
import com.bratavia.entity.Industry;
import com.bratavia.entity.User;
import com.bratavia.injector.module.UserMode;
import com.bratavia.injector.presenter.ChatHelper;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.main.MainActivity;
import com.bratavia.utils.ObservableFactory;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvAppUtil;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvStrUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.Utils.log.DvLog;
import com.dv.Widgets.ShareButton;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;
import com.hyphenate.EMCallBack;
import com.seldetix.pikerview.area.AreaBean;
import com.seldetix.pikerview.area.AreaSelectWindow;
import com.seldetix.pikerview.area.AreaSelectedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Acts as its own click listener and text watcher, so every field and both popups route through
 * the single onClick and afterTextChanged below.
 */
public class ProfessionalInfoActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    /**
     * Tag for the industry list request; requestData switches on it and HttpProcess receives it as
     * the request tag.
     */
    private static final String USER_INDUSTRY = "user_industry";
    /**
     * Tag for the city list request, handled the same way by requestData.
     */
    private static final String GETCITY = "getcity";

    @Bind(R.id.edit_register_name)
    EditText editRegisterName; // 中文名

    @Bind(R.id.text_register_work_city)
    TextView TextRegisterWorkCity; // 工作城市

    @Bind(R.id.edit_register_company_name)
    EditText editRegisterCompanyName; // 公司名

    @Bind(R.id.text_register_select_professional)
    TextView textSelectProfessional; // 选择行业

    @Bind(R.id.btn_next_step)
    ShareButton btnNextStep; // 下一步


    // 用户注册下一步传入所需要信息
    public static void start(Context context, String URL, String USER_NAME, String PASSWORD,
                             String MESSAGE) {
        // These extra keys must match those nextPage reads back; the URL extra is wrapped in a
        // File for the avatar upload, so it has to be a local path.
        Intent starter = new Intent(context, ProfessionalInfoActivity.class);
        starter.putExtra("JUMP_URL", URL);
        starter.putExtra("JUMP_USER_NAME", USER_NAME);
        starter.putExtra("JUMP_PASSWORD", PASSWORD);
        starter.putExtra("JUMP_MESSAGE", MESSAGE);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setActivityTitle("职业信息");
        // Binding must come before addListener, since the bound fields stay null until this call
        // fills them.
        ButterKnife.bind(this);
        addListener();
    }

    /**
     * Set by industrySelectListner and sent as industry and title; both stay null until an
     * industry is picked.
     */
    private String mainSelect = null;
    private String titleSelect = null;
    /**
     * Holds the last successful city response; the province listener in setSelect reads each
     * province's city list from it.
     */
    private City city = null;


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The argument is ignored and all four fields are read again, because the same watcher is
        // attached to each of them.
        String strName = editRegisterName.getText().toString();
        String strCity = TextRegisterWorkCity.getText().toString();
        String strCompanyName = editRegisterCompanyName.getText().toString();
        String strSelectProfessional = textSelectProfessional.getText().toString();
        // For example, with name, city and company filled but no industry chosen, the button stays
        // disabled.
        if (!DvStrUtil.isEmpty(strName) && !DvStrUtil.isEmpty(strCity) && !DvStrUtil.isEmpty(strCompanyName) && !DvStrUtil.isEmpty(strSelectProfessional)) {
            btnNextStep.setClick(true);
        } else {
            btnNextStep.setClick(false);
        }
    }

    private void addListener() {
        // Starts disabled because all four fields are empty when the screen opens.
        btnNextStep.setClick(false);
        btnNextStep.setOnClickListener(this);
        textSelectProfessional.setOnClickListener(this);
        // The city and industry fields only get text from the picker results, and that text change
        // fires afterTextChanged like typing does.
        TextRegisterWorkCity.setOnClickListener(this);
        editRegisterName.addTextChangedListener(this);
        TextRegisterWorkCity.addTextChangedListener(this);
        editRegisterCompanyName.addTextChangedListener(this);
        textSelectProfessional.addTextChangedListener(this);
    }

    /**
     * 省市选择联动Pop
     */
    private PopupWindow CityPop;
    private android.widget.NumberPicker province;
    private android.widget.NumberPicker cityPicker;
    /**
     * Updated by setSelect and the picker listeners, then sent as province and city by nextPage.
     */
    private String selectProvince;
    private String selectCity;

    /**
     * 加载省市联动popup
     */
    private void cityPop() {
        // Inflated without a parent because the view is handed straight to a PopupWindow.
        View pop_v = getLayoutInflater().inflate(R.layout.view_pop_city_select, null);
        province = (NumberPicker) pop_v.findViewById(R.id.np1);
        cityPicker = (NumberPicker) pop_v.findViewById(R.id.np2);
        Button ok = (Button) pop_v.findViewById(R.id.dialog_ok);
        ok.setOnClickListener(this);
        DisplayMetrics dm = DvAppUtil.getDisplayMetrics();
        // Leaves a 35dp margin on each side; at 3x density on a 1080 px screen that is 210 px,
        // giving an 870 px wide popup.
        int wight = (int) (DvViewUtil.dp2px(getResources(), 35) * 2);
        CityPop = new PopupWindow(pop_v, (dm.widthPixels - wight), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touching outside dismisses the popup, and the dismiss listener restores the 1.0 alpha
        // that the city click dimmed to 0.5.
        CityPop.setOutsideTouchable(true);
        CityPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                Utils.backgroundAlpha(ProfessionalInfoActivity.this, 1.0f);
            }
        });
        CityPop.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_pop_bg));
        // Focusable so the popup takes touches and the back key.
        CityPop.setFocusable(true);
    }

    /**
     * 给NumberPicker设置值
     *
     * @param type    true为省，false为市
     */
    public void setSelect(final String[] strings, NumberPicker view, boolean type) {
        // The first entry is stored as the current choice here because the change listener below
        // only runs when the user moves the picker.
        view.setValue(0);
        if (strings.length >= 0) {
            if (type) {
                selectProvince = strings[0];
            } else {
                selectCity = strings[0];
            }
        }
        final boolean finalType = type;
        // A province change rebuilds the city picker from that province's sub list in city, so the
        // city list and selectCity follow the province; picker index i matches strings[i] because
        // both come from the same list order.
        view.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal,
                                      int newVal) {
                if (finalType) {
                    selectProvince = strings[picker.getValue()];
                    if (city.getJson().get(picker.getValue()).getSub() != null) {
                        setSelect(cityToArray(city.getJson().get(picker.getValue()).getSub()),
                                cityPicker, false);
                    }
                } else {
                    selectCity = strings[picker.getValue()];
                }
            }
        });
        view.setValue(0);
        view.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (strings.length > 0) {
            // Clearing the displayed values first lets the range change when the new array is
            // longer or shorter than the old one, e.g. switching from 5 to 12 cities; the array is
            // set again once min and max fit its length.
            view.setDisplayedValues(null);
            view.setMaxValue(strings.length - 1);
            view.setMinValue(0);
            view.setDisplayedValues(strings);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_professional_info;
    }

    @Override
    public void onClick(final View v) {
        // The click is not handled directly: MS500Click runs in the subscriber when the observable
        // from ObservableFactory.getBufferedObservable() emits.
        ObservableFactory.getBufferedObservable().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                MS500Click(v);
            }
        });
    }

    private void MS500Click(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step:
                // 提交注册
                nextPage();
                break;
            case R.id.text_register_work_city:
                // 显示工作城市
                TextRegisterWorkCity.setFocusable(true);
                HideSoftKeyboard();
                Utils.backgroundAlpha(ProfessionalInfoActivity.this, 0.5f);
                requestData(GETCITY);
                break;
            case R.id.text_register_select_professional:
                // 显示行业选择
                textSelectProfessional.setEnabled(true);
                Utils.backgroundAlpha(ProfessionalInfoActivity.this, 0.5f);
                HideSoftKeyboard();
                // The industry list is requested only once; later clicks reshow the window
                // initData built.
                if (industrySelectWindow == null) {
                    requestData(USER_INDUSTRY);
                } else {
                    industrySelectWindow.show("", "");
                }
                break;
            case R.id.dialog_ok:
                // Rejects the choice while either picker sits on the "请选择" entry; otherwise the
                // popup closes and "province city" is written into the field, which rechecks the
                // next button.
                if (TextUtils.equals(selectProvince, "请选择") || TextUtils.equals(selectCity, "请选择")) {
                    Utils.showToast("请选择正确的省市");
                } else {
                    if (CityPop != null) {
                        Utils.backgroundAlpha(ProfessionalInfoActivity.this, 1.0f);
                        CityPop.dismiss();
                    }
                    TextRegisterWorkCity.setText(DvStrUtil.parseEmpty(selectProvince + " " + selectCity));
                }
                break;
            default:
                break;
        }
    }

    //提交注册信息
    private void nextPage() {
        String name = editRegisterName.getText().toString(); // 中文名
        String company = editRegisterCompanyName.getText().toString();// 公司名
        String PASSWORD = getIntent().getStringExtra("JUMP_PASSWORD"); // 密码
        String USER_NAME = getIntent().getStringExtra("JUMP_USER_NAME"); // 手机号
        String URL = getIntent().getStringExtra("JUMP_URL"); // 头像路径
        String MESSAGE = getIntent().getStringExtra("JUMP_MESSAGE"); // 验证码

        // The company limit is checked first, so a 16-character company name shows only that toast
        // even when the name is also too long.
        if (company.length() > 15) {
            Utils.showToast("公司名称不能超过15个字");
        } else if (name.length() > 6) {
            Utils.showToast("中文名不能超过6个字");
        } else {
            RequestParams params = new RequestParams();
            // Province, city, industry and title come from the picker state, not from the text
            // shown in the fields.
            params.put("avatarImage", new File(URL));
            params.put("city", selectCity);
            params.put("code", MESSAGE);
            params.put("company", company);
            params.put("identityImage", "");
            params.put("industry", mainSelect);
            params.put("name", name);
            params.put("password", PASSWORD);
            params.put("phone", USER_NAME);
            params.put("province", selectProvince);
            params.put("title", titleSelect);

            // The progress bar shown here is hidden in both onDone and onRequestFailed.
            showProgressBar();
            HttpProcess.doPost("user_register", Constants.getUrl("user/register"),
                    params, new HttpListener<JSONObject>() {
                        @Override
                        public void onDone(Request<?> request, Map<String, String> requestHeaders, JSONObject content, DataType resulty) {
                            hiddenProgressBar();
                            try {
                                // On a verified response the "json" field is parsed into
                                // User.UserBean and stored in UserMode before the chat login and
                                // navigation; a JSONException is only logged, leaving the user on
                                // this screen.
                                if (HttpUtil.httpDataVerify(content)) {
                                    // 数据正确
                                    // 注册成功之后将注册数据写入userMode
                                    User.UserBean userBean =
                                            DvGsonUtil.getInstance()
                                                    .getEntity(User.UserBean.class, content.getString("json"));
                                    UserMode.getInstance().setUserData(userBean);
                                    // 注册成功后自动登录环信
                                    ChatHelper.getInstance(MyApplication.getInstance()).login(new EMCallBack() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onProgress(int i, String s) {

                                        }

                                        @Override
                                        public void onError(int i, String s) {

                                        }
                                    });
                                    // 注册好了之后跳转到首页
                                    MainActivity.start(ProfessionalInfoActivity.this);
                                } else {
                                    // 数据校验失败
                                    HttpUtil.httpShowMsg(content);
                                }
                            } catch (JSONException e) {
                                DvLog.e(e);
                            }
                        }

                        @Override
                        public void onRequestFailed(Request<?> request,
                                                    HttpException httpException) {
                            hiddenProgressBar();
                            super.onRequestFailed(request, httpException);
                        }
                    });
        }
    }

    @Override
    protected void requestData(String tag) {
        switch (tag) {
            // 请求城市联动列表
            case GETCITY:
                // Unlike the industry request, no progress bar is shown.
                HttpProcess.doGet(tag, Constants.getUrl("user/city"), null, City.class, new HttpListener<City>() {
                    @Override
                    public void onDone(Request<?> request,
                                       Map<String, String> requestHeaders, City content, DataType resulty) {
                        super.onDone(request, requestHeaders, content, resulty);
                        CityRequest(content);
                    }

                    @Override
                    public void onRequestFailed(Request<?> request, HttpException httpException) {
                        DvLog.i(httpException.getMessage());
                        Utils.backgroundAlpha(ProfessionalInfoActivity.this, 1.0f);
                        Utils.showToast("网络连接错误");
                    }
                });
                break;
            // 获得行业信息
            case USER_INDUSTRY:
                showProgressBar();
                HttpProcess.doGet(tag, Constants.getUrl("user/industry"), null, Industry.class, new HttpListener<Industry>() {
                    @Override
                    public void onDone(Request<?> request,
                                       Map<String, String> requestHeaders, Industry content, DataType resulty) {
                        super.onDone(request, requestHeaders, content, resulty);
                        hiddenProgressBar();
                        // Only a "success" code builds the industry window; any other code shows a
                        // format error toast.
                        if (TextUtils.equals(content.getCode(), "success")) {
                            initData(content);
                        } else {
                            Utils.backgroundAlpha(ProfessionalInfoActivity.this, 1.0f);
                            Utils.showToast("数据格式错误");
                        }
                    }

                    @Override
                    public void onRequestFailed(Request<?> request, HttpException httpException) {
                        super.onRequestFailed(request, httpException);
                        hiddenProgressBar();
                        Utils.backgroundAlpha(ProfessionalInfoActivity.this, 1.0f);
                        Utils.showToast("网络连接错误");
                    }
                });
                break;
            default:
                break;
        }

    }


    /**
     * 城市列表的请求
     */
    private void CityRequest(City content) {
        // Responses without a "success" code undim the window and show an error. Otherwise the
        // response is kept in city for the province listener, the popup is built once, the
        // province picker is filled, the city picker gets the first province's cities, and the
        // popup is centered over the window.
        if (TextUtils.equals(content.getCode(), "success")) {
            city = content;
            if (CityPop == null) {
                cityPop();
            }
            if (content.getJson() != null) {
                setSelect(provinceToArray(content.getJson()), province, true);
            }

            if (content.getJson().get(0) != null && content.getJson().get(0).getSub() != null) {
                setSelect(cityToArray(content.getJson().get(0).getSub()), cityPicker, false);
            }
            CityPop.showAtLocation(btnNextStep, Gravity.CENTER, 0, 0);

        } else {
            Utils.backgroundAlpha(ProfessionalInfoActivity.this, 1.0f);
            Utils.showToast("数据格式错误");
        }

    }

    /**
     * 省份String[]
     */
    private String[] provinceToArray(ArrayList<City.CityBean> jsonBeen) {
        // Returns null for a null or empty list; otherwise names in list order, so picker index i
        // maps to jsonBeen.get(i).
        String[] result = null;
        if (jsonBeen != null && !jsonBeen.isEmpty()) {
            result = new String[jsonBeen.size()];
            for (int i = 0; i < jsonBeen.size(); i++) {
                result[i] = jsonBeen.get(i).getName();
            }
        }
        return result;
    }

    /**
     * 省份城市String[]
     */
    private String[] cityToArray(ArrayList<City.CityBean.SubBean> jsonBeen) {
        // Same mapping as provinceToArray, applied to one province's city list.
        String[] result = null;
        if (jsonBeen != null && !jsonBeen.isEmpty()) {
            result = new String[jsonBeen.size()];
            for (int i = 0; i < jsonBeen.size(); i++) {
                result[i] = jsonBeen.get(i).getName();
            }
        }
        return result;
    }


    /**
     * Built once by initData and reused by later clicks on the industry field.
     */
    private AreaSelectWindow industrySelectWindow = null;
    private AreaSelectedListener industrySelectListner = new AreaSelectedListener() {
        @Override
        public void onAreaSelected(AreaBean mainArea, AreaBean titleArea, Object requstObj) {
            // Keeps the two names for the register request, restores the dimmed background and
            // writes "main title" into the field, which rechecks the next button.
            mainSelect = mainArea.getName();
            titleSelect = titleArea.getName();
            Utils.backgroundAlpha(ProfessionalInfoActivity.this, 1.0f);
            textSelectProfessional.setText(DvStrUtil.parseEmpty(mainSelect + " " + titleSelect));
        }
    };

    private void initData(Industry content) {
        List<com.bratavia.entity.Industry.Job> main = content.getJson(); //添加行业
        // Turns each industry into an AreaBean holding its job titles as sub entries; industries
        // with a null or empty title list are skipped, so three industries where one has no titles
        // show two.
        List<AreaBean> mainAreaBeens = new ArrayList<>(main.size());
        for (com.bratavia.entity.Industry.Job job : main) {
            List<Industry.Job.SubBean> title = job.getSub();
            if (title != null && !title.isEmpty()) {
                AreaBean mainAreaBean = new AreaBean();
                mainAreaBean.setName(job.getName());
                List<AreaBean> titleAreaBeens = new ArrayList<>(title.size());
                for (Industry.Job.SubBean secondJob : title) {
                    AreaBean titleAreaBean = new AreaBean();
                    titleAreaBean.setName(secondJob.getName());
                    titleAreaBeens.add(titleAreaBean);
                }
                mainAreaBean.setSub(titleAreaBeens);
                mainAreaBeens.add(mainAreaBean);
            }
        }
        industrySelectWindow = new AreaSelectWindow(ProfessionalInfoActivity.this,
                industrySelectListner, mainAreaBeens);
        // The window dims nothing itself; its dismiss listener restores full alpha after the click
        // handler's 0.5 dimming.
        industrySelectWindow.setItemHeight(25);
        industrySelectWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.backgroundAlpha(ProfessionalInfoActivity.this, 1.0f);
            }
        });
        industrySelectWindow.show("", "");
    }

}
