/*
 * Lists offline activities and courses by city (type 1) and group activities (type 2) on one
 * screen, and checks the intents each row tap starts. The offline list first uses the located city
 * from Constants. The city button opens a city picker whose result is handed back by hand. The
 * list then reloads for the returned city name and shows an empty view when that city has no
 * entries.
 */
package com.bratavia.ui.find.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.ui.find.FindAppTest;
import com.bratavia.ui.find.courseAndActivity.SelectCityActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Offline activities and courses by city, and group activities, as lists. */
public class FeaturedOrSpheresActivityTest extends FindAppTest {

    @Test
    public void offlineListFollowsLocatedAndPickedCity() {
        // LOCATION_CITY is a static value set before sign-in, so the list opens filtered by "成都".
        Constants.LOCATION_CITY = "成都";
        signIn();
        FeaturedOrSpheresActivity list = launch(host -> FeaturedOrSpheresActivity.start(host, 1));
        ListView rows = view(list, R.id.list_public);
        assertEquals(3, count(rows));
        assertEquals("2030企业家年会", rowText(rows, 0, R.id.text_featured_title));
        TextView city = view(list, R.id.btn_dynamic_send);
        // The city button shows the located name as set, without a "市" suffix.
        assertEquals("成都", city.getText().toString());

        click(city);
        Intent pick = started(list);
        assertEquals(SelectCityActivity.class.getName(), target(pick));
        SelectCityActivity cities = open(SelectCityActivity.class, pick);
        GridView grid = view(cities, R.id.city_gd);
        // The picker grid offers four cities, with "北京" at position 1.
        assertEquals(4, count(grid));
        assertEquals("北京", rowText(grid, 1, R.id.text_city));
        tapRow(grid, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        // Hands the picker's result back to the list, as Android would on return.
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        settle();
        // The button now shows the picker's full name "北京市", and the list reloads to two entries.
        assertEquals("北京市", city.getText().toString());
        assertEquals(2, count(rows));
        tapRow(rows, 0);
        Intent detail = started(list);
        assertEquals(FeaturedOrSpheresActivityDetailActivity.class.getName(), target(detail));
        // The first Beijing entry is course id 2 (type 3).
        assertEquals(2, detail.getIntExtra("ACTIVITY_ID", 0));
        assertEquals(3, detail.getIntExtra("ACTIVITY_TYPE", 0));

        // A made-up result naming a city with no entries makes the list show its empty view.
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("cityname", "深圳市"));
        settle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_no_result).getVisibility());
    }

    @Test
    public void groupActivityListOpensGroupDetail() {
        signIn();
        // Type 2 lists group activities; their rows show "province·city".
        FeaturedOrSpheresActivity list = launch(host -> FeaturedOrSpheresActivity.start(host, 2));
        ListView rows = view(list, R.id.list_public);
        assertEquals(2, count(rows));
        assertEquals("北京·北京市", rowText(rows, 0, R.id.text_city));
        tapRow(rows, 0);
        Intent detail = started(list);
        // Group rows open the detail screen with type 2.
        assertEquals(2, detail.getIntExtra("ACTIVITY_ID", 0));
        assertEquals(2, detail.getIntExtra("ACTIVITY_TYPE", 0));
    }
}
