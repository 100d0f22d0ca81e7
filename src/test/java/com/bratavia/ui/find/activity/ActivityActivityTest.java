/*
 * Checks the activities home screen, which shows a hot activity header, a featured list and a
 * group activities list, and the intents that tapping its parts starts. Each detail intent carries
 * ACTIVITY_ID and ACTIVITY_TYPE. The first test checks the rows, the order of the sections on
 * screen and each tap's target. The second empties the group activities table before the screen
 * loads and checks that the group section is hidden.
 */
package com.bratavia.ui.find.activity;

import android.content.Intent;
import android.widget.ListView;

import com.bratavia.R;
import com.bratavia.ui.find.FindAppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The activities home with its hot activity, featured activities and group activities. */
public class ActivityActivityTest extends FindAppTest {

    @Test
    public void homeShowsSectionsAndOpensDetailsAndLists() {
        signIn();
        // The start method reference serves as the Starter, so the screen opens from the exact
        // intent its caller would send.
        ActivityActivity home = launch(ActivityActivity::start);
        ListView featured = view(home, R.id.list_featured_activity);
        ListView group = view(home, R.id.list_spheres_activity);
        assertEquals(3, count(featured));
        assertEquals("2030企业家年会", rowText(featured, 0, R.id.text_featured_title));
        assertEquals("四川省·成都市", rowText(featured, 0, R.id.text_city));
        assertEquals(2, count(group));
        assertEquals("春季企业参访", rowText(group, 0, R.id.text_featured_title));
        // The group row's sign-up count is the number of registrations followed by "已报名".
        assertEquals("1已报名", rowText(group, 0, R.id.text_enlist_user_count));
        // Each section's title stands above its list.
        assertTrue(home.findViewById(R.id.text_featured_activity).isShown());
        assertTrue(home.findViewById(R.id.text_spheres_activity).isShown());
        // Compares window y positions to prove that each title sits above its own list and the
        // featured block above the group block.
        assertTrue(top(home, R.id.text_featured_activity) < top(home, R.id.list_featured_activity));
        assertTrue(top(home, R.id.list_featured_activity) < top(home, R.id.text_spheres_activity));
        assertTrue(top(home, R.id.text_spheres_activity) < top(home, R.id.list_spheres_activity));

        // The header image opens the hot activity: id 1 with type 1.
        click(home.findViewById(R.id.image_activity_header));
        Intent hot = started(home);
        assertEquals(FeaturedOrSpheresActivityDetailActivity.class.getName(), target(hot));
        assertEquals(1, hot.getIntExtra("ACTIVITY_ID", 0));
        assertEquals(1, hot.getIntExtra("ACTIVITY_TYPE", 0));

        // Featured row 1 is a course (type 3), so the featured list mixes activity types.
        tapRow(featured, 1);
        Intent course = started(home);
        assertEquals(1, course.getIntExtra("ACTIVITY_ID", 0));
        assertEquals(3, course.getIntExtra("ACTIVITY_TYPE", 0));

        tapRow(group, 1);
        Intent groupActivity = started(home);
        assertEquals(2, groupActivity.getIntExtra("ACTIVITY_ID", 0));
        assertEquals(2, groupActivity.getIntExtra("ACTIVITY_TYPE", 0));

        // Tapping the group section title opens the full list with type 2.
        click(home.findViewById(R.id.text_spheres_activity));
        Intent list = started(home);
        assertEquals(FeaturedOrSpheresActivity.class.getName(), target(list));
        assertEquals(2, list.getIntExtra("ACTIVITY_TYPE", 0));
    }

    @Test
    public void emptyGroupSectionIsHidden() {
        // The table is cleared before signing in, so the home screen's first load already finds no
        // group activities.
        backend.table("groupActivities").clear();
        signIn();
        ActivityActivity home = launch(ActivityActivity::start);
        assertTrue(home.findViewById(R.id.text_featured_activity).isShown());
        assertFalse(home.findViewById(R.id.text_spheres_activity).isShown());
        assertFalse(home.findViewById(R.id.list_spheres_activity).isShown());
    }

    /**
     * Returns the view's y position within its window, which getLocationInWindow writes at index
     * 1.
     */
    private static int top(android.app.Activity activity, int id) {
        int[] at = new int[2];
        activity.findViewById(id).getLocationInWindow(at);
        return at[1];
    }
}
