/*
 * Each constant's dir is the subfolder name that StorageUtils passes to getExternalFilesDir.
 */
package com.travel.manager.Utils;

/**
 * 文件的存放类别，各有自己的目录
 */
public enum StorageType {

    TYPE_TEMP("temp");

    private final String dir;

    StorageType(String dir) {
        this.dir = dir;
    }

    public String getDir() {
        return dir;
    }
}
