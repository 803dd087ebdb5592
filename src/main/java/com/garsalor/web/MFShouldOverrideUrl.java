package com.garsalor.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

/**
 * Decides for every url the page loads (links and resources): the WebView loads http(s), file,
 * about, data and javascript urls itself; any other scheme (tel:, mailto:, an app's scheme) is
 * handed to the activity that handles it.
 */
public class MFShouldOverrideUrl {
    private static final String TAG = "MFShouldOverrideUrl";
    private Context context;

    public MFShouldOverrideUrl(Context context) {
        this.context = context;
    }

    /**
     * @return true when the url was handed to another activity, false when the WebView loads it
     */
    public boolean loading(WebView view, String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")
                || url.startsWith("file:") || url.startsWith("about:") || url.startsWith("data:")
                || url.startsWith("javascript:")) {
            return false;
        }
        Intent intent = new Intent(url.startsWith("tel:") ? Intent.ACTION_DIAL : Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "loading: no activity for " + url);
        }
        return true;
    }
}
