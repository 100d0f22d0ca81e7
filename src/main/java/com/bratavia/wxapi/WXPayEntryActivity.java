/*
 * Where WeChat hands back a payment's outcome: paid opens the success receipt, anything else the
 * failed one, for the order PayActivity left in Constants.TICKET_NO / PAY_TYPE. An open failed-payment
 * screen is closed first (RxBus "FINSH_PAGE").
 */
package com.bratavia.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.bratavia.context.Constants;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.ui.find.pay.PayFailActivity;
import com.bratavia.ui.find.pay.PaySuccessActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, WXPayUtils.APP_ID).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        int price = 0;
        try {
            price = (int) Double.parseDouble(((PayResp) resp).extData);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        RxBus.get().post("FINSH_PAGE", "finsh");
        if (resp.errCode == BaseResp.ERR_OK) {
            PaySuccessActivity.start(this, Constants.TICKET_NO, Constants.PAY_TYPE, 0, price);
        } else {
            PayFailActivity.start(this, Constants.TICKET_NO, Constants.PAY_TYPE, price);
        }
    }
}
