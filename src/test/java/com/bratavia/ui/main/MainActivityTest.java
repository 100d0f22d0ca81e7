/*
 * Checks the main screen's tab host after a real sign-in: switching tabs shows one fragment at a
 * time and reuses those already made, and the field tab's badge sums unread notification counts
 * stored in the local DB and drops as they are read. main() signs in and opens MainActivity from
 * the intent the sign-in started; shown() reads a tab's visibility from the support fragment
 * manager.
 */
package com.bratavia.ui.main;

import android.view.View;

import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.modle.db.DB;
import com.bratavia.modle.db.NotifyEntity;
import com.bratavia.ui.classmate.AllNotifyActivity;
import com.bratavia.ui.classmate.SystemNotifyListActivity;
import com.bratavia.ui.main.fragment.FieldFragment;
import com.bratavia.ui.main.fragment.FindNewFragment;
import com.bratavia.ui.main.fragment.MeFragment;
import com.bratavia.ui.main.fragment.StudyFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {

    private MainActivity main() {
        return open(MainActivity.class, started(signIn()));
    }

    /**
     * Looks at the first fragment of that class only; a tab never opened has no fragment and
     * counts as hidden.
     */
    private boolean shown(MainActivity main, Class<?> tab) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.isVisible();
            }
        }
        return false;
    }

    @Test
    public void tabsSwitchAndKeepTheirFragments() {
        MainActivity main = main();
        assertTrue(shown(main, StudyFragment.class));
        click(main.findViewById(R.id.main_tab_field));
        assertTrue(shown(main, FieldFragment.class));
        assertFalse(shown(main, StudyFragment.class));
        assertTrue(main.findViewById(R.id.main_tab_field).isSelected());
        click(main.findViewById(R.id.main_tab_find));
        assertTrue(shown(main, FindNewFragment.class));
        click(main.findViewById(R.id.main_tab_me));
        assertTrue(shown(main, MeFragment.class));
        assertFalse(main.findViewById(R.id.main_tab_study).isSelected());
        click(main.findViewById(R.id.main_tab_study));
        assertTrue(shown(main, StudyFragment.class));
        // Four tabs visited, four fragments: going back to the study tab added none.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void fieldBadgeCountsStoredNotificationsUntilRead() {
        MainActivity main = main();
        View badge = main.findViewById(R.id.main_tab_field_num);
        assertEquals(View.GONE, badge.getVisibility());
        // Unread notifications as they are stored on arrival: 3 replies, 2 system notices.
        for (long[] kind : new long[][]{{4, 3}, {10, 2}}) {
            NotifyEntity notify = new NotifyEntity();
            notify.setId(kind[0]);
            notify.setCount((int) kind[1]);
            DB.getInstance().save(notify);
        }
        // Switching to the field tab shows the badge, summing the stored counts: 3 + 2 gives 5.
        click(main.findViewById(R.id.main_tab_field));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("5", text(main, R.id.main_tab_field_num));

        FieldFragment field = null;
        // Keeps the last FieldFragment found; it is needed to click the tab's own left button.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FieldFragment) {
                field = (FieldFragment) f;
            }
        }
        click(field.getView().findViewById(R.id.left_button_layout));
        android.content.Intent all = started(main);
        assertEquals(AllNotifyActivity.class.getName(), all.getComponent().getClassName());
        AllNotifyActivity notifies = open(AllNotifyActivity.class, all);
        assertEquals("系统（2）", text(notifies, R.id.text_notify_system));
        click(notifies.findViewById(R.id.text_notify_system));
        open(SystemNotifyListActivity.class, started(notifies));
        // Opening the system list clears its 2, leaving 5 − 2 = 3 on the badge while the field
        // tab's circle stays visible.
        assertEquals("3", text(main, R.id.main_tab_field_num));
        assertEquals(View.VISIBLE, field.getView().findViewById(R.id.untruble_circle).getVisibility());
    }
}
