/*
 * Records a voice clip while the view is held. A press sets up a MediaRecorder writing to a new
 * file and stamps the start time, and the release stops and frees it, then reports the path and
 * elapsed seconds. A null recorder means nothing is recording.
 */
package com.travel.manager.widgets.chat;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.io.File;
import java.io.IOException;

/**
 * 按住说话：按下开始录音（AMR，存在应用的外部存储目录），松开结束，把文件路径和时长（秒）交给 onFinishListener。
 */
public class AudioTextView extends AppCompatTextView {

    private MediaRecorder recorder;
    private String path;
    private long startTime;
    private onFinishListener listener;

    public interface onFinishListener {
        void finishRecord(String path, float time);
    }

    public AudioTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFinishListener(onFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                // Returning true claims the gesture, so the matching release or cancel reaches
                // this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopRecord();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startRecord() {
        // Named after the current time in milliseconds, so each press gets its own file.
        path = new File(getContext().getExternalFilesDir(null), System.currentTimeMillis() + ".amr").getAbsolutePath();
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs source, format, encoder and output file set in this order before
            // prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // Clearing the recorder on failure makes the coming release a no-op, so no path is
            // reported.
            recorder.release();
            recorder = null;
            return;
        }
        // elapsedRealtime is monotonic, so changing the wall clock mid-recording does not skew the
        // duration.
        startTime = SystemClock.elapsedRealtime();
        setPressed(true);
        setText("松开 结束");
    }

    private void stopRecord() {
        if (recorder == null) {
            return;
        }
        setPressed(false);
        setText("按住 说话");
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // 录音太短，没有数据
            new File(path).delete();
            return;
        } finally {
            // Runs on both paths, including the early return in the catch, so the recorder is
            // freed once stop is tried.
            recorder.release();
            recorder = null;
        }
        if (listener != null) {
            // For example, holding for 2350 ms gives 2.35.
            listener.finishRecord(path, (SystemClock.elapsedRealtime() - startTime) / 1000f);
        }
    }
}
