// Stand-in for the XDroid request library (not served by any registry): the callbacks of a request,
// all delivered on the main looper.
package com.dv.xdroid.interfaces;

import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.network.HttpException;
import com.dv.xdroid.response.NetworkResponse;

import java.io.File;
import java.util.Map;

public interface OnRequestListener<T> {

    void onRequestPrepare(Request<?> request);

    void onRequestFailed(Request<?> request, HttpException httpException);

    void onRequestRetry(Request<?> request, int currentRetryCount, HttpException previousError);

    void onRequestDownloadProgress(Request<?> request, long transferredBytesSize, long totalSize);

    void onRequestUploadProgress(Request<?> request, long transferredBytesSize, long totalSize, int currentFileIndex, File currentFile);

    void onRequestFinish(Request<?> request, Map<String, String> headers, T result);

    void onCacheDataLoadFinish(Request<?> request, Map<String, String> headers, T result);

    void onParseNetworkResponse(Request<?> request, NetworkResponse networkResponse, T result);

    void onDone(Request<?> request, Map<String, String> headers, T result, DataType dataType);
}
