/*
 * Files a report against group 3 through the reason picker, the evidence screen and the success
 * screen, then checks the stored report. The reason screen enables its next button only after a
 * row is picked, and it finishes when it starts the evidence screen. The evidence screen refuses
 * to send without photos. Photos come back as file paths in a picker result handed back by hand,
 * and the test waits for the send to finish before opening the success screen.
 */
package com.bratavia.ui.field.report;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.bratavia.R;
import com.bratavia.ui.field.FieldTest;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Report a user, group, dynamic or comment with a reason and evidence photos. */
public class ReportTest extends FieldTest {

    /**
     * Writes a 40 by 30 JPEG into the app's files directory, so the picker result can carry a real
     * file path for the upload.
     */
    private static File picture(Activity activity, String name) throws Exception {
        File file = new File(activity.getFilesDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    @Test
    public void reportAGroupWithTwoPhotos() throws Exception {
        signIn();
        Activity host = host();
        // TYPE_GROUP with target id 3 ends up as a report with type 2 and typeId "3", stored as a
        // string.
        ReportChoiceReasonActivity.start(host, ReportChoiceReasonActivity.TYPE_GROUP, 3);
        ReportChoiceReasonActivity choose = open(ReportChoiceReasonActivity.class, startedFrom(host));
        View next = choose.findViewById(R.id.btn_dynamic_send);
        // Next stays disabled until a reason is picked.
        assertFalse(next.isEnabled());
        ListView reasons = (ListView) choose.findViewById(R.id.list_choice_reason);
        assertEquals(5, reasons.getAdapter().getCount());
        // Row 3 of the five reasons is stored as "欺诈骗钱".
        reasons.performItemClick(reasons.getAdapter().getView(3, null, reasons), 3, 3);
        assertTrue(next.isEnabled());
        click(next);
        Intent evidenceIntent = started(choose);
        assertTrue(choose.isFinishing());

        EvidenceActivity evidence = open(EvidenceActivity.class, evidenceIntent);
        // The counter shows picked photos out of a limit of 5; sending with none gives the "请选择图片"
        // toast.
        assertEquals("0/5", text(evidence, R.id.edit_city_tv));
        // with no photo the report is not sent
        click(evidence.findViewById(R.id.btn_dynamic_send));
        assertEquals("请选择图片", toast());
        ViewGroup photos = (ViewGroup) evidence.findViewById(R.id.linear_add_pic);
        click(photos.getChildAt(0));
        Intent pick = started(evidence);
        // The picker is asked for at most 5 images, the same limit the counter shows.
        assertEquals(5, pick.getIntExtra(me.nereo.multi_image_selector.MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture(evidence, "a.jpg").getAbsolutePath());
        picked.add(picture(evidence, "b.jpg").getAbsolutePath());
        // Feeds the picker's answer back under "select_result"; two paths move the counter to
        // "2/5".
        shadowOf(evidence).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        assertEquals("2/5", text(evidence, R.id.edit_city_tv));
        // Three children: the two photos plus the add tile.
        assertEquals(3, photos.getChildCount());

        click(evidence.findViewById(R.id.btn_dynamic_send));
        // The upload and send run asynchronously, so the test polls until the evidence screen
        // finishes instead of settling once.
        waitFor(evidence::isFinishing);
        Intent success = started(evidence);
        assertEquals(ReportSuccessActivity.class.getName(), success.getComponent().getClassName());
        JSONObject report = backend.find("reports", "typeId", "3");
        assertEquals("欺诈骗钱", report.getString("reason"));
        assertEquals(2, report.getIntValue("type"));
        assertEquals(2, report.getJSONArray("evidenceImages").size());
        assertEquals(1, report.getIntValue("userId"));

        ReportSuccessActivity done = open(ReportSuccessActivity.class, success);
        // The success screen shows today's date as the report time, in the yyyy年MM月dd日 format.
        assertEquals("举报时间：" + new java.text.SimpleDateFormat("yyyy年MM月dd日").format(new java.util.Date()), text(done, R.id.text_report_date));
        click(done.findViewById(R.id.btn_dynamic_send));
        assertTrue(done.isFinishing());
    }
}
