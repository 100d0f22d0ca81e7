// Stand-in for the XDroid request library (not served by any registry): a request with its tag, url,
// method, settings and listener; XRequest sends it and hands the answer to parseNetworkResponse.
package com.dv.xdroid.base;

import com.dv.xdroid.config.RequestCacheConfig;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.interfaces.OnRequestListener;
import com.dv.xdroid.response.NetworkResponse;
import com.dv.xdroid.response.Response;

public abstract class Request<T> {

    public interface HttpMethod {
        int GET = 0;
        int POST = 1;
    }

    private final RequestCacheConfig cacheConfig;
    private final String url;
    private final String cacheKey;
    private final OnRequestListener<T> onRequestListener;
    private Object tag;
    private int httpMethod = HttpMethod.GET;
    private volatile boolean canceled;

    public Request(RequestCacheConfig cacheConfig, String url, String cacheKey, OnRequestListener<T> onRequestListener) {
        this.cacheConfig = cacheConfig;
        this.url = url;
        this.cacheKey = cacheKey;
        this.onRequestListener = onRequestListener;
    }

    public abstract Response<T> parseNetworkResponse(NetworkResponse networkResponse);

    public RequestParams getRequestParams() {
        return null;
    }

    public RequestCacheConfig getCacheConfig() {
        return cacheConfig;
    }

    public String getUrl() {
        return url;
    }

    public OnRequestListener<T> getOnRequestListener() {
        return onRequestListener;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setHttpMethod(int httpMethod) {
        this.httpMethod = httpMethod;
    }

    public int getHttpMethod() {
        return httpMethod;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
