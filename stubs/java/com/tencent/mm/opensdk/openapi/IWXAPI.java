// Stand-in for the WeChat open SDK (a payment service, not rebuilt here). WeChat is not on this device:
// a payment request comes straight back to the app's <package>.wxapi.WXPayEntryActivity as not paid
// (user cancelled), the way WeChat hands its answer back.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class IWXAPI {
    private static final String ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXT_DATA = "_wxapi_payresp_extdata";
    private final Context context;

    IWXAPI(Context context) {
        this.context = context;
    }

    public boolean registerApp(String appId) {
        return true;
    }

    public boolean sendReq(BaseReq req) {
        if (!(req instanceof PayReq)) {
            return false;
        }
        Intent answer = new Intent();
        answer.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
        answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        answer.putExtra(ERR_CODE, BaseResp.ERR_USER_CANCEL);
        answer.putExtra(EXT_DATA, ((PayReq) req).extData);
        context.startActivity(answer);
        return true;
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (!intent.hasExtra(ERR_CODE)) {
            return false;
        }
        PayResp resp = new PayResp();
        resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ERR_USER_CANCEL);
        resp.extData = intent.getStringExtra(EXT_DATA);
        handler.onResp(resp);
        return true;
    }
}
