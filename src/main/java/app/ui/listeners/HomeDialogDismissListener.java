/*
 * Closes the dialog on a button press; the home activity given to the constructor is accepted but
 * not stored.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity.Activity_home;

public class HomeDialogDismissListener implements DialogInterface.OnClickListener {

	public HomeDialogDismissListener(Activity_home activity) {
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
	
		arg0.dismiss();
	}

}
