package com.bravino.libbase.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.bravino.libbase.R;
import com.bravino.libbase.permission.PermissionCallback;
import com.bravino.libbase.permission.PermissionUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class CameraUtils {

    private static final String TAG = CameraUtils.class.getSimpleName();

    /**
     * Add camera permission.
     *  @param context the context context
     * @param callback
     */
    public static void addCameraPermission(Context context, PermissionCallback callback) {

        // Camera and storage are requested together, and callback reports the outcome of the whole
        // check.
        PermissionUtils.init(context)
                .addCamera()
                .addStorage()
                .check(callback);
    }

    /**
     * Take photo.
     *
     * @param activity    the activity
     * @param uri         the uri
     * @param requestCode the request code
     */
    public static void takePhoto(Activity activity, Uri uri, int requestCode) {
        // 创建拍照跳转
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // intent保存数据
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // 执行意图并要求返回执行结果
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 获取URI
     *
     * @param context   the context
     * @param filePath  the file path
     * @return the uri
     */
    public static Uri getUri(Context context, String filePath) {

        Log.d(TAG, "filePath = " + filePath);

        Uri uri = null;

        // An empty or null path returns null without touching the file system.
        if (!TextUtils.isEmpty(filePath)) {

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                /**
                 * android 7.0比较敏感
                 * 利用FileProvider设置共享
                 */
                String authority = context.getResources().getString(R.string.authority_provider);
                Log.d(TAG, "getUri: authority = " + authority);

                // The authority must match a FileProvider declared in the manifest, and filePath
                // must lie under one of its configured paths, or getUriForFile throws
                // IllegalArgumentException.
                uri = FileProvider.getUriForFile(context, authority, new File(filePath));

            } else {
                uri = Uri.fromFile(new File(filePath));
            }
        }

        Log.d(TAG, "uri = " + uri);

        return uri;

    }

    /**
     * uri获取bitmap
     *
     * @param context   the context
     * @param uri       the uri
     * @param maxWidth  the max width
     * @param maxHeight the max height
     * @return bitmap bitmap
     */
    public static Bitmap scaledBitmap(Context context, Uri uri, int maxWidth, int maxHeight) {

        // Returns null when the URI cannot be opened or its data is not a decodable image.
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {

            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

            if (bitmap != null) {
                return scaledBitmap(bitmap, maxWidth, maxHeight);
            }

        } catch (IOException e) {

            e.printStackTrace();

        }

        return null;

    }

    /**
     * uri 转为bitmap
     * @param context the context
     * @param uri the uri
     * @return bitmap bitmap
     */
    public static Bitmap scaledBitmap(Context context, Uri uri) {

        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {

            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

            if (bitmap != null) {
                return scaledBitmap(bitmap);
            }

        } catch (IOException e) {

            e.printStackTrace();

        }

        return null;

    }

    /**
     * filePath获取
     * @param pathName
     * @param maxWidth
     * @param maxHeight
     * @return
     */
    public static Bitmap scaledBitmap(String pathName, int maxWidth, int maxHeight) {

        // Returns null when the file is missing or cannot be decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(pathName);
        if (bitmap != null) {
            return scaledBitmap(bitmap, maxWidth, maxHeight);
        }

        return null;

    }

    /**
     * bitmap缩放
     *
     * @param bitmap    the bitmap
     * @param maxWidth  the max width
     * @param maxHeight the max height
     * @return bitmap bitmap
     */
    public static Bitmap scaledBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {

        // Stretches to exactly maxWidth by maxHeight, so the aspect ratio is not kept.
        return Bitmap.createScaledBitmap(bitmap, maxWidth, maxHeight, true);

    }

    /**
     * bitmap缩放
     *
     * @param bitmap the bitmap
     * @return bitmap bitmap
     */
    public static Bitmap scaledBitmap(Bitmap bitmap) {
        int picWidth = bitmap.getWidth();
        int picHeight = bitmap.getHeight();
        Log.d(TAG, "scaledBitmap: picWidth = " + picWidth);
        Log.d(TAG, "scaledBitmap: picHeight = " + picHeight);
        // Landscape images wider than 1328 become 1328x747, and portrait or square images taller
        // than 2560 become 1440x2560. Smaller images keep their size. E.g. 4000x3000 becomes
        // 1328x747, 1080x1920 is unchanged, and 3000x3000 becomes 1440x2560.
        if (picWidth > picHeight) {
            if (picWidth > 1328) {
                picWidth = 1328;
                picHeight = 747;
            }
        } else {
            if (picHeight > 2560) {
                picWidth = 1440;
                picHeight = 2560;
            }
        }
        Log.d(TAG, "scaledBitmap: picWidth = " + picWidth);
        Log.d(TAG, "scaledBitmap: picHeight = " + picHeight);
        return Bitmap.createScaledBitmap(bitmap, picWidth, picHeight, true);

    }

}
