/*
 * Wraps a youth Banner with fixed settings: Picasso image loading, the default transition, a 3.5
 * second delay and a set indicator gravity. The chained setters only store the images and click
 * listener. start pushes them to the banner and starts it, so they must be set first. load
 * performs all three steps in one call.
 */
package com.common.view.banner;

import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class MFBanner {
    private Banner banner;
    private List<?> imageUrls;
    private OnBannerListener listener;

    public MFBanner(Banner banner) {
        this.banner = banner;
        init();
    }

    private void init() {
        banner.setImageLoader(new BannerImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.setDelayTime(3500);
        banner.setIndicatorGravity(6);
    }

    public MFBanner setImages(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        return this;
    }

    public MFBanner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        banner.setImages(imageUrls);
        if (listener != null)
            banner.setOnBannerListener(listener);
        banner.start();
    }

    public void load(List<String> imageUrls, OnBannerListener listener) {
        setImages(imageUrls);
        setOnBannerListener(listener);
        start();
    }
}
