/*
 * Shown when a scanned QR code names nothing the app knows, or the server refuses it.
 */
package com.bratavia.ui.find.scan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bratavia.R;
import com.bratavia.ui.base.BaseActivity;

public class ScanNoResultActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, ScanNoResultActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_no_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityTitle("扫描结果");
    }
}
