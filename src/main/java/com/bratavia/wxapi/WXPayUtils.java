/*
 * Pays an order through WeChat: sends a payment request for the order (its number, title and price)
 * through the WeChat SDK. WeChat answers in WXPayEntryActivity, which gets the price back in extData.
 */
package com.bratavia.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayUtils {
    /** The app's WeChat id; none is configured in this build. */
    public static final String APP_ID = "";
    private final IWXAPI api;
    private final String notifyUrl;

    public WXPayUtils(Context context, String notifyUrl) {
        this.notifyUrl = notifyUrl;
        api = WXAPIFactory.createWXAPI(context, APP_ID);
        api.registerApp(APP_ID);
    }

    public void pay(String body, String price, String outTradeNo) {
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.prepayId = outTradeNo;
        req.packageValue = "Sign=WXPay";
        req.extData = price;
        api.sendReq(req);
    }
}
