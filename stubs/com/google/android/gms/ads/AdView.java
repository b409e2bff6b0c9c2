// Stand-in for Google Mobile Ads, which no registry here serves: a plain banner view that serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Serves no ad: there is no ad service behind this stand-in. */
    public void loadAd(AdRequest request) {
    }
}
