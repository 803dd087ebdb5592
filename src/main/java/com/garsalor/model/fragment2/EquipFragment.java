/*
 * Map tab that loads nearby equipment points and starts navigation to one of them in an installed
 * map app. initMap builds the map helpers and registers this fragment for location changes and for
 * the equipment dialog. A location update that has moved far enough triggers a request keyed by
 * user id and coordinates; the result is drawn on the map and also shown in a list that can be
 * toggled over the map. Choosing an equipment point leads to a navigation prompt, and the app list
 * offered depends on which map apps are installed. The fragment lifecycle callbacks are all
 * forwarded to mfMap, which keeps the MapView in step.
 */
package com.garsalor.model.fragment2;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.common.view.titlebar.MFTitleBarAdapter;
import com.bravino.libbase.view.dialog.MessageDialog;
import com.bravino.libbase.view.listview.AutoWidthListView;
import com.bravino.libbase.view.listview.base.MListView;
import com.bravino.libbase.view.titlebar.MTitleBar;
import com.garsalor.R;
import com.garsalor.base.MFFragment;
import com.garsalor.model.fragment2.equipment.EquipmentAdapter;
import com.garsalor.model.fragment2.equipment.EquipmentDialog;
import com.garsalor.model.fragment2.equipment.EquipmentInfo;
import com.garsalor.model.fragment2.map.MFLngLat;
import com.garsalor.model.fragment2.map.MFMap;
import com.garsalor.model.fragment2.map.MFNavigation;
import com.garsalor.model.fragment2.map.NaviIconAdapter;
import com.garsalor.model.fragment2.map.NaviIconInfo;
import com.garsalor.net.MFRequestCallback;
import com.garsalor.net.params.ReqParams;
import com.garsalor.net.params.ResParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备
 */
public class EquipFragment extends MFFragment implements
        AMap.OnMyLocationChangeListener,
        EquipmentDialog.EquipmentDialogListener {

    private static final String TAG = "EquipFragment";

    /**
     * Checks which map apps are installed and opens them for navigation.
     */
    private MFNavigation mfNavi;
    /**
     * Keeps track of the last location used, so that loadEquipment is not called again for small
     * moves.
     */
    private MFLngLat mfLngLat;
    /**
     * Wraps mapView and handles its lifecycle, the markers and the equipment dialog; it is created
     * in initMap, and the lifecycle overrides below depend on it already existing.
     */
    private MFMap mfMap;

    private MapView mapView;

    private LinearLayout llEquipment;
    private MTitleBar titleBar;
    private MListView lvEquipment;
    private TextView tvEquipmentList;

    /**
     * Holds the app chooser; it is filled only when more than one map app is installed, and it is
     * cleared after a confirmed navigation.
     */
    private AutoWidthListView lvNaviIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, null);
        mapView = view.findViewById(R.id.mapView);
        llEquipment = view.findViewById(R.id.llEquipment);
        titleBar = view.findViewById(R.id.titleBar);
        lvEquipment = view.findViewById(R.id.lvEquipment);
        lvNaviIcon = view.findViewById(R.id.lvNaviIcon);
        tvEquipmentList = view.findViewById(R.id.tvEquipmentList);
        // Tapping this shows the equipment list over the map, and the title bar's right button
        // hides it again, so the two together switch between list and map.
        tvEquipmentList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llEquipment.setVisibility(View.VISIBLE);
            }
        });
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTitleBar();
        // The saved bundle is passed through so the map can restore its own state.
        initMap(savedInstanceState);
    }

    /**
     * 加载标题栏
     */
    private void initTitleBar() {
        titleBar.load(new MFTitleBarAdapter.Builder(getContext())
                .setTitle("网点列表")
                .setLeftResourceId(0)
                .setRightText("地图模式")
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        llEquipment.setVisibility(View.GONE);
                    }
                })
                .build());
    }

    /**
     * 初始化地图
     */
    private void initMap(Bundle savedInstanceState) {
        mfLngLat = new MFLngLat();
        mfNavi = new MFNavigation(getContext());
        mfMap = new MFMap(getContext(), mapView);
        mfMap.onCreate(savedInstanceState);
        // This fragment receives location changes, and those drive the equipment loading.
        mfMap.setOnMyLocationChangeListener(this);
        mfMap.setEquipmentDialogListener(this);
    }


    /**
     * 加载设备
     */
    private void loadEquipment(double longitude, double latitude) {
        ReqParams reqParams = new ReqParams();
        reqParams.putVerify("u_id", getID());
        // Longitude comes first, so for example longitude 120.1 and latitude 30.2 are sent as
        // "120.1,30.2".
        reqParams.putVerify("origins", longitude + "," + latitude);
        post("EQUIPMENT", reqParams, new MFRequestCallback() {
            @Override
            public void onResult(ResParams res) {
                // A failed response or an empty list returns early, which leaves the markers and
                // list from the last load unchanged.
                if (!res.isSuccess()) return;
                final List<EquipmentInfo> equipmentInfos = (List<EquipmentInfo>) res.getObject();
                if (equipmentInfos.size() == 0) return;
                mfMap.drawMultiPoint(equipmentInfos);

                // The click handler reads from the same list the adapter shows, so a tapped
                // position matches its EquipmentInfo.
                lvEquipment.setAdapter(new EquipmentAdapter(getContext(), equipmentInfos));
                lvEquipment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mfMap.showDialog(equipmentInfos.get(position));
                    }
                });
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding is passed on to the map, and the status bar color is set again when the tab
        // becomes visible.
        mfMap.onHiddenChanged(hidden);
        if (!hidden) {
            setStatusBarColor();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mfMap.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mfMap.onLowMemory();
    }

    @Override
    public void onResume() {
        super.onResume();
        mfMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mfMap.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mfMap.onSaveInstanceState(outState);
    }


    @Override
    public void onMyLocationChange(Location location) {
        // A reload happens only when moveDistanceGreaterThan reports movement beyond 50.0F, so
        // small location updates cause no request.
        if (mfLngLat.moveDistanceGreaterThan(location, 50.0F)) {
            loadEquipment(location.getLongitude(), location.getLatitude());
        }
    }

    @Override
    public void onNaviClicked(EquipmentInfo item) {
        startNavi(item);
    }

    /**
     * 开始导航
     */
    private void startNavi(final EquipmentInfo item) {
        // The type codes 1, 2 and 3 given here pick the matching open call in the switch of the
        // two-argument startNavi.
        final List<NaviIconInfo> items = new ArrayList<>();
        if (mfNavi.isInstalledGaoDeMap()) {
            items.add(new NaviIconInfo("高德\n地图", 1));
        }
        if (mfNavi.isInstalledBaiduMap()) {
            items.add(new NaviIconInfo("百度\n地图", 2));
        }
        if (mfNavi.isInstalledTencentMap()) {
            items.add(new NaviIconInfo("腾讯\n地图", 3));
        }

        // With no map app the user only gets a message; with one app the chooser is skipped; with
        // several the icons are listed and the tapped one is used.
        if (items.size() == 0) {
            getUtils().message("未发现您的手机中安装（高德，百度，腾讯）地图App，无法为您导航", "确定");
        } else if (items.size() == 1) {
            startNavi(item, items.get(0));
        } else if (items.size() > 1) {
            lvNaviIcon.setAdapter(new NaviIconAdapter(getContext(), items));
            lvNaviIcon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    startNavi(item, items.get(position));
                }
            });
        }
    }

    /**
     * 开始导航
     */
    private void startNavi(final EquipmentInfo item, final NaviIconInfo iconItem) {
        // substring(0, 2) takes the first two characters of the name, so "高德\n地图" gives "高德", and
        // the prompt then appends "地图" to it.
        getUtils().message("确定使用" + iconItem.getName().substring(0, 2) + "地图导航到" + item.getAddress() + "吗？", new MessageDialog.OnDialogButtonClickListener() {
            @Override
            public void onConfirm() {
                switch (iconItem.getType()) {
                    case 1:
                        mfNavi.openAMapNavi(item.getLng(), item.getLat());
                        break;
                    case 2:
                        mfNavi.openBaiDuNavi(item.getLng(), item.getLat());
                        break;
                    case 3:
                        mfNavi.openTencentNavi(item.getLng(), item.getLat());
                        break;
                }
                // Clearing the adapter empties the chooser once navigation starts; on cancel the
                // chooser stays so another app can be picked.
                lvNaviIcon.setAdapter(null);
            }

            @Override
            public void onCancel() {

            }
        });
    }

}
