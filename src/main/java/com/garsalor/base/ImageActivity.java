/*
 * Base activity for getting an image from the camera or the gallery. takePhoto first obtains
 * camera permission, then launches a capture that writes to a Uri built from folder plus name;
 * album launches the gallery picker. Both return through onActivityResult, which matches the
 * request code and passes the Uri and a path to the subclass callbacks. imageUri is shared by both
 * flows and holds whichever one finished last.
 */
package com.garsalor.base;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;

import com.bravino.libbase.permission.PermissionCallback;
import com.bravino.libbase.utils.CameraUtils;

public abstract class ImageActivity extends MFActivity {

    private static final String TAG = "ImageActivity";

    /**
     * Set by the camera flow before launch and overwritten by a gallery result.
     */
    private Uri imageUri;
    private String imagePath, imageName;
    private String uriPath;

    private final int REQUEST_CODE_TAKE_PHOTO = 1001;
    private final int REQUEST_CODE_ALBUM = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected Uri getImageUri() {
        return imageUri;
    };

    /**
     * 拍照
     *
     * @param imagePath 保存文件夹
     * @param imageName 名称
     */
    protected void takePhoto(final String imagePath, final String imageName) {
        // Stored so onActivityResult can report the folder and name after the camera returns.
        this.imagePath = imagePath;
        this.imageName = imageName;
        PermissionCallback callback = new PermissionCallback() {
            @Override
            public void onSuccess() {
                // The name is appended directly to the folder, so imagePath needs its own trailing
                // separator.
                imageUri = CameraUtils.getUri(getContext(), imagePath + imageName);
                Log.d(TAG, "onSuccess: imageUri = " + imageUri);
                if (imageUri != null) {
                    // A null Uri means no capture is started and no message is shown.
                    takePhoto(imageUri, REQUEST_CODE_TAKE_PHOTO);
                }
            }

            @Override
            public void onFail() {
                getUtils().toast("请根据系统提示开启全部权限");
            }
        };
        CameraUtils.addCameraPermission(getContext(), callback);
    }

    private void takePhoto(Uri outputUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 打开相册
     */
    protected void album() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    protected abstract void onTakePhotoResult(Uri sourceUri, String path, String name);

    protected abstract void onAlbumResult(Uri sourceUri, String path);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult ：resultCode == " + resultCode);
        // The result comes from the Uri stored before launch, not from data; a cancelled capture
        // fails the resultCode check and is not reported.
        if (REQUEST_CODE_TAKE_PHOTO == requestCode && RESULT_OK == resultCode) {
            if (imageUri != null) {
                /* 拍照回调 */
                onTakePhotoResult(imageUri, imagePath, imageName);
            } else {
                getUtils().toast("照片拍摄失败");
            }
        }
        if (REQUEST_CODE_ALBUM == requestCode && RESULT_OK == resultCode && data != null) {
            /* 相册回调 */
            imageUri = data.getData();

            String[] proj = {MediaStore.Images.Media.DATA};
            // Asks the content provider for the DATA column of the picked item; the query may
            // return null.
            Cursor cursor = getContentResolver().query(imageUri, proj, null, null, null);
            // Reads the file path from the DATA column of the first row, or null when there is none.
            uriPath = null;
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    uriPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
                cursor.close();
            }
            // uriPath stays null when the cursor is null or empty, and the callback still runs.
            onAlbumResult(imageUri, uriPath);
        }
    }

    /**
     * dp转px
     *
     * @param dp 值
     * @return 转后值
     */
    protected int dp2px(float dp) {
        // The cast truncates the scaled value toward zero.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getContext().getResources().getDisplayMetrics()
        );
    }

}
