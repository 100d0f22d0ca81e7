/*
 * Shows a searchable list of certified teachers: pressing the keyboard's search action, or tapping
 * the same-city radio button, posts the query and filter to the server and replaces the list
 * contents with the returned rows. The list is backed by mListDatas, which TAdapter renders; the
 * activity clears and refills that same list, so the adapter sees the new rows after
 * notifyDataSetChanged. It also listens on the RxBus "APPLY_SEND_SUCCESS" channel so that a friend
 * request sent elsewhere marks the matching row as pending. That subscription is registered in
 * onCreate and released in onDestroy.
 */
package com.bratavia.ui.find.certifiedTeacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.CertifiedTeacherBean;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.widgets.NestRadioGroup;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvStrUtil;
import com.dv.Utils.DvToastUtil;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * @desc 认证教师搜索界面
 */
public class CertifiedTeacherSerachActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.list_teacher_certified)
    ListView mSerachResult;
    @Bind(R.id.text_serach_cancel)
    TextView mSerachCancel;
    @Bind(R.id.course_one_tv)
    RadioButton mSerachOne;
    @Bind(R.id.serch_cont_ed)
    EditText mSerach;
    @Bind(R.id.radio_search_type)
    NestRadioGroup mRadioSearchType;

    /**
     * Shared with the adapter by reference. getNetData changes it in place rather than replacing
     * it, so the adapter keeps pointing at the live data.
     */
    ArrayList<CertifiedTeacherBean.JsonBean.DatasBean> mListDatas = new ArrayList<>();
    CommonAdapter<CertifiedTeacherBean.JsonBean.DatasBean> adapter = null;
    /**
     * Passed as the request tag to HttpProcess.doPost.
     */
    private static final String COURSE_LIST = "CertifiedTeacherSerachActivity";
    Toast toast;
    private static boolean serachType = false;
    /**
     * Never changed in this class, so every request asks for page 1 with up to 100 rows.
     */
    private static int pageNo = 1;

    /**
     * Tracks whether the same-city button is currently selected, so that a second tap can unselect
     * it. sameCourse and sameIndustry are only ever reset to false here.
     */
    private boolean sameCity = false;
    private boolean sameCourse = false;
    private boolean sameIndustry = false;
    private Observable<HashMap<String, String>> userApplayRegister;

    public static void start(Context context) {
        Intent starter = new Intent(context, CertifiedTeacherSerachActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife must bind the views before initView and setOnclick use them. The bus handler
        // reads adapter only when an event arrives, and initView creates the adapter right after.
        ButterKnife.bind(this);
        hideActionBar();
        initUserApplaySuccessRegister();
        initView();
        setOnclick();
    }

    private void initUserApplaySuccessRegister() {
        userApplayRegister = RxBus.get().register("APPLY_SEND_SUCCESS");
        userApplayRegister.subscribeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<HashMap<String, String>>() {
                    @Override
                    public void call(HashMap<String, String> resultMap) {
                        String type = resultMap.get("type");
                        String phone = resultMap.get("phone");

                        // Only friend_apply events with a non-empty "phone" value are handled.
                        // That value is compared with each row's id as text. The first match gets
                        // status 4, which TAdapter shows as pending (待验证) with the button
                        // disabled, and the loop stops after redrawing.
                        if (!DvStrUtil.isEmpty(phone) && "friend_apply".equals(type)) {
                            List<CertifiedTeacherBean.JsonBean.DatasBean> classMates = adapter.getmDatas();
                            for (CertifiedTeacherBean.JsonBean.DatasBean bean : classMates) {
                                if (phone.equals(bean.getId() + "")) {
                                    bean.setApplyStatus(4);
                                    adapter.notifyDataSetChanged();
                                    return;
                                }
                            }
                        }
                    }
                }
        );

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same Observable that register returned, so the bus stops delivering to
        // this destroyed activity.
        RxBus.get().unregister("APPLY_SEND_SUCCESS", userApplayRegister);
    }

    public void setOnclick() {
        mSerachCancel.setOnClickListener(this);
        mSerach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean isSend = false;
                // Returning true only for the search action consumes it; other editor actions fall
                // through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//键盘上的查找
                    HideSoftKeyboard();
                    getNetData(mSerach.getText().toString());
                    isSend = true;
                }
                return isSend;
            }
        });
        mSerachOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts as a toggle. A RadioButton cannot be unchecked by tapping it again, so the
                // group is cleared and the checked state and flags are set by hand. In both
                // branches the search then reruns with the current text, so the filter takes
                // effect immediately.
                if (!sameCity) {
                    mRadioSearchType.clearCheck();
                    mSerachOne.setChecked(true);
                    sameCity = true;
                    sameCourse = false;
                    sameIndustry = false;
                } else {
                    mRadioSearchType.clearCheck();
                    mSerachOne.setChecked(false);
                    sameCity = false;
                    sameCourse = false;
                    sameIndustry = false;
                }
                getNetData(mSerach.getText().toString());
            }
        });


    }

    public void initView() {
        adapter = new TAdapter(this, mListDatas, R.layout.adapter_certified_teacher);
        mSerachResult.setAdapter(adapter);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_serach_cancel:
                finish();
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_serach_teacher_certified;
    }

    private void getNetData(String word) {
        HideSoftKeyboard();

        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", 100);
        // The sameCity parameter comes from the button's checked state, not from the sameCity
        // field; the click handler changes both together.
        if (mSerachOne.isChecked()) {
            params.put("sameCity", "true");
        }else{
            params.put("sameCity", "false");
        }
        // An empty query leaves out "word" entirely, so the server gets only paging and the city
        // filter.
        if (!TextUtils.isEmpty(word)) {
            params.put("word", word);
        }

        HttpProcess.doPost(COURSE_LIST, "http://api.classapp.example/app/user/certified/teacher", params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType) {
                super.onDone(request, headers, result, dataType);
                if (HttpUtil.httpDataVerify(result)) {
                    CertifiedTeacherBean teacherBean = DvGsonUtil.getInstance().getEntity(CertifiedTeacherBean.class, result.toString());
                    // When rows is 0, the previous results stay on screen and only a toast is
                    // shown. For example, a query with no matches keeps the earlier list visible.
                    if (teacherBean.getJson().getRows() > 0) {
                        mListDatas.clear();
                        mListDatas.addAll(teacherBean.getJson().getDatas());
                        adapter.notifyDataSetChanged();
                    } else {
                        DvToastUtil.showToast(CertifiedTeacherSerachActivity.this, "没有这个筛选条件数据");
                    }
                } else {
                    // A response that fails HttpUtil.httpDataVerify is handed to httpShowMsg and
                    // leaves the list unchanged.
                    HttpUtil.httpShowMsg(result);//data error
                }
            }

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


}
