package com.bratavia;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bratavia.injector.module.UserMode;
import com.bratavia.injector.presenter.ChatHelper;
import com.bratavia.injector.presenter.RxBus;
import com.bratavia.modle.db.DB;
import com.bratavia.server.BackendServer;
import com.bratavia.ui.login.LoginActivity;
import com.dv.xdroid.XRequest;
import com.nineoldandroids.animation.ValueAnimator;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend stand-in runs in this process on a free port with fresh data,
 * and the app reaches it through the "api.host" setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // A new process on a device starts with none of the app's singletons: drop what an earlier test left.
        UserMode.getInstance().setInstanceNull();
        DB.instance = null;
        // Screens of an earlier test stay subscribed to the event bus: start with a new bus.
        Field bus = RxBus.class.getDeclaredField("instance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Animations an earlier test left running would hold this test's back.
        ValueAnimator.clearAllAnimations();
        backend = BackendServer.start(0);
        System.setProperty("api.host", "http://127.0.0.1:" + backend.port());
    }

    @After
    public void stopBackend() throws Exception {
        settle();
        backend.stop();
        // The chat helper keeps the application it was made with; the next test's application makes its own.
        Field chat = ChatHelper.class.getDeclaredField("instance");
        chat.setAccessible(true);
        chat.set(null, null);
    }

    /**
     * Signs in through the sign-in screen, as a user does, and returns the screen. The session (user and
     * token) is then stored and the chat stand-in signed in.
     */
    protected LoginActivity signIn(String phone, String password) {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edit_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_login_password)).setText(password);
        click(login.findViewById(R.id.btn_login));
        return login;
    }

    /** Logs out, as the settings screen does, and signs in as another seeded user. */
    protected LoginActivity signInAgain(String phone) {
        MyApplication.getInstance().loginOut();
        settle();
        return signIn(phone, "abc12345");
    }

    /** Signs in as the first seeded user. */
    protected LoginActivity signIn() {
        return signIn("13800000001", "abc12345");
    }

    /** Waits for the app's HTTP requests to finish and runs what they posted, until nothing is left. */
    protected void settle() {
        long end = System.currentTimeMillis() + 20000;
        do {
            while (XRequest.pendingCount() > 0 && System.currentTimeMillis() < end) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (XRequest.pendingCount() > 0 && System.currentTimeMillis() < end);
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller.get();
    }

    protected <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    /** The activity the given one started last, or null. */
    protected static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    protected void click(View view) {
        view.performClick();
        settle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
