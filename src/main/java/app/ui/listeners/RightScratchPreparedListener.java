/*
 * Starts the activity's rightScratchPlayer once MediaPlayer finishes preparing it; the player
 * passed as arg0 is not used.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity.Activity_main;

public class RightScratchPreparedListener implements MediaPlayer.OnPreparedListener {

	public final Activity_main activity;	
	
	public RightScratchPreparedListener(Activity_main activityMain) {
		activity = activityMain;
	}

	@Override
	public void onPrepared(MediaPlayer arg0) {
		activity.rightScratchPlayer.start();
	}

}
