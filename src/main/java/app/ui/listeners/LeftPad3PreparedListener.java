/*
 * On the prepared callback, starts the activity's leftPad3Player field; the mp argument is not
 * used.
 */
package app.ui.listeners;

import android.media.MediaPlayer;

import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity.Activity_main;

public class LeftPad3PreparedListener implements MediaPlayer.OnPreparedListener {
	public final Activity_main activity;
	public LeftPad3PreparedListener(Activity_main activityMain) {
		activity = activityMain;
	}
	@Override
	public void onPrepared(MediaPlayer mp) {
		activity.leftPad3Player.start();
	}
}
