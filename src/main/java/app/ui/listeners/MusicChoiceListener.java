/*
 * Loads the track path stored under the data_music preference onto the deck named by the djdisk
 * preference: "left" picks the left deck and any other value picks the right. The chosen deck's
 * title shows the file name, its button shows the play image and its playing flag is cleared
 * before its play method receives the absolute path. The clicked item index is not used.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.R;
import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity.Activity_main;

import app.common.utils.prefs.PreferenceHelper;

import java.io.File;

/**
 * Routes selected library track to the correct deck and triggers playback.
 */
public class MusicChoiceListener implements DialogInterface.OnClickListener {

	public final Activity_main activity;
	
	public MusicChoiceListener(Activity_main activityMain) {
		activity = activityMain;
	}

	@Override
	public void onClick(DialogInterface arg0, int indexDeck) {
		File fileSelected = new File(PreferenceHelper.getString(activity,"data_music"));
		String name = fileSelected.getName();
		if(PreferenceHelper.getString(activity, "djdisk").equals("left")) { /*leftDeckPlayer */
			// Stop followed by reset puts the player back in its idle state, so a new data source
			// can be set on it.
			activity.leftPlayer.stop();
			activity.leftPlayer.reset();
			activity.leftDjNameText.setText(name);
			activity.leftPlayPauseButton.setImageResource(R.drawable.play);

			try {
				activity.leftPlaying = false;
				activity.playLeftTrack(fileSelected.getAbsolutePath());
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
		else {
			activity.rightPlayer.stop();
			activity.rightPlayer.reset();
			activity.rightDjNameText.setText(name);
			activity.rightPlayPauseButton.setImageResource(R.drawable.play);
			activity.rightPlaying = false;
			activity.playRightTrack(fileSelected.getAbsolutePath());
		}
	}
}
