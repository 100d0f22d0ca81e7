/*
 * Notification hub opened from the circle tab: one row per kind (group, comment and reply, like,
 * system) with its unread count from the stored NotifyEntity of that kind (ids 2, 4, 5 and 10, the ids
 * each list screen clears), each opening its list.
 */
package com.bratavia.ui.classmate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratavia.R;
import com.bratavia.modle.db.DB;
import com.bratavia.modle.db.NotifyEntity;
import com.bratavia.ui.base.BaseActivity;

/**
 * ROWS, KINDS and NAMES are parallel arrays: index i pairs a row view, the NotifyEntity id whose
 * count it shows and its label, so all three must keep the same order and length.
 */
public class AllNotifyActivity extends BaseActivity implements View.OnClickListener {
    private static final int[] ROWS = {R.id.text_notify_group, R.id.text_notify_replay, R.id.text_notify_oil, R.id.text_notify_system};
    private static final long[] KINDS = {2L, 4L, 5L, 10L};
    private static final String[] NAMES = {"圈层", "评论和回复", "加油", "系统"};

    /**
     * Starts the screen with no extras; everything shown is read from the local database.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AllNotifyActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_notify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityTitle("通知");
        // All four rows share one listener, and onClick tells them apart by view id.
        for (int id : ROWS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so a count changed while a list screen was
        // open is re-read when the user comes back.
        for (int i = 0; i < ROWS.length; i++) {
            NotifyEntity notify = DB.getInstance().queryById(KINDS[i], NotifyEntity.class);
            // A missing entity counts as zero and shows the bare label; a count of 3 shows the
            // label followed by 3 in full-width parentheses.
            int count = notify == null ? 0 : notify.getCount();
            ((TextView) findViewById(ROWS[i])).setText(count > 0 ? NAMES[i] + "（" + count + "）" : NAMES[i]);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_notify_group:
                GroupNotifyListActivity.start(this);
                break;
            case R.id.text_notify_replay:
                ReplayNotifyListActivity.start(this);
                break;
            case R.id.text_notify_oil:
                OilNotifyListActivity.start(this);
                break;
            case R.id.text_notify_system:
                SystemNotifyListActivity.start(this);
                break;
        }
    }
}
