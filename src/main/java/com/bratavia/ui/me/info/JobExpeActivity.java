/*
 * Lists the user's career entries taken from the profile endpoint, with an add row appended as the
 * list footer. getNetData posts to the profile URL, maps the JSON reply onto MeInfoBean and copies
 * its careers into mListDatas, the list that mListAdapter draws from. onCreate and each onResume
 * call it, so edits saved in AddJobActivity show once the user comes back. setClick depends on
 * initView having run, since add_job_ll is found inside the footer that initView inflates. A row
 * tap opens AddJobActivity with that career's id, and the footer tap opens it with -10.
 */
package com.bratavia.ui.me.info;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.MeInfoBean;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
import com.dv.Utils.DvDateUtil;
import com.dv.Utils.DvGsonUtil;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class JobExpeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Passed as the first argument of the doPost call; EduExpeActivity uses the same value.
     */
    private static final String FEED_BACK = "feed_back";
    @Bind(R.id.job_expe_lv)
    ListView job_expe_lv;
    /**
     * Taken from the footer in initView rather than bound, so it is null before that call.
     */
    LinearLayout add_job_ll;

    ArrayList<MeInfoBean.JsonBean.CareersBean> mListDatas = new ArrayList<MeInfoBean.JsonBean.CareersBean>();
    CommonAdapter<MeInfoBean.JsonBean.CareersBean> mListAdapter = null;
    private MeInfoBean bean = null;

    public static void start(Context context) {
        Intent starter = new Intent(context, JobExpeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also fires right after onCreate on first launch, and on every return from
        // AddJobActivity, so saved edits reach the list.
        getNetData();
    }

    private void getNetData() {
        RequestParams params = new RequestParams();
        HttpProcess.doPost(FEED_BACK, "http://api.sample.example/app/my/profile", params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> responseHeaders, JSONObject obj, DataType type) {
                super.onDone(request, responseHeaders, obj, type);
                bean = DvGsonUtil.getInstance().getEntity(MeInfoBean.class, obj.toString());
                // When careers is null nothing changes and the old rows stay. Otherwise the shared
                // list is emptied and refilled, and the adapter is notified, so an empty careers
                // list leaves only the footer.
                if (bean.getJson().getCareers() != null) {
                    mListDatas.clear();
                    mListDatas.addAll(bean.getJson().getCareers());
                    mListAdapter.notifyDataSetChanged();
                }
            }

            public void onRequestFailed(Request<?> request, HttpException e) {
                super.onRequestFailed(request, e);
            }

            public void onRequestFinish(Request<?> request, Map<String, String> responseHeaders, JSONObject rawData) {
                super.onRequestFinish(request, responseHeaders, rawData);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, which sets the divider, footer and adapter on job_expe_lv.
        ButterKnife.bind(this);
        setActivityTitle("事业生涯");
        initView();
        setClick();
        getNetData();
    }

    @Override
    protected int getLayoutId() {
        // Same layout as EduExpeActivity; only the title, footer text, row content and target
        // screen differ.
        return R.layout.activity_job_expe;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_job_ll:
                // -10 takes the place of the record id that row clicks pass.
                AddJobActivity.start(this, -10);
                break;
        }
    }

    private void setClick() {
        add_job_ll.setOnClickListener(this);
    }

    private void initView() {
        View view = LayoutInflater.from(JobExpeActivity.this).inflate(R.layout.foot_job_expe, null);

        add_job_ll = (LinearLayout) view.findViewById(R.id.add_job_ll);
        TextView text_show = (TextView) view.findViewById(R.id.text_show);
        text_show.setText("添加事业生涯");

        mListAdapter = new CommonAdapter<MeInfoBean.JsonBean.CareersBean>(this, mListDatas, R.layout.item_job_expe) {
            @Override
            public void convert(ViewHolder helper, MeInfoBean.JsonBean.CareersBean item) {
                // Company and title are joined with two spaces.
                helper.setText(R.id.title_expe_tv, item.getCompany() + "  " + item.getTitle());
                // An end month that is null or empty shows the begin month in yyyy.MM followed by
                // -至今. Otherwise both ends are converted from yyyy-MM-dd to yyyy.MM and joined
                // with a hyphen.
                if (!TextUtils.isEmpty(item.getEndMonth())) {
                    helper.setText(R.id.time_expe_tv, DvDateUtil.getTimeFromTemplate(item.getBeginMonth(), "yyyy-MM-dd", "yyyy.MM") + "-" +
                            DvDateUtil.getTimeFromTemplate(item.getEndMonth(), "yyyy-MM-dd", "yyyy.MM"));
                } else {
                    helper.setText(R.id.time_expe_tv, DvDateUtil.getTimeFromTemplate(item.getBeginMonth(), "yyyy-MM-dd", "yyyy.MM") + "-至今");
                }
            }
        };
        job_expe_lv.setDivider(new ColorDrawable(getResources().getColor(R.color.view_line)));
        job_expe_lv.setDividerHeight(1);
        // Added before setAdapter, since older ListView versions accept footers only in that
        // order.
        job_expe_lv.addFooterView(view);
        job_expe_lv.setAdapter(mListAdapter);
        job_expe_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No headers precede the data, so the clicked position maps straight to an index
                // in mListDatas.
                AddJobActivity.start(JobExpeActivity.this, mListDatas.get(position).getId());
            }
        });
    }
}
