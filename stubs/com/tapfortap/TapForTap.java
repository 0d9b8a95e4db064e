/*
 * Stand-in for the TapForTap ad network's check-in, which no registry serves. Ads are not rebuilt:
 * it checks in nowhere.
 */
package com.tapfortap;

import android.content.Context;

public class TapForTap {
    public static void setDefaultAppId(String appId) {
    }

    public static void checkIn(Context context) {
    }
}
