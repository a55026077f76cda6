// Stand-in (stubs/) for the Appnext SDK: a banner is a labelled box.
package com.appnext.banners;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class BannerView extends TextView {

    private String placementId;

    public BannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void loadAd(BannerAdRequest request) {
        setBackgroundColor(Color.rgb(206, 147, 216));
        setText("Appnext banner " + placementId);
    }
}
