/*
 * Checks the activities page of a group's home screen. A group with one activity lists its name,
 * address and start time, and tapping the row opens the detail screen. A group with no activities
 * shows the list's empty view, and its tip starts the create screen. Both tests go through
 * activities(), which starts the home screen from a plain host, moves the pager to the third page
 * and settles before reading the fragment's list.
 */
package com.bratavia.ui.field;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavia.R;
import com.bratavia.ui.field.fragment.GroupActiveFragment;
import com.bratavia.ui.find.activity.CreateOrModifyGroupActiveActivity;
import com.bratavia.ui.find.activity.FeaturedOrSpheresActivityDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A group's activities, on the third tab of its home page. */
public class GroupActiveFragmentTest extends FieldTest {

    private ListView activities(String groupId) {
        Activity host = host();
        GroupInfoActivity.start(host, groupId);
        GroupInfoActivity group = open(GroupInfoActivity.class, startedFrom(host));
        ((ViewPager) group.findViewById(R.id.view_pager)).setCurrentItem(2);
        settle();
        // getView() is null until the fragment has been created, so the settle() after switching
        // pages has to come first.
        return (ListView) ResourceTest.fragment(group, GroupActiveFragment.class).getView().findViewById(R.id.list_public);
    }

    @Test
    public void listOpensAnActivity() {
        signIn();
        ListView list = activities("1");
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("春季企业参访", ((TextView) row.findViewById(R.id.active_name)).getText().toString());
        assertEquals("成都市高新区软件园", ((TextView) row.findViewById(R.id.active_address)).getText().toString());
        // Only the prefix is compared, so anything the label adds after the month/day and time
        // does not affect the test.
        assertTrue(((TextView) row.findViewById(R.id.active_start_time)).getText().toString().startsWith("04/20 09:00"));

        // performItemClick with position 0 and id 0 goes through the list's item-click listener,
        // the same path a tap takes.
        list.performItemClick(row, 0, 0);
        // The list's context is the home activity, so the started intent is read from it and not
        // from the host.
        Intent detail = started((Activity) list.getContext());
        assertEquals(FeaturedOrSpheresActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void emptyListOffersToCreateTheFirst() {
        signIn("13800000003", "abc12345");
        ListView list = activities("3");
        // This user's group 3 has no activities, so the adapter count is 0 and the list shows its
        // empty view instead of rows.
        assertEquals(0, list.getAdapter().getCount());
        View empty = list.getEmptyView();
        assertTrue(empty.isShown());
        // The click target is the tip inside the empty view, not the empty view itself.
        click(empty.findViewById(R.id.tip_view));
        Intent create = started((Activity) list.getContext());
        assertEquals(CreateOrModifyGroupActiveActivity.class.getName(), create.getComponent().getClassName());
    }
}
