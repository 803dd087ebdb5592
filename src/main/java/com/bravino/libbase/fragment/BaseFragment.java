package com.bravino.libbase.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravino.libbase.utils.StatusBarUtil;

/**
 * 封装了Fragment的初始化顺序，和各种常用方法<p>
 *
 * 注意：<p>
 * 1.子类需要实现{@link #initView(LayoutInflater, ViewGroup, Bundle)}、{@link #initData(Bundle)}<p>
 * 2.跳转并传回值时通过{@link #getUtils()}发起，结果回调到此Fragment的onActivityResult<p>
 */
public abstract class BaseFragment extends Fragment {

    private FragmentUtils utils;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Built with this fragment, so jumps for a result start from the fragment.
        this.utils = new FragmentUtils(context, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData runs after initView, so it can use the views found there.
        View view = initView(inflater, container, savedInstanceState);// 初始化组件
        initData(savedInstanceState);// 初始化数据
        return view;
    }

    /**
     * 获取在onAttach中创建的{@link FragmentUtils}<p>
     *
     * @return FragmentUtils
     */
    protected FragmentUtils getUtils() {
        return utils;
    }

    /**
     * 通过颜色资源设置状态栏背景颜色，这个6.0以上的版本才有效<p>
     */
    protected void setStatusBarColorRes(@ColorRes int colorRes) {
        setStatusBarColor(getResources().getColor(colorRes));
    }

    /**
     * 设置状态栏颜色，这个6.0以上的版本才有效<p>
     * 需要Fragment已经添加到Activity上<p>
     */
    protected void setStatusBarColor(@ColorInt int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(getActivity(), color);
        }
    }

    /**
     * 初始化各种View资源，返回Fragment的View
     */
    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 初始化各种数据
     */
    protected abstract void initData(Bundle savedInstanceState);
}
