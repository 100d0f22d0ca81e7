package com.bratavia.modle.http;

import com.bratavia.MyApplication;
import com.bratavia.injector.module.UserMode;
import com.dv.Utils.DvStrUtil;
import com.dv.xdroid.XRequest;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.config.RequestCacheConfig;
import com.dv.xdroid.config.TimeController;
import com.dv.xdroid.ex.MultipartRequest;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.interfaces.OnRequestListener;
import com.dv.xdroid.network.HttpException;

import java.util.Map;

import org.json.JSONObject;

public class HttpProcess {
    private static final String Default_Tag = "HttpProcess";

    public static RequestCacheConfig buildDefaultCacheConfig() {
        RequestCacheConfig rc = new RequestCacheConfig();
        rc.setShouldCache(false);//是否设置缓存数据
        rc.setUseCacheDataWhenRequestFailed(false);//请求失败时是否使用缓存数据
        rc.setUseCacheDataWhenTimeout(false);//请求超时时是否使用缓存数据
        rc.setUseCacheDataWhenUnexpired(false);//未超过 资源使用周期时 是否使用缓存数据
        rc.setRetryWhenRequestFailed(false);//请求失败时是否重试
        rc.setNeverExpired(false);//缓存是否不过期

        TimeController tc = new TimeController();//请求超时重试控制器
        tc.setExpirationTime(10 * 60 * 1000l);//资源使用的截止时间。超过该时长，即使要求使用缓存数据的请求，也不得使用，并强制向网络请求数据
        tc.setTimeout(1500l);//超时时间
        rc.setTimeController(tc);
        return rc;
    }

    /**
     * Get 请求方式
     *
     * @param URL           URL地址
     * @param params        请求参数
     * @param requestListen 网络完成状态处理
     */
    public static void doGet(String URL, RequestParams params, HttpListener<JSONObject> requestListen) {
        doGet(Default_Tag, URL, URL, params, requestListen);
    }

    /**
     * Get 请求方式
     *
     * @param tag           标记
     * @param cacheKey      缓存key
     * @param URL           URL地址
     * @param params        请求参数
     * @param requestListen 网络完成状态处理
     */
    public static <T> void doGet(String tag, String cacheKey, String URL, RequestParams params, HttpListener<JSONObject> requestListen) {
        JsonRequest request = new JsonRequest(buildDefaultCacheConfig(), URL, cacheKey, requestListen);
        request(tag, params, Request.HttpMethod.GET, request);
    }

    /**
     * Get 请求方式 多用于实体类
     *
     * @param tag           标记
     * @param URL           URL地址
     * @param params        请求参数
     * @param requestListen 网络完成状态处理
     */
    public static <T> void doGet(String tag, String URL, RequestParams params, Class<T> clasz, HttpListener<T> requestListen) {
        EntifyRequest request = new EntifyRequest(buildDefaultCacheConfig(), URL, URL, clasz, requestListen);
        request(tag, params, Request.HttpMethod.GET, request);
    }

    /**
     * Get 请求方式
     *
     * @param params        请求参数
     * @param TAG           标记，同时作为缓存key
     * @param URL           URL地址
     * @param requestListen 网络完成状态处理
     */
    public static <T> void doGet(RequestParams params, String TAG, String URL, SimpHttpListener<JSONObject> requestListen) {
        String cacheKey = TAG;
        JsonRequest request = new JsonRequest(buildDefaultCacheConfig(), URL, cacheKey, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType) {
                super.onDone(request, headers, result, dataType);
                requestListen.onDone((String) request.getTag(), result, dataType);

            }

            @Override
            public void onCacheDataLoadFinish(Request<?> request, Map<String, String> headers, JSONObject result) {
                super.onCacheDataLoadFinish(request, headers, result);
                requestListen.onCacheDataLoadFinish((String) request.getTag(), result);
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                super.onRequestFailed(request, httpException);
                requestListen.onRequestFailed((String) request.getTag(), httpException);

            }
        });
        request(cacheKey, params, Request.HttpMethod.GET, request);
    }

    /**
     * Post 请求方式
     *
     * @param tag    标记
     * @param URL    URL地址
     * @param params 请求参数
     */
    public static void doPost(String tag, String URL, RequestParams params) {
        doPost(tag, URL, URL, params);
    }

    /**
     * Post 请求方式
     *
     * @param tag           tag
     * @param URL           URL地址
     * @param params        请求参数
     * @param requestListen 网络完成状态处理
     */
    public static <T> void doPost(String tag, String URL, RequestParams params, HttpListener<T> requestListen) {
        doPost(tag, URL, URL, params, requestListen);
    }

    /**
     * Post 请求方式
     *
     * @param tag       标记
     * @param cacheKey  缓存key
     * @param URL       URL地址
     * @param params    请求参数
     */
    public static void doPost(String tag, String cacheKey, String URL, RequestParams params) {
        doPost(tag, cacheKey, URL, params, null);
    }

    /**
     * Post 请求方式
     *
     * @param tag           标记
     * @param cacheKey      缓存key
     * @param URL           URL地址
     * @param params        请求参数
     * @param requestListen 网络完成状态处理
     */
    public static <T> void doPost(String tag, String cacheKey, String URL, RequestParams params, HttpListener<T> requestListen) {
        JsonRequest request = new JsonRequest(buildDefaultCacheConfig(), URL, cacheKey, (OnRequestListener) requestListen);

        request(tag, params, Request.HttpMethod.POST, request);
    }

    /**
     * Post 请求方式
     *
     * @param tag           标记
     * @param URL           URL地址
     * @param params        请求参数
     * @param requestListen 网络完成状态处理
     */
    public static <T> void doPost(RequestParams params, String tag, String URL, SimpHttpListener<JSONObject> requestListen) {

        String cacheKey = tag;

        JsonRequest request = new JsonRequest(buildDefaultCacheConfig(), URL, cacheKey, new HttpListener<JSONObject>() {

            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType dataType) {
                super.onDone(request, headers, result, dataType);
                requestListen.onDone((String) request.getTag(), result, dataType);

            }

            @Override
            public void onCacheDataLoadFinish(Request<?> request, Map<String, String> headers, JSONObject result) {
                super.onCacheDataLoadFinish(request, headers, result);
                requestListen.onCacheDataLoadFinish((String) request.getTag(), result);
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                super.onRequestFailed(request, httpException);
                requestListen.onRequestFailed((String) request.getTag(), httpException);

            }
        });

        request(tag, params, Request.HttpMethod.POST, request);
    }


    /**
     * 处理每个请求
     *
     * @param TAG
     * @param requestParams
     * @param method
     * @param requst
     * @param <T>
     */
    private static <T> void request(String TAG, RequestParams requestParams, int method, MultipartRequest<T> requst) {
        if (requestParams == null) {
            requestParams = new RequestParams();
        }
        //添加头部信息
        if (!DvStrUtil.isEmpty(UserMode.getInstance().getToken()))
            requestParams.putHeaders("vbossUser", UserMode.getInstance().getToken());

        requestParams.putHeaders("userOs", "android");
        requestParams.putHeaders("userUuid", MyApplication.getInstance().getDeviceUnique());

        requst.setRequestParams(requestParams);//请求数据
        requst.setHttpMethod(method);//请求方法
        requst.setTag(TAG);//设置每次请求的标记
        XRequest.getInstance().addToRequestQueue(requst);//添加请求
    }


}
