/*
 * Checks the phone sign-in flow under Robolectric. A fresh start is sent from MainActivity to
 * QuickLoginActivity, an empty number is refused, and a known number signs in and opens the main
 * screen. A later start skips the login screen. An unregistered number gets the server's own
 * message as a toast, and the login screen stays open.
 */
package com.torteren.secondmoveliveproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity;
import com.torteren.secondmoveliveproject.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTest {
    @Test
    public void freshStartSignsInThenGoesStraightToMain() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent toLogin = shadowOf(first).getNextStartedActivity();
        assertEquals(QuickLoginActivity.class.getName(), toLogin.getComponent().getClassName());

        QuickLoginActivity login = Robolectric.buildActivity(QuickLoginActivity.class, toLogin).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        // A tap with no number typed toasts the empty-phone string resource.
        assertEquals(login.getString(R.string.login_phone_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000002");
        login.findViewById(R.id.btn_login).performClick();
        // Sign-in ends by finishing the login screen and starting MainActivity.
        waitFor(login::isFinishing);
        Intent toMain = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        // A new MainActivity built after sign-in shows its first page fragment, tagged page0.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(again.get().getSupportFragmentManager().findFragmentByTag("page0"));
        // The mine tab shows fragment page3, and the screen's texts must include the signed-in
        // user's name.
        again.get().findViewById(R.id.tab_mine).performClick();
        MineFragment mine = (MineFragment) again.get().getSupportFragmentManager().findFragmentByTag("page3");
        assertTrue(texts(again.get()).contains("小红"));
    }

    @Test
    public void unknownNumberIsRefusedWithTheServersMessage() {
        QuickLoginActivity login = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("19900000000");
        login.findViewById(R.id.btn_login).performClick();
        // The server's reply arrives asynchronously, so the test waits for any toast before
        // comparing it.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertTrue(!login.isFinishing());
    }
}
