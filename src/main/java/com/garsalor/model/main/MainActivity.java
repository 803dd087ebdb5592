/*
 * Hosts the three main tabs and runs a chain of startup dialogs. initData builds the fragment list
 * and nav bar, then starts the chain with a version check. If the version check shows an update
 * dialog, the chain stops there. Otherwise noPwdTip may ask once about password-free login, and
 * then requestPromotion may show a promotion dialog. Back presses are intercepted so two presses
 * within WAIT_TIME send the task to the background instead of closing the activity.
 */
package com.garsalor.model.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.common.view.navbar.NavBar;
import com.common.view.navbar.NavBarAdapter;
import com.common.view.navbar.NavBarItem;
import com.bravino.libbase.utils.FinishUtils;
import com.bravino.libbase.utils.PackageUtils;
import com.bravino.libbase.view.dialog.MessageDialog;
import com.garsalor.App;
import com.garsalor.R;
import com.garsalor.base.MFActivity;
import com.garsalor.model.fragment1.MainFragment;
import com.garsalor.model.fragment2.EquipFragment;
import com.garsalor.model.fragment3.MyFragment;
import com.garsalor.model.main.promotion.PromotionInfo;
import com.garsalor.model.main.promotion.PromotionsDialog;
import com.garsalor.model.main.version.AppUpdateManager;
import com.garsalor.model.main.version.VersionInfo;
import com.garsalor.net.MFRequestCallback;
import com.garsalor.net.RequestCode;
import com.garsalor.net.params.ReqParams;
import com.garsalor.net.params.ResParams;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends MFActivity {

    // constants
    private static final String TAG = "MainActivity";

    // views
    private NavBar mNavBar;

    /**
     * Indexed by nav bar position, so its order must match the order of items added in loadNavBar.
     */
    private List<Fragment> fragments;

    /**
     * Time of the last back press. Starting at 0 makes the first press always show the toast,
     * since the current time is far past 2000 ms.
     */
    private long lastTime = 0;

    private final long WAIT_TIME = 2000L;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setFormatTransparent();
        init(this);
    }


    @Override
    protected void initView() {
        mNavBar = findViewById(R.id.mNavBar);
    }

    @Override
    protected void initTitleBar() {

    }


    @Override
    protected void initData() {
        initFragment();
        loadNavBar();

        requestVersion();

        // Registers this activity with FinishUtils under the "exit" key.
        FinishUtils.getInstance().add(this, "exit");
    }

    /**
     * Compares the server's version with the installed version name and decides whether to show
     * the update dialog or continue to noPwdTip.
     */
    private void requestVersion() {
        ReqParams params = new ReqParams();
        params.putVerify("u_id", getID());
        params.putVerify("app_os", RequestCode.VERSION_APP_TYPE);
        post("VERSION", params, new MFRequestCallback() {
            @Override
            public void onResult(ResParams resParams) {
                if (resParams.isSuccess()) {
                    VersionInfo version = (VersionInfo) resParams.getObject();
                    Log.d(TAG, "onResult: ");
                    // Plain string inequality, not ordering: "1.1.9" from the server against
                    // "1.2.0" installed still shows the update. An empty server version skips the
                    // update.
                    if (!TextUtils.isEmpty(version.getApp_version()) && !PackageUtils.getVerName(getContext()).equals(version.getApp_version())) {
                        AppUpdateManager appUpdate = new AppUpdateManager(getContext());
                        appUpdate.setVersionInfo(version);
                        appUpdate.show();
                    } else {
                        noPwdTip();
                    }
                } else {
                    // A failed version request does not block startup; it still continues to the
                    // login prompt.
                    noPwdTip();
                }
            }
        });
    }

    /**
     * Shows the password-free prompt only on the first login. Both answers continue to
     * requestPromotion, so the promotion step runs once either way.
     */
    private void noPwdTip() {
        if (loginUtils().isFirstLogin()) {
            // The flag is cleared before the dialog shows, so the prompt is not offered again even
            // if it is dismissed.
            loginUtils().setFirstLogin(false);
            getUtils().message("温馨提示", "是否开启免密登录", new MessageDialog.OnDialogButtonClickListener() {
                @Override
                public void onConfirm() {
                    loginUtils().setNoPwdLogin(true);
                    requestPromotion();
                }

                @Override
                public void onCancel() {
                    requestPromotion();
                }
            });
        } else {
            requestPromotion();
        }
    }

    /**
     * Sends the user id and App.SID, and shows the promotion dialog only when the reply's
     * user-show flag is "0".
     */
    private void requestPromotion() {
        ReqParams params = new ReqParams();
        params.putVerify("u_id", getID());
        params.putVerify("s_id", App.SID);
        post("PROMOTIONS", params, new MFRequestCallback() {
            @Override
            public void onResult(ResParams resParams) {
                if (resParams.isSuccess()) {
                    final PromotionInfo info = (PromotionInfo) resParams.getObject();
                    // Comparing from the literal side means a null flag simply skips the dialog.
                    if ("0".equals(info.getUserShow())) {

                        final PromotionsDialog dialog = new PromotionsDialog(getContext());
                        dialog.setPromotionImage(info.getImage_url());
                        dialog.setOnPromotionClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the promotion link and then dismisses the dialog; dialog
                                // is final so the listener can reach it.
                                jump(info.getPromotions_url());
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            }
        });
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(new MainFragment());
        fragments.add(new EquipFragment());
        fragments.add(new MyFragment());
    }

    private void loadNavBar() {
        List<NavBarItem> items = new ArrayList<>();

        // Items are added in tab order; index 0 maps to MainFragment, 1 to EquipFragment and 2 to
        // MyFragment.
        NavBarItem item = new NavBarItem("首页", R.drawable.nav_main, R.drawable.nav_main_clicked);
        items.add(item);

        item = new NavBarItem("网点", R.drawable.nav_map, R.drawable.nav_map_clicked);
        items.add(item);

        item = new NavBarItem("我的", R.drawable.nav_me, R.drawable.nav_me_clicked);
        items.add(item);

        mNavBar.setAdapter(new NavBarAdapter(getContext(), items));
        // The listener is attached before load(), so it is in place for the first item load() may
        // select.
        mNavBar.setOnNavBarItemClickListener(new NavBar.OnNavBarItemClickListener() {
            @Override
            public void onItemClicked(View view, int index) {
                loadFragment(fragments.get(index));
            }
        });
        mNavBar.load();
    }

    private void loadFragment(Fragment fragment) {
        loadFragment(R.id.mFragment, fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            // Example: a press at t=0 shows the toast, a second at t=1500 is under 2000 ms and
            // backgrounds the app, and a second at t=2500 only shows the toast again.
            if (currentTime - lastTime < WAIT_TIME) {
                getUtils().toastCancel();
                // moveTaskToBack keeps the activity alive rather than finishing it, so reopening
                // returns to the same state.
                moveTaskToBack(true);
            } else {
                getUtils().toast("双击退出APP", Toast.LENGTH_SHORT);
            }
            // Updated on every press, so each press starts a new 2-second window.
            lastTime = currentTime;
            // Returning true consumes the back key, so the default finish never happens.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
