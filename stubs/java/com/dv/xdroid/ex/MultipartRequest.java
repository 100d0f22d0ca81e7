// Stand-in for the XDroid request library (not served by any registry): a request carrying
// RequestParams; XRequest sends it as multipart/form-data when a File is among the params, else as a
// form (POST) or a query string (GET).
package com.dv.xdroid.ex;

import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.RequestCacheConfig;
import com.dv.xdroid.interfaces.OnRequestListener;

public abstract class MultipartRequest<T> extends Request<T> {
    private RequestParams requestParams = new RequestParams();

    public MultipartRequest(RequestCacheConfig cacheConfig, String url, String cacheKey, OnRequestListener<T> onRequestListener) {
        super(cacheConfig, url, cacheKey, onRequestListener);
    }

    public void setRequestParams(RequestParams requestParams) {
        this.requestParams = requestParams;
    }

    @Override
    public RequestParams getRequestParams() {
        return requestParams;
    }
}
