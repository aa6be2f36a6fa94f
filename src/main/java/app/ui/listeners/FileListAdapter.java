/*
 * Wraps the browser's FileEntry list in an ArrayAdapter that puts each entry's icon to the left of
 * the musicname text and turns off ellipsizing on every row render. Icons are looked up by
 * position in the activity's fileEntries, so that list must match the adapter's list in content
 * and order.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.R;
import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity.Activity_file_browser;

import java.util.List;

/**
 * Adds file-type icons to browser entries.
 */
public class FileListAdapter extends ArrayAdapter<Activity_file_browser.FileEntry> {

	public final Activity_file_browser activity;
	
	public FileListAdapter(Activity_file_browser activityFileBrowser, Context context,
			int resource, int textViewResourceId,
			List<Activity_file_browser.FileEntry> list) {
		super(context, resource, textViewResourceId, list);
		activity = activityFileBrowser;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		final View v = super.getView(position, convertview, parent);
		TextView txt = (TextView) v.findViewById(R.id.musicname);
		
		// An iconRes of -1 becomes 0, which means no drawable.
		int iconRes = (activity.fileEntries.get(position).iconRes != -1) ? activity.fileEntries.get(position).iconRes : 0;
		
		txt.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0,0);
		txt.setEllipsize(null);
		return v;
	}

}
