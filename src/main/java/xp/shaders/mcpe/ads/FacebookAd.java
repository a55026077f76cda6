/*
 * Loads an Audience Network interstitial for the ad's placement id and passes its events on to
 * adListener, each tagged with the same Publicidad. Facebook's "displayed" event becomes
 * onAdShowed, not onAdOpened, so shown ads end in state SHOWED here. show uses the interstitial
 * from the latest load, so load must come first. A 50-dp-high banner is added to the container and
 * then loaded.
 */
package xp.shaders.mcpe.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import xp.shaders.mcpe.pojos.Publicidad;

/**
 * Facebook Audience Network: the ad's adsId is the placement id.
 */
public class FacebookAd extends AdProvider {

    private InterstitialAd interstitial;

    @Override
    public void load(Activity activity, final Publicidad ad) {
        // INIT is reported before the listener is set and the load starts.
        adListener.onAdInit(ad);
        interstitial = new InterstitialAd(activity, ad.getAdsId());
        interstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad facebookAd) {
                adListener.onAdLoaded(ad);
            }

            @Override
            public void onError(Ad facebookAd, AdError error) {
                adListener.onAdFailed(ad);
            }

            @Override
            public void onInterstitialDisplayed(Ad facebookAd) {
                // Reported as showed; this provider never reports opened.
                adListener.onAdShowed(ad);
            }

            @Override
            public void onInterstitialDismissed(Ad facebookAd) {
                adListener.onAdClosed(ad);
            }
        });
        interstitial.loadAd();
    }

    @Override
    public void show(Publicidad ad) {
        interstitial.show();
    }

    @Override
    public void loadBanner(Activity activity, Publicidad ad, ViewGroup container) {
        AdView banner = new AdView(activity, ad.getAdsId(), AdSize.BANNER_HEIGHT_50);
        container.addView(banner);
        banner.loadAd();
    }
}
