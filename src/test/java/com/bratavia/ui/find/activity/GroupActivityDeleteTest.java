/*
 * Signs in, opens a group activity's detail screen, deletes it from the menu, then checks the
 * success toast, that the screen closes and that the record's valid flag is 0. A second detail
 * screen for the same activity then shows the deleted notice and closes once that notice is
 * tapped.
 */
package com.bratavia.ui.find.activity;

import com.bratavia.R;
import com.bratavia.ui.find.FindAppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The creator deletes a group activity; a deleted one then tells so and closes. */
public class GroupActivityDeleteTest extends FindAppTest {

    @Test
    public void creatorDeletesGroupActivity() {
        signIn();
        FeaturedOrSpheresActivityDetailActivity detail = launch(host -> FeaturedOrSpheresActivityDetailActivity.start(host, 1, 2));
        click(detail.findViewById(R.id.image_toolsbar_more));
        tapInDialog("删除活动");
        assertEquals("删除活动成功", toast());
        assertTrue(detail.isFinishing());
        assertEquals(0, backend.byId("groupActivities", 1).getIntValue("valid"));

        FeaturedOrSpheresActivityDetailActivity again = launch(host -> FeaturedOrSpheresActivityDetailActivity.start(host, 1, 2));
        // The deleted notice is a dialog whose button has to be tapped before the screen finishes.
        tapInDialog("活动已被删除");
        assertTrue(again.isFinishing());
    }
}
