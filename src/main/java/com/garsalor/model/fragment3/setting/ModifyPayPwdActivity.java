/*
 * Lets the signed-in user change a six-digit trade password. They request an SMS code, type it,
 * then enter the new password twice on a popup digit keypad. Tapping the countdown view starts it
 * and posts SEND_SMS with the stored phone number and user id. Each password field opens a fresh
 * PwdPop whose listener copies its digits into the field and closes it at six. The second field
 * opens only after a six-digit code and a complete first password. Finishing the second entry
 * calls requestModifyPayPwd, which compares the two entries, posts PWD_PAY with an MD5 digest and
 * closes the screen on success.
 */
package com.garsalor.model.fragment3.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.view.CountDownView;
import com.common.view.MFButton;
import com.common.view.MFEditText;
import com.common.view.titlebar.MFTitleBarAdapter;
import com.bravino.libbase.utils.EncryptUtils;
import com.bravino.libbase.view.titlebar.MTitleBar;
import com.garsalor.R;
import com.garsalor.base.MFActivity;
import com.garsalor.model.main.user.UserDB;
import com.garsalor.net.MFRequestCallback;
import com.garsalor.net.RequestCode;
import com.garsalor.net.params.ReqParams;
import com.garsalor.net.params.ResParams;

public class ModifyPayPwdActivity extends MFActivity
{
    private MTitleBar titleBar;
    /**
     * Code field; its content is sent as note_number and must be exactly 6 characters before
     * either password keypad will open.
     */
    private MFEditText etVeriCode;
    private TextView tvPwd;
    private TextView tvRePwd;
    private CountDownView countDownView;
    /**
     * Holds whichever keypad is open; it is reassigned on each field tap so that the listener's
     * dismiss call reaches the current popup.
     */
    private PwdPop pwdPop;
    private MFButton btnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay_pwd);
        init(this);
    }

    @Override
    protected void initView()
    {
        titleBar = findViewById(R.id.titleBar);

        etVeriCode = findViewById(R.id.etVeriCode);
        tvPwd = findViewById(R.id.tvPwd);
        tvPwd.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The code is checked before the keypad opens, so a password is never entered
                // against a missing or short code.
                if (etVeriCode.isEmpty())
                {
                    getUtils().toast("请输入验证码");
                    return;
                }
                if (!etVeriCode.isLength(6))
                {
                    getUtils().toast("请输入6位验证码");
                    return;
                }
                // Disabling the field stops a second tap from stacking another keypad while this
                // one is up. The text is cleared because each new PwdPop starts with an empty
                // buffer, so field and buffer stay equal.
                tvPwd.setClickable(false);
                tvPwd.setText("");
                pwdPop = new PwdPop(getContext());
                pwdPop.setOnDismissListener(new PopupWindow.OnDismissListener()
                {
                    @Override
                    public void onDismiss()
                    {
                        // The back key can close the keypad before 6 digits, so the field opens it again.
                        tvPwd.setClickable(true);
                    }
                });
                pwdPop.setPwdListener(new PwdPop.PwdListener()
                {
                    @Override
                    public void onInput(String pwd)
                    {
                        tvPwd.setText(pwd);
                        // At 6 digits the keypad closes itself: after keys 1,2,3,4,5,6 the field
                        // shows 123456 and accepts taps again.
                        if (pwd.length() == 6)
                        {
                            tvPwd.setClickable(true);
                            pwdPop.dismiss();
                        }
                    }
                });
                pwdPop.show();
            }
        });

        tvRePwd = findViewById(R.id.tvRePwd);
        tvRePwd.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (etVeriCode.isEmpty())
                {
                    getUtils().toast("请输入验证码");
                    return;
                }
                if (!etVeriCode.isLength(6))
                {
                    getUtils().toast("请输入6位验证码");
                    return;
                }
                // The repeat entry needs a complete first password. A first entry left at, say, 4
                // digits because the keypad was closed early is refused here.
                if (TextUtils.isEmpty(tvPwd.getText()))
                {
                    getUtils().toast("请输入新的交易密码");
                    return;
                }
                if (tvPwd.getText().length() != 6)
                {
                    getUtils().toast("请输入6位新的交易密码");
                    return;
                }
                if (tvPwd.getText().length() == 6)
                {
                    tvRePwd.setClickable(false);
                    tvRePwd.setText("");
                    pwdPop = new PwdPop(getContext());
                    pwdPop.setOnDismissListener(new PopupWindow.OnDismissListener()
                    {
                        @Override
                        public void onDismiss()
                        {
                            tvRePwd.setClickable(true);
                        }
                    });
                    pwdPop.setPwdListener(new PwdPop.PwdListener()
                    {
                        @Override
                        public void onInput(String pwd)
                        {
                            tvRePwd.setText(pwd);
                            if (pwd.length() == 6)
                            {
                                // The comparison runs while both fields still hold their digits.
                                // On a mismatch both fields are cleared, so the user starts again
                                // from the first field.
                                requestModifyPayPwd();
                                tvRePwd.setClickable(true);
                                pwdPop.dismiss();
                            }
                        }
                    });
                    pwdPop.show();
                }
            }
        });

        countDownView = findViewById(R.id.countDownView);
        countDownView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sendSMS();
            }
        });
    }

    /**
     * Reads both passwords straight from the text views, so it relies on the fields holding
     * exactly the digit strings the keypads wrote.
     */
    private void requestModifyPayPwd()
    {
        if (!tvPwd.getText().toString().equals(tvRePwd.getText().toString()))
        {
            getUtils().toast("密码不一致");
            tvPwd.setText("");
            tvRePwd.setText("");
            return;
        }
        ReqParams params = new ReqParams();
        params.putVerify("u_id", getID());
        params.putVerify("phone", UserDB.getInstance(getContext()).getUserInfo().getPhone());
        params.putVerify("note_number", etVeriCode.getContent());
        // Only the MD5 digest of the new password is sent; the verification code goes as typed.
        params.putVerify("cashout_pwd", EncryptUtils.getMD5(tvPwd.getText().toString()));
        // The progress indicator shown here is hidden in the callback whatever the result.
        getUtils().progress(true);
        post("PWD_PAY", params, new MFRequestCallback()
        {
            @Override
            public void onResult(ResParams res)
            {
                getUtils().progress(false);
                getUtils().toast(res.getMsg());
                // The server message is shown either way. Only success closes the screen; on
                // failure the fields stay filled for another try.
                if (res.isSuccess())
                {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initTitleBar()
    {
        titleBar.load(new MFTitleBarAdapter.Builder(getContext())
                .setTitle("修改交易密码")
                .build());
    }

    private void sendSMS()
    {
        // The countdown begins before the request is sent and is not stopped if the server replies
        // with an error.
        countDownView.start();
        ReqParams params = new ReqParams();
        params.putVerify("phone", UserDB.getInstance(getContext()).getUserInfo().getPhone());
        // The same phone and u_id are sent again, together with the typed code, in the PWD_PAY
        // request.
        params.putVerify("note_type", RequestCode.SMS_TYPE_PWD);
        params.putVerify("u_id", getID());
        post("SEND_SMS", params, new MFRequestCallback()
        {
            @Override
            public void onResult(ResParams res)
            {
                getUtils().toast(res.getMsg());
            }
        });
    }

    @Override
    protected void initData()
    {

    }
}
