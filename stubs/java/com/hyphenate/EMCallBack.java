// Stand-in for the Hyphenate (Easemob) chat SDK's EMCallBack: the result of a login, logout or send.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
