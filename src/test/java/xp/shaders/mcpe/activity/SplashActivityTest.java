/*
 * Each test launches SplashActivity against the stub server and checks where it leads. The tests
 * cover the default config flow to the main screen, a cross-promotion panel set through
 * configPage, the no-connection dialog with its retry button, and ads that all fail but still lead
 * to the main screen.
 */
package xp.shaders.mcpe.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import xp.shaders.mcpe.ConfigServer;
import xp.shaders.mcpe.R;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static final String MAIN = MainActivity.class.getName();

    @Before
    public void serve() throws Exception {
        ConfigServer.start();
    }

    private static String startedBy(SplashActivity splash) throws Exception {
        return ConfigServer.startedBy(splash).getComponent().getClassName();
    }

    /**
     * setup runs create, start and resume, so the config fetch begins here.
     */
    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void fetchesConfigShowsFirstLoadedAdThenOpensMain() throws Exception {
        long start = System.currentTimeMillis();
        SplashActivity splash = launch();
        Intent main = ConfigServer.startedBy(splash);
        // At least 2500 ms of wall time pass before the main screen starts.
        assertTrue(System.currentTimeMillis() - start >= 2500);
        assertEquals(MAIN, main.getComponent().getClassName());
        // The fetched config is passed on in "APP_C_KEY" with its textures intact.
        assertTrue(main.getStringExtra("APP_C_KEY").contains("\"textureName\": \"Warm Wood\""));
    }

    @Test
    public void crossPanelShowsPictureOpensStoreOrClosesToMain() throws Exception {
        // An empty ad list and one empty order row mean there is no interstitial, so only the
        // cross panel decides what happens next.
        ConfigServer.configPage = "#SEPARATOR#{\"paqueteCross\": \"com.example.cross\", \"imagenCross\": \"http://127.0.0.1:8008/stone.png\","
                + " \"publicidadGrande\": [], \"ordenPublicidadGrande\": [[]]}#SEPARATOR#";
        SplashActivity splash = launch();
        ImageView picture = splash.findViewById(R.id.imageViewImageCross);
        // Waits until the picture fetched from the stub server has been decoded into a bitmap.
        assertTrue(ConfigServer.idleUntil(() -> picture.getDrawable() instanceof BitmapDrawable));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.layoutCrossApp).getVisibility());
        splash.findViewById(R.id.buttonOpenCross).performClick();
        // The open button goes to the market: page of paqueteCross.
        assertEquals("market://details?id=com.example.cross", shadowOf(splash).getNextStartedActivity().getDataString());
        splash.findViewById(R.id.buttonCloseCross).performClick();
        assertEquals(MAIN, startedBy(splash));
    }

    @Test
    public void withoutConnectionAsksAndRetries() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes ConnectivityUtil.isConnected return false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        View retry = splash.findViewById(R.id.buttonRetry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // The network is restored before the retry, so the second attempt can fetch the config.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        retry.performClick();
        assertEquals(MAIN, startedBy(splash));
    }

    @Test
    public void failingAdsOpenMain() throws Exception {
        // Two ads with empty ids, on AdMob and Facebook, both in row [1, 2]; both are expected to
        // fail to load.
        ConfigServer.configPage = "#SEPARATOR#{\"paqueteCross\": \"\", \"publicidadGrande\": [{\"id\": 1, \"adsId\": \"\", \"adsName\": \"ADMOB\"},"
                + " {\"id\": 2, \"adsId\": \"\", \"adsName\": \"FACEBOOK\"}], \"ordenPublicidadGrande\": [[1, 2]]}#SEPARATOR#";
        // Even with every ad failing, the splash still opens the main screen.
        assertEquals(MAIN, startedBy(launch()));
    }
}
