/*
 * Drives the account screens end to end against the test backend: welcome, sign-in, registration,
 * password reset, forced and voluntary sign-out, boss certification and learning-goal setup. Each
 * test acts on a screen's views, then reads the intent that screen started and opens the next
 * screen from it, so the flow follows the app's own navigation rather than opening screens out of
 * order. Results are checked in three places: the toast or view text shown, the rows the backend
 * stored, and the session held by UserMode and the chat client. The helpers at the end put a
 * picture on storage for the image selector, replay the selector and crop results back to the
 * caller, and find dialog and popup views by position or label.
 */
package com.bratavia.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.context.Constants;
import com.bratavia.injector.module.UserMode;
import com.bratavia.ui.common.PhotoActivity;
import com.bratavia.ui.learn.customcourse.LearnDirectionTimeActivity;
import com.bratavia.ui.main.MainActivity;
import com.bratavia.ui.me.info.PublicUserInfoActivity;
import com.bratavia.ui.me.set.SetActivity;

import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    @Test
    public void startWithoutSessionOffersSignIn() {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        // No signIn call precedes this, so no session exists and the welcome screen must offer the
        // sign-in button.
        assertTrue(welcome.findViewById(R.id.btn_welcome_login).isShown());
        click(welcome.findViewById(R.id.btn_welcome_login));
        Intent next = started(welcome);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void startWithStoredSessionGoesToMainScreen() {
        signIn();
        UserMode.getInstance().setInstanceNull(); // a new process: only what was stored remains
        WelcomeActivity welcome = open(WelcomeActivity.class);
        // The welcome screen finds the stored session by itself, starts MainActivity and finishes.
        assertEquals(MainActivity.class.getName(), started(welcome).getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void signInReachesMainScreen() {
        LoginActivity login = signIn();
        Intent next = started(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The chat client is logged in as the user's chat account, and the app token equals the
        // vbossUser value the backend holds for that phone.
        assertEquals("im1", EMClient.getInstance().getCurrentUser());
        assertEquals(backend.find("users", "phone", "13800000001").getString("vbossUser"), UserMode.getInstance().getToken());
        MainActivity main = open(MainActivity.class, next);
        // The study tab is the one selected when the main screen first opens.
        assertTrue(main.findViewById(R.id.main_tab_study).isSelected());
    }

    @Test
    public void wrongOrMissingPasswordStaysOnSignIn() {
        LoginActivity login = open(LoginActivity.class);
        // A ten-digit phone keeps the sign-in button unclickable even with a password typed.
        type(login, R.id.edit_login_phone, "1380000000");
        type(login, R.id.edit_login_password, "wrong123");
        assertFalse(login.findViewById(R.id.btn_login).isClickable());
        // Done on the keyboard with no password: a hint; a password typed then makes the button usable again.
        type(login, R.id.edit_login_phone, "13800000001");
        type(login, R.id.edit_login_password, "");
        ((EditText) login.findViewById(R.id.edit_login_password)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // settle is called before the toast is read, as after the other asynchronous steps in this
        // class.
        settle();
        assertEquals("请输入密码", toast());
        type(login, R.id.edit_login_password, "wrong123");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());

        // A valid phone with a wrong password: the server refuses it, no screen is started, the
        // sign-in screen stays open, the token stays empty and the button is usable for another
        // try.
        login = signIn("13800000001", "wrong123");
        assertEquals("手机号或密码错误", toast());
        assertNull(started(login));
        assertFalse(login.isFinishing());
        assertEquals("", UserMode.getInstance().getToken());
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void registerInTwoStepsEndsSignedIn() throws IOException {
        // The image selector can list a picture only if one is on storage before the avatar is
        // picked.
        picture();
        WelcomeActivity welcome = open(WelcomeActivity.class);
        click(welcome.findViewById(R.id.btn_welcome_register));
        PersonalInfoActivity personal = open(PersonalInfoActivity.class, started(welcome));

        type(personal, R.id.edit_register_phone, "13900000009");
        // tap waits past the repeat-click guard, so each click on this screen counts even when
        // clicks follow each other closely.
        tap(personal.findViewById(R.id.btn_verify_code));
        assertEquals("验证码已发送", toast());
        // The code the backend recorded as sent to this phone; it is typed back only after a wrong
        // code has been tried.
        String code = backend.smsCodes.get("13900000009");
        assertNotNull(code);

        tap(personal.findViewById(R.id.image_register_head));
        pickAndCrop(personal);
        type(personal, R.id.edit_register_password, "pass1234");
        // Chooses a code that must differ from the real one: if the sent code is 111111 the test
        // types 222222, otherwise 111111, so this first submit has to fail.
        type(personal, R.id.edit_register_verify_code, code.equals("111111") ? "222222" : "111111");
        tap(personal.findViewById(R.id.btn_next_step));
        assertEquals("验证码错误", toast());
        // A wrong code starts nothing, leaving the user on step one.
        assertNull(started(personal));

        type(personal, R.id.edit_register_verify_code, code);
        tap(personal.findViewById(R.id.btn_next_step));
        ProfessionalInfoActivity professional = open(ProfessionalInfoActivity.class, started(personal));
        type(professional, R.id.edit_register_name, "王新");
        type(professional, R.id.edit_register_company_name, "新芽科技");
        tap(professional.findViewById(R.id.text_register_work_city));
        // Confirms the city picker without moving it, so the picker's first entry is taken and
        // shown as province then city.
        tap(popup().getContentView().findViewById(R.id.dialog_ok));
        assertEquals("北京 北京市", text(professional, R.id.text_register_work_city));
        tap(professional.findViewById(R.id.text_register_select_professional));
        // okBtn comes from the picker library's own resource class, not the app's R.
        popup().getContentView().findViewById(com.seldetix.pikerview.R.id.okBtn).performClick();
        assertEquals("互联网 总经理", text(professional, R.id.text_register_select_professional));
        tap(professional.findViewById(R.id.btn_next_step));

        // Step two leads straight to the main screen; the rest reads what registration stored on
        // the backend.
        assertEquals(MainActivity.class.getName(), started(professional).getComponent().getClassName());
        JSONObject user = backend.find("users", "phone", "13900000009");
        assertEquals("pass1234", user.getString("password"));
        assertEquals("王新", user.getString("name"));
        // The screen shows province and city together but only the city is stored; likewise only
        // the job title of the picked pair is stored.
        assertEquals("北京市", user.getString("city"));
        assertEquals("总经理", user.getString("title"));
        // The avatar path is built from the new user's id, which shows the picture picked in step
        // one was uploaded for this user.
        assertEquals("avatar/" + user.get("id") + ".jpg", user.getString("avatar"));
        assertEquals(user.getString("vbossUser"), UserMode.getInstance().getToken());
        assertEquals(user.getString("imUser"), EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void forgottenPasswordIsResetThenSignInWorks() {
        LoginActivity login = open(LoginActivity.class);
        click(login.findViewById(R.id.text_login_forget));
        ResetPasswordActivity reset = open(ResetPasswordActivity.class, started(login));
        type(reset, R.id.edit_reset_phone, "13800000002");
        click(reset.findViewById(R.id.btn_reset_code));
        assertEquals("验证码已发送", toast());
        // The reset code is read from the backend's record of sent codes, as at registration.
        type(reset, R.id.edit_reset_code, backend.smsCodes.get("13800000002"));
        type(reset, R.id.edit_reset_password, "newpass99");
        click(reset.findViewById(R.id.btn_reset_submit));
        assertEquals("密码已重置，请登录", toast());
        // A successful reset closes the reset screen; signing in with the new password then proves
        // the backend stored it.
        assertTrue(reset.isFinishing());

        LoginActivity again = signIn("13800000002", "newpass99");
        assertEquals(MainActivity.class.getName(), started(again).getComponent().getClassName());
        // im2 is user 2's chat account, so the chat session moved to the reset account.
        assertEquals("im2", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void forcedSignOutDialogButtons() throws IOException {
        // Signed in on another device since: "退出" signs out, nothing else opens.
        Intent next = started(signIn());
        // Logs the same account in again straight at the backend, declaring an ios device; the app
        // learns of it only when the Me tab is opened below.
        signInElsewhere("13800000001");
        MainActivity main = open(MainActivity.class, next);
        click(main.findViewById(R.id.main_tab_me));
        assertEquals("下线通知", dialogText(0));
        // Only the fixed start and end of the message are compared, leaving the time in between
        // unpinned.
        assertTrue(dialogText(1).startsWith("你的账号于2"));
        assertTrue(dialogText(1).endsWith("\n在另外一台ios设备上登录"));
        dialogButton("退出").performClick();
        settle();
        assertTrue(main.isFinishing());
        assertNull(started(main));
        // Both the app token and the chat login are cleared, and with 退出 no screen is started.
        assertEquals("", UserMode.getInstance().getToken());
        assertNull(EMClient.getInstance().getCurrentUser());

        // A token the backend no longer knows: "重新登录" signs out and opens the sign-in screen.
        next = started(signIn());
        // The token equals vbossUser (as checked at sign-in), so changing it on the backend leaves
        // the app holding a token no user has.
        backend.find("users", "id", 1).put("vbossUser", "unknown");
        main = open(MainActivity.class, next);
        click(main.findViewById(R.id.main_tab_me));
        assertEquals("你的账号出现异常，请重新登录", dialogText(1));
        dialogButton("重新登录").performClick();
        settle();
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        assertEquals("", UserMode.getInstance().getToken());
    }

    @Test
    public void logOutThenSignInAsAnotherUser() {
        click(open(MainActivity.class, started(signIn())).findViewById(R.id.main_tab_me));
        SetActivity set = open(SetActivity.class);
        // set_back_rl asks for confirmation in a dialog before signing out; 确定 confirms it.
        click(set.findViewById(R.id.set_back_rl));
        dialogButton("确定").performClick();
        settle();
        assertTrue(set.isFinishing());
        assertEquals(LoginActivity.class.getName(), started(set).getComponent().getClassName());
        assertEquals("", UserMode.getInstance().getToken());
        // Sign-out clears the token, the cached user and the chat login alike, so the next sign-in
        // starts from nothing.
        assertNull(UserMode.getInstance().getUser());
        assertNull(EMClient.getInstance().getCurrentUser());

        MainActivity main = open(MainActivity.class, started(signIn("13800000002", "abc12345")));
        // The token now belongs to user 2, not the user signed out above.
        assertEquals(backend.find("users", "id", 2).getString("vbossUser"), UserMode.getInstance().getToken());
        Intent first = new Intent().putExtra("JUMP_ID", 1); // the first user's profile, before the Me tab
        assertEquals(View.GONE, open(PublicUserInfoActivity.class, first).findViewById(R.id.me_qr_code_rl).getVisibility());
        click(main.findViewById(R.id.main_tab_me));
        assertEquals("李华", text(main, R.id.me_name_tv));
    }

    @Test
    public void applyForBossCertification() throws IOException {
        picture();
        MainActivity main = open(MainActivity.class, started(signIn()));
        click(main.findViewById(R.id.main_tab_me));
        click(main.findViewById(R.id.me_info_ll));
        Intent own = started(main);
        PublicUserInfoActivity profile = open(PublicUserInfoActivity.class, own);
        click(profile.findViewById(R.id.me_auth_tv));
        BossAuthenticationActivity boss = open(BossAuthenticationActivity.class, started(profile));
        // The form opens prefilled with user 1's name and company.
        assertEquals("张明", text(boss, R.id.edit_register_real_name));
        assertEquals("明远科技", text(boss, R.id.edit_register_company_name));

        click(boss.findViewById(R.id.text_register_show_temp));
        Intent photo = started(boss);
        // The template link passes a bundled image's resource id as JUMP_MESSAGE for PhotoActivity
        // to show.
        assertEquals(R.mipmap.pic_proof_template, photo.getIntExtra("JUMP_MESSAGE", 0));
        open(PhotoActivity.class, photo);

        click(boss.findViewById(R.id.btn_register_upload_msg));
        // Submitting before a proof image is picked only raises a toast; the form stays open.
        assertEquals("请选择身份证明图片", toast());

        click(boss.findViewById(R.id.proof_identity));
        pickAndCrop(boss);
        click(boss.findViewById(R.id.edit_register_job));
        popup().getContentView().findViewById(com.seldetix.pikerview.R.id.okBtn).performClick();
        assertEquals("互联网 总经理", text(boss, R.id.edit_register_job));
        // The name is edited so the stored realName can be told apart from the prefilled one.
        type(boss, R.id.edit_register_real_name, "张明远");
        click(boss.findViewById(R.id.btn_register_upload_msg));

        assertTrue(boss.isFinishing());
        JSONObject me = backend.find("users", "id", 1);
        // After applying, the backend holds status 1, the edited name, and a proof path built from
        // user id 1.
        assertEquals(1, me.getIntValue("identityCheckStatus"));
        assertEquals("张明远", me.getString("realName"));
        assertEquals("identity/1.jpg", me.getString("identity"));

        // Applied: the profile now opens the form read-only with the uploaded proof.
        profile = open(PublicUserInfoActivity.class, own);
        click(profile.findViewById(R.id.me_auth_tv));
        // The same intent that opened the profile the first time is reused for the reopened
        // profile.
        Intent pending = started(profile);
        // The pending application is passed on as a URL ending in the stored proof path.
        assertTrue(pending.getStringExtra("userVerify").endsWith("/identity/1.jpg"));
        boss = open(BossAuthenticationActivity.class, pending);
        assertEquals("待认证", text(boss, R.id.btn_register_upload_msg));
        // While pending, the form is read-only: the button shows 待认证 and the name field is
        // disabled.
        assertFalse(boss.findViewById(R.id.edit_register_real_name).isEnabled());
    }

    @Test
    public void learningDirectionThenStage() {
        signIn();
        // A bare activity only to launch from, since start needs a calling context.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // learingGoal mode shows direction choices; the second test's loginPage mode shows goals
        // instead.
        LearningGoalActivity.start(host, LearningGoalActivity.learingGoal);
        LearningGoalActivity direction = open(LearningGoalActivity.class, started(host));
        assertEquals("战略方向", text(direction, R.id.btn_study_method));
        assertEquals("人力方向", text(direction, R.id.btn_study_finish));
        assertEquals(View.GONE, direction.findViewById(R.id.btn_study_five).getVisibility());
        click(direction.findViewById(R.id.btn_btn_study_experience));
        // The chosen direction is stored both on the backend user and in
        // Constants.COURSEORIENTATIONID.
        assertEquals(22, backend.find("users", "id", 1).getIntValue("courseOrientationId"));
        assertEquals(22, Constants.COURSEORIENTATIONID);

        // Choosing a direction starts a second LearningGoalActivity for the stage choice.
        LearningGoalActivity stage = open(LearningGoalActivity.class, started(direction));
        assertEquals("提升阶段", text(stage, R.id.btn_btn_study_experience));
        click(stage.findViewById(R.id.btn_study_finish));
        assertEquals(3, backend.find("users", "id", 1).getIntValue("courseStageId"));
        assertEquals(LearnDirectionTimeActivity.class.getName(), started(stage).getComponent().getClassName());
        // Choosing a stage starts LearnDirectionTimeActivity and finishes the stage screen.
        assertTrue(stage.isFinishing());
    }

    @Test
    public void learningGoalLeadsToMainScreen() {
        signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LearningGoalActivity.start(host, LearningGoalActivity.loginPage);
        LearningGoalActivity goal = open(LearningGoalActivity.class, started(host));
        assertEquals("掌握财务知识", text(goal, R.id.btn_study_five));
        click(goal.findViewById(R.id.btn_study_five));
        // The picked goal is stored on the backend user before the main screen is started.
        assertEquals(14, backend.find("users", "id", 1).getIntValue("objectiveId"));
        assertEquals(MainActivity.class.getName(), started(goal).getComponent().getClassName());
    }

    // --- helpers ---

    /** Signs the account in on another device, straight at the backend. */
    private void signInElsewhere(String phone) throws IOException {
        // Posts straight to the backend's login route on its local port, bypassing the app, so the
        // app's own session is left untouched until it next talks to the backend.
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + "/app/user/login").openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            // A form-encoded body; deviceOs=ios is the device type the offline dialog later names.
            out.write(("phone=" + phone + "&password=abc12345&deviceOs=ios").getBytes("UTF-8"));
        }
        try (InputStream in = http.getInputStream()) {
            // readAllBytes needs Java 9 or later; a reply without "success" stops the test here.
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("\"success\""));
        }
    }

    /** A small PNG in the device's Pictures folder, which the image selector lists. */
    private static void picture() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs makes the folder if it is missing; its result is ignored when the folder already
        // exists.
        dir.mkdirs();
        writePng(new File(dir, "head.png"));
    }

    private static void writePng(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4x4 blank ARGB bitmap is enough for code that decodes the file; PNG is lossless,
            // so the quality 100 has no effect.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Picks the first picture in the image selector the host started, then plays the system crop screen. */
    private void pickAndCrop(Activity host) throws IOException {
        // The host's last started intent must be the selector; the same intent is later used to
        // deliver the result back.
        Intent pick = started(host);
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        MultiImageSelectorActivity selector = open(MultiImageSelectorActivity.class, pick);
        // The selector's layout root: child 0 is the confirm button, child 1 the picture list.
        ViewGroup root = (ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) root.getChildAt(1)).setItemChecked(0, true);
        root.getChildAt(0).performClick();
        // Delivers the selector's result code and data to the host against the original request,
        // as the system would on return.
        shadowOf(host).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        // settle runs before reading the next intent so the host has handled the result and
        // started the crop.
        settle();

        Intent crop = started(host);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // Writes a real PNG where the crop intent's output URI points, so the host finds a file
        // when told the crop succeeded.
        writePng(new File(((Uri) crop.getParcelableExtra("output")).getPath()));
        shadowOf(host).receiveResult(crop, Activity.RESULT_OK, new Intent());
        settle();
    }

    /**
     * setText fires the field's text watchers, which is what enables or disables buttons on these
     * screens, but sends no key events.
     */
    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** A click after the app's 500 ms repeat-click guard has passed. */
    private void tap(View view) {
        // 600 ms is 100 ms beyond the guard's 500 ms, so the click is never taken for a repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        click(view);
    }

    private static PopupWindow popup() {
        // The app's most recently shown popup; the assertion fails fast if it was already
        // dismissed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    private static TextView dialogButton(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Buttons are found by label because the dialog gives them no ids the test can use.
        TextView view = find(dialog.getWindow().getDecorView(), label);
        assertNotNull(label, view);
        return view;
    }

    private static String dialogText(int index) {
        // The dialog's content holds one layout whose child 0 is the title and child 1 the
        // message, as the forced sign-out test reads them.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) root.getChildAt(index)).getText().toString();
    }

    /**
     * Depth-first in child order: returns the first TextView whose text equals the label, or null
     * when none does.
     */
    private static TextView find(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
