/*
 * Handles broadcasts from the push library by storing the registration id, playing a sound for
 * type "1" alarms and routing notification taps to the message detail screen. Each push carries a
 * JSON extra string that getReceiveData parses with Gson into ReceiveData, and the message,
 * notification and tap branches all read alarmType or alarmId from it. The registration id is
 * shared with the rest of the app through KeyValueUtils under PUSH_TOKEN. All branches run inside
 * one try block, so any exception is logged and that broadcast is dropped.
 */
package com.travel.manager.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;
import com.travel.manager.R;
import com.travel.manager.Utils.CommonUtils;
import com.travel.manager.activitys.MainActivity;
import com.travel.manager.activitys.SplashActivity;
import com.travel.manager.activitys.message.MessageDetailActivity;
import com.travel.manager.db.KeyValueUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final int NOTIFICATION_SHOW_SHOW_AT_MOST = 3;
    private static final String TAG = "JIGUANG-Example";

    public MyReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            // Actions are matched against literal strings, and an action that matches none of them
            // reaches the last branch and is only logged.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
                // Each new registration broadcast overwrites the previously stored token.
                KeyValueUtils.setValue(KeyValueUtils.PUSH_TOKEN, regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // Custom messages and notifications both go through processCustomMessage, so
                // either kind can play the alarm sound.
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                // The notification id is only logged and is not used later in this method.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                // 根据消息类型和id打开指定界面
                ReceiveData data = getReceiveData(bundle);
                // If the app is running, MainActivity becomes the base of the new stack. Otherwise
                // SplashActivity is the base, with CLEAR_TOP added. In both cases the detail
                // screen, when there is one, sits on top.
                if (CommonUtils.isAppAlive(context)) {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    // NEW_TASK is required because a receiver's context is not an Activity, and
                    // startActivities from such a context needs the flag on the first intent.
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Intent detailIntent = null;
                    // The detail screen is added only when the extra parsed and contains alarmId.
                    // A missing or malformed extra opens just the base screen.
                    if (data != null && data.alarmId != null) {
                        detailIntent = new Intent(context, MessageDetailActivity.class);
                        detailIntent.putExtra("alarmId", data.alarmId);
                    }
                    if (detailIntent == null) {
                        Intent[] intents = {mainIntent};
                        context.startActivities(intents);
                    } else {
                        // startActivities builds the back stack in array order, so the detail
                        // screen is shown and Back returns to the base screen.
                        Intent[] intents = {mainIntent, detailIntent};
                        context.startActivities(intents);
                    }
                } else {
                    Intent mainIntent = new Intent(context, SplashActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Intent detailIntent = null;
                    if (data != null && data.alarmId != null) {
                        detailIntent = new Intent(context, MessageDetailActivity.class);
                        detailIntent.putExtra("alarmId", data.alarmId);
                    }
                    if (detailIntent == null) {
                        Intent[] intents = {mainIntent};
                        context.startActivities(intents);
                    } else {
                        Intent[] intents = {mainIntent, detailIntent};
                        context.startActivities(intents);
                    }
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // This defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            Log.w(TAG, "onReceive: " + e.getMessage());
        }
    }

    /**
     * Returns null in three cases: the bundle is null, the EXTRA string is missing (Gson returns
     * null for null input), or it is not valid JSON. Fields map by name, so
     * {"alarmId":"42","alarmType":"1"} yields alarmId "42", alarmType "1" and terminalId null.
     */
    private ReceiveData getReceiveData(Bundle bundle) {
        ReceiveData data = null;
        if (bundle != null) {
            try {
                String jsonStr = bundle.getString("cn.jpush.android.EXTRA");
                data = new Gson().fromJson(jsonStr, ReceiveData.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    private void processCustomMessage(Context context, Bundle bundle) {
        ReceiveData data = getReceiveData(bundle);
        if (data != null && data.alarmType != null) {
            // Only the exact string "1" triggers the sound. Any other type, or an absent type,
            // stays silent.
            if (data.alarmType.equals("1")) {
                // 告警类型为 "1" 时播放推送铃声
                playNotificationSound(context);
            }
        }
    }

    // 播放推送铃声
    public void playNotificationSound(Context context) {
        try {
            // The android.resource URI combines the package name with the raw resource id so
            // RingtoneManager can load the sound bundled with the app.
            Uri notification = Uri.parse("android.resource://" +
                    context.getPackageName() + "/" + R.raw.notification);
            // If getRingtone returns null, play throws, and the catch below absorbs it.
            Ringtone r = RingtoneManager.getRingtone(context, notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one log line per bundle key. Int and boolean keys are read with typed getters,
        // and each top-level JSON key of EXTRA gets its own line. An empty EXTRA is skipped with
        // an info log, and invalid JSON logs an error and adds nothing for that key.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // bundle.get returns an Object, which string concatenation renders through
                // toString.
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * Holds the push extra payload. Gson fills the fields by name through reflection rather than
     * through the setters.
     */
    public class ReceiveData {

        private String alarmId;
        private String alarmType;
        private String terminalId;

        public String getAlarmId() {
            return alarmId;
        }

        public void setAlarmId(String alarmId) {
            this.alarmId = alarmId;
        }

        public String getAlarmType() {
            return alarmType;
        }

        public void setAlarmType(String alarmType) {
            this.alarmType = alarmType;
        }

        public String getTerminalId() {
            return terminalId;
        }

        public void setTerminalId(String terminalId) {
            this.terminalId = terminalId;
        }
    }

}
