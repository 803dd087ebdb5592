/*
 * Checks that the quick bar's second item opens a list of five water codes, and that tapping one
 * opens the water code screen.
 */
package com.garsalor.model.fragment1.water;

import android.widget.ListView;

import com.garsalor.AppTestBase;
import com.garsalor.R;

import org.junit.Test;

import static com.garsalor.model.fragment1.MainFragmentTest.home;
import static com.garsalor.model.fragment1.MainFragmentTest.quickBar;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J10: the quick bar's water code list, whose rows open the water code screen.
 */
public class WaterListActivityTest extends AppTestBase {

    @Test
    public void rowOpensTheWaterCode() throws Exception {
        quickBar(home(), 1).performClick();
        ListView lvWaterCode = next(WaterListActivity.class).findViewById(R.id.lvWaterCode);
        assertEquals(5, lvWaterCode.getAdapter().getCount());
        // Row 2 is the third of the five codes.
        shadowOf(lvWaterCode).performItemClick(2);
        next(WaterCodeActivity.class);
    }
}
