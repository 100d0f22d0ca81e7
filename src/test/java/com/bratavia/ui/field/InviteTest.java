/*
 * Tests the three invite paths of group 2's invite screen as user 2. Friends in the app are listed
 * with an invite button, which is hidden for people already in the group. Tapping it opens the
 * field editor with a prefilled message, and once the editor's result is handed back, the backend
 * holds a group notification and the row reads as invited. Phone contacts come from the Contacts
 * provider registered under the contacts authority, so the list shows exactly its two rows.
 * Inviting one records the number with its separators removed. The WeChat path is only checked to
 * leave the screen open.
 */
package com.bratavia.ui.field;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bratavia.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invite app friends, phone contacts, or by WeChat to a group (from the group's settings). */
public class InviteTest extends FieldTest {

    /**
     * Both tests start here as user 2 and go from group 2's settings through the invite row, so
     * the invite screen opens for that group.
     */
    private InviteStudentsActivity openInvite() {
        signIn("13800000002", "abc12345");
        Activity host = host();
        GroupSetActivity.start(host, "2", false);
        GroupSetActivity set = open(GroupSetActivity.class, startedFrom(host));
        click(set.findViewById(R.id.text_group_invite_layout));
        Intent intent = started(set);
        assertEquals(InviteStudentsActivity.class.getName(), intent.getComponent().getClassName());
        return open(InviteStudentsActivity.class, intent);
    }

    /**
     * Builds each row afresh from the adapter and returns the first one that holds a view with
     * exactly this text, or null. Calling it again after a change returns the updated row.
     */
    private static View rowWith(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (withText(row, text) != null) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void inviteAFriendWithARemark() {
        InviteStudentsActivity invite = openInvite();
        assertEquals("北大校友创业", text(invite, R.id.text_group_name));
        click(invite.findViewById(R.id.text_invite_bratavia));
        InviteStudentsFromBossActivity friends = open(InviteStudentsFromBossActivity.class, started(invite));
        ListView list = (ListView) friends.findViewById(R.id.list_public);
        View wang = rowWith(list, "王强");
        assertNotNull(wang);
        TextView button = (TextView) wang.findViewById(R.id.text_phone_invite);
        assertEquals("邀请", button.getText().toString());
        // 赵敏 is in the group already: no button
        assertEquals(View.GONE, rowWith(list, "赵敏").findViewById(R.id.text_phone_invite).getVisibility());

        click(button);
        Intent remarkIntent = started(friends);
        ModifyGroupInfoActivity remark = open(ModifyGroupInfoActivity.class, remarkIntent);
        // The prefilled message is the inviter's name joined with the group name, and it is sent
        // unchanged.
        assertEquals("李华邀请您加入北大校友创业", ((EditText) remark.findViewById(R.id.edit_group_info)).getText().toString());
        click(remark.findViewById(R.id.btn_dynamic_send));
        // The editor's result is passed back by hand, and the invite is sent only after that,
        // which is why the toast and the backend are checked after settle().
        shadowOf(friends).receiveResult(remarkIntent, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        settle();
        assertEquals("邀请成功", toast());
        JSONObject notify = backend.find("groupNotifies", "message", "李华邀请您加入北大校友创业");
        assertNotNull(notify);
        // The notification goes to user 3, the friend in the tapped row.
        assertEquals(3, notify.getIntValue("userId"));
        assertEquals("已邀请", ((TextView) rowWith(list, "王强").findViewById(R.id.text_phone_invite)).getText().toString());
    }

    /** The phone's contacts, as the contacts provider gives them. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor uses whatever projection is asked for and fills only its first two
            // columns, with a name and then a number, so the screen's projection must list them in
            // that order. The uri, selection and sort are ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"王强", "138-0000-0003"});
            // The separators must be stripped before sending: 139 0000 0009 is later looked up as
            // 13900000009.
            cursor.addRow(new Object[]{"周新", "139 0000 0009"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Nothing else is supported. The other calls return null or 0 and change nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void invitePhoneContactsAndShare() {
        InviteStudentsActivity invite = openInvite();
        // The provider is registered before the phone row is clicked, so the phone screen's query
        // reaches it.
        ShadowContentResolver.registerProviderInternal("com.android.contacts", new Contacts());
        click(invite.findViewById(R.id.text_invite_phone));
        InviteStudentsFromMoblieActivity phones = open(InviteStudentsFromMoblieActivity.class, started(invite));
        ListView list = (ListView) phones.findViewById(R.id.list_public);
        // Two rows, one for each row the provider returns.
        assertEquals(2, list.getAdapter().getCount());
        View zhou = rowWith(list, "周新");
        click(zhou.findViewById(R.id.text_phone_invite));
        assertEquals("邀请成功", toast());
        JSONObject sent = backend.find("groupPhoneInvites", "phone", "13900000009");
        assertNotNull(sent);
        assertEquals("已邀请", ((TextView) rowWith(list, "周新").findViewById(R.id.text_phone_invite)).getText().toString());

        // by WeChat: the share goes out, nothing else opens
        click(invite.findViewById(R.id.text_invite_wechat));
        // Nothing more is checked for the WeChat share than that the invite screen stays open.
        assertTrue(!invite.isFinishing());
    }
}
