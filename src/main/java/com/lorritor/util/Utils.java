/*
 * Static helpers for cache paths, the soft keyboard, bitmap and JPEG conversion, a private
 * "ud_cache" preference store, connectivity checks and the camera. The camera helpers build on
 * each other: openCamera picks an id through getCameraID. The focus and metering helpers map a
 * view rectangle through clampFocusRect, which bounds each edge with clamp.
 */
package com.lorritor.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Utils {

    private static final String TAG = Utils.class.getSimpleName();

    public static String getAppCachePath(Context context) {
        // External cache is used only while external storage is mounted, and internal cache is
        // used otherwise.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return context.getExternalCacheDir().toString();
        } else {
            return context.getCacheDir().toString();
        }
    }

    public static void hideInput(Context context, IBinder token) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Null or empty input returns null without decoding, and BitmapFactory also returns null for
     * bytes it cannot decode.
     */
    public static Bitmap bytes2Bitmap(byte[] bytes, BitmapFactory.Options options) {
        if (bytes == null) {
            return null;
        }
        if (bytes.length <= 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 100 JPEG, and any alpha channel is dropped because JPEG has none.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();//获取Byte数据
    }

    public static void saveSharedPref(Context context, String key, String val) {
        // All overloads share the "ud_cache" file, and apply writes it to disk asynchronously.
        SharedPreferences ud = context.getSharedPreferences("ud_cache", Context.MODE_PRIVATE);
        ud.edit().putString(key, val).apply();
    }

    public static void saveSharedPref(Context context, String key, long val) {
        SharedPreferences ud = context.getSharedPreferences("ud_cache", Context.MODE_PRIVATE);
        ud.edit().putLong(key, val).apply();
    }

    public static void saveSharedPref(Context context, String key, float val) {
        SharedPreferences ud = context.getSharedPreferences("ud_cache", Context.MODE_PRIVATE);
        ud.edit().putFloat(key, val).apply();
    }

    public static long getSharedPref(Context context, String key, long defval) {
        SharedPreferences ud = context.getSharedPreferences("ud_cache", Context.MODE_PRIVATE);
        return ud.getLong(key, defval);
    }

    public static String getSharedPref(Context context, String key, String defval) {
        SharedPreferences ud = context.getSharedPreferences("ud_cache", Context.MODE_PRIVATE);
        return ud.getString(key, defval);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mgr != null) {
            NetworkInfo[] netinfo = mgr.getAllNetworkInfo();
            if (netinfo != null) {
                for (int i = 0; i < netinfo.length; i++) {
                    // Returns true as soon as any network reports CONNECTED, and false when the
                    // manager or the list is null.
                    if (netinfo[i].getState() == NetworkInfo.State.CONNECTED)
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null when no camera with the wanted facing exists (id -1) or when Camera.open
     * throws.
     */
    public static Camera openCamera(boolean front, Camera.CameraInfo info) {
        int cameraId = getCameraID(front, info);
        Camera cam = null;
        if (cameraId >= 0)
            try {
                cam = Camera.open(cameraId);
            } catch (Exception e) {
                // camera unavailable, null is returned
            }
        return cam;
    }

    public static int getCameraID(boolean front, Camera.CameraInfo info) {
        // A null info is replaced locally, so the caller sees the filled info only when it passed
        // one in.
        info = info == null ? new Camera.CameraInfo() : info;
        int cameraCount = Camera.getNumberOfCameras();
        // With exactly one camera its id 0 is returned whatever way it faces.
        if (cameraCount == 1) {
            Camera.getCameraInfo(0, info);
            return 0;
        }
        // Returns the first camera facing the requested way, or -1 if none does, and info is left
        // holding the last camera checked.
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, info);
            if (front) {
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
                    return i;
            } else {
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
                    return i;
            }
        }
        return -1;
    }

    /**
     * Maps a view rectangle into camera area coordinates from -1000 to 1000, with integer division
     * truncating. Vertical edges scale as y*2000/height-1000 and horizontal edges as
     * 1000-x*2000/width, which mirrors them. The results fill Rect's left, top, right and bottom
     * slots in the order top, right, bottom, left. For width 1000, height 2000 and rect
     * (250,500,750,1500), the values are top -500, right -500, bottom 500 and left 500, giving
     * (-500,-500,500,500).
     */
    public static Rect clampFocusRect(Rect rect, int width, int height) {
        ULog.i(TAG, "rect " + rect.toString());

        int top = (rect.top * 2000 / height) - 1000;
        int right = 1000 - (rect.right * 2000 / width);
        int bottom = (rect.bottom * 2000 / height) - 1000;
        int left = 1000 - (rect.left * 2000 / width);

        Rect focusRect = new Rect(clamp(top), clamp(right), clamp(bottom), clamp(left));
        ULog.i(TAG, "focus Rect " + focusRect.toString());
        return focusRect;
    }

    public static List<Camera.Area> getFocusAeras(Camera cam, Rect rect, int width, int height) {
        int maxFocusAreas = cam.getParameters().getMaxNumFocusAreas();
        List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
        // Returns an empty list when the camera supports no focus areas, and otherwise a single
        // area at the maximum weight of 1000.
        if (maxFocusAreas > 0) {
            Rect focusRect = clampFocusRect(rect, width, height);
            focusAreas.add(new Camera.Area(focusRect, 1000));
        }

        return focusAreas;
    }

    public static List<Camera.Area> getMeteringAreas(Camera cam, Rect rect, int width, int height) {
        int maxMeteringAreas = cam.getParameters().getMaxNumMeteringAreas();
        List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
        // Same single-area rule as getFocusAeras, checked against the metering area limit.
        if (maxMeteringAreas > 0) {
            Rect meteringRect = clampFocusRect(rect, width, height);
            meteringAreas.add(new Camera.Area(meteringRect, 1000));
        }

        return meteringAreas;
    }

    /**
     * Bounds a value to the -1000 to 1000 range, so 1500 becomes 1000 and -1200 becomes -1000.
     */
    public static int clamp(int value) {
        if (value > 1000) return 1000;
        else if (value < -1000) return -1000;
        return value;
    }
}
