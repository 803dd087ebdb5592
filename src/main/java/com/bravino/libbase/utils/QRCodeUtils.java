/*
 * Draws a QR code sized to an ImageView's width, and saves a drawn view as an image file that is
 * then added to the system album. Both methods defer their work to the UI thread.
 */
package com.bravino.libbase.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bravino.libbase.view.MToast;

/**
 * 生成二维码以及保存的工具
 */
public class QRCodeUtils {

    private static final String TAG = QRCodeUtils.class.getSimpleName();

    /**
     * The private constructor stops instances; every member is static.
     */
    private QRCodeUtils() {

    }

    public static void setImageBitmap(final ImageView img, final String content) {
        // Posting defers encoding until the view has been laid out, so getWidth returns the real
        // width and not 0.
        img.post(new Runnable() {
            @Override
            public void run() {
                // 按控件宽度生成二维码
                Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(content, img.getWidth());
                // A null result from the encoder leaves the current image in place.
                if(bitmap !=null)
                img.setImageBitmap(bitmap);

            }
        });
    }

    /**
     * The context must be an Activity because of the cast; filePath and fileName are joined with
     * no separator, so filePath must end with one.
     */
    public static void saveToAlbum(final Context context, final View view, final String filePath, final String fileName) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //获取view绘制后的图片
                Bitmap bitmap = BitmapUtils.drawBitmap(view);
                //图片保存到指定的文件夹下
                if (BitmapUtils.saveToFile(bitmap, filePath, fileName)) {
                    //保存到系统相册
                    BitmapUtils.insertAlbum(context, filePath + fileName);
                    // The toast shows only when saving to the file succeeded.
                    MToast.getInstance(context).show("二维码图片已保存到相册");
                }
            }
        });
    }
}
