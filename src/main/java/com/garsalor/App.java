/*
 * Holds app-wide constants and builds cache folder paths under external storage, creating each
 * folder when its path is requested.
 */
package com.garsalor;

import android.os.Environment;

import java.io.File;

/**
 * 项目常量
 */
public class App {

    public static final String SID = "0";

    /* 缓存文件夹 */
    public static final String PATH = Environment.getExternalStorageDirectory() + File.separator + App.APK_NAME + File.separator;
    /**
     * APK_NAME is a compile-time constant, so PATH can use it even though PATH is declared first.
     */
    private static final String PATH_FILE = PATH + "file" + File.separator;
    private static final String PATH_PIC = PATH + "pic" + File.separator;

    /* 应用名 */
    public static final String APK_NAME = "garsalor";

    /* 应用的拼音 */
    public static final String APP_NAME_PINYIN = "garsalor";

    public static String getFilePath() {
        return getPath(PATH_FILE);
    }

    public static String getPicPath() {
        return getPath(PATH_PIC);
    }

    /**
     * Creates any missing parent folders, ignores whether mkdirs succeeded, and returns the path
     * unchanged.
     */
    public static String getPath(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

}
