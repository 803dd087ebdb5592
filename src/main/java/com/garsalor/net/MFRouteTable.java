/*
 * Resolves a request tag to a RouteInfo that pairs an endpoint from Url with the MFJsonParser
 * subclass that reads its response. MFRouterProxy builds a new table on every tag-only post or
 * upload, and the table keeps no state, so each lookup is independent. Each tag constant holds its
 * own name as text, which keeps the switch cases and the constant names in step.
 */
package com.garsalor.net;

import com.bravino.libbase.net.route.IRouteTable;
import com.bravino.libbase.net.route.RouteInfo;
import com.garsalor.net.parser.EquipmentParser;
import com.garsalor.net.parser.IconParser;
import com.garsalor.net.parser.LoginParser;
import com.garsalor.net.parser.NoticeParser;
import com.garsalor.net.parser.PrepaidCodeParser;
import com.garsalor.net.parser.PromotionsParser;
import com.garsalor.net.parser.PwdParser;
import com.garsalor.net.parser.PwdPayParser;
import com.garsalor.net.parser.RegParser;
import com.garsalor.net.parser.SendSMSParser;
import com.garsalor.net.parser.ShareParser;
import com.garsalor.net.parser.UploadParser;
import com.garsalor.net.parser.UserInfoFindParser;
import com.garsalor.net.parser.UserInfoModifyParser;
import com.garsalor.net.parser.VersionParser;
import com.garsalor.net.parser.WalletParser;

/**
 * Adding a route takes three matching edits: a tag constant here, an address in Url, and a case in
 * getInfo that points at a parser class.
 */
public class MFRouteTable implements IRouteTable {
    //登录
    public static final String LOGIN = "LOGIN";
    //注册
    public static final String REG = "REG";
    //发送短信
    public static final String SEND_SMS_REG = "SEND_SMS_REG";
    //发送短信
    public static final String SEND_SMS = "SEND_SMS";
    //应用图标
    public static final String APP_ICON = "APP_ICON";
    //应用通知信息
    public static final String NOTICE = "NOTICE";
    //分享
    public static final String SHARE = "SHARE";
    //用户个人信息
    public static final String USER_INFO_FIND = "USER_INFO_FIND";
    //更新用户个人信息
    public static final String USER_INFO_MODIFY = "USER_INFO_MODIFY";
    //上传头像
    public static final String UPLOAD_USER_ICON = "UPLOAD_USER_ICON";
    //上传图片
    public static final String UPLOAD_WEB = "UPLOAD_WEB";
    //代购码
    public static final String PREPAID_CODE = "PREPAID_CODE";
    //我的钱包
    public static final String WALLET = "WALLET";
    //重置密码
    public static final String PWD = "PWD";
    //修改提现密码
    public static final String PWD_PAY = "PWD_PAY";
    //版本更新
    public static final String VERSION = "VERSION";
    //查找设备
    public static final String EQUIPMENT = "EQUIPMENT";
    //促销信息
    public static final String PROMOTIONS = "PROMOTIONS";

    /**
     * The switch compares strings exactly and case-sensitively, so "login" does not match LOGIN. A
     * null tag makes the String switch throw NullPointerException before any case is tried.
     */
    @Override
    public RouteInfo getInfo(String tag) {
        switch (tag){
            // For example, getInfo(LOGIN) returns a RouteInfo holding Url.LOGIN and
            // LoginParser.class.
            case LOGIN:
                return new RouteInfo(Url.LOGIN,LoginParser.class);
            case REG:
                return new RouteInfo(Url.REG,RegParser.class);
            // SEND_SMS_REG and SEND_SMS both use SendSMSParser and differ only in the address they
            // post to.
            case SEND_SMS_REG:
                return new RouteInfo(Url.SEND_SMS_REG,SendSMSParser.class);
            case APP_ICON:
                return new RouteInfo(Url.APP_ICON, IconParser.class);
            case NOTICE:
                return new RouteInfo(Url.NOTICE, NoticeParser.class);
            case SHARE:
                return new RouteInfo(Url.SHARE, ShareParser.class);
            case USER_INFO_FIND:
                return new RouteInfo(Url.USER_INFO_FIND, UserInfoFindParser.class);
            case USER_INFO_MODIFY:
                return new RouteInfo(Url.USER_INFO_MODIFY, UserInfoModifyParser.class);
            case PREPAID_CODE:
                return new RouteInfo(Url.PREPAID_CODE, PrepaidCodeParser.class);
            case SEND_SMS:
                return new RouteInfo(Url.SEND_SMS, SendSMSParser.class);
            case PWD:
                return new RouteInfo(Url.PWD, PwdParser.class);
            case VERSION:
                return new RouteInfo(Url.VERSION, VersionParser.class);
            case EQUIPMENT:
                return new RouteInfo(Url.EQUIPMENT, EquipmentParser.class);
            // The avatar route points at Url.UPLOAD_USER_ICON, whose query string already fixes
            // number=IMG0005, so this tag always uploads to that one image category.
            case UPLOAD_USER_ICON:
                return new RouteInfo(Url.UPLOAD_USER_ICON, UploadParser.class);
            // PWD and PWD_PAY go to different addresses and use separate parsers, PwdParser and
            // PwdPayParser.
            case PWD_PAY:
                return new RouteInfo(Url.PWD_PAY, PwdPayParser.class);
            case PROMOTIONS:
                return new RouteInfo(Url.PROMOTIONS, PromotionsParser.class);
            case WALLET:
                return new RouteInfo(Url.WALLET, WalletParser.class);
        }
        // Unknown tags return null, and the tag-only post and upload in MFRouterProxy then throw
        // on info.getUrl(). UPLOAD_WEB has no case here, so it works only through the overloads that
        // take an explicit url and parser class.
        return null;
    }
}
