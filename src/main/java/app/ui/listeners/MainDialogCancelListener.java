/*
 * Dismisses the dialog on any button press; the main activity given to the constructor is accepted
 * but not stored.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity.Activity_main;

public class MainDialogCancelListener implements DialogInterface.OnClickListener {

	public MainDialogCancelListener(Activity_main activity) {
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {		
		arg0.dismiss();
	}
	
}
