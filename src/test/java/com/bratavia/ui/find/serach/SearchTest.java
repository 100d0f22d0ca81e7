/*
 * Checks the search screen that queries every kind at once, and the single-kind search screens it
 * opens. openSearch signs in and starts SearchActivity from a bare host. kind types a word, taps
 * one kind's button, opens the screen that button started and checks the word was carried over.
 * The list checks go through rows, which reads the adapter count, and firstRow, which taps the
 * first item and returns the intent that tap started. The row counts follow from the seeded
 * backend data.
 */
package com.bratavia.ui.find.serach;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.ui.field.GroupInfoActivity;
import com.bratavia.ui.find.activity.FeaturedOrSpheresActivityDetailActivity;
import com.bratavia.ui.learn.coursedetail.VideoPlayActivity;
import com.bratavia.ui.learn.dynamic.DynamicDetailsNewActivity;
import com.bratavia.ui.me.info.PublicUserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {

    private SearchActivity openSearch() {
        signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SearchActivity.start(host);
        return open(SearchActivity.class, started(host));
    }

    /**
     * The adapter count holds the data even when the list or its section is hidden, so visibility
     * is checked on its own with shown or isShown.
     */
    private static int rows(Activity activity, int listId) {
        return ((ListView) activity.findViewById(listId)).getAdapter().getCount();
    }

    /**
     * Reads only the view's own flag: a visible view inside a gone section still passes. That is
     * why the tests also use isShown.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps the first row of the list and returns what it started. */
    private static Intent firstRow(Activity activity, int listId) {
        ListView list = (ListView) activity.findViewById(listId);
        // Position 0 is the first adapter row; the result is whatever intent the activity started
        // after the tap.
        shadowOf(list).performItemClick(0);
        return started(activity);
    }

    @Test
    public void searchEverythingAtOnce() {
        SearchActivity search = openSearch();
        EditText word = (EditText) search.findViewById(R.id.serch_cont_ed);
        // With the field still empty, the keyboard search action only shows a toast and runs no
        // search.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", toast());

        word.setText("读书");
        // Typing a word gives the button the label the test expects before tapping it.
        assertEquals("搜索", text(search, R.id.text_serach));
        click(search.findViewById(R.id.text_serach));
        // For this word, the featured activity, group activity and dynamic sections appear, while
        // the course, group and classmate sections stay hidden.
        assertTrue(shown(search, R.id.result_layout));
        assertTrue(shown(search, R.id.linear_featured_activity));
        assertEquals(1, rows(search, R.id.find_list_activity));
        assertTrue(shown(search, R.id.linear_spheres_activity));
        assertTrue(shown(search, R.id.linear_dynamic));
        assertEquals(1, rows(search, R.id.find_list_dynamic));
        assertTrue(!shown(search, R.id.linear_course) && !shown(search, R.id.liear_spheres) && !shown(search, R.id.linear_classmate));
        // Each list and its more link stand in their section: a section without results hides them.
        assertTrue(search.findViewById(R.id.find_list_activity).isShown() && search.findViewById(R.id.text_dynamic_more).isShown());
        assertTrue(!search.findViewById(R.id.list_course).isShown() && !search.findViewById(R.id.text_course_more).isShown()
                && !search.findViewById(R.id.find_list_classmate).isShown() && !search.findViewById(R.id.list_landmark_spheres).isShown());
        // A featured activity opens the detail screen with ACTIVITY_TYPE 1 and a group activity
        // with 2, the same split the sign-up list uses.
        Intent detail = firstRow(search, R.id.find_list_activity);
        assertEquals(FeaturedOrSpheresActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("ACTIVITY_TYPE", 0));
        Intent groupActivity = firstRow(search, R.id.find_list_activity_spheres);
        assertEquals(2, groupActivity.getIntExtra("ACTIVITY_TYPE", 0));

        word.setText("没有这回事");
        click(search.findViewById(R.id.text_serach));
        assertEquals("没有搜索到任何结果", toast());
        // With no results the whole result layout is hidden, so no list inside it counts as shown
        // either.
        assertTrue(!shown(search, R.id.result_layout));
        assertTrue(!search.findViewById(R.id.find_list_activity).isShown() && !search.findViewById(R.id.find_list_dynamic).isShown());
    }

    /** Types the word on the search screen, taps the button of one kind and opens that kind's screen. */
    private <T extends Activity> T kind(SearchActivity search, String text, int button, Class<T> type) {
        ((EditText) search.findViewById(R.id.serch_cont_ed)).setText(text);
        click(search.findViewById(button));
        Intent intent = started(search);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = open(type, intent);
        // The typed word must arrive in the kind screen's own search field, and the row checks
        // that follow depend on that screen searching for it.
        assertEquals(text, text(screen, R.id.serch_cont_ed));
        return screen;
    }

    @Test
    public void searchEachKindAlone() {
        SearchActivity search = openSearch();

        // Offline activities and courses: a course opens as a course.
        SearchOfflineActivity offline = kind(search, "创业", R.id.button4, SearchOfflineActivity.class);
        // This word finds two rows. The first is a course, so its detail intent carries
        // ACTIVITY_TYPE 3 rather than 1.
        assertEquals(2, rows(offline, R.id.list_public));
        Intent course = firstRow(offline, R.id.list_public);
        assertEquals(FeaturedOrSpheresActivityDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(3, course.getIntExtra("ACTIVITY_TYPE", 0));

        SearchSpAcActivity groupActivities = kind(search, "读书", R.id.button5, SearchSpAcActivity.class);
        assertEquals(1, rows(groupActivities, R.id.list_public));
        assertEquals(2, firstRow(groupActivities, R.id.list_public).getIntExtra("ACTIVITY_TYPE", 0));
        // A type chip searches by it.
        click(((ViewGroup) groupActivities.findViewById(R.id.id_flowlayout)).getChildAt(4));
        // The fifth chip puts its own label in the field and searches with it, leaving one row.
        assertEquals("参访", text(groupActivities, R.id.serch_cont_ed));
        assertEquals(1, rows(groupActivities, R.id.list_public));

        SearchSpActivity groups = kind(search, "校友", R.id.button3, SearchSpActivity.class);
        assertEquals(1, rows(groups, R.id.list_public));
        Intent group = firstRow(groups, R.id.list_public);
        assertEquals(GroupInfoActivity.class.getName(), group.getComponent().getClassName());
        // Groups pass their id as the String extra JUMP_ID, while dynamics, people and videos
        // below pass an int. Reading with the wrong getter returns the default value instead.
        assertEquals("2", group.getStringExtra("JUMP_ID"));

        SearchDynamicActivity dynamics = kind(search, "读书", R.id.button2, SearchDynamicActivity.class);
        assertEquals(1, rows(dynamics, R.id.list_public));
        Intent dynamic = firstRow(dynamics, R.id.list_public);
        assertEquals(DynamicDetailsNewActivity.class.getName(), dynamic.getComponent().getClassName());
        assertEquals(3, dynamic.getIntExtra("JUMP_ID", 0));

        SearchClassMateActivity people = kind(search, "咨询", R.id.button6, SearchClassMateActivity.class);
        // The classmate screen shows five chips in its flow layout.
        assertEquals(5, ((ViewGroup) people.findViewById(R.id.id_flowlayout)).getChildCount());
        assertEquals(1, rows(people, R.id.list_public));
        Intent person = firstRow(people, R.id.list_public);
        assertEquals(PublicUserInfoActivity.class.getName(), person.getComponent().getClassName());
        assertEquals(2, person.getIntExtra("JUMP_ID", 0));

        SearchSmallClassActivity micro = kind(search, "管理", R.id.button1, SearchSmallClassActivity.class);
        assertEquals(1, rows(micro, R.id.list_public));
        Intent video = firstRow(micro, R.id.list_public);
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        // A small class row opens the video player with that row's id as JUMP_ID.
        assertEquals(1, video.getIntExtra("JUMP_ID", 0));
        // Nothing found: the screen says so.
        EditText word = (EditText) micro.findViewById(R.id.serch_cont_ed);
        word.setText("没有这回事");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // This screen's no-result toast text differs from the one the all-kinds screen shows.
        assertEquals("没有搜索到结果", toast());
    }
}
