/*
 * Lets the user change the nickname and avatar of the UserInfo received under the extra key
 * "UserInfo". Picking an image from the album or camera through IconUploadDialog previews a bitmap
 * scaled to 60dp and sets isModifyIcon. Save requires at least one change. With a new icon, the
 * image is scaled again, written to iconPath + iconName and sent with UPLOAD_USER_ICON, and the
 * returned URL is added as portrait before USER_INFO_MODIFY is posted; otherwise only
 * USER_INFO_MODIFY is posted. A successful save sets the static RESULT_CODE_PERSONAL_INFO to
 * RESULT_OK, which MyFragment reads to reload its header, and then finishes.
 */
package com.garsalor.model.fragment3.personal;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.common.view.MFButton;
import com.common.view.MFEditText;
import com.common.view.titlebar.MFTitleBarAdapter;
import com.bravino.libbase.utils.BitmapUtils;
import com.bravino.libbase.view.imageview.CircleImageView;
import com.bravino.libbase.view.titlebar.MTitleBar;
import com.garsalor.App;
import com.garsalor.R;
import com.garsalor.base.ImageActivity;
import com.garsalor.base.MFApplication;
import com.garsalor.model.main.user.UserInfo;
import com.garsalor.net.MFRequestCallback;
import com.garsalor.net.params.ReqParams;
import com.garsalor.net.params.ResParams;
import com.squareup.picasso.Picasso;

public class ModifyPersonalActivity extends ImageActivity {

    private static final String TAG = "ModifyPersonalActivity";

    private MTitleBar titleBar;
    private CircleImageView ivIcon;
    private MFEditText etNickName;
    private RelativeLayout rlIcon;
    private MFButton btnSave;

    /**
     * The camera target and the saved, scaled upload file share iconPath and iconName; the upload
     * path is the plain concatenation iconPath + iconName, with no separator added.
     */
    private String iconPath = App.getPicPath();
    private String iconName = "user_icon.png";
    /**
     * Set only when a chosen image decodes, and never cleared on this screen.
     */
    private boolean isModifyIcon = false;

    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_personal);
        setStatusBarColor();
        init(this);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.titleBar);
        ivIcon = findViewById(R.id.ivIcon);
        etNickName = findViewById(R.id.etNickName);
        rlIcon = findViewById(R.id.rlIcon);
        rlIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new IconUploadDialog(getContext())
                        .setIconUploadDialogListener(new IconUploadDialog.IconUploadDialogListener() {
                            @Override
                            public void onAlbumClick() {
                                album();
                            }

                            @Override
                            public void onTakePhotoClick() {
                                takePhoto(iconPath, iconName);
                            }
                        })
                        .show();
            }
        });
        btnSave = findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With neither the nickname nor the icon changed, a toast is shown and no request
                // is sent.
                if (!isModifyNickName() && !isModifyIcon) {
                    getUtils().toast("请修改个人资料");
                    return;
                }
                modifyUserInfo();
            }
        });
    }

    @Override
    protected void initTitleBar() {
        titleBar.load(new MFTitleBarAdapter.Builder(getContext())
                .setTitle("个人资料")
                .build());
    }

    @Override
    protected void initData() {
        loadUserInfo();
    }

    /** 是否修改了昵称 */
    private boolean isModifyNickName() {
        // The result is true only when userInfo is loaded, the field is non-empty and its text
        // differs from the current alias; for alias "Tom", both "Tom" and an empty field count as
        // unchanged.
        if (userInfo != null
                && !TextUtils.isEmpty(etNickName.getText())
                && !etNickName.equalsContent(userInfo.getAlias())) {
            return true;
        }
        return false;
    }

    private void modifyUserInfo() {
        final ReqParams reqParams = new ReqParams();
        reqParams.putVerify("u_id", getID());
        // The alias is added only when it changed, so an icon-only save sends u_id plus the
        // portrait.
        if (isModifyNickName()) {
            reqParams.put("alias", etNickName.getContent());
        }
        // Both branches show progress; it is closed by postModifyUserInfo's callback or by the
        // failure paths in uploadIcon.
        if (isModifyIcon) {
            getUtils().progress(true);
            uploadIcon(reqParams);
        } else {
            getUtils().progress(true);
            postModifyUserInfo(reqParams);
        }
    }

    private void uploadIcon(final ReqParams reqParams) {

        Bitmap bitmap = scaledBitmap(getImageUri());
        // If the last chosen image does not decode or cannot be written to iconPath/iconName, no
        // request is sent and the progress shown by modifyUserInfo is closed.
        if (bitmap == null || !BitmapUtils.saveToFile(bitmap, iconPath, iconName)) {
            getUtils().progress(false);
            return;
        }

        getUtils().progress(true);
        ReqParams picParams = new ReqParams();
        picParams.put("name", "picItem");
        picParams.put("fileName", iconName);
        // The multipart part name "picItem" and the fileName go with the file at iconPath +
        // iconName.
        upload("UPLOAD_USER_ICON", iconPath + iconName, picParams, new MFRequestCallback() {
            @Override
            public void onResult(ResParams resParams) {
                if (resParams.isSuccess()) {
                    // The portrait URL is picDir followed directly by newPicName, so "/pics/" and
                    // "a.png" give "/pics/a.png"; reqParams is the object built in modifyUserInfo,
                    // so any alias it carries is sent with it.
                    String uploadPicUrl = resParams.get("picDir") + resParams.get("newPicName");
                    reqParams.put("portrait", uploadPicUrl);
                    postModifyUserInfo(reqParams);
                } else {
                    getUtils().progress(false);
                    getUtils().toast(resParams.getMsg());
                }
            }
        });
    }

    private void postModifyUserInfo(ReqParams params) {
        post("USER_INFO_MODIFY", params, new MFRequestCallback() {
            @Override
            public void onResult(ResParams resParams) {
                // Progress is closed and the server message is toasted on both outcomes, while
                // only success sets the static flag and finishes.
                getUtils().progress(false);
                getUtils().toast(resParams.getMsg());
                if (resParams.isSuccess()) {
                    MFApplication.RESULT_CODE_PERSONAL_INFO = RESULT_OK;
                    finish();
                }
            }
        });
    }

    private void loadUserInfo() {
        // This reads the UserInfo that PersonalInfoActivity forwards under the same key.
        userInfo = (UserInfo) getIntent().getSerializableExtra("UserInfo");
        if (!TextUtils.isEmpty(userInfo.getAlias())) {
            etNickName.setText(userInfo.getAlias());
        }
        if (!TextUtils.isEmpty(userInfo.getPortrait())) {
            Picasso.with(getContext())
                    .load(userInfo.getPortrait())
                    .placeholder(R.drawable.icon_bg)
                    .error(R.drawable.icon_bg)
                    .into(ivIcon);
        }
    }

    @Override
    protected void onTakePhotoResult(Uri imageUri, String photoPath, String photoName) {
        // Camera and album results both go through setImageBitmap, so they update the preview and
        // the flag the same way.
        setImageBitmap(imageUri);
    }

    @Override
    protected void onAlbumResult(Uri imageUri, String uriPath) {
        Log.d(TAG, "onAlbumResult: imageUri = " + imageUri);
        Log.d(TAG, "onAlbumResult: uriPath = " + uriPath);
        setImageBitmap(imageUri);
    }

    private void setImageBitmap(Uri imageUri) {
        Bitmap bitmap = scaledBitmap(imageUri);
        if (bitmap != null) {
            ivIcon.setImageBitmap(bitmap);
            // If the bitmap fails to decode, the previous preview and flag are kept.
            isModifyIcon = true;
        }
    }

    private Bitmap scaledBitmap(Uri imageUri) {
        // The same 60dp square target is used for the preview and, through uploadIcon, for the
        // uploaded file.
        int ivWidth = dp2px(60f);
        int ivHeight = ivWidth;
        return BitmapUtils.scaledBitmap(getContext(), imageUri, ivWidth, ivHeight);
    }
}
