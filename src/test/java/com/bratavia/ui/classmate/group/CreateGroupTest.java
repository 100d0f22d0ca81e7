/*
 * Walks through creating a group. The quota screen comes first, then the detail form. The form's
 * avatar, type and place are filled in by answering the activity-for-result requests it makes and
 * by clicking an option in its type dialog. Submitting writes a group record in the test backend,
 * opens that group's info screen and closes the form. Reopening the quota screen afterwards shows
 * the quota used up.
 */
package com.bratavia.ui.classmate.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.entity.im.MessageLocation;
import com.bratavia.ui.field.GroupInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CreateGroupTest extends AppTest {

    /**
     * Clicks the first TextView, searching depth first, whose whole text equals the given text,
     * and returns whether one was found; the search stops at that first click.
     */
    static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Makes the directory if needed and writes a five-byte file into it, overwriting any file of
     * that name.
     */
    private static File image(File dir, String name) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        }
        return f;
    }

    @Test
    public void createInterestGroupThenQuotaIsUsedUp() throws Exception {
        signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CreateGroupActivity.start(host);
        CreateGroupActivity quota = open(CreateGroupActivity.class, started(host));
        assertEquals("当前可创建1个圈层", text(quota, R.id.create_group_btn));
        // With one group still allowed, only the second block shows; after a group is created,
        // both show.
        assertFalse(quota.findViewById(R.id.create_group_frist_ll).isShown());
        assertTrue(quota.findViewById(R.id.create_group_second_ll).isShown());

        CreateGroupDetailActivity.start(host);
        CreateGroupDetailActivity form = open(CreateGroupDetailActivity.class, started(host));
        click(form.findViewById(R.id.create_group_btn));
        // Submitting with nothing filled in only shows the avatar toast.
        assertEquals("请选择小组头像", toast());

        // avatar: pick a picture, then the system cropper writes the fixed file
        click(form.findViewById(R.id.select_header_layout));
        // getNextStartedActivityForResult takes the request off the queue, and receiveResult must
        // get that same intent for the result to reach the request's code.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        File picked = image(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "me.jpg");
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picked.getPath());
        // The picker answers with a list of paths under "select_result", here holding one picture.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        Intent crop = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result carries an empty intent, so the cropped file must already exist at its
        // fixed path on external storage when the result arrives.
        image(Environment.getExternalStorageDirectory(), "c_temp_head_image.jpg");
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent());

        // type: interest, with its free text
        click(form.findViewById(R.id.select_type_layout));
        // The type dialog is reached as Robolectric's latest dialog, and its option is clicked by
        // text; the assertion fails if that text is absent.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "兴趣圈"));
        assertEquals("兴趣圈", text(form, R.id.group_type_textview));
        assertTrue(form.findViewById(R.id.group_type_detail_edit).isShown());
        // Choosing this type swaps the read-only detail text for an editable field.
        assertFalse(form.findViewById(R.id.group_type_detail_text).isShown());
        ((EditText) form.findViewById(R.id.group_type_detail_edit)).setText("读\"书");

        // place from the map picker
        click(form.findViewById(R.id.select_city_layout));
        Intent map = shadowOf(form).getNextStartedActivityForResult().intent;
        // The map answers with a MessageLocation under "JUMP_ENTITY". The form shows its address
        // text, and the record later takes its city value.
        shadowOf(form).receiveResult(map, Activity.RESULT_OK,
                new Intent().putExtra("JUMP_ENTITY", new MessageLocation(30.6, 104.1, "成都市青羊区", "四川省", "成都市")));
        assertEquals("成都市青羊区", text(form, R.id.group_city_textview));

        ((EditText) form.findViewById(R.id.group_name_edit)).setText("读书会");
        ((EditText) form.findViewById(R.id.group_desc_edit)).setText("每周读一本书");
        click(form.findViewById(R.id.create_group_btn));

        JSONObject g = backend.find("groups", "name", "读书会");
        assertEquals(4, g.getIntValue("typeId"));
        // specifiedContent is itself a JSON string, so the typed quote must survive encoding and
        // parse back unchanged.
        assertEquals("读\"书", com.alibaba.fastjson.JSON.parseObject(g.getString("specifiedContent")).getString("content"));
        assertEquals("成都市", g.getString("city"));
        // The avatar path is built from the new record's id: an id of 7 would give group/7.jpg.
        assertEquals("group/" + g.get("id") + ".jpg", g.getString("avatar"));
        Intent next = started(form);
        assertEquals(GroupInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(form.isFinishing());

        CreateGroupActivity.start(host);
        quota = open(CreateGroupActivity.class, started(host));
        assertEquals("当前可创建0个圈层", text(quota, R.id.create_group_btn));
        assertTrue(quota.findViewById(R.id.create_group_frist_ll).isShown());
        assertTrue(quota.findViewById(R.id.create_group_second_ll).isShown());
    }
}
