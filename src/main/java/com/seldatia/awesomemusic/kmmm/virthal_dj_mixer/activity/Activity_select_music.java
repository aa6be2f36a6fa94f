package com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.common.utils.prefs.PreferenceHelper;
import app.mixer.core.base.common.data.MusicFileLoader;
import app.mixer.core.base.common.playlist.MusicFile;
import app.mixer.core.base.common.playlist.PlaylistAdapter;

import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the saved playlist, or the bundled samples when it is empty. A tap stores the track and
 * the display flag, so that the mixer loads it into the marked deck when it resumes.
 */
public class Activity_select_music extends Activity {
    public ArrayList<MusicFile> tracks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_music);
        tracks = new MusicFileLoader(this).loadMusicFiles(false);
        if (tracks.isEmpty()) {
            try {
                for (String sample : getAssets().list("sample")) {
                    MusicFile mf = new MusicFile();
                    // The leading "/" keeps the name absolute whatever the working directory;
                    // the mixer opens it as "sample/" + path with "//" collapsed.
                    mf.path = "/" + sample;
                    mf.name = sample;
                    tracks.add(mf);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ListView list = (ListView) findViewById(R.id.playlist);
        list.setAdapter(new PlaylistAdapter(this, tracks));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PreferenceHelper.save(Activity_select_music.this, tracks.get(position).path, "data_music");
                PreferenceHelper.setDisplay(Activity_select_music.this, 1);
                finish();
            }
        });
        findViewById(R.id.btnpreset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activity_select_music.this, Activity_online_preset.class));
            }
        });
    }
}
