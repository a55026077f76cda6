// Stand-in (stubs/) for the AdMob SDK: loads if the unit id is set; show reports opened, closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        main.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdFailedToLoad(3);
            } else {
                listener.onAdLoaded();
            }
        });
    }

    /**
     * Shows nothing; posts opened then closed at once, where AdMob shows a full-screen ad first.
     */
    public void show() {
        main.post(() -> {
            listener.onAdOpened();
            listener.onAdClosed();
        });
    }
}
