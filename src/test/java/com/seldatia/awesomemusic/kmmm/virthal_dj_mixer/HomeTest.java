/*
 * Robolectric tests of the launcher screen. open grants record audio before building a fresh
 * Activity_home, so only the test that denies it sees a permission request. Each test clicks a
 * control and checks the started intent through next; dialog buttons are pressed through
 * Host.answer, so that their listeners run on the main looper. The tests cover the banner and
 * fonts, the permission request, the rate dialog, the info, more, share and play buttons, and the
 * exit confirmation on back.
 */
package com.seldatia.awesomemusic.kmmm.virthal_dj_mixer;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity.Activity_home;
import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity.Activity_info;
import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity.Activity_main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The rate and share tests both expect the app's own store page for its package id.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.seldatia.awesomemusic.kmmm.virthal_dj_mixer";
    private Activity_home home;

    @Before
    public void open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        home = Robolectric.buildActivity(Activity_home.class).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns and gives null when none is queued,
     * which the rate test relies on.
     */
    private Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void opensWithBannerFontAndPermissionRequest() {
        assertSame(home.bannerAd, ((LinearLayout) home.findViewById(R.id.banner_container)).getChildAt(0));
        Typeface font = home.moreLabel.getTypeface();
        // A typeface other than the default shows a custom font was set, and the loop checks the
        // same instance is shared by the other labels.
        assertNotSame(Typeface.DEFAULT, font);
        for (TextView label : new TextView[]{home.shareLabel, home.infoLabel, home.rateLabel}) {
            assertSame(font, label.getTypeface());
        }
        // With the permission already granted, nothing is requested.
        assertNull(shadowOf(home).getLastRequestedPermission());

        // Denying it and building a second activity makes that activity ask, with request code 1,
        // for record audio and then write storage.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        Activity_home asking = Robolectric.buildActivity(Activity_home.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));
    }

    @Test
    public void rateNowOpensTheStorePageAndTheOthersOnlyDismiss() {
        home.rateButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to rate this application?", shadowOf(dialog).getTitle().toString());
        Host.answer(dialog, AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        home.rateButton.performClick();
        Host.answer(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        // next stays null after both the positive and the negative answer, so neither of them
        // starts anything.
        assertNull(next());

        home.rateButton.performClick();
        // Only the neutral button opens the store page.
        Host.answer(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(STORE, view.getDataString());
    }

    @Test
    public void infoOpensTheInfoScreen() {
        home.infoButton.performClick();
        assertEquals(Activity_info.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void moreOpensMyLink() {
        home.moreButton.performClick();
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(home.getString(R.string.my_link), view.getDataString());
    }

    @Test
    public void shareOffersTheStoreLink() {
        home.shareButton.performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT, and the shared text is the store
        // page.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void playOpensTheMixer() {
        home.playButton.performClick();
        assertEquals(Activity_main.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeShuttingDown() {
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you really want to shut down the app?", shadowOf(dialog).getTitle().toString());
        // The negative answer leaves the screen open, and the positive answer finishes it.
        Host.answer(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        Host.answer(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }
}
