/*
 * Sends create, reply and delete requests for course posts as form POSTs through HttpProcess, then
 * shows a fixed toast and reports the outcome to the caller's IDynamicMod callback. Callers share
 * one lazily built instance from getInstance; it holds no other state, so calls can come in any
 * order. A request counts as successful only when its JSON reply passes HttpUtil.httpDataVerify. A
 * rejected reply and a transport failure both end in the same failure toast and onFailed, so
 * callers cannot tell them apart.
 */
package com.bratavia.injector.module;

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

public class DynamicMod {

    /**
     * Volatile, so a thread that sees a non-null value in the unlocked check also sees a fully
     * constructed object.
     */
    private static volatile DynamicMod inst;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static DynamicMod getInstance() {
        if (null == inst) {
            synchronized (DynamicMod.class) {
                if (null == inst) {
                    inst = new DynamicMod();
                }
            }
        }
        return inst;
    }

    /**
     * Completion callback with no result data; each listener branch below calls exactly one of
     * these methods after its toast.
     */
    public interface IDynamicMod {
        public void onSuccess();
        public void onFailed();
    }

    //发布动态
    public void sendDynamic(String courseId,String content,String path,final IDynamicMod iDynamicMod){
        RequestParams params=new RequestParams();
        params.put("content",content);
        params.put("courseId",courseId);
        // The file part is added only for a non-empty path, so a text-only post sends just content
        // and courseId.
        if (!DvStrUtil.isEmpty(path)){
            params.put("file",new File(path));
        }
        // The endpoint path goes through Constants.getUrl to form the full address; the reply
        // arrives as a JSONObject in onDone.
        HttpProcess.doPost("", Constants.getUrl("comments/dynamic"), params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType eType) {
                // A reply can arrive and still be rejected by the server, so this check, not
                // onDone alone, decides success.
                if (HttpUtil.httpDataVerify(result)) {
                    Utils.showToast("发布动态成功");
                    iDynamicMod.onSuccess();
                }else{
                    Utils.showToast("发布动态失败");
                    iDynamicMod.onFailed();
                }
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException e) {
                Utils.showToast("发布动态失败");
                iDynamicMod.onFailed();
            }
        });
    }

    //举报动态
    public void reportDynamic(){

    }


    //回复动态
    public void replyDynamic(String content,String courseId,String dynamicId,String parentId,final IDynamicMod iDynamicMod){
        RequestParams params=new RequestParams();
        params.put("content",content);
        params.put("courseId",courseId);
        params.put("dynamicId",dynamicId);
        // Unlike the file path above, parentId is sent as given with no empty check.
        params.put("parentId",parentId);
        HttpProcess.doPost("", Constants.getUrl("comment/add"), params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType eType) {
                if (HttpUtil.httpDataVerify(result)) {
                    Utils.showToast("回复成功");
                    iDynamicMod.onSuccess();
                }else{
                    Utils.showToast("回复失败");
                    iDynamicMod.onFailed();
                }
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException e) {
                Utils.showToast("回复失败");
                iDynamicMod.onFailed();
            }
        });
    }

    //删除动态
    public void  deleteDynamic(String dynamicID,final IDynamicMod iDynamicMod){
        RequestParams params=new RequestParams();
        // The delete request carries only the post id under the key "id".
        params.put("id",dynamicID);
        HttpProcess.doPost("", Constants.getUrl("comments/dynamic/delete"), params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType eType) {
                if (HttpUtil.httpDataVerify(result)) {
                    Utils.showToast("删除动态成功");
                    iDynamicMod.onSuccess();
                }else{
                    Utils.showToast("删除动态失败");
                    iDynamicMod.onFailed();
                }
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException e) {
                Utils.showToast("删除动态失败");
                iDynamicMod.onFailed();
            }
        });
    }

}
