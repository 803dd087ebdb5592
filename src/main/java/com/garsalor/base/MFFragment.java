/*
 * Fragment counterpart of MFActivity, offering the user ID, status bar colours, opening a URL with
 * MFWebLoader and posts through MFRouterProxy.
 */
package com.garsalor.base;

import android.graphics.Color;
import android.os.Bundle;

import com.bravino.libbase.fragment.BaseFragment;
import com.garsalor.R;
import com.garsalor.model.main.user.UserDB;
import com.garsalor.net.MFRequestCallback;
import com.garsalor.net.MFRouterProxy;
import com.garsalor.net.params.ReqParams;
import com.garsalor.web.MFWebLoader;

public abstract class MFFragment extends BaseFragment {

    private static final String TAG = "MFFragment";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected MFApplication getMFApplication() {
        // getActivity returns null when the fragment is not attached, so call this only while
        // attached.
        return (MFApplication) getActivity().getApplication();
    }

    protected String getID(){
        // Reads the ID from the user record in the UserDB instance for this fragment's Context.
        return UserDB.getInstance(getContext()).getUserInfo().getU_id();
    }

    protected void setStatusBarColorPrimary(){
        setStatusBarColorRes(R.color.colorPrimary);
    }

    protected void setStatusBarColor() {
        setStatusBarColor(Color.WHITE);
    }

    protected void jump(String url){
        new MFWebLoader(getContext()).jump(url);
    }

    protected void post(String url, ReqParams params, MFRequestCallback callback) {
        MFRouterProxy.init(getContext()).post(url, params, callback);
    }

}
