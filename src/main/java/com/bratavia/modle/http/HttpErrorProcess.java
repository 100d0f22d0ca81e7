/*
 * Turns request errors into feedback for the user: timeouts show a network-unavailable toast, and
 * any other error is only logged. One instance is kept for the process.
 */
package com.bratavia.modle.http;

import android.content.Context;

import com.bratavia.R;
import com.bratavia.utils.Utils;
import com.dv.Utils.log.DvLog;

public class HttpErrorProcess {
    private Context context;
    private static HttpErrorProcess instance;

    public static HttpErrorProcess getInstance(Context context) {
        synchronized (HttpErrorProcess.class) {
            if (instance == null) {
                // The Context from the first call is stored, and the Context passed on every later
                // call is ignored.
                instance = new HttpErrorProcess(context);
            }
            return instance;
        }
    }

    private HttpErrorProcess(Context context) {
        this.context = context;
    }

    /**
     * 网络错误
     */
    public void netWorkError() {
        Utils.showToast(context.getString(R.string.error_network_unavailable));
    }

    /**
     * 错误处理
     *
     * @param e
     */
    public void errordispose(Throwable e) {
        // Timeout is detected by a case-sensitive search for "Timeout" in toString, which covers
        // both the class name and the message.
        if (e.toString().contains("Timeout"))
            netWorkError();
        else
            DvLog.i(e.toString());
    }
}
