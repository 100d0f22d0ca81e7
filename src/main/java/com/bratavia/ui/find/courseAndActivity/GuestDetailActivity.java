/*
 * Shows one guest's profile: name, title, avatar and introduction. A caller opens it through start
 * with a user id, onCreate reads that id and passes it to getGuestDetail, and the POST response
 * fills the bound views. If the server does not accept the request, its message is shown instead.
 * The back image in the toolbar closes the screen.
 */
package com.bratavia.ui.find.courseAndActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.GuestDetailBean;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.utils.Image;
import com.bratavia.widgets.CirImageView;
import com.dv.Utils.DvGsonUtil;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.Map;

import org.json.JSONObject;

public class GuestDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Passed as the first argument of the doPost call in getGuestDetail.
     */
    private static final String COURSE_LIST = "course_list";
    /**
     * Because this field is static, every instance shares it, and the last screen created
     * overwrites the value.
     */
    private static int userID;
    @Bind(R.id.image_toolsbar_back)
    ImageView image_toolsbar_back;
    @Bind(R.id.image_head)
    CirImageView mHead;
    @Bind(R.id.text_name)
    TextView mName;
    @Bind(R.id.text_job)
    TextView mJob;
    @Bind(R.id.text_desc)
    TextView mDesc;

    /**
     * The id goes into the "userId" extra, which is the key onCreate reads.
     */
    public static void start(Context context, int userid) {
        Intent starter = new Intent(context, GuestDetailActivity.class);
        starter.putExtra("userId", userid);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before the request starts, because the response handler writes into the
        // bound fields.
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        // If the intent has no "userId" extra, id 1 is requested.
        userID = getIntent().getIntExtra("userId", 1);
        getGuestDetail(userID);
        setOnclick();
    }

    private void setOnclick() {
        image_toolsbar_back.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_guest;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back image is given this listener, so this is the only case.
            case R.id.image_toolsbar_back:
                finish();
                break;
        }
    }

    /**
     * 访问网络获取嘉宾详情
     */
    private void getGuestDetail(int id) {
        // The id is sent as the "id" post parameter, and the result comes back asynchronously in
        // onDone.
        RequestParams params = new RequestParams();
        params.put("id", id);
        HttpProcess.doPost(COURSE_LIST, "http://api.service.example/app/guest/info", params, new HttpListener<JSONObject>() {
            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> responseHeaders, JSONObject entityObject) {
                super.onRequestFinish(request, responseHeaders, entityObject);
            }

            @Override
            public void onDone(Request<?> request, Map<String, String> responseHeaders, JSONObject responseObject, DataType responseType) {
                super.onDone(request, responseHeaders, responseObject, responseType);
                // httpDataVerify decides whether the response counts as success. On success, the
                // whole JSON object is parsed into GuestDetailBean and the nested getJson() values
                // fill the views. Otherwise httpShowMsg presents the server's message.
                if (HttpUtil.httpDataVerify(responseObject)) {
                    GuestDetailBean guestDetailBean = DvGsonUtil.getInstance().getEntity(GuestDetailBean.class, responseObject.toString());
                    mName.setText(guestDetailBean.getJson().getName());
                    mJob.setText(guestDetailBean.getJson().getTitle());
                    // The avatar value is appended to the fixed image base path, so an avatar of
                    // "a.png" loads the base path followed by "a.png".
                    Image.show("http://api.service.example/images/" + guestDetailBean.getJson().getAvatar(), mHead);
                    mDesc.setText(guestDetailBean.getJson().getIntroduction());
                } else {
                    HttpUtil.httpShowMsg(responseObject);
                }
            }

            // A failed request is only forwarded to the base listener, and this screen shows
            // nothing for it.
            @Override
            public void onRequestFailed(Request<?> request, HttpException error) {
                super.onRequestFailed(request, error);
            }
        });
    }
}
