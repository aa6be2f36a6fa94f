/*
 * Lets the user browse the device's file tree beside a playlist kept in a database. onCreate picks
 * a start directory: external storage when it is mounted, otherwise the parent of the cache
 * directory. It splits that path into pathParts, fills fileEntries through loadDirectory, and
 * binds the file list, the up button and the playlist view. fileEntries, pathParts and currentDir
 * are public and handed to listener objects built with this activity. goUpDirectory only moves
 * currentDir and empties the list, so a loadDirectory and refreshPathDisplay must follow before
 * the screen matches. The popup menu clears or reloads playlistItems through dbHelper.
 */
package com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.listeners.FileItemClickListener;
import app.ui.listeners.FileListAdapter;
import app.ui.listeners.UpDirClickListener;

import app.mixer.core.base.common.playlist.MusicFile;
import app.mixer.core.base.common.playlist.PlaylistAdapter;
import app.mixer.core.base.common.data.MusicFileLoader;

import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Activity_file_browser extends Activity {
    /**
     * Adapter over fileEntries, so any change to that list shows once the adapter is notified.
     */
    public ArrayAdapter<FileEntry> fileAdapter;
    /**
     * Set true only when the last successful listing returned no names; a failed listing leaves it
     * unchanged.
     */
    public boolean emptyDirectory = false;
    public List<FileEntry> fileEntries = new ArrayList<>();
    public File currentDir = null;
    /**
     * Static mode read by the filename filter; 2 keeps only readable entries. It stays -1 until
     * onCreate sets it.
     */
    public static int filterMode = -1;
    public PlaylistAdapter playlistAdapter;
    public ArrayList<MusicFile> playlistItems = new ArrayList<>();
    public String lastPath;
    public MusicFileLoader dbHelper = new MusicFileLoader(this);
    /**
     * Segments of currentDir's absolute path in order; for a path starting with "/" the first
     * segment is empty.
     */
    public ArrayList<String> pathParts = new ArrayList<>();
    public ListView playlistView;
    public ImageView popupButton;

    /**
     * Rebuilds the shown path from pathParts and enables the up button only when there is a
     * segment left to drop.
     */
    public void refreshPathDisplay(){
        String path="";
        for(int i=0;i<pathParts.size();i++){
            // Each segment gets a trailing slash, so parts "", "storage", "emulated", "0" give
            // "/storage/emulated/0/".
            path = new StringBuilder(path).append(pathParts.get(i)).append("/").toString();
        }
        // With no segments the root is shown, and the up button is disabled because there is
        // nothing to remove.
        if(pathParts.size()==0){
            findViewById(R.id.upDirectoryButton).setEnabled(false);
            path = "/";
        } else {
            findViewById(R.id.upDirectoryButton).setEnabled(true);
        }

        // The free-space figure is only logged when it is zero; it does not change what is
        // displayed.
        StatFs statFs = new StatFs(path);
        // The block count is cast to long before multiplying so large volumes don't overflow int;
        // 1,000,000 blocks of 4096 bytes is 4,096,000,000, above the int maximum.
        long freeSpace = (long) statFs.getAvailableBlocks() * statFs.getBlockSize();
        if (freeSpace == 0){
            Log.d("F_PATH","NO FREE SPACE");
        }
        ((TextView)(findViewById(R.id.currentDirectoryTextView))).setText("Current directory: " + path);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdcardbrowse);
        popupButton = (ImageView) findViewById(R.id.popup);
        popupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Item 0 deletes every playlist row and empties the list. Item 1 refills the list
                // from loadMusicFiles(true). Any other item returns without touching the adapter.
                new AlertDialog.Builder(Activity_file_browser.this).setItems(Activity_file_browser.this.getResources().getStringArray(R.array.setting_Option), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int which) {
                        SQLiteDatabase db;
                        switch (which){
                            case 0 :
                                db = Activity_file_browser.this.dbHelper.getWritableDatabase();
                                db.delete("playlist", null, null);
                                db.close();
                                if (!(Activity_file_browser.this.playlistItems == null || Activity_file_browser.this.playlistAdapter == null)) {
                                    Activity_file_browser.this.playlistItems.clear();
                                    break;
                                }
                                return;
                            case 1 :
                                if (!(Activity_file_browser.this.playlistItems == null || Activity_file_browser.this.playlistAdapter == null)) {
                                    Activity_file_browser.this.playlistItems.clear();
                                    Activity_file_browser.this.playlistAdapter.notifyDataSetChanged();
                                    for (MusicFile item : Activity_file_browser.this.dbHelper.loadMusicFiles(true)) {
                                        Activity_file_browser.this.playlistItems.add(item);
                                    }
                                    break;
                                }
                                return;
                            default:
                                return;
                        }
                        // Reached only through a break, after the list has changed, so the
                        // playlist view redraws from playlistItems.
                        Activity_file_browser.this.playlistAdapter.notifyDataSetChanged();
                    }
                }).create().show();
            }
        });

        // Set before loadDirectory runs, so the first listing already hides unreadable entries.
        filterMode = 2;

        // currentDir starts null on a new instance, so this branch chooses the start directory.
        if (currentDir == null) {
            if (Environment.getExternalStorageState().equalsIgnoreCase("mounted")) {
                currentDir = Environment.getExternalStorageDirectory();
                Log.e("path", currentDir.getAbsolutePath());
            } else {
                currentDir = getCacheDir().getParentFile();
                Log.e("path1", currentDir.getAbsolutePath());
            }
        }
        // Cleared first so the segments describe only the chosen start directory.
        pathParts.clear();
        for (String pathPart : currentDir.getAbsolutePath().split("/")){
            pathParts.add(pathPart);
        }
        // The first listing fills fileEntries before the adapter is built on that same list.
        loadDirectory();
        fileAdapter = new FileListAdapter(this, this, R.layout.playlistitem, R.id.musicname, fileEntries);
        findViewById(R.id.upDirectoryButton).setOnClickListener(new UpDirClickListener(this));
        ListView listView = (ListView) findViewById(R.id.fileListView);
        listView.setAdapter(fileAdapter);
        listView.setOnItemClickListener(new FileItemClickListener(this));
        refreshPathDisplay();

        Log.d("F_PATH", currentDir.getAbsolutePath());
        playlistView = (ListView) findViewById(R.id.playlist);
        playlistAdapter = new PlaylistAdapter(this, playlistItems);
        playlistView.setAdapter(playlistAdapter);
        // Stored rows from loadMusicFiles(false) go into the list the adapter already holds.
        playlistItems.addAll(dbHelper.loadMusicFiles(false));
    }

    // Drops the last path segment and moves to the parent directory
    public void goUpDirectory(){
        // Removes the last segment and cuts the path at its last occurrence: "/storage/emulated/0"
        // with last part "0" becomes "/storage/emulated/", which File reads as
        // "/storage/emulated".
        currentDir = new File(currentDir.toString().substring(0, currentDir.toString().lastIndexOf(pathParts.remove(pathParts.size()-1))));
        // Only empties the entries; the new directory is not listed here.
        fileEntries.clear();
    }
    public void loadDirectory(){
        try {
             // Creates the directory and any missing parents; when it already exists nothing
             // changes.
             currentDir.mkdirs();
        }
        catch(SecurityException se){
            Log.e("F_PATH", "unable to write on the sd card ");
        }
        // Cleared before the checks, so an unreadable or missing directory leaves an empty list.
        fileEntries.clear();

        if (currentDir.exists() && currentDir.canRead()) {
            String[] files = currentDir.list(new FilenameFilter() {

                @Override
                public boolean accept(File dir, String filename) {
                    File fileFromPath = new File(dir, filename);
                    boolean fileReadable = fileFromPath.canRead();

                    // Only mode 2 restricts the listing to readable entries
                    if (Activity_file_browser.filterMode != 2) {
                        return true;
                    }
                    Log.e("select", fileFromPath.isFile() ? "file" : "not file");
                    return fileReadable;
                }
            });
            // list gives null when the listing itself fails; the listing then stays empty.
            if (files == null) {
                Log.e("F_PATH", "path cannot be listed");
                return;
            }
            emptyDirectory = false;

            for(int i=0;i<files.length;i++) {
                File fileFromPath = new File(currentDir, files[i]);
                Log.d("F_PATH", "File:" + files[i]+" readable:" + fileFromPath.canRead());
                int fileIcon = R.drawable.file_icon;
                boolean fileReadable = fileFromPath.canRead();

                // Directories get a folder icon, the lighter one when unreadable; in mode 2 the
                // filter has already dropped unreadable names.
                if (fileFromPath.isDirectory()){
                    fileIcon = fileReadable ? R.drawable.folder_icon : R.drawable.folder_icon_light;
                }

                // Inserting at i keeps the entries in listing order before they are sorted.
                fileEntries.add(i, new FileEntry(files[i], fileIcon));
            }

            // An empty directory gets one placeholder row with icon -1 instead of a file entry.
            if (files.length == 0) {
                emptyDirectory = true;
                fileEntries.add(0, new FileEntry("Directory is empty", -1));
            } else {
                // Sorting case-insensitively puts "b.mp3" after "A.mp3"; names that differ only in
                // case keep their listing order.
                Collections.sort(fileEntries, new NameComparator());
            }

        } else {
            Log.e("F_PATH", "path does not exist or cannot be read");
        }
    }
    /**
     * One row of the file list; toString returns the name, which is the text an array adapter
     * displays.
     */
    public class FileEntry {
        public String name;
        public int iconRes;

        public FileEntry(String name, Integer iconRes) {
            this.name = name;
            this.iconRes = iconRes;
        }

        @Override
        public String toString() {
            return this.name;
        }
    }

    /**
     * Raw Comparator that casts both arguments to FileEntry and compares their lowercased names.
     */
    public class NameComparator implements Comparator {
        @Override
        public int compare(Object obj1, Object obj2) {
            FileEntry dirItem1 = (FileEntry) obj1;
            FileEntry dirItem2 = (FileEntry) obj2;
            String s1 = dirItem1.name.toLowerCase();
            String s2 = dirItem2.name.toLowerCase();
            return s1.compareTo(s2);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        Intent activity_select_music = new Intent(this, Activity_select_music.class);
        startActivity(activity_select_music);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        String orientation = "";
        switch (newConfig.orientation){
            case Configuration.ORIENTATION_LANDSCAPE:
                orientation = "ORIENTATION_LANDSCAPE";
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                orientation = "ORIENTATION_PORTRAIT";
                break;
            default:
                return;
        }
        Log.d("F_PATH", orientation);
    }
}
