/*
 * Searches organizers by keyword. The keyboard's search action sends the entered word by POST to
 * the same sponsor list endpoint, and a response with rows replaces the shown results. Results use
 * the list screen's row layout but with a rounded logo, and a tap opens the detail screen with
 * that row's fields. The cancel text closes the screen, and onCreate binds views before initView
 * and setOnclick attach listeners to them.
 */
package com.bratavia.ui.find.organizers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.OrganizersBean;
import com.bratavia.entity.OrganizersIntentBean;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvToastUtil;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class OrganizersSerachActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Passed as the first argument of the doPost call in getNetData.
     */
    private static final String COURSE_LIST = "OrganizersSerachActivity";
    @Bind(R.id.list_organizers_serach)
    ListView mSerachResult;
    @Bind(R.id.text_serach_cancel)
    TextView mSerachCancel;
    @Bind(R.id.serch_cont_ed)
    EditText mSerach;


    /**
     * Holds only the latest search that returned rows; each such result set replaces it wholesale.
     */
    ArrayList<OrganizersBean.JsonBean.DatasBean> mListDatas = new ArrayList<>();

    CommonAdapter<OrganizersBean.JsonBean.DatasBean> adapter = null;
    /**
     * Static and never changed in this class, so every search asks for page 1 with at most ten
     * results.
     */
    private static int pageNo = 1;


    public static void start(Context context) {
        Intent starter = new Intent(context, OrganizersSerachActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        hideActionBar();
        initView();
        setOnclick();

    }


    public void setOnclick() {

        mSerachCancel.setOnClickListener(this);
    }

    public void initView() {

        mSerach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action is handled; returning false for any other action lets
                // the editor apply its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard is hidden before the empty check, so it closes even when only
                    // the prompt toast follows.
                    HideSoftKeyboard();
                    // An empty field sends no request and keeps the current results on screen.
                    if (!TextUtils.isEmpty(mSerach.getText().toString())) {
                        getNetData(mSerach.getText().toString());
                    } else {
                        DvToastUtil.showToast(OrganizersSerachActivity.this, "请输入搜索内容");
                    }
                    // Consumes the action so the editor does not process it further.
                    return true;
                }
                return false;
            }
        });
        adapter = new CommonAdapter<OrganizersBean.JsonBean.DatasBean>(this, mListDatas, R.layout.adapter_organizers_list) {
            @Override
            public void convert(ViewHolder helper, OrganizersBean.JsonBean.DatasBean item) {
                // Unlike the list screen, this screen loads the logo through the rounded image
                // setter.
                helper.setDvRoundedImageByUrl(R.id.image_header, "http://api.example/images/" + item.getLogo());
                helper.setText(R.id.text_company, item.getCompany());
                helper.setText(R.id.text_desc, item.getDescription());
                helper.setText(R.id.text_course_count, item.getOfflineCourseCount() + "");
                helper.setText(R.id.text_activity_count, item.getOfflineActivityCount() + "");
            }
        };
        mSerachResult.setAdapter(adapter);
        mSerachResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Uses the same field mapping as the list screen, so the detail screen gets
                // identical data from either entry point.
                OrganizersIntentBean intentBean = new OrganizersIntentBean();
                intentBean.setCoverImage("http://api.example/images/" + mListDatas.get(position).getLogo());//封面图片
                intentBean.setDesc(mListDatas.get(position).getDescription());
                intentBean.setName(mListDatas.get(position).getCompany());
                intentBean.setId(mListDatas.get(position).getId());
                intentBean.setActivity(mListDatas.get(position).getOfflineActivityCount());
                intentBean.setCourse(mListDatas.get(position).getOfflineCourseCount());
                OrganizersDetailActivity.start(OrganizersSerachActivity.this, intentBean);

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Cancel closes this screen and returns to whatever started it.
            case R.id.text_serach_cancel:
                finish();
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_serach_organizers;
    }

    /**
     * Sends the word with the static page number and a page size of 10. There is no load-more
     * here, so later pages are never requested.
     */
    private void getNetData(String word) {
        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", 10);
        params.put("word", word);

        HttpProcess.doPost(COURSE_LIST, "http://api.example/app/sponsor/list", params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType sourceData) {
                super.onDone(request, headers, result, sourceData);
                if (HttpUtil.httpDataVerify(result)) {

                    OrganizersBean bean = DvGsonUtil.getInstance().getEntity(OrganizersBean.class, result.toString());
                    // Checks the string form of the parsed json part before reading its row count.
                    if (!TextUtils.isEmpty(bean.getJson().toString())) {
                        // Zero rows shows a no-such-keyword toast and leaves the previous results
                        // on screen instead of clearing them.
                        if (bean.getJson().getRows() > 0) {
                            mListDatas.clear();
                            mListDatas.addAll(bean.getJson().getDatas());
                            adapter.notifyDataSetChanged();
                        } else {
                            DvToastUtil.showToast(OrganizersSerachActivity.this, "没有这个关键词");
                        }

                    } else {
                        DvToastUtil.showToast(OrganizersSerachActivity.this, "没有这个关键词");
                    }

                } else {
                    // When verification fails, the server message is shown and the list is
                    // untouched.
                    HttpUtil.httpShowMsg(result);
                }
            }

            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> headers, JSONObject result) {
                super.onRequestFinish(request, headers, result);
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                super.onRequestFailed(request, httpException);
            }
        });
    }
}
