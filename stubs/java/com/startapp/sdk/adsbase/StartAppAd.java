// Stand-in for the StartApp SDK (stubs/): no network; an ad loads when the app id given to
// StartAppSDK.init is not empty, and showing it reports displayed, then hidden. Callbacks come on
// the main thread.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {

    private final Handler main = new Handler(Looper.getMainLooper());

    public StartAppAd(Context context) {
    }

    public void loadAd(AdEventListener listener) {
        final String appId = StartAppSDK.appId;
        main.post(() -> {
            if (appId == null || appId.isEmpty()) {
                listener.onFailedToReceiveAd(this);
            } else {
                listener.onReceiveAd(this);
            }
        });
    }

    public boolean showAd(AdDisplayListener listener) {
        main.post(() -> {
            listener.adDisplayed(this);
            listener.adHidden(this);
        });
        return true;
    }
}
