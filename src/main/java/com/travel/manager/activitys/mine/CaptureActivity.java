/*
 * Runs a QR scan loop on the back camera. onResume opens the camera and registers for frames, and
 * the preview starts only once both the camera and the surface exist, whichever of onResume or
 * surfaceCreated comes second. Each frame is decoded; the first success stops frame delivery and
 * opens the device-add screen. onPause releases the camera, and the next onResume opens it again
 * and resumes scanning.
 */
package com.travel.manager.activitys.mine;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import butterknife.BindView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.travel.manager.BaseActivity;
import com.travel.manager.R;
import com.travel.manager.Utils.ToastUtils;
import com.travel.manager.qrcode.camera.open.CameraFacing;
import com.travel.manager.widgets.TitleBar;

import java.io.IOException;

/**
 * 扫描手表的二维码：后置摄像头的预览帧交给 zxing 解码，解出的文字作为 IMEI 打开 DeviceAddActivity
 */
public class CaptureActivity extends BaseActivity implements TitleBar.TitleBarClickListener,
        SurfaceHolder.Callback, Camera.PreviewCallback {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;

    /**
     * Null while paused or when opening failed; startPreview and onPause check for that.
     */
    Camera camera;
    private int cameraOrientation;
    private boolean hasSurface;
    /**
     * One reader serves every frame and is reset after each decode attempt.
     */
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected int getLayout() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initView() {
        titleBar.init(0, "扫一扫", R.mipmap.left_arrow, "", 0, "", 0);
        titleBar.setTitleBarClickListener(this);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opening here pairs with the release in onPause, so the camera is held only while the
        // screen is in front.
        camera = openCamera(CameraFacing.BACK);
        if (camera == null) {
            ToastUtils.showText("无法打开相机");
            return;
        }
        camera.setPreviewCallback(this);
        startPreview();
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // The frame callback is cleared before stop and release, so no frame is delivered for
            // a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    /**
     * 打开朝向为 facing 的第一个摄像头；没有或打不开时为 null
     */
    private Camera openCamera(CameraFacing facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            // Any camera that is not front-facing counts as BACK.
            CameraFacing f = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? CameraFacing.FRONT : CameraFacing.BACK;
            if (f == facing) {
                try {
                    // The sensor's mounting angle is kept for setDisplayOrientation in
                    // startPreview.
                    cameraOrientation = info.orientation;
                    return Camera.open(i);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    private void startPreview() {
        if (camera == null || !hasSurface) {
            return;
        }
        // If setPreviewDisplay fails, the exception is only logged and no preview starts.
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.setDisplayOrientation(cameraOrientation);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview is not stopped here; onPause does that.
        hasSurface = false;
    }

    /**
     * 预览帧（NV21，前 width*height 个字节是亮度）里找二维码；找到后不再解码，打开添加设备
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // Clearing the callback stops further decodes, so DeviceAddActivity starts once per
            // scan; onResume registers the callback again.
            camera.setPreviewCallback(null);
            DeviceAddActivity.start(this, text);
        } catch (ReaderException e) {
            // 这一帧里没有二维码
        } finally {
            reader.reset();
        }
    }

    @Override
    public void leftClick() {
        onBackPressed();
    }

    @Override
    public void centerClick() {

    }

    @Override
    public void rightClick() {

    }
}
