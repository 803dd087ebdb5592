/*
 * Keeps two login flags in the inherited storage and performs an automatic login from the saved
 * user record. loginNoPwd reads the stored phone and password and posts them to LOGIN. On success
 * it stores the returned profile together with the same credentials and jumps to MainActivity. A
 * missing record, an empty field or a failed response jumps to LoginActivity instead.
 */
package com.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bravino.libbase.utils.StorageUtils;
import com.garsalor.model.main.MainActivity;
import com.garsalor.model.main.login.LoginActivity;
import com.garsalor.model.main.user.UserDB;
import com.garsalor.model.main.user.UserInfo;
import com.garsalor.net.MFRequestCallback;
import com.garsalor.net.MFRouterProxy;
import com.garsalor.net.params.ReqParams;
import com.garsalor.net.params.ResParams;

public class LoginUtils extends StorageUtils {

    /**
     * Holds the first instance created, so the contexts passed to later getInstance calls are
     * ignored.
     */
    private static LoginUtils instance;

    public static LoginUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (LoginUtils.class) {
                // The second null check inside the lock stops two racing threads from each
                // creating an instance.
                if (instance == null) {
                    instance = new LoginUtils(context);
                }
            }
        }
        return instance;
    }

    public static final String IS_NO_PWD_LOGIN = "isNoPwdLogin";

    public LoginUtils(Context context) {
        super(context);
    }

    private static final String TAG = "LoginUtils";

    public void setNoPwdLogin(boolean bNoPwdLogin) {
        putBoolean(IS_NO_PWD_LOGIN, bNoPwdLogin);
    }

    public boolean isNoPwdLogin() {
        return getBoolean(IS_NO_PWD_LOGIN);
    }

    /**
     * Every path ends in a jumpFinish call, but the success and failure jumps only happen once the
     * asynchronous LOGIN callback fires.
     */
    public void loginNoPwd() {
        UserInfo info = UserDB.getInstance(getUtils().getContext()).getUserInfo();
        if (info != null) {
            // These are final so that the anonymous callback can capture them.
            final String phone = info.getPhone();
            final String pwd = info.getPwd();
            Log.d(TAG, "initData: phone = " + phone);
            if (!TextUtils.isEmpty(phone)
                    && !TextUtils.isEmpty(pwd)) {
                ReqParams reqParams = new ReqParams();
                reqParams.putVerify("phone", phone);
                reqParams.putVerify("password", pwd);

                MFRouterProxy.init(getUtils().getContext())
                        .post("LOGIN", reqParams, new MFRequestCallback() {
                            @Override
                            public void onResult(ResParams resParams) {
                                if (resParams.isSuccess()) {
                                    Log.d(TAG, "onResult: " + resParams.toString());
                                    UserInfo data = (UserInfo) resParams.toEntity(UserInfo.class);
                                    // The submitted credentials are copied onto the parsed user so
                                    // that the stored record still holds them for the next
                                    // loginNoPwd call.
                                    data.setPhone(phone);
                                    data.setPwd(pwd);
                                    // The record is replaced before the jump, so MainActivity can
                                    // already read the new user data.
                                    UserDB.getInstance(getUtils().getContext()).insert(data);
                                    getUtils().jumpFinish(MainActivity.class);
                                } else {
                                    getUtils().jumpFinish(LoginActivity.class);
                                }
                            }
                        });
            } else {
                getUtils().jumpFinish(LoginActivity.class);
            }
        } else {
            getUtils().jumpFinish(LoginActivity.class);
        }
    }

    public static final String IS_FIRST_LOGIN = "isFirstLogin";

    public void setFirstLogin(boolean isFirstLogin) {
        putBoolean(IS_FIRST_LOGIN, isFirstLogin);
    }

    public boolean isFirstLogin() {
        // Defaults to true when the flag was never written, so it reads true on first launch until
        // setFirstLogin(false) is called.
        return getBoolean(IS_FIRST_LOGIN, true);
    }
}
