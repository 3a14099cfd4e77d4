package com.travel.manager.https;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.travel.manager.GlobalData;
import com.travel.manager.entity.LoginBean;
import com.travel.manager.entity.ResultBean;
import com.travel.manager.entity.ShterminalBean;
import com.travel.manager.https.data.CommonData;
import com.travel.manager.stubs.ApiServer;

import java.util.function.Consumer;

/**
 * Test helper: a NetCallback that keeps what onResponse got, and the steps the request tests share.
 */
public class Reply<T> extends NetCallback<T> {

    /** The seed data's user and the watch bound to it. */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";
    public static final String TERMINAL_ID = "1";

    public boolean done;
    public boolean success;
    public T data;
    public String message;

    @Override
    public void onResponse(boolean isSuccess, T data, String message) {
        done = true;
        success = isSuccess;
        this.data = data;
        this.message = message;
    }

    /** Starts a request with a new Reply and idles the main looper until its result came. */
    public static <T> Reply<T> call(Consumer<Reply<T>> request) throws InterruptedException {
        Reply<T> reply = new Reply<>();
        request.accept(reply);
        long end = System.currentTimeMillis() + 10000;
        while (!reply.done) {
            assertTrue("no reply within 10 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return reply;
    }

    /** A request answered with a plain ResultBean, which must succeed. */
    public static Reply<ResultBean> ok(Consumer<Reply<ResultBean>> request) throws InterruptedException {
        Reply<ResultBean> reply = call(request);
        assertTrue(reply.message, reply.success);
        return reply;
    }

    /** Fresh seed data, the seed user logged in and its first watch current. */
    public static LoginBean seedLogin() throws InterruptedException {
        ApiServer.get().reset();
        Reply<ResultBean<LoginBean>> login = call(cb -> CommonData.login(PHONE, PASSWORD, "1080*1920", cb));
        assertTrue(login.message, login.success);
        GlobalData.setLoginBean(login.data.getResult());
        ShterminalBean watch = new ShterminalBean();
        watch.setTerminalId(TERMINAL_ID);
        GlobalData.setShterminalBean(watch);
        return login.data.getResult();
    }
}
