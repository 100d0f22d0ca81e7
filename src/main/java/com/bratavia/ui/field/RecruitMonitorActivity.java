/*
 * Lets the user apply to lead a group. It shows a prompt naming the group, collects a written
 * plan, and posts the plan with the group id to the group/user/applyLeader endpoint. start passes
 * groupId and groupName as extras, and onCreate closes the screen when either is missing. The send
 * button is enabled only while the input is non-empty, and commitResource validates the trimmed
 * text again before sending. On success, the screen closes shortly after a toast.
 */
package com.bratavia.ui.field;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvStrUtil;
import com.dv.Widgets.ShareButton;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import org.json.JSONObject;

public class RecruitMonitorActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.btn_dynamic_send)
    ShareButton btnSend;

    @Bind(R.id.et_replay)
    EditText et_replay;

    @Bind(R.id.text_desc)
    TextView text_desc;

    /**
     * -1 marks a missing extra, because getIntExtra returns the supplied default when the key is
     * absent.
     */
    private int groupId;

    private String groupName;


    public static void start(Activity context,int groupId,String groupName){
        Intent intent = new Intent(context,RecruitMonitorActivity.class);
        intent.putExtra("groupId",groupId);
        intent.putExtra("groupName",groupName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recruit_monitor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle("招募班长");
        groupId = getIntent().getIntExtra("groupId", -1);
        // The button starts disabled, and the TextWatcher below enables it as soon as the field
        // holds any character.
        btnSend.setClick(false);
        btnSend.setOnClickListener(this);
        if (groupId == -1) {
            finish();
        }else {

            groupName = getIntent().getStringExtra("groupName");
            if (DvStrUtil.isEmpty(groupName)){
                finish();
            }else {


                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("当您成为");
                // Only the bracketed group name is styled; for example, a groupName of Study shows
                // as 【Study】 in color between two plain segments.
                builder.append(getSpannableString("【"+groupName+"】"));
                builder.append("的班长，你将如何带领组员们一起学习+社交？");
                text_desc.setText(builder);
                // LinkMovementMethod lets the ClickableSpan receive touches. Its onClick is empty,
                // so in practice the span only changes how the name is drawn.
                text_desc.setMovementMethod(LinkMovementMethod.getInstance());

                et_replay.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Checks the raw length, so whitespace-only input enables the button, but
                        // commitResource trims that input and rejects it.
                        if (editable.length() > 0) {
                            btnSend.setClick(true);
                        } else {
                            btnSend.setClick(false);
                        }

                    }
                });
            }

        }
    }

    /**
     * Spans the whole string, brackets included, with an opaque color built from those RGB
     * components and no underline.
     */
    private SpannableString getSpannableString(String content) {

        SpannableString spS = new SpannableString(content);
        spS.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.argb(255, 0, 170, 238));
                ds.setUnderlineText(false);
            }
        }, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spS;
    }

    public void commitResource() {
        // The text is trimmed before both checks, so leading and trailing spaces count neither
        // toward emptiness nor toward the 500-character limit.
        String text = et_replay.getText().toString().trim();
        if (DvStrUtil.isEmpty(text)) {
            Utils.showToast("管理办法为空");
        }else if (text.length()>500){
            Utils.showToast("管理办法请控制在200字内");
        }else {

           // The progress bar stays up on success because the activity finishes; only the failure
           // paths hide it.
           showProgressBar();
            RequestParams params = new RequestParams();
            params.put("appliedContent",text);
            params.put("groupId",Integer.valueOf(groupId));

            HttpProcess.doPost(params, "group/user/applyLeader", Constants.getUrl("group/user/applyLeader"), new SimpHttpListener<JSONObject>() {
                @Override
                public void onRequestFailed(String tag, HttpException httpException) {

                    hiddenProgressBar();
                    Utils.showToast("连接到服务器失败");
                }

                @Override
                public void onCacheDataLoadFinish(String tag, JSONObject result) {

                }

                @Override
                public void onDone(String tag, JSONObject result, DataType dataType) {
                    if (HttpUtil.httpDataVerify(result)){
                        Utils.showToast("申请已成功发送");
                        // finish runs 300 ms later via the input view's handler, so the success
                        // toast shows before the screen closes.
                        et_replay.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 300);
                    }else {

                        // A rejected response hides the progress bar and leaves the text in place
                        // so the user can edit it and resend.
                        hiddenProgressBar();
                        HttpUtil.httpShowMsg(result);
                    }
                }
            });

        }

    }


    @Override
    public void onClick(View view) {

        // Only the send button is routed here, since onCreate gives this listener to btnSend
        // alone.
        switch (view.getId()){
            case R.id.btn_dynamic_send:
                commitResource();
                break;
        }
    }
}
