/*
 * Speaks one text at a time. init creates the engine and registers this object for progress
 * events. onInit records readiness and plays any text held back. playText either speaks at once or
 * holds the latest text, and end events are moved to the main thread, where isPlaying is cleared
 * and the callback is told.
 */
package com.travel.manager.activitys.Index.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

/**
 * TTS on the platform's TextToSpeech. A text given before the engine is ready is spoken once it
 * is; the callback is called on the main thread when an utterance ends (0 done, -1 error).
 */
public class SystemTTS extends UtteranceProgressListener implements TTS, TextToSpeech.OnInitListener {
    private final Context mContext;
    /**
     * Progress events can arrive on another thread, so ended posts through this handler to touch
     * isPlaying and the callback on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TextToSpeech mTextToSpeech;
    private ICallBack mCallBack;
    private boolean isReady;
    private boolean isPlaying;
    /**
     * Only the most recent text given before readiness is kept; an earlier one is replaced.
     */
    private String mPendingText;

    public SystemTTS(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public void init() {
        mTextToSpeech = new TextToSpeech(mContext, this);
        mTextToSpeech.setOnUtteranceProgressListener(this);
    }

    @Override
    public void onInit(int status) {
        // Any status other than SUCCESS leaves isReady false, so a held text stays unspoken.
        isReady = status == TextToSpeech.SUCCESS;
        if (isReady) {
            mTextToSpeech.setLanguage(Locale.CHINA);
            if (mPendingText != null) {
                playText(mPendingText);
            }
        }
    }

    @Override
    public void playText(String text) {
        if (!isReady) {
            mPendingText = text;
            return;
        }
        mPendingText = null;
        isPlaying = true;
        // QUEUE_FLUSH cuts off whatever is being spoken; every call uses the same utterance id.
        mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "guide");
    }

    @Override
    public void stopSpeak() {
        mPendingText = null;
        isPlaying = false;
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
        }
    }

    @Override
    public void destroy() {
        stopSpeak();
        if (mTextToSpeech != null) {
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
        // After destroy, playText only stores text, since the engine is gone and isReady is false.
        isReady = false;
    }

    @Override
    public void setCallback(ICallBack callback) {
        mCallBack = callback;
    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public void onStart(String utteranceId) {
    }

    @Override
    public void onDone(String utteranceId) {
        ended(0);
    }

    @Override
    public void onError(String utteranceId) {
        ended(-1);
    }

    private void ended(final int code) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                isPlaying = false;
                if (mCallBack != null) {
                    mCallBack.onCompleted(code);
                }
            }
        });
    }
}
