/*
 * Groups the permission names a screen requests together; each call returns a fresh array.
 */
package com.travel.manager.Utils;

import android.Manifest;

public class PermissionsUtils {

    /**
     * 拍照和选图要的权限
     */
    public static String[] getCameraAndStorage() {
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
