/*
 * Drives the group-activity form through Robolectric in two flows: a new activity for group 1,
 * where each refusal toast is checked before the save goes through, and an edit reached from the
 * detail screen's menu. After each save the test reads the stored record from the test backend and
 * the last message in the group's chat conversation. announcement checks that message as a card
 * carrying the activity's id, title and cover. The private helpers replay the screens the form
 * starts for a result (image selector, crop, time picker, map) and hand each result back to the
 * form before the next step.
 */
package com.bratavia.ui.find.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bratavia.R;
import com.bratavia.entity.im.MessageExp;
import com.bratavia.ui.field.BaiduMapActivity;
import com.bratavia.ui.find.FindAppTest;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.seldetix.pikerview.PikerView;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A member creates a group activity, its creator modifies it; each is announced in the group chat. */
public class GroupActivityCreateTest extends FindAppTest {

    @Test
    public void memberCreatesGroupActivity() throws Exception {
        // pick later ticks the first listed picture, so this file has to exist before the form
        // first opens the selector.
        picture();
        signIn();
        // as the group page's button opens it for a member of group 1 (chat g1)
        CreateOrModifyGroupActiveActivity form = launch(host -> CreateOrModifyGroupActiveActivity.start(host, 1, "g1",
                new MessageExp("user/1.jpg", "张明", "1", "group/1.jpg", "蓉城企业家", "1"), null));
        type(form, R.id.active_title_text, "周末聚餐交流");
        type(form, R.id.edit_dynamic_content, "一起吃个饭聊聊。");

        // without a cover nothing is sent
        send(form);
        // send returns once a new toast appears, so toast() here reads the refusal for the missing
        // cover rather than any earlier message.
        assertEquals("请先选择封面图片", toast());

        click(form.findViewById(R.id.active_image_cover));
        pick(form);
        // Choosing a cover picture makes the form start a crop request, which started() picks up
        // after pick has returned the selection.
        Intent crop = started(form);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // No cropper runs in the test, so a PNG is written at the crop request's output path; this
        // way a file exists there when the form gets the RESULT_OK below.
        writePng(new File(((Uri) crop.getParcelableExtra("output")).getPath()));
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent());
        settle();

        // a start sooner than an hour away is refused
        click(form.findViewById(R.id.start_time_select_text));
        // With zero years added, the year wheel stays where the picker opened it, and the test
        // expects that time to be under an hour ahead, which triggers the one-hour refusal.
        pickTime(0);
        send(form);
        assertEquals("开始时间必须在当前时间1小时以后", toast());

        click(form.findViewById(R.id.start_time_select_text));
        // Moving one year on here and two years on for the end time is what the checks on
        // beginTime and endTime rely on: current year + 1 and current year + 2.
        pickTime(1);
        click(form.findViewById(R.id.end_time_select_text));
        pickTime(2);
        placeOnMap(form);
        click(form.findViewById(R.id.active_type_ll));
        // The type picker is read as the most recent popup the application showed, so it must be
        // fetched right after the click that opens it.
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((PikerView) types.getContentView().findViewById(com.seldetix.pikerview.R.id.number_pikerview)).setCurrentItem(1);
        click(types.getContentView().findViewById(com.seldetix.pikerview.R.id.okBtn));
        click(form.findViewById(R.id.remider_time_ll));
        // The reminder choice R_T2 is stored as remindTime 30, as the check on the saved record
        // shows.
        tapInDialog(CreateOrModifyGroupActiveActivity.R_T2);

        // an intro picture is required
        send(form);
        // The cover alone does not satisfy the form: at least one introduction picture is also
        // required before it saves.
        assertEquals("请选择活动介绍的图片", toast());
        // The first child of the picture strip opens the image selector again, and pick ticks the
        // same file written by picture().
        click(((ViewGroup) form.findViewById(R.id.linear_add_pic)).getChildAt(0));
        pick(form);

        send(form);
        assertEquals("创建活动成功", toast());
        // The new record is found by its title, since its id is assigned by the backend.
        JSONObject made = backend.find("groupActivities", "title", "周末聚餐交流");
        assertEquals(1, made.getIntValue("groupId"));
        assertEquals(1, made.getIntValue("userId"));
        // Wheel position 1 in the type picker comes back as typeId 2 in the saved record.
        assertEquals(2, made.getIntValue("typeId"));
        assertEquals(30, made.getIntValue("remindTime"));
        assertTrue(made.getString("beginTime").startsWith((Calendar.getInstance().get(Calendar.YEAR) + 1) + "-"));
        assertTrue(made.getString("endTime").startsWith((Calendar.getInstance().get(Calendar.YEAR) + 2) + "-"));
        // The address is compared with whatever the map pick wrote into the form's field, not with
        // a fixed text.
        assertEquals(text(form, R.id.active_address_text), made.getString("address"));
        assertTrue(made.getString("coverImage").startsWith("groupActivity/"));
        // introduction is itself a JSON string inside the record, holding the text and the list of
        // intro pictures.
        JSONObject intro = JSON.parseObject(made.getString("introduction"));
        assertEquals("一起吃个饭聊聊。", intro.getString("content"));
        assertEquals(1, intro.getJSONArray("introPics").size());

        JSONObject card = announcement("g1", made);
        // A newly created activity is announced with modify 0; the edit test expects 1.
        assertEquals(0, card.getIntValue("modify"));
        // The main looper's clock is moved on 400 ms before the finish check, so any finish the
        // form posts with a delay of up to that length has run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertTrue(form.isFinishing());
    }

    @Test
    public void creatorModifiesGroupActivity() throws Exception {
        picture();
        signIn();
        // The detail screen is opened for the same activity that GroupActivityDeleteTest and
        // GroupActivityEnlistTest use.
        FeaturedOrSpheresActivityDetailActivity detail = launch(host -> FeaturedOrSpheresActivityDetailActivity.start(host, 1, 2));
        click(detail.findViewById(R.id.image_toolsbar_more));
        // The "修改活动" (modify activity) menu item starts the form with an intent that carries the
        // existing activity, and that intent is reused to open it.
        tapInDialog("修改活动");
        Intent edit = started(detail);
        CreateOrModifyGroupActiveActivity form = open(CreateOrModifyGroupActiveActivity.class, edit);
        assertEquals("春季企业参访", text(form, R.id.active_title_text));
        assertEquals("参访两家本地企业。", text(form, R.id.edit_dynamic_content));
        // The form fills its fields from the stored record: the start time is shown to the minute,
        // and the reminder shows the label R_T4.
        assertEquals("2030-04-20 09:00", text(form, R.id.start_time_select_text));
        assertEquals(CreateOrModifyGroupActiveActivity.R_T4, text(form, R.id.remider_time_text));

        type(form, R.id.active_title_text, "秋季企业参访");
        type(form, R.id.edit_dynamic_content, "改为参访三家企业。");
        // Only an intro picture is added; the cover is left alone, so the stored coverImage keeps
        // its earlier value.
        click(((ViewGroup) form.findViewById(R.id.linear_add_pic)).getChildAt(0));
        pick(form);
        send(form);
        assertEquals("修改活动成功", toast());

        JSONObject a = backend.byId("groupActivities", 1);
        assertEquals("秋季企业参访", a.getString("title"));
        // The untouched start time is saved back with seconds appended.
        assertEquals("2030-04-20 09:00:00", a.getString("beginTime"));
        // The reminder label R_T4 shown on the form corresponds to a stored remindTime of 1440.
        assertEquals(1440, a.getIntValue("remindTime"));
        assertEquals("groupActivity/1.jpg", a.getString("coverImage"));
        JSONObject intro = JSON.parseObject(a.getString("introduction"));
        assertEquals("改为参访三家企业。", intro.getString("content"));
        assertEquals(1, intro.getJSONArray("introPics").size());
        assertEquals(1, announcement("g1", a).getIntValue("modify"));
    }

    /** The last message in the group chat: a typed card naming the activity, sent as the user to the group. */
    private static JSONObject announcement(String groupEmgid, JSONObject activity) throws Exception {
        // Only the conversation's last message is read, so this has to run right after the save,
        // before anything else posts to the same chat.
        EMMessage sent = EMClient.getInstance().chatManager().getConversation(groupEmgid).getLastMessage();
        assertEquals(EMMessage.ChatType.GroupChat, sent.getChatType());
        assertEquals(groupEmgid, sent.getTo());
        // The text body is a JSON card whose desc and image must match the record's title and
        // coverImage.
        JSONObject card = JSON.parseObject(((EMTextMessageBody) sent.getBody()).getMessage());
        assertEquals(activity.getIntValue("id"), card.getIntValue("id"));
        assertEquals(activity.getString("title"), card.getString("desc"));
        assertEquals(activity.getString("coverImage"), card.getString("image"));
        // The extra attribute "message_expand" is parsed separately; the test expects type 2 and
        // tid "1" in it.
        JSONObject exp = JSON.parseObject(sent.getStringAttribute("message_expand"));
        assertEquals(2, exp.getIntValue("type"));
        assertEquals("1", exp.getString("tid"));
        return card;
    }

    /** Taps the toolbar button and waits for the answer the form shows (its pictures are read on another thread). */
    private void send(Activity form) throws InterruptedException {
        // The count is taken before the click so the loop waits for a toast caused by this tap,
        // not one left from an earlier step.
        int shown = ShadowToast.shownToastCount();
        click(form.findViewById(R.id.btn_dynamic_send));
        // The loop gives up after 20 seconds without failing; if no toast arrived, the caller's
        // toast() assertion then fails against the previous text.
        long end = System.currentTimeMillis() + 20000;
        while (ShadowToast.shownToastCount() == shown && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // settle() runs on every pass so that work the form posts to the main thread from its
            // background picture reading can run.
            settle();
        }
    }

    /** Ticks the first picture in the image selector the form started and hands the choice back. */
    private void pick(Activity form) {
        // getNextStartedActivityForResult consumes the pending request, so each pick answers
        // exactly one selector launch.
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), request.getComponent().getClassName());
        MultiImageSelectorActivity selector = open(MultiImageSelectorActivity.class, request);
        // The code expects the selector's first content child to hold the confirming view at index
        // 0 and the picture list at index 1; a change to that layout breaks this helper.
        ViewGroup root = (ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) root.getChildAt(1)).setItemChecked(0, true);
        root.getChildAt(0).performClick();
        // The selector's own result code and intent are passed to the form unchanged, just as the
        // framework would deliver them.
        shadowOf(form).receiveResult(request, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        settle();
    }

    /** In the time picker just shown, moves the year wheel the given number of years on, then OK. */
    private void pickTime(int years) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        PikerView year = (PikerView) popup.getContentView().findViewById(com.seldetix.pikerview.R.id.p1);
        // The wheel is moved relative to its current item, so pickTime(0) confirms whatever the
        // picker opened on.
        year.setCurrentItem(year.getCurrentItem() + years);
        click(popup.getContentView().findViewById(com.seldetix.pikerview.R.id.okBtn));
    }

    /** Chooses the first place the map pick screen offers. */
    private void placeOnMap(Activity form) {
        click(form.findViewById(R.id.active_address_ll));
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        BaiduMapActivity map = open(BaiduMapActivity.class, request);
        ((ListView) map.findViewById(R.id.view_public_list)).performItemClick(null, 0, 0);
        // The map screen's toolbar button confirms the choice and sets its result, which is then
        // forwarded to the form.
        click(map.findViewById(R.id.image_toolsbar_more));
        shadowOf(form).receiveResult(request, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        settle();
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** A small PNG in the device's Pictures folder, which the image selector lists. */
    private static void picture() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs returns false when the folder already exists; the result is ignored because only
        // the folder's presence matters.
        dir.mkdirs();
        writePng(new File(dir, "party.png"));
    }

    private static void writePng(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4×4 ARGB bitmap is enough for a readable PNG; the quality argument has no effect
            // for the lossless PNG format.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
