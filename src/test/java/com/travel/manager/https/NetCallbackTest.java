/*
 * Feeds ResultBean replies straight into NetCallback.onNext, with no request or server, and checks
 * how their code maps to onResponse's success flag while the reply and its msg are passed through.
 * Recorder counts its calls, and deliver asserts that one reply gives exactly one call holding
 * that same object.
 */
package com.travel.manager.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.travel.manager.entity.ResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetCallbackTest {

    private static class Recorder extends NetCallback<ResultBean<String>> {
        boolean success;
        ResultBean<String> data;
        String message;
        int calls;

        @Override
        public void onResponse(boolean isSuccess, ResultBean<String> data, String message) {
            this.success = isSuccess;
            this.data = data;
            this.message = message;
            calls++;
        }
    }

    private static Recorder deliver(String code, String msg) {
        ResultBean<String> reply = new ResultBean<>();
        reply.setCode(code);
        reply.setMsg(msg);
        Recorder recorder = new Recorder();
        // onNext is called directly, in the way a response would be delivered.
        recorder.onNext(reply);
        assertEquals(1, recorder.calls);
        assertSame(reply, recorder.data);
        return recorder;
    }

    @Test
    public void onlyCodeZeroCountsAsSuccess() {
        Recorder ok = deliver("0", "成功");
        assertTrue(ok.success);
        assertEquals("成功", ok.message);

        Recorder refused = deliver("500", "密码错误");
        assertFalse(refused.success);
        assertEquals("密码错误", refused.message);

        // A reply without a code is a failure too, still handed the reply.
        assertFalse(deliver(null, "无编码").success);
    }
}
