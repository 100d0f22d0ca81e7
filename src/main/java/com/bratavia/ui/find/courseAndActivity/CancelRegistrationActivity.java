/*
 * Lets a user cancel a registration. start launches it with a type, an id and a payment amount. It
 * loads refund details from the server, offers five reason options and posts the chosen reason to
 * a cancel or refund endpoint. onCreate maps the type first, then initView adds the
 * character-limit watcher and sends the query, and setOnclick wires the selectors. cancel_type is
 * the state that onClick, setUi and the submit path share. On a successful submit an RxBus event
 * is posted and the screen closes, opening the refund detail screen first when an amount was paid.
 */
package com.bratavia.ui.find.courseAndActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.CancelRegistBean;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvToastUtil;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class CancelRegistrationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sent as "type" in both requests; after onCreate it only holds 1 or 2.
     */
    private int type;
    private int id;
    /**
     * Comes only from the launching intent, not the server response; zero selects the free-cancel
     * endpoint and skips the refund detail screen.
     */
    private int payMoney;
    /**
     * Used as the request tag for both HttpProcess.doPost calls.
     */
    private static final String COURSE_LIST = "CancelRegistrationActivity";
    @Bind(R.id.image_cancel_one)
    ImageView mCancelOne;
    @Bind(R.id.image_cancel_two)
    ImageView mCancelTwo;
    @Bind(R.id.image_cancel_three)
    ImageView mCancelThree;
    @Bind(R.id.image_cancel_four)
    ImageView mCancelFour;
    @Bind(R.id.image_cancel_five)
    ImageView mCancelFive;
    @Bind(R.id.text_cancel_pay)
    TextView mCancelPay;
    @Bind(R.id.linear_cancel_other)
    LinearLayout mCancelOther;
    @Bind(R.id.text_title)
    TextView mTitle;
    @Bind(R.id.text_time)
    TextView mTime;
    @Bind(R.id.text_address)
    TextView mAddress;
    @Bind(R.id.text_money)
    TextView mMoney;
    @Bind(R.id.edit_invoice_name)
    EditText mCancelOtherReson;
    @Bind(R.id.text_num)
    TextView text_num;
    /**
     * Preset reasons indexed by cancel_type 0 to 3; value 4 means the typed reason is used
     * instead.
     */
    ArrayList<String> mCancelData = new ArrayList<>();
    /**
     * -1 means no reason picked yet, and submit is refused while it stays -1; onClick sets it to 0
     * through 4.
     */
    private int cancel_type = -1;
    /**
     * Filled by the query response and read only inside that callback.
     */
    private CancelRegistBean  registBean;

    /**
     * onCreate reads these extras with getIntExtra, so they must be ints under these keys; missing
     * extras default to type 1, id 1 and payMoney 0.
     */
    public static void start(Context context, int type, int id, int payMoney) {
        Intent intent = new Intent(context, CancelRegistrationActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("payMoney", payMoney);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        setActivityTitle("取消报名");
        // Intent type 3 becomes 2 and every other value, including the default 1, becomes 1, so 3
        // gives 2 and 5 gives 1.
        type = getIntent().getIntExtra("type", 1);
        id = getIntent().getIntExtra("id", 1);
        payMoney = getIntent().getIntExtra("payMoney", 0);
        if (type == 3) {
            type = 2;
        } else {
            type = 1;
        }
        // initView must run after the type mapping because it starts the query that sends type.
        initView();
        setOnclick();
    }

    public void initView() {

        mCancelData.add("我不想买了");
        mCancelData.add("计划有变，没有时间参加");
        mCancelData.add("信息填写错误，重新报名");
        mCancelData.add("要报名其它的，报错名了");

        // Limits the custom reason to 30 characters and shows how many remain
        mCancelOtherReson.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {

                // The remaining count can go negative for a moment, so pasting 32 characters shows
                // -2 before the trim.
                int number = 30 - s.length();
                text_num.setText("" + number);
                selectionStart = mCancelOtherReson.getSelectionStart();
                selectionEnd = mCancelOtherReson.getSelectionEnd();
                // temp holds the text passed to onTextChanged. When it is longer than 30, the text
                // from one character before the cursor to the selection end is removed, written
                // back to the field, and the cursor is set to the position captured before the
                // edit.
                if (temp.length() > 30) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    mCancelOtherReson.setText(s);
                    mCancelOtherReson.setSelection(tempSelection);
                }
            }
        });
        // Runs once per creation; its response fills the title, time, address and amount views.
        getNetDatas();
    }

    public void setOnclick() {
        mCancelOne.setOnClickListener(this);
        mCancelTwo.setOnClickListener(this);
        mCancelThree.setOnClickListener(this);
        mCancelFour.setOnClickListener(this);
        mCancelFive.setOnClickListener(this);
        mCancelPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each selector maps to a fixed cancel_type whatever the case order: image four sets 3 and
        // image five sets 4.
        switch (v.getId()) {
            case R.id.image_cancel_one:
                cancel_type = 0;
                setUi();
                break;
            case R.id.image_cancel_two:
                cancel_type = 1;
                setUi();
                break;
            case R.id.image_cancel_four:
                cancel_type = 3;
                setUi();
                break;
            case R.id.image_cancel_five:
                cancel_type = 4;
                setUi();
                break;
            case R.id.image_cancel_three:
                cancel_type = 2;
                setUi();
                break;
            case R.id.text_cancel_pay:
                // s stays null in the last branch below, so cancelOk sees an empty reason, shows
                // its own prompt and sends nothing.
                String s=null;
                if (cancel_type == -1) {
                    Utils.showToast("请输入退款理由");
                    break;
                } else if (cancel_type<=3){
                     s = mCancelData.get(cancel_type);
                }
                else if(!TextUtils.isEmpty(mCancelOtherReson.getText().toString())){
                     s = mCancelOtherReson.getText().toString();
                }
                else
                {
                    DvToastUtil.showToast(this, "填写退款理由");
                }
                cancelOk(s);
                break;
        }
    }

    /**
     * Every case first resets all selectors through cleanUi, so only one shows as checked; only
     * case 4 shows the typed-reason panel.
     */
    private void setUi() {
        switch (cancel_type) {
            case 0:
                cleanUi();
                mCancelOne.setBackground(getResources().getDrawable(R.mipmap.icon_pay_checked));
                break;
            case 1:
                cleanUi();
                mCancelTwo.setBackground(getResources().getDrawable(R.mipmap.icon_pay_checked));
                break;
            case 2:
                cleanUi();
                mCancelThree.setBackground(getResources().getDrawable(R.mipmap.icon_pay_checked));
                break;
            case 3:
                cleanUi();
                mCancelFour.setBackground(getResources().getDrawable(R.mipmap.icon_pay_checked));
                break;
            case 4:
                cleanUi();
                mCancelOther.setVisibility(View.VISIBLE);
                mCancelFive.setBackground(getResources().getDrawable(R.mipmap.icon_pay_checked));
                break;

        }
    }

    /**
     * Also hides the typed-reason panel, so picking a preset after option five hides it. Its text
     * stays in the field and is used only if option five is chosen again.
     */
    private void cleanUi() {
        mCancelOther.setVisibility(View.GONE);
        mCancelOne.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unchecked));
        mCancelTwo.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unchecked));
        mCancelThree.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unchecked));
        mCancelFour.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unchecked));
        mCancelFive.setBackground(getResources().getDrawable(R.mipmap.icon_pay_unchecked));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_registration_cancel;
    }

    /**
     * Sends the mapped type and the id. A verified response is parsed into registBean to fill the
     * details; otherwise the server message is shown. The failure and finish callbacks only call
     * the base listener.
     */
    private void getNetDatas() {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("typeId", id);
        HttpProcess.doPost(COURSE_LIST, "http://api.service.example/app/offlineEnlist/refund/query", params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> requestHeaders, JSONObject result, DataType dataType) {
                super.onDone(request, requestHeaders, result, dataType);
                if (HttpUtil.httpDataVerify(result)) {
                    registBean = DvGsonUtil.getInstance().getEntity(CancelRegistBean.class, result.toString());
                    mTime.setText(registBean.getJson().getBeginTime());
                    mAddress.setText(registBean.getJson().getSpecificAddress());
                    mTitle.setText(registBean.getJson().getTitle());
                    // A positive paymentChannel shows the refund amount after a yuan sign; zero or
                    // less relabels the submit button and shows the free label.
                    if(registBean.getJson().getPaymentChannel()>0) {
                        mMoney.setText("￥" + registBean.getJson().getRefundAmount());
                    }else{
                        mCancelPay.setText("取消报名");
                        mMoney.setText("免费");
                    }
                } else {
                    HttpUtil.httpShowMsg(result);
                }
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException error) {
                super.onRequestFailed(request, error);
            }

            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> requestHeaders, JSONObject data) {
                super.onRequestFinish(request, requestHeaders, data);
            }
        });
    }

    /**
     * Every submit path reaches this check, so a null or empty reason only shows a prompt and no
     * request is sent.
     */
    private void cancelOk(String reson) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("typeId", id);
        if (TextUtils.isEmpty(reson)) {
            Utils.showToast("请输入退款理由");
        } else {
            params.put("refundReason", reson);
            String url="";
            // The endpoint depends only on payMoney from the intent: 0 posts to cancel/forFree,
            // and any other value posts to refund/confirm.
            if(payMoney==0){
                url="http://api.service.example/app/offlineEnlist/cancel/forFree";
            }else{
                url="http://api.service.example/app/offlineEnlist/refund/confirm";
            }
            HttpProcess.doPost(COURSE_LIST, url, params, new HttpListener<JSONObject>() {
                @Override
                public void onDone(Request<?> request, Map<String, String> requestHeaders, JSONObject result, DataType dataType) {
                    super.onDone(request, requestHeaders, result, dataType);
                    if (HttpUtil.httpDataVerify(result)) {
                        // The refresh event is posted before finish. For a paid registration the
                        // refund detail screen is started with the same type and id before this
                        // one closes.
                        RxBus.get().post("REFRESH_ACTIVITY", "pay_success");
                        if(payMoney!=0){
                            CancelRegistrationDetailActivity.start(CancelRegistrationActivity.this,type,id);
                        }
                        finish();
                    } else {
                        HttpUtil.httpShowMsg(result);
                    }
                }

                @Override
                public void onRequestFailed(Request<?> request, HttpException error) {
                    super.onRequestFailed(request, error);
                }

                @Override
                public void onRequestFinish(Request<?> request, Map<String, String> requestHeaders, JSONObject data) {
                    super.onRequestFinish(request, requestHeaders, data);
                }
            });
        }
    }
}
