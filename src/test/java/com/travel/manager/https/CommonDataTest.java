/*
 * Checks account requests made through CommonData and ApiRetrofit against ApiServer. These cover
 * text codes, registration, login, password reset and change, profile, feedback and avatar upload,
 * and the result when the server is stopped. Each test reseeds the server and logs the seed user
 * in, keeping the returned LoginBean for the profile lookups. Every request goes through
 * Reply.call or Reply.ok, which idle the main looper until onResponse has run, and ok also
 * requires success.
 */
package com.travel.manager.https;

import static com.travel.manager.https.Reply.PASSWORD;
import static com.travel.manager.https.Reply.PHONE;
import static com.travel.manager.https.Reply.call;
import static com.travel.manager.https.Reply.ok;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.travel.manager.entity.LoginBean;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.https.data.CommonData;
import com.travel.manager.stubs.ApiServer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Accounts through CommonData and ApiRetrofit against the API server stand-in, and NetCallback when
 * no server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonDataTest {

    /**
     * The seed user's login, whose token and id getUserInfo needs.
     */
    private LoginBean user;

    @Before
    public void setUp() throws Exception {
        user = Reply.seedLogin();
    }

    /** The code the stand-in sent to the phone by text message. */
    private static String issueCode(String phone) throws Exception {
        // The code is read from the server's record for the phone, not from the reply.
        ok(cb -> CommonData.getCode(phone, cb));
        return ApiServer.get().lastCode(phone);
    }

    @Test
    public void registerWithIssuedCodeThenLogIn() throws Exception {
        String phone = "13900001111";
        String code = issueCode(phone);

        // code + "9" can never equal the code, so this register is refused, and only the next one
        // with the real code succeeds.
        Reply<ResultBean> wrongCode = call(cb -> CommonData.register(phone, "secret1", code + "9", cb));
        assertFalse(wrongCode.success);
        assertEquals("验证码错误", wrongCode.message);
        ok(cb -> CommonData.register(phone, "secret1", code, cb));

        Reply<ResultBean<LoginBean>> login = call(cb -> CommonData.login(phone, "secret1", "1080*1920", cb));
        assertTrue(login.message, login.success);
        assertEquals(phone, login.data.getResult().getUserPhoneNum());
        assertNotNull(login.data.getResult().getUserToken());
        Reply<ResultBean<LoginBean>> wrongPassword = call(cb -> CommonData.login(phone, "secret2", "1080*1920", cb));
        assertFalse(wrongPassword.success);
        assertEquals("手机号或密码错误", wrongPassword.message);
    }

    @Test
    public void passwordsProfileFeedbackAndAvatar() throws Exception {
        String code = issueCode(PHONE);
        // The reset needs a fresh code. The new password then logs in, and updatePassword restores
        // PASSWORD from it.
        ok(cb -> CommonData.resetPassword(PHONE, "654321", code, cb));
        Reply<ResultBean<LoginBean>> login = call(cb -> CommonData.login(PHONE, "654321", "1080*1920", cb));
        assertTrue(login.message, login.success);
        Reply<ResultBean> wrongOld = call(cb -> CommonData.updatePassword("000000", PASSWORD, cb));
        assertEquals("原密码错误", wrongOld.message);
        ok(cb -> CommonData.updatePassword("654321", PASSWORD, cb));

        Map<String, Object> profile = new HashMap<>();
        profile.put("userNickName", "小李");
        profile.put("userHeight", "175");
        ok(cb -> CommonData.updateUserInfo(profile, cb));
        Reply<ResultBean<LoginBean>> info = call(cb -> CommonData.getUserInfo(user.getUserToken(), user.getUserId(), cb));
        assertEquals("小李", info.data.getResult().getUserNickName());
        assertEquals("175", info.data.getResult().getUserHeight());
        // A token other than the one issued at login is refused as an expired login.
        Reply<ResultBean<LoginBean>> expired = call(cb -> CommonData.getUserInfo("old-token", user.getUserId(), cb));
        assertFalse(expired.success);
        assertEquals("登录已过期，请重新登录", expired.message);

        ok(cb -> CommonData.saveFeedback("定位很准", cb));
        assertEquals("定位很准", ApiServer.get().table("opinions").get(0).get("opinionContent").getAsString());

        // Seven bytes are written to a temporary .png file. The upload must store them unchanged,
        // so reading the URL in the reply gives back exactly these bytes.
        File avatar = File.createTempFile("avatar", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2};
        Files.write(avatar.toPath(), bytes);
        Reply<ResultBean> upload = ok(cb -> CommonData.uplodaImage(avatar.getPath(), cb));
        try (InputStream in = new URL(upload.data.getImgUrl()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void apiRetrofitRegistersAndLogsIn() throws Exception {
        String phone = "13900002222";
        String code = issueCode(phone);
        // ApiRetrofit returns observables, and subscribing a Reply makes it the observer, so call
        // can wait on it the same way as on the CommonData requests.
        ok(cb -> ApiRetrofit.getInstance().register(phone, "secret1", code).subscribe(cb));
        Reply<ResultBean<LoginBean>> login = call(cb -> ApiRetrofit.getInstance().login(phone, "secret1").subscribe(cb));
        assertTrue(login.message, login.success);
        assertNotNull(login.data.getResult().getUserToken());
    }

    @Test
    public void serverNotAnsweringReachesOnResponse() throws Exception {
        // The server is stopped so the login cannot connect. The finally block restarts it, even
        // when an assertion fails, so later tests can reach it.
        ApiServer.get().stop();
        try {
            Reply<ResultBean<LoginBean>> login = call(cb -> CommonData.login(PHONE, PASSWORD, "1080*1920", cb));
            assertFalse(login.success);
            // A failed connection still reaches onResponse, with success false.
            assertEquals("服务器无响应", login.message);
        } finally {
            ApiServer.get().restart();
        }
    }
}
