/*
 * Holds the fixed String codes that requests use for platform, icon slot, notice audience, SMS
 * purpose and image category. The avatar image code equals the number hard-coded into
 * Url.UPLOAD_USER_ICON.
 */
package com.garsalor.net;

public class RequestCode {
    //版本更新类型：0Android
    public static final String VERSION_APP_TYPE = "0";

    //图标类型：首页顶部轮播图标=1
    public static final String ICON_TYPE_TOP = "1";
    //图标类型：商品详情展示图标=2
    public static final String ICON_TYPE_PRODUCT = "2";
    //图标类型：首页banner=3
    public static final String ICON_TYPE_BANNER = "3";
    //图标类型：项目推荐=4
    public static final String ICON_TYPE_RECOMMEND  = "4";
    //图标类型：我的页面顶部=5
    public static final String ICON_TYPE_MY_TOP = "5";
    //图标类型：我的页面底部=6
    public static final String ICON_TYPE_MY_BOTTOM = "6";

    //类型：用户端通知=0,员工端通知=1
    public static final String NOTICE_TYPE_USER = "0";
    public static final String NOTICE_TYPE_EMPLOYEES = "1";

    //短信类型：注册=0，密码=1,绑定银行卡验证=2,添加银行卡 = 4
    public static final String SMS_TYPE_REG = "0";
    public static final String SMS_TYPE_PWD = "1";
    public static final String SMS_TYPE_BIND_CARD_AUTH = "2";
    /**
     * Codes are text, so a value such as "4" is compared and sent as a string, not as a number.
     */
    public static final String SMS_TYPE_ADD_BANK_CARD = "4";

    //图片分类
    //用户头像
    public static final String UPLOAD_USER_ICON = "IMG0005";
}
