/*
 * Exercises the older list screen in two of its modes, nearby activities and featured courses.
 * Before launch, each test clears the static location city in Constants. The nearby test also sets
 * the static latitude and longitude, because the screen reads these globals when it starts. The
 * nearby test then narrows the list through the type filter popup and checks the intent a row tap
 * sends to the detail screen.
 */
package com.bratavia.ui.find.courseAndActivity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.ui.find.FindAppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older list of offline courses and activities: nothing opens it, so it starts by its own intent. */
public class CoursesOrActivityListActivityTest extends FindAppTest {

    @Test
    public void nearbyActivitiesSortByDistanceAndFilterByType() {
        // These are static fields the screen reads, so each test sets them itself rather than
        // relying on whatever value was left earlier.
        Constants.LOCATION_CITY = null;
        Constants.LOCATION_LATITUDE = 39.9;
        Constants.LOCATION_LONTITUDE = 116.4;
        // Giving activity 2 classType 0 changes the seed data the type filter works on. After
        // filtering, exactly that activity must remain.
        backend.find("activities", "id", 2).put("classType", 0);
        signIn();
        CoursesOrActivityListActivity list = launch(host -> CoursesOrActivityListActivity.start(host, CoursesOrActivityListActivity.NEARBY_ACTIVITY));
        ListView rows = view(list, R.id.list_public);
        assertEquals(3, count(rows));
        // Keeps the first row's view so it can be handed back as convertView after filtering.
        View featured = row(rows, 0);
        assertEquals("北京市", rowText(rows, 0, R.id.text_city));
        assertEquals("￥1200", rowText(rows, 0, R.id.text_price));

        click(list.findViewById(R.id.radio_recommend_difficulty));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = (ListView) popup.getContentView().findViewById(R.id.view_public_list);
        assertEquals("论坛", rowText(options, 1, R.id.text_course_name));
        click(row(options, 1).findViewById(R.id.text_course_name));
        assertEquals(1, count(rows));
        assertTrue(rowText(rows, 0, R.id.text_featured_title).endsWith(" 创业者读书沙龙"));
        // Passing the old row as convertView reproduces ListView recycling. The null drawable
        // shows the adapter clears the selection tag instead of keeping the image from the row it
        // reuses.
        ImageView tag = (ImageView) rows.getAdapter().getView(0, featured, rows).findViewById(R.id.image_select_tag);
        assertNull(tag.getDrawable());
        tapRow(rows, 0);
        Intent detail = started(list);
        assertEquals(CourseOrActivityDetailActivity.class.getName(), target(detail));
        // Nearby rows send courseOrActivityOrPay 4, whereas the featured courses mode below sends
        // 1, each with the tapped item's id.
        assertEquals(4, detail.getIntExtra("courseOrActivityOrPay", 0));
        assertEquals(2, detail.getIntExtra("id", 0));
    }

    @Test
    public void featuredCoursesOpenLegacyDetail() {
        Constants.LOCATION_CITY = null;
        signIn();
        CoursesOrActivityListActivity list = launch(host -> CoursesOrActivityListActivity.start(host, CoursesOrActivityListActivity.FEATURED_COURSES));
        ListView rows = view(list, R.id.list_public);
        assertEquals(1, count(rows));
        assertEquals("￥2980", rowText(rows, 0, R.id.text_price));
        tapRow(rows, 0);
        Intent detail = started(list);
        assertEquals(1, detail.getIntExtra("courseOrActivityOrPay", 0));
        assertEquals(1, detail.getIntExtra("id", 0));
    }
}
