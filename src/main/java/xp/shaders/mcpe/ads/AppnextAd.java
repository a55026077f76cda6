/*
 * Loads an Appnext interstitial for the ad's placement id. Four separate callbacks carry loaded,
 * error, opened and closed on to adListener, each tagged with the same Publicidad. show displays
 * the interstitial from the latest load, so load must come first. A banner view gets the placement
 * id, is added to the container, and then loads.
 */
package xp.shaders.mcpe.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerView;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

import xp.shaders.mcpe.pojos.Publicidad;

/**
 * Appnext: the ad's adsId is the placement id.
 */
public class AppnextAd extends AdProvider {

    private Interstitial interstitial;

    @Override
    public void load(Activity activity, final Publicidad ad) {
        // INIT is reported before the callbacks are set and the load starts.
        adListener.onAdInit(ad);
        interstitial = new Interstitial(activity, ad.getAdsId());
        interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String bannerId) {
                adListener.onAdLoaded(ad);
            }
        });
        interstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                // Any error string counts as a failure; the text itself is dropped.
                adListener.onAdFailed(ad);
            }
        });
        interstitial.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {
                adListener.onAdOpened(ad);
            }
        });
        interstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                adListener.onAdClosed(ad);
            }
        });
        interstitial.loadAd();
    }

    @Override
    public void show(Publicidad ad) {
        // Shows the interstitial from the latest load; the ad argument is not used.
        interstitial.showAd();
    }

    @Override
    public void loadBanner(Activity activity, Publicidad ad, ViewGroup container) {
        BannerView banner = new BannerView(activity);
        banner.setPlacementId(ad.getAdsId());
        container.addView(banner);
        banner.loadAd(new BannerAdRequest());
    }
}
