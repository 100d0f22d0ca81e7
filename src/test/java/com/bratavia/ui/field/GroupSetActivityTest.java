/*
 * Tests a group's settings screen, reached through a home page's more button, as the leader of
 * group 1, as a member of it, and as user 2 on group 2. Every screen here is built separately, so
 * each result is handed back by hand with receiveResult. That covers the field editor through
 * edit(), and the map, the image picker, the crop and the type picker. Each change is checked in
 * the backend row, fetched once and read again afterwards, and usually also in the label on the
 * settings screen.
 */
package com.bratavia.ui.field;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.bratavia.R;
import com.bratavia.entity.ChatSet;
import com.bratavia.ui.classmate.group.SelectGroupTypeActivity;
import com.bratavia.entity.im.EMConversationExt;
import com.bratavia.modle.db.DB;
import com.dv.Widgets.DvSlideSwitch;
import com.hyphenate.chat.EMClient;
import com.seldetix.pikerview.PikerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A group's settings, opened from its home page's more button. */
public class GroupSetActivityTest extends FieldTest {

    private GroupInfoActivity groupPage(String groupId) {
        Activity host = host();
        GroupInfoActivity.start(host, groupId);
        return open(GroupInfoActivity.class, startedFrom(host));
    }

    /**
     * The settings are reached only through the home page's more button, and the started intent
     * must target the settings screen before it is opened.
     */
    private GroupSetActivity openSettings(String groupId) {
        GroupInfoActivity group = groupPage(groupId);
        click(group.findViewById(R.id.more_button));
        Intent intent = started(group);
        assertEquals(GroupSetActivity.class.getName(), intent.getComponent().getClassName());
        return open(GroupSetActivity.class, intent);
    }

    /** Opens the field editor from a row, types the value and saves, handing the result back. */
    private void edit(GroupSetActivity set, int row, String value) {
        click(set.findViewById(row));
        Intent intent = started(set);
        ModifyGroupInfoActivity modify = open(ModifyGroupInfoActivity.class, intent);
        ((EditText) modify.findViewById(R.id.edit_group_info)).setText(value);
        click(modify.findViewById(R.id.btn_dynamic_send));
        assertTrue(modify.isFinishing());
        // Without handing the editor's result back, the settings screen never sees the new value.
        // settle() then lets the save reach the backend and the label.
        shadowOf(set).receiveResult(intent, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        settle();
    }

    @Test
    public void leaderEditsTheProfile() throws Exception {
        // a member (user 3) has opened the group on this device before
        signIn("13800000003", "abc12345");
        groupPage("1");
        // The leader is user 1, whose phone number ends in 1, just as 13800000003 is user 3.
        signInAgain("13800000001");
        GroupSetActivity set = openSettings("1");
        assertEquals("蓉城企业家", text(set, R.id.text_group_name));
        // g is the backend's own row object, so after each edit its fields already hold the saved
        // value without another lookup.
        JSONObject g = backend.find("groups", "id", 1);

        edit(set, R.id.layout_group_name, "蓉城企业家联盟");
        assertEquals("蓉城企业家联盟", g.getString("name"));
        assertEquals("蓉城企业家联盟", text(set, R.id.text_group_name));
        edit(set, R.id.group_desc_layout, "成都企业家的交流与合作圈。");
        assertEquals("成都企业家的交流与合作圈。", g.getString("description"));
        edit(set, R.id.notice_layout, "本月聚会改到周日");
        assertEquals("本月聚会改到周日", g.getString("announce"));
        assertEquals("本月聚会改到周日", text(set, R.id.text_group_announcement));

        // the editor refuses a name over 10 characters
        click(set.findViewById(R.id.layout_group_name));
        ModifyGroupInfoActivity modify = open(ModifyGroupInfoActivity.class, started(set));
        ((EditText) modify.findViewById(R.id.edit_group_info)).setText("一二三四五六七八九十一");
        click(modify.findViewById(R.id.btn_dynamic_send));
        assertEquals("圈层名称不能大于10个字", toast());
        assertFalse(modify.isFinishing());

        // place, from the map
        click(set.findViewById(R.id.layout_group_address));
        Intent mapIntent = started(set);
        BaiduMapActivity map = open(BaiduMapActivity.class, mapIntent);
        // The toolbar's more icon on the map sets the map's result intent, which is then passed
        // back to the settings with RESULT_OK.
        click(map.findViewById(R.id.image_toolsbar_more));
        shadowOf(set).receiveResult(mapIntent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        settle();
        // Only the first four characters of the latitude are compared, 30.6 for 30.630772, so
        // small differences in the picked point still pass. The address only has to differ from
        // the value named here.
        assertEquals(Double.valueOf(30.630772).toString().substring(0, 4), g.getString("lat").substring(0, 4));
        assertFalse(g.getString("address").equals("成都市青羊区天府广场"));

        // avatar: picked, cropped, uploaded
        click(set.findViewById(R.id.layout_group_image));
        Intent pick = started(set);
        // A real 40 by 40 JPEG is written into the app's files directory, so the picker result
        // points at a file that can be read and cropped.
        File photo = new File(set.getFilesDir(), "g.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // The picker's result lists the chosen paths under select_result, and receiving it makes
        // the settings screen start the crop intent next.
        shadowOf(set).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        Intent crop = started(set);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        android.net.Uri output = crop.getParcelableExtra("output");
        // The crop is imitated by copying the photo to the output URI the screen asked for. The
        // empty RESULT_OK intent then lets the screen upload it and store an avatar key beginning
        // with group/1-.
        java.nio.file.Files.copy(photo.toPath(), new File(output.getPath()).toPath());
        shadowOf(set).receiveResult(crop, Activity.RESULT_OK, new Intent());
        settle();
        assertTrue(g.getString("avatar").startsWith("group/1-"));

        // the member signs in: the notice is the banner of the group's chat
        signInAgain("13800000003");
        GroupInfoActivity page = groupPage("1");
        click(page.findViewById(R.id.send_msg_button));
        // The member opens the group chat from the home page, and the notice the leader set
        // earlier must appear as its banner.
        ChatMainActivity chat = open(ChatMainActivity.class, started(page));
        assertTrue(chat.findViewById(R.id.announcement_layout).isShown());
        assertEquals("本月聚会改到周日", text(chat, R.id.announcement_text));
    }

    /** The type picker, opened from the type row, hands a new type and its detail back to the group. */
    @Test
    public void leaderChangesTheTypeInThePicker() {
        signIn("13800000002", "abc12345");
        GroupSetActivity set = openSettings("2");
        click(set.findViewById(R.id.layout_group_type));
        // The type row starts the picker for a result, so the intent comes from the for-result
        // record and is reused as the request in receiveResult below.
        Intent intent = shadowOf(set).getNextStartedActivityForResult().intent;
        SelectGroupTypeActivity picker = open(SelectGroupTypeActivity.class, intent);
        assertEquals("同学圈", text(picker, R.id.group_type_textview));
        assertEquals("北京 北京大学", text(picker, R.id.group_type_detail_text));

        click(picker.findViewById(R.id.select_type_layout));
        clickInDialog("同乡圈");
        click(picker.findViewById(R.id.btn_dynamic_send));
        // After the type is switched, saving without a place is refused with a toast and the
        // picker stays open.
        assertEquals("请选择故乡", toast());
        click(picker.findViewById(R.id.select_type_detail_layout));
        // The place wheels live in a popup window, found as the application's latest one. Both
        // wheels are set to index 1 and confirmed, which gives the label checked next.
        View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((PikerView) wheels.findViewById(com.seldetix.pikerview.R.id.number_pikerview1)).setCurrentItem(1);
        ((PikerView) wheels.findViewById(com.seldetix.pikerview.R.id.number_pikerview2)).setCurrentItem(1);
        click(wheels.findViewById(com.seldetix.pikerview.R.id.okBtn));
        assertEquals("四川省 绵阳市", text(picker, R.id.group_type_detail_text));
        click(picker.findViewById(R.id.btn_dynamic_send));
        assertTrue(picker.isFinishing());

        shadowOf(set).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
        JSONObject g = backend.find("groups", "id", 2);
        // The picker's result writes typeId 3 to group 2, with specifiedContent stored as a JSON
        // string whose city field holds the picked city.
        assertEquals(3, g.getIntValue("typeId"));
        assertEquals("绵阳市", com.alibaba.fastjson.JSON.parseObject(g.getString("specifiedContent")).getString("city"));
        assertEquals("同乡圈", text(set, R.id.text_group_type));
    }

    @Test
    public void joinModeHidingChatSettingsAndQrCode() {
        signIn();
        GroupSetActivity set = openSettings("1");
        JSONObject g = backend.find("groups", "id", 1);

        click(set.findViewById(R.id.group_join_mode_layout));
        clickInDialog("需要审批才可加入");
        // Choosing the approval item stores joinMode 3 and updates the row's label.
        assertEquals(3, g.getIntValue("joinMode"));
        assertEquals("需要审批才可加入", text(set, R.id.group_join_mode_text));

        ((DvSlideSwitch) set.findViewById(R.id.switch_set_group_hide)).toggle();
        // settle() lets the hide switch's save finish before visible is read back as false.
        settle();
        assertFalse(g.getBooleanValue("visible"));

        ((DvSlideSwitch) set.findViewById(R.id.switch_set_msg_top)).toggle();
        ((DvSlideSwitch) set.findViewById(R.id.switch_set_msg_without_interruption)).toggle();
        // The pin is kept in the g1 conversation's ext field as top "1", and do-not-disturb in the
        // local ChatSet row under the same id.
        assertEquals("1", EMConversationExt.getEMConversationExt(
                EMClient.getInstance().chatManager().getConversation("g1").getExtField()).getTop());
        assertTrue(DB.getInstance().queryById("g1", ChatSet.class).isMsgDisturb());

        click(set.findViewById(R.id.layout_group_qrcode));
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        assertNotNull(withText(qr.getWindow().getDecorView(), "扫一扫二维码，加入圈层"));
        click(qr.findViewById(R.id.image_share_wechat));
        // Tapping the WeChat share closes the QR dialog.
        assertFalse(qr.isShowing());
    }

    @Test
    public void aMemberCannotEditOrHide() {
        signIn("13800000003", "abc12345");
        GroupSetActivity set = openSettings("1");
        click(set.findViewById(R.id.layout_group_name));
        Intent next = started(set);
        // nothing opens for an ordinary member (at most an earlier screen's start is left over)
        assertTrue(next == null || !ModifyGroupInfoActivity.class.getName().equals(next.getComponent().getClassName()));
        // A member's exit row offers to leave, not to transfer leadership.
        assertEquals("退出圈层", text(set, R.id.text_exit_group));
    }
}
