/*
 * Runs a screen where the user writes a short verification message and sends either a request to
 * join a group or a friend request to one or more people. The launch extras pick the mode, which
 * sets the title, the character limit and a prefilled greeting built from the current user's
 * company and name. A text watcher keeps a remaining-count label and the send button colour in
 * step with the input and trims input past the limit. The send button, a menu item and the
 * keyboard's Done key all lead to requestData. requestData posts to the endpoint for the mode and,
 * on a success response, broadcasts on RxBus and closes the screen after 500 ms.
 */
package com.bratavia.ui.me.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.injector.module.UserMode;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.base.BaseActivity;
import com.dv.Utils.DvToastUtil;
import com.dv.Utils.DvViewUtil;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VerificationActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, SimpHttpListener<JSONObject> {

    @Bind(R.id.edit_verify_data)
    EditText mEditVerifyData;
    @Bind(R.id.text_show_edit)
    TextView mEditNum;

    @Bind(R.id.text_wait_tag)
    TextView text_wait_tag;

    /**
     * Used as the request tag for both friend-request posts.
     */
    private static final String COURSE_LIST = "VerificationActivity";

    private TextView btnSend;
    /**
     * 40 in group mode and 50 otherwise; drives both the counter label and the trimming in the
     * text watcher.
     */
    private int textNum;//编辑框限制的最大字数
    public static final String FRIEND_APPLY = "friend_apply";//好友申请

    public static final String GROUP_APPLY = "group_apply";//圈事群申请
    /**
     * RxBus event name posted with successResult once a group or single-friend request succeeds.
     */
    public static final String APPLY_SEND_SUCCESS = "APPLY_SEND_SUCCESS";

    public static final String FRIEND_APPLY_ALL = "friend_apply_all";


    private String type;//申请的种类好友申请还是圈事群申请
    /**
     * Holds the JUMP_MESSAGE extra: parsed as an integer groupId in group mode, sent as "id" for
     * FRIEND_APPLY and as "ids" for FRIEND_APPLY_ALL.
     */
    private String phone;//申请的种类好友申请用id（好友的id），圈事群申请用groupId（圈事群的id）

    /**
     * Filled once in onCreate with the type and phone keys; it is the payload of
     * APPLY_SEND_SUCCESS.
     */
    private HashMap<String,String> successResult = new HashMap<>(0);//返回成功后的数据

    /**
     * The type should be one of GROUP_APPLY, FRIEND_APPLY or FRIEND_APPLY_ALL; any other value
     * gets the friend title and limit, but requestData then sends nothing.
     */
    public static void start(Context context, String type, String id) {
        Intent starter = new Intent(context, VerificationActivity.class);
        starter.putExtra("JUMP_TYPE", type);
        starter.putExtra("JUMP_MESSAGE", id);//圈层申请时是groupId
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_veritication;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // type must be non-null, because equals is called on it here, in onCreateOptionsMenu and
        // in requestData.
        type=getIntent().getStringExtra("JUMP_TYPE");
        if(type.equals(GROUP_APPLY)){//加圈的请求验证
            setActivityTitle("圈层验证");
            text_wait_tag.setText("你需要发送验证申请，等待班长通过");
            mEditNum.setText("40");
            textNum=40;
        }else {
            setActivityTitle("同学验证");
            mEditNum.setText("50");
            textNum=50;
        }
        phone = getIntent().getStringExtra("JUMP_MESSAGE");
        //请求成功后要发出的数据包
        successResult.put("type",type);
        successResult.put("phone",phone);
        addListener();
    }

    private void addListener() {
        //监听输入法完成键
        mEditVerifyData.setOnEditorActionListener(this);
        //监听输入字数
        mEditVerifyData.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                int number =  textNum-(s.length());
               // The counter is the limit minus the current length: with a limit of 50 and 12
               // characters typed, the label shows 38. btnSend is only assigned in
               // onCreateOptionsMenu, which sets the prefilled text after creating it.
               if(s.length()>0){//有数据时按钮变亮
                   btnSend.setTextColor(getResources().getColor(R.color.btn_main_color));
               }else {
                   btnSend.setTextColor(getResources().getColor(R.color.text_dynamic_time));
               }
                mEditNum.setText(number+"");
                selectionStart = mEditVerifyData.getSelectionStart();
                selectionEnd = mEditVerifyData.getSelectionEnd();
                // temp is the same text as s. When it exceeds the limit, one character before the
                // cursor is removed. For example, with a limit of 40 and the 41st character typed
                // at cursor 41, the range [40,41) is deleted. setText then runs this watcher
                // again, recomputing the count, and the cursor is restored to its old position.
                if (temp.length() > textNum) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    mEditVerifyData.setText(s);
                    mEditVerifyData.setSelection(tempSelection);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the send button's id is handled; other clicks do nothing.
        switch (v.getId()){
            case R.id.btn_dynamic_send://发送验证
                requestData(type);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_info, menu);
        // The send button lives in a custom action view attached to the menu_group_down item, not
        // in a plain menu entry.
        View view = getLayoutInflater().inflate(R.layout.view_menu_button_nobg, null);
        btnSend = (TextView) view.findViewById(R.id.btn_dynamic_send);
        btnSend.setText("发送");
        btnSend.setTextColor(getResources().getColor(R.color.text_dynamic_time));
        btnSend.setOnClickListener(this);

        //按申请种类预填验证文字
        if(!type.equals(GROUP_APPLY)){
            // Setting this text fires the watcher, so the counter and button colour reflect the
            // greeting at once.
            mEditVerifyData.setText("你好，我是"+UserMode.getInstance().getUser().getCompany()+"的"+UserMode.getInstance().getUser().getName()+"，请求加你为同学!");
        }else {
            mEditVerifyData.setText("你好，我是"+UserMode.getInstance().getUser().getCompany() +"的"+UserMode.getInstance().getUser().getName() + "，请求加入圈层!");
        }

        // Fixes the action view at 60 by 30 dp, converted to pixels.
        Toolbar.LayoutParams params = new Toolbar.LayoutParams((int) DvViewUtil.dp2px(60), (int) DvViewUtil.dp2px(30));
        view.setLayoutParams(params);
        MenuItemCompat.setActionView(menu.findItem(R.id.menu_group_down), view);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = true;
        switch (item.getItemId()) {
            case R.id.btn_dynamic_send:
                requestData(type);
                break;
            default:
                // Any other item falls through to the base class, whose result is returned.
                b = super.onOptionsItemSelected(item);
                break;
        }
        return b;
    }

    @Override
    protected void requestData(String tag) {
        // After the base call, the branch is chosen by the type field, not by tag. Each branch
        // shows the progress bar, which its callbacks hide on both success and failure.
        super.requestData(tag);
        String remark=mEditVerifyData.getText().toString();
        if(type.equals(GROUP_APPLY)){
            showProgressBar();
            RequestParams params=new RequestParams();
            // Integer.valueOf requires phone to be a decimal integer in group mode.
            params.put("groupId",Integer.valueOf(phone));
            params.put("remark",remark);//请求的信息
             HttpProcess.doPost(params, "group_user_apply", Constants.getUrl("group/user/apply"), new SimpHttpListener<JSONObject>() {
                 @Override
                 public void onRequestFailed(String tag, HttpException exception) {
                     hiddenProgressBar();
                     DvToastUtil.showToast(VerificationActivity.this, "验证发送失败");
                 }
                 @Override
                 public void onCacheDataLoadFinish(String tag, JSONObject result) {

                 }

                 @Override
                 public void onDone(String tag, JSONObject result, DataType type) {
                     hiddenProgressBar();
                     // On a verified result, listeners are told to close their verification
                     // screens and to update the group's state. Any other result only shows a
                     // failure toast.
                     if (HttpUtil.httpDataVerify(result)) {
                         //数据变化通知发送验证界面可以关闭了
                         RxBus.get().post(APPLY_SEND_SUCCESS, successResult);
                         //数据变化通知修改状态
                         HashMap<String,Object> resultMap = new HashMap<>(0);
                         resultMap.put("groupId",Integer.valueOf(phone));
                         // Sent with GROUP_INFO_CHANGE alongside the same groupId so receivers can
                         // match the group.
                         resultMap.put("userStatus",2);
                         RxBus.get().post("GROUP_INFO_CHANGE", resultMap);
                         DvToastUtil.showToast(VerificationActivity.this, "验证发送成功");
                         // The screen closes 500 ms later through the edit view's message queue,
                         // so the success toast is issued first.
                         mEditVerifyData.postDelayed(new Runnable() {
                             @Override
                             public void run() {
                                 finish();
                             }
                         },500);
                     } else {
                         DvToastUtil.showToast(VerificationActivity.this, "验证发送失败");
                     }
                 }
             });
        }else if(type.equals(FRIEND_APPLY)){//好友的验证
            showProgressBar();
            RequestParams params=new RequestParams();
            params.put("id",phone);
            params.put("remark",remark);//请求的信息
            // Single friend request. Success needs both httpDataVerify to pass and the response
            // code to equal "success"; any other code leaves the screen open with no message.
            HttpProcess.doPost(COURSE_LIST,"https://api.appservice.example/app/friend/apply",params, new HttpListener<JSONObject>() {
                @Override
                public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType type) {
                    hiddenProgressBar();
                    super.onDone(request, headers, result, type);
                    if(HttpUtil.httpDataVerify(result)) {
                        try {
                            if (result.getString("code").equals("success")){
                               //发送数据，发出验证界面销毁
                                RxBus.get().post(APPLY_SEND_SUCCESS, successResult);

                                //同学过去需要单独一个状态
                                RxBus.get().post("PhoneContactActivity_APPLY_SUCCESS","");

                                DvToastUtil.showToast(VerificationActivity.this, "验证发送成功");
                                mEditVerifyData.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                },500);
                            }
                        } catch (JSONException e) {
                            // A response missing a string code lands here and is reported as a
                            // failed send.
                            e.printStackTrace();
                            DvToastUtil.showToast(VerificationActivity.this, "验证发送失败");
                        }
                    }else {
                        // A response that fails verification has its message shown by HttpUtil.
                        HttpUtil.httpShowMsg(result);
                    }
                }

                @Override
                public void onRequestFailed(Request<?> request, HttpException e) {
                    super.onRequestFailed(request, e);
                    hiddenProgressBar();
                    DvToastUtil.showToast(VerificationActivity.this, "验证发送失败");
                }

                @Override
                public void onRequestFinish(Request<?> request, Map<String, String> headers, JSONObject result) {
                    super.onRequestFinish(request, headers, result);
                }
            });

        } else if(type.equals(FRIEND_APPLY_ALL)) {
            showProgressBar();
            RequestParams params=new RequestParams();
            params.put("ids", phone);
            params.put("remark",remark);//请求的信息
            // Batch friend request using the "ids" parameter. Unlike the other two modes, success
            // does not post APPLY_SEND_SUCCESS, only the contact-list event.
            HttpProcess.doPost(COURSE_LIST,"https://api.appservice.example/app/friend/applys",params, new HttpListener<JSONObject>() {
                @Override
                public void onDone(Request<?> request, Map<String, String> headers, JSONObject result, DataType type) {
                    super.onDone(request, headers, result, type);
                    hiddenProgressBar();
                    if(HttpUtil.httpDataVerify(result)) {
                        try {
                            if (result.getString("code").equals("success")){

                                DvToastUtil.showToast(VerificationActivity.this, "验证发送成功");

                                //全部过去需要单独一个状态
                                RxBus.get().post("PhoneContactActivity_APPLY_SUCCESS","");
                                mEditVerifyData.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                },500);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            DvToastUtil.showToast(VerificationActivity.this, "验证发送失败");
                        }
                    }else {
                        HttpUtil.httpShowMsg(result);
                    }
                }

                @Override
                public void onRequestFailed(Request<?> request, HttpException e) {
                    super.onRequestFailed(request, e);
                    hiddenProgressBar();
                    DvToastUtil.showToast(VerificationActivity.this, "验证发送失败");
                }

                @Override
                public void onRequestFinish(Request<?> request, Map<String, String> headers, JSONObject result) {
                    super.onRequestFinish(request, headers, result);
                }
            });

        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId){
            case EditorInfo.IME_ACTION_DONE:
                requestData(type);
                break;
        }
        // Returning false lets the keyboard's default handling run as well after the send starts.
        return false;
    }

    @Override
    public void onRequestFailed(String tag, HttpException httpException) {

    }

    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject result) {

    }

    /**
     * The activity's own listener finishes on a verified result and otherwise shows the server
     * message. The requests in requestData each use their own anonymous listener instead.
     */
    @Override
    public void onDone(String tag, JSONObject result, DataType type) {
        if(HttpUtil.httpDataVerify(result)){
          finish();
        }else {
            HttpUtil.httpShowMsg(result);
        }
    }
}
