// Stand-in (stubs/) for the StartApp SDK: loads if the app id is set; show reports displayed, hidden.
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

    /**
     * Shows nothing; posts displayed then hidden at once, where StartApp shows a full-screen ad
     * first.
     */
    public boolean showAd(AdDisplayListener listener) {
        main.post(() -> {
            listener.adDisplayed(this);
            listener.adHidden(this);
        });
        return true;
    }
}
