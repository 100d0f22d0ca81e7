/*
 * Drives the settings screens end to end under Robolectric against the in-memory backend that
 * AppTest supplies. Each test signs in, opens SetActivity from a bare host activity and walks to a
 * sub-screen by clicking rows. It then checks both what the screen shows and what the backend
 * holds afterwards. Hops between screens go through next, so the tests follow the app's own
 * navigation order. When a test needs a starting state, such as a learning objective or a
 * blacklisted friend, it edits backend rows before the screen opens.
 */
package com.bratavia.ui.me.set;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.ui.classmate.LoadURLActivity;
import com.bratavia.ui.login.LoginActivity;
import com.bratavia.ui.me.MySchoolActivity;
import com.dv.View.refreshlayout.DvRefreshLayout;
import com.dv.View.swipemenulistview.SwipeMenuLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends AppTest {

    /**
     * Depth-first search that checks a view before its children and returns the first TextView
     * whose whole text equals the given text, or null when none does. It only reaches views that
     * exist as children, so list rows must be laid out first.
     */
    private static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    protected LoginActivity signIn(String phone, String password) {
        // The intent the login screen starts is taken and dropped here, so the tests start from
        // their own host activity instead.
        LoginActivity login = super.signIn(phone, password);
        started(login);
        return login;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The intent that from started has its target checked before it is opened, so a wrong hop
     * fails at that step and names both classes. from must have started something, because a null
     * intent fails at getComponent.
     */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private SetActivity settings() {
        // SetActivity.start needs an activity to launch from, so a bare Robolectric activity hosts
        // it and its started intent is opened.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SetActivity.start(host);
        return open(SetActivity.class, started(host));
    }

    @Test
    public void learningObjective() {
        signIn();
        // The objective is set before the screen opens, so the screen loads course class 11 as the
        // current one.
        backend.find("users", "id", 1).put("objectiveId", 11);
        SetActivity set = settings();
        JSONObject current = backend.find("courseClasses", "id", 11);
        assertEquals(current.getString("name"), text(set, R.id.set_obj_tv));
        click(set.findViewById(R.id.set_gold_rl));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = picker.getListView();
        JSONObject second = backend.find("courseClasses", "id", 12);
        // List position 1 is the second entry, and the assertions below expect it to be course
        // class 12.
        items.performItemClick(null, 1, 1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs pending work so that the reply to the save request is handled before the label,
        // toast and backend are checked.
        settle();
        assertEquals(second.getString("name"), text(set, R.id.set_obj_tv));
        assertEquals("设置成功", toast());
        assertEquals(second.getIntValue("id"), backend.find("users", "id", 1).getIntValue("objectiveId"));
    }

    @Test
    public void changePhoneAfterPasswordCheck() {
        signIn();
        SetActivity set = settings();
        click(set.findViewById(R.id.set_id_info_rl));
        AccountInfoActivity account = next(set, AccountInfoActivity.class);
        // Either the full number or the masked form 138****0001 is accepted.
        assertTrue(text(account, R.id.info_tel_tv).contains("13800000001") || text(account, R.id.info_tel_tv).contains("138****0001"));
        click(account.findViewById(R.id.account_tel_rl));
        TelActivity tel = next(account, TelActivity.class);
        click(tel.findViewById(R.id.upda_tel_sbt));
        ChangeTelActivity check = next(tel, ChangeTelActivity.class);
        type(check, R.id.edit_psw_password, "wrong123");
        click(check.findViewById(R.id.btn_next_step));
        assertEquals("密码错误", toast());
        // A wrong password must open no next screen, so started gives null here.
        assertNull(started(check));
        type(check, R.id.edit_psw_password, "abc12345");
        click(check.findViewById(R.id.btn_next_step));
        ChangeTelNextActivity change = next(check, ChangeTelNextActivity.class);

        // 13800000002 already belongs to another account (the blacklist test signs in with it), so
        // no code is sent and the number is refused.
        type(change, R.id.edit_register_phone, "13800000002");
        click(change.findViewById(R.id.btn_verify_code));
        assertEquals("该手机号已注册", toast());
        type(change, R.id.edit_register_phone, "13900000009");
        click(change.findViewById(R.id.btn_verify_code));
        // The backend keeps the code it sent for each number, and the test types that code back.
        type(change, R.id.edit_register_verify_code, backend.smsCodes.get("13900000009"));
        click(change.findViewById(R.id.changetel_ok_sbt));
        assertEquals("13900000009", backend.find("users", "id", 1).getString("phone"));
        // After the phone number changes, the app sends the user back to login.
        assertEquals(LoginActivity.class.getName(), started(change).getComponent().getClassName());
    }

    @Test
    public void changePassword() {
        signIn();
        SetActivity set = settings();
        click(set.findViewById(R.id.set_id_info_rl));
        AccountInfoActivity account = next(set, AccountInfoActivity.class);
        click(account.findViewById(R.id.account_pwd_rl));
        ChangePwdActivity pwd = next(account, ChangePwdActivity.class);
        type(pwd, R.id.old_pwd_ed, "abc12345");
        type(pwd, R.id.new_pwd_ed, "newpass99");
        // The confirmation differs by one character, so the check fails before any request is
        // made.
        type(pwd, R.id.ok_new_pwd_ed, "newpass98");
        click(pwd.findViewById(R.id.btn_next_step));
        assertEquals("两次输入密码不一致", toast());
        type(pwd, R.id.old_pwd_ed, "wrong1234");
        type(pwd, R.id.ok_new_pwd_ed, "newpass99");
        // The button is re-enabled so this click goes through even if the previous attempt left it
        // disabled.
        pwd.findViewById(R.id.btn_next_step).setEnabled(true);
        click(pwd.findViewById(R.id.btn_next_step));
        assertEquals("原密码错误", toast());
        // A wrong old password must leave the stored password unchanged.
        assertEquals("abc12345", backend.find("users", "id", 1).getString("password"));
        type(pwd, R.id.old_pwd_ed, "abc12345");
        pwd.findViewById(R.id.btn_next_step).setEnabled(true);
        click(pwd.findViewById(R.id.btn_next_step));
        assertEquals("newpass99", backend.find("users", "id", 1).getString("password"));
        assertEquals(LoginActivity.class.getName(), started(pwd).getComponent().getClassName());
    }

    @Test
    public void blacklistRemoveAndDelete() {
        // Signs in as the second user, whose friend rows 4 and 6 form the blacklist once row 4's
        // status is set to 7.
        signIn("13800000002", "abc12345");
        backend.find("friends", "id", 4).put("status", 7);
        SetActivity set = settings();
        click(set.findViewById(R.id.set_backlist_rl));
        BlacklistActivity black = next(set, BlacklistActivity.class);
        View root = black.getWindow().getDecorView();
        // ListView only creates its row views during layout, so the window is measured and laid
        // out at 480 by 2000 before find can see any rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2000);
        ListView list = (ListView) black.findViewById(R.id.blacklist_lv);
        assertEquals(2, list.getAdapter().getCount());

        View row = find(root, "赵敏");
        while (!(row instanceof SwipeMenuLayout)) row = (View) row.getParent();
        click(find(((SwipeMenuLayout) row).getMenuView(), "移除黑名单"));
        assertEquals("移除成功", toast());
        // Removing from the blacklist turns status 7 into 6 and keeps the friend row.
        assertEquals(6, backend.find("friends", "id", 4).getIntValue("status"));

        // A second layout rebuilds the rows after the removal, so the remaining entry can be
        // found.
        root.layout(0, 0, 480, 2000);
        row = find(root, "孙丽");
        while (!(row instanceof SwipeMenuLayout)) row = (View) row.getParent();
        click(find(((SwipeMenuLayout) row).getMenuView(), "删除"));
        assertEquals("删除成功", toast());
        assertNull(backend.find("friends", "id", 6));
        // With both entries gone, the empty-list text is shown.
        assertEquals(View.VISIBLE, black.findViewById(R.id.blacklist_tv).getVisibility());

        DvRefreshLayout refresh = (DvRefreshLayout) black.findViewById(R.id.refresh_public_view);
        refresh.beginRefreshing();
        settle();
        // Row 4 is put back to status 7 between the two refreshes, so the second refresh must
        // bring 赵敏 back and hide the empty text.
        backend.find("friends", "id", 4).put("status", 7);
        refresh.beginRefreshing();
        settle();
        assertEquals(View.GONE, black.findViewById(R.id.blacklist_tv).getVisibility());
        assertEquals("赵敏", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.backlist_name_tv)).getText().toString());
    }

    @Test
    public void aboutHelpFeedbackAndMySchool() {
        signIn();
        SetActivity set = settings();
        click(set.findViewById(R.id.set_about_rl));
        AboutAppActivity about = next(set, AboutAppActivity.class);
        assertEquals("当前版本1.0", text(about, R.id.version_text));
        click(about.findViewById(R.id.about_user_ll));
        Intent page = started(about);
        assertEquals(LoadURLActivity.class.getName(), page.getComponent().getClassName());
        // The user-agreement row opens LoadURLActivity with this page in the url extra.
        assertEquals("http://api.app.example/mobile/userTreat.html", page.getStringExtra("url"));

        click(about.findViewById(R.id.feedback_ll));
        HelpFeedBackActivity help = next(about, HelpFeedBackActivity.class);
        ListView helps = (ListView) help.findViewById(R.id.help_lv);
        assertEquals(3, helps.getAdapter().getCount());
        // The first of the three help entries opens its article through the url extra.
        helps.performItemClick(null, 0, 0);
        assertEquals("http://api.service.example/article/p/1392", started(help).getStringExtra("url"));

        click(help.findViewById(R.id.btn_dynamic_send));
        FeedbackActivity feedback = next(help, FeedbackActivity.class);
        type(feedback, R.id.feedback_content_ed, "希望增加夜间模式");
        click(feedback.findViewById(R.id.feedback_ok_sbt));
        JSONObject sent = backend.find("feedback", "content", "希望增加夜间模式");
        // The feedback is saved with the signed-in user's id, which is 1.
        assertEquals(1, sent.getIntValue("userId"));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MySchoolActivity.start(host);
        MySchoolActivity school = open(MySchoolActivity.class, started(host));
        // MySchoolActivity is launched from its own host, and the test expects it to list 10
        // schools.
        assertEquals(10, ((ListView) school.findViewById(R.id.list_public)).getAdapter().getCount());
    }
}
