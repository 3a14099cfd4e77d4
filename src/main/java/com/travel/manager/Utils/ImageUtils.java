/*
 * Loads a picture from a URL into an ImageView without blocking the main thread. load hands the
 * download to a shared thread pool, and the decoded bitmap is posted back to the main looper,
 * optionally drawn as a circle. The class also packs local image files into a multipart form body
 * for upload.
 */
package com.travel.manager.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 网络图片：后台线程下载解码，主线程显示；下载失败时保留原来显示的图。
 */
public class ImageUtils {

    /**
     * A cached pool starts threads as needed and reuses idle ones, so several images can download
     * at once.
     */
    private static final ExecutorService LOADER = Executors.newCachedThreadPool();

    public static void displayImage(ImageView imageView, String url) {
        load(imageView, url, false);
    }

    /**
     * 先显示 placeholder，下载到后显示为圆形
     */
    public static void displayCircleImage(ImageView imageView, String url, int placeholder) {
        // Shown at once, and kept when the URL is empty or the download fails.
        imageView.setImageResource(placeholder);
        load(imageView, url, true);
    }

    /**
     * 多个文件放在同一个表单字段 name 下
     */
    public static MultipartBody imagesToMultipartBody(String name, String[] paths) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String path : paths) {
            File file = new File(path);
            // Every file is labelled image/jpeg. An empty paths array makes build() throw, since a
            // multipart body needs at least one part.
            builder.addFormDataPart(name, file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
        }
        return builder.build();
    }

    private static void load(final ImageView imageView, final String url, final boolean circle) {
        // A null or empty URL leaves the view untouched.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                if (bitmap == null) {
                    return;
                }
                // Views may only be changed on the main thread, hence the post.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (circle) {
                            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), bitmap);
                            drawable.setCircular(true);
                            imageView.setImageDrawable(drawable);
                        } else {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            // A failed HTTP status makes getInputStream throw IOException, and data that is not an
            // image makes decodeStream return null; both leave the view unchanged.
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                // Runs on success and failure alike, releasing the connection.
                connection.disconnect();
            }
        }
    }
}
