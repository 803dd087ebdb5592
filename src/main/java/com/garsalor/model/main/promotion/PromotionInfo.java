/*
 * Plain data holder for one promotion entry: a display field, an image reference and a target
 * link, read and written only through its getters and setters, with toString listing all three for
 * logging.
 */
package com.garsalor.model.main.promotion;

public class PromotionInfo {
    private String userShow;
    //图片链接: drawable/id/url
    private String image_url;
    //红包链接地址：能访问的 url 地址
    private String promotions_url;

    public String getUserShow() {
        return userShow;
    }

    public void setUserShow(String userShow) {
        this.userShow = userShow;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getPromotions_url() {
        return promotions_url;
    }

    public void setPromotions_url(String promotions_url) {
        this.promotions_url = promotions_url;
    }

    @Override
    public String toString() {
        // Fields that were never set print as the word null instead of causing an error.
        return "PromotionInfo{" +
                "userShow='" + userShow + '\'' +
                ", image_url='" + image_url + '\'' +
                ", promotions_url='" + promotions_url + '\'' +
                '}';
    }
}
