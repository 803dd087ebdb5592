/*
 * Bridge object whose @JavascriptInterface methods a WebView page can call. Android runs those
 * calls off the main thread, so view changes go through runOnUiThread or getWebView().post. The
 * camera-based identity flows check permissions and start MFUD, and each returns its result
 * message by loading a named JavaScript callback. Taking a photo is a chain that needs a fixed
 * order: takePhoto stores serverPath and imageUri and opens the camera, the host activity forwards
 * the result to onActivityResult, and that saves a scaled image and calls uploadImage, which
 * reports the uploaded path to takePhotoCallback.
 */
package com.garsalor.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.lorritor.api.OnResultCallListener;
import com.common.ud.MFUD;
import com.bravino.libbase.permission.PermissionCallback;
import com.bravino.libbase.permission.PermissionUtils;
import com.bravino.libbase.utils.BitmapUtils;
import com.bravino.libbase.utils.CameraUtils;
import com.bravino.libbase.web.impl.ECJavascript;
import com.garsalor.App;
import com.garsalor.model.fragment1.prepaid.PrepaidActivity;
import com.garsalor.model.fragment3.share.ShareActivity;
import com.garsalor.net.MFRequestCallback;
import com.garsalor.net.MFRouterProxy;
import com.garsalor.net.Url;
import com.garsalor.net.params.ReqParams;
import com.garsalor.net.params.ResParams;
import com.garsalor.net.parser.UploadParser;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * Describe: 接口
 * authIDCallback    实名认证回调
 * authFaceCallback  人脸识别回调
 * authVerifyCallback鉴权结果回调
 * takePhotoCallback 拍照结果回调
 */
public class MFJavascript extends ECJavascript {

    private static final String TAG = "MFJavascript";
    /**
     * Tags the camera request so that onActivityResult handles only results from takePhoto.
     */
    private final int REQUEST_CODE_TAKE_PHOTO = 1001;
    /**
     * Set by takePhoto once permission is granted, and read later in onActivityResult; it stays
     * null if CameraUtils.getUri returns null.
     */
    private Uri imageUri;
    /**
     * The photo file path is built by plain concatenation of imagePath and imageName, so this
     * directory string must end with its separator.
     */
    private String imagePath = App.getPicPath();
    /**
     * One fixed file name is used, so each photo overwrites the previous one.
     */
    private String imageName = "web_img.png";
    /**
     * Stored by takePhoto and used only later by uploadImage; a second takePhoto call before the
     * upload finishes replaces it.
     */
    private String serverPath;

    public MFJavascript(Context context, WebView webView) {
        super(context, webView);
    }

    /**
     * 显隐系统标题栏
     */
    @JavascriptInterface
    public void setTitleBarVisibility(final int visibility) {
        Log.d(TAG, "setTitleBarVisibility: " + visibility);
        // Views can only be changed on the UI thread, and the cast requires the hosting activity
        // to be an MFWebActivity.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any value other than View.VISIBLE (0) hides the bar as GONE; for example
                // INVISIBLE (4) also becomes GONE.
                if (View.VISIBLE == visibility) {
                    ((MFWebActivity) getActivity()).setTitleBarVisibility(View.VISIBLE);
                } else {
                    ((MFWebActivity) getActivity()).setTitleBarVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 全屏模式 隐藏系统标题栏并设置状态栏颜色
     */
    @JavascriptInterface
    public void setStatusBarColorAndHiddenTitleBar(final String color) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((MFWebActivity) getActivity()).setTitleBarVisibility(View.GONE);
                // Below API 23 the title bar is still hidden, but the status bar color is left
                // unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        // A string such as "#1A2B3C" is applied, while a malformed color is caught
                        // and only logged.
                        setStatusBarColor(Color.parseColor(color));
                    } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void authID() {
        // Camera and storage access are checked first, and identity OCR starts only when both are
        // granted.
        addCameraPermission(new PermissionCallback() {
            @Override
            public void onSuccess() {
                new MFUD(getContext()).setOnResultCallListener(new OnResultCallListener() {
                    @Override
                    public void onResultCall(int resultCode, final String resultMsg, JSONObject obj) {
                        // The SDK result may arrive on any thread, so the script is posted to the
                        // WebView's thread.
                        getWebView().post(new Runnable() {
                            @Override
                            public void run() {
                                // JSONObject.quote turns the message into a valid, escaped
                                // JavaScript string literal, so quotes or backslashes in it cannot
                                // break the call; resultCode and obj are not passed on.
                                getWebView().loadUrl("javascript:authIDCallback(" + JSONObject.quote(resultMsg) + ")");
                            }
                        });
                    }
                }).startOcr();
            }

            @Override
            public void onFail() {
                // When permission is refused, the page only sees a toast, and authIDCallback is
                // never called.
                getUtils().toast("请根据系统提示开启全部权限");
            }
        });
    }

    @JavascriptInterface
    public void authFace() {
        // Same flow as authID, but it starts liveness detection and reports to authFaceCallback.
        addCameraPermission(new PermissionCallback() {
            @Override
            public void onSuccess() {
                new MFUD(getContext()).setOnResultCallListener(new OnResultCallListener() {
                    @Override
                    public void onResultCall(int resultCode, final String resultMsg, JSONObject obj) {
                        getWebView().post(new Runnable() {
                            @Override
                            public void run() {
                                getWebView().loadUrl("javascript:authFaceCallback(" + JSONObject.quote(resultMsg) + ")");
                            }
                        });
                    }
                }).startLiving();
            }

            @Override
            public void onFail() {
                getUtils().toast("请根据系统提示开启全部权限");

            }
        });
    }

    @JavascriptInterface
    public void authVerify(String idName, String idNumber, String url) {
        // Passes the name, ID number and url from the page to startVerify after the permission
        // check; the result goes to authVerifyCallback.
        addCameraPermission(new PermissionCallback() {
            @Override
            public void onSuccess() {
                new MFUD(getContext()).setOnResultCallListener(new OnResultCallListener() {
                    @Override
                    public void onResultCall(int resultCode, final String resultMsg, JSONObject obj) {
                        getWebView().post(new Runnable() {
                            @Override
                            public void run() {
                                getWebView().loadUrl("javascript:authVerifyCallback(" + JSONObject.quote(resultMsg) + ")");
                            }
                        });
                    }
                }).startVerify(idName, idNumber, url);
            }

            @Override
            public void onFail() {
                getUtils().toast("请根据系统提示开启全部权限");
            }
        });
    }

    @JavascriptInterface
    public void prepaid(String p_id, String card_number) {
        // The bundle keys match the JavaScript argument names.
        Bundle bundle = new Bundle();
        bundle.putString("p_id", p_id);
        bundle.putString("card_number", card_number);
        getUtils().jump(PrepaidActivity.class, bundle);
    }

    @JavascriptInterface
    public void share(String shareId) {
        // Opens ShareActivity with the page-supplied shareId under the key "shareId".
        Bundle bundle = new Bundle();
        bundle.putString("shareId", shareId);
        getUtils().jump(ShareActivity.class, bundle);
    }



    @JavascriptInterface
    public void takePhoto(String serverPath) {
        // Saved before the asynchronous permission and camera steps, because uploadImage reads it
        // only after the photo result comes back.
        this.serverPath = serverPath;
        addCameraPermission(new PermissionCallback() {
            @Override
            public void onSuccess() {
                // Without a Uri the camera is not opened, and the page never receives
                // takePhotoCallback.
                imageUri = CameraUtils.getUri(getContext(), (imagePath + imageName));
                Log.d(TAG, "onSuccess: imageUri = " + imageUri);
                if (null != imageUri) {
                    // The result goes to the activity, so the host must forward it to this class's
                    // onActivityResult for the chain to continue.
                    CameraUtils.takePhoto(
                            getActivity(),
                            imageUri,
                            REQUEST_CODE_TAKE_PHOTO
                    );
                }
            }

            @Override
            public void onFail() {
                getUtils().toast("请根据系统提示开启全部权限");
            }
        });
    }

    @JavascriptInterface
    public void telephone(final String phoneNum) {
        addPhonePermission(new PermissionCallback() {
            @Override
            public void onSuccess() {
                // Uri.fromParts escapes the number as the scheme-specific part; for example
                // "10086" gives tel:10086, and the dialer opens with it prefilled.
                getUtils().jump(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNum, null)));

            }

            @Override
            public void onFail() {
                getUtils().toast("请根据系统提示开启全部权限");
            }
        });
    }

    @JavascriptInterface
    public void wxMiniProgram() {
        Log.d(TAG, "wxMiniProgram: ");
        // Launches the released mini program through the WeChat SDK, and the boolean returned by
        // sendReq is not checked.
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Not exposed to JavaScript; the host activity must call it, and cancelled or unrelated
     * results are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: ");
        if (REQUEST_CODE_TAKE_PHOTO == requestCode && Activity.RESULT_OK == resultCode) {
            if (null != imageUri) {
                // The progress indicator is shown here and hidden on every failure path below, or
                // hidden by the upload callback on success.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getUtils().progress(true);
                        // Scaling and saving run on the UI thread before the upload starts.
                        Bitmap bitmap = CameraUtils.scaledBitmap(getContext(), imageUri);
                        if (null == bitmap) {
                            getUtils().progress(false);

                        } else {
                            // The scaled bitmap overwrites the camera's file at the same path, so
                            // the smaller image is the one uploaded.
                            if (BitmapUtils.saveToFile(bitmap, imagePath, imageName)) {
                                uploadImage();
                            } else {
                                getUtils().progress(false);

                            }
                        }
                    }
                });
            } else {
                getUtils().toast("照片拍摄失败");
            }

        }
    }

    /**
     * Uploads the file at imagePath plus imageName as a multipart request with "name" and
     * "fileName" fields. UploadParser parses the reply.
     */
    private void uploadImage() {
        ReqParams params = new ReqParams();
        params.put("name", "picItem");
        params.put("fileName", imageName);
        // Uri.encode escapes every character outside letters, digits and "_-!.~'()*", so a
        // serverPath of "a/b" is sent as "a%2Fb".
        MFRouterProxy.init(getContext())
                .upload(
                        "UPLOAD_WEB",
                        Url.UPLOAD_WEB + Uri.encode(serverPath),
                        imagePath + imageName,
                        params,
                        UploadParser.class,
                        new MFRequestCallback() {
                            @Override
                            public void onResult(ResParams resParams) {
                                // Progress is hidden on both success and failure.
                                getUtils().progress(false);
                                if (resParams.isSuccess()) {
                                    // The path is joined without a separator; for example "/pics/"
                                    // and "x.png" give "/pics/x.png".
                                    final String uploadedPath = resParams.get("picDir") + resParams.get("newPicName");
                                    Log.d(TAG, "run: imagePath = " + uploadedPath);
                                    getWebView().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            getWebView().loadUrl("javascript:takePhotoCallback(" + JSONObject.quote(uploadedPath) + ")");
                                        }
                                    });
                                } else {
                                    // On failure the server message is shown as a toast, and the
                                    // page gets no callback.
                                    getUtils().toast(resParams.getMsg());
                                }
                            }
                        }
                );

    }

    private void addCameraPermission(PermissionCallback permissionCallback) {
        // Camera and storage are requested together, so check succeeds only if both are granted.
        PermissionUtils.init(getContext()).addCamera().addStorage().check(permissionCallback);
    }

    private void addPhonePermission(PermissionCallback permissionCallback) {
        // Used only by telephone before the dialer is opened.
        PermissionUtils.init(getContext()).addPhone().check(permissionCallback);
    }

}
