/*
 * Builds file paths under the app's external storage; the file itself is not created here.
 */
package com.travel.manager.Utils;

import com.travel.manager.App;

import java.io.File;

public class StorageUtils {

    /**
     * 应用外部存储中该类别目录下的文件路径（目录不存在时会建好）
     */
    public static String getWritePath(String fileName, StorageType type) {
        return new File(App.getInstance().getExternalFilesDir(type.getDir()), fileName).getAbsolutePath();
    }
}
