package com.bratavia.ui.login;

import android.content.Intent;

import com.bratavia.AppTest;
import com.bratavia.R;
import com.bratavia.ui.main.MainActivity;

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
}
