/*
 * Responds to a tap on a file browser row: a readable directory becomes the new current directory
 * and the list is rebuilt, while a file whose path contains an mp3 or ogg extension is appended to
 * the playlist and stored as a row in the playlist table. All state lives on the browser activity
 * passed in, so this listener reads its entry list and writes its path, directory and playlist
 * fields.
 */
package app.ui.listeners;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity.Activity_file_browser;

import app.mixer.core.base.common.playlist.MusicFile;

import text.util.StringHelper;

import java.io.File;

/**
 * Handles item tap behavior in the file browser list.
 */
public class FileItemClickListener implements AdapterView.OnItemClickListener {

	public final Activity_file_browser activity;
	
	
	public FileItemClickListener(Activity_file_browser activityFileBrowser) {
		activity = activityFileBrowser;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int pos, long id) {
		// The tapped name is stored in lastPath before the type check, so it is recorded for files
		// and unreadable directories alike.
		activity.lastPath = activity.fileEntries.get(pos).name;
        File file = new File(activity.currentDir + "/" + activity.lastPath);
        Log.d("F_PATH", StringHelper.newBuilder("Clicked:").append(activity.lastPath).toString());
        if(file.isDirectory())
        {
        	// An unreadable directory is ignored: no state changes and the list stays as it was.
        	if(file.canRead())
        	{
        		
        		activity.pathParts.add(activity.lastPath);	
        		// The adapter is notified only after loadDirectory runs against the new
        		// currentDir, so the redraw shows the new entries.
        		activity.currentDir = new File(file + "");
        		Log.d("F_PATH", "Just reloading the list");
        		activity.loadDirectory(); // reload content
        		
        		activity.fileAdapter.notifyDataSetChanged(); // redraw view
        		activity.refreshPathDisplay();
        		Log.d("F_PATH",activity.currentDir.getAbsolutePath());
        		
        	}
        } else {
        	Log.d("F_PATH", "item clicked");
        	// When the directory is flagged empty, a tap does nothing.
        	if(!activity.emptyDirectory) {
        	String path = file.getAbsolutePath();
			String musicname = "";
			// musicname is the text after the last slash, e.g. "/sdcard/Music/a.mp3" gives
			// "a.mp3"; it stays empty if there is no slash.
			int folder = path.lastIndexOf("/");
			if(folder != -1) {
			musicname = path.substring(folder+1);
			}
			
        	// Paths without ".mp3", ".MP3" or ".ogg" are left out of the playlist.
        	if(path.contains(".mp3") | path.contains(".MP3")
        			| path.contains(".ogg")) {
        		
        		Log.d("F_PATH", StringHelper.newBuilder("File selected:")
				.append(activity.lastPath).toString());
			        	
				final MusicFile item = new MusicFile();
				item.name= musicname;
				item.path = file.getAbsolutePath();
				
				activity.playlistItems.add(item);
				
				// The item goes into the name and path columns, and the database handle is closed
				// right after the single insert.
				SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
				ContentValues cv = new ContentValues();
				cv.put("name", item.name);
				cv.put("path", item.path);
				db.insert("playlist", null, cv);
				db.close();
				
				activity.playlistAdapter.notifyDataSetChanged();
				}
        	}
        }
        
		
	}
}
