/*
 * Stand-in for the ad network's SDK, which no registry serves: no network, no ads.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * An empty banner view: it stands in its container and shows no ad.
 */
public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    /**
     * With no ad loaded there is nothing to let go of.
     */
    public void destroy() {
    }

    /**
     * With no ad to show, the banner takes no height in its container.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }
}
