// Stand-in for the XDroid request library (not served by any registry): the parameters of a request
// (String, number, File or File[] values, kept in the order put) and its headers.
package com.dv.xdroid.ex;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams extends LinkedHashMap<String, Object> {
    private final Map<String, String> headers = new LinkedHashMap<String, String>();

    public void putHeaders(String key, String value) {
        headers.put(key, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
