/*
 * Stand-in for the ad banner view, which no registry serves. Ads are not rebuilt: it shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Does nothing here, while the real AdView fetches and shows an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
