package com.seldatia.awesomemusic.kmmm.virthal_dj_mixer;

import android.media.audiofx.Visualizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVisualizer;

/**
 * Host completion: Robolectric gives no capture-size range (null) and a capture rate of 0; these
 * are a device's values.
 */
@Implements(Visualizer.class)
public class ShadowDeviceVisualizer extends ShadowVisualizer {

    @Implementation
    protected static int[] getCaptureSizeRange() {
        return new int[]{128, 1024};
    }

    @Implementation
    protected static int getMaxCaptureRate() {
        return 20000;
    }
}
