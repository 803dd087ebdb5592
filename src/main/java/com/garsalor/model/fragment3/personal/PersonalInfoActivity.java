/*
 * Shows a read-only profile (nickname and portrait) from the UserInfo passed under the extra key
 * "UserInfo". After the layout is set, initView, initTitleBar and initData prepare the views, the
 * title bar and the data. The title bar's right action hands the same UserInfo to
 * ModifyPersonalActivity through jumpFinish, so editing continues there, and a successful save
 * there sets the static result flag that MyFragment checks.
 */
package com.garsalor.model.fragment3.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.common.view.titlebar.MFTitleBarAdapter;
import com.bravino.libbase.view.imageview.CircleImageView;
import com.bravino.libbase.view.titlebar.MTitleBar;
import com.garsalor.R;
import com.garsalor.base.MFActivity;
import com.garsalor.model.main.user.UserInfo;
import com.squareup.picasso.Picasso;

public class PersonalInfoActivity extends MFActivity {

    private static final String TAG = "PersonalInfoActivity";

    private MTitleBar titleBar;
    private CircleImageView ivIcon;
    private TextView tvNickName;

    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        setStatusBarColor();
        init(this);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.titleBar);
        ivIcon = findViewById(R.id.ivIcon);
        tvNickName = findViewById(R.id.tvNickName);
    }

    @Override
    protected void initTitleBar() {
        titleBar.load(new MFTitleBarAdapter.Builder(getContext())
                .setTitle("个人资料")
                .setRightText("修改")
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // userInfo is the object loaded in loadUserInfo, passed on under the key
                        // ModifyPersonalActivity reads.
                        getUtils().jumpFinish(ModifyPersonalActivity.class, "UserInfo", userInfo);
                    }
                })
                .build());
    }

    @Override
    protected void initData() {
        loadUserInfo();
    }

    private void loadUserInfo() {
        userInfo = (UserInfo) getIntent().getSerializableExtra("UserInfo");
        // An empty alias leaves the layout's default nickname text in place.
        if (!TextUtils.isEmpty(userInfo.getAlias())) {
            tvNickName.setText(userInfo.getAlias());
        }
        if (!TextUtils.isEmpty(userInfo.getPortrait())) {
            // Placeholder and error share icon_bg, so a missing image and a loading image look the
            // same.
            Picasso.with(getContext())
                    .load(userInfo.getPortrait())
                    .placeholder(R.drawable.icon_bg)
                    .error(R.drawable.icon_bg)
                    .into(ivIcon);
        }
    }
}
