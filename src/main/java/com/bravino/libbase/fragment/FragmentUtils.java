package com.bravino.libbase.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.bravino.libbase.utils.base.BaseUtils;

/**
 * Fragment封装类，暂时只封装了跳转<p>
 * 跳转并传回值时通过Fragment发起，结果回调到此Fragment<p>
 */
public class FragmentUtils extends BaseUtils {

    Fragment fragment;

    public FragmentUtils( Context context, Fragment fragment ) {
        super(context);
        this.fragment = fragment;
    }
    /**
     * 获取持有的Fragment
     *
     * @return Fragment
     */
    public Fragment getFragment() {
        return fragment;
    }

    /**
     * 跳转到另一个Intent，并传回值<p>
     *
     * @param intent     Intent
     * @param requestCode 结果
     */
    @Override public void jump( Intent intent, int requestCode ) {
        // Started from the Fragment rather than its Activity, so the result arrives in this
        // Fragment's onActivityResult.
        getFragment().startActivityForResult(intent, requestCode);
    }

}
