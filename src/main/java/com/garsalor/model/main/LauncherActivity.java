/*
 * Full-screen splash that waits one second and then routes the user. If password-free login is
 * enabled it logs in directly; otherwise it opens LoginActivity and finishes itself. A single
 * Handler and Runnable pair holds the pending step, and onDestroy cancels it.
 */
package com.garsalor.model.main;

import android.os.Bundle;
import android.os.Handler;

import com.garsalor.R;
import com.garsalor.base.MFActivity;
import com.garsalor.model.main.login.LoginActivity;

public class LauncherActivity extends MFActivity {

    // constants
    private static final String TAG = "LauncherActivity";

    // vars
    private Handler launcherHandler = new Handler();
    /**
     * Kept so start can cancel an earlier pending run and onDestroy can cancel the current one.
     */
    private Runnable launcherRunnable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        setContentView(R.layout.activity_launcher);
        init(this);
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void initData() {
        start();
    }


    private void start() {
        // Removing any earlier runnable keeps at most one delayed route queued if start runs
        // twice.
        if (launcherRunnable != null) {
            launcherHandler.removeCallbacks(launcherRunnable);
        }

        launcherRunnable = new Runnable() {
            @Override
            public void run() {
                if (loginUtils().isNoPwdLogin()) {
                    loginUtils().loginNoPwd();
                } else {
                    getUtils().jumpFinish(LoginActivity.class);
                }
            }
        };

        // Delay is 1 * 1000 ms, i.e. one second of splash before routing.
        launcherHandler.postDelayed(launcherRunnable, 1 * 1000);
    }

    @Override
    protected void onDestroy() {
        // Without this, the delayed route could fire after the activity is destroyed and start a
        // login or a new screen.
        launcherHandler.removeCallbacks(launcherRunnable);
        super.onDestroy();
    }

}
