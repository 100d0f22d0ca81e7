/*
 * Checks how the push landing screen routes a notification by the JSON in its custom_content
 * extra. With ac 1 it starts the video player and passes JUMP_ID on; with ac 2 it starts nothing.
 * The landing screen finishes in both cases.
 */
package com.bratavia.ui;

import android.content.Intent;

import com.bratavia.AppTest;
import com.bratavia.ui.learn.coursedetail.VideoPlayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CPushTest extends AppTest {

    /**
     * After the base sign-in, takes the intent the login screen started, so it is not left over
     * for a later started() call in these tests.
     */
    @Override
    protected com.bratavia.ui.login.LoginActivity signIn(String phone, String password) {
        com.bratavia.ui.login.LoginActivity login = super.signIn(phone, password);
        started(login);
        return login;
    }

    private static Intent notification(String customContent) {
        return new Intent(RuntimeEnvironment.getApplication(), CPushActivity.class).putExtra("custom_content", customContent);
    }

    @Test
    public void courseNotificationOpensVideoOthersJustClose() {
        signIn();
        CPushActivity push = open(CPushActivity.class, notification("{\"ac\":1,\"JUMP_ID\":2}"));
        Intent video = started(push);
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(2, video.getIntExtra("JUMP_ID", 0));
        assertTrue(push.isFinishing());
        VideoPlayActivity play = open(VideoPlayActivity.class, video);
        assertTrue(!play.isFinishing());

        // This notification has no JUMP_ID, and started() returns null here, meaning the screen
        // launched no activity at all.
        CPushActivity other = open(CPushActivity.class, notification("{\"ac\":2}"));
        assertNull(started(other));
        assertTrue(other.isFinishing());
    }
}
