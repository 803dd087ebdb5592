/*
 * Sets the status bar background color and switches its icons between dark (light mode) and light
 * (dark mode). setColor leaves the version check to its caller, as BaseFragment does with its 6.0
 * check. The two mode methods check for 6.0 themselves and do nothing below it.
 */
package com.bravino.libbase.utils;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：背景颜色与亮灯/暗灯模式<p>
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * 设置状态栏背景颜色，调用方需判断6.0以上<p>
     */
    public static void setColor(Activity activity, @ColorInt int color) {
        Window window = activity.getWindow();
        // The bar background is drawn by the window only with this flag and without the
        // translucent one.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 亮灯模式：浅色背景上的深色状态栏图标<p>
     */
    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // ORs in only the light-status-bar flag, keeping the other system UI flags the decor
            // view already has.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 暗灯模式：深色背景上的浅色状态栏图标<p>
     */
    public static void setDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // Clears only that flag with AND NOT, so the other system UI flags stay as they were.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
