/*
 * Hands the pick to another app and turns its answer into a file. onCreate launches the album or
 * the camera with the mode as request code. onActivityResult passes that code to save, which
 * writes the image to the caller's path; the path is sent back only when writing worked.
 */
package com.travel.manager.activitys;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.travel.manager.R;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选图：mode 1 从相册选，2 拍照（相机和相册是别的应用）；图片存到 path，以 "file_path" 带回 RESULT_OK。
 * 得到了图却存不下时带回没有数据的 RESULT_OK
 */
public class PickImageActivity extends Activity {

    public static final int MODE_ALBUM = 1;
    public static final int MODE_CAMERA = 2;

    private String path;

    public static void start(Activity activity, int requestCode, int mode, String path) {
        Intent intent = new Intent(activity, PickImageActivity.class);
        intent.putExtra("mode", mode);
        // The caller's path travels under "file_path", the same key the result uses.
        intent.putExtra("file_path", path);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra("file_path");
        // When recreated with saved state, the other app was already launched, so only the path is
        // restored and its result is awaited.
        if (savedInstanceState != null) {
            return;
        }
        int mode = getIntent().getIntExtra("mode", MODE_ALBUM);
        // Any mode other than MODE_CAMERA, including a missing extra, opens the album.
        Intent intent = mode == MODE_CAMERA
                ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        try {
            // The mode doubles as request code, so onActivityResult knows which save branch
            // applies.
            startActivityForResult(intent, mode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.picker_image_error, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On a cancel or any other result no setResult is made, so the caller gets the default
        // RESULT_CANCELED.
        if (resultCode == RESULT_OK) {
            if (data != null && save(requestCode, data)) {
                setResult(RESULT_OK, new Intent().putExtra("file_path", path));
            } else {
                setResult(RESULT_OK);
            }
        }
        finish();
    }

    /**
     * 相机带回的图（extra "data"）压成 jpg，相册选的图原样复制
     */
    private boolean save(int mode, Intent data) {
        // The target file is opened, and so created or emptied, before the returned data is
        // checked.
        try (OutputStream out = new FileOutputStream(path)) {
            if (mode == MODE_CAMERA) {
                Bitmap bitmap = data.getParcelableExtra("data");
                return bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            if (data.getData() == null) {
                return false;
            }
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at end of stream, which ends the copy.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
