/*
 * Opens MainActivity directly with the stub config in "APP_C_KEY" and checks how it behaves. The
 * tests cover grid contents and column count per orientation, search filtering, a tap that leads
 * through an interstitial to the detail screen, and the drawer's share, policy and rate items.
 * They also check the banner area and the static containsIgnoreCase and adRow rules.
 */
package xp.shaders.mcpe.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import xp.shaders.mcpe.ConfigServer;
import xp.shaders.mcpe.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;
    private RecyclerView grid;

    @Before
    public void open() throws Exception {
        ConfigServer.start();
        // Passing the config as the extra skips the splash and its network fetch.
        Intent intent = new Intent().putExtra("APP_C_KEY", ConfigServer.configJson());
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        grid = main.findViewById(R.id.recyclerViewFilms);
    }

    private void search(String query) {
        ((SearchView) main.findViewById(R.id.searcher)).setQuery(query, false);
    }

    @Test
    public void gridListsEveryTexture() {
        assertEquals(List.of("Stone Bricks HD", "Clear Glass", "Warm Wood"), ConfigServer.names(grid));
        // One column in portrait.
        assertEquals(1, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeGridHasTwoColumns() {
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    @Test
    public void searchFiltersByNameIgnoringCaseAndNarrows() {
        // "O" matches Stone Bricks HD and Warm Wood, but not Clear Glass, which has no o.
        search("O");
        assertEquals(List.of("Stone Bricks HD", "Warm Wood"), ConfigServer.names(grid));
        // Narrowing the query to "OOD" leaves only Warm Wood, and the empty query below brings
        // back all three.
        search("OOD");
        assertEquals(List.of("Warm Wood"), ConfigServer.names(grid));
        search("");
        assertEquals(3, ConfigServer.names(grid).size());
    }

    @Test
    public void tappingSearchResultOpensItsDetailThroughInterstitial() throws Exception {
        search("glass");
        // Tapping shows an interstitial first, so the test waits until one reaches LOADED.
        assertTrue(ConfigServer.idleUntil(main::isAdReady));
        // Runs whatever work is still queued on the main looper before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        // After the "glass" search, the only cell left is Clear Glass.
        grid.getChildAt(0).performClick();
        Intent detail = ConfigServer.startedBy(main);
        assertEquals(TextureDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("JSON_TEXTURE").contains("Clear Glass"));
    }

    @Test
    public void drawerSharesOpensPolicyAndRates() throws Exception {
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        menu.performIdentifierAction(R.id.nav_share, 0);
        Intent share = shadowOf(main).getNextStartedActivity();
        // The shared text is the share_text string followed by the package name.
        assertEquals(main.getString(R.string.share_text) + "xp.shaders.mcpe", share.getStringExtra(Intent.EXTRA_TEXT));

        menu.performIdentifierAction(R.id.nav_policy, 0);
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        WebView page = policy.findViewById(R.id.webview);
        assertEquals(main.getString(R.string.politica_de_privacidad), shadowOf(page).getLastLoadedUrl());

        menu.performIdentifierAction(R.id.nav_rate_me, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button opens the market: link for this package.
        assertEquals("market://details?id=xp.shaders.mcpe", ConfigServer.startedBy(main).getDataString());
    }

    @Test
    public void adAreaHoldsBannerOfPageRow() {
        ViewGroup ad = main.findViewById(R.id.ad);
        // The first view in the ad area is the banner from this page's small-ad row.
        assertEquals("StartApp banner", ((TextView) ad.getChildAt(0)).getText().toString());
    }

    @Test
    public void containsIgnoreCaseRules() {
        assertTrue(MainActivity.containsIgnoreCase("Warm Wood", "wOOd"));
        // An empty needle matches, a longer needle cannot, and a null haystack gives false rather
        // than throwing.
        assertTrue(MainActivity.containsIgnoreCase("Wood", ""));
        assertFalse(MainActivity.containsIgnoreCase("Wood", "Woods"));
        assertFalse(MainActivity.containsIgnoreCase(null, "a"));
    }

    @Test
    public void adRowFallsBackToRowZeroPastTheEnd() {
        int[][] order = {{1}, {2, 3}};
        assertArrayEquals(new int[]{2, 3}, BaseActivity.adRow(order, 1));
        // Page 2 is past the two rows, so row 0 is used.
        assertArrayEquals(new int[]{1}, BaseActivity.adRow(order, 2));
    }
}
