// Stand-in for the WeChat open SDK request base (a payment service, not rebuilt here).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
