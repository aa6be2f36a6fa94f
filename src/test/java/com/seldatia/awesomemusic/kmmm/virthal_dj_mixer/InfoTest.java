/*
 * Checks the info screen's self-scrolling. The screen moves on its own in steps of three pixels
 * and wraps to the top at three quarters of its content height, or earlier when the view cannot
 * scroll further. It finishes once paused. The first steps come from a timer thread through the
 * main looper, so the test idles that looper; later steps are driven by calling scrollStep
 * directly.
 */
package com.seldatia.awesomemusic.kmmm.virthal_dj_mixer;

import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity.Activity_info;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    @Test
    public void contentScrollsByItselfWrapsAndPausingFinishes() throws Exception {
        ActivityController<Activity_info> controller = Robolectric.buildActivity(Activity_info.class).setup();
        Activity_info info = controller.get();
        assertTrue(info.contentHeight > 0);
        // The timer thread posts its steps to the main looper.
        for (int i = 0; i < 100 && info.scrollView.getScrollY() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        int scrolled = info.scrollView.getScrollY();
        // A positive multiple of three shows that each step moved the view by three pixels.
        assertTrue(scrolled > 0 && scrolled % 3 == 0);

        // Worked example: with contentHeight 1000, wrapAt is 750. Starting at 746, one step
        // reaches 749 and the next would pass 750, so the view goes back to 0.
        int wrapAt = (int) Math.ceil(info.contentHeight * 0.75);
        info.scrollView.scrollTo(0, wrapAt - 4);
        info.scrollStep();
        assertEquals(wrapAt - 1, info.scrollView.getScrollY());
        info.scrollStep();
        assertEquals(0, info.scrollView.getScrollY());

        // In a view taller than a quarter of the content, the bottom comes first and wraps too.
        info.scrollView.layout(0, 0, info.scrollView.getWidth(), info.contentHeight / 2);
        // The scroll is clamped to the view's bottom. With content 1000 and view 500, that bottom
        // is 500, short of 750, yet the next step still returns the view to 0.
        info.scrollView.scrollTo(0, info.contentHeight);
        info.scrollStep();
        assertEquals(0, info.scrollView.getScrollY());

        // Pausing alone is enough to make the screen finish.
        controller.pause();
        assertTrue(info.isFinishing());
    }
}
