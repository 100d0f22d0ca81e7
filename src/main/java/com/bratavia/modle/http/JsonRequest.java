/*
 * Parses each network response body into a JSONObject for the request queue and intercepts
 * account-status codes. When code is newlogin, block or delete, the body is converted to
 * ResponseBase and posted on RxBus as USER_LOGIN_STATUS_CHANGE_DIALOG_SHOW. That response then
 * becomes an error, so listeners see a failure instead of data.
 */
package com.bratavia.modle.http;

import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.ResponseBase;
import com.bratavia.utils.Json;
import com.dv.xdroid.config.RequestCacheConfig;
import com.dv.xdroid.ex.MultipartRequest;
import com.dv.xdroid.interfaces.OnRequestListener;
import com.dv.xdroid.network.HttpException;
import com.dv.xdroid.response.NetworkResponse;
import com.dv.xdroid.response.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest<T> extends MultipartRequest<JSONObject> {

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse networkResponse) {
        Response<JSONObject> response = null;
        try {
            // new String(byte[]) decodes with the platform default charset.
            JSONObject resultJSON = new JSONObject(new String(networkResponse.data));
            // getString throws when "code" is absent, so a body without a code becomes an error
            // response.
            String code = resultJSON.getString("code");
            if ("newlogin".equals(code) || "block".equals(code) || "delete".equals(code)) {
                ResponseBase rb = Json.StringToObj(resultJSON.toString(), ResponseBase.class);
                RxBus.get().post("USER_LOGIN_STATUS_CHANGE_DIALOG_SHOW", rb);
                // Throwing here reuses the catch block to build the error response.
                throw new JSONException("账号异常");
            }
            response = Response.success(resultJSON, networkResponse.headers);
        } catch (JSONException e) {
            response = Response.error(new HttpException(e.toString()));
        }
        return response;
    }

    public JsonRequest(RequestCacheConfig cacheConfig, String url, String cacheKey, OnRequestListener<JSONObject> onRequestListener) {
        super(cacheConfig, url, cacheKey, onRequestListener);
    }
}
