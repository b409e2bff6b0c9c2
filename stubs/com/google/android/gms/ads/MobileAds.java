// Stand-in for Google Mobile Ads, which no registry here serves: initialising it contacts no ad service.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }
}
