/*
 * Defines every endpoint address as HOST followed by a path, so setting the host property moves
 * all of them together. HOST is not a compile-time constant, so none of these strings are inlined
 * into other classes; all of them are computed once, when Url is initialized.
 */
package com.garsalor.net;

/**
 * Adding an endpoint here has no effect on tag-based requests until MFRouteTable maps a tag to it.
 */
public class Url {
    //地址：系统属性 garsalor.host（须在本类加载前设置，运行与测试用它指向本机的替代服务），默认线上地址
    public static final String HOST = System.getProperty("garsalor.host", "https://m.shop.example");
    //协议
    public static final String AGREEMENT = HOST + "/agreement";
    //条款
    public static final String CLAUSE = HOST + "/clause";

    //登录
    public static final String LOGIN = HOST + "/user/login";
    //注册
    public static final String REG = HOST + "/user/register";
    //发送短信
    public static final String SEND_SMS_REG = HOST + "/user/sendMess";
    //发送短信
    public static final String SEND_SMS = HOST + "/util/sendSms";
    //应用图标
    public static final String APP_ICON = HOST + "/appIcon/getAppIcon";
    //应用通知信息
    public static final String NOTICE = HOST + "/appNotice/getAppNotice";
    //分享
    public static final String SHARE = HOST + "/app/queryShareInterface";
    //用户个人信息
    public static final String USER_INFO_FIND = HOST + "/user/findUserInfo";
    //更新用户个人信息
    public static final String USER_INFO_MODIFY = HOST + "/userInfo/updateUserInfo";
    //上传头像
    public static final String UPLOAD_USER_ICON = HOST + "/util/uploadImg?number=IMG0005";
    //上传图片
    public static final String UPLOAD = HOST + "/util/uploadImg";
    /**
     * UPLOAD_WEB ends in number= so the caller can append an image code; for example, UPLOAD_WEB +
     * RequestCode.UPLOAD_USER_ICON gives the same text as UPLOAD_USER_ICON.
     */
    public static final String UPLOAD_WEB = HOST + "/util/uploadImg?number=";
    //代购码
    public static final String PREPAID_CODE = HOST + "/userPrepaid/getPrepaidByPid";
    //重置密码
    public static final String PWD = HOST + "/user/updatepass";
    //版本更新
    public static final String VERSION = HOST + "/appVersion/getAppVersion";
    //查找设备
    public static final String EQUIPMENT = HOST + "/vend/getVendList";
    //促销信息
    public static final String PROMOTIONS = HOST + "/promotions/getPromotions";
    //修改提现密码
    public static final String PWD_PAY = HOST + "/user/updateCashOutPwd";
    //我的钱包
    public static final String WALLET = HOST + "/userWallet/getWallet";
}
