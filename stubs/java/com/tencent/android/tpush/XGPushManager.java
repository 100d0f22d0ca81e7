// Stand-in for the Tencent XG push SDK (not served by any registry). No push arrives on this host: the
// activity a notification would open reads the notification's custom content (a JSON text) from its own
// intent extra "custom_content", "{}" when there is none.
package com.tencent.android.tpush;

import android.app.Activity;

public class XGPushManager {
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        String content = activity.getIntent() == null ? null : activity.getIntent().getStringExtra("custom_content");
        return new XGPushClickedResult(content == null ? "{}" : content);
    }
}
