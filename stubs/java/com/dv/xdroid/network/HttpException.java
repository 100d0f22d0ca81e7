// Stand-in for the XDroid request library (not served by any registry): a failed request.
package com.dv.xdroid.network;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }
}
