/*
 * Empty SimpHttpListener, so callers can subclass it and override only the callbacks they need
 * instead of implementing all three.
 */
package com.bratavia.modle.http;

import com.dv.xdroid.config.DataType;
import com.dv.xdroid.network.HttpException;

public class SampleSimpHttpListener<T> implements SimpHttpListener<T> {

    @Override
    public void onRequestFailed(String tag, HttpException httpException) {

    }

    @Override
    public void onCacheDataLoadFinish(String tag, T result) {

    }

    @Override
    public void onDone(String tag, T result, DataType dataType) {

    }
}
