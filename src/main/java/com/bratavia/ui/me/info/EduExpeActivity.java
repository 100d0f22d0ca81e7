/*
 * Shows the user's education history from the profile endpoint as a list, with a footer row for
 * adding a new entry. getNetData posts to the profile URL, parses the reply into a MeInfoBean and
 * refills mListDatas, which backs mListAdapter. It runs from onCreate and again from every
 * onResume, so changes made in AddEduActivity appear on return. initView must run before setClick,
 * because add_job_ll only exists once the footer has been inflated there. Tapping a row opens
 * AddEduActivity with that entry's id, and tapping the footer opens it with -10.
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

public class EduExpeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Passed as the first argument of the doPost call in getNetData.
     */
    private static final String FEED_BACK = "feed_back";
    @Bind(R.id.job_expe_lv)
    ListView job_expe_lv;
    /**
     * Not bound by annotation: initView takes it from the inflated footer, so it stays null until
     * then.
     */
    LinearLayout add_job_ll;
    ArrayList<MeInfoBean.JsonBean.EducationsBean> mListDatas = new ArrayList<MeInfoBean.JsonBean.EducationsBean>();
    CommonAdapter<MeInfoBean.JsonBean.EducationsBean> mListAdapter = null;
    /**
     * Holds the last parsed profile and is replaced on every successful response.
     */
    private MeInfoBean bean = null;

    public static void start(Context context) {
        Intent starter = new Intent(context, EduExpeActivity.class);
        context.startActivity(starter);
    }

    /**
     * Runs after onCreate on the first launch too, and on each return from AddEduActivity, so the
     * list reflects the latest saved entries.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getNetData();
    }

    private void getNetData() {
        RequestParams params = new RequestParams();
        HttpProcess.doPost(FEED_BACK, "http://api.sample.example/app/my/profile", params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> responseHeaders, JSONObject obj, DataType type) {
                super.onDone(request, responseHeaders, obj, type);
                bean = DvGsonUtil.getInstance().getEntity(MeInfoBean.class, obj.toString());
                // A null educations list leaves the previous rows on screen, while an empty one
                // clears them. The list is cleared and refilled in place, and the adapter is then
                // told to redraw.
                if(bean.getJson().getEducations()!=null){
                    mListDatas.clear();
                    mListDatas.addAll(bean.getJson().getEducations());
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
        // Binding must precede initView, which configures job_expe_lv.
        ButterKnife.bind(this);
        setActivityTitle("教育经历");
        initView();
        setClick();
        getNetData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_expe;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_job_ll:
                // -10 goes where a row click passes the record's id.
                AddEduActivity.start(this, -10);
                break;
        }
    }

    private void setClick() {
        add_job_ll.setOnClickListener(this);
    }

    private void initView() {
        View view = LayoutInflater.from(EduExpeActivity.this).inflate(R.layout.foot_job_expe, null);
        add_job_ll = (LinearLayout) view.findViewById(R.id.add_job_ll);
        TextView text_show = (TextView) view.findViewById(R.id.text_show);
        text_show.setText("添加教育经历");
        mListAdapter = new CommonAdapter<MeInfoBean.JsonBean.EducationsBean>(this, mListDatas, R.layout.item_job_expe) {
            @Override
            public void convert(ViewHolder helper, MeInfoBean.JsonBean.EducationsBean item) {
                helper.setText(R.id.title_expe_tv, item.getSchool() + " " + item.getMajor());
                // TextUtils.isEmpty treats null and empty alike, so either one makes the range
                // read as the begin month plus -至今. Otherwise both months go through the
                // yyyy-MM-dd to yyyy.MM templates and are joined by a hyphen.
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
        // The footer is added before setAdapter, the order that older ListView versions require
        // for footers.
        job_expe_lv.addFooterView(view);
        job_expe_lv.setAdapter(mListAdapter);
        job_expe_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no header views, data rows occupy positions 0 to size minus one, so
                // position indexes mListDatas directly.
                AddEduActivity.start(EduExpeActivity.this, mListDatas.get(position).getId());
            }
        });
    }
}
