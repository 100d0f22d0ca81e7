/*
 * Shows a cancelled registration and its refund: title, time, address, refund amount, refund
 * account, application time and a list of refund log steps. start passes type and id as extras,
 * and onCreate binds the views before initView runs. initView fires a POST with those values and
 * builds the list adapter over mListDatas. When the reply passes verification, the handler parses
 * it into registBean, fills the text views, appends the refund log to mListDatas and notifies the
 * adapter; otherwise it shows the server message.
 */
package com.bratavia.ui.find.courseAndActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.entity.CancelRegistBean;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.http.HttpListener;
import com.bratavia.modle.http.HttpProcess;
import com.bratavia.modle.http.HttpUtil;
import com.bratavia.ui.adapter.CommonAdapter;
import com.bratavia.ui.adapter.ViewHolder;
import com.bratavia.ui.base.BaseActivity;
import com.bratavia.widgets.MyListView;
import com.dv.Utils.DvGsonUtil;
import com.dv.xdroid.base.Request;
import com.dv.xdroid.config.DataType;
import com.dv.xdroid.ex.RequestParams;
import com.dv.xdroid.network.HttpException;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class CancelRegistrationDetailActivity extends BaseActivity implements View.OnClickListener {
    //取消报名详情
    private static final String COURSE_LIST = "CancelRegistrationDetailActivity";//页面标示

    @Bind(R.id.mylist_cancel_detail)
    MyListView mCancelPayStatus;
    @Bind(R.id.text_title)
    TextView mTitle;
    @Bind(R.id.text_time)
    TextView mTime;
    @Bind(R.id.text_address)
    TextView mAddress;
    @Bind(R.id.text_back_money)//退款金额
            TextView mBackMoney;
    @Bind(R.id.text_back_type)//退款账户
            TextView mBackType;
    @Bind(R.id.text_accout_time)//申请时间
            TextView mBackTime;

    /**
     * Backing list shared with the adapter; the response handler appends to it in place, so the
     * adapter sees the new rows after notifyDataSetChanged.
     */
    ArrayList<CancelRegistBean.JsonBean.RefundLogBean> mListDatas = new ArrayList<>();

    CommonAdapter<CancelRegistBean.JsonBean.RefundLogBean> adapter = null;

    private int type;
    private int id;
    private CancelRegistBean registBean;

    /**
     * One-shot flags for the adapter: the first convert call hides text_header, and the first row
     * whose id matches the last item's id hides text_footer; once cleared they stay false for the
     * life of the activity.
     */
    private boolean isHeader = true;
    private boolean isFoot = true;

    /**
     * onCreate reads these extras back with 1 as the default, so a missing type or id is sent to
     * the server as 1.
     */
    public static void start(Context context, int type, int id) {
        Intent starter = new Intent(context, CancelRegistrationDetailActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before initView, which hands the adapter to mCancelPayStatus.
        ButterKnife.bind(this);

        setActivityTitle("取消报名");
        type = getIntent().getIntExtra("type", 1);
        id = getIntent().getIntExtra("id", 1);

        initView();
    }

    @Override
    public void onClick(View v) {

    }

    public void initView() {

        // The request is asynchronous; its handler calls notifyDataSetChanged on the adapter
        // created just below.
        getNetDatas();
        adapter = new CommonAdapter<CancelRegistBean.JsonBean.RefundLogBean>(this, mListDatas, R.layout.adapter_cancel_detail) {
            @Override
            public void convert(ViewHolder helper, CancelRegistBean.JsonBean.RefundLogBean item) {
                helper.setText(R.id.text_title, item.getTitle());
                helper.setText(R.id.text_status, item.getExplanation());
                helper.setText(R.id.text_time, item.getOpTime());

                if (isHeader) {
                    isHeader = false;
                    helper.setInVivisble(R.id.text_header);
                }

                if (isFoot) {
                    // Matches by id rather than position, so with ids 7, 8, 9 the footer is hidden
                    // in the row for id 9; an earlier row sharing that id would match first.
                    if (mListDatas.get(mListDatas.size() - 1).getId() == item.getId()) {
                        isFoot = false;
                        helper.setInVivisble(R.id.text_footer);
                    }
                }
            }
        };

        mCancelPayStatus.setAdapter(adapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_registration_cancel;
    }

    private void getNetDatas() {
        RequestParams params = new RequestParams();
        // The server receives the id under the key typeId.
        params.put("type", type);
        params.put("typeId", id);

        HttpProcess.doPost(COURSE_LIST, "http://api.app-service.example/app/offlineEnlist/refund/query", params, new HttpListener<JSONObject>() {
            @Override
            public void onDone(Request<?> request, Map<String, String> rspHeaders, JSONObject result, DataType returnDataType) {
                super.onDone(request, rspHeaders, result, returnDataType);
                if (HttpUtil.httpDataVerify(result)) {
                    registBean = DvGsonUtil.getInstance().getEntity(CancelRegistBean.class, result.toString());
                    // Posts pay_success under REFRESH_ACTIVITY on every verified reply, before any
                    // view is filled.
                    RxBus.get().post("REFRESH_ACTIVITY", "pay_success");

                    // 1-支付宝账号 其他-微信账户

                    if (registBean.getJson().getPaymentChannel() == 1) {
                        mBackType.setText("退回账户：支付宝账户");
                    } else {
                        mBackType.setText("退回账户：微信支付账户");
                    }
                    mTime.setText(registBean.getJson().getBeginTime());
                    mAddress.setText(registBean.getJson().getGeneralAddress());
                    mBackMoney.setText("退款金额：" + registBean.getJson().getRefundAmount() + "元");
                    mTitle.setText(registBean.getJson().getTitle());
                    mBackTime.setText("申请时间:" + registBean.getJson().getRefundApplyTime());
                    // Appends to whatever the list already holds; it starts empty and only this
                    // handler adds to it.
                    mListDatas.addAll(registBean.getJson().getRefundLog());
                    adapter.notifyDataSetChanged();
                } else {
                    HttpUtil.httpShowMsg(result);
                }
            }

            @Override
            public void onRequestFailed(Request<?> request, HttpException httpException) {
                // The failure and finish callbacks only defer to the base listener, so on failure
                // the views stay empty.
                super.onRequestFailed(request, httpException);
            }

            @Override
            public void onRequestFinish(Request<?> request, Map<String, String> rspHeaders, JSONObject result) {
                super.onRequestFinish(request, rspHeaders, result);
            }
        });
    }
}
