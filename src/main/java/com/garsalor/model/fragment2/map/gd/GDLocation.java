/*
 * Wraps an AMap location client behind the MLocation lifecycle. A client is created only after the
 * location permission callback succeeds; onStart starts it, onStop stops it, onRestart rebuilds it
 * and onDestroy releases it. Each fix the SDK delivers to onLocationChanged is converted to a
 * LocationInfo and passed to the listener held by the base class. The client field is the only
 * state these methods share, and each one checks it for null.
 */
package com.garsalor.model.fragment2.map.gd;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bravino.libbase.map.location.LocationInfo;
import com.bravino.libbase.map.location.MLocation;
import com.bravino.libbase.permission.PermissionCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GDLocation extends MLocation implements AMapLocationListener {

    private static final String TAG = GDLocation.class.getSimpleName();
    /**
     * Null until the permission callback succeeds, and again after onDestroy and briefly during
     * onRestart.
     */
    private AMapLocationClient client = null;

    public GDLocation(Context context) {
        super(context);
        init();
    }

    private void init(){
        //添加定位权限
        addLocationPermission(new PermissionCallback() {
            @Override
            public void onSuccess() {

                // This guard keeps repeated init calls, from the constructor and from every
                // onStart, from creating a second client.
                if(client == null){
                    client = new AMapLocationClient(getContext());
                    //初始化定位参数
                    client.setLocationOption(getDefaultOption());
                    //设置定位监听
                    client.setLocationListener(GDLocation.this);
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    /*
     * 默认设置
     */
    private AMapLocationClientOption getDefaultOption(){

        // Requests continuous updates every 10000 ms with address lookup on; that lookup is what
        // fills the address, POI and region fields later copied into LocationInfo.
        AMapLocationClientOption option =  new AMapLocationClientOption();

        //可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //可选，设置是否使用gps，默认false
        option.setGpsFirst(false);
        //可选，设置网络请求超时时间，默认为30秒。在仅设备模式下无效
        option.setHttpTimeOut(30000);
        //可选，设置定位间隔。默认为2秒
        option.setInterval(10000);
        //可选，设置是否返回逆地理地址信息。默认是true
        option.setNeedAddress(true);
        //可选，设置是否单次定位。默认是false
        option.setOnceLocation(false);
        //可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        option.setOnceLocationLatest(false);
        //可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //可选，设置是否使用传感器。默认是false
        option.setSensorEnable(false);
        //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        option.setWifiScan(true);
        //可选，设置是否使用缓存定位，默认为true
        option.setLocationCacheEnable(true);

        return  option;
    }

    /*
     * 获取当前时间
     */
    private String getTime() {

        // A new formatter is made on each call because SimpleDateFormat is not thread-safe; the
        // stamp is the time of conversion, not the time of the fix.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return format.format(curDate);
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        //调用监听
        if(getListener()!=null){
            // The listener can receive null, because getLocationInfo returns null for a null
            // location or any nonzero error code.
            getListener().onChanged(getLocationInfo(aMapLocation));
        }

    }

    /*
     * 转换成统一格式
     */
    private LocationInfo getLocationInfo(AMapLocation amapLocation) {

        if (amapLocation != null) {
            // Error code 0 means success; any other code is only logged, and the method falls
            // through to return null.
            if (amapLocation.getErrorCode() == 0) {

                LocationInfo info = new LocationInfo();
                //获取当前时间
                info.setTime(getTime());
                //定位类型
                info.setType(amapLocation.getLocationType());
                //经纬度
                info.setLongitude(amapLocation.getLongitude());
                info.setLatitude(amapLocation.getLatitude());
                //精度（米）
                info.setAccuracy(amapLocation.getAccuracy());
                //国家(string)
                info.setCountry(amapLocation.getCountry());
                //省信息(string)
                info.setProvince(amapLocation.getProvince());
                //城市信息(string)
                info.setCity(amapLocation.getCity());
                //城市编码(string)
                info.setCityCode(amapLocation.getCityCode());
                //城区信息(string)
                info.setDistrict(amapLocation.getDistrict());
                //地区编码(string)
                info.setAdCode(amapLocation.getAdCode());
                //地址(string)
                info.setAddress(amapLocation.getAddress());
                //兴趣点（POI）名称(string)需要在AMapLocationClientOption.setNeedAddress(boolean b)设置true后才生效
                info.setPoi(amapLocation.getPoiName());

                return info;

            } else {
                //定位失败
                Log.e(TAG, "ErrCode == " + amapLocation.getErrorCode());
                Log.e(TAG, "ErrorInfo == "+amapLocation.getErrorInfo());
            }
        }
        return null;
    }

    /*
     * 启动定位
     */
    @Override
    public void onStart(){
        Log.d(TAG,"启动定位");
        // init runs again so that a client can be created if permission was granted after
        // construction; if the callback has not run by the next line, client is still null and
        // nothing starts.
        init();
        if(client!=null && !client.isStarted()){
            client.startLocation();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate() {

    }

    /*
     * 重新启动定位
     */
    @Override
    public void onRestart(){
        Log.i(TAG,"重新启动定位");

        // The old client is stopped and destroyed first so that init's null guard lets it build a
        // fresh client with the default options.
        if(client!= null){
            client.stopLocation();
            client.onDestroy();
            client = null;
        }

        init();

        if(client!= null && !client.isStarted()){
            client.startLocation();
        }

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /*
     * 停止定位
     */
    @Override
    public void onStop(){
        Log.i(TAG,"停止定位");
        if(client!=null){
            // Stopping keeps the client, so a later onStart can restart it without rebuilding.
            client.stopLocation();
        }
    }

    /*
     * 销毁定位
     */
    @Override
    public void onDestroy(){
        Log.i(TAG,"销毁定位");
        if(client!=null){
            client.onDestroy();
            // Clearing the field lets a later onStart or onRestart create a new client through
            // init.
            client = null;
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {

    }
}
