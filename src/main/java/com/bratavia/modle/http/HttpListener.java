package com.bratavia.modle.http;

import com.dv.Utils.log.DvLog;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.interfaces.OnRequestListener;
import com.dv.xdroid.network.HttpException;
import com.dv.xdroid.response.NetworkResponse;
import com.dv.xdroid.utils.CLog;

import java.io.File;
import java.util.Map;

/**
 * <h3>HTTP请求回调处理</h3>首先继承此类 在子类中覆盖该方法即可
 */
public class HttpListener<T> implements OnRequestListener<T> {
    private static final String TAG = "SimpHttpListener";

    /**
     * 请求准备工作已完成 回调该方法
     * Make a trace that request is prepared and coming to the queue.
     *
     * @param request
     */
    @Override
    public void onRequestPrepare(Request<?> request) {
        DvLog.i("请求准备");
    }

    /**
     * 请求结果请求失败 回调该方法
     * Make a trace that request is completed.
     *
     * @param request
     * @param httpException
     */
    @Override
    public void onRequestFailed(Request<?> request, HttpException httpException) {
        DvLog.i("请求结果失败",httpException.toString());
    }

    /**
     * 请求失败，正在重试时 回调该方法
     * Make a trace that request is still active and retry.
     *
     * @param request
     * @param currentRetryCount
     * @param previousError
     */
    @Override
    public void onRequestRetry(Request<?> request, int currentRetryCount, HttpException previousError) {
        DvLog.i("TAG: "+ request.getTag()+" 请求结果失败，正在重试,当前重试次数：" + currentRetryCount);
    }

    /**
     * 已接收或下载中 回调该方法
     * Make a trace that request is in progress.
     *
     * @param request
     * @param transferredBytesSize
     * @param totalSize
     */
    @Override
    public void onRequestDownloadProgress(Request<?> request, long transferredBytesSize, long totalSize) {
    }

    /**
     * 上传提交到服务器的文件内容过程中  回调该方法
     * Make a trace that request is upload in progress.
     * <br/><br/>
     * 若请求方法为{@link Request#HttpMethod#GET}，则不会回调该方法。（<b><i>禁止</i></b>做它用）
     * <br/>
     * If the http method is {@link Request#HttpMethod#GET}, never call this method.
     *
     * @param request
     * @param transferredBytesSize
     * @param totalSize
     * @param currentFileIndex     当前上传的文件序号
     * @param currentFile          当前上传的文件
     */
    @Override
    public void onRequestUploadProgress(Request<?> request, long transferredBytesSize, long totalSize, int currentFileIndex, File currentFile) {
    }

    /**
     * 请求结果获取成功 回调该方法
     * Make a trace that request is parse to entity(if response data is cache, source is null).
     *
     * @param request
     * @param headers 可能为空
     * @param result
     */
    @Override
    public void onRequestFinish(Request<?> request, Map<String, String> headers, T result) {
        CLog.i(TAG, "请求结果获取成功");
    }

    /**
     * 缓存数据加载成功 回调该方法
     * <br/><br/>
     * 实际上，有以下三种请求结果返回：
     * <ul>
     * <li>从网络获取到的数据；
     * <li>在缓存的有效期内，命中缓存直接返回；
     * <li>在缓存的有效期外，网络异常时，若重试次数已完，启用缓存数据，此时，会执行该方法；
     * <br/>
     * <p>
     * There are three results: <br/>
     * <ul>
     * <li>Data from network;
     * <li>Data hit cache;
     * <li>Failed of finishing retry and use cached data as the result, it call {@link #onCacheDataLoadFinish(Request, Map, Object)} method;
     *
     * @param request
     * @param headers 可能为空
     * @param result
     */
    @Override
    public void onCacheDataLoadFinish(Request<?> request, Map<String, String> headers, T result) {
        DvLog.i("缓存数据加载完成回调");
    }

    /**
     * 解析网络数据回调
     *
     * @param request
     * @param networkResponse
     * @param result
     */
    @Override
    public void onParseNetworkResponse(Request<?> request, NetworkResponse networkResponse, T result) {
        DvLog.i("解析网络数据回调");
    }

    /**
     * 请求已处理 完成 回调该方法
     * <br/><br/>
     * 一般在此方法中做一些释放资源等善后处理
     * <p/>
     * Make a trace that request is completed. note: this method is completed and no any process.
     *
     * @param request
     * @param headers
     * @param result
     * @param dataType
     */
    @Override
    public void onDone(Request<?> request, Map<String, String> headers, T result, DataType dataType) {
        DvLog.i("请求完成");
    }
}
