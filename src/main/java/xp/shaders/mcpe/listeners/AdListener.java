package xp.shaders.mcpe.listeners;

import xp.shaders.mcpe.pojos.Publicidad;

/**
 * Events of a full-screen ad, whatever its network, each with the ad it is about. The last six
 * are left to the screens that want them.
 */
public interface AdListener {

    /**
     * Every method gets the same Publicidad object that load was called with.
     */
    void onAdInit(Publicidad ad);

    void onAdLoaded(Publicidad ad);

    void onAdFailed(Publicidad ad);

    void onAdOpened(Publicidad ad);

    void onAdShowed(Publicidad ad);

    void onAdClosed(Publicidad ad);

    /**
     * No-ops by default; none of the providers calls these.
     */
    default void onAdClicked(Publicidad ad) {
    }

    default void onAdImpression(Publicidad ad) {
    }

    default void onAdLeftApplication(Publicidad ad) {
    }

    default void onVideoStarted(Publicidad ad) {
    }

    default void onVideoCompleted(Publicidad ad) {
    }

    default void onAdRewarded(Publicidad ad) {
    }
}
