/*
 * Drives the receiver by broadcasting the push service's intents inside the app's package and
 * draining the main looper, then checks what is left behind: the stored registration id, a started
 * MediaPlayer on the notification sound, and the activities launched. Within the sound test the
 * order matters: media info and stream volumes are set before the broadcast that should ring. In
 * the second test, start(SettingActivity.class), inherited from Screens, comes before the second
 * open, and the expected target changes from SplashActivity to MainActivity.
 */
package com.travel.manager.push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;

import com.travel.manager.R;
import com.travel.manager.activitys.MainActivity;
import com.travel.manager.activitys.SplashActivity;
import com.travel.manager.activitys.message.MessageDetailActivity;
import com.travel.manager.activitys.mine.Screens;
import com.travel.manager.activitys.mine.SettingActivity;
import com.travel.manager.db.KeyValueUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The push service's broadcasts, as MyReceiver (declared in the manifest) gets them. */
public class MyReceiverTest extends Screens {

    /**
     * Broadcasts are sent through this application, and its shadow records the activities started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private void send(String action, String extra) {
        // setPackage limits delivery to this app, so the manifest receiver of this package gets
        // the intent.
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        // Every broadcast carries the same id; the registration case reads it back as reg-42.
        intent.putExtra("cn.jpush.android.REGISTRATION_ID", "reg-42");
        if (extra != null) {
            intent.putExtra("cn.jpush.android.EXTRA", extra);
        }
        app.sendBroadcast(intent);
        // sendBroadcast only queues delivery; idling the main looper runs the receiver before the
        // asserts look.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void keepsTheRegistrationIdAndRingsForAlarmTypeOne() {
        send("cn.jpush.android.intent.REGISTRATION", null);
        assertEquals("reg-42", KeyValueUtils.getValue(KeyValueUtils.PUSH_TOKEN));

        // The sound is named by a raw-resource URI, the same form the final data source check
        // compares with.
        Uri sound = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.notification);
        // ShadowMediaPlayer needs media info registered for a data source before it can prepare
        // it; 200 is the duration in milliseconds and 0 the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo(200, 0));
        // Robolectric starts every stream at volume 0, where a Ringtone stays silent.
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Streams 0 to 5 are voice call, system, ring, music, alarm and notification, so whichever
        // the ringtone uses is audible.
        for (int stream = 0; stream < 6; stream++) {
            audio.setStreamVolume(stream, 5, 0);
        }
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each MediaPlayer created from now on is recorded, so the list size counts the sounds
        // started.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // A message with alarmType 2 must create no player.
        send("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"alarmType\":\"2\"}");
        assertTrue(players.isEmpty());
        // A notification with alarmType 1 must create exactly one player, already started on the
        // notification sound.
        send("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"alarmType\":\"1\"}");
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals(DataSource.toDataSource(app, sound), players.get(0).getDataSource());
    }

    @Test
    public void anOpenedNotificationStartsMainWhileAliveElseSplashWithTheAlarmOnTop() {
        // With alarmId 7, two activities are expected in this order: MessageDetailActivity
        // carrying the id, then SplashActivity.
        send("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"alarmId\":\"7\"}");
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("alarmId"));
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        start(SettingActivity.class);
        // The extra holds no alarmId, and only MainActivity is expected to start.
        send("cn.jpush.android.intent.NOTIFICATION_OPENED", "{}");
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // null shows that no second activity followed, unlike the first open.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
