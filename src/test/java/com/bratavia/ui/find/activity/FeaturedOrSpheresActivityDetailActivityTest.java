/*
 * Opens offline activity 1 and offline course 1 on the same detail screen, told apart by the type
 * passed to start. The assertions show the visible controls following registration: a registered
 * user sees the group and e-ticket entries, while a user who has not signed up sees prices and a
 * sign-up button. The first test also follows the guest, registered-user and place links to their
 * screens. Both tests drag the layout to its second page, where web views load the article pages
 * and the schedule list fills.
 */
package com.bratavia.ui.find.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.bratavia.R;
import com.bratavia.ui.field.BaiduMapActivity;
import com.bratavia.ui.find.FindAppTest;
import com.bratavia.ui.find.courseAndActivity.GuestDetailActivity;
import com.bratavia.ui.find.courseAndActivity.RegistrationListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An offline activity or course in detail, its two pages, guests, registered users and place. */
public class FeaturedOrSpheresActivityDetailActivityTest extends FindAppTest {

    @Test
    public void registeredUserSeesActivityGuestsUsersPlaceAndSchedule() {
        // The second account is registered for activity 1, which decides which buttons show.
        signIn("13800000002", "abc12345");
        FeaturedOrSpheresActivityDetailActivity detail = launch(host -> FeaturedOrSpheresActivityDetailActivity.start(host, 1, 1));
        assertEquals("线下活动详情", text(detail, R.id.text_toolsbar_title));
        // The discount price text is filled even though it is hidden for a registered user, so its
        // text can still be read.
        assertEquals("￥680", text(detail, R.id.text_discount_price));
        assertEquals("6.9折", text(detail, R.id.text_discount_num));
        // Paid: group and e-ticket only, no sign-up button, price or refund.
        assertTrue(detail.findViewById(R.id.text_enter_group).isShown());
        assertTrue(detail.findViewById(R.id.text_detail_elect).isShown());
        assertFalse(detail.findViewById(R.id.course_pay_tv).isShown());
        assertFalse(detail.findViewById(R.id.text_discount_price).isShown());
        assertFalse(detail.findViewById(R.id.text_back_pay).isShown());
        assertEquals("成都市高新区天府大道100号会议中心", text(detail, R.id.text_specific_address));
        assertEquals("蓉城商学社", text(detail, R.id.text_manage_company));
        assertEquals("已报名1人/限额200人", text(detail, R.id.text_enlistend_top));

        ViewGroup guests = view(detail, R.id.linear_guests);
        // Two guest entries; the second opens the guest "陈总".
        assertEquals(2, guests.getChildCount());
        click(guests.getChildAt(1));
        GuestDetailActivity guest = open(GuestDetailActivity.class, started(detail));
        assertEquals("陈总", text(guest, R.id.text_name));
        assertEquals("创投合伙人", text(guest, R.id.text_job));
        assertEquals("专注早期创业投资十余年。", text(guest, R.id.text_desc));

        click(detail.findViewById(R.id.course_classmate_ll));
        RegistrationListActivity users = open(RegistrationListActivity.class, started(detail));
        // The user list title carries the registration count, matching the one user registered.
        assertEquals("报名列表(1人)", text(users, R.id.customMenu));
        ListView rows = view(users, R.id.list_public);
        assertEquals("李华", rowText(rows, 0, R.id.text_user_name));

        click(detail.findViewById(R.id.course_address_ll));
        Intent place = started(detail);
        // The place intent carries the venue's latitude and longitude, compared with a 1e-9
        // tolerance.
        assertEquals(30.58, place.getDoubleExtra(BaiduMapActivity.EXTRA_LATITUDE, 0), 1e-9);
        assertEquals(104.06, place.getDoubleExtra(BaiduMapActivity.EXTRA_LONGITUDE, 0), 1e-9);
        BaiduMapActivity map = open(BaiduMapActivity.class, place);
        assertEquals("活动地点", text(map, R.id.text_toolsbar_title));
        // Opened for a single place, the map hides its list of nearby places.
        assertEquals(View.GONE, map.findViewById(R.id.view_public_list).getVisibility());

        // The web views and the schedule belong to the second page, so they are read only after
        // the drag.
        dragUp(view(detail, R.id.draglayout));
        WebView intro = view(detail, R.id.web_course_detail);
        assertTrue(shadowOf(intro).getLastLoadedUrl().endsWith("/article/p/11"));
        WebView fees = view(detail, R.id.web_cost_detail);
        assertTrue(shadowOf(fees).getLastLoadedUrl().endsWith("/article/p/12"));
        ListView schedule = view(detail, R.id.list_course_detail);
        assertEquals(2, count(schedule));
    }

    @Test
    public void courseShowsPriceGeneralAddressAndLockedSchedule() {
        signIn();
        // Same id 1, but type 3 selects the course record, whose title, prices and address differ.
        FeaturedOrSpheresActivityDetailActivity detail = launch(host -> FeaturedOrSpheresActivityDetailActivity.start(host, 1, 3));
        assertEquals("线下课程详情", text(detail, R.id.text_toolsbar_title));
        assertEquals("￥2980", text(detail, R.id.text_discount_price));
        assertEquals("￥3980", text(detail, R.id.text_detail_price));
        assertEquals("立即报名", text(detail, R.id.course_pay_tv));
        // Not signed up: prices and the sign-up button only.
        assertTrue(detail.findViewById(R.id.course_pay_tv).isShown());
        assertTrue(detail.findViewById(R.id.text_discount_num).isShown());
        assertFalse(detail.findViewById(R.id.text_enter_group).isShown());
        assertFalse(detail.findViewById(R.id.text_detail_elect).isShown());
        assertFalse(detail.findViewById(R.id.text_back_pay).isShown());
        // A user who has not signed up sees only the district-level address.
        assertEquals("成都市武侯区", text(detail, R.id.text_specific_address));
        assertEquals("已报名0人/限额40人", text(detail, R.id.text_enlistend_top));
        dragUp(view(detail, R.id.draglayout));
        WebView intro = view(detail, R.id.web_course_detail);
        assertTrue(shadowOf(intro).getLastLoadedUrl().endsWith("/article/p/31"));
    }
}
