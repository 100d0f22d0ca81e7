// Stand-in for the WeChat open SDK payment response (a payment service, not rebuilt here).
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public static final int COMMAND_PAY_BY_WX = 5;

    public String extData;

    @Override
    public int getType() {
        return COMMAND_PAY_BY_WX;
    }
}
