/*
 * Checks the screen that lists the signed-in user's own sign-ups: offline activities in the first
 * segment, group activities in the second. openMine signs in with the given phone and has
 * MeSignupActivity.start launch the screen from a bare host activity. It then opens the intent
 * that call started, so the screen loads that account's data. The second test uses an account with
 * no sign-ups to check the empty panel.
 */
package com.bratavia.ui.find.meSignup;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.ui.find.activity.FeaturedOrSpheresActivityDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeSignupTest extends AppTest {

    private MeSignupActivity openMine(String phone) {
        signIn(phone, "abc12345");
        // A plain Activity taken through setup is enough as host, since only the intent it records
        // as started is used.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MeSignupActivity.start(host);
        return open(MeSignupActivity.class, started(host));
    }

    /** A tap on the right half of the segment control (its second segment). */
    private void tapSecondSegment(View segments) {
        // Three quarters of the width lands in the middle of the right half. On a control 400
        // pixels wide, x is 300, well clear of the split at 200.
        float x = segments.getWidth() * 0.75f, y = segments.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Both events share one time and one point, so the control sees a press and release with
        // no movement between them.
        segments.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        segments.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    @Test
    public void mySignupsOfflineAndGroupActivities() {
        MeSignupActivity mine = openMine("13800000002");
        ListView list = (ListView) mine.findViewById(R.id.list_public);
        assertEquals(1, list.getAdapter().getCount());
        // A null convertView makes the adapter inflate a fresh row, so the check does not depend
        // on the list having laid out its children.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("2030企业家年会", ((TextView) row.findViewById(R.id.text_featured_title)).getText().toString());
        assertEquals("￥680", ((TextView) row.findViewById(R.id.text_money)).getText().toString());
        shadowOf(list).performItemClick(0);
        Intent detail = started(mine);
        assertEquals(FeaturedOrSpheresActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("ACTIVITY_ID", 0));
        // Both kinds of sign-up open the same detail screen and differ only in ACTIVITY_TYPE: 1
        // for the first segment's rows, 2 for the group activity checked below.
        assertEquals(1, detail.getIntExtra("ACTIVITY_TYPE", 0));
        row.findViewById(R.id.linear_call_phone).performClick();
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call by
        // itself.
        assertEquals(Intent.ACTION_DIAL, started(mine).getAction());

        tapSecondSegment(mine.findViewById(R.id.segment_control));
        assertEquals(1, list.getAdapter().getCount());
        // The row is built again because after the segment switch the adapter holds the second
        // segment's data.
        row = list.getAdapter().getView(0, null, list);
        assertEquals("春季企业参访", ((TextView) row.findViewById(R.id.text_featured_title)).getText().toString());
        shadowOf(list).performItemClick(0);
        Intent groupActivity = started(mine);
        assertEquals(1, groupActivity.getIntExtra("ACTIVITY_ID", 0));
        assertEquals(2, groupActivity.getIntExtra("ACTIVITY_TYPE", 0));
    }

    @Test
    public void noSignupsShowsEmptyPanel() {
        MeSignupActivity mine = openMine("13800000006");
        assertTrue(mine.findViewById(R.id.ll_no_result).getVisibility() == View.VISIBLE);
        assertTrue(mine.findViewById(R.id.linear_me_signup).getVisibility() == View.GONE);
    }
}
