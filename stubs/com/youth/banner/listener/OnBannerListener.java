package com.youth.banner.listener;

/**
 * Stand-in for the youth banner 1.x click listener: the tapped image's 0-based index.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
