/*
 * Single-row user store over MFDB: one shared instance opens the User database with its column
 * list. insert wipes the table before writing, so at most one user is kept, and getUserInfo and
 * getUID read that row back.
 */
package com.garsalor.model.main.user;

import android.content.Context;

import com.common.db.MFDB;

import java.util.List;

public class UserDB extends MFDB {
    private static final String TAG = UserDB.class.getSimpleName();
    //创建db的信息
    private static final int VERSION = 3;
    private static final String DB_NAME = "User.db";
    private static final String TABLE_NAME = "UserInfo";

    //定义数据库表中字段的变量
    private static final String U_ID = "u_id";
    private static final String SIGN = "sign";
    private static final String NAME = "name";
    private static final String PHONE = "phone";
    private static final String ALIAS = "alias";
    private static final String PORTRAIT = "portrait";
    private static final String STATE = "state";
    private static final String PWD = "pwd";

    private static UserDB instance = null;

    /**
     * Double-checked lazy creation: the first caller's context builds the instance, and contexts
     * passed in later calls are ignored.
     */
    public static UserDB getInstance(Context context) {
        if (instance == null) {
            synchronized (UserDB.class) {
                if (instance == null) {
                    instance = new UserDB(context);
                }
            }
        }
        return instance;
    }

    private UserDB(Context context) {
        super(context, DB_NAME, VERSION, TABLE_NAME,
                U_ID, SIGN, NAME, PHONE, ALIAS, PORTRAIT, STATE, PWD);
    }

    /**
     * 获取用户的 u_id 值
     *
     * @return uid，未登录时为 "0"
     */
    public String getUID() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? "0" : userInfo.getU_id();
    }

    /**
     * 清空后插入用户信息，以 u_id 为主键
     *
     * @param object 用户信息
     */
    public void insert(Object object) {
        // Clearing first is what keeps the table at one row, so storing a new user replaces the
        // old one.
        clear();
        insert(U_ID, object);
    }

    public UserInfo getUserInfo() {
        // The query result is used untyped and its first element is cast to UserInfo; a null or
        // empty result gives null.
        List listData = query(UserInfo.class);
        if (listData != null) {
            if (listData.size() > 0) {
                return (UserInfo) listData.get(0);
            }
        }
        return null;
    }
}
