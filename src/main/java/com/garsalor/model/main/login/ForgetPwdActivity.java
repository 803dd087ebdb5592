/*
 * Password-reset screen that reuses the PwdActivity form and request flow, setting only its own
 * title and leaving the phone field empty and editable.
 */
package com.garsalor.model.main.login;

import com.common.view.titlebar.MFTitleBarAdapter;

public class ForgetPwdActivity extends PwdActivity{

    @Override
    protected void initTitleBar() {
        titleBar.load(new MFTitleBarAdapter.Builder(getContext()).setTitle("忘记密码").build());
    }

    @Override
    protected void initData() {

    }
}
