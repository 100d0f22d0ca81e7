package com.bratavia.modle.http;

import com.dv.xdroid.config.DataType;
import com.dv.xdroid.network.HttpException;

/**
 * <h3>HTTP请求回调处理</h3>首先继承此类 在子类中覆盖该方法即可
 */
public interface SimpHttpListener<T> {
    String TAG = "SimpHttpListener";

    /**
     * Make a trace that request is completed.
     *
     * @param tag
     * @param httpException
     */
     void onRequestFailed(String tag, HttpException httpException);
    /**
     * Make a trace that request is parse to entity(if response data is cache, source is null).
     *
     * @param result
     */
    void onCacheDataLoadFinish(String tag, T result);

    /**
     * Make a trace that request is completed. note: this method is completed and no any process.
     * <br/><br/>
     * It use to release resource.
     *  @param result
     * @param dataType
     */
     void onDone(String tag, T result, DataType dataType);
}
