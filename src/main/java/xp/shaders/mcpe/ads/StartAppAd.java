/*
 * Loads a StartApp interstitial. The SDK is initialised with the ad's adsId before every load and
 * before every banner. Load callbacks report only loaded or failed. Showed and closed come from a
 * display listener that is attached when show is called, so those states appear only for ads this
 * code shows. The banner is only added to the container and is not asked to load here.
 */
package xp.shaders.mcpe.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import xp.shaders.mcpe.pojos.Publicidad;

/**
 * StartApp: the ad's adsId is the StartApp app id.
 */
public class StartAppAd extends AdProvider {

    private com.startapp.sdk.adsbase.StartAppAd interstitial;

    @Override
    public void load(Activity activity, final Publicidad ad) {
        // INIT is reported before the SDK is set up.
        adListener.onAdInit(ad);
        StartAppSDK.init(activity, ad.getAdsId(), false);
        // The interstitial field must be set before show is called.
        interstitial = new com.startapp.sdk.adsbase.StartAppAd(activity);
        interstitial.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad startAppAd) {
                adListener.onAdLoaded(ad);
            }

            @Override
            public void onFailedToReceiveAd(Ad startAppAd) {
                adListener.onAdFailed(ad);
            }
        });
    }

    @Override
    public void show(final Publicidad ad) {
        // The display listener is given here, at show time, not at load time.
        interstitial.showAd(new AdDisplayListener() {
            @Override
            public void adDisplayed(Ad startAppAd) {
                adListener.onAdShowed(ad);
            }

            @Override
            public void adHidden(Ad startAppAd) {
                adListener.onAdClosed(ad);
            }
        });
    }

    @Override
    public void loadBanner(Activity activity, Publicidad ad, ViewGroup container) {
        StartAppSDK.init(activity, ad.getAdsId(), false);
        container.addView(new Banner(activity));
    }
}
