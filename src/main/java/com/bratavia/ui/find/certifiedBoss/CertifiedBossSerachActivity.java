/*
 * Search screen for certified bosses. Pressing the keyboard's search action or tapping one of two
 * filter buttons posts a request built from the typed text and whichever filter is checked, and
 * the response replaces the contents of the CAdapter-backed ListView. onCreate binds the views,
 * subscribes to the RxBus "APPLY_SEND_SUCCESS" channel, builds the adapter and then wires the
 * listeners. onDestroy unregisters that same observable. Both the bus subscriber and the response
 * handler change the adapter's data and then call notifyDataSetChanged.
 */
package com.bratavia.ui.find.certifiedBoss;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.CertifiedBossBean;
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

public class CertifiedBossSerachActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts the screen with a plain intent and no extras, so it opens with an empty list until a
     * search runs.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CertifiedBossSerachActivity.class);
        context.startActivity(starter);
    }

    /**
     * Passed as the first argument of the HttpProcess.doPost call in getNetData.
     */
    private static final String COURSE_LIST = "CertifiedBossSerachActivity";

    /**
     * Filled by the generated ViewBinder when ButterKnife.bind runs in onCreate, and set back to
     * null by its unbind.
     */
    @Bind(R.id.list_teacher_certified)   ListView mSerachResult;
    @Bind(R.id.text_serach_cancel)       TextView mSerachCancel;
    @Bind(R.id.course_one_tv)       RadioButton mBtnSearchWithCity;
    @Bind(R.id.course_two_tv)       RadioButton mBtnSearchWithPress;
    @Bind(R.id.radio_search_type)   NestRadioGroup mRadioSearchType;
    @Bind(R.id.serch_cont_ed)       EditText mSerach;



    /**
     * Static, so every instance shares it. This class never changes it, so every request asks for
     * page 1.
     */
    private static int pageNo=1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView and setOnclick, because both dereference the bound view fields.
        ButterKnife.bind(this);
        hideActionBar();
        // The subscriber reads adapter only when an event arrives, so registering before initView
        // assigns adapter still works for events delivered after onCreate.
        initUserApplaySuccessRegister();
        initView();
        setOnclick();
    }

    private Observable<HashMap<String, String>> userApplayRegister;
    private void initUserApplaySuccessRegister() {
        // The returned observable is kept so onDestroy can unregister this exact instance.
        userApplayRegister = RxBus.get().register("APPLY_SEND_SUCCESS");
        userApplayRegister.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HashMap<String, String>>() {
            @Override
            public void call(HashMap<String, String> resultMap) {
                String type = resultMap.get("type");
                String phone = resultMap.get("phone");
                // Only "friend_apply" events with a non-empty phone are handled. Calling equals on
                // the literal keeps a missing "type" key from throwing.
                if (!DvStrUtil.isEmpty(phone) && "friend_apply".equals(type)) {
                    List<CertifiedBossBean.JsonBean.DatasBean> classMates = adapter.getmDatas();
                    for (CertifiedBossBean.JsonBean.DatasBean bean : classMates) {
                        // Compares the phone string with the entry id turned into text, so id 1024
                        // matches phone "1024". The break means only the first matching entry is
                        // updated.
                        if (phone.equals(bean.getId() + "")){
                            // update the apply status of the matching entry
                            bean.setApplyStatus(4);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters with the same observable that register returned, so this screen stops
        // receiving bus events after it is destroyed.
        RxBus.get().unregister("APPLY_SEND_SUCCESS", userApplayRegister);
    }

    public void setOnclick(){
        mSerachCancel.setOnClickListener(this);
        addListener();
        mSerach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed by returning true. Any other
                // editor action returns false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    HideSoftKeyboard();
                    // Empty text gives a toast asking for search text and sends no request. The
                    // filter buttons, by contrast, do send a request with empty text.
                    if (!TextUtils.isEmpty(mSerach.getText().toString())){
                        getNetData(mSerach.getText().toString());
                    }else {
                        DvToastUtil.showToast(CertifiedBossSerachActivity.this, "请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private boolean sameCity = false;//同区域
    private boolean sameCourse = false;//同学科
    private boolean sameIndustry = false;//同行业

    /**
     * Each button works as a toggle inside the radio group. The first tap clears the group, checks
     * that button and sets only its flag. A second tap clears everything and resets all flags.
     * Either way a new search runs with the current text.
     */
    private void addListener() {
        mBtnSearchWithCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!sameCity) {
                    // clearCheck runs first so the other button is unchecked before this one is
                    // checked.
                    mRadioSearchType.clearCheck();
                    mBtnSearchWithCity.setChecked(true);
                    sameCity = true;
                    sameCourse = false;
                    sameIndustry = false;
                } else {
                    mRadioSearchType.clearCheck();
                    mBtnSearchWithCity.setChecked(false);
                    sameCity = false;
                    sameCourse = false;
                    sameIndustry = false;
                }
                // Runs even when the text is empty. getNetData then leaves out "word" and searches
                // by filter alone.
                getNetData(mSerach.getText().toString());
            }
        });
        mBtnSearchWithPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!sameIndustry) {
                    mRadioSearchType.clearCheck();
                    mBtnSearchWithPress.setChecked(true);
                    sameCity = false;
                    sameCourse = false;
                    sameIndustry = true;
                } else {
                    mRadioSearchType.clearCheck();
                    mBtnSearchWithPress.setChecked(false);
                    sameCity = false;
                    sameCourse = false;
                    sameIndustry = false;
                }
                getNetData(mSerach.getText().toString());
            }
        });
    }

    /**
     * The list handed to the adapter. getNetData clears and refills it on every successful
     * response.
     */
    ArrayList<CertifiedBossBean.JsonBean.DatasBean> mListDatas = new ArrayList<>();
    CommonAdapter<CertifiedBossBean.JsonBean.DatasBean> adapter = null;
    public void initView() {
        adapter = new CAdapter(this, mListDatas, R.layout.adapter_certified_boss);
        mSerachResult.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel text is handled, and it closes the screen.
        switch (v.getId()){
            case R.id.text_serach_cancel:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_serach_boss_certified;
    }

    /**
     * Builds the request parameters: pageNo, pageSize 100, "word" only when non-empty, and a
     * filter flag for each checked button. For example, text "abc" with the city button checked
     * sends pageNo=1, pageSize=100, word=abc and sameCity=true.
     */
    private void getNetData(String word) {
        HideSoftKeyboard();
        RequestParams params = new RequestParams();
        params.put("pageNo",pageNo);
        params.put("pageSize",100);
        if (!TextUtils.isEmpty(word)){
            params.put("word", word);
        }
        // The filters are read from the buttons' checked state, not from the boolean fields.
        // sameCourse is never sent.
        if (mBtnSearchWithCity.isChecked()){
            params.put("sameCity","true");
        }
        if (mBtnSearchWithPress.isChecked()){
            params.put("sameIndustry","true");
        }
        HttpProcess.doPost(COURSE_LIST, "http://api.appserver.example/app/user/certified/boss", params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType) {
                super.onDone(request, headers, result, dataType);
                // Only a response that passes httpDataVerify updates the list. Otherwise
                // httpShowMsg handles the result and the current results stay on screen.
                if (HttpUtil.httpDataVerify(result)) {
                    CertifiedBossBean bossBean = DvGsonUtil.getInstance().getEntity(CertifiedBossBean.class, result.toString());
                    // Clearing before addAll replaces the results instead of appending to them,
                    // which fits every request asking for page 1.
                    mListDatas.clear();
                    mListDatas.addAll(bossBean.getJson().getDatas());
                    adapter.notifyDataSetChanged();
                }else {
                    HttpUtil.httpShowMsg(result);
                }
            }
            // On failure only the base handling runs, and the list keeps its previous results.
            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                super.onRequestFailed(request, httpException);
            }
            @Override
            public void onRequestFinish(Request<?> request,Map<String, String> headers,JSONObject result) {
                super.onRequestFinish(request, headers, result);
            }
        });
    }
}
