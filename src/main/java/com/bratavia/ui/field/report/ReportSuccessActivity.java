/*
 * Final report screen: onCreate shows the current day as the report time, and the toolbar button
 * built in onCreateOptionsMenu just closes the activity. It takes no extras, so start only needs a
 * Context.
 */
package com.bratavia.ui.field.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratavia.R;
import com.bratavia.ui.base.BaseActivity;
import com.dv.Utils.DvDateUtil;
import com.dv.Utils.DvViewUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/** 举报成功 */
public class ReportSuccessActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.text_report_date)
    TextView mTextReportDate;
    private TextView btnSend;

    /**
     * Only a Context is needed; nothing is passed in the Intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ReportSuccessActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dynamic_send:
                // Done simply closes this screen.
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setActivityTitle("举报成功");

        // The current time is formatted to a full timestamp, then DvDateUtil rewrites it from that
        // pattern into the year-month-day template, so the time of day is dropped from the label.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mTextReportDate.setText(String.format("举报时间：%s", DvDateUtil.getTimeFromTemplate(sdf.format(new Date()), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日")));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_info, menu);
        View view = getLayoutInflater().inflate(R.layout.view_menu_button_nobg, null);
        btnSend = (TextView) view.findViewById(R.id.btn_dynamic_send);
        btnSend.setText("完成");
        // Unlike the reason screen, this button stays enabled from the start.
        btnSend.setOnClickListener(this);
        android.support.v7.widget.Toolbar.LayoutParams params = new android.support.v7.widget.Toolbar.LayoutParams((int) DvViewUtil.dp2px(60), (int) DvViewUtil.dp2px(30));
        view.setLayoutParams(params);
        MenuItemCompat.setActionView(menu.findItem(R.id.menu_group_down), view);
        return true;
    }
}
