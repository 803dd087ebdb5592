/*
 * Exercises the in-app web screen opened from the quick bar on the main screen. It covers the URL
 * loaded with the user's ids and a check hash, the progress and title, back handling, load errors
 * and other URL schemes, and the calls a page makes through MFJavascript. The helpers find the
 * WebView as the first child of llWebView and take the bridge from its shadow under "android".
 * They also read a page callback back from the last javascript: URL loaded. Bridge calls that post
 * to the main looper are followed by idle() before their effect is asserted.
 */
package com.garsalor.web;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bravino.libbase.permission.PermissionActivity;
import com.bravino.libbase.utils.EncryptUtils;
import com.bravino.libbase.web.view.WebProgressBar;
import com.garsalor.App;
import com.garsalor.AppTestBase;
import com.garsalor.R;
import com.garsalor.model.fragment1.prepaid.PrepaidActivity;
import com.garsalor.model.fragment3.share.ShareActivity;
import com.garsalor.model.main.MainActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J19 web page, J20 JS bridge, J21 identity checks: the quick bar's 服务大厅 page. The WebView
 * renders nothing here, so its clients are called as a page load would, and the page's calls go
 * to the object the activity added as "android".
 */
public class MFWebActivityTest extends AppTestBase {

    /**
     * Asset page that the screen loads in place of a failed page.
     */
    private static final String ERROR_PAGE = "file:///android_asset/web/404.html";
    /**
     * Text that each identity check passes back to the page in this environment.
     */
    private static final String NO_SERVICE = "身份认证服务在此环境不可用";

    /** Taps the quick bar's fourth entry, 服务大厅, on the main screen. */
    private static MFWebActivity openServicePage(MainActivity main) throws Exception {
        // The quick bar fills in later, so it is polled until it has a row; the fourth cell of
        // that first row opens the page.
        ViewGroup quickBar = main.findViewById(R.id.tableQuickBar);
        waitFor("the quick bar", () -> quickBar.getChildCount() > 0);
        ((ViewGroup) quickBar.getChildAt(0)).getChildAt(3).performClick();
        return next(MFWebActivity.class);
    }

    private static WebView webView(MFWebActivity web) {
        // The WebView is reached as the first child of llWebView.
        return (WebView) ((ViewGroup) web.findViewById(R.id.llWebView)).getChildAt(0);
    }

    private static MFJavascript bridge(MFWebActivity web) {
        // The shadow keeps the objects added with addJavascriptInterface, and the activity added
        // its MFJavascript under the name "android".
        return (MFJavascript) shadowOf(webView(web)).getJavascriptInterface("android");
    }

    /** Waits for the page's function to be called and returns its one argument. */
    private static String callback(MFWebActivity web, String function) throws Exception {
        ShadowWebView view = shadowOf(webView(web));
        // The activity answers the page by loading a javascript: URL, so the call is waited for by
        // its prefix.
        String call = "javascript:" + function + "(";
        waitFor(function, () -> view.getLastLoadedUrl().startsWith(call));
        String url = view.getLastLoadedUrl();
        // The text between the parentheses is the argument list, so wrapping it in brackets parses
        // it as a JSON array and a quoted string comes back unescaped. For javascript:f("a"), the
        // substring is "a" and getString(0) gives a.
        return new JSONArray("[" + url.substring(call.length(), url.length() - 1) + "]").getString(0);
    }

    private static void idle() {
        // Runs what was posted to the main looper, so view changes made through the bridge can be
        // checked.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void j19OpensThePageWithUserParamsItsTitleAndProgress() throws Exception {
        MFWebActivity web = openServicePage(login());
        WebView view = webView(web);
        // The check is the uppercase MD5 of u_id, s_id and the key joined by bars. The logged-in
        // demo user gives u_id 1 and s_id 0.
        String check = EncryptUtils.getMD5("1|0|YOUR_REQ_KEY").toUpperCase();
        String url = SERVER.getBaseUrl() + "/files/service.html?u_id=1&s_id=0&check=" + check;
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // The WebView never loads http content into an https page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());

        // The page start, half progress and title are reported in the order a real load would
        // report them.
        shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 50);
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "服务大厅");
        WebProgressBar progressBar = web.findViewById(R.id.progressBar);
        // The progress line animates toward its target, so it is waited for near 50, and it must
        // not pass 50.
        waitFor("the progress line at half", () -> progressBar.getProgress() >= 46);
        assertTrue(progressBar.getProgress() <= 50);
        assertEquals("服务大厅", ((TextView) web.findViewById(R.id.tvTitle)).getText().toString());

        // a page closed before it starts
        Robolectric.buildActivity(MFWebActivity.class).create().destroy();
    }

    @Test
    public void backGoesBackOrFollowsSetBackAndSetClose() throws Exception {
        MFWebActivity web = openServicePage(login());
        ShadowWebView view = shadowOf(webView(web));
        // With history present, the left icon goes back one step.
        view.setCanGoBack(true);
        click(web, R.id.ivLeft);
        assertEquals(1, view.getGoBackInvocations());
        // setBack(-2) makes the next back go two steps, counted as two goBack calls, so the count
        // goes from 1 to 3.
        bridge(web).setBack(-2);
        web.onBackPressed();
        assertEquals(3, view.getGoBackInvocations());
        // setBack holds for one back only
        web.onBackPressed();
        // The following back is a single step again, from 3 to 4.
        assertEquals(4, view.getGoBackInvocations());
        assertFalse(web.isFinishing());
        // After setClose, back finishes the screen without going back, even though history exists.
        bridge(web).setClose();
        web.onBackPressed();
        assertEquals(4, view.getGoBackInvocations());
        assertTrue(web.isFinishing());
    }

    @Test
    public void loadErrorsShowTheErrorPageAndOtherSchemesLeaveTheApp() throws Exception {
        MainActivity main = login();
        MFWebActivity web = openServicePage(main);
        WebView view = webView(web);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // A link on SERVER stays in the WebView, and loading a resource from it starts no
        // activity.
        assertFalse(client.shouldOverrideUrlLoading(view, SERVER.getBaseUrl() + "/files/goods.html"));
        client.onLoadResource(view, SERVER.getBaseUrl() + "/files/icon1.png");
        assertNull(shadowOf(app()).getNextStartedActivity());
        // The client takes over a tel: link and opens the dialer with the same URI.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:4000000000"));
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        // A resource with this non-web scheme is handed to the system as ACTION_VIEW with its URI.
        client.onLoadResource(view, "weixin://dl/business");
        Intent other = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("weixin://dl/business", other.getDataString());

        // a failed load shows the error page, and back then closes instead of going to the failure
        client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", "http://nowhere.invalid/");
        // The failed load is replaced by the asset error page.
        assertEquals(ERROR_PAGE, shadowOf(view).getLastLoadedUrl());
        // Opening and closing the asset shows that the error page exists in the app's assets.
        app().getAssets().open("web/404.html").close();
        shadowOf(view).setCanGoBack(true);
        web.onBackPressed();
        // After an error, back finishes the screen instead of returning to the failed page, even
        // with history present.
        assertEquals(0, shadowOf(view).getGoBackInvocations());
        assertTrue(web.isFinishing());

        // jump with this relative path also opens a web screen that shows the error page.
        new MFWebLoader(main).jump("files/service.html");
        assertEquals(ERROR_PAGE, shadowOf(webView(next(MFWebActivity.class))).getLastLoadedUrl());
    }

    @Test
    public void j20PageDrivesTheBarsAndOpensScreens() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        MFWebActivity web = openServicePage(login());
        MFJavascript js = bridge(web);
        View titleBar = web.findViewById(R.id.titleBar);
        // 1 hides the title bar and 0 shows it; each change is posted, so idle runs it first.
        js.setTitleBarVisibility(1);
        idle();
        assertEquals(View.GONE, titleBar.getVisibility());
        js.setTitleBarVisibility(0);
        idle();
        assertEquals(View.VISIBLE, titleBar.getVisibility());
        // One call both sets the status bar colour and hides the title bar.
        js.setStatusBarColorAndHiddenTitleBar("#1E88E5");
        idle();
        assertEquals(View.GONE, titleBar.getVisibility());
        assertEquals(Color.parseColor("#1E88E5"), web.getWindow().getStatusBarColor());
        // A white bar also turns on the light status bar flag, so the system draws dark icons on
        // it.
        js.setStatusBarColorMode("#FFFFFF");
        idle();
        assertEquals(Color.WHITE, web.getWindow().getStatusBarColor());
        assertTrue((web.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        // colours the page gets wrong leave the bar as it is
        js.setStatusBarColor("");
        js.setStatusBarColorMode("white");
        js.setStatusBarColorAndHiddenTitleBar("#12345");
        idle();
        // The bar is still the white set earlier, so the empty string, the colour name and the
        // five-digit hex were each ignored.
        assertEquals(Color.WHITE, web.getWindow().getStatusBarColor());

        // prepaid opens PrepaidActivity with its two arguments as the p_id and card_number extras.
        js.prepaid("P0001", "8800000000000001");
        Intent prepaid = shadowOf(app()).getNextStartedActivity();
        assertEquals(PrepaidActivity.class.getName(), prepaid.getComponent().getClassName());
        assertEquals("P0001", prepaid.getStringExtra("p_id"));
        assertEquals("8800000000000001", prepaid.getStringExtra("card_number"));
        // share opens ShareActivity with its argument as the shareId extra.
        js.share("1");
        Intent share = shadowOf(app()).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("1", share.getStringExtra("shareId"));
        // telephone opens the dialer with a tel: URI.
        js.telephone("4000000000");
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        // without WeChat on the device the SDK sends nothing
        js.wxMiniProgram();
        assertNull(shadowOf(app()).getNextStartedActivity());

        shadowOf(webView(web)).setCanGoBack(true);
        // back is posted as well, so idle runs it before the goBack count is read.
        js.back();
        idle();
        assertEquals(1, shadowOf(webView(web)).getGoBackInvocations());
        // close finishes the screen without waiting for the looper.
        js.close();
        assertTrue(web.isFinishing());
    }

    @Test
    public void j20TakePhotoUploadsThePictureAndCallsThePageBack() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MFWebActivity web = openServicePage(login());
        // takePhoto takes the image category and starts the camera, telling it to write to
        // pic/web_img.png.
        bridge(web).takePhoto("IMG0006");
        Intent camera = shadowOf(app()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera writes its picture to the file behind the uri it was given
        assertTrue(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString().endsWith("/pic/web_img.png"));
        // No camera runs here, so the test writes a small PNG to that file itself and then returns
        // RESULT_OK as the camera would.
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(App.getPicPath() + "web_img.png")) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(web).receiveResult(camera, Activity.RESULT_OK, null);

        // After the upload, the page gets takePhotoCallback with the picture's URL under the
        // category's folder on SERVER.
        String url = callback(web, "takePhotoCallback");
        assertTrue(url, url.startsWith(SERVER.getBaseUrl() + "/upload/IMG0006/"));
        byte[] saved = Files.readAllBytes(Paths.get(App.getPicPath(), "web_img.png"));
        try (InputStream in = new URL(url).openStream()) {
            // The buffer is one byte longer than the file, so a served body longer than the saved
            // file makes n exceed its length and fails the comparison.
            byte[] served = new byte[saved.length + 1];
            int n = 0;
            // read may return fewer bytes than asked, so the loop runs until end of stream or a
            // full buffer.
            for (int r; (r = in.read(served, n, served.length - n)) > 0; ) n += r;
            assertArrayEquals(saved, Arrays.copyOf(served, n));
        }

        // a refused upload shows the server's message
        bridge(web).takePhoto("");
        // An empty category is refused by the server, and the new camera intent is answered the
        // same way.
        shadowOf(web).receiveResult(shadowOf(app()).getNextStartedActivity(), Activity.RESULT_OK, null);
        toast("图片分类错误");
    }

    @Test
    public void j21IdentityChecksAnswerThePageOnceThePermissionsAreGiven() throws Exception {
        MFWebActivity web = openServicePage(login());
        MFJavascript js = bridge(web);
        // Without camera and storage permissions, the check first opens PermissionActivity.
        js.authFace();
        Intent ask = shadowOf(app()).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        Robolectric.buildActivity(PermissionActivity.class, ask).setup();
        // Cancelling the permission dialog counts as a refusal: a toast is shown and the page gets
        // no answer.
        ShadowDialog.getLatestDialog().cancel();
        toast("请根据系统提示开启全部权限");
        // No javascript: URL was loaded, so no callback reached the page.
        assertFalse(shadowOf(webView(web)).getLastLoadedUrl().startsWith("javascript:"));

        // With both permissions granted, each check answers its own callback with NO_SERVICE.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        js.authID();
        assertEquals(NO_SERVICE, callback(web, "authIDCallback"));
        js.authFace();
        assertEquals(NO_SERVICE, callback(web, "authFaceCallback"));
        js.authVerify("张三", "11010519491231002X", SERVER.getBaseUrl() + "/files/icon1.png");
        assertEquals(NO_SERVICE, callback(web, "authVerifyCallback"));
    }
}
