/*
 * A settings screen linking to the password changes, a password-free login switch, the app version
 * and logout. initView wires the rows and the exit button to onClick. initData sets the switch
 * from the stored login flag and shows the version name. Tapping the password-free row flips the
 * switch and saves its new state. Exit clears that flag, marks the next login as a first login and
 * moves to LoginActivity.
 */
package com.garsalor.model.fragment3.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.common.utils.LoginUtils;
import com.common.view.MFButton;
import com.common.view.titlebar.MFTitleBarAdapter;
import com.bravino.libbase.utils.FinishUtils;
import com.bravino.libbase.utils.PackageUtils;
import com.bravino.libbase.view.titlebar.MTitleBar;
import com.garsalor.R;
import com.garsalor.base.MFActivity;
import com.garsalor.model.main.login.LoginActivity;
import com.garsalor.model.main.login.ModifyPwdActivity;

public class SettingActivity extends MFActivity implements View.OnClickListener
{
    private static final String TAG = "SettingActivity";

    private MTitleBar titleBar;
    /**
     * Only displays the password-free setting; taps on its row, not on the switch handler, drive
     * changes here.
     */
    private Switch swNoPwd;
    private TextView tvVersion;
    private MFButton btnExit;
    private RelativeLayout rlModifyPwd;
    private RelativeLayout rlModifyPayPwd;
    private RelativeLayout rlNoPwd;
    private RelativeLayout rlGestureLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setStatusBarColor();
        init(this);
    }

    @Override
    protected void initView()
    {
        titleBar = findViewById(R.id.titleBar);
        swNoPwd = findViewById(R.id.swNoPwd);
        tvVersion = findViewById(R.id.tvVersion);
        btnExit = findViewById(R.id.btnExit);
        btnExit.setOnClickListener(this);
        rlModifyPwd = findViewById(R.id.rlModifyPwd);
        rlModifyPwd.setOnClickListener(this);
        rlModifyPayPwd = findViewById(R.id.rlModifyPayPwd);
        rlModifyPayPwd.setOnClickListener(this);
        rlNoPwd = findViewById(R.id.rlNoPwd);
        rlNoPwd.setOnClickListener(this);
        rlGestureLogin = findViewById(R.id.rlGestureLogin);
        rlGestureLogin.setOnClickListener(this);
    }

    @Override
    protected void initTitleBar()
    {
        titleBar.load(new MFTitleBarAdapter.Builder(getContext())
                .setTitle("设置")
                .build());
    }

    @Override
    protected void initData()
    {
        initNoPwdSwitch();
        // The version name is put in the hint rather than the text.
        tvVersion.setHint(PackageUtils.getVerName(getContext()));
    }

    private void initNoPwdSwitch()
    {
        // Copies the saved flag into the switch, so the screen opens showing the current setting.
        if (LoginUtils.getInstance(getContext()).isNoPwdLogin())
        {
            swNoPwd.setChecked(true);
        } else
        {
            swNoPwd.setChecked(false);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btnExit:
                loginUtils().setFirstLogin(true);
                loginUtils().setNoPwdLogin(false);
                // FinishUtils is asked to close whatever is registered under "exit" before the
                // jump to the login screen.
                FinishUtils.getInstance().close("exit");
                getUtils().jumpFinish(LoginActivity.class);
                break;

            case R.id.rlModifyPwd:
                getUtils().jump(ModifyPwdActivity.class);
                break;
            case R.id.rlModifyPayPwd:
                getUtils().jump(ModifyPayPwdActivity.class);
                break;
            case R.id.rlNoPwd:
                // The switch is flipped before it is read, so the toast and the saved value both
                // reflect the new state; for example, a checked switch becomes unchecked and false
                // is saved.
                swNoPwd.setChecked(!swNoPwd.isChecked());
                if (swNoPwd.isChecked())
                {
                    getUtils().toast("已开启免密登录");
                } else
                {
                    getUtils().toast("已取消免密登录");
                }
                loginUtils().setNoPwdLogin(swNoPwd.isChecked());
                break;
        }
    }
}
