/*
 * Begins playback on the activity's leftPad6Player after preparation finishes, ignoring the mp
 * argument.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity.Activity_main;

public class LeftPad6PreparedListener implements MediaPlayer.OnPreparedListener {
	public final Activity_main activity;
	public LeftPad6PreparedListener(Activity_main activityMain) {
		activity = activityMain;
	}
	@Override
	public void onPrepared(MediaPlayer mp) {
		activity.leftPad6Player.start();
	}
}
