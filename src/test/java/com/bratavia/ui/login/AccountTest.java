package com.bratavia.ui.login;

import android.content.Intent;

import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.injector.module.UserMode;
import com.bratavia.ui.main.MainActivity;

import com.hyphenate.chat.EMClient;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTest {

    @Test
    public void startWithoutSessionOffersSignIn() {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        assertTrue(welcome.findViewById(R.id.btn_welcome_login).isShown());
        click(welcome.findViewById(R.id.btn_welcome_login));
        Intent next = started(welcome);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signInReachesMainScreen() {
        LoginActivity login = signIn();
        Intent next = started(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("im1", EMClient.getInstance().getCurrentUser());
        assertEquals(backend.find("users", "phone", "13800000001").getString("vbossUser"), UserMode.getInstance().getToken());
        MainActivity main = open(MainActivity.class, next);
        assertTrue(main.findViewById(R.id.main_tab_study).isSelected());
    }
}
