/*
 * Follows the organizer screens from two entry points. One is the sponsor link on an activity's
 * detail screen. The other is the organizer list, which leads through its search screen to an
 * organizer's detail and from there to the older course or activity detail. At each step the test
 * taps a view, takes the intent the current screen started and opens the next screen from it. The
 * checks therefore cover both the extras passed along and what each screen shows.
 */
package com.bratavia.ui.find.organizers;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.bratavia.R;
import com.bratavia.ui.find.FindAppTest;
import com.bratavia.ui.find.activity.ActivityOrgDetailActivity;
import com.bratavia.ui.find.activity.FeaturedOrSpheresActivityDetailActivity;
import com.bratavia.ui.find.courseAndActivity.CourseOrActivityDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A sponsor's page from an activity; the organizer list, its search and an organizer's detail. */
public class OrganizersTest extends FindAppTest {

    @Test
    public void activityOpensItsSponsorPage() {
        signIn();
        FeaturedOrSpheresActivityDetailActivity detail = launch(host -> FeaturedOrSpheresActivityDetailActivity.start(host, 3, 1));
        click(detail.findViewById(R.id.linear_fearture_show));
        // The sponsor page is opened from the intent the detail screen started when its show link
        // was tapped.
        ActivityOrgDetailActivity sponsor = open(ActivityOrgDetailActivity.class, started(detail));
        assertEquals("京华创投会", text(sponsor, R.id.text_name));
        assertEquals("创业者与投资人的交流社群。", text(sponsor, R.id.text_desc));
    }

    @Test
    public void organizersListSearchAndDetail() {
        signIn();
        OrganizersListActivity list = launch(OrganizersListActivity::start);
        ListView rows = view(list, R.id.list_public);
        assertEquals(2, count(rows));
        assertEquals("蓉城商学社", rowText(rows, 0, R.id.text_company));
        // The counts are compared as text: the first organizer row shows two activities and one
        // course as plain digits.
        assertEquals("2", rowText(rows, 0, R.id.text_activity_count));
        assertEquals("1", rowText(rows, 0, R.id.text_course_count));

        click(list.findViewById(R.id.image_toolsbar_search));
        OrganizersSerachActivity search = open(OrganizersSerachActivity.class, started(list));
        EditText word = view(search, R.id.serch_cont_ed);
        // A word with no match must only raise a toast; the result list is read after the second
        // search below.
        word.setText("没有的词");
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key, which is how
        // this screen starts a search in the test.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("没有这个关键词", toast());
        word.setText("京华");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        ListView found = view(search, R.id.list_organizers_serach);
        assertEquals(1, count(found));
        tapRow(found, 0);

        OrganizersDetailActivity organizer = open(OrganizersDetailActivity.class, started(search));
        assertEquals("京华创投会", text(organizer, R.id.text_company));
        ListView items = view(organizer, R.id.mylist_organizer_detail);
        assertEquals(1, count(items));
        // Switching to the activity tab still leaves one row.
        click(organizer.findViewById(R.id.linear_detail_activity));
        assertEquals(1, count(items));
        ImageView status = (ImageView) row(items, 0).findViewById(R.id.image_jion);
        // getCreatedFromResId is Robolectric's record of the resource a drawable was loaded from.
        // The check compares resource ids, so the join image must come from
        // R.mipmap.icon_have_finash.
        assertEquals(R.mipmap.icon_have_finash, shadowOf(status.getDrawable()).getCreatedFromResId());
        tapRow(items, 0);
        Intent item = started(organizer);
        assertEquals(CourseOrActivityDetailActivity.class.getName(), target(item));
        // Organizer items open the older detail screen with courseOrActivityOrPay 3 and the item's
        // id, here 3.
        assertEquals(3, item.getIntExtra("courseOrActivityOrPay", 0));
        assertEquals(3, item.getIntExtra("id", 0));
    }
}
