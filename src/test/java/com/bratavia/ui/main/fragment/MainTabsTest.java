package com.bratavia.ui.main.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.ui.classmate.LoadURLActivity;
import com.bratavia.ui.learn.coursedetail.VideoPlayActivity;
import com.bratavia.ui.learn.smallclass.SmallCalssListActivity;
import com.bratavia.ui.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The main screen's tabs, reached as the app does: sign in, then the main screen, then a tab. */
public class MainTabsTest extends AppTest {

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
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertEquals(backend.table("covers").size(), pages.getAdapter().getCount());
        pages.getChildAt(0).performClick();
        Intent article = started(main);
        assertStarted(article, LoadURLActivity.class);
        assertEquals("http://api.sample-host.example/article/p/9001", article.getStringExtra("url"));
        assertTrue(article.getBooleanExtra("isShare", false));

        StudyC1Fragment school = fragment(study.getChildFragmentManager().getFragments(), StudyC1Fragment.class);
        ListView schoolList = (ListView) school.getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
        assertEquals(2, schoolList.getAdapter().getCount());
        clickRow(schoolList, 1);
        assertEquals("http://openservice.example/article/p/1393", started(main).getStringExtra("url"));

        click(study.getView().findViewById(R.id.tv_tab_2));
        assertTrue(study.getView().findViewById(R.id.tv_tab_2).isSelected());
        StudyC2Fragment micro = fragment(study.getChildFragmentManager().getFragments(), StudyC2Fragment.class);
        ListView microList = (ListView) micro.getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
        assertEquals(backend.table("microCourses").size(), microList.getAdapter().getCount());
        View row = microList.getAdapter().getView(0, null, microList);
        assertEquals("管理", text(row, R.id.text_title));
        assertEquals("42分钟", text(row, R.id.text_play_num));
        clickRow(microList, 0);
        Intent video = started(main);
        assertStarted(video, VideoPlayActivity.class);
        assertEquals(1, video.getIntExtra("JUMP_ID", -1));
        row.findViewById(R.id.type_layout).performClick();
        Intent kind = started(main);
        assertStarted(kind, SmallCalssListActivity.class);
        assertEquals(1, kind.getIntExtra("COURSE_TYPE_ID", -1));
    }
}
