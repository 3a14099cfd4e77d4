/*
 * A bound service that keeps a framed text session with a server through TcpClient for one device.
 * It registers with INIT, requests offline messages, sends heartbeats and voice files, and
 * reassembles incoming voice chunks. onCreate starts the TcpClient loop on its own thread with
 * this service as listener. setDeviceId should come before the other senders because every frame
 * embeds deviceId. Each LK reply schedules the next heartbeat two minutes later, while the
 * checkAlive thread re-sends INIT when heartbeats stop. Incoming pieces collect in sb until the
 * final chunk arrives, then their payloads are posted on EventBus with code 10.
 */
package com.travel.manager.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.travel.manager.EventBusMessage;
import com.travel.manager.Utils.CommonUtils;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

public class WeChatService extends Service implements TcpClient.OnMessageReceived {
    private String deviceId;
    /**
     * Holds the time in ms of the last heartbeat sent. It is volatile because the watchdog thread
     * reads it while other threads write it.
     */
    private volatile long time = 0;
    private StringBuilder sb = new StringBuilder();

    /**
     * Cleared on destroy and on heartbeat timeout to end the watchdog loop.
     */
    private volatile boolean isAlive = true;

    //语音传输的番号
    private int voiceNow = 0;
    //语音的总长度
    private int voiceTotal = 0;

    /**
     * Created on the thread that constructs the service, so heartbeats posted through it run on
     * that thread's looper.
     */
    private Handler handler = new Handler();

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return new MyBind();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        new Thread(new Runnable() {
            @Override
            public void run() {
                TcpClient.getInstance().setListener(WeChatService.this);
                TcpClient.getInstance().run();
            }
        }).start();
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            sendHeart();
            // Drops any other queued copy, so at most one heartbeat waits until the next LK reply
            // schedules another.
            handler.removeCallbacks(this);
        }
    };

    public class MyBind extends Binder {
        public WeChatService getService() {
            return WeChatService.this;
        }
    }


    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        String msg = "[MO*" + deviceId + "*0000*10*INIT,0,0,0,0,0]";
        TcpClient.getInstance().sendMessage(msg);

    }

    public void sendFile(String file) {
        // The whole file is sent as a single JXTK frame marked as chunk 1 of 1. The header length
        // is the hex length of the body from "*JXTK" through "]", so a 300-character body gives
        // "12c".
        String msg = CommonUtils.fileToString(file);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        // A 14-digit yyyyMMddHHmmss timestamp serves as the file name.
        String fileName = format.format(System.currentTimeMillis());
        int length = ("*JXTK,1," + fileName + ",1,1," + msg + "]").length();
        String ms = "[MO*" + deviceId + "*NNNN*" + Integer.toHexString(length) + "*JXTK,1," + fileName + ",1,1," + msg
                + "]";
        TcpClient.getInstance().sendMessage(ms);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending heartbeat and stops the watchdog before TcpClient is torn down, so
        // nothing sends afterwards.
        handler.removeCallbacks(runnable);
        isAlive = false;
        TcpClient.getInstance().destory();
    }

    private void sendHeart() {
        time = System.currentTimeMillis();
        String msg = "[MO*" + deviceId + "*0001*0006*LK,100]";
        TcpClient.getInstance().sendMessage(msg);
    }

    private void requestOffLineMsg() {
        String msg = "[MO*" + deviceId + "*0000*6*MOTKQ]";
        TcpClient.getInstance().sendMessage(msg);
    }

    private void checkAlive() {
        isAlive = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isAlive) {
                    // If no heartbeat has been sent for 150 s, INIT is re-sent once and this loop
                    // ends; the server's INIT reply starts the next watchdog.
                    if ((System.currentTimeMillis() - time) >= 150000) {
                        isAlive = false;
                        setDeviceId(deviceId);
                        return;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }).start();
    }

    @Override
    public void messageReceived(String message) {
        Log.i("messageReceived", "messageReceived: " + message);
        // Checks use contains, so order matters. Any reply containing INIT is handled here even if
        // it also contains LK, and JXTKR must be tested before the JXTK chunk handling because it
        // also contains "JXTK".
        if (message.contains("INIT")) {
            requestOffLineMsg();
            sendHeart();
            //create a new thread to check reconnect
            checkAlive();
        } else if (message.contains("LK")) {
            // 2 * 60 * 1000 is 120000 ms, below the watchdog's 150000 ms limit, so regular LK
            // replies keep INIT from being re-sent.
            handler.postDelayed(runnable, 2 * 60 * 1000);
        } else if (message.contains("JXTKR")) {
            // JXTKR replies are ignored
        } else {
            sb.append(message);
            if (message.contains("JXTK")) {
                // For "[..*JXTK,1,name,2,3,data]", fields[3] is "2" (this chunk) and fields[4] is
                // "3" (total). Frames with five or fewer fields leave the previous counters in
                // place.
                String[] fields = message.split(",");
                if (fields.length > 4) {
                    try {
                        int now = Integer.parseInt(fields[3].trim());
                        int total = Integer.parseInt(fields[4].trim());
                        voiceNow = now;
                        voiceTotal = total;
                    } catch (NumberFormatException e) {
                        Log.w("messageReceived", "messageReceived: invalid JXTK index " + e.getMessage());
                    }
                }
            }

            // Flushes only when the message ends with "]" and the last parsed index equals the
            // total. Both counters start at 0, so a non-JXTK message ending in "]" flushes at
            // once.
            if (message.endsWith("]") && voiceNow == voiceTotal) {
                // Splits the buffer into frames and keeps the text after each frame's last comma,
                // so "[..,1,2,AAA][..,2,2,BBB]" becomes "AAABBB".
                String[] msgArr = sb.toString().split("]");
                StringBuffer msg = new StringBuffer();
                for (int i = 0; i < msgArr.length; i++) {
                    String[] s = msgArr[i].split(",");
                    if (s.length > 0) {
                        msg.append(s[s.length - 1]);
                    }
                }
                EventBus.getDefault().post(new EventBusMessage<>(10, msg));
                // The buffer is emptied for the next message, but voiceNow and voiceTotal keep
                // their last values.
                sb.delete(0, sb.length());
            }

        }

    }
}
