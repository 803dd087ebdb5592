package com.youth.banner;

import android.support.v4.view.ViewPager;

/**
 * Stand-in for the youth banner 1.x page animations. Only Default is used: the pager's own slide,
 * with no page transformer.
 */
public class Transformer {

    public static final Class<? extends ViewPager.PageTransformer> Default = ViewPager.PageTransformer.class;
}
