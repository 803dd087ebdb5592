package com.amap.api.maps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.NaviPara;

/**
 * Stand-in for AMap's utilities: hands navigation to the AMap app by its navi URI.
 */
public class AMapUtils {

    /**
     * Throws AMapException when no installed app handles the URI.
     */
    public static void openAMapNavi(NaviPara para, Context context) throws AMapException {
        LatLng target = para.getTargetPoint();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication="
                + context.getPackageName() + "&lat=" + target.latitude + "&lon=" + target.longitude + "&dev=0"));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new AMapException("AMap app is not installed");
        }
        context.startActivity(intent);
    }
}
