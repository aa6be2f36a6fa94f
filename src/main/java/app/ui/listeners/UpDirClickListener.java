/*
 * Handles the up-directory button: the browser first moves to the parent directory, then reloads
 * its entries, notifies the adapter and refreshes the path display, the same three steps a folder
 * tap runs after going down a level.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity.Activity_file_browser;

/**
 * Navigates up one directory and refreshes the browser UI/state.
 */
public class UpDirClickListener implements View.OnClickListener {

	public final Activity_file_browser activity;
	
	public UpDirClickListener(Activity_file_browser activityFileBrowser) {
		activity = activityFileBrowser;
	}

	@Override
	public void onClick(View view) {
		Log.d("F_PATH", "onclick for upDirButton");
		activity.goUpDirectory();
		activity.loadDirectory(); // reload content
		activity.fileAdapter.notifyDataSetChanged(); // redraw view
		activity.refreshPathDisplay();
	}
}
