/*
 * Tests the post screen against the in-process backend: sample JPEGs are written where the image
 * picker looks, a place chip is chosen, photos are picked and the post is sent. Sending finishes
 * asynchronously, so posted polls the backend and drains the main looper until the content appears
 * or 20 seconds pass. The second test covers refusal and leaving: text that is too long, opening
 * the map to pick a place, and the confirmation dialog on back. find walks a view tree to reach a
 * dialog button by its label.
 */
package com.bratavia.ui.learn.dynamic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.ui.field.BaiduMapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Post a dynamic with text, up to 6 photos and a location. */
public class SendDynamicTest extends AppTest {

    /**
     * Writes count blank 40x30 JPEGs named p0.jpg, p1.jpg and so on into the public Pictures
     * directory; mkdirs creates the folder if it is missing.
     */
    private static void photos(int count) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(new File(dir, "p" + i + ".jpg"))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }

    /** Waits, running the main looper, until the backend holds a dynamic with the given content. */
    private JSONObject posted(String content) throws InterruptedException {
        // The deadline is 20 seconds from now. After that the loop stops and the last find may
        // return null, which the caller then dereferences.
        long end = System.currentTimeMillis() + 20000;
        while (backend.find("dynamics", "content", content) == null && System.currentTimeMillis() < end) {
            // The short sleep gives the send time to progress, and settle then runs whatever it
            // posted back to the main thread.
            Thread.sleep(20);
            settle();
        }
        // One more settle after the row appears, so main-thread work queued by the finished send,
        // such as the toast, runs before the caller asserts.
        settle();
        return backend.find("dynamics", "content", content);
    }

    @Test
    public void postTextSixPhotosAndPlaceAboutAnArticle() throws Exception {
        // Seven files, one more than the picker's limit of 6, so the cap can be tested.
        photos(7);
        Activity host = signIn();
        // The article screen's send button: type 8, the article's id and title
        SendDynamicActivity.start(host, 8, 9001, "老板的第一堂课");
        SendDynamicActivity send = open(SendDynamicActivity.class, started(host));
        assertEquals("老板的第一堂课", text(send, R.id.text_dynamic_course_name));

        // The place found here is offered as chips; one is picked
        LinearLayout chips = (LinearLayout) send.findViewById(R.id.poi_content_layout);
        assertEquals("成都市", ((TextView) chips.getChildAt(0)).getText().toString());
        click(chips.getChildAt(0));
        assertEquals("成都市", text(send, R.id.loaction_text));

        // The add tile opens the picker for at most 6; 7 ticked give 6, and the add tile goes away
        ViewGroup grid = (ViewGroup) send.findViewById(R.id.linear_add_pic);
        assertEquals(1, grid.getChildCount());
        click(grid.getChildAt(0));
        // The add tile starts the picker for a result, so its intent comes from the for-result
        // queue and not from started.
        ShadowActivity.IntentForResult pick = shadowOf(send).getNextStartedActivityForResult();
        assertEquals(6, pick.intent.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));
        MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).setup().get();
        // The selector's views are found by position: child 0 of its root is the confirm control
        // and child 1 is the file list.
        ViewGroup root = (ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
        ListView files = (ListView) root.getChildAt(1);
        // All seven rows are ticked. The grid count of 6 below shows that the seventh is dropped.
        for (int i = 0; i < 7; i++) {
            files.setItemChecked(i, true);
        }
        click(root.getChildAt(0));
        // Robolectric does not send the selector's result back by itself, so its result code and
        // intent are passed to the send screen by hand.
        shadowOf(send).receiveResult(pick.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        settle();
        // Six photo tiles and no add tile, so there are 6 children where there was 1 before.
        assertEquals(6, grid.getChildCount());

        // Send: the text, the place and six photos reach the server
        ((EditText) send.findViewById(R.id.edit_dynamic_content)).setText("读完很有收获");
        click(send.findViewById(R.id.btn_dynamic_send));
        JSONObject d = posted("读完很有收获");
        // Type 8 and typeId 9001 are the values given to start, which ties the post to the
        // article.
        assertEquals(8, d.getIntValue("type"));
        assertEquals(9001, d.getIntValue("typeId"));
        assertEquals("成都市", d.getString("address"));
        assertEquals(6, d.getJSONArray("imageUris").size());
        assertEquals("发布动态成功", toast());
        // The screen finishes on a delay after the success toast, and 300 ms of looper time lets
        // that delayed finish run.
        shadowOf(send.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(send.isFinishing());
    }

    @Test
    public void tooLongTextIsRefusedAndBackAsksFirst() {
        Activity host = signIn();
        SendDynamicActivity.start(host, 1, 1, "");
        SendDynamicActivity send = open(SendDynamicActivity.class, started(host));
        StringBuilder text = new StringBuilder();
        // 801 characters, one past the 800 limit named in the toast. Each '字' is a single Java
        // char.
        for (int i = 0; i < 801; i++) {
            text.append('字');
        }
        ((EditText) send.findViewById(R.id.edit_dynamic_content)).setText(text);
        click(send.findViewById(R.id.btn_dynamic_send));
        assertEquals("动态内容不能超过800个字", toast());
        // Nothing was stored, so the send was refused before it reached the backend.
        assertNull(backend.find("dynamics", "content", text.toString()));

        // Without a picked place the location shown is offered as "添加位置", which opens the map
        click(send.findViewById(R.id.loaction_text));
        assertEquals(BaiduMapActivity.class.getName(), shadowOf(send).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Back asks before dropping the draft
        send.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The button is found by its label, searching from the dialog window's decor view.
        click(find(dialog.getWindow().getDecorView(), "不发了"));
        assertTrue(send.isFinishing());
    }

    /**
     * A depth-first search in child order that returns the first TextView whose text equals the
     * string, or null. Buttons match too, since Button extends TextView.
     */
    private static android.view.View find(android.view.View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.view.View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
