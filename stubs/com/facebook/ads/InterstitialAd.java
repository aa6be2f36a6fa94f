/*
 * Stand-in for the ad network's SDK, which no registry serves: no network, no ads.
 */
package com.facebook.ads;

import android.content.Context;

/**
 * Every load answers "no ad" through the listener's onError, so show is never reached.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError());
        }
    }

    public void show() {
    }

    public void destroy() {
        listener = null;
    }
}
