/*
 * Checks whether external map apps are installed and starts navigation in them. It either fires
 * intents built from each app's URI scheme or, for AMap, uses the SDK's AMapUtils helper. Every
 * install check goes through isInstallPackage, which scans the whole installed-package list for an
 * exact name match. The open methods take longitude before latitude but write latitude first into
 * the URI.
 */
package com.garsalor.model.fragment2.map;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.NaviPara;
import com.bravino.libbase.map.navigation.Navigation;

import java.util.List;

public class MFNavigation extends Navigation {

    private static final String TAG = "MFNavigation";
    private static final String PACKNAME_GAODE_MAP = "com.autonavi.minimap";
    private static final String PACKNAME_BAIDU_MAP = "com.baidu.BaiduMap";
    private static final String PACKNAME_TENCENT_MAP = "com.tencent.map";

    public MFNavigation(Context context) {
        super(context);
    }

    @Override
    public boolean isInstallPackage(String packName) {

        PackageManager pm = getContext().getPackageManager();

        // Flag 0 requests no extra package details; only packageName is compared
        // (case-sensitively), and a null list counts as not installed.
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);

        if (packageInfos != null) {

            for (PackageInfo info : packageInfos) {

                if (info.packageName.equals(packName)) {

                    return true;

                }
            }

        }
        return false;

    }

    public boolean isInstalledGaoDeMap(){
        return isInstallPackage(PACKNAME_GAODE_MAP);
    }

    public boolean isInstalledBaiduMap(){
        return isInstallPackage(PACKNAME_BAIDU_MAP);
    }

    public boolean isInstalledTencentMap(){
        return isInstallPackage(PACKNAME_TENCENT_MAP);
    }

    public void openAMapNavi(double lng,double lat){
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("androidamap://navi?sourceApplication="+ getContext().getPackageName());
        stringBuffer.append("&lat="+lat);
        stringBuffer.append("&lon="+lng);
        stringBuffer.append("&dev=0");
        stringBuffer.append("&style=0");
        Log.d(TAG, "openAMapNavi: " + stringBuffer.toString());
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse(stringBuffer.toString()));
        // startActivity throws ActivityNotFoundException when no installed app handles the URI, so
        // isInstalledGaoDeMap can be checked first.
        getContext().startActivity(intent);
    }

    /**
     * Lets the AMap SDK open navigation to the point; an AMapException is only printed, so the
     * caller gets no sign of failure.
     */
    public void openAMapNavi(LatLng latLng){
        NaviPara para;
        try {
            para = new NaviPara();
            para.setTargetPoint(latLng);
            AMapUtils.openAMapNavi(para, getContext());
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    public void openBaiDuNavi(double lng,double lat){
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("baidumap://map/navi?src="+ getContext().getPackageName());
        // Latitude comes before longitude, so (116.4, 39.9) becomes location=39.9,116.4, tagged
        // with the gcj02 coordinate type.
        stringBuffer.append("&location=" + lat + "," + lng);
        stringBuffer.append("&coord_type=gcj02");
        Log.d(TAG, "openBaiDuNavi: " + stringBuffer.toString());
        Intent intent = new Intent();
        intent.setData(Uri.parse(stringBuffer.toString()));
        getContext().startActivity(intent);
    }

    public void openTencentNavi(double lng,double lat){
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation");
        // The driving route runs from the device's current location to the target, again written
        // latitude first.
        stringBuffer.append("&tocoord="+ lat +"," + lng);
        Log.d(TAG, "openTencentNavi: " + stringBuffer.toString());
        Intent intent = new Intent();
        intent.setData(Uri.parse(stringBuffer.toString()));
        getContext().startActivity(intent);
    }

}
