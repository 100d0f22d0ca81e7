/*
 * Shows a sponsor's details. start passes an integer id as the "userId" extra; onCreate reads it
 * and POSTs it as "id" to the sponsor detail endpoint. An inline HttpListener parses the reply
 * into ActivityOrgBean and fills the company name, the logo and the description. The logo is
 * loaded through Image.show, with a BgBlurListner built on linear_guest. The only other control,
 * the toolbar back image, closes the screen.
 */
package com.bratavia.ui.find.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.ActivityOrgBean;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.utils.BgBlurListner;
import com.bratavia.utils.Image;
import com.bratavia.widgets.CirImageView;
import com.dv.Utils.DvGsonUtil;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.Map;

import org.json.JSONObject;

public class ActivityOrgDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.linear_detil_bg)
    LinearLayout mDetailBg;//布局背景
    @Bind(R.id.image_head)
    CirImageView mHead;
    @Bind(R.id.text_name)
    TextView mName;
    @Bind(R.id.text_job)
    TextView mJob;
    @Bind(R.id.text_desc)
    TextView mDesc;
    @Bind(R.id.linear_guest)
    LinearLayout linear_guest;
    @Bind(R.id.image_toolsbar_back)
    ImageView image_toolsbar_back;


    private ActivityOrgBean orgBean;
    private static final String COURSE_LIST = "course_list";
    /**
     * Static, so it is shared by every instance of this screen, and each onCreate overwrites it
     * with its own extra.
     */
    private static int userID;

    /**
     * The extra key has to match the "userId" key read in onCreate.
     */
    public static void start(Context context,int userId) {
        Intent starter = new Intent(context, ActivityOrgDetailActivity.class);
        starter.putExtra("userId",userId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The action bar is hidden, so image_toolsbar_back, handled in onClick, is the on-screen
        // way back.
        getSupportActionBar().hide();
        // A missing extra falls back to id 1.
        userID = getIntent().getIntExtra("userId",1);
        getGuestDetail(userID);
        setOnclick();
    }

    private void setOnclick() {
        image_toolsbar_back.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_org_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_toolsbar_back:
                finish();
                break;
        }
    }

    /**
     * The request is tagged COURSE_LIST and its reply is handled here rather than by the activity.
     * The views are filled only inside onDone.
     */
    private void getGuestDetail(int id) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        String url = "http://api.demo-server.example/app/sponsor/detail";
        HttpProcess.doPost(COURSE_LIST,
                url,
                params, new HttpListener<JSONObject>() {
                    @Override
                    public void onDone(Request<?> request, Map<String, String> responseHeaders, JSONObject result, DataType dataType) {
                        super.onDone(request, responseHeaders, result, dataType);
                        // When verification fails, the server message is shown and the views keep
                        // their layout text.
                        if (HttpUtil.httpDataVerify(result)) {
                            orgBean = DvGsonUtil.getInstance().getEntity(ActivityOrgBean.class, result.toString());
                            mName.setText(orgBean.getJson().getCompany());
                            Image.show("http://api.demo-server.example/images/" + orgBean.getJson().getLogo(), mHead, new BgBlurListner(linear_guest));
                            mDesc.setText(orgBean.getJson().getDescription());
                        } else {
                            HttpUtil.httpShowMsg(result);
                        }
                    }

                    // The failure and finish overrides only call HttpListener's own behaviour.
                    @Override
                    public void onRequestFailed(Request<?> request, HttpException error) {
                        super.onRequestFailed(request, error);
                    }

                    @Override
                    public void onRequestFinish(Request<?> request, Map<String, String> responseHeaders, JSONObject result) {
                        super.onRequestFinish(request, responseHeaders, result);
                    }
                });
    }
}
