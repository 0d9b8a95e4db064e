/*
 * Stand-in for the TapForTap banner view, which no registry serves. Ads are not rebuilt: it shows
 * no ad.
 */
package com.tapfortap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here; the real view loads ads.
     */
    public void loadAds() {
    }
}
