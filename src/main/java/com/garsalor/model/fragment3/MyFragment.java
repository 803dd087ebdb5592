/*
 * Shows the signed-in user's header (alias and portrait) and two server-driven icon lists, each
 * row opening a URL from the server. loadUserInfo posts USER_INFO_FIND and keeps the result in
 * userInfo, which a header tap hands to PersonalInfoActivity under the extra key "UserInfo" with
 * REQ_CODE_PERSONAL. loadIconAdapter sends two independent APP_ICON requests through requestIcon,
 * and each response binds a FunctionAdapter and an item click handler. On return, onActivityResult
 * decides whether to reload from the shared static MFApplication.RESULT_CODE_PERSONAL_INFO, which
 * ModifyPersonalActivity sets to RESULT_OK after a successful save, and resets that static
 * afterwards.
 */
package com.garsalor.model.fragment3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.view.IconListView;
import com.bravino.libbase.view.imageview.CircleImageView;
import com.garsalor.R;
import com.garsalor.base.MFApplication;
import com.garsalor.base.MFFragment;
import com.garsalor.model.fragment3.adapter.FunctionAdapter;
import com.garsalor.model.fragment3.personal.PersonalInfoActivity;
import com.garsalor.model.fragment3.setting.SettingActivity;
import com.garsalor.model.main.icon.IconInfo;
import com.garsalor.model.main.user.UserInfo;
import com.garsalor.net.MFRequestCallback;
import com.garsalor.net.RequestCode;
import com.garsalor.net.params.ReqParams;
import com.garsalor.net.params.ResParams;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyFragment extends MFFragment {

    /**
     * Log tag used by the result logging in onActivityResult.
     */
    private static final String TAG = "MyFragment";

    private CircleImageView ivIcon;
    private TextView tvName;
    private IconListView lvTop;
    private IconListView lvBottom;
    private RelativeLayout rlPersonal;
    private ImageView ivSetting;

    /**
     * Holds the last successful USER_INFO_FIND result; it stays null until the first successful
     * response arrives, and a failed response leaves it unchanged.
     */
    private UserInfo userInfo;

    /**
     * Request code for the header jump; onActivityResult reloads only for this code.
     */
    private final int REQ_CODE_PERSONAL = 1001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour is set when the fragment is created and set again in
        // onHiddenChanged, because showing a hidden fragment does not run onCreate again.
        setStatusBarColorPrimary();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setStatusBarColorPrimary();
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my, null);
        ivIcon = rootView.findViewById(R.id.ivIcon);
        tvName = rootView.findViewById(R.id.tvName);
        lvTop = rootView.findViewById(R.id.lvTop);
        lvBottom = rootView.findViewById(R.id.lvBottom);
        rlPersonal = rootView.findViewById(R.id.rlPersonal);
        rlPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra key "UserInfo" must match the key PersonalInfoActivity and
                // ModifyPersonalActivity read with getSerializableExtra, and whatever userInfo
                // holds at tap time is passed.
                getUtils().jump(PersonalInfoActivity.class, "UserInfo", userInfo, REQ_CODE_PERSONAL);
            }
        });
        ivSetting = rootView.findViewById(R.id.ivSetting);
        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUtils().jump(SettingActivity.class);
            }
        });
        return rootView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The two loads are independent network calls, and their responses may arrive in either
        // order.
        loadUserInfo();
        loadIconAdapter();
    }

    private void loadUserInfo() {
        ReqParams reqParams = new ReqParams();
        reqParams.putVerify("u_id", getID());
        post("USER_INFO_FIND", reqParams, new MFRequestCallback() {
            @Override
            public void onResult(ResParams resParams) {
                // On failure nothing is touched, so the header keeps whatever it showed before.
                if (resParams.isSuccess()) {
                    userInfo = (UserInfo) resParams.getObject();
                    // An empty alias or portrait leaves the layout's existing text or image in
                    // place instead of blanking it.
                    if (!TextUtils.isEmpty(userInfo.getAlias())) {
                        tvName.setText(userInfo.getAlias());
                    }
                    if (!TextUtils.isEmpty(userInfo.getPortrait())) {
                        // Placeholder and error both use icon_bg, so a slow load and a failed load
                        // look the same.
                        Picasso.with(getContext())
                                .load(userInfo.getPortrait())
                                .placeholder(R.drawable.icon_bg)
                                .error(R.drawable.icon_bg)
                                .into(ivIcon);
                    }
                }
            }
        });
    }

    private void loadIconAdapter() {
        // type: 5-个人中心上部图标，6-个人中心下部图标
        requestIcon(RequestCode.ICON_TYPE_MY_TOP, new MFRequestCallback() {
            @Override
            public void onResult(ResParams resParams) {
                // The response object is cast to a list of IconInfo, and it is kept final so that
                // the click handler indexes the same list the adapter renders.
                final List<IconInfo> iconInfos = (List<IconInfo>) resParams.getObject();
                lvTop.setAdapter(new FunctionAdapter(getContext(), iconInfos));
                lvTop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Row position maps straight to the list index because FunctionAdapter's
                        // count is the list size, and it has no headers.
                        jump(iconInfos.get(position).getR_url());
                    }
                });
            }
        });
        // Same flow as the top list, but for the bottom list's icon type.
        requestIcon(RequestCode.ICON_TYPE_MY_BOTTOM, new MFRequestCallback() {
            @Override
            public void onResult(ResParams resParams) {
                final List<IconInfo> iconInfos = (List<IconInfo>) resParams.getObject();
                lvBottom.setAdapter(new FunctionAdapter(getContext(), iconInfos));
                lvBottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        jump(iconInfos.get(position).getR_url());
                    }
                });
            }
        });
    }

    /**
     * Shared by both lists, which differ only in the type value, a RequestCode constant, sent
     * alongside the u_id from getID().
     */
    private void requestIcon(String type, MFRequestCallback callback) {
        ReqParams params = new ReqParams();
        params.putVerify("u_id", getID());
        params.put("type", type);
        post("APP_ICON", params, callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "onActivityResult: requestCode = " + requestCode);
        Log.d(TAG, "onActivityResult: resultCode = " + resultCode);

        // The decision reads the static flag instead of resultCode, so a reload happens only after
        // ModifyPersonalActivity has recorded a successful save.
        if (REQ_CODE_PERSONAL == requestCode) {
            if (Activity.RESULT_OK == MFApplication.RESULT_CODE_PERSONAL_INFO) {
                loadUserInfo();
                // Resetting to RESULT_CANCELED makes a later return without a save skip the
                // reload.
                MFApplication.RESULT_CODE_PERSONAL_INFO = Activity.RESULT_CANCELED;
            }
        }
    }
}
