/*
 * Request whose response body is decoded as UTF-8 text and parsed by Gson into the class given at
 * construction, so the listener receives a typed object instead of raw JSON.
 */
package com.bratavia.modle.http;

import com.dv.xdroid.config.RequestCacheConfig;
import com.dv.xdroid.ex.MultipartRequest;
import com.dv.xdroid.interfaces.OnRequestListener;
import com.dv.xdroid.network.HttpException;
import com.dv.xdroid.response.NetworkResponse;
import com.dv.xdroid.response.Response;
import com.google.gson.Gson;

/**
 * 请求结果直接解析为实体类
 */
public class EntifyRequest<T> extends MultipartRequest<T> {
    /**
     * The target type is needed by Gson because T is erased at runtime.
     */
    private final Class<T> clazz;

    public EntifyRequest(RequestCacheConfig cacheConfig, String url, String cacheKey, Class<T> clazz, OnRequestListener<T> onRequestListener) {
        super(cacheConfig, url, cacheKey, onRequestListener);
        this.clazz = clazz;
    }

    @Override
    public Response<T> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            // Any failure, whether in decoding or because Gson meets malformed JSON, lands in the
            // catch. It becomes an error response that carries the exception text, so this method
            // never throws.
            T result = new Gson().fromJson(new String(networkResponse.data, "UTF-8"), clazz);
            return Response.success(result, networkResponse.headers);
        } catch (Exception e) {
            return Response.error(new HttpException(e.toString()));
        }
    }
}
