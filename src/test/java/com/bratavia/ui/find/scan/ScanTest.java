package com.bratavia.ui.find.scan;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.ui.classmate.ScanQrCodeActivity;
import com.bratavia.ui.field.GroupInfoActivity;
import com.bratavia.ui.me.info.PublicUserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScanTest extends AppTest {

    /** Opens the scan screen as the Find tab's scan icon does, and hands it a decoded code as the camera would. */
    private ScanQrCodeActivity scan(String text) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ScanQrCodeActivity.start(host, 101);
        ScanQrCodeActivity scan = open(ScanQrCodeActivity.class, shadowOf(host).getNextStartedActivityForResult().intent);
        scan.onScanResult(text, null);
        settle();
        return scan;
    }

    private static void assertStarted(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void scanGroupAndUserCodes() {
        signIn();
        ScanQrCodeActivity group = scan("http://api.service.example/app/group/3");
        Intent groupInfo = started(group);
        assertStarted(GroupInfoActivity.class, groupInfo);
        assertEquals("3", groupInfo.getStringExtra("JUMP_ID"));

        ScanQrCodeActivity user = scan("http://api.example/app/friend/info?id=4");
        Intent profile = started(user);
        assertStarted(PublicUserInfoActivity.class, profile);
        assertEquals(4, profile.getIntExtra("JUMP_ID", 0));
        assertTrue(user.isFinishing());
    }

    @Test
    public void scanTicketToCheckIn() {
        // A paid ticket of user 2 for the activity that has begun (the seed's ticket T1 is for one to come).
        JSONObject ticket = backend.find("enlistments", "ticketNo", "T1").clone();
        ticket.put("id", 2);
        ticket.put("ticketNo", "T2");
        ticket.put("typeId", 3);
        backend.table("enlistments").add(ticket);
        signIn();

        ScanQrCodeActivity scan = scan("http://api.service.example/app/offlineEnlist/ticket?ticketNo=T2");
        Intent resultIntent = started(scan);
        assertStarted(ScanResultActivity.class, resultIntent);
        ScanResultActivity result = open(ScanResultActivity.class, resultIntent);
        assertEquals("资本运作闭门会", text(result, R.id.text_title));
        assertEquals("李华", text(result, R.id.text_user_name));
        assertTrue(result.findViewById(R.id.btn_ok_sign).isEnabled());
        click(result.findViewById(R.id.btn_ok_sign));
        assertEquals("签到成功", toast());
        assertTrue(result.isFinishing());
        assertTrue(ticket.getBooleanValue("signedIn"));

        // The same ticket again: refused, the no-result screen shows.
        ScanResultActivity again = open(ScanResultActivity.class, started(scan("http://api.service.example/app/offlineEnlist/ticket?ticketNo=T2")));
        click(again.findViewById(R.id.btn_ok_sign));
        assertEquals("已经签到过了", toast());
        assertStarted(ScanNoResultActivity.class, started(again));

        // A ticket for an activity still to come cannot be checked in yet.
        ScanResultActivity early = open(ScanResultActivity.class, started(scan("http://api.service.example/app/offlineEnlist/ticket?ticketNo=T1")));
        assertEquals("时间未到期", text(early, R.id.btn_ok_sign));
        assertFalse(early.findViewById(R.id.btn_ok_sign).isEnabled());

        // An unknown ticket: the server refuses it and the no-result screen shows.
        ScanQrCodeActivity unknown = scan("http://api.service.example/app/offlineEnlist/ticket?ticketNo=T404");
        assertEquals("无效的电子票", toast());
        Intent noResult = started(unknown);
        assertStarted(ScanNoResultActivity.class, noResult);
        open(ScanNoResultActivity.class, noResult);
    }
}
