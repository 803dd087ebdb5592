package com.garsalor.model.fragment1;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bravino.libbase.view.table.ECTableView;
import com.garsalor.AppTestBase;
import com.garsalor.R;
import com.garsalor.model.fragment1.water.WaterListActivity;
import com.garsalor.model.fragment3.share.ShareActivity;
import com.garsalor.model.fragment3.wallet.WalletActivity;
import com.garsalor.model.main.MainActivity;
import com.garsalor.web.MFWebActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J7: the home tab fills its sections from the server, and each tap opens a page or a native screen.
 */
public class MainFragmentTest extends AppTestBase {

    /** Logs in and waits until every home section has its server data. Used by the other home tab tests. */
    public static MainActivity home() throws Exception {
        MainActivity main = login();
        waitFor("home sections", () -> ((ViewGroup) main.findViewById(R.id.tableQuickBar)).getChildCount() > 0
                && ((TextView) main.findViewById(R.id.adView)).length() > 0
                && ((RecyclerView) main.findViewById(R.id.rvProduct)).getChildCount() > 0
                && ((ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0)).getChildCount() > 0
                && ((ListView) main.findViewById(R.id.lvRecommend)).getAdapter() != null);
        return main;
    }

    /** The quick bar's item at this position. */
    public static View quickBar(MainActivity main, int position) {
        return ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tableQuickBar)).getChildAt(0)).getChildAt(position);
    }

    /** Taps the view and names the screen it started, or for a web page its url. */
    private static String opened(View view) {
        view.performClick();
        return started();
    }

    /** The screen the app started last, or for a web page its url. */
    public static String started() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        String name = intent.getComponent().getClassName();
        return MFWebActivity.class.getName().equals(name) ? intent.getStringExtra("url") : name;
    }

    private static String page(String path) {
        return SERVER.getBaseUrl() + path;
    }

    @Test
    public void fillsTheSectionsAndOpensWhatEachTapNames() throws Exception {
        MainActivity main = home();
        assertEquals("系统通知：新版本已上线，欢迎体验。", ((TextView) main.findViewById(R.id.adView)).getText().toString());
        assertEquals("热门商品", ((TextView) main.findViewById(R.id.tvProduct)).getText().toString());
        assertEquals("项目推荐", ((TextView) main.findViewById(R.id.tvRecommend)).getText().toString());
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.rvProduct)).getAdapter().getItemCount());
        assertEquals(2, main.<ListView>findViewById(R.id.lvRecommend).getAdapter().getCount());

        // quick bar: MF005, MF003, MF001 and a page
        assertEquals(ScanActivity.class.getName(), opened(quickBar(main, 0)));
        assertEquals(WaterListActivity.class.getName(), opened(quickBar(main, 1)));
        assertEquals(WalletActivity.class.getName(), opened(quickBar(main, 2)));
        assertEquals(page("/files/service.html"), opened(quickBar(main, 3)));

        assertEquals(page("/files/goods.html?id=2"), opened(((RecyclerView) main.findViewById(R.id.rvProduct)).getChildAt(1)));
        assertEquals(page("/files/goods.html"), opened(main.findViewById(R.id.llProductMore)));

        // banner: a page and MF004, one image each
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(new HashSet<>(Arrays.asList(page("/files/promo.html"), ShareActivity.class.getName())),
                new HashSet<>(Arrays.asList(opened(pager.getChildAt(0)), opened(pager.getChildAt(1)))));

        ListView recommend = main.findViewById(R.id.lvRecommend);
        shadowOf(recommend).performItemClick(0);
        assertEquals(page("/files/news.html?id=1"), started());
        assertEquals(page("/files/news.html"), opened(main.findViewById(R.id.llRecommendMore)));

        // loading the quick bar again keeps one row of four
        ECTableView quickBar = main.findViewById(R.id.tableQuickBar);
        quickBar.load();
        assertEquals(1, quickBar.getChildCount());
        assertEquals(4, ((ViewGroup) quickBar.getChildAt(0)).getChildCount());
    }

    @Test
    public void titleAndMoreComeOnlyFromAThreeFieldSignNameShowingMore() throws Exception {
        JSONObject product = icon("纯净水"), recommend = icon("社区净水站");
        String productSign = product.getString("signNme"), recommendSign = recommend.getString("signNme");
        try {
            product.put("signNme", "精选|0|/files/goods.html");
            // an empty last field is dropped, so the title is not set
            recommend.put("signNme", "推荐项目|1|");
            MainActivity main = home();
            assertEquals("精选", ((TextView) main.findViewById(R.id.tvProduct)).getText().toString());
            assertEquals(View.GONE, main.findViewById(R.id.llProductMore).getVisibility());
            assertEquals("推荐", ((TextView) main.findViewById(R.id.tvRecommend)).getText().toString());
            assertEquals(View.GONE, main.findViewById(R.id.llRecommendMore).getVisibility());
        } finally {
            product.put("signNme", productSign);
            recommend.put("signNme", recommendSign);
        }
    }

    private static JSONObject icon(String name) throws Exception {
        JSONArray icons = SERVER.data().getJSONArray("icons");
        for (int i = 0; i < icons.length(); i++) {
            if (name.equals(icons.getJSONObject(i).getString("iconNme"))) return icons.getJSONObject(i);
        }
        throw new AssertionError(name);
    }
}
