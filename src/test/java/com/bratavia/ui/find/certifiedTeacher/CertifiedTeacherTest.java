/*
 * Signs in as user 5 and lists certified teachers, then sends a friend request to the first one
 * through the verification screen. The test checks the stored request and that the row now shows a
 * disabled pending button. A keyword search then finds one teacher, and a same-city filter that
 * matches nobody shows a toast and leaves the earlier result listed.
 */
package com.bratavia.ui.find.certifiedTeacher;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.ui.me.info.VerificationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class CertifiedTeacherTest extends AppTest {

    /** The action button of a list row, as the list draws it. */
    static TextView button(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return (TextView) row.findViewById(R.id.text_add_friend);
    }

    static String name(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.text_name)).getText().toString();
    }

    @Test
    public void askTeacherForFriendshipThenSearch() {
        // User 5 is the one whose request is looked up below by userId 5 and friendId 2.
        signIn("13800000005", "abc12345");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CertifiedTeacherListActivity.start(host);
        CertifiedTeacherListActivity teachers = open(CertifiedTeacherListActivity.class, started(host));
        ListView list = (ListView) teachers.findViewById(R.id.list_public);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("李华", name(list, 0));
        assertEquals("加好友", button(list, 0).getText().toString());

        // A teacher who is not yet a friend is not added at once; the click starts the
        // verification screen.
        click(button(list, 0));
        Intent verify = started(teachers);
        assertEquals(VerificationActivity.class.getName(), verify.getComponent().getClassName());
        VerificationActivity verification = open(VerificationActivity.class, verify);
        click(verification.findViewById(R.id.btn_dynamic_send));
        // Requests to friendId 2 are narrowed to the one sent by user 5; get() throws if no such
        // request was stored, which fails the test.
        JSONObject apply = (JSONObject) backend.where("friends", "friendId", 2).stream()
                .filter(f -> ((JSONObject) f).getIntValue("userId") == 5).findFirst().get();
        // The request is stored with status 4.
        assertEquals(4, apply.getIntValue("status"));
        TextView pending = button(list, 0);
        assertEquals("待验证", pending.getText().toString());
        // A pending request shows a disabled button, so it cannot be sent twice from the list.
        assertFalse(pending.isEnabled());

        // Search by keyword, then narrow to the same city (no teacher there): the earlier result stays.
        click(teachers.findViewById(R.id.image_toolsbar_search));
        Intent searchIntent = started(teachers);
        assertEquals(CertifiedTeacherSerachActivity.class.getName(), searchIntent.getComponent().getClassName());
        CertifiedTeacherSerachActivity search = open(CertifiedTeacherSerachActivity.class, searchIntent);
        EditText word = (EditText) search.findViewById(R.id.serch_cont_ed);
        word.setText("王");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        ListView found = (ListView) search.findViewById(R.id.list_teacher_certified);
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("王强", name(found, 0));
        // The same-city filter finds nobody in the signed-in user's city.
        click(search.findViewById(R.id.course_one_tv));
        assertEquals("没有这个筛选条件数据", toast());
        // The earlier keyword result stays listed when the filter finds nothing, unlike the boss
        // search, which empties its list.
        assertEquals(1, found.getAdapter().getCount());
    }
}
