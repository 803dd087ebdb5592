/*
 * Tests the prepaid card screen from two entry points. One is the web page's javascript bridge,
 * called directly. The other is the my tab's function list. The loaded helper waits until
 * tvCardNum shows the "NO." prefix of loaded data. The touch helper sends raw MotionEvents through
 * the panel's normal dispatch.
 */
package com.garsalor.model.fragment1.prepaid;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garsalor.AppTestBase;
import com.garsalor.R;
import com.garsalor.model.main.MainActivity;
import com.garsalor.model.main.RecordActivity;
import com.garsalor.web.MFJavascript;
import com.garsalor.web.MFWebActivity;

import org.junit.Test;

import static com.garsalor.model.fragment1.MainFragmentTest.home;
import static com.garsalor.model.fragment1.MainFragmentTest.quickBar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J9: the prepaid card from the page's prepaid(p_id, card_number) and from the my tab's code MF002.
 */
public class PrepaidActivityTest extends AppTestBase {

    private static String text(PrepaidActivity prepaid, int id) {
        return ((TextView) prepaid.findViewById(id)).getText().toString();
    }

    /**
     * The card number starts with "NO." only after the server data arrives, so this marks the
     * screen as loaded.
     */
    private static PrepaidActivity loaded(PrepaidActivity prepaid) throws Exception {
        waitFor("the card", () -> text(prepaid, R.id.tvCardNum).startsWith("NO."));
        return prepaid;
    }

    /**
     * Down time and event time are both now, with meta state 0. Going through dispatchTouchEvent
     * runs the panel's own touch handling.
     */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void pageShowsTheCardMasksTheMoneySlidesToThePayCodeAndOpensRecords() throws Exception {
        // the service page's button calls android.prepaid('P0001','8800000000000001')
        quickBar(home(), 3).performClick();
        MFWebActivity web = next(MFWebActivity.class);
        // The WebView is the first child of llWebView. Its interface registered as "android" is
        // called directly instead of running page script.
        WebView webView = (WebView) ((ViewGroup) web.findViewById(R.id.llWebView)).getChildAt(0);
        ((MFJavascript) shadowOf(webView).getJavascriptInterface("android")).prepaid("P0001", "8800000000000001");
        PrepaidActivity prepaid = loaded(next(PrepaidActivity.class));

        assertEquals("NO.8800000000000001", text(prepaid, R.id.tvCardNum));
        // (8800 + 1200) cents
        assertEquals("100.00", text(prepaid, R.id.tvMoney));
        // eyeView toggles masking of the balance. Two clicks restore the amount.
        click(prepaid, R.id.eyeView);
        assertEquals("****", text(prepaid, R.id.tvMoney));
        click(prepaid, R.id.eyeView);
        assertEquals("100.00", text(prepaid, R.id.tvMoney));
        // The pay QR code has been drawn into the ImageView.
        assertNotNull(((ImageView) prepaid.findViewById(R.id.ivQrCode)).getDrawable());

        // a straight drag down on the panel slides it away from the pay code
        View panel = prepaid.findViewById(R.id.scrollLayout);
        // Down, a 30 px straight move down, then up at the same point.
        touch(panel, MotionEvent.ACTION_DOWN, 100, 100);
        touch(panel, MotionEvent.ACTION_MOVE, 100, 130);
        touch(panel, MotionEvent.ACTION_UP, 100, 130);
        View payCode = prepaid.findViewById(R.id.llPayCode);
        // The slide runs over time. The wait ends when the pay code is fully opaque and the
        // scroll-down hint is hidden.
        waitFor("the pay code", () -> payCode.getAlpha() == 1 && prepaid.findViewById(R.id.rlScrollDown).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, prepaid.findViewById(R.id.rlScrollUp).getVisibility());
        // The panel has moved down by its own height less rlScrollUp's height, within half a
        // pixel.
        assertEquals(panel.getHeight() - prepaid.findViewById(R.id.rlScrollUp).getHeight(), panel.getTranslationY(), 0.5);

        // The recharge row opens the record screen.
        click(prepaid, R.id.rlChongZhi);
        next(RecordActivity.class);
    }

    @Test
    public void myTabCodeOpensTheUsersCard() throws Exception {
        MainActivity main = home();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.mNavBar)).getChildAt(0)).getChildAt(2).performClick();
        // The my tab is the nav bar's third item. Its list may not exist or have an adapter yet,
        // so null is checked first.
        waitFor("my tab functions", () -> main.findViewById(R.id.lvTop) != null
                && ((ListView) main.findViewById(R.id.lvTop)).getAdapter() != null);
        // row 1 is 电子预付卡, code MF002
        shadowOf((ListView) main.findViewById(R.id.lvTop)).performItemClick(1);
        PrepaidActivity prepaid = loaded(next(PrepaidActivity.class));
        // Both entry points reach the same card and balance for the demo user.
        assertEquals("NO.8800000000000001", text(prepaid, R.id.tvCardNum));
        assertEquals("100.00", text(prepaid, R.id.tvMoney));
    }
}
