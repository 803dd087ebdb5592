/*
 * Collects share parameters and an optional saved image, then opens a share dialog. init returns a
 * fresh instance with its own OnekeyShare. setParams and createLocalPicFile only fill fields, and
 * show copies those fields into the dialog, so both must be called before show.
 */
package com.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bravino.libbase.utils.BitmapUtils;

public class ShareUtils {

    private static final String TAG = "ShareUtils";
    private String title;
    private String url;
    private String imagePath;
    private String imageName;
    private String content;
    private OnekeyShare oks;
    private Context context;

    private ShareUtils(Context context) {
        this.context = context;
        oks = new OnekeyShare();
    }


    public static ShareUtils init(Context context) {
        return new ShareUtils(context);
    }

    public void setParams(String title, String url, String content) {
        this.title = title;
        this.url = url;
        this.content = content;
    }

    /**
     * Renders the view into a bitmap, saves it, and returns this so that show can be chained.
     */
    public ShareUtils createLocalPicFile(View v, String imagePath, String imageName) {
        Bitmap bitmap = BitmapUtils.drawBitmap(v);
        createLocalPicFile(bitmap, imagePath, imageName);
        return this;
    }

    public void createLocalPicFile(Bitmap bitmap, String imagePath, String imageName) {
        // The path and name are kept separately and later joined by plain concatenation, so
        // "/cache/" + "a.png" gives "/cache/a.png" and the path needs its trailing separator.
        this.imagePath = imagePath;
        this.imageName = imageName;
        BitmapUtils.saveToFile(bitmap, imagePath, imageName);
    }

    // 打开分享对话框
    public void show() {
        Log.i(TAG, "showShare()");

        // title标题
        if (title != null) {
            oks.setTitle(title);
        }
        // titleUrl是标题的网络链接
        if (url != null) {
            oks.setTitleUrl(url);
        }
        // text是分享文本
        if (content != null) {
            oks.setText(content);
        }

        Log.i(TAG, "imagePath+imageName == " + imagePath + imageName);
        // An image is attached only when both parts are non-empty, which is never the case if
        // createLocalPicFile was not called.
        if (!TextUtils.isEmpty(imagePath) && !TextUtils.isEmpty(imageName)) {
            oks.setImagePath(imagePath + imageName);
        }

        // url是分享链接
        if (url != null) {
            oks.setUrl(url);
        }

        oks.show(context);
    }
}
