// Stand-in for the XDroid request library (not served by any registry): a parsed result or an error.
package com.dv.xdroid.response;

import com.dv.xdroid.network.HttpException;

import java.util.Map;

public class Response<T> {
    public final T result;
    public final Map<String, String> headers;
    public final HttpException error;

    private Response(T result, Map<String, String> headers, HttpException error) {
        this.result = result;
        this.headers = headers;
        this.error = error;
    }

    public static <T> Response<T> success(T result, Map<String, String> headers) {
        return new Response<T>(result, headers, null);
    }

    public static <T> Response<T> error(HttpException error) {
        return new Response<T>(null, null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
