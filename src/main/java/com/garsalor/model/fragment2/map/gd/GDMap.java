/*
 * Drives an AMap MapView. It forwards the host's lifecycle calls to the view, sets up the AMap
 * object and, once location permission succeeds, applies the zoom limits and the my-location
 * marker. drawMultiPoint places one marker per EquipmentInfo on a single multi-point overlay, with
 * the item attached. A tap on a marker comes back through onPointClick, which opens an
 * EquipmentDialog wired to the listener set with setEquipmentDialogListener. The map field stays
 * null until init runs (here from onCreate(Bundle) and onHiddenChanged), so every method that uses
 * map needs init first.
 */
package com.garsalor.model.fragment2.map.gd;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MultiPointItem;
import com.amap.api.maps.model.MultiPointOverlay;
import com.amap.api.maps.model.MultiPointOverlayOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.bravino.libbase.activity.ActivityUtils;
import com.bravino.libbase.map.base.Map;
import com.bravino.libbase.permission.PermissionCallback;
import com.garsalor.R;
import com.garsalor.model.fragment2.equipment.EquipmentDialog;
import com.garsalor.model.fragment2.equipment.EquipmentInfo;

import java.util.ArrayList;
import java.util.List;

public class GDMap extends Map implements AMap.OnMultiPointClickListener {

    private static final String TAG = "GDMap";

    private MapView mapView;

    private ActivityUtils utils;

    private AMap map;
    private MyLocationStyle locationStyle;
    private MultiPointOverlay multiPointOverlay;

    public GDMap(Context context, MapView mapView) {
        super(context);
        this.mapView = mapView;
        this.utils = new ActivityUtils(context);

    }

    public ActivityUtils getUtils() {
        return utils;
    }

    /*
     * 初始化地图,主要作用是对AMap进行赋值
     */
    public void init() {
        // The guard sets up map and its UI settings once; later calls, such as from
        // onHiddenChanged, go straight to the permission request.
        if (map == null) {
            map = mapView.getMap();
            map.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示，直接false不显示。
            map.getUiSettings().setLogoBottomMargin(-50);//隐藏logo
            map.getUiSettings().setZoomControlsEnabled(false);
            map.getUiSettings().setZoomGesturesEnabled(true);
            //设置地图类型
            setMapType(AMap.MAP_TYPE_NORMAL);
        }

        // Requested on every init call, so the zoom and location style are reapplied each time
        // permission succeeds; zoom 17 is the starting level, and the map cannot be zoomed out
        // past 10.
        addLocationPermission(new PermissionCallback() {
            @Override
            public void onSuccess() {

                //设置最小的显示级别
                map.setMinZoomLevel(10);
                //设置地图缩放等级
                map.moveCamera(CameraUpdateFactory.zoomTo(17));
                //设置是否显示地图文字
                map.showMapText(true);
                //设置地图图标样式
                setLocationStyle();

            }

            @Override
            public void onFail() {

            }
        });

    }

    public AMap getMap() {
        return map;
    }

    /*
     * 设置定位位置改变事件
     */
    public void setOnMyLocationChangeListener(AMap.OnMyLocationChangeListener listener) {
        // Uses map directly, so init must have run first, or this throws NullPointerException.
        map.setOnMyLocationChangeListener(listener);
    }

    /*
     * 设置地图图层样式
     * 地图普通模式是：AMap.MAP_TYPE_NORMAL
     */
    public void setMapType(int mapType) {
        map.setMapType(mapType);
    }

    /*
     * 设置定位图标样式
     */
    public void setLocationStyle() {

        locationStyle = new MyLocationStyle();
        //设置定位图标,如果不设置，采用默认的
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_location));
        // The marker's style interval is 2000 ms, and the accuracy circle's stroke and fill are
        // made transparent so that only the icon shows.
        locationStyle.interval(2000);
        //定位周围圈设为透明
        locationStyle.strokeColor(Color.TRANSPARENT);
        locationStyle.radiusFillColor(Color.TRANSPARENT);

        //设置样式
        map.setMyLocationStyle(locationStyle);
        //显示定位蓝色小点
        map.setMyLocationEnabled(true);
    }

    /*
     * 设置跟随模式
     */
    public void setLocationType(int locationType) {
        // Changes the style object built by setLocationStyle, so that method must have run first,
        // or locationStyle is null.
        locationStyle.myLocationType(locationType);
    }

    /*
     * 绘制海量点
     */
    public void drawMultiPoint(List<EquipmentInfo> list) {
        //构建 MultiPointItemOption 对象
        MultiPointOverlayOptions multiPointOverlayOptions = new MultiPointOverlayOptions();
        //设置图标
        multiPointOverlayOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_equipment_point));
        //设置锚点
        multiPointOverlayOptions.anchor(0.5f, 0.5f);
        // The overlay is added once; each later call replaces its points.
        if (multiPointOverlay == null) {
            multiPointOverlay = map.addMultiPointOverlay(multiPointOverlayOptions);
        }
        //设置海量点的点击事件监听接口
        map.setOnMultiPointClickListener(this);
        List<MultiPointItem> multiPointItems = new ArrayList<>();

        // Points whose latitude or longitude is exactly 0 are skipped, so those items get no
        // marker and cannot be tapped; every other item is attached as its marker's object.
        for (int i = 0; i < list.size(); i++) {
            LatLng latLng = getLatLng(list.get(i).getLngLat());
            //跳过经度或纬度为0的点
            if (latLng.latitude == 0 || latLng.longitude == 0) {
                continue;
            }
            MultiPointItem multiPointItem = new MultiPointItem(latLng);
            multiPointItem.setObject(list.get(i));
            multiPointItems.add(multiPointItem);
        }
        multiPointOverlay.setItems(multiPointItems);
        multiPointOverlay.setEnable(true);
    }

    /**
     * The input order is [longitude, latitude] while LatLng takes latitude first, so [116.4, 39.9]
     * becomes LatLng(39.9, 116.4).
     */
    public LatLng getLatLng(double[] lnglats) {
        Log.d(TAG, "getLatLng: lnglats[0] = " + lnglats[0]);
        Log.d(TAG, "getLatLng: lnglats[1] = " + lnglats[1]);
        return new LatLng(lnglats[1], lnglats[0]);
    }

    /*
     * 海量点的点击事件
     */
    @Override
    public boolean onPointClick(MultiPointItem multiPointItem) {

        // The cast holds because drawMultiPoint attaches an EquipmentInfo to every item it adds.
        EquipmentInfo equipmentInfo = (EquipmentInfo) multiPointItem.getObject();
        showDialog(equipmentInfo);
        return true;
    }

    /**
     * A new dialog is made for each tap; the stored listener may be null, in which case the
     * navigation button just closes the dialog.
     */
    public void showDialog(EquipmentInfo equipmentInfo) {
        EquipmentDialog dialog = new EquipmentDialog(getContext());
        dialog.setContent(equipmentInfo);
        dialog.setEquipmentDialogListener(dialogListener);
        dialog.show();
    }

    private EquipmentDialog.EquipmentDialogListener dialogListener;

    public void setEquipmentDialogListener(EquipmentDialog.EquipmentDialogListener listener) {
        this.dialogListener = listener;
    }

    ////////////////////////////////////////////周期////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view is created before init reads its AMap object from it.
        if (mapView != null) {
            //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
            mapView.onCreate(savedInstanceState);
            //初始化地图类
            init();
        }
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mapView != null) {
            //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onStart() {

    }


    @Override
    public void onResume() {
        if (mapView != null) {
            //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
            mapView.onPause();
        }
    }

    @Override
    public void onStop() {

    }


    @Override
    public void onDestroy() {
        if (mapView != null) {
            //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
            mapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        if (mapView != null) {
            //内存低时调用
            mapView.onLowMemory();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding pauses the view; showing runs init again (which only re-requests permission,
        // since map is already set) and then resumes the view.
        if (hidden) {
            onPause();
        } else {
            init();
            onResume();
        }
    }

}
