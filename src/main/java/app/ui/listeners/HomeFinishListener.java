/*
 * Finishes the home activity when the dialog button is pressed, whatever button index arrives.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity.Activity_home;

public class HomeFinishListener implements DialogInterface.OnClickListener {
	public final Activity_home activity;
	public HomeFinishListener(Activity_home activityHome) {
		activity = activityHome;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		
		activity.finish();
	}

}
