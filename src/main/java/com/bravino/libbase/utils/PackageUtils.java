/*
 * Reads the running app's version code and version name from the PackageManager and checks whether
 * a given package name appears among the installed packages.
 */
package com.bravino.libbase.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 程序版本
 */
public class PackageUtils {

    //获取版本号
    public static int getVerCode(Context context) {
        // Stays 0 if the app's own package cannot be found, so callers get 0 instead of an
        // exception.
        int verCode = 0;
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            verCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verCode;
    }

    //获取版本名称
    public static String getVerName(Context context) {
        // Starts as "" so a lookup failure returns an empty name.
        String verName = "";
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            verName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }


    //判断包名是否存在
    public static boolean hasPackage(Context context, String packageName) {
        // Builds a list of every installed package name and then searches it, so the cost grows
        // with the number of installed packages.
        PackageManager pm = context.getPackageManager();
        //获取包名
        List<PackageInfo> pack = pm.getInstalledPackages(0);

        List<String> pName = new ArrayList<>();
        if (pack != null) {
            for (int i = 0; i < pack.size(); i++) {
                pName.add(pack.get(i).packageName);
            }
        }
        return pName.contains(packageName);
    }
}
