/*
 * Abstract FragmentActivity base that forces portrait orientation and an always-hidden soft
 * keyboard at creation, then leaves page setup to subclasses through init. init builds an
 * ActivityUtils for the given context and runs initView, initTitleBar and initData in that order.
 * getContext and getUtils return null until init has run. The other helpers cover the status bar
 * (light or dark mode chosen from the background luminance), fullscreen, keyboard and orientation
 * settings, and swapping fragments in one container. Landscape and portrait configuration changes
 * go to two empty hooks, and the lifecycle callbacks only log their names.
 */
package com.bravino.libbase.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.graphics.ColorUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.bravino.libbase.utils.StatusBarUtil;

/**
 * 封装了Activity的Lifecycle方法调用顺序，和各种常用方法<p>
 *
 * 注意：<p>
 * 1.只提供了内部维护的{@link #loadFragment(int, Fragment)}方法来加载Fragment<p>
 *
 * 2.子类需要实现{@link #initView()}、{@link #initTitleBar()}、{@link #initData()}，
 * 并通过{@link #init(Context)}统一调用<p>
 *
 * 3.无论继承哪个类，都需要super相应的方法
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * One tag for all lifecycle logging, so subclasses log under this name too.
     */
    private static final String TAG = "BaseActivity";

    /**
     * Created in init and null before it.
     */
    private ActivityUtils utils;

    /**
     * Holds whatever context init received, not necessarily this Activity. getContext returns it.
     */
    private Context context;

    /**
     * The fragment most recently passed to loadFragment, which is the one hidden on the next
     * switch. It is null until the first load.
     */
    private Fragment lastFragment;

    /**
     * 可以在这里写一些全局配置，例如沉浸式或者全屏<p>
     */
    @Override protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        // These run right after super.onCreate, so every subclass starts in portrait with the
        // keyboard hidden unless it calls the opposite setters afterwards.
        setWindowOrientationPortrait();// 设置屏幕竖向
        setKeyboardAlwaysHidden();// 设置页面隐藏键盘
    }

    /**
     * 获取Context<p>
     * 在{@link #init(Context)}之前调用返回null<p>
     *
     * @return context
     */
    protected Context getContext() {
        return context;
    }

    /**
     * 初始化各种页面信息<p>
     * 初始化过程中的异常会被捕获并打印<p>
     *
     * @param context context
     */
    protected void init( Context context ) {
        // utils and context are assigned before the hooks run, so the hooks can already use
        // getUtils and getContext.
        this.utils = new ActivityUtils(context);// 初始化工具类
        this.context = context;
        // The hooks run in a fixed order: view, then title bar, then data. If one throws, the
        // later hooks are not run, the exception is printed, and init returns normally.
        try {
            initView();// 初始化组件
            initTitleBar();// 初始化标题栏
            initData();// 初始化数据
        }catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * 获取在{@link #init(Context)}中创建的{@link ActivityUtils}<p>
     *
     * @return ActivityUtils
     */
    protected ActivityUtils getUtils() {
        return utils;
    }

    /**
     * 设置没有标题栏的界面
     */
    protected void setNoTitleBar() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 设置状态栏背景颜色，并根据颜色明暗设置状态栏的亮灯模式，这个6.0以上的版本才有效<p>
     * 理由：沉浸式实现，因为亮灯模式如果不设置，状态栏字体就会是白色，而背景色刚好也是白色，就会导致无法查看状态信息<p>
     *
     * @param color 状态栏背景颜色，推荐透明色显示沉浸式
     */
    protected void setStatusBarColorAndMode( int color ) {
        // Below M (API 23) neither the colour nor the mode is applied.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            StatusBarUtil.setColor(this, color);// 使用自定义的StatusBarUtil工具类
            setStatusBarMode(color);// 获取背景色，判断明暗色，设置亮灯模式
        }
    }

    /**
     * 通过颜色资源设置状态栏背景颜色，这个6.0以上的版本才有效<p>
     * 推荐通过{@link #setStatusBarColorAndMode(int)}同时设置背景和亮灯模式<p>
     */
    protected void setStatusBarColorRes( @ColorRes int colorRes ) {
        // The resource is resolved to a colour int and applied only on M and later through
        // setStatusBarColor. No light or dark mode is chosen here.
        setStatusBarColor(getResources().getColor(colorRes));
    }

    /**
     * 设置状态栏颜色，这个6.0以上的版本才有效<p>
     * 推荐通过{@link #setStatusBarColorAndMode(int)}同时设置背景和亮灯模式<p>
     * 理由：防止设置状态栏背景之后，没有设置亮灯模式，导致背景颜色刚好是状态栏字体颜色<p>
     *
     * @param color 推荐透明色显示沉浸式
     */
    protected void setStatusBarColor( @ColorInt int color ) {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            StatusBarUtil.setColor(this, color);
        }
    }

    /**
     * 设置状态栏亮灯模式<p>
     * 推荐通过{@link #setStatusBarColorAndMode(int)}同时设置背景和亮灯模式<p>
     *
     * @param color 状态栏的背景色，以此判断明暗，亮度不低于0.5时使用亮灯模式，否则使用暗灯模式
     */
    protected void setStatusBarMode( int color ) {
        // Unlike setStatusBarColorAndMode, there is no version check here. Example: white has
        // luminance 1.0 and takes setLightMode, black has 0.0 and takes setDarkMode, and exactly
        // 0.5 counts as light.
        if ( ColorUtils.calculateLuminance(color) >= 0.5 ) {
            setLightMode();
        } else {
            setDarkMode();
        }
    }

    /**
     * 设置状态栏暗灯模式<p>
     * 推荐通过{@link #setStatusBarColorAndMode(int)}同时设置背景和亮灯模式<p>
     */
    protected void setDarkMode() {
        StatusBarUtil.setDarkMode(this);
    }

    /**
     * 设置状态栏亮灯模式<p>
     * 推荐通过{@link #setStatusBarColorAndMode(int)}同时设置背景和亮灯模式<p>
     */
    protected void setLightMode() {
        StatusBarUtil.setLightMode(this);
    }

    /**
     * 设置全屏<p>
     */
    protected  void setFullScreen() {
        // The flag is passed as both value and mask, so only the fullscreen bit is changed.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 清除全屏，就是显示出状态栏<p>
     */
    protected void clearFullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 设置Activity全程隐藏键盘<p>
     */
    protected void setKeyboardAlwaysHidden() {
        // This replaces the whole soft-input mode value, so any adjust flags set earlier are
        // dropped. onCreate calls it for every subclass.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * 设置键盘始终显示<p>
     */
    protected void setKeyboardVisible() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 设置为竖屏<p>
     */
    protected void setWindowOrientationPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 设置为横屏<p>
     */
    protected void setWindowOrientationLandScape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onConfigurationChanged( Configuration newConfig ) {
        super.onConfigurationChanged(newConfig);
        // Only the landscape and portrait values are dispatched. Any other orientation value
        // reaches neither hook.
        int ori = newConfig.orientation;
        if ( ori == Configuration.ORIENTATION_LANDSCAPE ) {
            onOrientationLandscape(newConfig);// 横屏方法回调
        } else if ( ori == Configuration.ORIENTATION_PORTRAIT ) {
            onOrientationPortrait(newConfig);// 竖屏方法回调
        }
    }

    /**
     * 横屏的方法监听回调
     */
    protected void onOrientationLandscape( Configuration newConfig ) {}

    /**
     * 竖屏的方法监听回调
     */
    protected void onOrientationPortrait( Configuration newConfig ) {}

    /**
     * 初始化各种View资源
     */
    protected abstract void initView();

    /**
     * 初始化标题栏的View
     */
    protected abstract void initTitleBar();

    /**
     * 初始化各种文本数据
     */
    protected abstract void initData();

    /**
     * <p>
     * 内部加载Fragment<p>
     * 隐藏上一次显示的Fragment，已添加的直接显示，未添加的添加到容器中<p>
     *
     * @param containerId 容器id
     * @param fragment    需要显示的Fragment
     */
    protected void loadFragment( @IdRes int containerId, Fragment fragment ) {
        // A transaction is begun on every call but committed only when the fragment changes.
        // Passing the current fragment again changes nothing on screen.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // This compares references: the same instance counts as unchanged.
        if ( fragment != lastFragment ) {
            //  1.如果上次有显示的fragment，暂时隐藏不显示
            if ( lastFragment != null ) {
                transaction.hide(lastFragment);// 隐藏上一次的Fragment
            }
            //  2.判断当前是否已经加入，已经加入就显示，没有加入，添加
            if ( fragment.isAdded() ) {
                if ( fragment != null ) {
                    // The hide of the previous fragment and the show or add of the new one commit
                    // together in one transaction. An already-added fragment is shown in the
                    // container it was first added to, so containerId only matters for the first
                    // add.
                    transaction.show(fragment).commit();// 显示当前选中的fragment
                }
            } else {
                if ( fragment != null ) {
                    transaction.add(containerId, fragment).commit();// 添加当前选中的Fragment
                }
            }
        }
        // This is recorded on every call, including the no-change case, so the next switch hides
        // this fragment.
        lastFragment = fragment;// 记录当前的fragment，用于下次切换时隐藏
    }

    /**
     * 设置界面为半透明<p>
     */
    protected void setFormatTranslucent() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    /**
     * 设置界面为透明<p>
     */
    protected void setFormatTransparent() {
        getWindow().setFormat(PixelFormat.TRANSPARENT);
    }

    /**
     * 获取系统版本
     *
     * @return 系统版本号字符串，例如"6.0"
     */
    protected String getSystemVersion() {
        // Returns the user-visible release string, not the SDK integer.
        return Build.VERSION.RELEASE;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle override calls super first and then logs its name. Subclasses overriding
        // them must still call super, as the framework requires.
        Log.d(TAG, "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "onRestart");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }
}
