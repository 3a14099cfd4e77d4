/*
 * Static helpers used across screens: screen width and focus, random IDs, coordinate formatting,
 * device and version info, app and network state, hex conversion of file contents, and writing
 * bytes to app storage.
 */
package com.travel.manager.Utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.travel.manager.ActivityStackManager;
import com.travel.manager.App;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.UUID;

public class CommonUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 让 view 取得焦点（进入界面时输入框不弹出键盘）
     */
    public static void requestFocus(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    public static String get32UUID() {
        // A random UUID's 36 characters minus its 4 hyphens leave 32 hex digits.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 经纬度保留 6 位小数，小数点总是 "."
     */
    public static String getLatLon(double value) {
        // Locale.US fixes the separator whatever the device language; 31.2 gives "31.200000".
        return String.format(Locale.US, "%.6f", value);
    }

    /**
     * 手机的 IMEI；读不到时（无权限或系统不再提供）为 defaultImei
     */
    public static String getImei(Context context, String defaultImei) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId may throw SecurityException without READ_PHONE_STATE; the catch below
            // turns that into defaultImei.
            String imei = manager.getDeviceId();
            if (imei != null && !imei.isEmpty()) {
                return imei;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultImei;
    }

    /**
     * 版本名，如 "1.0"
     */
    public static String GetVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 是否还有打开的界面
     */
    public static boolean isAppAlive(Context context) {
        // True while ActivityStackManager still holds any screen, that is, between the first
        // screen's onCreate and the last one's onDestroy.
        return ActivityStackManager.getsInstance().currentActivity() != null;
    }

    /**
     * 是否有可用网络
     */
    public static boolean isNetworkAvalible(Context context) {
        return NetworkAvailableUtils.isNetworkConnected(context);
    }

    /**
     * 文件内容转为十六进制文本（hex2byte 的逆过程）；读取失败时为 ""
     */
    public static String fileToString(String path) {
        StringBuilder builder = new StringBuilder();
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            int b;
            while ((b = in.read()) != -1) {
                // read() yields 0..255, so b >> 4 is the high digit and b & 0xf the low one, both
                // lowercase: byte 0xA7 (167) gives "a7".
                builder.append(Character.forDigit(b >> 4, 16)).append(Character.forDigit(b & 0xf, 16));
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return builder.toString();
    }

    /**
     * 十六进制文本转为字节
     */
    public static byte[] hex2byte(String hex) {
        // Each pair of characters makes one byte. An odd trailing character is ignored, and a
        // non-hex pair throws NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // parseInt gives 0..255 and the cast wraps values above 127, so "ff" becomes -1.
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * 写入应用的外部存储目录，返回文件路径
     */
    public static String writeFileToSDCard(String fileName, byte[] data) throws IOException {
        File file = new File(App.getInstance().getExternalFilesDir(null), fileName);
        // An existing file of that name is overwritten. Write errors reach the caller as
        // IOException, and the stream is closed either way.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file.getAbsolutePath();
    }
}
