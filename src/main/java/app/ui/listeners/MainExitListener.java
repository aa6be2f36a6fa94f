/*
 * Exit handler: calls releasePlayers on the main activity before finish, so the players are
 * released before the activity closes.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity.Activity_main;

public class MainExitListener implements DialogInterface.OnClickListener {
	
	public final Activity_main activity;
	public MainExitListener(Activity_main activityMain) {
		activity = activityMain;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		activity.releasePlayers();
		activity.finish();		
	}
}
