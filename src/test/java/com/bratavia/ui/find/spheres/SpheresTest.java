/*
 * Signs in, opens the spheres screen and checks its landmark and interest lists against the seeded
 * circles, with the counterpart and activity sections hidden. It then checks that an interest row
 * opens group info, and that the classmate category opens a paged list titled with that category
 * whose row also leads to group info.
 */
package com.bratavia.ui.find.spheres;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.bratavia.R;
import com.bratavia.ui.field.GroupInfoActivity;
import com.bratavia.ui.find.FindAppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Circles by category, and one category paged. */
public class SpheresTest extends FindAppTest {

    @Test
    public void circlesByCategoryOpenGroupsAndOneCategory() {
        signIn();
        SpheresActivity spheres = launch(SpheresActivity::start);
        ListView landmark = view(spheres, R.id.list_landmark_spheres);
        assertEquals(1, count(landmark));
        assertEquals("蓉城企业家", rowText(landmark, 0, R.id.text_name));
        ListView interest = view(spheres, R.id.list_interest_spheres);
        assertEquals("周末徒步", rowText(interest, 0, R.id.text_name));
        assertEquals(View.GONE, spheres.findViewById(R.id.liear_counterpart_spheres).getVisibility());
        assertEquals(View.GONE, spheres.findViewById(R.id.liear_activity_spheres).getVisibility());

        tapRow(interest, 0);
        Intent group = started(spheres);
        assertEquals(GroupInfoActivity.class.getName(), target(group));
        // The group id travels as a string extra, so getStringExtra is compared with "4", not the
        // int 4.
        assertEquals("4", group.getStringExtra("JUMP_ID"));

        click(spheres.findViewById(R.id.text_classmate_spheres));
        SpheresKindListActivity kind = open(SpheresKindListActivity.class, started(spheres));
        assertEquals("同学圈", text(kind, R.id.customMenu));
        ListView rows = view(kind, R.id.list_public);
        assertEquals(1, count(rows));
        assertEquals("北大校友创业", rowText(rows, 0, R.id.text_name));
        tapRow(rows, 0);
        assertEquals(GroupInfoActivity.class.getName(), target(started(kind)));
    }
}
