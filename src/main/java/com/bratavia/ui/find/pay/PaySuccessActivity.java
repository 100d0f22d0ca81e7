/*
 * Shows the outcome of a payment identified by a ticket number, after another screen opens it
 * through start. onCreate reads the ticket number, type and price from the intent, then getNetData
 * posts the ticket number to one of two payment-result endpoints chosen by type. For types 21, 22
 * and 30 the price passed in is shown, the linear_activity block is hidden, and a successful reply
 * only broadcasts ASVIP_REFRESH on RxBus. For any other type the reply is parsed into resultBean,
 * and setUI fills the title, amount, time, ticket and channel views and broadcasts
 * REFRESH_ACTIVITY. The toolbar's custom 完成 button closes the screen.
 */
package com.bratavia.ui.find.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.PayResultBean;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.ui.base.BaseActivity;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.Map;

import org.json.JSONObject;

/***************************************
 * 显示支付成功
 ****************************************/
public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The views below are filled in by the generated ViewBinder when onCreate calls
     * ButterKnife.bind, so they are null before that call.
     */
    @Bind(R.id.text_price)
    TextView mPayPrice;
    @Bind(R.id.text_title)
    TextView mTitle;
    @Bind(R.id.text_ticketno)
    TextView mTicketNo;
    @Bind(R.id.text_pay_time)
    TextView mPayTime;
    @Bind(R.id.text_pay_channel)
    TextView mPayType;
    @Bind(R.id.linear_activity)
    LinearLayout linear_activity;
    /**
     * Assigned only in onCreateOptionsMenu, so it stays null until the menu is built.
     */
    private TextView btnSend;
    private String ticketNo;
    private int id;
    /**
     * Set only in onDone for types other than 21, 22 and 30, and read by setUI right after.
     */
    private PayResultBean resultBean;
    /**
     * Whole units taken from the price extra, default 0, and shown with a ¥ prefix for the three
     * special types.
     */
    private int price;

    /**
     * Intent extra key for the type; the same string is also passed as the first argument of
     * HttpProcess.doPost.
     */
    public static final String TYPE = "TYPE";
    /**
     * Chooses both the endpoint and which views get filled. onCreate overwrites it, using a
     * default of 1 when the extra is missing.
     */
    private int type = 0;

    /**
     * Packs the four values into extras under the keys onCreate reads back, so these keys must
     * stay in step with those getExtra calls.
     */
    public static void start(Context context, String ticketNo, int type, int typeID, int price) {
        Intent starter = new Intent(context, PaySuccessActivity.class);
        starter.putExtra("ticketNo", ticketNo);
        starter.putExtra(TYPE, type);
        starter.putExtra("TYPE_ID", typeID);
        starter.putExtra("price", price);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle("支付结果");
        ticketNo = getIntent().getStringExtra("ticketNo");
        // Missing extras fall back to type 1, id 1 and price 0, so a bare intent takes the
        // non-special path.
        type = getIntent().getIntExtra(TYPE, 1);
        id = getIntent().getIntExtra("TYPE_ID", 1);
        price = getIntent().getIntExtra("price", 0);

        // The three special types show the price from the intent at once and hide linear_activity.
        // Every other type keeps it visible and waits for setUI to fill it.
        if (type == 21) {
            mPayPrice.setText("¥" + price);
            linear_activity.setVisibility(View.GONE);
        } else if (type == 22) {
            mPayPrice.setText("¥" + price);
            linear_activity.setVisibility(View.GONE);
        } else if (type == 30) {
            mPayPrice.setText("¥" + price);
            linear_activity.setVisibility(View.GONE);
        } else {
            linear_activity.setVisibility(View.VISIBLE);
        }

        // Runs after the views are bound and type is read, because getNetData uses type to pick
        // the endpoint and to route the reply.
        initView();
    }

    public void initView() {
        getNetData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_dynamic_send:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The custom view replaces the action view of menu_group_down, so that item must exist in
        // menu_group_info.
        getMenuInflater().inflate(R.menu.menu_group_info, menu);
        // ActionBar中添加一个自定义按钮的方法如下：
        View view = getLayoutInflater().inflate(R.layout.view_menu_button_nobg, null);
        btnSend = (TextView) view.findViewById(R.id.btn_dynamic_send);
        btnSend.setText("完成");
        btnSend.setOnClickListener(this);
        // Sized 60 by 30 dp, converted to pixels and cast down to int.
        Toolbar.LayoutParams params = new Toolbar.LayoutParams((int) DvViewUtil.dp2px(60f), (int) DvViewUtil.dp2px(30f));
        view.setLayoutParams(params);
        MenuItemCompat.setActionView(menu.findItem(R.id.menu_group_down), view);
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_success_pay;
    }

    public void getNetData() {
        // The progress bar cannot be cancelled until onDone or onRequestFailed hides it;
        // onRequestFinish does not hide it.
        showNotAllowCancelProgressBar();
        RequestParams params = new RequestParams();
        String url = "";
        // The endpoint choice must match the branch in onDone and the views set in onCreate. Types
        // 21, 22 and 30 use the user-payment result; every other type uses the offline-enlist
        // result.
        if (type != 21 && type != 22 && type != 30) {
            url = "http://api.service.example/app/offlineEnlist/payment/result";
        } else {
            url = "http://api.service.example/app/userpayment/result";
        }
        params.put("ticketNo", ticketNo);

        HttpProcess.doPost(TYPE, url, params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> responseHeaders, JSONObject responseInfo, DataType responseTYPE) {
                super.onDone(request, responseHeaders, responseInfo, responseTYPE);
                hiddenProgressBar();

                // Only a verified reply is acted on. Otherwise the server's message is shown and
                // the views keep their layout defaults.
                if (HttpUtil.httpDataVerify(responseInfo)) {
                    // For the three special types the reply body is not read; only a refresh
                    // signal goes out.
                    if (type == 21 || type == 22 || type == 30) {
                        RxBus.get().post("ASVIP_REFRESH", "refresh");
                    } else {
                        resultBean = DvGsonUtil.getInstance().getEntity(PayResultBean.class, responseInfo.toString());
                        setUI();
                    }
                } else {
                    HttpUtil.httpShowMsg(responseInfo);
                }
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException error) {
                super.onRequestFailed(request, error);
                hiddenProgressBar();
            }

            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> responseHeaders, JSONObject responseInfo) {
                super.onRequestFinish(request, responseHeaders, responseInfo);

            }
        });
    }

    /**
     * Expects resultBean to be set from a verified reply, and every value comes from its json
     * part. It broadcasts REFRESH_ACTIVITY before filling the views.
     */
    private void setUI() {
        //通知刷新活动详情接口
        RxBus.get().post("REFRESH_ACTIVITY", "pay_success");

        String title = "";
        if (type == 1) {
            title = resultBean.getJson().getTitle();

        } else {
            title = resultBean.getJson().getTitle();
        }
        mTitle.setText(title);
        // The amount goes through Double.valueOf and intValue, which truncates toward zero, so
        // 99.9 is shown as ￥99.
        mPayPrice.setText("￥" + Double.valueOf(resultBean.getJson().getPaymentAmount()).intValue());
        mPayTime.setText("支付时间：" + resultBean.getJson().getPaymentTime());
        mTicketNo.setText("票 号：" + resultBean.getJson().getTicketNo());
        // Channel 1 is labelled Alipay; any other value, including 0, is labelled WeChat.
        if (resultBean.getJson().getPaymentChannel() == 1) {
            mPayType.setText("支付方式：支付宝");
        } else {
            mPayType.setText("支付方式：微信");
        }
    }
}
