/*
 * Tests the map tab against the in-process server. mapTab grants location, enables GPS and logs
 * in, then closes the dialog shown after login and switches to the tab. fix advances two seconds
 * of looper time, reports a location and waits until the nearest outlet heads the list. Reflection
 * helpers read the map's overlays and click listener. Tests that edit SERVER.data restore it in
 * finally, because the server is static and shared by every test.
 */
package com.garsalor.model.fragment2;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MultiPointItem;
import com.common.utils.LoginUtils;
import com.garsalor.AppTestBase;
import com.garsalor.R;
import com.garsalor.model.fragment2.map.MFLngLat;
import com.garsalor.model.main.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J12: the map tab lists the outlets near the device's fix, shows one in a dialog and hands
 * navigation to a map app.
 */
public class EquipFragmentTest extends AppTestBase {

    /** Logs in with location granted and GPS on, and opens the map tab. */
    private static MainActivity mapTab() throws Exception {
        // Permission, GPS and the login flag are set before login, so the map tab starts with them
        // in place.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app().getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        new LoginUtils(app()).setFirstLogin(false);
        MainActivity main = login();
        // dialog() waits for the dialog shown after login. It is closed before the tab is
        // switched.
        dialog().findViewById(R.id.ivClose).performClick();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.mNavBar)).getChildAt(0)).getChildAt(1).performClick();
        // Runs posted work so the map tab is in place before the caller reports a fix.
        shadowOf(getMainLooper()).idle();
        return main;
    }

    private static Location location(double lng, double lat) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(lng);
        location.setLatitude(lat);
        // The fix carries the current wall time and elapsed realtime.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /** Reports a fix, the map's 2 s interval after the last, and waits until the list's first row is this outlet. */
    private static ListView fix(MainActivity main, double lng, double lat, String nearest) throws Exception {
        // Advances looper time before the fix, so it comes a full 2 s after any earlier one.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(app().getSystemService(LocationManager.class)).simulateLocation(location(lng, lat));
        final ListView list = main.findViewById(R.id.lvEquipment);
        waitFor("outlets near " + lng + "," + lat, () -> list.getAdapter() != null
                && nearest.equals(text(list.getAdapter().getView(0, null, list), R.id.tvName)));
        return list;
    }

    private static void install(String packageName) {
        // Only the package name is set. Installing it lets the app find that navigation app.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static Dialog openOutlet(ListView list, int position) throws Exception {
        // A null view and id 0 are enough to fire the list's item click listener.
        list.performItemClick(null, position, 0);
        return dialog();
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own runtime class, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The points on the map: the AMap stand-in keeps its overlays, they keep their items. */
    @SuppressWarnings("unchecked")
    private static List<MultiPointItem> points(MapView mapView) throws Exception {
        List<MultiPointItem> points = new ArrayList<>();
        // Collects the items of every overlay the map holds.
        for (Object overlay : (List<?>) field(mapView.getMap(), "multiPointOverlays")) {
            points.addAll((List<MultiPointItem>) field(overlay, "items"));
        }
        return points;
    }

    @Test
    public void listsNearbyOutletsAndNavigatesToOne() throws Exception {
        // One navigation app is installed before login, so navigation goes straight to the confirm
        // dialog.
        install("com.autonavi.minimap");
        MainActivity main = mapTab();
        ListView list = fix(main, 116.40, 39.91, "V0001");
        View llEquipment = main.findViewById(R.id.llEquipment);
        click(main, R.id.tvEquipmentList);
        assertEquals(View.VISIBLE, llEquipment.getVisibility());
        // All three outlets are listed, nearest first.
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("东城区东长安街1号", text(row, R.id.tvContent));
        assertEquals("0.28km", text(row, R.id.tvDistance));

        Dialog outlet = openOutlet(list, 0);
        // The dialog joins the row's address and distance with a line break.
        assertEquals("地址：东城区东长安街1号\n距离：0.28km", text(outlet.getWindow().getDecorView(), R.id.tvContent));
        ViewPager banner = (ViewPager) ((ViewGroup) outlet.findViewById(R.id.banner)).getChildAt(0);
        // The outlet's two images fill the dialog's banner.
        assertEquals(2, banner.getAdapter().getCount());

        // one navigation app: confirm at once, then its navigation intent to the outlet
        outlet.findViewById(R.id.tvNavi).performClick();
        Dialog confirm = dialog();
        assertEquals("确定使用高德地图导航到东城区东长安街1号吗？", text(confirm.getWindow().getDecorView(), R.id.tvContent));
        confirm.findViewById(R.id.tvConfirm).performClick();
        // The navigation uri carries the app's package and the outlet's coordinates, 39.909 and
        // 116.397.
        assertEquals("androidamap://navi?sourceApplication=com.garsalor&lat=39.909&lon=116.397&dev=0&style=0",
                shadowOf(app()).getNextStartedActivity().getDataString());

        // layoutRight hides the outlet list again.
        click(main, R.id.layoutRight);
        assertEquals(View.GONE, llEquipment.getVisibility());
    }

    @Test
    public void mapPointsAreTheOutletsOfTheLatestFix() throws Exception {
        MainActivity main = mapTab();
        MapView mapView = main.findViewById(R.id.mapView);
        fix(main, 116.40, 39.91, "V0001");
        // The second fix sits on V0003's own coordinates.
        fix(main, 116.374, 39.912, "V0003");
        List<MultiPointItem> points = points(mapView);
        // Still three points after two fixes, so the first fix's points were not kept.
        assertEquals(3, points.size());
        // The first point is at V0003's coordinates from the latest fix.
        LatLng at = (LatLng) field(points.get(0), "latLng");
        assertEquals(39.912, at.latitude, 1e-9);
        assertEquals(116.374, at.longitude, 1e-9);

        ((AMap.OnMultiPointClickListener) field(mapView.getMap(), "multiPointClickListener")).onPointClick(points.get(0));
        // The fix equals the outlet's position, so the distance is 0.00km.
        assertEquals("地址：西城区西单北大街120号\n距离：0.00km", text(dialog().getWindow().getDecorView(), R.id.tvContent));
    }

    @Test
    public void listsAnOutletWithoutPictures() throws Exception {
        // Outlet index 2 loses its images for this test only. The finally block puts them back.
        JSONObject outlet = SERVER.data().getJSONArray("vends").getJSONObject(2);
        JSONArray images = outlet.getJSONArray("images");
        outlet.put("images", new JSONArray());
        try {
            // The outlet without pictures is still listed first, and the list keeps all three
            // rows.
            ListView list = fix(mapTab(), 116.374, 39.912, "V0003");
            assertEquals(3, list.getAdapter().getCount());
        } finally {
            outlet.put("images", images);
        }
    }

    @Test
    public void reloadsOnlyAfterMovingMoreThan50mFromTheLastLoad() {
        MFLngLat lngLat = new MFLngLat();
        // A fresh MFLngLat has no earlier load, so the first fix counts as moved.
        assertTrue(lngLat.moveDistanceGreaterThan(location(116.40, 39.91), 50.0F));
        // about 33 m, then about 67 m from the last load (33 m from the previous fix)
        assertFalse(lngLat.moveDistanceGreaterThan(location(116.40, 39.9103), 50.0F));
        // 0.0006 degrees of latitude is about 66.7 m from the load at 39.91. The previous fix, 33
        // m away, was not a load.
        assertTrue(lngLat.moveDistanceGreaterThan(location(116.40, 39.9106), 50.0F));
        // One degree of latitude at fixed longitude is about 111195 m, within 5 m.
        assertEquals(111195, lngLat.calculateLineDistance(116.40, 39.0, 116.40, 40.0), 5);
    }

    @Test
    public void navigationAppChoice() throws Exception {
        MainActivity main = mapTab();
        ListView list = fix(main, 116.40, 39.91, "V0001");
        openOutlet(list, 0).findViewById(R.id.tvNavi).performClick();
        // No navigation app is installed in this test, so a message dialog replaces the
        // navigation.
        assertEquals("未发现您的手机中安装（高德，百度，腾讯）地图App，无法为您导航",
                text(dialog().getWindow().getDecorView(), R.id.tvContent));
        dialog().dismiss();

        // several apps: a picker, then the confirm dialog for the one picked
        install("com.baidu.BaiduMap");
        install("com.tencent.map");
        openOutlet(list, 0).findViewById(R.id.tvNavi).performClick();
        ListView picker = main.findViewById(R.id.lvNaviIcon);
        assertEquals(2, picker.getAdapter().getCount());
        // Row 0 is the Baidu map, its name split over two lines.
        assertEquals("百度\n地图", text(picker.getAdapter().getView(0, null, picker), R.id.tvMap));
        // Position 1 picks the Tencent map.
        picker.performItemClick(null, 1, 0);
        Dialog confirm = dialog();
        assertEquals("确定使用腾讯地图导航到东城区东长安街1号吗？", text(confirm.getWindow().getDecorView(), R.id.tvContent));
        confirm.findViewById(R.id.tvConfirm).performClick();
        assertEquals("qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&tocoord=39.909,116.397",
                shadowOf(app()).getNextStartedActivity().getDataString());
        // After a choice, the picker's adapter is cleared.
        assertNull(picker.getAdapter());
    }
}
