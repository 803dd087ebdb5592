package com.bravino.libbase.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bravino.libbase.utils.base.BaseUtils;

import java.io.Serializable;

/**
 * Jump helper bound to an Activity: the context given to the constructor must be an Activity,
 * because every method here casts it.
 */
public class ActivityUtils extends BaseUtils {

    public ActivityUtils( Context context ) {
        super(context);
    }

    /**
     * 直接获取强制转换后的值
     *
     * @return Activity
     */
    public Activity getActivity() {
        // Throws ClassCastException when the context is not an Activity, for example an
        // application context.
        return ( Activity ) getContext();
    }

    /**
     * 跳转到另一个Intent，并传回值
     *
     * @param intent     Intent
     * @param requestCode 结果
     */
    @Override public void jump( Intent intent, int requestCode ) {
        // When requestCode is not negative it is returned to this Activity's onActivityResult.
        getActivity().startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到另一个Intent，并finish()当前页面
     *
     * @param intent 跳转后的intent
     */
    public void jumpFinish( Intent intent ) {
        jump(intent);
        // Starts the target first and then closes this page; every jumpFinish overload keeps this
        // start-then-finish order.
        finish();
    }

    /**
     * 跳转到另一个Activity，并finish()当前页面
     *
     * @param tClass 跳转的Activity，需要Activity.class
     */
    public void jumpFinish( Class<?> tClass ) {
        jump(tClass);
        finish();
    }

    /**
     * 跳转到另一个Activity并携带基本类型参数，并finish()当前页面
     *
     * @param tClass 跳转的Activity，需要Activity.class
     * @param bundle 携带的参数
     */
    public void jumpFinish( Class<?> tClass, Bundle bundle ) {
        jump(tClass, bundle);
        finish();
    }

    /**
     * 跳转到另一个Activity并携带Serializable对象参数
     *
     * @param tClass 跳转的Activity，需要Activity.class
     * @param key    携带参数key值
     * @param obj    携带的参数
     */
    public void jumpFinish( Class<?> tClass, String key, Serializable obj ) {
        jump(tClass, key, obj);
        finish();
    }

    /**
     * 跳转到另一个Activity，传回Intent，并finish()当前页面
     *
     * @param intent     intent
     * @param requestCode 结果
     */
    public void jumpFinish( Intent intent, int requestCode ) {
        jump(intent, requestCode);
        finish();
    }

    /**
     * 跳转到另一个Activity，并传回值，并finish()当前页面
     *
     * @param tClass     需要跳转的Activity.class
     * @param requestCode 结果
     */
    public void jumpFinish( Class<?> tClass, int requestCode ) {
        jump(tClass, requestCode);
        finish();
    }

    /**
     * 跳转到另一个Activity，携带基本类型参数，并传回值，并finish()当前页面
     *
     * @param tClass     需要跳转的Activity.class
     * @param bundle     bundle
     * @param requestCode 结果
     */
    public void jumpFinish( Class<?> tClass, Bundle bundle, int requestCode ) {
        jump(tClass, bundle, requestCode);
        finish();
    }

    /**
     * 跳转到另一个Activity，携带Serializable参数，并传回值，并finish()当前页面
     *
     * @param tClass     需要跳转的Activity.class
     * @param key        携带参数key值
     * @param obj        携带参数
     * @param requestCode 结果
     */
    public void jumpFinish( Class<?> tClass, String key, Serializable obj, int requestCode ) {
        jump(tClass, key, obj, requestCode);
        finish();
    }

    /**
     * 关闭当前界面
     */
    public void finish() {
        // Only asks the Activity to finish; the system destroys it later.
        getActivity().finish();
    }

}
