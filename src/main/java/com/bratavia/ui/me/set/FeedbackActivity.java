/*
 * Collects feedback text plus one optional image and posts them to the feedback endpoint. Tapping
 * the image view opens a single-image picker, whose result comes back through onActivityResult and
 * is stored in cameraFile. The submit handler requires non-empty text and locks the button. It
 * sends the text, and the file if one was chosen, then shows a progress bar. Every failure path
 * unlocks the button and hides the progress bar; on success the activity closes after a short
 * delay.
 */
package com.bratavia.ui.me.set;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.utils.Image;
import com.dv.Utils.DvToastUtil;
import com.dv.Widgets.ShareButton;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反馈页面
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.feedback_add_iv)
    ImageView feedback_add_iv;
    @Bind(R.id.feedback_ok_sbt)
    ShareButton feedback_ok_sbt;
    /**
     * Request code passed to the picker and matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 1002;
    /**
     * Null until an image is chosen; once set, it is sent as the imageFile parameter.
     */
    private File cameraFile = null;
    private ArrayList<String> datas;
    private static final String FEED_BACK = "feed_back";
    WindowManager wm;
    @Bind(R.id.feedback_content_ed)
    EditText feedback_content_ed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle("反馈");
        setClick();
    }

    private void setClick() {
        feedback_add_iv.setOnClickListener(this);
        feedback_ok_sbt.setOnClickListener(this);
        wm = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, FeedbackActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    /**
     * Single mode with a count of 1 allows one image, from the gallery or the camera. The
     * selection comes back to onActivityResult under REQUEST_IMAGE.
     */
    private void startChoicePic() {
        MultiImageSelector.create(this)
                .showCamera(true)
                .count(1)
                .single()
                .start(this, REQUEST_IMAGE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_add_iv:
                startChoicePic();
                break;
            case R.id.feedback_ok_sbt:
                if (!TextUtils.isEmpty(feedback_content_ed.getText().toString())) {
                    // The button is disabled to block duplicate submits. Each failure branch below
                    // re-enables it; success leaves it disabled while the screen closes.
                    feedback_ok_sbt.setClick(false);
                    RequestParams params = new RequestParams();
                    params.put("content", feedback_content_ed.getText().toString());
                    if (cameraFile != null) {
                        params.put("imageFile", cameraFile);
                    }
                    showProgressBar();
                    HttpProcess.doPost(FEED_BACK, "http://api.service.example/app/feedback/add", params, new HttpListener<JSONObject>() {
                        @Override
                        public void onDone(Request<?> request, Map<String, String> responseHeaders, JSONObject jsonObject, DataType type) {
                            super.onDone(request, responseHeaders, jsonObject, type);
                            hiddenProgressBar();
                            try {
                                // A missing code or message key throws JSONException and falls
                                // into the catch below.
                                if (jsonObject.getString("code").equals("success")) {
                                    DvToastUtil.showToast(FeedbackActivity.this, jsonObject.getString("message"));
                                    // The activity finishes 500 ms after the success toast is
                                    // shown.
                                    feedback_ok_sbt.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            FeedbackActivity.this.finish();
                                        }
                                    }, 500);
                                } else {
                                    DvToastUtil.showToast(FeedbackActivity.this, jsonObject.getString("message"));
                                    feedback_ok_sbt.setClick(true);
                                }


                            } catch (JSONException e) {
                                // The response was not in the expected shape, so the button is
                                // unlocked and a format-error toast is shown.
                                feedback_ok_sbt.setClick(true);
                                DvToastUtil.showToast(FeedbackActivity.this, "提交失败,数据格式错误");
                                e.printStackTrace();
                            }
                            // Runs after both the success and the error branches, and also after a
                            // caught parse error.
                            Log.i("feedback", request.toString());
                        }

                        @Override
                        public void onRequestFailed(Request<?> request, HttpException exception) {
                            super.onRequestFailed(request, exception);
                            hiddenProgressBar();
                            DvToastUtil.showToast(FeedbackActivity.this, "提交失败，网络错误");
                            feedback_ok_sbt.setClick(true);

                        }

                        @Override
                        public void onRequestFinish(Request<?> request, Map<String, String> responseHeaders, JSONObject obj) {
                            super.onRequestFinish(request, responseHeaders, obj);
                        }
                    });
                } else {
                    DvToastUtil.showToast(this, "填写参数");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_IMAGE:
                // The decision depends only on whether data is null; resultCode is not checked.
                // The first path in select_result is both stored for upload and loaded into the
                // image view as a file URI.
                if (data != null) {
                    datas = data.getStringArrayListExtra("select_result");
                    cameraFile = new File(datas.get(0));
                    Image.load(Uri.fromFile(new File(datas.get(0))).toString(), feedback_add_iv);
                } else {
                    DvToastUtil.showToast(this, "取消选择图片");
                }
                break;
        }
    }
}
