/*
 * Launches the splash screen after restarting the app and reports which screen it opened, after
 * waiting for it to finish. A kept token leads to the main screen and refreshes the user info from
 * the server; a kept phone and password lead to a fresh login with a new token. A kept password
 * the server refuses, or no kept login at all, leads to the login screen.
 */
package com.travel.manager.activitys;

import static org.junit.Assert.*;

import com.travel.manager.GlobalData;
import com.travel.manager.TestApps;
import com.travel.manager.Utils.PreferencesUtils;
import com.travel.manager.activitys.mine.Screens;
import com.travel.manager.https.Reply;
import com.travel.manager.stubs.ApiServer;

import org.junit.Test;

/** Launch: a kept login leads to the main screen, anything else to the login screen. */
public class SplashActivityTest extends Screens {

    private static String launch() throws Exception {
        // Restarting before each launch makes the splash work from whatever login and preferences
        // were stored.
        TestApps.restart();
        SplashActivity splash = start(SplashActivity.class);
        until(splash::isFinishing);
        return next(splash);
    }

    @Test
    public void keptTokenRefreshesUserInfoAndKeptPasswordLogsInAgainThenMainOpens() throws Exception {
        // Renaming the user on the stub shows that launching fetched the user info rather than
        // reusing the stored bean.
        ApiServer.get().table("users").get(0).addProperty("userNickName", "李小华");
        assertEquals(MainActivity.class.getName(), launch());
        assertEquals("李小华", GlobalData.getLoginBean().getUserNickName());

        String token = GlobalData.getLoginBean().getUserToken();
        // Stored under the keys the splash reads for a kept phone and password; a token different
        // from the earlier one proves a new login took place.
        PreferencesUtils.putString("key_user", Reply.PHONE);
        PreferencesUtils.putString("key_PWD", Reply.PASSWORD);
        assertEquals(MainActivity.class.getName(), launch());
        assertNotEquals(token, GlobalData.getLoginBean().getUserToken());
    }

    @Test
    public void refusedKeptPasswordOrNoKeptLoginOpensLogin() throws Exception {
        PreferencesUtils.putString("key_user", Reply.PHONE);
        // The server rejects the kept password, so its error toast appears and the login screen
        // opens.
        PreferencesUtils.putString("key_PWD", "000000");
        assertEquals(LoginActivity.class.getName(), launch());
        toast("手机号或密码错误");

        GlobalData.clearLoginBean();
        assertEquals(LoginActivity.class.getName(), launch());
    }
}
