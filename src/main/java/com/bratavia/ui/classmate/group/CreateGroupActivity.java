/*
 * Fetches from the group/gcount endpoint how many groups the user may still create, then sets up a
 * button and two layouts to match. onCreate binds the views and sends the request. The reply
 * callback parses the count and passes it to initView, which chooses the button text and which
 * layouts to hide.
 */
package com.bratavia.ui.classmate.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.utils.Utils;
import com.dv.Widgets.ShareButton;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.network.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateGroupActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.create_group_btn)
    ShareButton mCreateGroupBtn;
    /**
     * Hidden when the count is 1 or 2; stays visible for 0.
     */
    @Bind(R.id.create_group_frist_ll)
    LinearLayout create_group_frist_ll;
    /**
     * Hidden only when the count is 2.
     */
    @Bind(R.id.create_group_second_ll)
    LinearLayout create_group_second_ll;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens before the request is sent, so the fields are set when initView runs
        // from the reply.
        ButterKnife.bind(this);
        setActivityTitle("创建圈层");
        requestData();
    }

    protected void requestData() {
        showProgressBar();
        // The tag is the endpoint path, and the reply is read as a JSONObject.
        HttpProcess.doPost(null, "group/gcount", Constants.getUrl("group/gcount"), new SimpHttpListener<JSONObject>() {
            @Override
            public void onRequestFailed(String tag, HttpException httpException) {
                // On failure only the spinner is hidden, so the views keep their layout defaults.
                hiddenProgressBar();
            }

            @Override
            public void onCacheDataLoadFinish(String tag, JSONObject result) {

            }

            @Override
            public void onDone(String tag, JSONObject result, DataType dataType) {
                hiddenProgressBar();
                if (HttpUtil.httpDataVerify(result)) {
                    try {
                        // The count sits under the key json. If that value is missing or not an
                        // integer, getInt throws, and a format-error toast is shown instead.
                        int num = result.getInt("json");
                        initView(num);
                    } catch (JSONException e) {
                        Utils.showToast("数据格式错误");
                    }
                } else {
                    HttpUtil.httpShowMsg(result);
                }
            }
        });
    }

    private void initView(int num) {
        // Each case sets text naming the count. For example, 2 hides both layouts and registers
        // this activity as the click listener, while 0 passes false to setClick and registers no
        // listener. Any other value leaves every view unchanged.
        switch (num) {
            case 0:
                mCreateGroupBtn.setText("当前可创建0个圈层");
                mCreateGroupBtn.setClick(false);
                break;
            case 1:
                mCreateGroupBtn.setText("当前可创建1个圈层");
                mCreateGroupBtn.setClick(true);
                create_group_frist_ll.setVisibility(View.GONE);
                mCreateGroupBtn.setOnClickListener(this);
                break;
            case 2:
                mCreateGroupBtn.setText("当前可创建2个圈层");
                mCreateGroupBtn.setClick(true);
                create_group_frist_ll.setVisibility(View.GONE);
                create_group_second_ll.setVisibility(View.GONE);
                mCreateGroupBtn.setOnClickListener(this);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_group;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_group_btn:
                break;
        }
    }

    /**
     * Launches the activity from any context, with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CreateGroupActivity.class);
        context.startActivity(starter);
    }
}
