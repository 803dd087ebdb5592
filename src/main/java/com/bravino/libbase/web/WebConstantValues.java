package com.bravino.libbase.web;

/**
 * 页面返回行为
 *
 * WebActivity：web页面的activity，继承MWebActivity
 */
public class WebConstantValues {

    /***
     * 默认的返回方案
     * 如果当前web页面可回退，则回退一页
     * 否则关闭页面
     */
    public static int BACK_DEFAULT;

    /***
     * 跳到对应的页面
     * 与【back】和【setBack】对应
     */
    public static final int BACK_GOTO = 1;

    /***
     * 关闭整个相关的web activity
     */
    public static final int BACK_FINISH = 2;

    //当前的回退方式
    public static int BACK_TYPE;
    //回退的步数
    public static int BACK_STEP = -1;
}
