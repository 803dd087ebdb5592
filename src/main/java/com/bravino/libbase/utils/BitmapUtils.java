/*
 * Static bitmap helpers that draw a laid-out view into a same-size bitmap, write a bitmap as a PNG
 * file, copy a saved file into the system gallery, and scale an image from a Uri by handing off to
 * CameraUtils. A usual path is drawBitmap, then saveToFile, then insertAlbum with filePath plus
 * fileName as the full path. IO failures are printed rather than thrown: saveToFile reports them
 * as false, and insertAlbum reports nothing.
 */
package com.bravino.libbase.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片绘制、保存与缩放工具
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * 把已经布局好的view绘制成同样大小的图片
     */
    public static Bitmap drawBitmap(View view) {
        // Uses the view's current size, so the view must already be laid out, because a width or
        // height of 0 makes createBitmap throw. At 4 bytes per pixel, a 1080x1920 view takes about
        // 8 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 以PNG格式保存图片，缺少的文件夹会被创建<p>
     * filePath与fileName直接相连，filePath需以分隔符结尾<p>
     *
     * @return 保存成功返回true
     */
    public static boolean saveToFile(Bitmap bitmap, String filePath, String fileName) {
        File dir = new File(filePath);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            // A plain string join: "out/" and "a.png" give "out/a.png", while "out" would give
            // "outa.png" beside that folder.
            out = new FileOutputStream(filePath + fileName);
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 把已保存的图片加入系统相册
     *
     * @param fullPath 图片文件的完整路径
     */
    public static void insertAlbum(Context context, String fullPath) {
        try {
            // 复制图片文件到相册中新建的一条记录
            MediaStore.Images.Media.insertImage(context.getContentResolver(), fullPath, new File(fullPath).getName(), null);
        } catch (FileNotFoundException e) {
            // The error is only printed, so the caller gets no sign that the image was not added.
            e.printStackTrace();
        }
    }

    /**
     * uri获取bitmap，与{@link CameraUtils#scaledBitmap(Context, Uri, int, int)}相同
     */
    public static Bitmap scaledBitmap(Context context, Uri uri, int maxWidth, int maxHeight) {
        return CameraUtils.scaledBitmap(context, uri, maxWidth, maxHeight);
    }
}
