/*
 * Toggles a like on an item by posting to the like/add or like/delete endpoint, then shows a toast
 * and reports to the caller's ISupportMod callback. support is the only public entry point. Its
 * isSupport flag is the current state: true removes the like and false adds it. Callers share one
 * lazily created instance from getInstance, which holds no state. Any reply that arrives counts as
 * success without its content being checked; only a transport failure reaches onFailed.
 */
package com.bratavia.injector.module;

import com.bratavia.context.Constants;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.utils.Utils;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.Map;

import org.json.JSONObject;

public class SupportMod {

    /**
     * Volatile so the unlocked check in getInstance never sees a partly built object.
     */
    private static volatile SupportMod inst;

    /**
     * The second null check inside the lock keeps two racing threads from each creating an
     * instance.
     */
    public static SupportMod getInstance() {
        if (null == inst) {
            synchronized (SupportMod.class) {
                if (null == inst) {
                    inst = new SupportMod();
                }
            }
        }
        return inst;
    }



    public interface ISupportMod {
        public void onSuccess();
        public void onFailed();
    }

    /**
     * For example, support(true, "42", cb) posts id 42 to like/delete, and support(false, "42",
     * cb) posts it to like/add.
     */
    public void support(boolean isSupport,String id,final ISupportMod iSupportMod){
        if (isSupport){
            deleteDynamicSupport(id,iSupportMod);
        }else{
            addDynamicSupport(id,iSupportMod);
        }
    }

    //取消点赞接口
    private void deleteDynamicSupport(String id,final ISupportMod iSupportMod) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        HttpProcess.doPost("", Constants.getUrl("like/delete"), params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType eType) {
                Utils.showToast("取消点赞成功");
                iSupportMod.onSuccess();
            }
            @Override
            public void onRequestFailed(Request<?> request, HttpException e) {
                Utils.showToast("取消点赞失败");
                iSupportMod.onFailed();
            }
        });
    }

    //增加点赞接口
    private void addDynamicSupport(String id,final ISupportMod iSupportMod) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        HttpProcess.doPost("", Constants.getUrl("like/add"), params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType eType) {
                Utils.showToast("点赞成功");
                iSupportMod.onSuccess();
            }
            @Override
            public void onRequestFailed(Request<?> request, HttpException e) {
                Utils.showToast("点赞失败");
                iSupportMod.onFailed();
            }
        });
    }
}
