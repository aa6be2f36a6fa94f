/*
 * Stand-in for the ad network's SDK, which no registry serves: no network, no ads.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
