package com.bratavia.ui.main;

import android.view.View;

import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.MainPageNumber;
import com.bratavia.modle.db.DB;
import com.bratavia.modle.db.NotifyEntity;
import com.bratavia.ui.main.fragment.FieldFragment;
import com.bratavia.ui.main.fragment.FindNewFragment;
import com.bratavia.ui.main.fragment.MeFragment;
import com.bratavia.ui.main.fragment.StudyFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {

    private MainActivity main() {
        return open(MainActivity.class, started(signIn()));
    }

    private boolean shown(MainActivity main, Class<?> tab) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.isVisible();
            }
        }
        return false;
    }

    @Test
    public void tabsSwitchAndKeepTheirFragments() {
        MainActivity main = main();
        assertTrue(shown(main, StudyFragment.class));
        click(main.findViewById(R.id.main_tab_field));
        assertTrue(shown(main, FieldFragment.class));
        assertFalse(shown(main, StudyFragment.class));
        assertTrue(main.findViewById(R.id.main_tab_field).isSelected());
        click(main.findViewById(R.id.main_tab_find));
        assertTrue(shown(main, FindNewFragment.class));
        click(main.findViewById(R.id.main_tab_me));
        assertTrue(shown(main, MeFragment.class));
        assertFalse(main.findViewById(R.id.main_tab_study).isSelected());
        click(main.findViewById(R.id.main_tab_study));
        assertTrue(shown(main, StudyFragment.class));
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void fieldBadgeCountsChatAndNotifications() {
        MainActivity main = main();
        View badge = main.findViewById(R.id.main_tab_field_num);
        assertEquals(View.GONE, badge.getVisibility());
        NotifyEntity reply = new NotifyEntity();
        reply.setId(4);
        reply.setCount(3);
        DB.getInstance().save(reply);
        MainPageNumber number = new MainPageNumber();
        number.setType(2);
        RxBus.get().post("MESSAGE_UNREAD_NUMBER_CHANGE", number);
        settle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", text(main, R.id.main_tab_field_num));
        MainPageNumber chat = new MainPageNumber();
        chat.setType(1);
        chat.setNum(120);
        RxBus.get().post("MESSAGE_UNREAD_NUMBER_CHANGE", chat);
        settle();
        assertEquals("99+", text(main, R.id.main_tab_field_num));
    }
}
