/*
 * Walks the add-watch flow through four screens: the watch list's title button, the pre-add
 * screen, the camera-permission QR capture screen, and the add form. Each screen is built by hand
 * from the intent the one before it started. frame builds an NV21 preview frame that carries a QR
 * code, so the capture screen's preview callback can be fed a real scan. A second test checks that
 * the form refuses blank and unknown IMEIs.
 */
package com.travel.manager.activitys.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.travel.manager.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

/** Adding a watch by scanning its QR code. */
public class DeviceAddActivityTest extends Screens {

    /**
     * The IMEI encoded into the scanned frame and expected in the form's IMEI field.
     */
    private static final String IMEI = "865000000000033";

    @After
    public void removeCameras() {
        // ShadowCamera keeps camera infos statically, so those added by the scan test are cleared
        // after every test.
        ShadowCamera.clearCameraInfo();
    }

    /** A preview frame (NV21) of the camera's preview size: white, with a QR code of text unless null. */
    private static byte[] frame(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds width*height luma bytes plus half that for chroma: a 640x480 preview gives
        // 307200 + 153600 = 460800 bytes. Only the luma plane is filled below, and the chroma
        // bytes stay zero.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // The code is rendered at the preview size, so each matrix cell (x, y) maps onto exactly
        // one luma byte.
        BitMatrix code = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Dark modules become luma 0 and the rest 255; with null text, code is null and
                // the whole frame is white.
                frame[y * size.width + x] = (byte) (code != null && code.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    @Test
    public void scannedWatchIsBoundAndTheListReloads() throws Exception {
        DeviceListActivity list = start(DeviceListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycleView);
        // Waits for the two seeded watches, so the final count of 3 shows exactly one added.
        until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        titleRight(list);
        assertEquals(DeviceAddBeforeActivity.class.getName(), next(list));

        DeviceAddBeforeActivity before = start(DeviceAddBeforeActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(before, R.id.tvAdd);
        assertEquals(CaptureActivity.class.getName(), next(before));

        // Camera 0 faces front and camera 1 faces back; the assertion after start expects the
        // capture screen to open id 1, the back camera.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id == 0 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
            ShadowCamera.addCameraInfo(id, info);
        }
        CaptureActivity capture = start(CaptureActivity.class);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // The blank frame holds no code, so no screen may start.
        shadowOf(capture.camera).invokePreviewCallback(frame(capture.camera, null));
        assertNull(next(capture));
        shadowOf(capture.camera).invokePreviewCallback(frame(capture.camera, IMEI));
        // This intent carries the decoded IMEI into the add form built next.
        Intent intent = shadowOf(capture).getNextStartedActivity();

        DeviceAddActivity add = start(DeviceAddActivity.class, intent);
        assertEquals(IMEI, text(add, R.id.etIMEI));
        click(add, R.id.tvAdd);
        toast("添加设备成功");
        // A successful add finishes the form, the pre-add screen and the capture screen together,
        // leaving only the list open to reload.
        assertTrue(add.isFinishing() && before.isFinishing() && capture.isFinishing());
        assertFalse(list.isFinishing());
        until(() -> rows.getAdapter().getItemCount() == 3);
    }

    @Test
    public void blankAndUnknownImeiAreRefused() throws Exception {
        DeviceAddActivity add = start(DeviceAddActivity.class);
        // Whitespace alone counts as empty and draws the enter-IMEI toast.
        type(add, R.id.etIMEI, "  ");
        click(add, R.id.tvAdd);
        toast("请输入IMEI号");
        // A well-formed IMEI the server does not know draws the device-not-found toast, and the
        // form stays open.
        type(add, R.id.etIMEI, "865000000000099");
        click(add, R.id.tvAdd);
        toast("设备不存在，请检查IMEI");
        assertFalse(add.isFinishing());
    }
}
