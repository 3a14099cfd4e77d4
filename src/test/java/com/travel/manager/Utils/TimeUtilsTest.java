/*
 * Drives TimeUtils' countdown on a TextView and moves the paused main looper's fake clock forward.
 * Each step checks that the button stays disabled while it shows the seconds left, then comes back
 * enabled with the label passed to the constructor.
 */
package com.travel.manager.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Test
    public void codeButtonCountsDownSixtySecondsThenComesBack() {
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        button.setText("获取验证码");

        new TimeUtils(button, "获取验证码").RunTimer();
        // Running the looper once lets the first tick posted by RunTimer show 60秒.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(button.isEnabled());
        assertEquals("60秒", button.getText().toString());

        // After 25 seconds: 60 − 25 = 35秒.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertFalse(button.isEnabled());
        assertEquals("35秒", button.getText().toString());

        // 35 more seconds make 60 in total, so the count ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35));
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }
}
