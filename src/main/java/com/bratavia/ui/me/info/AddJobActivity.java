/*
 * Adds, edits or deletes one career entry (company, title, start and end month) in the user's
 * profile. start decides the mode: a positive id means edit mode, in which getNetData fetches the
 * whole profile, finds the entry with that id and fills the form, and the delete row is shown.
 * Month pickers fill the two date text views as "yyyy.MM" strings or "至今". The toolbar Save button
 * and the delete row set URL_TAG, and changData reads it to choose the endpoint and parameters. On
 * a success code changData posts an RxBus event and finishes.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.bratavia.R;
import com.bratavia.entity.MeInfoBean;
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
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;
import com.seldetix.pikerview.area.AreaBean;
import com.seldetix.pikerview.area.AreaSelectWindow;
import com.seldetix.pikerview.area.AreaSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddJobActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * Request tag passed to every HttpProcess.doPost call in this screen.
     */
    private static final String FEED_BACK = "feed_back";
    @Bind(R.id.start_time_tv)
    TextView start_time_tv;
    @Bind(R.id.end_tiem_tv)
    TextView end_tiem_tv;
    @Bind(R.id.job_com_title)
    EditText job_com_title;
    @Bind(R.id.job_com_name)
    EditText job_com_name;
    @Bind(R.id.job_del_ll)
    LinearLayout job_del_ll;

    TimePickerView pvTime;
    ArrayList<MeInfoBean.JsonBean.CareersBean> arrayList = new ArrayList<>();
    private MeInfoBean bean = null;
    /**
     * Static, so it is shared by every instance and survives finish: 0 means no date has been
     * touched yet, 1 means the start picker was opened or an entry was loaded, 2 means the end
     * picker was opened. Save refuses to proceed only while it is 0.
     */
    private static int time = 0;
    private static int URL_TAG; //1 修改，2 删除，3 添加
    /**
     * Career entry id from the launching Intent, or -1 when absent; static like the fields above,
     * so a later instance overwrites it in onCreate.
     */
    private static int id;
    private static boolean isJob = false;
    private TextView btnSend;

    /**
     * Pass a positive id to edit or delete that career entry; pass 0 or less to add a new one.
     */
    public static void start(Context context, int id) {
        Intent starter = new Intent(context, AddJobActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        id = getIntent().getIntExtra("id", -1);
        initView();
    }

    @Override
    public void onDismiss() {
        // Called when either month picker closes, undoing the 0.5 dimming applied when it opened.
        Utils.backgroundAlpha(this, 1.0f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_job;
    }

    private void initView() {
        // Edit mode sets time to 1 at once, because the loaded entry already has dates and Save
        // would otherwise ask for a time.
        if (id > 0) {
            setActivityTitle("事业生涯");
            job_del_ll.setVisibility(View.VISIBLE);
            job_del_ll.setOnClickListener(this);
            isJob = true;
            time = 1;
            getNetData();
        } else {
            setActivityTitle("事业生涯");
            job_del_ll.setVisibility(View.GONE);
        }
        start_time_tv.setOnClickListener(this);
        end_tiem_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_time_tv:
                HideSoftKeyboard();
                // Set when the picker opens, not on selection, so dismissing the picker without
                // choosing still lets Save pass the time check.
                time = 1;
                AreaSelectWindow startTime = new AreaSelectWindow(this, new AreaSelectedListener() {
                    @Override
                    public void onAreaSelected(AreaBean province, AreaBean city, Object requstObj) {
                        if (province != null) {
                            if (province.getName().equals("至今")) {
                                start_time_tv.setText("至今");
                            } else {
                                // Province is the year and city the month, so e.g. "2015年" + "03月"
                                // is re-templated from "yyyy年MM月" to "2015.03".
                                start_time_tv.setText(DvDateUtil.getTimeFromTemplate(province.getName() + city.getName(), "yyyy年MM月", "yyyy.MM"));
                                start_time_tv.setTextColor(getResources().getColor(R.color.text_dynamic_content));
                            }
                        }
                    }
                }, TimeSelectUtils.setSelectTime(1970, 2017));
                startTime.setItemHeight(25);
                // Opens with "2014年" as the initial year.
                startTime.show("", "2014年");
                startTime.setOnDismissListener(this);
                Utils.backgroundAlpha(this, 0.5f);
                break;
            case R.id.end_tiem_tv:
                HideSoftKeyboard();
                time = 2;
                AreaSelectWindow endTime = new AreaSelectWindow(this, new AreaSelectedListener() {
                    @Override
                    public void onAreaSelected(AreaBean province, AreaBean city, Object requstObj) {
                        if (province != null) {
                            // The end month can be chosen only after a real start month; a start
                            // of "至今" counts as not chosen.
                            if (start_time_tv.getText().toString().equals("请选择") || start_time_tv.getText().toString().equals("至今")) {
                                DvToastUtil.showToast(AddJobActivity.this, "请选择开始时间");
                            } else if (province.getName().equals("至今")) {
                                end_tiem_tv.setText("至今");
                            } else {
                                // Both months are converted to "yyyy-MM" and compared; the end is
                                // kept only when strictly later. E.g. start 2015.03 with end
                                // 2015.03 gives 0, so the end resets to "请选择".
                                if (compare_date(DvDateUtil.getTimeFromTemplate(province.getName() + city.getName(), "yyyy年MM月", "yyyy-MM"), DvDateUtil.getTimeFromTemplate(start_time_tv.getText().toString(), "yyyy.MM", "yyyy-MM")) > 0) {
                                    end_tiem_tv.setText(DvDateUtil.getTimeFromTemplate(province.getName() + city.getName(), "yyyy年MM月", "yyyy.MM"));
                                    end_tiem_tv.setTextColor(getResources().getColor(R.color.text_dynamic_content));
                                } else {
                                    end_tiem_tv.setText("请选择");
                                }

                            }
                        }
                    }
                }, TimeSelectUtils.setSelectTime(1970, 2017));
                endTime.setItemHeight(25);
                endTime.show("", "2014年");
                endTime.setOnDismissListener(this);
                Utils.backgroundAlpha(this, 0.5f);
                break;
            case R.id.job_del_ll:
                // Delete still goes through changData's date checks, so it proceeds only while
                // both date views hold parseable months.
                URL_TAG = 2;
                changData();
                break;
            case R.id.btn_dynamic_send:
                if (!TextUtils.isEmpty(job_com_title.getText().toString()) && !TextUtils.isEmpty(job_com_name.getText().toString())) {
                    // Company and title must both be non-empty before the time check; a positive
                    // id then means modify (1), otherwise add (3).
                    if (time == 0) {
                        DvToastUtil.showToast(this, "请选择时间");
                    } else {
                        if (id > 0) {
                            URL_TAG = 1;
                        } else {
                            URL_TAG = 3;
                        }
                        changData();
                    }
                } else {
                    DvToastUtil.showToast(this, "填写公司、职位");
                }
                break;
        }
    }

    /**
     * 将Date类型转换成yyyy-MM-dd格式的字符串
     *
     * @param date
     * @return dateStr
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_info, menu);
        // The Save button is a custom action view whose id is btn_dynamic_send, so its taps reach
        // onClick above; it exists only after the menu has been created.
        View view = getLayoutInflater().inflate(R.layout.view_menu_button_nobg, null);
        btnSend = (TextView) view.findViewById(R.id.btn_dynamic_send);
        btnSend.setText("保存");
        btnSend.setOnClickListener(this);

        Toolbar.LayoutParams params = new Toolbar.LayoutParams(
                (int) DvViewUtil.dp2px(60), (int) DvViewUtil.dp2px(30));
        view.setLayoutParams(params);
        MenuItemCompat.setActionView(menu.findItem(R.id.menu_group_down), view);
        return true;
    }

    /**
     * Builds the request for the current URL_TAG and posts it. If URL_TAG matches no case, url
     * stays null.
     */
    private void changData() {
        String url = null;
        RequestParams params = new RequestParams();
        // "2015.03" becomes "2015-03-01" here. An unparsed placeholder such as "请选择" presumably
        // yields an empty string, and that is what triggers the toasts below.
        String startTime = DvDateUtil.getTimeFromTemplate(start_time_tv.getText().toString(), "yyyy.MM", "yyyy-MM-dd");
        String endTime;
        // An ongoing job is sent as the literal end date "now" rather than a formatted date.
        if (end_tiem_tv.getText().toString().equals("至今")) {
            endTime = "now";
        } else {
            endTime = DvDateUtil.getTimeFromTemplate(end_tiem_tv.getText().toString(), "yyyy.MM", "yyyy-MM-dd");
        }
        if (TextUtils.isEmpty(startTime)) {
            DvToastUtil.showToast(this, "请选择开始时间");
        } else if (TextUtils.isEmpty(endTime)) {
            DvToastUtil.showToast(this, "请选择结束时间");
        } else {
            // Modify sends the id together with all fields; add sends the fields without an id;
            // delete sends only the id.
            switch (URL_TAG) {
                case 1:
                    url = "http://api.service.example/app/my/profile/career/modify";
                    params.put("beginDate", startTime);
                    params.put("endDate", endTime);
                    params.put("id", id + "");
                    // job_com_title is sent as company and job_com_name as title, matching how
                    // getNetData fills them back in.
                    params.put("company", job_com_title.getText().toString());
                    params.put("title", job_com_name.getText().toString());

                    break;
                case 2:
                    url = "http://api.service.example/app/my/profile/career/del";
                    params.put("id", id + "");
                    break;
                case 3:
                    url = "http://api.service.example/app/my/profile/career/add";
                    params.put("beginDate", startTime);
                    params.put("endDate", endTime);
                    params.put("company", job_com_title.getText().toString());
                    params.put("title", job_com_name.getText().toString());

                    break;
            }
            //请求网络
            HttpProcess.doPost(FEED_BACK, url, params, new HttpListener<JSONObject>() {
                @Override
                public void onDone(Request<?> request, Map<String, String> headMap, JSONObject json, DataType dataType) {
                    super.onDone(request, headMap, json, dataType);
                    try {
                        DvToastUtil.showToast(AddJobActivity.this, json.getString("message"));
                        // The server message is always toasted. Only code "success" notifies
                        // profile listeners through the "EDIT_INFO" event with "job_edu" and
                        // closes the screen; a missing key only logs the JSONException.
                        if (json.getString("code").equals("success")) {
                            RxBus.get().post("EDIT_INFO", "job_edu");
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed(Request<?> request, HttpException ex) {
                    super.onRequestFailed(request, ex);
                }

                @Override
                public void onRequestFinish(Request<?> request, Map<String, String> headMap, JSONObject json) {
                    super.onRequestFinish(request, headMap, json);
                }
            });
        }
    }

    /**
     * The profile endpoint returns every career entry, so the one to edit is found by matching id
     * on the client.
     */
    private void getNetData() {
        RequestParams params = new RequestParams();
        //请求网络
        HttpProcess.doPost(FEED_BACK, "http://api.service.example/app/my/profile", params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> headMap, JSONObject json, DataType dataType) {
                super.onDone(request, headMap, json, dataType);
                bean = DvGsonUtil.getInstance().getEntity(MeInfoBean.class, json.toString());
                // Every entry with a matching id overwrites the form, so a duplicate id leaves the
                // last match shown. If no entry matches, the form stays empty.
                for (int i = 0; i < bean.getJson().getCareers().size(); i++) {
                    if (bean.getJson().getCareers().get(i).getId() == id) {
                        MeInfoBean.JsonBean.CareersBean careersBean = bean.getJson().getCareers().get(i);
                        job_com_title.setText(careersBean.getCompany());
                        job_com_name.setText(careersBean.getTitle());
                        start_time_tv.setText(DvDateUtil.getTimeFromTemplate(careersBean.getBeginMonth(), "yyyy-MM-dd", "yyyy.MM"));
                        // An empty end month means the job is ongoing and is shown as "至今",
                        // mirroring the "now" sent by changData.
                        if (TextUtils.isEmpty(careersBean.getEndMonth())) {
                            end_tiem_tv.setText("至今");
                        } else {
                            end_tiem_tv.setText(DvDateUtil.getTimeFromTemplate(careersBean.getEndMonth(), "yyyy-MM-dd", "yyyy.MM"));
                        }
                    }
                }

            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException ex) {
                super.onRequestFailed(request, ex);
            }

            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> headMap, JSONObject json) {
                super.onRequestFinish(request, headMap, json);
            }
        });
    }

    /**
     * Returns 1 when DATE1 is later than DATE2, -1 when earlier, and 0 when equal. Only year and
     * month are parsed, e.g. ("2016-05", "2015-12") gives 1.
     */
    public static int compare_date(String DATE1, String DATE2) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Unparseable input also returns 0, which callers cannot tell apart from equal dates; the
        // end picker then resets to "请选择".
        return 0;
    }

}
