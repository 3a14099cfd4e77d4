/*
 * Keeps one shared MediaPlayer for playback across calls, and uses a separate short-lived player
 * only to read a file's length.
 */
package com.travel.manager.widgets.chat;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 语音播放：同一时间只放一条；界面暂停时暂停，离开时释放。
 */
public class MediaPlay {

    private static MediaPlayer mediaPlayer;

    /**
     * 语音时长（秒，不足一秒按一秒）；读不了时为 0
     */
    public static int getAudioDuration(String path) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            // Rounds up to whole seconds: 1200 ms gives (1200 + 999) / 1000 = 2, 1000 ms gives 1,
            // and 0 ms gives 0.
            return (player.getDuration() + 999) / 1000;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        } finally {
            player.release();
        }
    }

    public static void play(String path) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            // A used player must be reset before it takes a new data source, so each play stops
            // whatever was playing.
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.setDataSource(path);
            // prepare is synchronous, so this call blocks until the file is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void onPause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public static void onRelease() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
