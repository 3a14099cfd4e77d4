/*
 * Tests the settings screen, the password change screen and the feedback screen. The password test
 * submits one screen four times, and the order matters. The length, match and old-password checks
 * must each refuse with their own toast before a valid change succeeds, opens login and clears the
 * kept password. The other test reads the version row, follows both setting rows and sends
 * feedback.
 */
package com.travel.manager.activitys.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.travel.manager.R;
import com.travel.manager.Utils.PreferencesUtils;
import com.travel.manager.https.Reply;
import com.travel.manager.stubs.ApiServer;

import org.junit.Test;

/** Settings, password change and feedback. */
public class SettingActivityTest extends Screens {

    /**
     * Fills old, new and repeated passwords, then submits through the title's right button.
     */
    private void change(ResetPwdActivity screen, String old, String pwd, String again) {
        type(screen, R.id.etOld, old);
        type(screen, R.id.etNew, pwd);
        type(screen, R.id.etNewMore, again);
        titleRight(screen);
    }

    @Test
    public void passwordChangeRefusesShortMismatchedAndWrongThenLogsOut() throws Exception {
        // The seed password is kept first so that clearing it to empty after the change can be
        // seen.
        PreferencesUtils.putString("key_PWD", Reply.PASSWORD);
        ResetPwdActivity screen = start(ResetPwdActivity.class);
        // Five characters are refused as too short; the six-character 654321 passes that check.
        change(screen, Reply.PASSWORD, "12345", "12345");
        toast("请输入合理密码");
        change(screen, Reply.PASSWORD, "654321", "654320");
        toast("前后密码不一致");
        change(screen, "000000", "654321", "654321");
        toast("原密码错误");
        // None of the refused attempts may leave the screen.
        assertNull(next(screen));

        change(screen, Reply.PASSWORD, "654321", "654321");
        toast("密码修改成功");
        assertEquals("com.travel.manager.activitys.LoginActivity", next(screen));
        assertEquals("", PreferencesUtils.getString("key_PWD"));
        // The server's user row now holds the new password.
        assertEquals("654321", ApiServer.get().table("users").get(0).get("userPwd").getAsString());
    }

    @Test
    public void showsVersionAndOpensFeedbackThatRefusesEmptyCountsAndClosesWhenSent() throws Exception {
        SettingActivity setting = start(SettingActivity.class);
        assertEquals("1.0", text(setting, R.id.tvVersion));
        click(setting, R.id.llResetPwd);
        assertEquals(ResetPwdActivity.class.getName(), next(setting));
        click(setting, R.id.llFeedback);
        FeedbackActivity screen = start(FeedbackActivity.class, shadowOf(setting).getNextStartedActivity());
        click(screen, R.id.btnSubmit);
        toast("请输入您的宝贵意见");
        type(screen, R.id.etContent, "定位很准");
        // The counter shows the typed length over the 20-character limit: four characters give
        // 4/20.
        assertEquals("4/20", text(screen, R.id.tvLength));
        assertFalse(screen.isFinishing());
        click(screen, R.id.btnSubmit);
        until(screen::isFinishing);
        // The sent text is stored as the first row of the server's opinions table.
        assertEquals("定位很准", ApiServer.get().table("opinions").get(0).get("opinionContent").getAsString());
    }
}
