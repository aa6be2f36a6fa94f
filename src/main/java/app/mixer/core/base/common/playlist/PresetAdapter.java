/*
 * Binds a list of presets to RecyclerView rows. onCreateViewHolder inflates a playlistitem layout
 * into a PresetHolder, which finds its musicname text once, and onBindViewHolder casts the element
 * at the position to MusicItem and writes its fileName there. The list is held by reference, so
 * getItemCount follows the caller's changes, though RecyclerView redraws only after the caller's
 * notify calls.
 */
package app.mixer.core.base.common.playlist;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mixer.core.base.common.data.MusicItem;

import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.R;

import java.util.List;

/**
 * Shows each preset's name in a playlistitem row.
 */
public class PresetAdapter extends RecyclerView.Adapter<PresetAdapter.PresetHolder> {
    public final Activity activity;
    /**
     * Elements are typed Object, but each must be a MusicItem, or the cast in onBindViewHolder
     * throws ClassCastException.
     */
    public final List<Object> presets;

    public PresetAdapter(Activity activity, List<Object> presets) {
        this.activity = activity;
        this.presets = presets;
    }

    @Override
    public PresetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false takes its layout params without attaching, because
        // RecyclerView attaches the row itself.
        return new PresetHolder(activity.getLayoutInflater().inflate(R.layout.playlistitem, parent, false));
    }

    @Override
    public void onBindViewHolder(PresetHolder holder, int position) {
        holder.nameText.setText(((MusicItem) presets.get(position)).fileName);
    }

    @Override
    public int getItemCount() {
        return presets.size();
    }

    public static class PresetHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;

        public PresetHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.musicname);
        }
    }
}
