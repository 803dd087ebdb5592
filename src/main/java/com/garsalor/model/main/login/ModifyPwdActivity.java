package com.garsalor.model.main.login;

import android.view.View;

import com.common.view.titlebar.MFTitleBarAdapter;
import com.garsalor.model.main.user.UserDB;

public class ModifyPwdActivity extends PwdActivity{
    @Override
    protected void initTitleBar() {
        titleBar.load(new MFTitleBarAdapter.Builder(getContext()).setTitle("修改密码").build());
    }

    @Override
    protected void initData() {
        llTip.setVisibility(View.GONE);
        // This line reads the stored user's phone, so the screen depends on a saved UserInfo
        // existing.
        etPhone.setText(UserDB.getInstance(getContext()).getUserInfo().getPhone());
        // The field is disabled, so the request sends the stored number and the user cannot change
        // it.
        etPhone.setEnabled(false);
    }
}
