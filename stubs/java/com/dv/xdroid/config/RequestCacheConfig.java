// Stand-in for the XDroid request library (not served by any registry): the per-request cache settings.
// The app turns every cache and retry option off, so the stand-in keeps them only as settings; the
// time controller's timeout is applied to the connection.
package com.dv.xdroid.config;

public class RequestCacheConfig {
    private boolean shouldCache;
    private boolean useCacheDataWhenRequestFailed;
    private boolean useCacheDataWhenTimeout;
    private boolean useCacheDataWhenUnexpired;
    private boolean retryWhenRequestFailed;
    private boolean neverExpired;
    private TimeController timeController = new TimeController();

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    public void setUseCacheDataWhenRequestFailed(boolean useCacheDataWhenRequestFailed) {
        this.useCacheDataWhenRequestFailed = useCacheDataWhenRequestFailed;
    }

    public void setUseCacheDataWhenTimeout(boolean useCacheDataWhenTimeout) {
        this.useCacheDataWhenTimeout = useCacheDataWhenTimeout;
    }

    public void setUseCacheDataWhenUnexpired(boolean useCacheDataWhenUnexpired) {
        this.useCacheDataWhenUnexpired = useCacheDataWhenUnexpired;
    }

    public void setRetryWhenRequestFailed(boolean retryWhenRequestFailed) {
        this.retryWhenRequestFailed = retryWhenRequestFailed;
    }

    public void setNeverExpired(boolean neverExpired) {
        this.neverExpired = neverExpired;
    }

    public void setTimeController(TimeController timeController) {
        this.timeController = timeController;
    }

    public TimeController getTimeController() {
        return timeController;
    }
}
