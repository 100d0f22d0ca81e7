package com.bratavia.ui.find.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.bratavia.R;
import com.bratavia.ui.find.FindAppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 29: the activities home with its hot activity, featured activities and group activities. */
public class ActivityActivityTest extends FindAppTest {

    @Test
    public void homeShowsSectionsAndOpensDetailsAndLists() {
        signIn();
        ActivityActivity home = launch(ActivityActivity::start);
        ListView featured = view(home, R.id.list_featured_activity);
        ListView group = view(home, R.id.list_spheres_activity);
        assertEquals(3, count(featured));
        assertEquals("2030企业家年会", rowText(featured, 0, R.id.text_featured_title));
        assertEquals("四川省·成都市", rowText(featured, 0, R.id.text_city));
        assertEquals(2, count(group));
        assertEquals("春季企业参访", rowText(group, 0, R.id.text_featured_title));
        assertEquals("1已报名", rowText(group, 0, R.id.text_enlist_user_count));

        click(home.findViewById(R.id.image_activity_header));
        Intent hot = started(home);
        assertEquals(FeaturedOrSpheresActivityDetailActivity.class.getName(), target(hot));
        assertEquals(1, hot.getIntExtra("ACTIVITY_ID", 0));
        assertEquals(1, hot.getIntExtra("ACTIVITY_TYPE", 0));

        tapRow(featured, 1);
        Intent course = started(home);
        assertEquals(1, course.getIntExtra("ACTIVITY_ID", 0));
        assertEquals(3, course.getIntExtra("ACTIVITY_TYPE", 0));

        tapRow(group, 1);
        Intent groupActivity = started(home);
        assertEquals(2, groupActivity.getIntExtra("ACTIVITY_ID", 0));
        assertEquals(2, groupActivity.getIntExtra("ACTIVITY_TYPE", 0));

        click(home.findViewById(R.id.text_spheres_activity));
        Intent list = started(home);
        assertEquals(FeaturedOrSpheresActivity.class.getName(), target(list));
        assertEquals(2, list.getIntExtra("ACTIVITY_TYPE", 0));
    }

    @Test
    public void emptyGroupSectionIsHidden() {
        backend.table("groupActivities").clear();
        signIn();
        ActivityActivity home = launch(ActivityActivity::start);
        assertEquals(View.VISIBLE, home.findViewById(R.id.linear_offline_activity).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.linear_spheres_activity).getVisibility());
    }
}
