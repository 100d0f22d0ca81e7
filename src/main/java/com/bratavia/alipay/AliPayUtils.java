/*
 * Pays an order through Alipay: builds the order text for the merchant (partner, seller, notify URL),
 * signs it with the merchant's RSA key, hands it to the Alipay SDK on a worker thread, and reports the
 * outcome on the main thread: result status 9000 is paid, anything else is not.
 */
package com.bratavia.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class AliPayUtils {
    public interface PayResultListener {
        void paySuccess();

        void payFailure();
    }

    private final Activity activity;
    private final String partner;
    private final String seller;
    private final String rsaPrivate;
    private final String notifyUrl;
    /**
     * May be set before or after pay, because it is read only when the result comes back; if it is
     * still null then, the result is dropped.
     */
    private PayResultListener payResult;

    public AliPayUtils(Activity activity, String partner, String seller, String rsaPrivate, String notifyUrl) {
        this.activity = activity;
        this.partner = partner;
        this.seller = seller;
        this.rsaPrivate = rsaPrivate;
        this.notifyUrl = notifyUrl;
    }

    public void setPayResult(PayResultListener payResult) {
        this.payResult = payResult;
    }

    public void pay(String subject, String body, String price, String outTradeNo) {
        // Every field is written as key="value" and the fields are joined with &, e.g.
        // out_trade_no="T1"&subject="S"; service, payment_type and the charset are fixed.
        String orderInfo = "partner=\"" + partner + "\"&seller_id=\"" + seller + "\"&out_trade_no=\"" + outTradeNo
                + "\"&subject=\"" + subject + "\"&body=\"" + body + "\"&total_fee=\"" + price
                + "\"&notify_url=\"" + notifyUrl + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
        // The signature covers orderInfo exactly as built above, so sign and sign_type are
        // appended only after signing and stay outside the signed text.
        final String payInfo = orderInfo + "&sign=\"" + sign(orderInfo) + "\"&sign_type=\"RSA\"";
        // PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = new PayTask(activity).pay(payInfo, true);
                // The listener is called through the main looper so it can update views.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (payResult == null) {
                            return;
                        }
                        // Only a result that contains status 9000 counts as paid; a null result or
                        // any other status, such as a cancel, goes to payFailure.
                        if (result != null && result.contains("resultStatus={9000}")) {
                            payResult.paySuccess();
                        } else {
                            payResult.payFailure();
                        }
                    }
                });
            }
        }).start();
    }

    private String sign(String content) {
        try {
            // rsaPrivate is a Base64 PKCS#8 key; the UTF-8 bytes of the content are signed with
            // SHA1withRSA.
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(rsaPrivate, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            // The signature is encoded as Base64 without line breaks and then URL-encoded, since
            // it is placed inside the order string.
            return URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
