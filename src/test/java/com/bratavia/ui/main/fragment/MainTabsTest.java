/*
 * Exercises the four main tabs against the shared test backend: what each tab lists, which screen
 * and extras each row or link starts, paging of the micro-course list, the nearby-group card and
 * map markers, the share popup, and pinning and deleting chat conversations. Tests that need other
 * data change backend tables or send chat messages before the main screen opens, so the tab shows
 * that data on its first load. Helpers find a tab's fragment by class, click list rows by building
 * the row from the adapter, and press a row's swipe-menu button. Each click is followed by a check
 * of the intent last started from the main screen.
 */
package com.bratavia.ui.main.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.entity.im.MessageExp;
import com.bratavia.server.BackendServer;
import com.bratavia.ui.classmate.LoadURLActivity;
import com.bratavia.ui.field.ChatMainActivity;
import com.bratavia.ui.field.GroupInfoActivity;
import com.bratavia.ui.field.MapGroupListActivity;
import com.bratavia.ui.find.activity.ActivityActivity;
import com.bratavia.ui.find.activity.FeaturedOrSpheresActivity;
import com.bratavia.ui.find.activity.FeaturedOrSpheresActivityDetailActivity;
import com.bratavia.ui.find.bosstopline.BossTopLineActivity;
import com.bratavia.ui.find.think.ThinkDetailActivity;
import com.bratavia.ui.learn.coursedetail.VideoPlayActivity;
import com.bratavia.ui.learn.dynamic.DynamicDetailsNewActivity;
import com.bratavia.ui.learn.dynamic.DynamicListActivity;
import com.bratavia.ui.learn.smallclass.SmallCalssListActivity;
import com.bratavia.ui.main.MainActivity;
import com.bratavia.ui.me.MeClassMateActivity;
import com.bratavia.ui.me.info.PublicUserInfoActivity;
import com.bratavia.ui.vip.AsVipActivity;
import com.dv.View.swipemenulistview.SwipeMenuLayout;
import com.dv.View.swipemenulistview.SwipeMenuListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's tabs, reached as the app does: sign in, then the main screen, then a tab. */
public class MainTabsTest extends AppTest {

    /**
     * Every tab test starts from a fresh sign-in; the tab is clicked only after the main screen is
     * open.
     */
    private MainActivity openTab(int tabId) {
        MainActivity main = open(MainActivity.class, started(signIn()));
        click(main.findViewById(tabId));
        return main;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        return fragment(main.getSupportFragmentManager().getFragments(), type);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void clickRow(ListView list, int position) {
        // Builds a fresh row from the adapter and passes the position as the id too, so it needs
        // no laid-out children.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
    }

    private static void assertStarted(Intent intent, Class<?> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void studyTabShowsBannerArticlesAndMicroCourses() {
        MainActivity main = openTab(R.id.main_tab_study);
        StudyFragment study = tab(main, StudyFragment.class);
        ViewGroup banner = (ViewGroup) study.getView().findViewById(R.id.convenientBanner);
        // The banner's first child is the ViewPager, with one page per cover row on the backend.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertEquals(backend.table("covers").size(), pages.getAdapter().getCount());
        pages.getChildAt(0).performClick();
        Intent article = started(main);
        assertStarted(article, LoadURLActivity.class);
        assertEquals("http://api.sample-host.example/article/p/9001", article.getStringExtra("url"));
        // The banner article opens in LoadURLActivity with sharing turned on.
        assertTrue(article.getBooleanExtra("isShare", false));

        StudyC1Fragment school = fragment(study.getChildFragmentManager().getFragments(), StudyC1Fragment.class);
        ListView schoolList = (ListView) school.getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
        assertEquals(2, schoolList.getAdapter().getCount());
        clickRow(schoolList, 1);
        // Row 1, the second school article, passes its own URL.
        assertEquals("http://openservice.example/article/p/1393", started(main).getStringExtra("url"));

        click(study.getView().findViewById(R.id.tv_tab_2));
        assertTrue(study.getView().findViewById(R.id.tv_tab_2).isSelected());
        StudyC2Fragment micro = fragment(study.getChildFragmentManager().getFragments(), StudyC2Fragment.class);
        ListView microList = (ListView) micro.getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
        assertEquals(backend.table("microCourses").size(), microList.getAdapter().getCount());
        View row = microList.getAdapter().getView(0, null, microList);
        assertEquals("管理", text(row, R.id.text_title));
        // For micro-courses text_play_num holds the duration, not a play count.
        assertEquals("42分钟", text(row, R.id.text_play_num));
        clickRow(microList, 0);
        Intent video = started(main);
        assertStarted(video, VideoPlayActivity.class);
        assertEquals(1, video.getIntExtra("JUMP_ID", -1));
        // The type label inside the row opens that course type's list instead of the video.
        row.findViewById(R.id.type_layout).performClick();
        Intent kind = started(main);
        assertStarted(kind, SmallCalssListActivity.class);
        assertEquals(1, kind.getIntExtra("COURSE_TYPE_ID", -1));
    }

    @Test
    public void microCoursesLoadMoreByPageAndRefreshToTheFirst() {
        // Adds 8 copies of course 1 with ids 11 to 18, so the list needs more than one page.
        for (int id = 11; id <= 18; id++) {
            // true makes an ordered JSONObject, so the copy keeps the source row's field order.
            JSONObject course = new JSONObject(true);
            course.putAll(backend.byId("microCourses", 1));
            course.put("id", id);
            backend.table("microCourses").add(course);
        }
        MainActivity main = openTab(R.id.main_tab_study);
        StudyFragment study = tab(main, StudyFragment.class);
        click(study.getView().findViewById(R.id.tv_tab_2));
        StudyC2Fragment micro = fragment(study.getChildFragmentManager().getFragments(), StudyC2Fragment.class);
        ListView list = (ListView) micro.getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
        PtrFrameLayout refresh = (PtrFrameLayout) study.getView().findViewById(R.id.refresh_public_view);
        // The first page shows 10 rows; loading more appends the remaining 2 for 12, and a refresh
        // goes back to page one's 10.
        assertEquals(10, list.getAdapter().getCount());
        refresh.autoLoadMore();
        settle();
        assertEquals(12, list.getAdapter().getCount());
        assertEquals(1, refresh.getmStatus());
        refresh.autoRefresh(0);
        settle();
        assertEquals(10, list.getAdapter().getCount());
    }

    @Test
    public void discoverTabShowsTheFeedAndLinksItsSections() {
        MainActivity main = openTab(R.id.main_tab_find);
        View find = tab(main, FindNewFragment.class).getView();
        ListView featured = (ListView) find.findViewById(R.id.find_list_feature_activity);
        ListView groupActivities = (ListView) find.findViewById(R.id.find_list_activity);
        ListView thoughts = (ListView) find.findViewById(R.id.find_list_think);
        ListView friends = (ListView) find.findViewById(R.id.find_list_classmate);
        ListView dynamics = (ListView) find.findViewById(R.id.dymic_list_view);
        // Sections whose size isn't fixed by a table here are only checked to be non-empty.
        assertTrue(featured.getAdapter().getCount() > 0);
        assertTrue(groupActivities.getAdapter().getCount() > 0);
        assertEquals(backend.table("thoughts").size(), thoughts.getAdapter().getCount());
        assertTrue(friends.getAdapter().getCount() > 0);
        assertTrue(dynamics.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, find.findViewById(R.id.find_liear_think).getVisibility());
        // Thoughts are listed in table order, so row 0 shows the first thought's title and,
        // clicked, passes its id 1.
        assertEquals("民营企业如何穿越周期", text(thoughts.getAdapter().getView(0, null, thoughts), R.id.text_featured_title));

        clickRow(thoughts, 0);
        Intent thought = started(main);
        assertStarted(thought, ThinkDetailActivity.class);
        assertEquals(1, thought.getIntExtra("thinkID", -1));
        clickRow(groupActivities, 0);
        Intent groupActivity = started(main);
        assertStarted(groupActivity, FeaturedOrSpheresActivityDetailActivity.class);
        assertEquals(2, groupActivity.getIntExtra("ACTIVITY_TYPE", -1));
        clickRow(friends, 0);
        assertStarted(started(main), PublicUserInfoActivity.class);
        clickRow(dynamics, 0);
        assertStarted(started(main), DynamicDetailsNewActivity.class);

        click(find.findViewById(R.id.linear_activity));
        assertStarted(started(main), ActivityActivity.class);
        click(find.findViewById(R.id.text_dynamic_more));
        Intent hot = started(main);
        assertStarted(hot, DynamicListActivity.class);
        // The "more" link of the dynamics section opens the hot dynamics list, marked by the
        // hotDymic flag.
        assertTrue(hot.getBooleanExtra("hotDymic", false));
        click(find.findViewById(R.id.text_featured_activity_more));
        assertStarted(started(main), FeaturedOrSpheresActivity.class);
        click(find.findViewById(R.id.image_toolsbar_scan));
        // The scan button starts an activity for a result; only the request code is checked.
        assertEquals(101, shadowOf(main).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void discoverTabFindsNearbyGroupsOnTheMap() {
        // Group 6 is group 1 copied with its own name, latitude and chat group id, so two groups
        // are near the test location.
        JSONObject near = new JSONObject(true);
        near.putAll(backend.byId("groups", 1));
        near.put("id", 6);
        near.put("name", "天府读书会");
        near.put("lat", 30.6401);
        near.put("emgid", "g6");
        backend.table("groups").add(near);
        MainActivity main = openTab(R.id.main_tab_find);
        View find = tab(main, FindNewFragment.class).getView();
        // Opening the tab sets the location city and flag in Constants.
        assertEquals("成都", Constants.LOCATION_CITY);
        assertTrue(Constants.IS_LOCATION);
        assertEquals(View.VISIBLE, find.findViewById(R.id.single_group_layout).getVisibility());
        assertEquals("蓉城企业家", text(find, R.id.group_name));
        // The distance is whole metres or kilometres with a fraction, for example 850m or 1.2km.
        assertTrue(text(find, R.id.group_distance).matches("\\d+(m|\\.\\d+km)"));
        click(find.findViewById(R.id.single_group_layout));
        Intent group = started(main);
        assertStarted(group, GroupInfoActivity.class);
        // The group id is passed as a string, not an int.
        assertEquals("1", group.getStringExtra("JUMP_ID"));

        MapView map = (MapView) find.findViewById(R.id.bmapView);
        Marker cluster = null;
        // Takes the last Marker among the map overlays as the one to click.
        for (Overlay overlay : map.getMap().getOverlays()) {
            if (overlay instanceof Marker) {
                cluster = (Marker) overlay;
            }
        }
        assertTrue(map.getMap().clickMarker(cluster));
        Intent list = started(main);
        assertStarted(list, MapGroupListActivity.class);
        MapGroupListActivity groups = open(MapGroupListActivity.class, list);
        ListView rows = (ListView) groups.findViewById(R.id.list_public);
        // The marker's list holds both groups, group 6 second, so row 1 passes "6".
        assertEquals(2, rows.getAdapter().getCount());
        clickRow(rows, 1);
        assertEquals("6", started(groups).getStringExtra("JUMP_ID"));
    }

    @Test
    public void meTabShowsMyProfileAndSharesMyInviteLink() {
        MainActivity main = openTab(R.id.main_tab_me);
        View me = tab(main, MeFragment.class).getView();
        // Runs the backend's my/home handler directly as user 1 to get the counts the tab should
        // show, instead of fixing them in the test.
        BackendServer.Req req = new BackendServer.Req();
        req.user = backend.byId("users", 1);
        JSONObject home = (JSONObject) backend.routes.get("my/home").handle(req);
        assertEquals("张明", text(me, R.id.me_name_tv));
        assertEquals("明远科技  总经理", text(me, R.id.me_job_tv));
        // The counts are shown with surrounding spaces, so they are trimmed before parsing.
        assertEquals(home.getIntValue("friendCount"), Integer.parseInt(text(me, R.id.text_my_classmate).trim()));
        assertEquals(home.getIntValue("groupCount"), Integer.parseInt(text(me, R.id.text_my_spheres).trim()));
        assertEquals(home.getIntValue("dynamicCount"), Integer.parseInt(text(me, R.id.text_my_dynamic).trim()));
        assertEquals(home.getIntValue("activityCount"), Integer.parseInt(text(me, R.id.text_my_shop).trim()));
        assertEquals("查看学员特权", text(me, R.id.text_memeber));
        assertEquals(1, Constants.USER_ID);

        click(me.findViewById(R.id.me_info_ll));
        // My profile link passes the signed-in user's id.
        assertEquals(1, started(main).getIntExtra("JUMP_ID", -1));
        click(me.findViewById(R.id.me_classmate_layout));
        assertStarted(started(main), MeClassMateActivity.class);
        click(me.findViewById(R.id.relative_me_dynamic));
        Intent dynamics = started(main);
        // My dynamics list is opened with DYNAMIC_TYPE 1 and the user's own id.
        assertEquals(1, dynamics.getIntExtra("DYNAMIC_TYPE", -1));
        assertEquals(1, dynamics.getIntExtra("JUMP_ID", -1));
        click(me.findViewById(R.id.text_memeber));
        assertStarted(started(main), AsVipActivity.class);

        click(me.findViewById(R.id.text_share));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        // The open share popup dims the window to half alpha; dismissing it restores 1.
        assertEquals(0.5f, main.getWindow().getAttributes().alpha, 0.001);
        click(share.getContentView().findViewById(R.id.item_qq_friend));
        // Sharing to QQ friends ends with the share-failed toast and closes the popup.
        assertEquals(main.getString(R.string.ssdk_oks_share_failed), toast());
        assertFalse(share.isShowing());
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0.001);
    }

    /** A message the signed-in user (id 1) sent to a person or a group, as the chat screen sends it. */
    private static void say(String to, String toName, String toId, boolean group, String text) {
        // Built as a send message to the given chat id; GroupChat is set only for groups,
        // otherwise it stays a one-to-one chat.
        EMMessage message = EMMessage.createTxtSendMessage(text, to);
        if (group) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        // message_expand carries the sender's avatar, name and id 1 plus the receiver's name and
        // id as JSON, which the field tab reads for names.
        message.setAttribute("message_expand", MessageExp.getJson(new MessageExp("avatar/1.jpg", "张明", "1", "a.jpg", toName, toId)));
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    private static View row(SwipeMenuListView list, int position) {
        // A fresh row from the adapter, built without a convertView.
        return list.getAdapter().getView(position, null, list);
    }

    /** Clicks the swipe-menu button of the list row (header counted), as a user does after swiping the row. */
    private void menu(SwipeMenuListView list, int position, int button) {
        SwipeMenuLayout layout = (SwipeMenuLayout) row(list, position);
        ((ViewGroup) layout.getMenuView().getChildAt(button)).getChildAt(1).performClick();
        settle();
    }

    @Test
    public void fieldTabListsPinsAndDeletesConversations() {
        // The messages go out after sign-in but before the main screen opens, so the field tab
        // finds both conversations on its first load.
        Intent signedIn = started(signIn());
        say("im2", "李华", "2", false, "周末见");
        say("g1", "蓉城企业家", "1", true, "大家好");
        MainActivity main = open(MainActivity.class, signedIn);
        click(main.findViewById(R.id.main_tab_field));
        View field = tab(main, FieldFragment.class).getView();
        SwipeMenuListView list = (SwipeMenuListView) field.findViewById(R.id.swipe_list_spheres);
        // Three rows: the headline header at 0, the group at 1, the person at 2.
        assertEquals(3, list.getAdapter().getCount());
        View group = row(list, 1);
        assertEquals("蓉城企业家", text(group, R.id.tv_name));
        // A group row prefixes the last message with its sender's name.
        assertEquals("张明：大家好", text(group, R.id.tv_last_message));
        assertEquals("李华", text(row(list, 2), R.id.tv_name));
        list.performItemClick(row(list, 2), 2, 2);
        Intent chat = started(main);
        assertStarted(chat, ChatMainActivity.class);
        // The chat opens on the person's chat id.
        assertEquals("im2", chat.getStringExtra("JUMP_IMUSER"));
        assertEquals(1, chat.getIntExtra("JUMP_TYPE", -1));

        // Button 0 pins: the person's row moves above the group and its conversation's ext field
        // records top as 1.
        menu(list, 2, 0);
        assertEquals("李华", text(row(list, 1), R.id.tv_name));
        assertTrue(EMClient.getInstance().chatManager().getConversation("im2").getExtField().contains("\"top\":\"1\""));
        // Row 1 is now the person; button 1 deletes the conversation from the list and from the
        // chat client.
        menu(list, 1, 1);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("蓉城企业家", text(row(list, 1), R.id.tv_name));
        assertFalse(EMClient.getInstance().chatManager().getAllConversations().containsKey("im2"));
    }

    @Test
    public void fieldTabShowsUnreadBossHeadlinesUntilRead() {
        MainActivity main = openTab(R.id.main_tab_field);
        View field = tab(main, FieldFragment.class).getView();
        SwipeMenuListView list = (SwipeMenuListView) field.findViewById(R.id.swipe_list_spheres);
        // Uses the laid-out header when the list has one, else builds it from the adapter.
        View header = list.getChildAt(0) == null ? row(list, 0) : list.getChildAt(0);
        assertEquals("BOSS头条", text(header, R.id.tv_name));
        assertEquals("十家企业入选创新名单", text(header, R.id.tv_last_message));
        // The unread badge counts every headline in the table.
        assertEquals(String.valueOf(backend.table("headlines").size()), text(header, R.id.un_read_number));
        header.performClick();
        Intent headlines = started(main);
        assertStarted(headlines, BossTopLineActivity.class);
        open(BossTopLineActivity.class, headlines);
        // The same header view updates in place once the headlines screen has opened, with its
        // badge hidden but keeping its space.
        assertEquals("没有未读BOSS头条", text(header, R.id.tv_last_message));
        assertEquals(View.INVISIBLE, header.findViewById(R.id.un_read_number).getVisibility());
    }

    @Test
    public void discoverTabHidesEmptySectionsAndTheMapCard() {
        // Emptying thoughts, group activities and groups leaves those sections and the map with
        // nothing to show.
        backend.table("thoughts").clear();
        backend.table("groupActivities").clear();
        backend.table("groups").clear();
        MainActivity main = openTab(R.id.main_tab_find);
        View find = tab(main, FindNewFragment.class).getView();
        assertEquals(View.GONE, find.findViewById(R.id.find_liear_think).getVisibility());
        assertEquals(View.GONE, find.findViewById(R.id.find_liear_activity).getVisibility());
        // Featured activities stay visible since their table is left as is.
        assertEquals(View.VISIBLE, find.findViewById(R.id.find_liear_feature_activity).getVisibility());
        assertEquals(View.GONE, find.findViewById(R.id.single_group_layout).getVisibility());
        assertTrue(((MapView) find.findViewById(R.id.bmapView)).getMap().getOverlays().isEmpty());
    }
}
