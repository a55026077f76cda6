// Stand-in (stubs/) for the StartApp SDK: a banner is a labelled box.
package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

public class Banner extends TextView {

    public Banner(Activity activity) {
        super(activity);
        setBackgroundColor(Color.rgb(165, 214, 167));
        setText("StartApp banner");
    }
}
