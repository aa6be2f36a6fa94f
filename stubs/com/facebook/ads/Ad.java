/*
 * Stand-in for the ad network's SDK, which no registry serves: no network, no ads.
 */
package com.facebook.ads;

public interface Ad {
}
