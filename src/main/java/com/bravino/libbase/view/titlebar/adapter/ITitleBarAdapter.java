/*
 * Builds the title bar's content view; MTitleBar.load passes itself as the argument.
 */
package com.bravino.libbase.view.titlebar.adapter;

import android.view.View;

/**
 * 标题栏适配器
 */
public interface ITitleBarAdapter {

    public View getView(final View view);
}
