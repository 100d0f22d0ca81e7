/*
 * Feeds a fixed set of device contacts through a test ContentProvider registered under the
 * contacts authority. The test then checks how the contact screen splits them into friends, users
 * who can be added, and people without an account. A row is found by its visible name: the whole
 * window is laid out, searched depth first for a TextView with exactly that text, and walked up to
 * the ListView row. Each action (accepting, inviting, adding all) is followed by a looper run
 * before the labels and backend records are checked.
 */
package com.bratavia.ui.classmate;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.ui.me.info.VerificationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class PhoneContactTest extends AppTest {

    /** The device's contacts provider, holding the rows a test puts in. */
    public static class Contacts extends ContentProvider {
        /**
         * Shared across tests through a static field. Each inner array needs one value per column
         * of the caller's projection, or MatrixCursor.addRow throws.
         */
        static String[][] rows = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Ignores selection, arguments and sort order: every query returns all rows, in the
            // order they were set.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // A 4000-pixel-tall window lets the list create views for every contact row, so a name
        // near the bottom can still be found.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
    }

    private static TextView find(View root, String text) {
        // Only a match of the whole text counts. Children are searched in order, the first hit is
        // returned, and null comes back when there is none.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text of the given view in the list row that shows the given name. */
    private static String inRow(Activity activity, String name, int id) {
        layout(activity);
        View row = find(activity.getWindow().getDecorView(), name);
        // Climbs from the TextView to the ancestor sitting directly inside a ListView, which is
        // the row, so any other id in that row can be looked up.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View inRowView(Activity activity, String name, int id) {
        layout(activity);
        View row = find(activity.getWindow().getDecorView(), name);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    private void refresh() {
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        settle();
    }

    @Test
    public void contactsSplitIntoUsersAndInvitees() {
        // The numbers are written with spaces, with dashes or plain, and the first contact still
        // shows as a friend, so the screen matches numbers regardless of that formatting.
        Contacts.rows = new String[][]{{"李华", "138 0000 0002"}, {"陈刚", "138-0000-0005"}, {"孙丽", "13800000006"}, {"赵敏", "13800000004"}, {"老王", "13912345678"}};
        // Registered before sign-in and before the screen opens, so the screen's first contacts
        // query reaches this provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhoneContactActivity.start(host);
        PhoneContactActivity screen = open(PhoneContactActivity.class, started(host));
        refresh();
        assertEquals("有1位联系人还不在BossApp,邀请他们一起来互动吧", text(screen, R.id.text_unregister_friend));
        assertEquals("有4位联系人还不是你的BossApp同学", text(screen, R.id.text_unAdd_friend));
        assertEquals("好友", inRow(screen, "李华", R.id.text_phone_add));
        assertEquals("添加", inRow(screen, "孙丽", R.id.text_phone_add));

        // accept the request 陈刚 sent
        assertEquals("接受", inRow(screen, "陈刚", R.id.text_phone_add));
        click(inRowView(screen, "陈刚", R.id.text_phone_add));
        refresh();
        // Accepting sets friend record 5 to status 6 in the backend and switches the row's label
        // to the friend label.
        assertEquals(6, backend.find("friends", "id", 5).getIntValue("status"));
        assertEquals("好友", inRow(screen, "陈刚", R.id.text_phone_add));

        // invite a contact who has no account
        assertEquals("邀请", inRow(screen, "老王", R.id.text_phone_invite));
        click(inRowView(screen, "老王", R.id.text_phone_invite));
        refresh();
        // The invite stores a phoneInvites record under the digits-only number, holding the
        // contact's name.
        assertEquals("老王", backend.find("phoneInvites", "phone", "13912345678").getString("name"));
        assertEquals("已邀请", inRow(screen, "老王", R.id.text_phone_invite));

        // add all: the request with a message goes to every contact that can be added
        click(screen.findViewById(R.id.text_add_all_friend));
        Intent verify = started(screen);
        assertEquals(VerificationActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("friend_apply_all", verify.getStringExtra("JUMP_TYPE"));
        assertEquals("6:4", verify.getStringExtra("JUMP_MESSAGE"));
        VerificationActivity verification = open(VerificationActivity.class, verify);
        View send = verification.findViewById(R.id.btn_dynamic_send);
        assertNotNull(send);
        click(send);
        com.alibaba.fastjson.JSONObject request = null;
        // Finds the request user 1 sent to user 6; if several match, the last one is kept.
        for (Object o : backend.where("friends", "friendId", 6)) {
            if (((com.alibaba.fastjson.JSONObject) o).getIntValue("userId") == 1) request = (com.alibaba.fastjson.JSONObject) o;
        }
        assertEquals(4, request.getIntValue("status"));
        assertEquals("你好，我是明远科技的张明，请求加你为同学!", request.getString("remark"));
        refresh();
        // Both contacts that could be added now show the pending label, so the single send reached
        // each of them.
        assertEquals("待验证", inRow(screen, "孙丽", R.id.text_phone_add));
        assertEquals("待验证", inRow(screen, "赵敏", R.id.text_phone_add));
        // Lets time pass on both the system clock and the main looper, so the verification
        // screen's delayed close can run.
        SystemClock.sleep(600);
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(verification.isFinishing());
    }
}
