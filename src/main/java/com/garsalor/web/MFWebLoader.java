/*
 * Opens either a native screen or the web screen for a given string. Strings starting with "MF"
 * are looked up as fixed codes that map to activities; anything else is stored with setUrl and
 * then MFWebActivity is opened to show it.
 */
package com.garsalor.web;

import android.content.Context;

import com.bravino.libbase.web.loader.WebLoader;
import com.garsalor.model.fragment1.ScanActivity;
import com.garsalor.model.fragment1.prepaid.PrepaidActivity;
import com.garsalor.model.fragment1.water.WaterListActivity;
import com.garsalor.model.fragment3.share.ShareActivity;
import com.garsalor.model.fragment3.wallet.WalletActivity;

public class MFWebLoader extends WebLoader {

    public MFWebLoader(Context context){
        super(context);
    }

    public static final String MF_WALLET = "MF001";
    public static final String MF_PREPAID = "MF002";
    public static final String MF_WATER = "MF003";
    public static final String MF_SHARE = "MF004";
    public static final String MF_SCAN = "MF005";

    public void jump(String url) {
        if(url.startsWith("MF")){
            switch (url){
                case MF_WALLET:
                    jump(WalletActivity.class);
                    break;
                case MF_PREPAID:
                    jump(PrepaidActivity.class);
                    break;
                case MF_WATER:
                    jump(WaterListActivity.class);
                    break;
                case MF_SHARE:
                    jump(ShareActivity.class);
                    break;
                case MF_SCAN:
                    jump(ScanActivity.class);
                    break;
                default:
                    break;
            }
        }else {
            // The URL is stored before the jump so the opened web screen can read it.
            setUrl(url);
            jump(MFWebActivity.class);
        }
    }
}
