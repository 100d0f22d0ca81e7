/*
 * Drives the map screen in its two modes: show mode, started with coordinates and an address, and
 * pick mode, started for a result with request code 7. Each test gets the screen from launch,
 * which receives a lambda calling one of the screen's own static starters on a host activity. The
 * tests then read its views, the Baidu map status and, once, a private field by reflection.
 */
package com.bratavia.ui.find.courseAndActivity;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.bratavia.R;
import com.bratavia.entity.im.MessageLocation;
import com.bratavia.ui.find.FindAppTest;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older map screen: nothing opens it, so it starts by its own intents (show and pick). */
public class CourseAddressActivityTest extends FindAppTest {

    @Test
    public void showModeCentresOnThePlaceAndLabelsItsAddress() throws Exception {
        CourseAddressActivity map = launch(host -> CourseAddressActivity.start(host, 39.91, 116.46, "北京市朝阳区建国路1号"));
        assertEquals("查看位置", text(map, R.id.customMenu));
        assertEquals(View.GONE, map.findViewById(R.id.view_public_list).getVisibility());
        // The map status target is the point the map is centred on. The 1e-9 tolerance means the
        // given coordinates must arrive unrounded.
        LatLng centre = ((MapView) view(map, R.id.bmapView)).getMap().getMapStatus().target;
        assertEquals(39.91, centre.latitude, 1e-9);
        assertEquals(116.46, centre.longitude, 1e-9);
        // The address label sits in a private field named button, so reflection is the only way to
        // reach it. Renaming that field makes getDeclaredField throw NoSuchFieldException.
        Field marker = CourseAddressActivity.class.getDeclaredField("button");
        marker.setAccessible(true);
        assertEquals("北京市朝阳区建国路1号", ((TextView) marker.get(map)).getText().toString());
    }

    @Test
    public void pickModeListsNearbyPlacesAndReturnsTheLocation() {
        CourseAddressActivity map = launch(host -> CourseAddressActivity.startForResult(host, 7));
        ListView places = view(map, R.id.view_public_list);
        assertTrue(count(places) > 0);
        Toolbar toolbar = view(map, R.id.toolbar);
        // Fires the toolbar menu item with id 0x312 directly. performIdentifierAction returns true
        // only when an item with that id exists and its action ran.
        assertTrue(toolbar.getMenu().performIdentifierAction(0x312, 0));
        settle();
        assertTrue(map.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        MessageLocation picked = shadowOf(map).getResultIntent().getParcelableExtra("JUMP_ENTITY");
        // The location returned under JUMP_ENTITY must match what
        // LocationClient.configuredLatitude and configuredLongitude report, within 1e-9.
        assertEquals(LocationClient.configuredLatitude(), picked.getLatitude(), 1e-9);
        assertEquals(LocationClient.configuredLongitude(), picked.getLongitude(), 1e-9);
    }
}
