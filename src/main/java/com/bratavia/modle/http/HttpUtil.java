/*
 * Reads the server's JSON envelope: a "code" that equals "success" on success, an optional
 * "message" to show as a toast, and a payload under "json". Callers check httpDataVerify first,
 * then pull the payload as a string with one of the httpGetData overloads and parse it later.
 */
package com.bratavia.modle.http;

import android.text.TextUtils;

import com.bratavia.utils.Utils;
import com.dv.Utils.DvStrUtil;
import com.dv.Utils.log.DvLog;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {
    public static final String SERVICE_SUCCESS = "success";
    /**
     * http返回数据验证
     *
     * @return true 返回成功 false 服务器返回失败
     */
    public static boolean httpDataVerify(JSONObject jsonObject) {
        try {
            // A missing code gives false. getString converts a non-string code to text, so a
            // number never matches "success".
            return jsonObject.has("code") && TextUtils.equals(jsonObject.getString("code"), SERVICE_SUCCESS);
        } catch (JSONException e) {
            e.printStackTrace();
            DvLog.i("HttpUtil: " + e.toString());
        }
        return false;
    }

    public static void httpShowMsg(JSONObject jsonObject) {
        try {
            if (jsonObject.has("message")) {
                Utils.showToast(DvStrUtil.parseEmpty(jsonObject.getString("message")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            DvLog.i("HttpUtil: " + e.toString());
        }
    }

    public static String httpGetData(JSONObject jsonObject) throws JSONException {
        // A missing "json" key returns the literal text "JsonNullPointerException", not null, so
        // the caller's parser receives that string.
        return jsonObject.has("json") ? jsonObject.getString("json") : "JsonNullPointerException";
    }

    public static String httpGetDataByKey(JSONObject jsonObject, String ArrayKey) throws JSONException {
        return jsonObject.has(ArrayKey) ? jsonObject.getString(ArrayKey) : "JsonNullPointerException";
    }

    public static String httpGetData(JSONObject jsonObject, String ArrayKey) throws JSONException {
        // Unlike the one-argument form, this returns null when a key is missing. getJSONObject
        // throws if "json" is not an object. Example: {"code":"success","json":{"datas":[1,2]}}
        // with key "datas" gives "[1,2]".
        return jsonObject.has("json") && jsonObject.getJSONObject("json").has(ArrayKey) ? jsonObject.getJSONObject("json").getString(ArrayKey) : null;
    }

    public static String httpGetData(JSONObject jsonObject, String ArrayKey, String key) throws JSONException {
        // Goes one level deeper: json → ArrayKey object → key, and returns null if any level is
        // absent.
        return jsonObject.has("json") && jsonObject.getJSONObject("json").has(ArrayKey) && jsonObject.getJSONObject("json").getJSONObject(ArrayKey).has(key) ? jsonObject.getJSONObject("json").getJSONObject(ArrayKey).getString(key) : null;
    }
}
