// Stand-in (stubs/) for the Facebook Audience Network SDK: a banner is a labelled box.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView implements Ad {

    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void loadAd() {
        setBackgroundColor(Color.rgb(144, 202, 249));
        setText("Facebook banner " + placementId);
    }
}
