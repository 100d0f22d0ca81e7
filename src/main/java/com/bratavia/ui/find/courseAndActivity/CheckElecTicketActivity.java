/*
 * Shows the e-ticket for an activity or course registration and lets the user cancel it. initView
 * maps the incoming type to the API's code and issues the ticket GET. The activity is its own
 * SimpHttpListener, so onDone routes replies by tag. A verified ticket reply is parsed into
 * elecTicketBean, and setUI fills the views, draws the QR code and shows the cancel button only
 * while now is not past the begin time. The cancel tap maps the type back, opens
 * CancelRegistrationActivity and finishes.
 */
package com.bratavia.ui.find.courseAndActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.ElecTicketBean;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.modle.http.SimpHttpListener;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.utils.Utils;
import com.dv.Utils.DvGsonUtil;
import com.dv.Utils.DvToastUtil;
import com.dv.Widgets.ShareButton;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckElecTicketActivity extends BaseActivity implements View.OnClickListener, SimpHttpListener<JSONObject> {
    /**
     * These tags drive both requestData and onDone; each switch matches on the exact strings.
     */
    public final static String OFFLINEENLIST_TICKET = "OFFLINEENLIST_TICKET";//获取活动或者课程电子票
    public final static String OFFLINEENLIST_CANCEL_FORFREE = "OFFLINEENLIST_CANCEL_FORFREE";//取消报名


    @Bind(R.id.shb_cancel_ok)
    ShareButton mCancelOk;
    @Bind(R.id.image_qrcode)
    ImageView mQrCode;
    @Bind(R.id.text_title)
    TextView mTitle;
    @Bind(R.id.text_begin_time)
    TextView mTime;
    @Bind(R.id.text_address)
    TextView mAddress;
    @Bind(R.id.text_user_name)
    TextView mUserName;
    @Bind(R.id.text_user_tel)
    TextView mUserTel;
    @Bind(R.id.text_user_company)
    TextView mUserCompany;
    @Bind(R.id.text_user_job)
    TextView mUserJob;
    @Bind(R.id.text_ticketno)
    TextView mTeickNo;


    /**
     * Assigned only when the ticket reply is verified; onClick dereferences it.
     */
    private ElecTicketBean elecTicketBean;
    private int typeID = 0;
    private int type = 0;


    /**
     * type 1-活动 3-课程
     * typeId 活动或者课程主键id
     */
    public static void start(Context context, int typeId, int type) {
        // The argument order is typeId before type, while the extras are keyed TYPE and TYPE_ID.
        Intent starter = new Intent(context, CheckElecTicketActivity.class);
        starter.putExtra("TYPE", type);
        starter.putExtra("TYPE_ID", typeId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        setActivityTitle("查看电子票");

        initView();
        setOnClick();

    }

    public void initView() {
        type = getIntent().getIntExtra("TYPE", 1);
        // Maps the caller's type to the ticket API's code: 3 becomes 2, and every other value,
        // including the default 1, becomes 1.
        if (type == 3) {
            type = 2;
        } else {
            type = 1;
        }
        typeID = getIntent().getIntExtra("TYPE_ID", 1);
        requestData(OFFLINEENLIST_TICKET);
    }

    public void setOnClick() {
        mCancelOk.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shb_cancel_ok://取消报名
                int key;
                // Reverses the mapping from initView: a stored 2 goes back to 3 and a 1 stays 1,
                // so a course opened with type 3 is passed on as 3.
                if (type == 2) {
                    key = 3;
                } else {
                    key = 1;
                }
                // A paymentChannel of 0 passes 0 as the last argument; any other channel passes
                // 12.
                if (elecTicketBean.getJson().getPaymentChannel() == 0) {//0-免费
                    CancelRegistrationActivity.start(this, key, typeID,0);
                } else {
                    CancelRegistrationActivity.start(this, key, typeID,12);
                }

                // Finishes after starting the cancel screen, so this ticket screen leaves the back
                // stack.
                finish();

                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket_elec_check;
    }

    @Override
    protected void requestData(String tag) {
        String url;
        switch (tag) {
            case OFFLINEENLIST_TICKET://获取电子票
                RequestParams params = new RequestParams();
                // The ticket request carries type and typeId in the query string and leaves params
                // empty; type 2 with typeId 15 gives ?type=2&typeId=15.
                url = "http://api.app-service.example/app/offlineEnlist/ticket" + "?type=" + type + "&" + "typeId=" + typeID;
                HttpProcess.doGet(params, tag, url, this);
                break;
            case OFFLINEENLIST_CANCEL_FORFREE://取消报名
                RequestParams paramss = new RequestParams();
                paramss.put("type", type);
                paramss.put("typeId", typeID);
                url = "http://api.app-service.example/app/offlineEnlist/cancel/forFree";
                HttpProcess.doPost(paramss, tag, url, this);
                break;
        }
    }

    @Override
    public void onDone(String tag, JSONObject data, DataType returnDataType) {
        // Verification comes first for both tags; a failed check shows the server message and
        // skips the switch.
        if (HttpUtil.httpDataVerify(data)) {
            switch (tag) {
                case OFFLINEENLIST_TICKET:
                    elecTicketBean = DvGsonUtil.getInstance().getEntity(ElecTicketBean.class, data.toString());
                    setUI();
                    break;
                case OFFLINEENLIST_CANCEL_FORFREE://取消报名
                    try {
                        // A verified cancel reply is checked again for code "success"; a missing
                        // code key throws JSONException, which is only printed.
                        if (data.getString("code").equals("success")) {
                            finish();
                        } else {
                            DvToastUtil.showToast(this, "取消报名失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }

        } else {
            HttpUtil.httpShowMsg(data);
        }
    }

    @Override
    public void onCacheDataLoadFinish(String tag, JSONObject data) {

    }

    @Override
    public void onRequestFailed(String tag, HttpException e) {

    }

    private void setUI() {

        mQrCode.setImageBitmap(Utils.createCode(elecTicketBean.getJson().getTicketQrCode(), null));

        mAddress.setText(elecTicketBean.getJson().getSpecificAddress());
        mUserCompany.setText(elecTicketBean.getJson().getUserCompany());
        mUserJob.setText(elecTicketBean.getJson().getUserTitle());
        mUserTel.setText(elecTicketBean.getJson().getUserPhone());
        mUserName.setText(elecTicketBean.getJson().getUserName());
        mTime.setText(elecTicketBean.getJson().getBeginTime());

        // Now is formatted with seconds, but compare_date parses with a minute pattern;
        // DateFormat.parse ignores the trailing seconds, so the comparison works to the minute.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        String nowTime = df.format(new Date());
        // Only a result of 1, meaning now is strictly after the begin time, hides the button;
        // equal minutes or an unparseable date leave it visible.
        if (compare_date(nowTime, elecTicketBean.getJson().getBeginTime()) == 1) {
            //当前时间已经位于开始时间之后
            mCancelOk.setVisibility(View.GONE);
        } else {
            mCancelOk.setVisibility(View.VISIBLE);
        }


        mTeickNo.setText("票号: " + elecTicketBean.getJson().getTicketNo());
        mTitle.setText(elecTicketBean.getJson().getTitle());
    }


    /**
     * Returns 1 when DATE1 is later than DATE2, -1 when it is earlier, and 0 when they are equal
     * or either string fails to parse as yyyy-MM-dd HH:mm. For example, DATE1 at 10:31 and DATE2
     * at 10:30 on the same day returns 1.
     */
    public int compare_date(String DATE1, String DATE2) {


        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Reached only after a parse failure, so bad input counts as equal.
        return 0;
    }
}
