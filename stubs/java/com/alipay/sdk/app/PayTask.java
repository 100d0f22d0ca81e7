// Stand-in for the Alipay payment SDK (a payment service, not rebuilt here): there is no Alipay on this
// device, so every payment ends unpaid, as the SDK reports a payment the user did not complete.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
