/*
 * Starts the activity's leftScratchPlayer once MediaPlayer finishes preparing it; the player is
 * reached through the activity, not the mp argument.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity.Activity_main;

public class LeftScratchPreparedListener implements MediaPlayer.OnPreparedListener {
	public final Activity_main activity;
	public LeftScratchPreparedListener(Activity_main activityMain) {
		activity = activityMain;
	}
	@Override
	public void onPrepared(MediaPlayer mp) {
		activity.leftScratchPlayer.start();
	}
}
