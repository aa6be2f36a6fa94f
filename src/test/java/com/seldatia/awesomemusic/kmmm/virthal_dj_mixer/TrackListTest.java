/*
 * Checks the screens that list tracks and the stores behind them. The select screen shows the
 * samples or, once files are stored, the playlist, and a tap saves the choice and finishes. The
 * presets screen shows five named entries. The stored playlist survives a closed loader, and
 * clearing the preferences keeps the display value.
 */
package com.seldatia.awesomemusic.kmmm.virthal_dj_mixer;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.utils.prefs.PreferenceHelper;

import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity.Activity_online_preset;
import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity.Activity_select_music;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackListTest {

    @Test
    public void selectListsSamplesOrThePlaylistAndATapSavesTheChoice() {
        Activity_select_music select = Robolectric.buildActivity(Activity_select_music.class).setup().get();
        ListView list = (ListView) select.findViewById(R.id.playlist);
        // With an empty stored playlist, the list shows the two samples.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("sample_two.ogg", list.getAdapter().getItem(1).toString());
        shadowOf(list).performItemClick(1);
        // The tap stores the sample path in data_music and 1 under _dsiplay in the separate
        // _dis_play preferences, then finishes.
        assertEquals("/sample_two.ogg", PreferenceHelper.getString(select, "data_music"));
        assertEquals(1, select.getSharedPreferences("_dis_play", Context.MODE_PRIVATE).getInt("_dsiplay", 0));
        assertTrue(select.isFinishing());

        // Once the playlist holds a file, a new select screen lists only that file and no samples.
        Host.addToPlaylist(select, "song.mp3", "/music/song.mp3");
        select = Robolectric.buildActivity(Activity_select_music.class).setup().get();
        list = (ListView) select.findViewById(R.id.playlist);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("song.mp3", list.getAdapter().getItem(0).toString());
        select.findViewById(R.id.btnpreset).performClick();
        assertEquals(Activity_online_preset.class.getName(),
                shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void presetsShowTheirNames() {
        Activity_online_preset presets = Robolectric.buildActivity(Activity_online_preset.class).setup().get();
        RecyclerView view = presets.recyclerView;
        // All five presets are bound, and the first row shows its name.
        assertEquals(5, view.getAdapter().getItemCount());
        TextView first = (TextView) view.getChildAt(0).findViewById(R.id.musicname);
        assertEquals("Egzod Paper Crowns Feat Leo The Kind Ncs Release", first.getText().toString());
    }

    @Test
    public void storesKeepTheirRules() {
        Context context = RuntimeEnvironment.getApplication();
        Host.addToPlaylist(context, "b.mp3", "/music/b.mp3");
        Host.addToPlaylist(context, "a.mp3", "/music/a.mp3");
        app.mixer.core.base.common.data.MusicFileLoader loader = new app.mixer.core.base.common.data.MusicFileLoader(context);
        // With false, b.mp3 comes first as added; with true, a.mp3 comes first.
        assertEquals("b.mp3", loader.loadMusicFiles(false).get(0).name);
        assertEquals("a.mp3", loader.loadMusicFiles(true).get(0).name);
        loader.close();
        // A loader opened after close still finds both rows, so the files persist in storage.
        assertEquals(2, new app.mixer.core.base.common.data.MusicFileLoader(context).loadMusicFiles(false).size());

        // A missing key reads as an empty string.
        assertEquals("", PreferenceHelper.getString(context, "djdisk"));
        // save takes the value first and the key second.
        PreferenceHelper.save(context, "right", "djdisk");
        PreferenceHelper.save(context, "/music/a.mp3", "data_music");
        assertEquals("right", PreferenceHelper.getString(context, "djdisk"));
        PreferenceHelper.setDisplay(context, 1);
        // clear empties djdisk and data_music but leaves the display value, which lives in its own
        // preferences file.
        PreferenceHelper.clear(context);
        assertEquals("", PreferenceHelper.getString(context, "djdisk"));
        assertEquals("", PreferenceHelper.getString(context, "data_music"));
        assertEquals(1, context.getSharedPreferences("_dis_play", Context.MODE_PRIVATE).getInt("_dsiplay", 0));
    }
}
