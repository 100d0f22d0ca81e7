/*
 * Shows the user's phone number, loaded from the profile endpoint, and opens the phone screen or
 * the change-password screen when their rows are tapped. The profile is fetched in onCreate and
 * again in every onResume, so a fresh launch sends two requests. The response is parsed into the
 * bean field, and that field is shared by the network callback and the click handler.
 */
package com.bratavia.ui.me.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.MeInfoBean;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.ui.base.BaseActivity;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvToastUtil;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.Map;

import org.json.JSONObject;

/**
 * desc: 账号信息
 */

public class AccountInfoActivity extends BaseActivity implements
        View.OnClickListener {

    @Bind(R.id.account_tel_rl)
    RelativeLayout account_tel_rl;
    @Bind(R.id.account_pwd_rl)
    RelativeLayout account_pwd_rl;
    @Bind(R.id.info_tel_tv)
    TextView info_tel_tv;

    /**
     * Stays null until the first profile response is parsed in onDone, which then fills
     * info_tel_tv from it.
     */
    private MeInfoBean bean = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle("账号信息");
        setClick();
        // onResume always follows onCreate, so this request and the one in onResume both run on
        // first launch.
        getNetData();
    }

    /**
     * Used as the first argument to the profile request in getNetData.
     */
    private static final String FEED_BACK = "feed_back";

    private void setClick() {
        account_tel_rl.setOnClickListener(this);
        account_pwd_rl.setOnClickListener(this);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, AccountInfoActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_account;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the profile every time the screen comes back to the front, for example after
        // returning from TelActivity or ChangePwdActivity.
        getNetData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_tel_rl:
                // The check is made on the shown text rather than on bean; this code fills that
                // text only in onDone, right after bean is assigned, so when the text is non-empty
                // bean has already been set.
                if (!TextUtils.isEmpty(info_tel_tv.getText().toString())) {
                    TelActivity.start(this, bean.getJson().getPhone());
                } else {
                    DvToastUtil.showToast(this, "没有电话号码");
                }
                break;
            case R.id.account_pwd_rl:
                ChangePwdActivity.start(this);
                break;
        }
    }

    /**
     * 获取我的基本信息
     */
    private void getNetData() {
        RequestParams mRequestParams = new RequestParams();
        // The profile is requested with an empty parameter set; only onDone changes any state, and
        // the other two overrides just call super.
        HttpProcess.doPost(FEED_BACK,
                "http://api.app.example/app/my/profile",
                mRequestParams,
                new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> headers,
                               JSONObject result, DataType dataType) {
                super.onDone(request, headers, result, dataType);
                // The whole JSON response is mapped onto MeInfoBean, and the phone number is read
                // from its json part.
                bean = DvGsonUtil.getInstance().getEntity(
                        MeInfoBean.class, result.toString());
                info_tel_tv.setText(bean.getJson().getPhone());
            }

            @Override
            public void onRequestFailed(Request<?> request,
                                        HttpException httpException) {
                super.onRequestFailed(request, httpException);
            }

            @Override
            public void onRequestFinish(Request<?> request,
                                        Map<String, String> headers,
                                        JSONObject result) {
                super.onRequestFinish(request, headers, result);
            }
        });
    }
}
