/*
 * Drives the mixer screen under Robolectric. Tracks are picked through the select screen, and then
 * decks, faders, equalizers, pads, recorder, menu, back button and teardown are checked against
 * the shadow players, recorder, visualizers and equalizers. Each test gets a fresh activity from
 * open(), which calls Host.media() before the build. The helpers choose, image and touch stand for
 * a track pick, a drawable check and a tap. Callbacks that a device delivers later are invoked by
 * hand, and timed work needs the main looper idled.
 */
package com.seldatia.awesomemusic.kmmm.virthal_dj_mixer;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.common.utils.prefs.PreferenceHelper;
import app.mixer.core.base.common.playlist.MusicFile;

import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity.Activity_file_browser;
import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity.Activity_main;
import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity.Activity_select_music;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MixerTest {
    /**
     * Rebuilt by open() before every test, so no deck or dialog state carries over between tests.
     */
    private ActivityController<Activity_main> controller;
    private Activity_main main;

    @Before
    public void open() {
        // Called before the activity is built, so it is in place when setup() runs the activity's
        // creation.
        Host.media();
        controller = Robolectric.buildActivity(Activity_main.class).setup();
        main = controller.get();
    }

    /** A deck's "added" button, a tap on a row of the select screen, and back to the mixer. */
    private void choose(ImageView added, int row) {
        added.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_select_music.class.getName(), next.getComponent().getClassName());
        Activity_select_music select = Robolectric.buildActivity(Activity_select_music.class, next).setup().get();
        shadowOf((ListView) select.findViewById(R.id.playlist)).performItemClick(row);
        assertTrue(select.isFinishing());
        controller.pause().resume();
    }

    /**
     * Gives the resource id the view's drawable was made from, so tests can compare it with
     * R.drawable ids such as play and puse.
     */
    private static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * A down and an up at the same point and time, dispatched straight to the view, which is
     * enough for seek bars to register a tap.
     */
    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void opensWithWaveformsEffectsAndScreenOn() {
        assertSame(main.leftWaveform, main.leftWaveformContainer.getChildAt(0));
        assertSame(main.rightWaveform, main.rightWaveformContainer.getChildAt(0));
        assertTrue(main.leftVisualizer.getEnabled() && main.rightVisualizer.getEnabled());
        // 1024 is the top of the 128..1024 capture-size range that ShadowDeviceVisualizer reports.
        assertEquals(1024, main.leftVisualizer.getCaptureSize());
        assertTrue(main.leftEqualizer.getEnabled() && main.rightEqualizer.getEnabled());
        // The window must carry the keep-screen-on flag while the mixer is open.
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void chosenTrackPlaysOnItsDeck() throws Exception {
        choose(main.leftAddedButton, 0);
        assertEquals("sample_one.ogg", main.leftDjNameText.getText().toString());
        // Sample tracks are played from the app's assets under sample/.
        assertEquals(Host.asset(main, "sample/sample_one.ogg"), Host.source(main.leftPlayer));
        assertTrue(main.leftPlayer.isPlaying());

        String path = main.getFilesDir() + "/song.mp3";
        // Once the playlist has a file, the select screen lists the playlist instead of the
        // samples, so row 0 is song.mp3.
        Host.addToPlaylist(main, "song.mp3", path);
        choose(main.rightAddedButton, 0);
        assertEquals("song.mp3", main.rightDjNameText.getText().toString());
        // A playlist file is set as a file path, unlike the asset source of the samples.
        assertEquals(DataSource.toDataSource(path), Host.source(main.rightPlayer));
        assertTrue(main.rightPlayer.isPlaying());
        // Loading the right deck leaves the left deck's track as it was.
        assertEquals("sample_one.ogg", main.leftDjNameText.getText().toString());
    }

    @Test
    public void playPauseTogglesALoadedDeckAndAsksForMusicOnAnEmptyOne() {
        choose(main.leftAddedButton, 0);
        main.leftPlayPauseButton.performClick();
        assertFalse(main.leftPlayer.isPlaying());
        // A paused deck shows the play drawable; a playing deck shows puse.
        assertEquals(R.drawable.play, image(main.leftPlayPauseButton));
        main.leftPlayPauseButton.performClick();
        assertTrue(main.leftPlayer.isPlaying());
        assertEquals(R.drawable.puse, image(main.leftPlayPauseButton));

        // Tapping play on a deck with no track opens a dialog asking for music, and nothing
        // starts.
        main.rightPlayPauseButton.performClick();
        assertEquals("You need to add awesomemusic first.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(main.rightPlayer.isPlaying());
    }

    @Test
    public void newTrackForAPlayingDeckAsksFirst() throws Exception {
        choose(main.leftAddedButton, 0);
        // Choosing again on a playing deck opens a confirmation dialog before anything changes.
        choose(main.leftAddedButton, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to stop current track?", shadowOf(dialog).getTitle().toString());
        // The negative answer keeps the current track and its source.
        Host.answer(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("sample_one.ogg", main.leftDjNameText.getText().toString());
        assertEquals(Host.asset(main, "sample/sample_one.ogg"), Host.source(main.leftPlayer));

        choose(main.leftAddedButton, 1);
        // The positive answer swaps in row 1 and plays it.
        Host.answer(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("sample_two.ogg", main.leftDjNameText.getText().toString());
        assertEquals(Host.asset(main, "sample/sample_two.ogg"), Host.source(main.leftPlayer));
        assertTrue(main.leftPlayer.isPlaying());
        // The other deck keeps its placeholder label and has no data source.
        assertEquals("Add a Music", main.rightDjNameText.getText().toString());
        assertNull(Host.source(main.rightPlayer));
    }

    @Test
    public void pausedDeckPlaysTheNewChoice() throws Exception {
        ImageView[] added = {main.leftAddedButton, main.rightAddedButton};
        ImageView[] playPause = {main.leftPlayPauseButton, main.rightPlayPauseButton};
        MediaPlayer[] players = {main.leftPlayer, main.rightPlayer};
        TextView[] names = {main.leftDjNameText, main.rightDjNameText};
        for (int deck = 0; deck < 2; deck++) {
            // As on a device, setDataSource on a paused player throws.
            shadowOf(players[deck]).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            choose(added[deck], 0);
            // Pausing first means the next choice goes through the paused path, which must load
            // the new track with no dialog even though the player rejects setDataSource in its
            // current state.
            playPause[deck].performClick();
            choose(added[deck], 1);
            assertEquals("sample_two.ogg", names[deck].getText().toString());
            assertEquals(Host.asset(main, "sample/sample_two.ogg"), Host.source(players[deck]));
            assertTrue(players[deck].isPlaying());
            // A pause and a resume afterwards must keep the new source and play again.
            playPause[deck].performClick();
            playPause[deck].performClick();
            assertTrue(players[deck].isPlaying());
            assertEquals(Host.asset(main, "sample/sample_two.ogg"), Host.source(players[deck]));
        }
    }

    @Test
    public void progressFollowsThePlayerAndADragSeeks() {
        choose(main.leftAddedButton, 0);
        // A device calls the prepared listener from the looper, after prepare() returned.
        shadowOf(main.leftPlayer).invokePreparedListener();
        // The bar gets its maximum only once the prepared listener has run.
        assertEquals(5000, main.leftProgressBar.getMax());
        // One second of looper time lets the progress updates run. The bar must show at least 1000
        // ms but no more than the player's own position.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int progress = main.leftProgressBar.getProgress();
        assertTrue(progress >= 1000 && progress <= main.leftPlayer.getCurrentPosition());

        // A drag to the very start: the bar's progress is then under 100.
        touch(main.leftProgressBar, 0, main.leftProgressBar.getHeight() / 2f);
        ShadowLooper.idleMainLooper();
        // The tap sets the bar to 0 and seeks the player to 0.
        assertEquals(0, main.leftProgressBar.getProgress());
        assertEquals(0, main.leftPlayer.getCurrentPosition());
    }

    @Test
    public void fadersSetTheDeckVolumes() {
        // A tap a quarter down the fader reads as 75, because the top of the fader is 100: 100 -
        // 25 = 75. The left player's volume then becomes 0.75.
        touch(main.leftVolumeSeekBar, main.leftVolumeSeekBar.getWidth() / 2f, main.leftVolumeSeekBar.getHeight() / 4f);
        assertEquals(75, main.leftVolumeSeekBar.getProgress());
        assertEquals(0.75f, shadowOf(main.leftPlayer).getLeftVolume(), 0.001f);

        // Worked example: a crossfader at 30 gives the left deck 1 - 0.30 = 0.7, replacing the
        // fader's 0.75, and the right deck 0.30.
        main.mixVolumeSeekBar.setProgress(30);
        assertEquals(0.7f, shadowOf(main.leftPlayer).getLeftVolume(), 0.001f);
        assertEquals(0.3f, shadowOf(main.rightPlayer).getRightVolume(), 0.001f);
    }

    @Test
    public void equalizerBarsSetTheirOwnBands() {
        // Each row holds a deck's equalizer and its low, mid and high bars.
        Object[][] decks = {
                {main.leftEqualizer, main.leftEqLowBar, main.leftEqMidBar, main.leftEqHighBar},
                {main.rightEqualizer, main.rightEqLowBar, main.rightEqMidBar, main.rightEqHighBar}};
        for (Object[] deck : decks) {
            android.media.audiofx.Equalizer eq = (android.media.audiofx.Equalizer) deck[0];
            // A 3000 range matches the -1500..1500 millibel span that ShadowDeviceEqualizer
            // supplies.
            assertEquals(3000, ((android.widget.SeekBar) deck[1]).getMax());
            ((android.widget.SeekBar) deck[1]).setProgress(1000);
            ((android.widget.SeekBar) deck[2]).setProgress(2000);
            ((android.widget.SeekBar) deck[3]).setProgress(2500);
            // A band level is progress minus 1500: 1000 gives -500 on band 0, 2000 gives 500 on
            // band 2, and 2500 gives 1000 on band 4. The low, mid and high bars drive bands 0, 2
            // and 4.
            assertEquals(-500, eq.getBandLevel((short) 0));
            assertEquals(500, eq.getBandLevel((short) 2));
            assertEquals(1000, eq.getBandLevel((short) 4));
        }
    }

    @Test
    public void padsAndDisksPlayTheirOwnSounds() throws Exception {
        // Each entry holds a view, the player it must start, and the asset name under music/ that
        // the player must load.
        List<Object[]> wiring = new ArrayList<>();
        wiring.add(new Object[]{main.leftDiskButton, main.leftScratchPlayer, "Scratch_Left"});
        wiring.add(new Object[]{main.rightDiskButton, main.rightScratchPlayer, "Scratch_Right"});
        ImageView[] left = {main.leftPad1Button, main.leftPad2Button, main.leftPad3Button,
                main.leftPad4Button, main.leftPad5Button, main.leftPad6Button};
        ImageView[] right = {main.rightPad1Button, main.rightPad2Button, main.rightPad3Button,
                main.rightPad4Button, main.rightPad5Button, main.rightPad6Button};
        MediaPlayer[] leftPlayers = {main.leftPad1Player, main.leftPad2Player, main.leftPad3Player,
                main.leftPad4Player, main.leftPad5Player, main.leftPad6Player};
        MediaPlayer[] rightPlayers = {main.rightPad1Player, main.rightPad2Player, main.rightPad3Player,
                main.rightPad4Player, main.rightPad5Player, main.rightPad6Player};
        // Six pads per side, with asset names leftpad1..6 and rightpad1..6 matching the pad
        // numbers.
        for (int i = 0; i < 6; i++) {
            wiring.add(new Object[]{left[i], leftPlayers[i], "leftpad" + (i + 1)});
            wiring.add(new Object[]{right[i], rightPlayers[i], "rightpad" + (i + 1)});
        }
        for (Object[] wire : wiring) {
            MediaPlayer player = (MediaPlayer) wire[1];
            ((View) wire[0]).performClick();
            // A device calls the prepared listener from the looper, after prepare() returned.
            shadowOf(player).invokePreparedListener();
            assertEquals(Host.asset(main, "music/" + wire[2] + ".ogg"), Host.source(player));
            assertTrue(wire[2] + " plays", player.isPlaying());
        }
    }

    @Test
    public void recordWritesToTheAppFolderUntilStop() {
        // With a microphone present, start creates and runs a recorder.
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        main.findViewById(R.id.start).performClick();
        MediaRecorder recorder = main.recorder;
        ShadowMediaRecorder shadow = shadowOf(recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
        String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DJ Mixer/";
        // The file goes into the DJ Mixer folder on external storage and is named with 14 digits
        // and .ogg. Pattern.quote makes the folder path, with its space and slashes, match
        // literally.
        assertTrue(shadow.getOutputPath().matches(java.util.regex.Pattern.quote(folder) + "\\d{14}\\.ogg"));

        // A second start keeps the running recorder and only shows a toast.
        main.findViewById(R.id.start).performClick();
        assertEquals("recording  is already stated", ShadowToast.getTextOfLatestToast());
        assertSame(recorder, main.recorder);

        // The pause button stops recording and releases the recorder.
        main.findViewById(R.id.pause).performClick();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
        assertFalse(main.recording);
    }

    @Test
    public void withoutAMicrophoneNothingRecords() {
        // Without a microphone, start creates no recorder and leaves recording false.
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, false);
        main.findViewById(R.id.start).performClick();
        assertNull(main.recorder);
        assertFalse(main.recording);
    }

    /**
     * Names of the mixer's in-memory playlist, in list order.
     */
    private List<String> playlistNames() {
        List<String> names = new ArrayList<>();
        for (MusicFile file : main.playlist) {
            names.add(file.name);
        }
        return names;
    }

    @Test
    public void menuClearsAndReloadsThePlaylist() {
        Host.addToPlaylist(main, "old.mp3", "/music/old.mp3");
        main.newMenuButton.performClick();
        // Menu item 0 resets the list to the two samples and empties the stored playlist.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(List.of("sample_one.ogg", "sample_two.ogg"), playlistNames());
        assertTrue(main.playlistDatabase.loadMusicFiles(false).isEmpty());

        Host.addToPlaylist(main, "b.mp3", "/music/b.mp3");
        Host.addToPlaylist(main, "a.mp3", "/music/a.mp3");
        main.newMenuButton.performClick();
        // Menu item 1 reloads the stored files with a.mp3 before b.mp3 even though b.mp3 was added
        // first, and the adapter shows the same two rows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(List.of("a.mp3", "b.mp3"), playlistNames());
        assertEquals(2, main.playlistAdapter.getCount());
    }

    @Test
    public void addOpensTheFileBrowser() {
        main.addNewButton.performClick();
        assertEquals(Activity_file_browser.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksThenReleasesAndFinishes() {
        choose(main.leftAddedButton, 0);
        main.onBackPressed();
        // Pressing back alone leaves the djdisk preference empty, and nothing is released until
        // the dialog is answered.
        assertEquals("", PreferenceHelper.getString(main, "djdisk"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Stop dj mixer?", shadowOf(dialog).getTitle().toString());
        // Confirming finishes the activity and ends the players, from the main deck to the last
        // pad.
        Host.answer(dialog, AlertDialog.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(main.leftPlayer).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(main.rightPad6Player).getState());
        // Runs the rest of the lifecycle for the already-finishing activity.
        controller.destroy();
    }

    @Test
    public void leavingReleasesAudioAndTurnsTheKeyguardBackOn() {
        // The keyguard lock stays disabled while the mixer is open, and leaving must enable it
        // again.
        ShadowKeyguardManager.ShadowKeyguardLock lock = Shadow.extract(main.keyguardLock);
        assertFalse(lock.isEnabled());
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        main.findViewById(R.id.start).performClick();
        // The full pause, stop and destroy sequence must release the recorder, the players and the
        // audio effects. After release, the effects throw IllegalStateException when queried.
        controller.pause().stop().destroy();
        assertTrue(lock.isEnabled());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(main.recorder).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(main.rightPlayer).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(main.leftScratchPlayer).getState());
        assertThrows(IllegalStateException.class, () -> main.leftVisualizer.getEnabled());
        assertThrows(IllegalStateException.class, () -> main.rightEqualizer.getEnabled());
    }

    @Test
    public void aWaveformCaptureReachesItsDecksView() {
        ShadowVisualizer visualizer = Shadow.extract(main.leftVisualizer);
        // A capture on the left visualizer fills only the left waveform's data, never the right
        // one.
        visualizer.triggerDataCapture();
        assertNotNull(main.leftWaveform.waveData);
        assertNull(main.rightWaveform.waveData);
        main.leftWaveform.draw(new Canvas(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)));
        // Drawing turns each captured value into four point values.
        assertEquals(main.leftWaveform.waveData.length * 4, main.leftWaveform.points.length);
    }
}
