/*
 * Runs the main screen after login: the NavBar tabs, the first-login dialog that turns on
 * password-free login, the promotion dialog and the double back press. A tab switch is checked
 * through which fragments are not hidden. The back-key timing uses real sleeps. The second test
 * changes the server's promotion userShow value and restores it in finally.
 */
package com.garsalor.model.main;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.bravino.libbase.web.loader.WebLoader;
import com.common.utils.LoginUtils;
import com.garsalor.AppTestBase;
import com.garsalor.R;
import com.garsalor.model.fragment1.MainFragment;
import com.garsalor.model.fragment2.EquipFragment;
import com.garsalor.model.fragment3.MyFragment;
import com.garsalor.web.MFWebActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J5: the main screen's tabs, the first-login password-free offer, the promotion and the back key.
 */
public class MainActivityTest extends AppTestBase {

    /** Taps tab index of the NavBar; only the fragment of that tab shows. */
    private static void tab(MainActivity main, int index, Class<? extends Fragment> shown) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.mNavBar)).getChildAt(0)).getChildAt(index).performClick();
        // Idles the main looper so the fragment transaction started by the tap has run before the
        // check.
        shadowOf(getMainLooper()).idle();
        // Exactly one fragment may be visible, and it must be of the expected class.
        int visible = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                assertEquals(shown, fragment.getClass());
                visible++;
            }
        }
        assertEquals(1, visible);
    }

    /** Presses back after waiting, since the app times presses with the wall clock. */
    private static void back(MainActivity main, long afterMillis) throws InterruptedException {
        // Only a down event is dispatched, so each call counts as one press.
        Thread.sleep(afterMillis);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tabsPasswordFreeOfferPromotionAndBackKey() throws Exception {
        MainActivity main = login();
        // NavBar selected the home tab by itself; the server's version equals the app's
        tab(main, 0, MainFragment.class);
        LoginUtils settings = new LoginUtils(app());
        assertFalse(settings.isFirstLogin());
        assertFalse(settings.isNoPwdLogin());
        // Confirming the first-login dialog turns password-free login on.
        dialog().findViewById(com.bravino.libbase.R.id.tvConfirm).performClick();
        assertTrue(settings.isNoPwdLogin());

        waitFor("the promotion", () -> dialog().findViewById(R.id.ivPromotion) != null);
        Dialog promotion = dialog();
        promotion.findViewById(R.id.ivPromotion).performClick();
        Intent web = shadowOf(app()).getNextStartedActivity();
        assertEquals(MFWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(SERVER.getBaseUrl() + "/files/promo.html", web.getStringExtra(WebLoader.URL));
        // Tapping the picture starts the promotion page and closes the dialog.
        assertFalse(promotion.isShowing());

        tab(main, 1, EquipFragment.class);
        tab(main, 2, MyFragment.class);
        tab(main, 0, MainFragment.class);

        // Presses 2.5 s apart only toast; a second one within 2 s sends the task back
        int toasts = ShadowToast.shownToastCount();
        // Trace: the press at 0 ms shows a toast, and the press 2500 ms later is outside the 2 s
        // window, so it shows another. The immediate third press falls inside the window and moves
        // the task back without finishing the activity.
        back(main, 0);
        back(main, 2500);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("双击退出APP", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        back(main, 0);
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }

    @Test
    public void declinedOfferKeepsPasswordsAndAHiddenPromotionShowsNothing() throws Exception {
        JSONObject promotion = SERVER.data().getJSONObject("promotion");
        // userShow "1" keeps the promotion hidden; finally puts back "0".
        promotion.put("userShow", "1");
        try {
            login();
            dialog().findViewById(com.bravino.libbase.R.id.tvCancel).performClick();
            // let the promotion request come back
            int[] rounds = {0};
            // Polls 40 extra rounds, giving the request time to return before checking that no
            // promotion appeared.
            waitFor("the promotion request", () -> ++rounds[0] > 40);
            assertFalse(new LoginUtils(app()).isNoPwdLogin());
            // The latest dialog is still the declined offer, now closed, and it holds no promotion
            // picture.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.ivPromotion));
        } finally {
            promotion.put("userShow", "0");
        }
    }
}
