// Stand-in for the XDroid request library (not served by any registry): the timeout and expiry settings.
package com.dv.xdroid.config;

public class TimeController {
    private long expirationTime;
    private long timeout;

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public long getTimeout() {
        return timeout;
    }
}
