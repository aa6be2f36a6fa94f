/*
 * Runs a two-deck mixer screen in which each deck has its own MediaPlayer, Visualizer, Equalizer,
 * volume bar, position bar and spinning disk, and a crossfader sets both deck volumes at once.
 * onCreate builds every player and effect and wires the controls. onResume acts only when a
 * display flag read from preferences is 1: it rebuilds the playlist, then loads the path stored
 * under "data_music" into the deck named under "djdisk". Pad and scratch taps reset a dedicated
 * player and prepare a bundled clip. onDestroy releases the recorder, effects, players and banner,
 * and re-enables the keyguard.
 */
package com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity;

import app.common.utils.prefs.PreferenceHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaRecorder;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.listeners.LeftWaveformListener;
import app.ui.listeners.RightWaveformListener;
import app.ui.listeners.MainDialogDismissListener;
import app.ui.listeners.MainExitListener;
import app.ui.listeners.MainDialogCancelListener;
import app.ui.listeners.MusicChoiceListener;
import app.ui.listeners.LeftScratchPreparedListener;
import app.ui.listeners.RightScratchPreparedListener;
import app.ui.listeners.LeftPad1PreparedListener;
import app.ui.listeners.LeftPad2PreparedListener;
import app.ui.listeners.LeftPad3PreparedListener;
import app.ui.listeners.LeftPad4PreparedListener;
import app.ui.listeners.LeftPad5PreparedListener;
import app.ui.listeners.LeftPad6PreparedListener;
import app.ui.listeners.RightPad1PreparedListener;
import app.ui.listeners.RightPad2PreparedListener;
import app.ui.listeners.RightPad3PreparedListener;
import app.ui.listeners.RightPad4PreparedListener;
import app.ui.listeners.RightPad5PreparedListener;
import app.ui.listeners.RightPad6PreparedListener;
import app.mixer.core.base.common.playlist.PlaylistAdapter;
import app.mixer.core.base.common.playlist.MusicFile;
import app.mixer.core.base.common.data.MusicFileLoader;

import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.R;
import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.VerticalSeekBar;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Implements OnClickListener itself, so the pad, disk, add, menu and play/pause buttons share one
 * onClick that switches on the view id. Deck state lives in public fields (players, effects,
 * views, playing flags and the playlist), so objects given this activity, such as the listener
 * classes it builds, can read them.
 */
public class Activity_main extends Activity implements OnClickListener {

    /**
     * Six sample pads per deck; in onClick each button's id selects its own player and clip.
     */
    public ImageView leftPad1Button, leftPad2Button, leftPad3Button, leftPad4Button, leftPad5Button, leftPad6Button;

    public ImageView rightPad1Button, rightPad2Button, rightPad3Button, rightPad4Button, rightPad5Button, rightPad6Button;

    /**
     * The disk buttons play the scratch clips and spin while their deck plays; the play/pause
     * buttons swap between the play and pause drawables.
     */
    public ImageView leftDiskButton, rightDiskButton, addNewButton, newMenuButton, leftPlayPauseButton, rightPlayPauseButton;

    /**
     * Built over the playlist list in onCreate, so once notified it shows that list's current
     * contents.
     */
    public PlaylistAdapter playlistAdapter;
    // Keeps the left progress bar in step with the left player while it plays.
    public Runnable leftProgressRunnable = new Runnable() {

        @Override
        public void run() {
            // Does nothing while leftProgressEnabled is false, and because it then does not repost
            // itself, that also ends the update chain.
            if (true == leftProgressEnabled) {
                // Any exception, such as one from a player that is no longer in a valid state, is
                // swallowed so the UI thread keeps running.
                try {
                    if (leftProgressBar != null) {
                        // Progress is in milliseconds, which matches the bar max that the prepared
                        // listener sets to the track duration.
                        leftProgressBar.setProgress(leftPlayer.getCurrentPosition());
                    }
                    // Reposts itself one second later only while the player is playing, so pausing
                    // or completion stops the updates; a tap on play posts it again.
                    if (leftPlayer.isPlaying()) {
                        leftProgressBar.postDelayed(leftProgressRunnable, 1000);
                        updateLeftProgress();
                    }
                } catch (Exception e) {

                }

            }

        }
    };

    // Keeps the right progress bar in step with the right player while it plays.
    public Runnable rightProgressRunnable = new Runnable() {

        @Override
        public void run() {
            // Same steps as leftProgressRunnable for the right player and bar: set the position,
            // then repost every 1000 ms only while the player is playing.
            if (true == rightProgressEnabled) {
                try {
                    if (rightProgressBar != null) {
                        rightProgressBar.setProgress(rightPlayer.getCurrentPosition());
                    }
                    if (rightPlayer.isPlaying()) {
                        rightProgressBar.postDelayed(rightProgressRunnable, 1000);
                        updateRightProgress();
                    }

                } catch (Exception ex) {

                }

            }

        }
    };

    /**
     * Buttons that open the music selection screen for the left or right deck.
     */
    public ImageView leftAddedButton, rightAddedButton;
    /**
     * Per-deck volume bars; the listeners turn progress / 100 into the player's volume.
     */
    public VerticalSeekBar leftVolumeSeekBar, rightVolumeSeekBar;
    /**
     * Per-deck position bars in milliseconds; user drags seek the player.
     */
    public SeekBar leftProgressBar, rightProgressBar;
    /**
     * Show the loaded track's file name, or "Add a Music" once a track completes; play/pause
     * checks this text.
     */
    public TextView leftDjNameText, rightDjNameText;
    /**
     * One animation shared by both disks, built in onCreate.
     */
    public RotateAnimation rotateAnimation;

    /**
     * Each equalizer is attached to its deck player's audio session.
     */
    public Equalizer leftEqualizer, rightEqualizer;

    /**
     * Three band bars per deck, plus the crossfader bar.
     */
    public SeekBar leftEqLowBar, leftEqHighBar, leftEqMidBar, rightEqLowBar, rightEqHighBar, rightEqMidBar, mixVolumeSeekBar;

    /**
     * Right deck gain last set by the crossfader, from 0.0 to 1.0.
     */
    public float rightVolume = 0.5f;
    /**
     * Static, so it keeps the latest recording's path beyond this instance; each record tap sets
     * it.
     */
    public static String recordingPath;

    @Override
    public void onBackPressed() {
        // Clears the helper's stored preferences before asking; the Yes and No handlers are
        // listener objects given this activity.
        PreferenceHelper.clear(this);
        new AlertDialog.Builder(this).setTitle("Stop dj mixer?").setPositiveButton("Yes", new MainExitListener(Activity_main.this))
                .setNegativeButton("No", new MainDialogDismissListener(Activity_main.this)).show();
    }
    /**
     * Last positions in milliseconds, written by updateLeftProgress and updateRightProgress.
     */
    public int leftPosition = 0;
    public int rightPosition = 0;
    /**
     * Crossfader progress treated as the centre point.
     */
    public int mixCenter = 50;

    /**
     * Reads the saved playlist; the menu also uses its writable database to delete every playlist
     * row.
     */
    public MusicFileLoader playlistDatabase = new MusicFileLoader(this);
    /**
     * Track lengths in milliseconds, set by the prepared listeners and used as the position bar
     * max.
     */
    public int leftDuration = 0, rightDuration = 0;
    /**
     * The deck flags drive play/pause toggling and gate seeking; recording is true only between a
     * successful recorder start and a stop tap.
     */
    public boolean leftPlaying = false, recording = false, rightPlaying = false;
    public float leftVolume = 0.5f;

    /**
     * Lets anonymous listeners use the activity as a Context, since inside them this refers to the
     * listener.
     */
    public Activity getActivity() {
        return this;
    }

    /**
     * Hosts for the waveform views added in onCreate.
     */
    public LinearLayout leftWaveformContainer, rightWaveformContainer;

    /**
     * Each view draws the waveform bytes of one deck.
     */
    public WaveformView leftWaveform, rightWaveform;

    /**
     * Each visualizer captures one deck player's output for its waveform view.
     */
    public Visualizer leftVisualizer, rightVisualizer;
    /**
     * Last file loaded into each deck from the stored path.
     */
    public File leftFile, rightFile;
    public AdView adView;
    /**
     * Kept so onDestroy can re-enable the keyguard that onCreate disables.
     */
    public KeyguardLock keyguardLock;

    @Override
    public void onDestroy() {
        // Undoes what onCreate set up: the keyguard comes back on, and a running recording, the
        // effects, the players and the banner are released.
        keyguardLock.reenableKeyguard();
        // Touches the recorder only while a recording runs; a stop tap has already released it and
        // cleared the flag, so it is not used again here.
        if (recording) {
            recorder.stop();
            recorder.release();
        }
        // The effects are released before releasePlayers, while the sessions they are bound to
        // still belong to live players.
        leftVisualizer.release();
        rightVisualizer.release();
        leftEqualizer.release();
        rightEqualizer.release();
        releasePlayers();
        adView.destroy();
        super.onDestroy();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Builds a banner ad view of height 50, then adds it to the banner container before
        // loading it.
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();


        // Keeps the screen on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Turns the keyguard off so the lock screen does not interrupt a session while this
        // activity runs; onDestroy turns it back on. The string passed is only the lock's tag.
        KeyguardManager keyguardManager = (KeyguardManager) this.getSystemService(KEYGUARD_SERVICE);
        keyguardLock = keyguardManager.newKeyguardLock(KEYGUARD_SERVICE);
        keyguardLock.disableKeyguard();

        leftWaveformContainer = (LinearLayout) findViewById(R.id.l1);
        // Layout hosts for the two waveform views.
        rightWaveformContainer = (LinearLayout) findViewById(R.id.l2);

        // The deck players are created before the visualizers and equalizers, because those
        // effects attach to each player's audio session id.
        leftPlayer = new MediaPlayer();
        rightPlayer = new MediaPlayer();

        leftWaveform = new WaveformView(this);
        // The waveform view fills its container in both directions.
        leftWaveform.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        leftWaveformContainer.addView(leftWaveform);

        Log.e("mpleft", "seesion id " + leftPlayer.getAudioSessionId());
        // Bound to the left player's session, so it captures only that player's output.
        leftVisualizer = new Visualizer(leftPlayer.getAudioSessionId());

        // Index 1 of the capture size range is the largest supported size, which gives the most
        // samples per waveform.
        leftVisualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
        // Requests waveform data at half the maximum capture rate and no FFT data; the listener is
        // given this activity.
        leftVisualizer.setDataCaptureListener(new LeftWaveformListener(this), Visualizer.getMaxCaptureRate() / 2, true,
                false);
        leftVisualizer.setEnabled(true);

        rightWaveform = new WaveformView(this);
        rightWaveform.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        rightWaveformContainer.addView(rightWaveform);
        Log.e("mpleft", "seesion id " + leftPlayer.getAudioSessionId());
        // Same setup for the right deck, bound to the right player's session.
        rightVisualizer = new Visualizer(rightPlayer.getAudioSessionId());
        rightVisualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
        rightVisualizer.setDataCaptureListener(new RightWaveformListener(this), Visualizer.getMaxCaptureRate() / 2, true,
                false);
        rightVisualizer.setEnabled(true);


        // The start view begins a recording and the pause view ends it.
        ImageView pause = (ImageView) findViewById(R.id.pause);
        ImageView record = (ImageView) findViewById(R.id.start);

        record.setOnClickListener(new OnClickListener() {
            @Override
            @SuppressLint("SimpleDateFormat")
            public void onClick(View v) {
                try {
                    // A second tap while a recording runs only shows a toast.
                    if (!recording) {

                        // mkdir creates only this last directory. If it cannot be made, prepare or
                        // start below throws and the catch prints the trace and releases the
                        // recorder.
                        final File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                                getResources().getString(R.string.app_name));
                        if (!folder.exists()) {
                            folder.mkdir();
                        }
                        // A fourteen-digit timestamp with one-second resolution, so two recordings
                        // started in the same second get the same file name.
                        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                        recordingPath = folder.getAbsolutePath() + "/" + timeStamp + ".ogg";
                        // The toast appears before the microphone check; on a device without a
                        // microphone nothing is recorded and recording stays false.
                        Toast.makeText(getActivity(), "recording stated", Toast.LENGTH_SHORT).show();
                        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE)) {
                            recorder = new MediaRecorder();
                            // MediaRecorder requires this order: source, then output format, then
                            // encoder, then output file, then prepare, then start. Any other order
                            // throws.
                            recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
                            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                            recorder.setOutputFile(recordingPath);
                            recorder.prepare();
                            recorder.start();

                            // Set only after start succeeds, so a failure leaves recording false
                            // and the next tap tries again.
                            recording = true;
                        }
                    } else {
                        Toast.makeText(getActivity(), "recording  is already stated", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A recorder that failed to prepare or start is released here.
                    if (recorder != null) {
                        recorder.release();
                    }
                }
            }
        });
        pause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing unless a recording runs; it clears the flag, then stops, resets and
                // releases the recorder, so the next record tap builds a new one.
                if (recording) {
                    recording = false;
                    Toast.makeText(getActivity(), "awesomemusic file saved in SD card  ", Toast.LENGTH_SHORT).show();
                    recorder.stop();
                    recorder.reset();
                    recorder.release();
                }
            }
        });

        // One player per pad and per disk scratch, each reused: onClick resets it before loading
        // its clip again.
        leftPad1Player = new MediaPlayer();
        leftPad2Player = new MediaPlayer();
        leftPad3Player = new MediaPlayer();
        leftPad4Player = new MediaPlayer();
        leftPad5Player = new MediaPlayer();
        leftPad6Player = new MediaPlayer();

        rightPad1Player = new MediaPlayer();
        rightPad2Player = new MediaPlayer();
        rightPad3Player = new MediaPlayer();
        rightPad4Player = new MediaPlayer();
        rightPad5Player = new MediaPlayer();
        rightPad6Player = new MediaPlayer();

        leftScratchPlayer = new MediaPlayer();
        rightScratchPlayer = new MediaPlayer();

        leftPad1Button = findViewById(R.id.lbutton1);
        leftPad2Button = findViewById(R.id.lbutton2);
        leftPad3Button = findViewById(R.id.lbutton3);
        leftPad4Button = findViewById(R.id.lbutton4);
        leftPad5Button = findViewById(R.id.lbutton5);
        leftPad6Button = findViewById(R.id.lbutton6);

        rightPad1Button = findViewById(R.id.rbutton1);
        rightPad2Button = findViewById(R.id.rbutton2);
        rightPad3Button = findViewById(R.id.rbutton3);
        rightPad4Button = findViewById(R.id.rbutton4);
        rightPad5Button = findViewById(R.id.rbutton5);
        rightPad6Button = findViewById(R.id.rbutton6);

        leftDiskButton = findViewById(R.id.leftdjround);
        rightDiskButton = findViewById(R.id.righgtdjround);

        addNewButton = findViewById(R.id.addnew);
        newMenuButton = findViewById(R.id.newmenu);

        leftPlayPauseButton = findViewById(R.id.leftpalypause);
        rightPlayPauseButton = findViewById(R.id.rightpalypause);

        leftAddedButton = findViewById(R.id.leftadded);
        rightAddedButton = findViewById(R.id.rightadded);

        leftAddedButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stores "left" under the key "djdisk" before opening the selection screen;
                // onResume reads this key to decide which deck gets the chosen track.
                PreferenceHelper.save(Activity_main.this, "left", "djdisk");
                startActivity(new Intent(Activity_main.this, Activity_select_music.class));

            }
        });

        rightAddedButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stores "right" under "djdisk", so onResume sends the chosen track to the right
                // deck.
                PreferenceHelper.save(Activity_main.this, "right", "djdisk");

                startActivity(new Intent(Activity_main.this, Activity_select_music.class));

            }
        });

        leftVolumeSeekBar = findViewById(R.id.lvolseekbar);
        rightVolumeSeekBar = findViewById(R.id.rvolseekbar);
        leftProgressBar = findViewById(R.id.leftmpvol);
        rightProgressBar = findViewById(R.id.rightmpvol);
        leftDjNameText = findViewById(R.id.leftdjname);

        rightDjNameText = findViewById(R.id.rightdjname);

        leftEqLowBar = findViewById(R.id.lefteqlow);
        leftEqMidBar = findViewById(R.id.lefteqmedium);
        leftEqHighBar = findViewById(R.id.lefteqhigh);

        rightEqLowBar = findViewById(R.id.righteqlow);
        rightEqMidBar = findViewById(R.id.righteqmedium);
        rightEqHighBar = findViewById(R.id.righteqhigh);

        mixVolumeSeekBar = findViewById(R.id.mixvolseek);

        // All these buttons route to this activity's onClick, which switches on the view id.
        leftPad1Button.setOnClickListener(this);
        leftPad2Button.setOnClickListener(this);
        leftPad3Button.setOnClickListener(this);
        leftPad4Button.setOnClickListener(this);
        leftPad5Button.setOnClickListener(this);
        leftPad6Button.setOnClickListener(this);

        rightPad1Button.setOnClickListener(this);
        rightPad2Button.setOnClickListener(this);
        rightPad3Button.setOnClickListener(this);
        rightPad4Button.setOnClickListener(this);
        rightPad5Button.setOnClickListener(this);
        rightPad6Button.setOnClickListener(this);

        leftDiskButton.setOnClickListener(this);
        rightDiskButton.setOnClickListener(this);

        addNewButton.setOnClickListener(this);
        newMenuButton.setOnClickListener(this);

        leftPlayPauseButton.setOnClickListener(this);
        rightPlayPauseButton.setOnClickListener(this);

        // The adapter wraps the playlist list, which onResume and the menu refill.
        playlistAdapter = new PlaylistAdapter(this, playlist);

        // Turns from 0 to 350 degrees around the view's centre at a linear rate, repeating forever
        // at 1500 ms per turn. A disk starts it while its deck plays and clears it with
        // setAnimation(null).
        rotateAnimation = new RotateAnimation(0.0f, 350.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(1500);

        leftPlayer.setOnCompletionListener(new OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // stop and reset return the player to idle. The deck is shown as empty with "Add a
                // Music", so play/pause shows the need-music dialog until onResume loads a new
                // track.
                leftPlayer.stop();
                leftPlayer.reset();
                leftDjNameText.setText("Add a Music");
                leftDiskButton.setAnimation(null);
                leftPlayPauseButton.setImageResource(R.drawable.play);
                leftPlaying = false;
                // Clears the helper's preferences, as onBackPressed does.
                PreferenceHelper.clear(Activity_main.this);

            }
        });

        rightPlayer.setOnCompletionListener(new OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                rightPlayer.stop();
                rightPlayer.reset();
                rightDjNameText.setText("Add a Music");
                rightDiskButton.setAnimation(null);
                rightPlayPauseButton.setImageResource(R.drawable.play);
                rightPlaying = false;
                PreferenceHelper.clear(Activity_main.this);

            }
        });

        leftProgressBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Seeks only on a user drag while the deck plays; setProgress calls from
                // leftProgressRunnable arrive with fromUser false, so they never seek the player.
                if (true == leftPlaying) {
                    if (true == fromUser) {
                        // Progress is already in milliseconds because the bar max is the duration,
                        // so it goes straight to seekTo.
                        leftPlayer.seekTo(progress);
                        updateLeftProgress();
                    }
                }

            }
        });

        rightProgressBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (true == rightPlaying) {
                    if (true == fromUser) {
                        rightPlayer.seekTo(progress);
                        updateRightProgress();
                    }
                }

            }
        });

        leftVolumeSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress to a gain from 0 to 1; for example, 75 gives 0.75 on both
                // channels. This replaces whatever gain the crossfader last set on the left
                // player, and the crossfader in turn replaces this one.
                float f = progress / 100f;
                leftPlayer.setVolume(f, f);

            }
        });

        rightVolumeSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same mapping for the right player; for example, 20 gives 0.2.
                float f = progress / 100f;
                rightPlayer.setVolume(f, f);

            }
        });

        // Crossfader: moving towards one side lowers the other deck's volume.
        mixVolumeSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (mixCenter == progress) {
                    leftVolume = 0.5f;
                    rightVolume = 0.5f;
                }
                // Left gain falls as progress rises. For progress 30, left is (100 - 30) / 100 =
                // 0.7 and right is 30 / 100 = 0.3; at 50 both are 0.5.
                leftVolume = (100 - progress) / 100f;
                rightVolume = progress / 100f;
                // Sets both gains at once, replacing the values from the deck volume bars.
                leftPlayer.setVolume(leftVolume, leftVolume);
                rightPlayer.setVolume(rightVolume, rightVolume);
            }
        });

        // Priority 0 on the left player's session; it is enabled at once so band changes take
        // effect.
        leftEqualizer = new Equalizer(0, leftPlayer.getAudioSessionId());
        leftEqualizer.setEnabled(true);

        // Band levels are in millibels. Each bar runs from 0 to max - min, and progress is shifted
        // back by min: with a range of -1500 to 1500, the bar max is 3000 and progress 1500 sets
        // level 0.
        final short minEQ = leftEqualizer.getBandLevelRange()[0];
        final short maxEQ = leftEqualizer.getBandLevelRange()[1];

        leftEqLowBar.setMax(maxEQ - minEQ);
        leftEqLowBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Band 0 is the lowest-frequency band.
                leftEqualizer.setBandLevel((short) 0, (short) (minEQ + progress));

            }
        });

        leftEqMidBar.setMax(maxEQ - minEQ);
        leftEqMidBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The middle band is the band count divided by two; for example, band 2 of 5.
                leftEqualizer.setBandLevel((short) (leftEqualizer.getNumberOfBands() / 2), (short) (minEQ + progress));

            }
        });

        leftEqHighBar.setMax(maxEQ - minEQ);
        leftEqHighBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The last band is the highest; for example, band 4 of 5.
                leftEqualizer.setBandLevel((short) (leftEqualizer.getNumberOfBands() - 1), (short) (minEQ + progress));

            }
        });

        // Reads the right equalizer's own level range, so its bars are scaled separately from the
        // left ones.
        rightEqualizer = new Equalizer(0, rightPlayer.getAudioSessionId());
        rightEqualizer.setEnabled(true);

        final short rightMinEQ = rightEqualizer.getBandLevelRange()[0];
        final short rightMaxEQ = rightEqualizer.getBandLevelRange()[1];

        rightEqLowBar.setMax(rightMaxEQ - rightMinEQ);
        rightEqLowBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Lowest band of the right equalizer, shifted by its own minimum.
                rightEqualizer.setBandLevel((short) 0, (short) (rightMinEQ + progress));

            }
        });

        rightEqMidBar.setMax(rightMaxEQ - rightMinEQ);
        rightEqMidBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Middle band of the right equalizer, at band count / 2.
                rightEqualizer.setBandLevel((short) (rightEqualizer.getNumberOfBands() / 2), (short) (rightMinEQ + progress));

            }
        });

        rightEqHighBar.setMax(rightMaxEQ - rightMinEQ);
        rightEqHighBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Highest band of the right equalizer, at band count - 1.
                rightEqualizer.setBandLevel((short) (rightEqualizer.getNumberOfBands() - 1), (short) (rightMinEQ + progress));

            }
        });

        try {
            new URL(
                    "https://docs.example/b/post-preview?token=PREVIEW_TOKEN&postId=POST_ID&type=POST");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the flag directly from the "_dis_play" preferences under the key "_dsiplay". Any
        // value other than 1, including the default 0 when the key is missing, returns without
        // touching the playlist or the decks.
        SharedPreferences sharedPreferences = getSharedPreferences("_dis_play", Context.MODE_PRIVATE);

        final int disValue = sharedPreferences.getInt("_dsiplay", 0);

        if (disValue != 1) {
            return;
        }
        PreferenceHelper.setDisplay(this, 0);

        // Rebuilds the list from the database instead of appending to it, so entries do not pile
        // up across resumes.
        playlist.clear();
        playlistAdapter.notifyDataSetChanged();
        ArrayList<MusicFile> list = playlistDatabase.loadMusicFiles(false);

        for (MusicFile f : list) {
            playlist.add(f);
        }
        playlistAdapter.notifyDataSetChanged();

        // With no saved entries, the asset names under "sample" fill the list, each with path and
        // name set to the bare file name; the play methods later open such names under "sample/".
        if (list.size() == 0) {
            try {

                String[] mp3Files = getApplicationContext().getAssets().list("sample");
                for (int i = 0; i < mp3Files.length; i++) {

                    MusicFile mf = new MusicFile();
                    mf.path = mp3Files[i];
                    mf.name = mp3Files[i];
                    playlist.add(mf);

                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // "data_music" holds the chosen path, and "djdisk" holds the deck name stored by the added
        // buttons.
        final String path = PreferenceHelper.getString(this, "data_music");
        String djType = PreferenceHelper.getString(Activity_main.this, "djdisk");

        // A value other than "left" or "right" loads nothing.
        if (djType.equals("left")) {

            final File file = new File(path);
            final String name = file.getName();
            this.leftFile = new File(path);

            // A playing deck is not interrupted; the stop dialog asks first, while leftFile
            // already holds the new path.
            if (true == this.leftPlaying) {
                showStopDialog();
            } else {
                // The name is shown before playback, so if playLeftTrack fails the deck still
                // looks loaded, with the play icon.
                this.leftDjNameText.setText(name);
                this.leftPlayPauseButton.setImageResource(R.drawable.play);
                try {
                    leftPlayer.reset();
                    playLeftTrack(leftFile.getAbsolutePath());
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

        } else if (djType.equals("right")) {

            File file = new File(path);

            final String name = file.getName();

            this.rightFile = new File(path);
            // Same rule for the right deck: a playing deck shows the stop dialog, otherwise the
            // player is reset and the track played.
            if (true == this.rightPlaying) {
                showStopDialog();
            } else {

                this.rightDjNameText.setText(name);
                this.rightPlayPauseButton.setImageResource(R.drawable.play);

                try {
                    rightPlayer.reset();
                    playRightTrack(rightFile.getAbsolutePath());
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * Shown when play/pause is tapped on a deck still showing "Add a Music"; ok only dismisses it.
     */
    public final void showNeedMusicDialog() {
        new AlertDialog.Builder(this).setTitle("You need to add awesomemusic first.")
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Loads path into the left player and starts it, but only when the deck is not playing. Errors
     * are printed and leave leftPlaying false. onResume returns a paused deck's player to idle
     * first, so setDataSource replaces its previous source.
     */
    public void playLeftTrack(String path) {

        if (!leftPlaying) {
            try {

                // The saved playlist is read again on every call; when it has entries, path is
                // parsed as a URI instead.
                ArrayList<MusicFile> list = playlistDatabase.loadMusicFiles(false);
                if (list.size() == 0) {
                    // Without a playlist the path names a bundled sample asset.
                    Log.e("leftpalying", "play " + path);
                    // Collapses doubled slashes: the path "/a.ogg" gives "sample//a.ogg", which
                    // opens as "sample/a.ogg".
                    AssetFileDescriptor descriptor = getAssets().openFd(("sample/" + path).replace("//", "/"));
                    leftPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                            descriptor.getLength());
                    // MediaPlayer keeps its own reference to the descriptor, so closing it after
                    // setDataSource does not stop playback.
                    descriptor.close();

                } else {

                    leftPlayer.setDataSource(getApplicationContext(), Uri.parse(path));
                }

                // prepare blocks until the source is ready, so start can follow directly.
                leftPlayer.prepare();

                leftPlayer.setOnPreparedListener(new OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Uses the duration in milliseconds as the bar max, so bar progress and
                        // seekTo share units.
                        leftDuration = leftPlayer.getDuration();
                        leftProgressBar.setMax(leftDuration);
                        leftProgressBar.postDelayed(leftProgressRunnable, 1000);
                    }
                });

                // Starts playback, schedules the first progress update one second later, switches
                // to the pause icon and spins the disk. leftPlaying is set last, so any exception
                // above leaves the deck marked idle.
                leftPlayer.start();
                leftProgressBar.postDelayed(leftProgressRunnable, 1000);
                leftPlayPauseButton.setImageResource(R.drawable.puse);
                leftDiskButton.startAnimation(rotateAnimation);
                leftPlaying = true;

            } catch (IllegalStateException e) {

                e.printStackTrace();

            } catch (IOException e) {

                e.printStackTrace();
            }
        }

    }

    /**
     * Mirrors playLeftTrack for the right deck. Only when the deck is not playing, it loads path
     * as a sample asset or a URI, depending on whether the saved playlist is empty, then prepares,
     * starts, posts rightProgressRunnable after a second and spins the disk. Exceptions are
     * printed; one thrown before the flag is set leaves rightPlaying false.
     */
    public void playRightTrack(String path) {

        if (!rightPlaying) {
            try {

                ArrayList<MusicFile> list = playlistDatabase.loadMusicFiles(false);
                if (list.size() == 0) {
                    // Without a playlist the path names a bundled sample asset.
                    Log.e("isRightPlaying", "play " + path);
                    AssetFileDescriptor descriptor = getAssets().openFd(("sample/" + path).replace("//", "/"));
                    rightPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                            descriptor.getLength());
                    descriptor.close();

                } else {

                    rightPlayer.setDataSource(getApplicationContext(), Uri.parse(path));
                }

                rightPlayer.prepare();

                rightPlayer.setOnPreparedListener(new OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        rightDuration = rightPlayer.getDuration();
                        rightProgressBar.setMax(rightDuration);
                        rightProgressBar.postDelayed(rightProgressRunnable, 1000);
                    }
                });

                rightPlayer.start();
                rightProgressBar.postDelayed(rightProgressRunnable, 1000);
                rightPlayPauseButton.setImageResource(R.drawable.puse);
                rightPlaying = true;
                rightDiskButton.startAnimation(rotateAnimation);

            } catch (IllegalStateException e) {

                e.printStackTrace();

            } catch (IOException e) {

                e.printStackTrace();
            }
        }

    }

    @Override
    public void onClick(View v) {

        // The saved playlist is loaded on every click, though only the play/pause cases read it.
        ArrayList<MusicFile> list = playlistDatabase.loadMusicFiles(false);

        switch (v.getId()) {

            case R.id.addnew:
                // Opens the file browser for adding music.
                startActivity(new Intent(Activity_main.this, Activity_file_browser.class));
                break;
            case R.id.leftdjround:

                // reset returns the scratch player to idle, so a tap during playback stops the
                // previous scratch and loads the clip again.
                leftScratchPlayer.reset();
                try {
                    AssetFileDescriptor descriptor = getAssets().openFd("music/" + "Scratch_Left.ogg");
                    leftScratchPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                            descriptor.getLength());
                    descriptor.close();
                    leftScratchPlayer.prepare();
                    // Nothing here calls start; the listener, given this activity, receives the
                    // prepared player.
                    leftScratchPlayer.setOnPreparedListener(new LeftScratchPreparedListener(this));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.righgtdjround:

                rightScratchPlayer.reset();
                try {
                    AssetFileDescriptor descriptor = getAssets().openFd("music/" + "Scratch_Right.ogg");
                    rightScratchPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                            descriptor.getLength());
                    descriptor.close();
                    rightScratchPlayer.prepare();
                    rightScratchPlayer.setOnPreparedListener(new RightScratchPreparedListener(this));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.lbutton1:
                // Each left pad repeats the disk steps: reset, open its own clip under "music/",
                // set it, close the descriptor, prepare, then attach a per-pad prepared listener.
                leftPad1Player.reset();
                try {
                    AssetFileDescriptor descriptor = getAssets().openFd("music/" + "leftpad1.ogg");
                    leftPad1Player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                            descriptor.getLength());
                    descriptor.close();
                    leftPad1Player.prepare();
                    leftPad1Player.setOnPreparedListener(new LeftPad1PreparedListener(this));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;

            case R.id.lbutton2:

                leftPad2Player.reset();
                try {
                    AssetFileDescriptor descriptor = getAssets().openFd("music/" + "leftpad2.ogg");
                    leftPad2Player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                            descriptor.getLength());
                    descriptor.close();
                    leftPad2Player.prepare();
                    leftPad2Player.setOnPreparedListener(new LeftPad2PreparedListener(this));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;

            case R.id.lbutton3:

                leftPad3Player.reset();

                try {
                    AssetFileDescriptor descriptor = getAssets().openFd("music/" + "leftpad3.ogg");
                    leftPad3Player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                            descriptor.getLength());
                    descriptor.close();
                    leftPad3Player.prepare();
                    leftPad3Player.setOnPreparedListener(new LeftPad3PreparedListener(this));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;

            case R.id.lbutton4:

                leftPad4Player.reset();
                try {
                    AssetFileDescriptor descriptor = getAssets().openFd("music/" + "leftpad4.ogg");
                    leftPad4Player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                            descriptor.getLength());
                    descriptor.close();
                    leftPad4Player.prepare();
                    leftPad4Player.setOnPreparedListener(new LeftPad4PreparedListener(this));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;

            case R.id.lbutton5:

                leftPad5Player.reset();
                try {
                    AssetFileDescriptor descriptor = getAssets().openFd("music/" + "leftpad5.ogg");
                    leftPad5Player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                            descriptor.getLength());
                    descriptor.close();
                    leftPad5Player.prepare();
                    leftPad5Player.setOnPreparedListener(new LeftPad5PreparedListener(this));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;

            case R.id.lbutton6:

                leftPad6Player.reset();
                try {
                    AssetFileDescriptor descriptor = getAssets().openFd("music/" + "leftpad6.ogg");
                    leftPad6Player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                            descriptor.getLength());
                    descriptor.close();
                    leftPad6Player.prepare();
                    leftPad6Player.setOnPreparedListener(new LeftPad6PreparedListener(this));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;

            case R.id.rbutton1:

                // The right pads repeat the same steps with the rightpad clips and their own
                // listeners.
                rightPad1Player.reset();
                try {
                    AssetFileDescriptor descriptor = getAssets().openFd("music/" + "rightpad1.ogg");
                    rightPad1Player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                            descriptor.getLength());
                    descriptor.close();
                    rightPad1Player.prepare();
                    rightPad1Player.setOnPreparedListener(new RightPad1PreparedListener(this));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.rbutton2:

                rightPad2Player.reset();
                try {
                    AssetFileDescriptor descriptor = getAssets().openFd("music/" + "rightpad2.ogg");
                    rightPad2Player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                            descriptor.getLength());
                    descriptor.close();
                    rightPad2Player.prepare();
                    rightPad2Player.setOnPreparedListener(new RightPad2PreparedListener(this));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;

            case R.id.rbutton3:

                rightPad3Player.reset();

                try {
                    AssetFileDescriptor descriptor = getAssets().openFd("music/" + "rightpad3.ogg");
                    rightPad3Player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                            descriptor.getLength());
                    descriptor.close();
                    rightPad3Player.prepare();
                    rightPad3Player.setOnPreparedListener(new RightPad3PreparedListener(this));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;

            case R.id.rbutton4:

                rightPad4Player.reset();
                try {
                    AssetFileDescriptor descriptor = getAssets().openFd("music/" + "rightpad4.ogg");
                    rightPad4Player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                            descriptor.getLength());
                    descriptor.close();
                    rightPad4Player.prepare();
                    rightPad4Player.setOnPreparedListener(new RightPad4PreparedListener(this));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;

            case R.id.rbutton5:

                rightPad5Player.reset();
                try {
                    AssetFileDescriptor descriptor = getAssets().openFd("music/" + "rightpad5.ogg");
                    rightPad5Player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                            descriptor.getLength());
                    descriptor.close();
                    rightPad5Player.prepare();
                    rightPad5Player.setOnPreparedListener(new RightPad5PreparedListener(this));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;

            case R.id.rbutton6:

                rightPad6Player.reset();
                try {
                    AssetFileDescriptor descriptor = getAssets().openFd("music/" + "rightpad6.ogg");
                    rightPad6Player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                            descriptor.getLength());
                    descriptor.close();
                    rightPad6Player.prepare();
                    rightPad6Player.setOnPreparedListener(new RightPad6PreparedListener(this));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;

            case R.id.leftpalypause:
                // The deck's name text doubles as its loaded state: the placeholder "Add a Music",
                // in any letter case, means there is nothing to play.
                if (!leftDjNameText.getText().toString().equalsIgnoreCase("Add a Music")) {

                    try {

                        // Both branches toggle the same way, whether or not the saved playlist is
                        // empty.
                        if (list.size() == 0) {
                            Log.e("isleft 1", " playing " + leftPlaying);
                            if (leftPlaying) {
                                // Pausing clears the flag, pauses, stops the spin and shows the
                                // play icon; leftProgressRunnable then stops reposting because the
                                // player is no longer playing.
                                leftPlaying = false;
                                leftPlayer.pause();
                                leftDiskButton.setAnimation(null);
                                leftPlayPauseButton.setImageResource(R.drawable.play);
                            } else {

                                // Resuming restarts playback, posts the progress runnable again,
                                // shows the pause icon and spins the disk.
                                leftPlayer.start();
                                leftProgressBar.postDelayed(leftProgressRunnable, 1000);
                                leftPlayPauseButton.setImageResource(R.drawable.puse);
                                leftDiskButton.startAnimation(rotateAnimation);
                                leftPlaying = true;
                            }

                        } else {
                            Log.e("isleft 2", " playing " + leftPlaying);
                            if (leftPlaying) {
                                leftPlaying = false;
                                leftPlayer.pause();
                                leftDiskButton.setAnimation(null);
                                leftPlayPauseButton.setImageResource(R.drawable.play);
                            } else {

                                leftPlayer.start();
                                leftProgressBar.postDelayed(leftProgressRunnable, 1000);
                                leftPlayPauseButton.setImageResource(R.drawable.puse);
                                leftDiskButton.startAnimation(rotateAnimation);
                                leftPlaying = true;

                            }
                        }
                    } catch (IllegalStateException ex) {
                        // An IllegalStateException from pause or start is printed here. In the
                        // pause branch the flag is already cleared; in the start branch it keeps
                        // its value.
                        ex.printStackTrace();
                    }
                } else {
                    showNeedMusicDialog();
                }
                break;

            case R.id.rightpalypause:
                // Same toggle as the left deck, using rightProgressRunnable and the right views.
                if (!rightDjNameText.getText().toString().equalsIgnoreCase("Add a Music")) {

                    if (list.size() == 0) {
                        if (rightPlaying) {
                            rightPlaying = false;
                            rightPlayer.pause();
                            rightDiskButton.setAnimation(null);
                            rightPlayPauseButton.setImageResource(R.drawable.play);
                        } else {

                            rightPlayer.start();
                            rightProgressBar.postDelayed(rightProgressRunnable, 1000);
                            rightPlayPauseButton.setImageResource(R.drawable.puse);
                            rightPlaying = true;
                            rightDiskButton.startAnimation(rotateAnimation);
                        }
                    } else {

                        if (rightPlaying) {
                            rightPlaying = false;
                            rightPlayer.pause();
                            rightDiskButton.setAnimation(null);
                            rightPlayPauseButton.setImageResource(R.drawable.play);
                        } else {

                            rightPlayer.start();
                            rightProgressBar.postDelayed(rightProgressRunnable, 1000);
                            rightPlayPauseButton.setImageResource(R.drawable.puse);
                            rightPlaying = true;
                            rightDiskButton.startAnimation(rotateAnimation);
                        }
                    }
                } else {
                    showNeedMusicDialog();
                }
                break;

            case R.id.newmenu:
                // Items come from the setting_Option array; which is the tapped item's index, and
                // only 0 and 1 do anything.
                new AlertDialog.Builder(this).setItems(getResources().getStringArray(R.array.setting_Option),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                switch (which) {
                                    case 0:
                                        // Deletes every row of the playlist table and closes the
                                        // database, then refills the list from the sample assets,
                                        // as onResume does for an empty playlist.
                                        SQLiteDatabase database = playlistDatabase.getWritableDatabase();
                                        database.delete("playlist", null, null);
                                        database.close();

                                        playlist.clear();

                                        playlistAdapter.notifyDataSetChanged();
                                        ArrayList<MusicFile> list = playlistDatabase.loadMusicFiles(false);
                                        if (list.size() == 0) {
                                            try {

                                                String[] mp3Files = getApplicationContext().getAssets().list("sample");

                                                for (int i = 0; i < mp3Files.length; i++) {

                                                    MusicFile mf = new MusicFile();
                                                    mf.path = mp3Files[i];
                                                    mf.name = mp3Files[i];
                                                    playlist.add(mf);
                                                }

                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                        break;

                                    case 1:
                                        playlist.clear();
                                        playlistAdapter.notifyDataSetChanged();
                                        // Reloads with the argument true instead of false and
                                        // replaces the list with the result.
                                        ArrayList<MusicFile> files = playlistDatabase.loadMusicFiles(true);
                                        for (MusicFile f : files) {
                                            playlist.add(f);
                                        }

                                        playlistAdapter.notifyDataSetChanged();

                                        break;
                                }

                            }
                        }).create().show();

                break;
        }
    }

    /**
     * Releases all sixteen players: the two decks, the twelve pads and the two scratch players. A
     * released player cannot be used again, so this runs at the end of onDestroy, after the
     * effects are released.
     */
    public void releasePlayers() {

        leftPlayer.release();
        rightPlayer.release();

        leftPad1Player.release();
        leftPad2Player.release();

        rightPad1Player.release();
        rightPad2Player.release();
        rightPad3Player.release();
        rightPad4Player.release();
        rightPad5Player.release();
        rightPad6Player.release();

        leftPad3Player.release();
        leftPad4Player.release();
        leftPad5Player.release();
        leftPad6Player.release();

        leftScratchPlayer.release();
        rightScratchPlayer.release();
    }

    /**
     * Created on each record tap on a device with a microphone; null before the first such tap.
     */
    public MediaRecorder recorder;
    /**
     * Deck players, created once in onCreate and reset between tracks.
     */
    public MediaPlayer leftPlayer, rightPlayer;
    public MediaPlayer leftPad1Player, leftPad2Player, leftPad3Player, leftPad4Player, leftPad5Player, leftPad6Player;
    public MediaPlayer rightPad1Player, rightPad2Player, rightPad3Player, rightPad4Player, rightPad5Player, rightPad6Player;
    public MediaPlayer leftScratchPlayer, rightScratchPlayer;

    /**
     * Shared with playlistAdapter; its MusicFile entries come from the database or from the sample
     * asset names.
     */
    public ArrayList<MusicFile> playlist = new ArrayList<MusicFile>();
    /**
     * Checked by the progress runnables, which stop rescheduling while the matching flag is false.
     */
    public boolean leftProgressEnabled = true;
    public boolean rightProgressEnabled = true;

    /**
     * Asks before replacing a playing deck's track; Yes and No go to listener objects built with
     * this activity.
     */
    public final void showStopDialog() {

        new AlertDialog.Builder(this).setTitle("Do you want to stop current track?")
                .setPositiveButton("Yes", new MusicChoiceListener(Activity_main.this))
                .setNegativeButton("No", new MainDialogCancelListener(Activity_main.this)).show();
    }

    /**
     * Stores the left player's position in leftPosition and logs it with the duration. The
     * percentage is only logged: a position of 30000 in a duration of 120000 ms gives 30000 * 100
     * / 120000 = 25. A duration of 0 makes the division throw, and the empty catch absorbs it. The
     * do-while(false) body runs once; break only ends it early.
     */
    public void updateLeftProgress() {

        do {
            leftPosition = leftPlayer.getCurrentPosition();
            System.out.println("duration - " + leftDuration + " current- " + leftPosition);
            try {
                int val = leftPosition * 100 / leftDuration;
                Log.d("Value: ", String.valueOf(val));

                if (leftProgressBar.getProgress() >= 100) {
                    break;
                }

            } catch (Exception ex) {

            }

        }

        while (false);
    }

    /**
     * Stores the right player's position in rightPosition; the body runs once, and the progress
     * check can only end it early.
     */
    public void updateRightProgress() {

        do {
            rightPosition = rightPlayer.getCurrentPosition();
            try {

                if (rightProgressBar.getProgress() >= 100) {
                    break;
                }

            } catch (Exception ex) {

            }

        }

        while (false);
    }

    // Draws captured waveform bytes as connected line segments.
    public class WaveformView extends View {

        /**
         * Line endpoints, four floats per byte, reused across frames and reallocated only when too
         * small.
         */
        public float[] points;
        public Paint paint = new Paint();
        public Rect bounds = new Rect();
        /**
         * Latest captured bytes; onDraw draws nothing while this is null.
         */
        public byte[] waveData = null;

        public WaveformView(Context context) {
            super(context);
            // Four-pixel antialiased strokes in one fixed colour.
            paint.setStrokeWidth(4f);
            paint.setAntiAlias(true);
            paint.setColor(Color.rgb(252, 193, 91));

        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (waveData != null) {

                if (points == null || points.length < waveData.length * 4) {
                    points = new float[waveData.length * 4];
                }

                // Bounds are taken from the view's current size on each frame, so the drawing
                // follows layout changes.
                bounds.set(0, 0, getWidth(), getHeight());
                // Each pair of neighbouring bytes becomes one segment, and x spreads the segments
                // evenly across the width: with 1024 bytes, segment i runs from width * i / 1023
                // to width * (i + 1) / 1023.
                for (int i = 0; i < waveData.length - 1; i++) {
                    points[i * 4] = bounds.width() * (i) / (waveData.length - 1);
                    // Adding 128 and casting back to byte turns the unsigned 8-bit sample into a
                    // signed value from -128 to 127, which is then scaled around the vertical
                    // middle in integer arithmetic. With height 200, raw byte -128 gives 0 and y
                    // 100; raw -1 gives 127 and y 100 + 127 * 100 / 128 = 199; raw 0 gives -128
                    // and y 0.
                    points[i * 4 + 1] = bounds.height() / 2 + ((byte) (waveData[i] + 128)) * (bounds.height() / 2) / 128;
                    points[i * 4 + 2] = bounds.width() * (i + 1) / (waveData.length - 1);
                    points[i * 4 + 3] = bounds.height() / 2 + ((byte) (waveData[i + 1] + 128)) * (bounds.height() / 2) / 128;
                }

                // drawLines reads the array in groups of four floats, x0 y0 x1 y1, drawing one
                // line per group.
                canvas.drawLines(points, paint);
            }
        }

    }

}
