package app.mixer.core.base.common.playlist;

import android.app.Activity;
import android.widget.ArrayAdapter;

import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.R;

import java.util.ArrayList;

/**
 * Shows each playlist row's name in a playlistitem row. The list is shared with the caller, which
 * calls notifyDataSetChanged after changing it.
 */
public class PlaylistAdapter extends ArrayAdapter<MusicFile> {

    public PlaylistAdapter(Activity activity, ArrayList<MusicFile> list) {
        super(activity, R.layout.playlistitem, R.id.musicname, list);
    }
}
