/*
 * Stand-in for the ad network's SDK, which no registry serves: no network, no ads.
 */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
