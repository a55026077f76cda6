/*
 * Screens after the splash build on this class: it reads their config, wires the navigation
 * drawer, and runs their full-screen and banner ads. A subclass calls initActivity from onCreate,
 * sets adLayout if it has a banner area, then calls loadAds. loadAds picks this page's row of ad
 * ids, makes a provider for each ad's network, and starts loading. Ads and providers are kept in
 * two parallel lists, so index i of one matches index i of the other. This activity is the
 * listener of every provider, so each callback writes the ad's state, and isAdReady and
 * showInterstitial later read that state.
 */
package xp.shaders.mcpe.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import xp.shaders.mcpe.R;
import xp.shaders.mcpe.ads.AdMobAd;
import xp.shaders.mcpe.ads.AdNetwork;
import xp.shaders.mcpe.ads.AdProvider;
import xp.shaders.mcpe.ads.AppnextAd;
import xp.shaders.mcpe.ads.FacebookAd;
import xp.shaders.mcpe.ads.StartAppAd;
import xp.shaders.mcpe.listeners.AdListener;
import xp.shaders.mcpe.pojos.Configuracion;
import xp.shaders.mcpe.pojos.EstadoPublicidad;
import xp.shaders.mcpe.pojos.Publicidad;

/**
 * Screens after the splash: the config from "APP_C_KEY", the drawer, and the ads of row page.
 */
public abstract class BaseActivity extends AppCompatActivity implements AdListener {

    /**
     * Parsed from the "APP_C_KEY" extra in initActivity; loadAds reads the ad lists and their
     * order tables from it.
     */
    protected Configuracion config;
    /**
     * The same config as raw JSON, kept next to the parsed object.
     */
    protected String configJson;
    /**
     * Banner container. It must be set before loadAds for banners to load; while it is null the
     * banner pass is skipped.
     */
    protected RelativeLayout adLayout;
    protected String action = "";

    /**
     * Row index into both order tables; adRow falls back to row 0 when no such row exists.
     */
    private int page;
    private ActionBarDrawerToggle toggle;
    /**
     * Parallel to providers: the ad at index i is loaded and shown by the provider at index i. An
     * ad stays in this list even when its provider is null, so the indexes stay aligned.
     */
    private final List<Publicidad> ads = new ArrayList<>();
    private final List<AdProvider> providers = new ArrayList<>();

    /**
     * Calls super.onCreate itself, so subclasses call this in place of it. The drawer is wired
     * only when the layout has R.id.drawer_layout. In that case nav_view must exist and the
     * subclass must implement OnNavigationItemSelectedListener, or the cast throws
     * ClassCastException.
     */
    protected void initActivity(Bundle savedInstanceState, int layout, int page) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        this.page = page;
        configJson = getIntent().getStringExtra("APP_C_KEY");
        config = new Gson().fromJson(configJson, Configuracion.class);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer != null) {
            NavigationView navigationView = findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener((NavigationView.OnNavigationItemSelectedListener) this);
            toggle = new ActionBarDrawerToggle(this, drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.addDrawerListener(toggle);
            toggle.syncState();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home tap to open or close the drawer; any other item, or a
        // screen without a drawer, falls through to the default handling.
        return (toggle != null && toggle.onOptionsItemSelected(item)) || super.onOptionsItemSelected(item);
    }

    /**
     * For order {{1}, {2, 3}}, page 1 returns {2, 3}, and page 2 (past the end) returns row 0,
     * {1}.
     */
    static int[] adRow(int[][] order, int page) {
        return order[page < order.length ? page : 0];
    }

    /**
     * Linear search. With duplicate ids the first match wins, and null is returned when no ad has
     * the id.
     */
    private static Publicidad findAd(List<Publicidad> ads, int id) {
        for (Publicidad ad : ads) {
            if (ad.getId() == id) {
                return ad;
            }
        }
        return null;
    }

    /**
     * A name that matches no constant becomes DUMMY, and DUMMY yields null, so an unknown network
     * is skipped rather than failing. The listener is attached before returning so the provider's
     * events reach this activity.
     */
    private AdProvider newProvider(Publicidad ad) {
        AdNetwork net;
        try {
            net = AdNetwork.valueOf(ad.getAdsName());
        } catch (IllegalArgumentException e) {
            net = AdNetwork.DUMMY;
        }

        AdProvider provider;
        switch (net) {
            case ADMOB:
                provider = new AdMobAd();
                break;
            case STARTAPP:
                provider = new StartAppAd();
                break;
            case FACEBOOK:
                provider = new FacebookAd();
                break;
            case APPNEXT:
                provider = new AppnextAd();
                break;
            default:
                return null;
        }
        provider.adListener = this;
        return provider;
    }

    /**
     * Full-screen pass: each ad in the row is recorded together with its provider (null included)
     * and loaded at once. A second call appends a second set to both lists.
     */
    protected void loadAds() {
        for (int adId : adRow(config.getOrdenPublicidadGrande(), page)) {
            Publicidad ad = findAd(config.getPublicidadGrande(), adId);
            AdProvider provider = newProvider(ad);
            ads.add(ad);
            providers.add(provider);
            if (provider != null) {
                provider.load(this, ad);
            }
        }
        if (adLayout != null) {
            // Banner providers are not kept. Each id in the small-ad row adds its own banner view
            // to adLayout, so a row of two stacks two banners.
            for (int adId : adRow(config.getOrdenPublicidadChica(), page)) {
                Publicidad ad = findAd(config.getPublicidadChica(), adId);
                AdProvider provider = newProvider(ad);
                if (provider != null) {
                    provider.loadBanner(this, ad, adLayout);
                }
            }
        }
    }

    /**
     * True as soon as any recorded ad's callback has set it to LOADED.
     */
    protected boolean isAdReady() {
        for (Publicidad ad : ads) {
            if (ad.getState() == EstadoPublicidad.LOADED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the first loaded interstitial.
     */
    protected void showInterstitial() {
        // Row order sets priority: the earliest LOADED ad wins. Its state changes only when its
        // provider later reports opened, showed or closed.
        for (int i = 0; i < ads.size(); i++) {
            if (ads.get(i).getState() == EstadoPublicidad.LOADED) {
                providers.get(i).show(ads.get(i));
                return;
            }
        }
    }

    /**
     * Reloads an ad through its paired provider. The ad must be one that loadAds recorded;
     * otherwise indexOf returns -1 and get throws.
     */
    protected void loadAd(Publicidad ad) {
        providers.get(ads.indexOf(ad)).load(this, ad);
    }

    protected void showRateDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Tries the store app's market: link first and falls back to the web page
                        // when no app can open it.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                    }
                })
                .setNegativeButton(R.string.later, null)
                .show();
    }

    /**
     * The callbacks only record state. The networks differ: AdMob and Appnext report OPENED when
     * shown, while Facebook and StartApp report SHOWED.
     */
    @Override
    public void onAdInit(Publicidad ad) {
        ad.setState(EstadoPublicidad.INIT);
    }

    @Override
    public void onAdLoaded(Publicidad ad) {
        ad.setState(EstadoPublicidad.LOADED);
    }

    @Override
    public void onAdFailed(Publicidad ad) {
        ad.setState(EstadoPublicidad.FAILED);
    }

    @Override
    public void onAdOpened(Publicidad ad) {
        ad.setState(EstadoPublicidad.OPENED);
    }

    @Override
    public void onAdShowed(Publicidad ad) {
        ad.setState(EstadoPublicidad.SHOWED);
    }

    @Override
    public void onAdClosed(Publicidad ad) {
        ad.setState(EstadoPublicidad.CLOSED);
    }
}
