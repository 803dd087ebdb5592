/*
 * Drives an in-app update from a VersionInfo: show configures and opens AppUpdateDialog, and a tap
 * on its bar fades the bar and then checks storage permission. FileDownloadHelper then fetches the
 * APK while the bar shows progress, and on completion the installer is opened after moving to
 * LoginActivity. setVersionInfo must be called before show, because show reads the info without a
 * null check. The context must be an Activity, because quit casts it in order to finish it.
 */
package com.garsalor.model.main.version;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bravino.libbase.permission.PermissionCallback;
import com.bravino.libbase.permission.PermissionUtils;
import com.garsalor.App;
import com.garsalor.R;
import com.garsalor.model.main.login.LoginActivity;

import java.io.File;

public class AppUpdateManager implements DownloadProgressBar.DownloadProgressBarListener {
    private static final String TAG = "AppUpdateManager";

    private Context context;
    private AppUpdateDialog dialog;

    /**
     * Bound to the looper of the thread that constructs this manager; downloadCompleted posts the
     * install step onto it.
     */
    private Handler installApkHandler = new Handler();

    private VersionInfo versionInfo;
    private String apkDownloadUrl;
    private String apkName;
    private String apkPath;

    public Context getContext() {
        return context;
    }

    public AppUpdateManager(Context ctx) {
        this.context = ctx;
        dialog = new AppUpdateDialog(ctx);
    }

    public void setVersionInfo(VersionInfo info) {
        this.versionInfo = info;
    }

    public void show() {
        if (dialog != null) {
            //1 强制更新
            if ("1".equals(versionInfo.getConstraint_update())) {
                // A forced update cannot be dismissed by the back key or by the close icon. If
                // neither flag is "1", the dialog keeps its earlier cancel and icon settings.
                dialog.setCancelable(false);
                dialog.setCloseIconVisibility(View.GONE);
            } else if ("1".equals(versionInfo.getHint_update())) {//1 推荐更新（提示更新）
                dialog.setCancelable(true);
                dialog.setCloseIconVisibility(View.VISIBLE);
            }
            dialog.setMsg(versionInfo.getRemark());
            dialog.setPBarListener(this);
            dialog.show();
        }
    }

    @Override
    public void onClicked(final DownloadProgressBar bar, int status) {
        // Only the initial state reacts; taps while loading or after completion do nothing.
        if (status == DownloadProgressBar.STATUS_DEFAULT) {
            // Clicking is turned off first so repeated taps cannot start a second fade and
            // download; the cancel and failure paths below turn it back on.
            bar.setClickable(false);
            bar.setText("准备下载");
            bar.postInvalidate();

            // Fades the bar from full to half opacity over 500 ms and starts the download when the
            // fade ends; onDraw sets the alpha back to 1 once loading begins.
            ObjectAnimator animator = ObjectAnimator.ofFloat(bar, "alpha", 1, 0.5f);
            animator.setDuration(500);
            animator.start();
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    startUpdateApp(bar);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    bar.setClickable(true);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    private void startUpdateApp(final DownloadProgressBar bar) {
        apkDownloadUrl = versionInfo.getDown_url();
        Log.i(TAG, "apkDownloadUrl == " + apkDownloadUrl);
        // The APK name has no extension and is appended straight to App.getFilePath() with no
        // separator added, both here and in installApk.
        apkName = "garsalor-" + versionInfo.getApp_version();
        apkPath = App.getFilePath();
        // With no download URL the update is skipped and the user is sent to the login screen.
        if (TextUtils.isEmpty(apkDownloadUrl)) {
            quit();
            return;
        }

        PermissionUtils.init(getContext())
                .addStorage()
                .check(new PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        // These callbacks arrive through FileDownloadHelper's handler, and the
                        // bar's text and status follow its start, progress, completion and failure
                        // messages.
                        FileDownloadHelper.getInstance().download(apkDownloadUrl, apkPath, apkName, new FileDownloadHelper.DownloadCallBack() {
                            @Override
                            public void onStart() {
                                bar.setText("开始下载");
                                bar.setStatus(DownloadProgressBar.STATUS_LOADING);
                            }

                            @Override
                            public void onCompleted() {
                                bar.setText("下载完成");
                                bar.setStatus(DownloadProgressBar.STATUS_COMPLETED);
                                downloadCompleted();
                            }

                            @Override
                            public void onFailed() {
                                bar.setText("下载失败");
                                // Returning to STATUS_DEFAULT with clicking re-enabled lets the
                                // user retry through onClicked.
                                bar.setStatus(DownloadProgressBar.STATUS_DEFAULT);
                                bar.setClickable(true);
                            }

                            @Override
                            public void downloading(final long fileSize, final long downloadSize, int progressCurrent) {
                                bar.setText("正在下载..." + progressCurrent + "%");
                                bar.setProgress(progressCurrent);
                            }
                        });
                    }

                    @Override
                    public void onFail() {
                        // If permission is refused, the bar stays in its initial state so it can
                        // be tapped again.
                        bar.setClickable(true);
                    }
                });

    }

    private void downloadCompleted() {
        Log.i(TAG, "downloadCompleted");

        // Installation is posted rather than run inline, so it happens after the current
        // completion callback has returned.
        installApkHandler.post(new Runnable() {
            @Override
            public void run() {
                installApk();
            }
        });
    }

    private void installApk() {
        // quit runs first, so the dialog is closed and the login screen has been started before
        // the installer intent is sent.
        quit();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri apkUri;
        // On these versions a plain file URI handed to another app is rejected, so a FileProvider
        // content URI with read permission granted is used instead; the authority string must
        // match the provider declared by the app.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {//SDK 版本 >= 24（7.0）时需通过 FileProvider 转换 Uri
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            apkUri = FileProvider.getUriForFile(context, getContext().getResources().getString(R.string.authority_provider), new File(apkPath + apkName));
        } else {
            apkUri = Uri.fromFile(new File(apkPath + apkName));

        }
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    private void quit() {
        dialog.dismiss();
        // Used both after a successful download and when no URL is given, so either way the user
        // ends up at LoginActivity.
        context.startActivity(new Intent(context, LoginActivity.class));
        ((Activity) context).finish();
    }
}
