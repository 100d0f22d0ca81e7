/*
 * Order and pay: an offline activity (type 1) or course (type 3) sign-up, or a membership card (types
 * 21, 22, 30). It shows what is bought, the buyer and the price, lets the user pick Alipay or WeChat and
 * add invoice details, then places the order (app/offlineEnlist/add or app/userpayment/add), keeps its
 * ticket number in Constants.TICKET_NO / PAY_TYPE for the payment result screens, and pays it. A free
 * order is signed up at once and goes straight to the receipt.
 */
package com.bratavia.ui.find.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratavia.R;
import com.bratavia.alipay.AliPayUtils;
import com.bratavia.context.Constants;
import com.bratavia.entity.InvoiceInfoBean;
import com.bratavia.entity.User;
import com.bratavia.injector.module.UserMode;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.ui.find.courseAndActivity.InvoiceInfoActivity;
import com.bratavia.wxapi.WXPayUtils;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import butterknife.ButterKnife;

/**
 * Data moves one way through this screen. onCreate reads type, id and price from the intent and
 * fills the views. Clicks change the channel or the invoice. placeOrder sends an order built from
 * what is on screen, and pay routes the returned ticket number by price and channel.
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {
    /** Alipay merchant settings; none are configured in this build. */
    public static String partner = "";
    public static String seller = "";
    public static String rsa_private = "";
    public static String notify = "";

    /**
     * Channel codes sent as paymentChannel; a free order sends 0 instead.
     */
    private static final int PAY_ALI = 1;
    private static final int PAY_WECHAT = 2;
    private static final int REQUEST_INVOICE = 1;

    ImageView mImageAli;
    ImageView mImageWcat;
    RelativeLayout relative_alipay;
    RelativeLayout relative_wcat;
    TextView mPay;
    RelativeLayout mPayInvoice;
    TextView mTitle;
    TextView mBeginTime;
    TextView mAddress;
    TextView mUserName;
    TextView mUserTel;
    TextView mUserCompany;
    TextView mUserTitle;
    TextView mPayPrice;
    TextView mInvoiceShow;
    LinearLayout liear_actvity_title;
    LinearLayout linear_member_title;
    LinearLayout linear_user_info;
    LinearLayout linear_pay_type;
    TextView text_member_content;
    TextView text_member_title;
    RelativeLayout relative_tiaokuan;

    private int type;
    private int id;
    private int price;
    private int payChannel = PAY_ALI;
    /**
     * Order subject given to the payment SDKs. Member purchases set it in onCreate, sign-ups get
     * it from requestDetail's reply, and until that reply it stays empty.
     */
    private String title = "";
    /**
     * Null until the invoice screen returns data; while it is null, no invoice fields are sent.
     */
    private InvoiceInfoBean invoiceInfoBean;

    /**
     * type chooses what is bought (1 activity, 3 course, or 21, 22 or 30 membership), id the
     * activity or course, and price the amount due; a price of 0 or less makes the order free.
     */
    public static void start(Context context, int type, int id, int price) {
        Intent starter = new Intent(context, PayActivity.class);
        starter.putExtra("TYPE", type);
        starter.putExtra("ID", id);
        starter.putExtra("PRICE", price);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle("确认订单");
        // Missing extras fall back to type 1, id 0 and price 0, so a bare intent is treated as a
        // free activity sign-up for id 0.
        type = getIntent().getIntExtra("TYPE", 1);
        id = getIntent().getIntExtra("ID", 0);
        price = getIntent().getIntExtra("PRICE", 0);
        mPayPrice.setText("¥" + price);
        // Member purchases hide the event and buyer sections and skip the detail request. Sign-ups
        // show the signed-in user's details, which placeOrder later reads back from these views.
        if (isMember()) {
            liear_actvity_title.setVisibility(View.GONE);
            linear_user_info.setVisibility(View.GONE);
            linear_member_title.setVisibility(View.VISIBLE);
            // Type 30 gets the upgrade title; 21 and 22 get the recharge title.
            title = type == 30 ? "升级会员" : "充值会员";
            text_member_title.setText(title);
            text_member_content.setText("会员卡：¥" + price);
        } else {
            linear_member_title.setVisibility(View.GONE);
            User.UserBean user = UserMode.getInstance().getUser();
            mUserName.setText(user.getName());
            mUserTel.setText(user.getPhone());
            mUserCompany.setText(user.getCompany());
            mUserTitle.setText(user.getTitle());
            requestDetail();
        }
        // A free order hides the channel choice, and pay then calls neither SDK.
        linear_pay_type.setVisibility(price > 0 ? View.VISIBLE : View.GONE);
        // Draws the default Alipay selection before any click.
        showChannel();
        relative_alipay.setOnClickListener(this);
        relative_wcat.setOnClickListener(this);
        mPayInvoice.setOnClickListener(this);
        mPay.setOnClickListener(this);
    }

    private boolean isMember() {
        return type == 21 || type == 22 || type == 30;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_alipay:
                payChannel = PAY_ALI;
                showChannel();
                break;
            case R.id.relative_wcat:
                payChannel = PAY_WECHAT;
                showChannel();
                break;
            case R.id.relative_pay_invoice:
                // Passes the current invoice, null until one has been returned. The result comes
                // back in onActivityResult under REQUEST_INVOICE.
                InvoiceInfoActivity.startForResult(this, REQUEST_INVOICE, invoiceInfoBean);
                break;
            case R.id.text_pay:
                placeOrder();
                break;
        }
    }

    private void showChannel() {
        mImageAli.setImageResource(payChannel == PAY_ALI ? R.mipmap.icon_pay_checked : R.mipmap.icon_pay_unchecked);
        mImageWcat.setImageResource(payChannel == PAY_WECHAT ? R.mipmap.icon_pay_checked : R.mipmap.icon_pay_unchecked);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the previous invoice in place.
        if (requestCode == REQUEST_INVOICE && resultCode == RESULT_OK && data != null) {
            invoiceInfoBean = data.getParcelableExtra("DATA");
            // Only the company name is shown; placeOrder sends the whole bean.
            mInvoiceShow.setText(invoiceInfoBean == null ? "" : invoiceInfoBean.getCompanyName());
        }
    }

    /** The activity's or course's title, start time and address. */
    private void requestDetail() {
        // Type 3 reads the course endpoint, with id as a query parameter. Every other non-member
        // type reads the activity endpoint, with id in the path.
        String url = type == 3 ? Constants.getUrl("offlineCourse/detail/info?id=" + id) : Constants.getUrl("offlineactivity/" + id);
        HttpProcess.doPost("pay_detail", url, new RequestParams(), new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType) {
                super.onDone(request, headers, result, dataType);
                JSONObject json = result.optJSONObject("json");
                // The reply must pass the status check and carry a json object. Otherwise the
                // server's message is shown and title keeps its previous value.
                if (HttpUtil.httpDataVerify(result) && json != null) {
                    title = json.optString("title");
                    mTitle.setText(title);
                    // Courses and activities name their start-time field differently.
                    mBeginTime.setText(json.optString(type == 3 ? "courseBeginTime" : "beginTime"));
                    mAddress.setText(json.optString("generalAddress"));
                } else {
                    HttpUtil.httpShowMsg(result);
                }
            }
        });
    }

    private void placeOrder() {
        RequestParams params = new RequestParams();
        params.put("type", String.valueOf(type));
        // Free orders send channel 0 whatever was picked: price 0 with WeChat selected still sends
        // 0.
        params.put("paymentChannel", String.valueOf(price > 0 ? payChannel : 0));
        if (!isMember()) {
            params.put("id", String.valueOf(id));
            params.put("name", mUserName.getText().toString());
            params.put("phone", mUserTel.getText().toString());
            params.put("company", mUserCompany.getText().toString());
            params.put("title", mUserTitle.getText().toString());
            // Invoice fields go only with a chosen invoice, and membership orders never send them.
            if (invoiceInfoBean != null) {
                params.put("invoiceType", String.valueOf(invoiceInfoBean.getType()));
                params.put("invoiceName", invoiceInfoBean.getName());
                params.put("invoicePhone", invoiceInfoBean.getPhone());
                params.put("invoiceCompany", invoiceInfoBean.getCompanyName());
                params.put("invoiceAddress", invoiceInfoBean.getAddress());
            }
        }
        String path = isMember() ? "userpayment/add" : "offlineEnlist/add";
        // The button stays disabled behind a non-cancellable progress bar until the request ends,
        // so the order cannot be sent twice. onDone and onRequestFailed both undo this.
        mPay.setEnabled(false);
        showNotAllowCancelProgressBar();
        HttpProcess.doPost(path, Constants.getUrl(path), params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType) {
                super.onDone(request, headers, result, dataType);
                hiddenProgressBar();
                mPay.setEnabled(true);
                try {
                    if (HttpUtil.httpDataVerify(result)) {
                        // A verified reply must hold json.ticketNo. If either is missing, a
                        // JSONException is thrown and only printed, and the user stays here with
                        // the button enabled again.
                        pay(result.getJSONObject("json").getString("ticketNo"));
                    } else {
                        HttpUtil.httpShowMsg(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                super.onRequestFailed(request, httpException);
                hiddenProgressBar();
                mPay.setEnabled(true);
            }
        });
    }

    private void pay(final String ticketNo) {
        // Set before the branch, so every outcome (free, Alipay or WeChat) can read them.
        Constants.TICKET_NO = ticketNo;
        Constants.PAY_TYPE = type;
        if (price <= 0) {
            PaySuccessActivity.start(this, ticketNo, type, id, price);
            finish();
        } else if (payChannel == PAY_ALI) {
            // Merchant settings come from the static fields above.
            AliPayUtils aliPayUtils = new AliPayUtils(this, partner, seller, rsa_private, notify);
            aliPayUtils.setPayResult(new AliPayUtils.PayResultListener() {
                @Override
                public void paySuccess() {
                    PaySuccessActivity.start(PayActivity.this, ticketNo, type, id, price);
                    finish();
                }

                @Override
                public void payFailure() {
                    PayFailActivity.start(PayActivity.this, ticketNo, type, price);
                    finish();
                }
            });
            // Sends title as the subject and price as a plain integer string, so 199 becomes
            // "199".
            aliPayUtils.pay(title, ticketNo, String.valueOf(price), ticketNo);
        } else {
            // No result listener is set on this branch, and this screen finishes right after the
            // call.
            new WXPayUtils(this, notify).pay(title, String.valueOf(price), ticketNo);
            finish();
        }
    }
}
