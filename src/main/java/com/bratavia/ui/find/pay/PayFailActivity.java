/*
 * Shows the result of a payment for a ticket that did not complete and lets the user pay again.
 * start puts the ticket number, type and price into an Intent. onCreate reads them, sets which
 * block is visible, and calls getNetData. getNetData posts the ticket number to a result endpoint
 * chosen by type; on a verified reply it stores a PayResultBean and fills the text views. The
 * retry button works only once that bean exists, and the stored payment channel chooses between
 * Alipay and WeChat. An RxBus "FINSH_PAGE" subscription closes the page, and onDestroy removes it.
 */
package com.bratavia.ui.find.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.alipay.AliPayUtils;
import com.bratavia.context.Constants;
import com.bratavia.entity.PayResultBean;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.wxapi.WXPayUtils;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvToastUtil;
import com.dv.Widgets.ShareButton;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PayFailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Serves as the Intent extra key and also as the request tag passed to HttpProcess.doPost.
     */
    public static final String TYPE = "TYPE";
    @Bind(R.id.shb_again_pay)
    ShareButton mAgainPay;
    @Bind(R.id.text_price)
    TextView mPayPrice;
    @Bind(R.id.text_title)
    TextView mTitle;
    @Bind(R.id.text_pay_time)
    TextView mPayTime;
    @Bind(R.id.text_pay_channel)
    TextView mPayType;
    @Bind(R.id.liear_activity)
    LinearLayout liear_activity;
    private String ticketNo;
    /**
     * The amount from the Intent. It is shown at once for the membership types and is also the
     * retry amount for those types.
     */
    private int price;
    /**
     * Stays null until the first verified server reply. onClick checks it before it starts a
     * retry.
     */
    private PayResultBean resultBean;
    private int type = 0;
    /**
     * Copied from the bean's payment channel in setUI. The value 1 selects Alipay, and any other
     * value selects WeChat.
     */
    private int payType;
    /**
     * Kept so that onDestroy can unregister the same instance this page registered.
     */
    private Observable<String> observable = null;

    public static void start(Context context, String ticketNo, int type, int price) {
        Intent starter = new Intent(context, PayFailActivity.class);
        starter.putExtra("ticketNo", ticketNo);
        starter.putExtra(TYPE, type);
        starter.putExtra("price", price);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle("支付结果");
        Constants.is_choice_pay = true;
        ticketNo = getIntent().getStringExtra("ticketNo");
        // If the extra is missing, the type defaults to 1, which selects the offline enlist result
        // endpoint in getNetData.
        type = getIntent().getIntExtra(TYPE, 1);
        price = getIntent().getIntExtra("price", 0);
        // Types 21, 22 and 30 hide the activity block and show the price from the Intent at once.
        // For example, price 30 shows "¥30" until setUI replaces it with the server amount.
        if (type == 21) {
            liear_activity.setVisibility(View.GONE);
            mPayPrice.setText("¥" + price);
            initView();
        } else if (type == 22) {
            liear_activity.setVisibility(View.GONE);
            mPayPrice.setText("¥" + price);
            initView();
        } else if (type == 30) {
            liear_activity.setVisibility(View.GONE);
            mPayPrice.setText("¥" + price);
            initView();
        } else {
            liear_activity.setVisibility(View.VISIBLE);
            initView();
        }
        setOnClick();
        refreshPage();
    }

    private void refreshPage() {
        observable = RxBus.get().register("FINSH_PAGE");
        // Only the message "finsh" closes the page; any other string on this bus key is ignored.
        observable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                switch (s) {
                    case "finsh":
                        finish();
                        break;

                }
            }
        });
    }

    public void setOnClick() {
        mAgainPay.setOnClickListener(this);
    }

    public void initView() {
        getNetData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("FINSH_PAGE", observable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shb_again_pay:
                // A null bean means the result request has not succeeded yet, so a toast is shown
                // instead.
                if (resultBean != null) {
                    String title;
                    String desc;
                    String prices;
                    // The membership types use a fixed title, a fixed description and the Intent
                    // price. All other types take the title, ticket number and amount from the
                    // server result.
                    if (type == 22 || type == 21 || type == 30) {
                        title = "充值Contoso会员";
                        desc = "为了学习";
                        prices = "" + price;
                    } else {
                        title = resultBean.getJson().getTitle();
                        desc = resultBean.getJson().getTicketNo();
                        prices = resultBean.getJson().getPaymentAmount() + "";
                    }
                    // The Alipay route uses PayActivity's static credentials. On success it opens
                    // the success page with the shared Constants ticket and pay type, then closes
                    // this page. On failure it asks the server for the result again.
                    if (payType == 1) {
                        AliPayUtils aliPayUtils = new AliPayUtils(this, PayActivity.partner, PayActivity.seller, PayActivity.rsa_private, PayActivity.notify);
                        aliPayUtils.pay(title, desc, prices, resultBean.getJson().getTicketNo());
                        aliPayUtils.setPayResult(new AliPayUtils.PayResultListener() {
                            @Override
                            public void paySuccess() {
                                PaySuccessActivity.start(PayFailActivity.this, Constants.TICKET_NO, Constants.PAY_TYPE, 0, price);
                                finish();
                            }

                            @Override
                            public void payFailure() {
                                getNetData();
                            }
                        });
                    } else {
                        // The WeChat route registers no result callback here; it just closes this
                        // page 2000 ms after starting the payment.
                        WXPayUtils wxpay = new WXPayUtils(this, "http://203.0.113.10:8080/api/pay/user/wechat/notify");
                        wxpay.pay(title, prices, resultBean.getJson().getTicketNo());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 2000);
                    }
                } else
                    DvToastUtil.showToast(this, "正在下单，请稍后");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fail_pay;
    }

    public void getNetData() {
        // The progress bar cannot be cancelled. It is hidden in onDone and again in
        // onRequestFailed.
        showNotAllowCancelProgressBar();
        RequestParams params;
        String url = null;
        params = new RequestParams();
        params.put("ticketNo", ticketNo);
        // Types 1 and 3 query the offline enlist result, and types 21, 22 and 30 query the user
        // payment result.
        switch (type) {
            case 1:
                url = "http://iph.api.contoso.example/app/offlineEnlist/payment/result";
                break;
            case 3:
                url = "http://iph.api.contoso.example/app/offlineEnlist/payment/result";
                break;
            case 22:
                url = "http://iph.api.contoso.example/app/userpayment/result";
                break;
            case 21:
                url = "http://iph.api.contoso.example/app/userpayment/result";
                break;
            case 30:
                url = "http://iph.api.contoso.example/app/userpayment/result";
                break;
        }
        HttpProcess.doPost(TYPE, url, params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> responseHeaders,
                               JSONObject result, DataType dataType) {
                super.onDone(request, responseHeaders, result, dataType);
                hiddenProgressBar();
                // If the reply fails verification, the server's message is shown and resultBean
                // keeps its previous value.
                if (HttpUtil.httpDataVerify(result)) {
                    resultBean = DvGsonUtil.getInstance().getEntity(PayResultBean.class, result.toString());
                    setUI();
                } else {
                    HttpUtil.httpShowMsg(result);
                }
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                // A failed request only hides the progress bar. If it was the first request,
                // resultBean stays null and a retry only shows the toast.
                super.onRequestFailed(request, httpException);
                hiddenProgressBar();
            }

            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> responseHeaders,
                                        JSONObject result) {
                super.onRequestFinish(request, responseHeaders, result);
            }
        });
    }

    private void setUI() {
        mTitle.setText(resultBean.getJson().getTitle());
        // The amount is cut to a whole number by intValue, so 88.9 shows as "￥88"; this replaces
        // any price shown earlier.
        mPayPrice.setText("￥" + Double.valueOf(resultBean.getJson().getPaymentAmount()).intValue());
        mPayTime.setText("支付时间：" + resultBean.getJson().getPaymentTime());
        // onClick uses this stored channel to decide which payment route a retry takes.
        payType = resultBean.getJson().getPaymentChannel();
        if (resultBean.getJson().getPaymentChannel() == 1) {
            mPayType.setText("支付方式：支付宝");
        } else
            mPayType.setText("支付方式：微信");
    }
}
