/*
 * Lists nearby groups or nearby classmates from a fixed location, checks their order and status
 * labels, and sends requests through the verification screen. openNearby keeps the list's
 * ActivityController so that applyFrom can pause the list while verification is sent and resume it
 * afterwards. The row labels are then read again from fresh rows. Groups that need verification
 * show pending, a group that takes nobody refuses, and tapping a group row opens its info screen.
 */
package com.bratavia.ui.find.classmateAndGroup;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.ui.field.GroupInfoActivity;
import com.bratavia.ui.me.info.VerificationActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NearbyTest extends AppTest {

    /**
     * The location is static state that the list reads when it loads, so it is set before each
     * test, before any screen opens.
     */
    @Before
    public void locate() {
        // Where the Find tab's location (the stand-in's default city) left the app.
        Constants.LOCATION_LATITUDE = 30.64;
        Constants.LOCATION_LONTITUDE = 104.07;
    }

    /**
     * Builds a fresh row with a null convertView, so the text reflects the adapter's current data.
     */
    static String rowText(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the screen as its start(...) does, keeping its controller to pause and resume it. */
    private ActivityController<ClassmateAndGroupListActivity> openNearby(int what) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ClassmateAndGroupListActivity.start(host, what);
        ActivityController<ClassmateAndGroupListActivity> controller =
                Robolectric.buildActivity(ClassmateAndGroupListActivity.class, started(host)).setup();
        settle();
        return controller;
    }

    /** Taps the row's button, sends the verification screen it opens, and comes back to the list. */
    private void applyFrom(ActivityController<ClassmateAndGroupListActivity> nearby, View button) {
        click(button);
        Intent verify = started(nearby.get());
        assertEquals(VerificationActivity.class.getName(), verify.getComponent().getClassName());
        // Pausing here and resuming after the send matches leaving for the verification screen and
        // coming back, so whatever the list does on resume runs before the rows are read again.
        nearby.pause();
        VerificationActivity verification = open(VerificationActivity.class, verify);
        click(verification.findViewById(R.id.btn_dynamic_send));
        // The main looper is moved on 600 ms so that work the verification screen posts with a
        // delay after sending has run before the list resumes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        nearby.resume();
        settle();
    }

    @Test
    public void nearbyGroupsJoinOrAsk() {
        signIn();
        ActivityController<ClassmateAndGroupListActivity> nearby = openNearby(ClassmateAndGroupListActivity.NEARBY_GROUP);
        ListView list = (ListView) nearby.get().findViewById(R.id.list_public);
        // Nearest first: the user's own group, two more in the city, the far one last.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("蓉城企业家", rowText(list, 0, R.id.text_name));
        assertEquals("已加入", rowText(list, 0, R.id.text_user_status));
        assertEquals("川渝老乡会", rowText(list, 1, R.id.text_name));
        assertEquals("北大校友创业", rowText(list, 3, R.id.text_name));
        assertEquals("加小组", rowText(list, 3, R.id.text_user_status));

        // A group that takes members after verification: the request waits.
        applyFrom(nearby, list.getAdapter().getView(3, null, list).findViewById(R.id.text_user_status));
        // A group that needs verification keeps the request waiting, so its row turns to pending.
        assertEquals("待验证", rowText(list, 3, R.id.text_user_status));
        // A group that takes nobody: refused, nothing changes.
        applyFrom(nearby, list.getAdapter().getView(1, null, list).findViewById(R.id.text_user_status));
        assertEquals("验证发送失败", toast());
        // After the refusal the row keeps its join label, since nothing was stored.
        assertEquals("加小组", rowText(list, 1, R.id.text_user_status));

        shadowOf(list).performItemClick(2);
        Intent group = started(nearby.get());
        assertEquals(GroupInfoActivity.class.getName(), group.getComponent().getClassName());
        // The group info screen gets the group id as a String extra, "4" for row 2.
        assertEquals("4", group.getStringExtra("JUMP_ID"));
    }

    @Test
    public void nearbyClassmatesAddFriend() {
        signIn();
        ActivityController<ClassmateAndGroupListActivity> nearby = openNearby(ClassmateAndGroupListActivity.NEARBY_CLASSMATE);
        ListView list = (ListView) nearby.get().findViewById(R.id.list_public);
        // Three classmates are listed; the first is already a friend and the last can still be
        // added.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("李华", rowText(list, 0, R.id.text_name));
        assertEquals("BOSS好友", rowText(list, 0, R.id.text_add_friend));
        assertEquals("赵敏", rowText(list, 2, R.id.text_name));
        assertEquals("加好友", rowText(list, 2, R.id.text_add_friend));

        applyFrom(nearby, list.getAdapter().getView(2, null, list).findViewById(R.id.text_add_friend));
        // The added classmate's row now shows pending, just as a group does that needs
        // verification.
        assertEquals("待验证", rowText(list, 2, R.id.text_add_friend));
    }
}
