/*
 * Drives the login, registration and password-reset screens against the stub ApiServer and checks
 * each form's refusals in the order the screen tests its fields. A good submission either opens
 * the main screen or hands the new credentials back as an activity result. The helpers share one
 * pattern: reset toasts, tap, then compare the latest toast and check whether a screen was
 * started. Registration and reset fetch the real verification code from the stub, by phone, after
 * the send tap. Starting, typing, clicking and waiting come from Screens, and the seeded account's
 * phone and password come from Reply.
 */
package com.travel.manager.activitys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.CheckBox;

import com.travel.manager.GlobalData;
import com.travel.manager.R;
import com.travel.manager.activitys.mine.Screens;
import com.travel.manager.https.Reply;
import com.travel.manager.stubs.ApiServer;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in, register and the forgotten password. */
public class LoginScreensTest extends Screens {

    /**
     * Eleven digits, the length the format check accepts; the ten-digit phones typed below are
     * refused as malformed.
     */
    private static final String NEW_PHONE = "13900000009";

    /** A tap the screen answers at once with this message (null: none), opening nothing. */
    private static void refused(Activity screen, int button, String message) {
        // Clearing toasts first means an older toast cannot satisfy the check, and a null message
        // then asserts that no toast was shown at all.
        ShadowToast.reset();
        click(screen, button);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // A refused tap must also leave no started activity behind.
        assertNull(next(screen));
    }

    /** The login screen, its phone-state permission granted (else its request counts as a started screen). */
    private static LoginActivity loginScreen() {
        // Granted before the screen is started, so the permission is already in place when the
        // screen is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return start(LoginActivity.class);
    }

    /**
     * Fills both fields and taps login; each caller checks the outcome (toast or next screen)
     * itself.
     */
    private static void logIn(LoginActivity screen, String phone, String pwd) {
        type(screen, R.id.login_user, phone);
        type(screen, R.id.login_pass, pwd);
        click(screen, R.id.login_btn);
    }

    /** 获取验证码 for the phone typed: the code is sent and the button counts down. */
    private static String askCode(Activity screen, String phone) throws Exception {
        type(screen, R.id.phone, phone);
        click(screen, R.id.sendMsg);
        // The stub answers the send request, and the confirming toast comes before the countdown
        // is checked.
        toast("验证码已发送");
        // The countdown starts at 60 seconds and disables the button, so the code cannot be
        // requested again while it runs.
        assertEquals("60秒", text(screen, R.id.sendMsg));
        assertFalse(screen.findViewById(R.id.sendMsg).isEnabled());
        // The code the stub recorded for this phone, which the caller types into the form.
        return ApiServer.get().lastCode(phone);
    }

    @Test
    public void loginRefusesBadFormAndWrongPassword() throws Exception {
        LoginActivity screen = loginScreen();
        // The refusals come in field order: empty phone, then a ten-digit phone, then empty
        // password, then a five-character password, which is below the six-character minimum.
        refused(screen, R.id.login_btn, "手机号不能为空");
        type(screen, R.id.login_user, "1380000000");
        refused(screen, R.id.login_btn, "请输入正确的手机号码");
        type(screen, R.id.login_user, Reply.PHONE);
        refused(screen, R.id.login_btn, "密码不能为空");
        type(screen, R.id.login_pass, "12345");
        refused(screen, R.id.login_btn, "请输入6-20位密码");
        // A well-formed phone and password that the server rejects: the toast comes from its
        // reply, and the screen stays open.
        logIn(screen, Reply.PHONE, "000000");
        toast("手机号或密码错误");
        assertNull(next(screen));
    }

    @Test
    public void goodLoginOpensMainAndKeepsThePasswordOnlyWhenRemembered() throws Exception {
        // No stored login, so the bean read after logging in can only come from this login.
        GlobalData.clearLoginBean();
        LoginActivity screen = loginScreen();
        logIn(screen, Reply.PHONE, Reply.PASSWORD);
        // The login finishes asynchronously, so the test waits for the screen to close before
        // reading which screen it started.
        until(screen::isFinishing);
        assertEquals(MainActivity.class.getName(), next(screen));
        assertEquals(Reply.PHONE, GlobalData.getLoginBean().getUserPhoneNum());

        // A new login screen is filled from the first login, with remember ticked, so both phone
        // and password were kept.
        screen = loginScreen();
        assertEquals(Reply.PHONE, text(screen, R.id.login_user));
        assertEquals(Reply.PASSWORD, text(screen, R.id.login_pass));
        CheckBox remember = screen.findViewById(R.id.login_remember);
        assertTrue(remember.isChecked());
        // Unticking remember before logging in with the prefilled values makes the next screen
        // keep only the phone.
        remember.performClick();
        click(screen, R.id.login_btn);
        until(screen::isFinishing);

        screen = loginScreen();
        assertEquals(Reply.PHONE, text(screen, R.id.login_user));
        assertEquals("", text(screen, R.id.login_pass));
        assertFalse(((CheckBox) screen.findViewById(R.id.login_remember)).isChecked());
    }

    @Test
    public void weChatSaysNotInstalledOrSendsTheAuthRequestAndQqDoesNothing() throws Exception {
        LoginActivity screen = loginScreen();
        // With no WeChat package present the tap only warns; the QQ tap shows nothing and opens
        // nothing.
        refused(screen, R.id.login_weichat, "您还未安装微信客户端");
        refused(screen, R.id.login_qq, null);

        // WeChat seen as installed: package com.tencent.mm signed with the certificate the SDK checks.
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        // The SDK's signature constant is read by reflection, so the faked package carries the
        // certificate the SDK compares against.
        cert.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) cert.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        click(screen, R.id.login_weichat);
        // The auth request leaves as an intent to WeChat's entry activity; Robolectric records it
        // instead of launching it.
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", sent.getComponent().getClassName());
        assertEquals("snsapi_userinfo", sent.getStringExtra("_wxapi_sendauth_req_scope"));
    }

    @Test
    public void registerChecksTheFormAsksACodeThenLogsInAndOpensMain() throws Exception {
        RegistActivity screen = start(RegistActivity.class);
        // The send-code button checks only the phone, while the register button goes on to check
        // the code, password presence and password length.
        refused(screen, R.id.sendMsg, "手机号不能为空");
        refused(screen, R.id.registBtn, "手机号不能为空");
        type(screen, R.id.phone, "1390000000");
        refused(screen, R.id.sendMsg, "请输入正确的手机号码");
        refused(screen, R.id.registBtn, "请输入正确的手机号码");
        type(screen, R.id.phone, NEW_PHONE);
        refused(screen, R.id.registBtn, "验证码不能为空");
        type(screen, R.id.veryCode, "000000");
        refused(screen, R.id.registBtn, "密码不能为空");
        type(screen, R.id.pwd, "12345");
        refused(screen, R.id.registBtn, "请输入6-20位密码");

        // The stub's code replaces the placeholder, and a six-character password meets the
        // minimum.
        type(screen, R.id.veryCode, askCode(screen, NEW_PHONE));
        type(screen, R.id.pwd, "654321");
        click(screen, R.id.registBtn);
        until(screen::isFinishing);
        assertEquals(MainActivity.class.getName(), next(screen));
        // Registering also logs the user in, so the global login bean holds the new phone.
        assertEquals(NEW_PHONE, GlobalData.getLoginBean().getUserPhoneNum());
        // Advancing the main looper by the full 60 seconds ends the countdown, and the button
        // shows its label again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(screen, R.id.sendMsg));
    }

    @Test
    public void forgetChecksTheFormThenResetsAndReturnsPhoneAndPassword() throws Exception {
        ForgetActivity screen = start(ForgetActivity.class);
        refused(screen, R.id.sendMsg, "手机号不能为空");
        refused(screen, R.id.btn_reset, "手机号不能为空");
        type(screen, R.id.phone, "1380000000");
        refused(screen, R.id.sendMsg, "请输入正确的手机号码");
        refused(screen, R.id.btn_reset, "请输入正确的手机号码");
        type(screen, R.id.phone, Reply.PHONE);
        refused(screen, R.id.btn_reset, "验证码不能为空");
        type(screen, R.id.etCode, "000000");
        refused(screen, R.id.btn_reset, "密码不能为空");
        type(screen, R.id.etPwd, "12345");
        refused(screen, R.id.btn_reset, "请输入6-20位密码");
        type(screen, R.id.etPwd, "654321");
        type(screen, R.id.etRePwd, "654320");
        // After the length check the reset screen also compares the repeated password, here
        // differing in its last digit.
        refused(screen, R.id.btn_reset, "密码不一致");

        type(screen, R.id.etCode, askCode(screen, Reply.PHONE));
        type(screen, R.id.etRePwd, "654321");
        click(screen, R.id.btn_reset);
        until(screen::isFinishing);
        // Result code 1, with the phone under "user" and the new password under "pwd", goes back
        // to whichever screen started the reset.
        assertEquals(1, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Reply.PHONE, result.getStringExtra("user"));
        assertEquals("654321", result.getStringExtra("pwd"));
        // The stub's first users row is the account for Reply.PHONE, and it now stores the new
        // password.
        assertEquals("654321", ApiServer.get().table("users").get(0).get("userPwd").getAsString());
    }
}
