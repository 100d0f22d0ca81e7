/*
 * Lists certified bosses for the default user and checks the row labels, where one boss's pending
 * request shows an accept button. The search screen, reached from the toolbar, finds that same
 * request by keyword. The request is then accepted on the list, and the test checks the updated
 * label and the friends row in the backend. Accepting again from the older search result is
 * refused, and filtering by the same industry replaces the result with an empty one.
 */
package com.bratavia.ui.find.certifiedBoss;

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

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class CertifiedBossTest extends AppTest {

    /**
     * A null convertView makes the adapter build a new row from its current data, so calling this
     * again after a change shows the new label.
     */
    static TextView button(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return (TextView) row.findViewById(R.id.text_add_friend);
    }

    /**
     * Reads a row's name in the same way as button, through a freshly built row.
     */
    static String name(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.text_name)).getText().toString();
    }

    @Test
    public void acceptBossFriendRequestAndSearch() {
        signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CertifiedBossListActivity.start(host);
        CertifiedBossListActivity bosses = open(CertifiedBossListActivity.class, started(host));
        ListView list = (ListView) bosses.findViewById(R.id.list_public);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("陈刚", name(list, 2));
        assertEquals("接受", button(list, 2).getText().toString());
        assertEquals("加好友", button(list, 1).getText().toString());

        // The search screen finds the same request by keyword.
        click(bosses.findViewById(R.id.image_toolsbar_search));
        Intent searchIntent = started(bosses);
        assertEquals(CertifiedBossSerachActivity.class.getName(), searchIntent.getComponent().getClassName());
        CertifiedBossSerachActivity search = open(CertifiedBossSerachActivity.class, searchIntent);
        EditText word = (EditText) search.findViewById(R.id.serch_cont_ed);
        // Searching with an empty field shows the "请输入搜索内容" (enter search text) toast instead of
        // running a search.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", toast());
        word.setText("陈");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        ListView found = (ListView) search.findViewById(R.id.list_teacher_certified);
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("接受", button(found, 0).getText().toString());

        // Accepted on the list, the request is gone: accepting it again from the search result is refused.
        click(button(list, 2));
        // The list's row is rebuilt after the accept, so it now shows the accepted label.
        assertEquals("BOSS好友", button(list, 2).getText().toString());
        JSONObject pair = backend.find("friends", "id", 5);
        // Accepting sets status 6 on friends row 5 in the backend.
        assertEquals(6, pair.getIntValue("status"));
        // The search result still shows the accept button from before; tapping it now gets a
        // refusal, since the request is no longer pending.
        click(button(found, 0));
        assertEquals("没有该好友申请", toast());

        // Same industry as the signed-in user (互联网): no other boss; the result is replaced.
        click(search.findViewById(R.id.course_two_tv));
        // An empty filter result clears the list, unlike the teacher search, which keeps its
        // earlier rows.
        assertEquals(0, found.getAdapter().getCount());
    }
}
