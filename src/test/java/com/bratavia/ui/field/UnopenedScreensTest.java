/*
 * Exercises screens that the app's other screens do not open, each started through its static
 * start method from a bare host and then opened from the intent it sent. The tests check a
 * permission toggle, a group name editor that saves when the keyboard reports done and returns the
 * name on send, a chat search box and a report reason list. Icons are compared by drawable
 * constant state rather than by pixels.
 */
package com.bratavia.ui.field;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.bratavia.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens nothing opens; each started by its own intent. */
public class UnopenedScreensTest extends FieldTest {

    /**
     * Drawables loaded from the same resource share one constant state, so comparing states tells
     * which icon the image shows now.
     */
    private static boolean shows(ImageView image, Activity activity, int icon) {
        return image.getDrawable().getConstantState() == activity.getResources().getDrawable(icon).getConstantState();
    }

    @Test
    public void permissionsTickAndUntick() {
        signIn();
        Activity host = host();
        // Passing true opens the screen in its identity-setting mode, which the title "设置身份" and
        // the shown identity layout confirm.
        GroupUserPermissionsActivity.start(host, true);
        GroupUserPermissionsActivity screen = open(GroupUserPermissionsActivity.class, startedFrom(host));
        assertEquals("设置身份", text(screen, R.id.customMenu));
        assertTrue(screen.findViewById(R.id.layout_set_identity).isShown());
        ImageView teacher = (ImageView) screen.findViewById(R.id.image_set_teacher);
        // The teacher option starts unselected, and each tap on its row flips the icon.
        assertTrue(shows(teacher, screen, R.mipmap.icon_unselect));
        click(screen.findViewById(R.id.layout_set_teacher));
        assertTrue(shows(teacher, screen, R.mipmap.icon_select));
        // Advances the main looper clock by one second between the two taps, so any work the first
        // tap posted with a delay runs before the second tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        click(screen.findViewById(R.id.layout_set_teacher));
        assertTrue(shows(teacher, screen, R.mipmap.icon_unselect));
    }

    @Test
    public void oldFieldEditorSavesAGroupNameOrReturnsIt() {
        signIn();
        Activity host = host();
        SetGroupInfoActivity.start(host, "1", SetGroupInfoActivity.SET_GROUP_NAME);
        SetGroupInfoActivity editor = open(SetGroupInfoActivity.class, startedFrom(host));
        EditText input = (EditText) editor.findViewById(R.id.edit_group_info);
        input.setText("蓉城商会");
        // The keyboard's done action saves the name to the backend on its own; settle lets that
        // request finish before the groups row is checked.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
        assertEquals("蓉城商会", backend.find("groups", "id", 1).getString("name"));

        // The send button finishes the editor and returns the entered name under "group_name".
        click(editor.findViewById(R.id.btn_dynamic_send));
        assertTrue(editor.isFinishing());
        assertEquals("蓉城商会", shadowOf(editor).getResultIntent().getStringExtra("group_name"));
    }

    @Test
    public void chatSearchAndOldReportReason() {
        signIn();
        Activity host = host();
        SearchChatListActivity.start(host);
        SearchChatListActivity search = open(SearchChatListActivity.class, startedFrom(host));
        EditText input = (EditText) search.findViewById(R.id.edit_search_content);
        input.setText("李华");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search action answers with the toast "search".
        assertEquals("search", toast());
        click(search.findViewById(R.id.btn_search_finish));
        assertTrue(search.isFinishing());

        // REPORT_RESSON opens the screen with the title "选择原因" and the reason layout shown.
        ReportReasonActivity.start(host, ReportReasonActivity.REPORT_RESSON);
        ReportReasonActivity report = open(ReportReasonActivity.class, startedFrom(host));
        assertEquals("选择原因", text(report, R.id.customMenu));
        assertTrue(report.findViewById(R.id.layout_report_reason).isShown());
        click(report.findViewById(R.id.layout_report_obscene));
        // Tapping a reason does not finish the report screen.
        assertTrue(!report.isFinishing());
    }
}
