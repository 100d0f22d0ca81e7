/*
 * A short-lived activity opened from a tpush notification click. On resume it parses the click's
 * custom JSON content; when its "ac" value is 1, it opens VideoPlayActivity with the "JUMP_ID"
 * value. It then always finishes itself.
 */
package com.bratavia.ui;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bratavia.ui.learn.coursedetail.VideoPlayActivity;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

/**
 * tpush 推送时使用交互
 */
public class CPushActivity extends Activity {

    public static final String KeyActivityName = "ac";
    public static final int AC_VideoPlayActivity = 1;

    @Override
    protected void onResume() {
        super.onResume();
        XGPushClickedResult clickResult = XGPushManager.onActivityStarted(this);
        JSONObject jsonObject = JSON.parseObject(clickResult.getCustomContent());
        if (jsonObject.getIntValue(KeyActivityName) == AC_VideoPlayActivity)
            VideoPlayActivity.start(this, jsonObject.getIntValue("JUMP_ID"));
        finish();
    }
}
