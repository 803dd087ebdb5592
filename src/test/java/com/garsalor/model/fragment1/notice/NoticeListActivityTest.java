/*
 * Tests the notice list reached from the home ticker. After login, it waits until the ticker shows
 * a given notice, taps it and expects two rows. It opens the second row and checks the detail
 * screen's title, date and content.
 */
package com.garsalor.model.fragment1.notice;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garsalor.AppTestBase;
import com.garsalor.R;
import com.garsalor.model.main.MainActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.garsalor.model.fragment1.MainFragmentTest.home;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J8: the notice ticker opens the list of the user's notices, and a row its details.
 */
public class NoticeListActivityTest extends AppTestBase {

    /**
     * Reads a TextView's text under root. Scoping to a parent separates this screen's fields from
     * a same-id view elsewhere.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void tickerOpensTheNoticesAndARowItsDetails() throws Exception {
        MainActivity main = home();
        TextView ticker = main.findViewById(R.id.adView);
        // The ticker's text changes over time, so the tap happens only once it shows this notice.
        waitFor("the next notice", () -> "网点公告：东城区新增两处取水网点。".equals(ticker.getText().toString()));
        ticker.performClick();
        NoticeListActivity list = next(NoticeListActivity.class);
        ListView lvNotice = list.findViewById(R.id.lvNotice);
        // the two user notices (msg_type "0"), not the staff one
        assertEquals(2, lvNotice.getAdapter().getCount());

        shadowOf(lvNotice).performItemClick(1);
        // the title bar holds a tvTitle too
        View details = (View) next(NoticeDetailsActivity.class).findViewById(R.id.tvDate).getParent();
        assertEquals("网点公告", text(details, R.id.tvTitle));
        // The expected date formats the same millis in local time, so the check holds in any time
        // zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(1765152000000L)), text(details, R.id.tvDate));
        assertEquals("东城区新增两处取水网点。", text(details, R.id.tvContent));
    }
}
