/*
 * Walks the profile editing screens through name, gender, introduction, careers and educations,
 * checking each change in the fake backend's users, careers and educations tables. Screens started
 * for a result are opened through child(), which peeks at the request without consuming it; back()
 * later consumes it and hands the child's result code and intent to the parent, so child() must
 * come before back() for the same request. Pickers are driven through the latest popup window:
 * pick(int) may move the first wheel and pick(int, int) moves both, each then pressing OK. Career
 * and education screens are opened from the intent their parent started and finish on save, so
 * they need no result round-trip.
 */
package com.bratavia.ui.me.info;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.ui.me.set.ChangInfoActivity;
import com.seldetix.pikerview.PikerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditProfileTest extends AppTest {

    /**
     * Depth-first; returns true at the first matching TextView whose click reports a listener. A
     * match whose click returns false lets the search go on to later siblings.
     */
    static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Starts the child screen the given one asked a result of, lets the test fill it, and hands its result back. */
    private <T extends Activity> T child(Activity parent, Class<T> type) {
        // peek leaves the request queued, so back() can still take the same one.
        Intent request = shadowOf(parent).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), request.getComponent().getClassName());
        return open(type, request);
    }

    private void back(Activity parent, Activity child) {
        // get consumes the request; the child's result code and intent are passed to the parent as
        // if the child had just finished.
        Intent request = shadowOf(parent).getNextStartedActivityForResult().intent;
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** Picks the given entry of the month picker's first wheel, then OK. */
    private void pick(int index) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A negative index leaves the wheel where it opened, which is how the careers test keeps
        // the default start shown as 2014.01.
        if (index >= 0) {
            PikerView wheel = (PikerView) popup.getContentView().findViewById(com.seldetix.pikerview.R.id.number_pikerview1);
            wheel.setCurrentItem(index);
        }
        click(popup.getContentView().findViewById(com.seldetix.pikerview.R.id.okBtn));
    }

    @Test
    public void editNameGenderAndIntroduction() {
        signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EditInformationActivity.start(host);
        EditInformationActivity edit = open(EditInformationActivity.class, started(host));

        click(edit.findViewById(R.id.change_name_rl));
        ChangInfoActivity name = child(edit, ChangInfoActivity.class);
        // The name screen opens filled with the signed-in user's current name.
        assertEquals("张明", ((EditText) name.findViewById(R.id.edit_info)).getText().toString());
        ((EditText) name.findViewById(R.id.edit_info)).setText("张小明");
        click(name.findViewById(R.id.btn_dynamic_send));
        // The name reaches the backend only after the result is handed back, so the assertion
        // comes after back().
        back(edit, name);
        assertEquals("张小明", backend.find("users", "id", 1).getString("name"));

        click(edit.findViewById(R.id.change_sex_rl));
        // The gender choice is a dialog, not a child screen; choosing that entry should store
        // gender 2.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "女"));
        settle();
        assertEquals(2, backend.find("users", "id", 1).getIntValue("gender"));

        click(edit.findViewById(R.id.change_desc_rl));
        DescActivity desc = child(edit, DescActivity.class);
        ((EditText) desc.findViewById(R.id.desc_content_et)).setText("做企业数字化十年");
        click(desc.findViewById(R.id.btn_dynamic_send));
        back(edit, desc);
        assertEquals("做企业数字化十年", backend.find("users", "id", 1).getString("introduction"));
    }

    @Test
    public void careersAddEditDelete() {
        signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EditInformationActivity.start(host);
        EditInformationActivity edit = open(EditInformationActivity.class, started(host));
        click(edit.findViewById(R.id.change_expo_rl));
        JobExpeActivity jobs = open(JobExpeActivity.class, started(edit));
        ListView list = (ListView) jobs.findViewById(R.id.job_expe_lv);
        // Footer views are subtracted, leaving the two seeded careers.
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());

        // edit the first entry: a new company name
        list.performItemClick(null, 0, 0);
        AddJobActivity job = open(AddJobActivity.class, started(jobs));
        // The open-ended entry shows the label the test expects for an end still to come.
        assertEquals("至今", text(job, R.id.end_tiem_tv));
        ((EditText) job.findViewById(R.id.job_com_title)).setText("明远集团");
        click(job.findViewById(R.id.btn_dynamic_send));
        assertEquals("明远集团", backend.find("careers", "id", 1).getString("company"));
        assertEquals("", backend.find("careers", "id", 1).getString("endMonth"));
        // Saving finishes the editing screen directly.
        assertTrue(job.isFinishing());

        // add one: start 2014.01, still there
        click(jobs.add_job_ll);
        AddJobActivity add = open(AddJobActivity.class, started(jobs));
        ((EditText) add.findViewById(R.id.job_com_title)).setText("新创公司");
        ((EditText) add.findViewById(R.id.job_com_name)).setText("顾问");
        click(add.findViewById(R.id.start_time_tv));
        pick(-1);
        assertEquals("2014.01", text(add, R.id.start_time_tv));
        click(add.findViewById(R.id.end_tiem_tv));
        // 1000 lies past the wheel's entries; the test expects the open-ended label.
        pick(1000);
        assertEquals("至今", text(add, R.id.end_tiem_tv));
        click(add.findViewById(R.id.btn_dynamic_send));
        JSONObject added = backend.find("careers", "company", "新创公司");
        assertEquals("顾问", added.getString("title"));
        // The shown 2014.01 is stored as 2014-01-01.
        assertEquals("2014-01-01", added.getString("beginMonth"));

        // delete the second seeded entry
        AddJobActivity.start(jobs, 2);
        AddJobActivity del = open(AddJobActivity.class, started(jobs));
        click(del.findViewById(R.id.job_del_ll));
        assertNull(backend.find("careers", "id", 2));
    }

    @Test
    public void careerStartedIn2016EndsLaterThatYear() {
        signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddJobActivity.start(host, -10);
        AddJobActivity add = open(AddJobActivity.class, started(host));
        click(add.findViewById(R.id.start_time_tv));
        // 2016 − 1970 = 46 on the first wheel and 2 on the second show 2016.03, so the first wheel
        // counts years from 1970 and the second counts months from zero.
        pick(2016 - 1970, 2);
        assertEquals("2016.03", text(add, R.id.start_time_tv));
        click(add.findViewById(R.id.end_tiem_tv));
        // 46 and 11 give 2016.12, an end later in the same year as the start.
        pick(2016 - 1970, 11);
        assertEquals("2016.12", text(add, R.id.end_tiem_tv));
    }

    /** Picks the given entries of a two-wheel picker (school, or year and month), then OK. */
    private void pick(int first, int second) {
        // Both wheels come from the latest popup window, so the picker opened by the previous
        // click must still be the newest.
        View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((PikerView) wheels.findViewById(com.seldetix.pikerview.R.id.number_pikerview1)).setCurrentItem(first);
        ((PikerView) wheels.findViewById(com.seldetix.pikerview.R.id.number_pikerview2)).setCurrentItem(second);
        click(wheels.findViewById(com.seldetix.pikerview.R.id.okBtn));
    }

    @Test
    public void educationsAddEditDelete() {
        signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EditInformationActivity.start(host);
        EditInformationActivity edit = open(EditInformationActivity.class, started(host));
        click(edit.findViewById(R.id.change_edu_rl));
        EduExpeActivity schools = open(EduExpeActivity.class, started(edit));
        ListView list = (ListView) schools.findViewById(R.id.job_expe_lv);
        // One seeded education, footers excluded.
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());

        // add: school from the school list, degree, 2014.01 to 2015.01 (an end before the start is refused)
        click(schools.add_job_ll);
        AddEduActivity add = open(AddEduActivity.class, started(schools));
        click(add.findViewById(R.id.add_school_et));
        // Entries 0 and 1 of the school picker fill the school field with the name the next
        // assertion expects.
        pick(0, 1);
        assertEquals("清华大学", text(add, R.id.add_school_et));
        ((EditText) add.findViewById(R.id.add_perf_et)).setText("自动化");
        click(add.findViewById(R.id.edu_bg_ll));
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "硕士"));
        click(add.findViewById(R.id.start_time_tv));
        // 1970 + 44 = 2014 and month index 0 give 2014.01.
        pick(44, 0);
        assertEquals("2014.01", text(add, R.id.start_time_tv));
        click(add.findViewById(R.id.end_tiem_tv));
        // 1970 + 43 = 2013 is before the start, so the toast is expected and the end is picked
        // again.
        pick(43, 0);
        assertEquals("结束时间必须在开始时间后", toast());
        click(add.findViewById(R.id.end_tiem_tv));
        // 45 gives 2015.01, after the start; it is saved as 2015-01-01.
        pick(45, 0);
        click(add.findViewById(R.id.btn_dynamic_send));
        JSONObject added = backend.find("educations", "school", "清华大学");
        assertEquals("自动化", added.getString("major"));
        assertEquals("硕士", added.getString("diploma"));
        assertEquals("2015-01-01", added.getString("endMonth"));
        assertTrue(add.isFinishing());
        // The parent screen's summary joins school and major with two spaces once the new entry is
        // saved.
        assertEquals("清华大学  自动化", text(edit, R.id.edit_edu_exp_tv));

        // edit the seeded entry's major
        list.performItemClick(null, 0, 0);
        AddEduActivity modify = open(AddEduActivity.class, started(schools));
        assertEquals("北京大学", text(modify, R.id.add_school_et));
        ((EditText) modify.findViewById(R.id.add_perf_et)).setText("软件工程");
        click(modify.findViewById(R.id.btn_dynamic_send));
        assertEquals("软件工程", backend.find("educations", "id", 1).getString("major"));

        // delete the added one
        AddEduActivity.start(schools, added.getIntValue("id"));
        AddEduActivity del = open(AddEduActivity.class, started(schools));
        click(del.findViewById(R.id.edu_del_ll));
        assertNull(backend.find("educations", "school", "清华大学"));
    }
}
