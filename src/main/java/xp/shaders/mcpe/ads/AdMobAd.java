/*
 * Loads an AdMob interstitial for the ad and passes AdMob's loaded, failed, opened and closed
 * events on to adListener, each tagged with the same Publicidad. show displays the interstitial
 * from the latest load, so load must come first. A banner is created at standard banner size,
 * added to the container, and then requested.
 */
package xp.shaders.mcpe.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import xp.shaders.mcpe.pojos.Publicidad;

/**
 * AdMob: the ad's adsId is the ad unit id.
 */
public class AdMobAd extends AdProvider {

    private InterstitialAd interstitial;

    @Override
    public void load(Activity activity, final Publicidad ad) {
        // INIT is reported before the request, so the ad's state marks a load in progress until
        // AdMob answers.
        adListener.onAdInit(ad);
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(ad.getAdsId());
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adListener.onAdLoaded(ad);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adListener.onAdFailed(ad);
            }

            @Override
            public void onAdOpened() {
                adListener.onAdOpened(ad);
            }

            @Override
            public void onAdClosed() {
                adListener.onAdClosed(ad);
            }
        });
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void show(Publicidad ad) {
        // Shows the interstitial from the latest load; the ad argument is not used.
        interstitial.show();
    }

    @Override
    public void loadBanner(Activity activity, Publicidad ad, ViewGroup container) {
        AdView banner = new AdView(activity);
        banner.setAdSize(AdSize.BANNER);
        banner.setAdUnitId(ad.getAdsId());
        // The banner view is added first, and the request follows.
        container.addView(banner);
        banner.loadAd(new AdRequest.Builder().build());
    }
}
