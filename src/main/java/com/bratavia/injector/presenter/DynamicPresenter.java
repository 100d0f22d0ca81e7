/*
 * Sends form POSTs for dynamic items (publish, report, reply and delete) to server paths built by
 * Constants.getUrl, through one shared instance with no state. Each method fills RequestParams,
 * and its listener counts a response as success only when HttpUtil.httpDataVerify accepts the JSON
 * body. On either outcome it shows a toast and then calls the matching IDynamicMod method. A
 * response that fails verification and a network failure both end in onFailed.
 */
package com.bratavia.injector.presenter;

import com.bratavia.context.Constants;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvStrUtil;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public class DynamicPresenter {

    /**
     * Created lazily with double-checked locking; the class has no other fields, so every caller
     * shares the same object.
     */
    private static volatile DynamicPresenter instance;

    public static DynamicPresenter getInstance() {
        if (instance == null) {
            synchronized (DynamicPresenter.class) {
                if (instance == null) {
                    instance = new DynamicPresenter();
                }
            }
        }

        return instance;
    }

    /**
     * 发送动态
     */
    public void sendDynamic(String courseId, String content, String filePath, final IDynamicMod iDynamicMod) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("content", content);
        requestParams.put("courseId", courseId);
        // The file part is added only for a non-empty path, so a text-only post sends just content
        // and courseId; the path is not checked for existence here.
        if (!DvStrUtil.isEmpty(filePath)) {
            requestParams.put("file", new File(filePath));
        }
        HttpProcess.doPost("", Constants.getUrl("comments/dynamic"), requestParams, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> rspHeaders, JSONObject data, DataType dataType) {
                // Success depends on the verified body, not just on getting a reply, so a reply
                // that fails verification still ends in onFailed.
                if (HttpUtil.httpDataVerify(data)) {
                    Utils.showToast("发布动态成功");
                    iDynamicMod.onSuccess();
                } else {
                    Utils.showToast("发布动态失败");
                    iDynamicMod.onFailed();
                }
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                Utils.showToast("发布动态失败");
                iDynamicMod.onFailed();
            }
        });
    }

    /**
     * 举报动态
     */
    public void reportDynamic(String dynamicID, final IDynamicMod iDynamicMod) {
        RequestParams requestParams = new RequestParams();
        // The id is sent exactly as the caller's string.
        requestParams.put("id", dynamicID);
        HttpProcess.doPost("", Constants.getUrl("comments/report"), requestParams, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> rspHeaders, JSONObject data, DataType dataType) {
                if (HttpUtil.httpDataVerify(data)) {
                    Utils.showToast("举报动态成功");
                    iDynamicMod.onSuccess();
                } else {
                    Utils.showToast("举报动态失败");
                    iDynamicMod.onFailed();
                }
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                Utils.showToast("举报动态失败");
                iDynamicMod.onFailed();
            }
        });
    }
    /**
     * 回复动态
     */
    public void replyDynamic(String content,int dynamicID,int parentId, final IDynamicMod iDynamicMod) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("content", content);
        requestParams.put("id", dynamicID);
        // A parentId of 0 means no parent and is left out of the request, so only a nonzero value
        // sends a parentId field.
        if (parentId!=0)
            requestParams.put("parentId", parentId);
        HttpProcess.doPost("", Constants.getUrl("comment/add"), requestParams, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> rspHeaders, JSONObject data, DataType dataType) {
                if (HttpUtil.httpDataVerify(data)) {
                    Utils.showToast("回复成功");
                    iDynamicMod.onSuccess();
                } else {
                    Utils.showToast("回复失败");
                    iDynamicMod.onFailed();
                }
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                Utils.showToast("回复失败");
                iDynamicMod.onFailed();
            }
        });
    }

    /**
     * 删除动态
     */
    public void deleteDynamic(String dynamicID, final IDynamicMod iDynamicMod) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", dynamicID);
        // Uses the "dynamic/delete" path with only the id; the toasts and callbacks follow the
        // same pattern as the other three methods.
        HttpProcess.doPost("", Constants.getUrl("dynamic/delete"), requestParams, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> rspHeaders, JSONObject data, DataType dataType) {
                if (HttpUtil.httpDataVerify(data)) {
                    Utils.showToast("删除动态成功");
                    iDynamicMod.onSuccess();
                } else {
                    Utils.showToast("删除动态失败");
                    iDynamicMod.onFailed();
                }
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                Utils.showToast("删除动态失败");
                iDynamicMod.onFailed();
            }
        });
    }

    /**
     * Result callback shared by all four requests; each listener path calls exactly one of these
     * two methods, after its toast.
     */
    public interface IDynamicMod {
        void onSuccess();

        void onFailed();
    }
}
