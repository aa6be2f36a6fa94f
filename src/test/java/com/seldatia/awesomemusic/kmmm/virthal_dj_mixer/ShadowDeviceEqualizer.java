/*
 * Gives Robolectric's equalizer a device-like band level range. When asked for the level-range
 * parameter, it answers with two shorts, -1500 and 1500 millibels, in native byte order, which
 * lets equalizer bars map onto real levels. Any other parameter falls back to the parent shadow.
 */
package com.seldatia.awesomemusic.kmmm.virthal_dj_mixer;

import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

/**
 * Host completion: Robolectric's equalizer has a band level range of [0, 0]; this one has a
 * device's -1500..1500 millibels.
 */
@Implements(Equalizer.class)
public class ShadowDeviceEqualizer extends ShadowEqualizer {

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        ByteBuffer levelRange = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder());
        // The key is built the way the parameter arrives, as a native-order int flipped for
        // reading, so that ByteBuffer.equals, which compares the remaining bytes, matches it.
        levelRange.putInt(Equalizer.PARAM_LEVEL_RANGE).flip();
        if (parameter.equals(levelRange)) {
            ByteBuffer range = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder());
            range.putShort((short) -1500).putShort((short) 1500).flip();
            return Optional.of(range);
        }
        return super.getDefaultParameter(parameter);
    }
}
