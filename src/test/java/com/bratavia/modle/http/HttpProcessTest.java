/*
 * Checks, against the in-process backend set up by AppTest, that a login POST with a wrong
 * password comes back through HttpProcess as the backend's failure JSON, and that the listener
 * runs on the main looper's thread.
 */
package com.bratavia.modle.http;

import android.os.Looper;

import com.bratavia.AppTest;
import com.bratavia.context.Constants;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

public class HttpProcessTest extends AppTest {

    @Test
    public void requestReachesBackendAndAnswersOnMainThread() throws Exception {
        // One-element arrays let the anonymous listener store results, since it can only capture
        // effectively final locals.
        final JSONObject[] answer = new JSONObject[1];
        final Thread[] thread = new Thread[1];
        RequestParams params = new RequestParams();
        params.put("phone", "13800000001");
        params.put("password", "wrong");
        HttpProcess.doPost("login", Constants.getUrl("user/login"), params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType) {
                answer[0] = result;
                thread[0] = Thread.currentThread();
            }
        });
        // Waits for the request and runs the main looper; until then the posted callback has not
        // run.
        settle();
        assertNotNull(answer[0]);
        assertSame(Looper.getMainLooper().getThread(), thread[0]);
        assertEquals("failure", answer[0].getString("code"));
        assertEquals("手机号或密码错误", answer[0].getString("message"));
    }
}
