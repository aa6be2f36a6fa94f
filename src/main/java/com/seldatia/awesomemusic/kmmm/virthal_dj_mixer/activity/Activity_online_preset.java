/*
 * Lists a fixed set of online preset tracks under a banner ad. onCreate parses an embedded JSON
 * object, turns each element of its "data_app" array into a MusicItem of name and location, and
 * gives the list to a PresetAdapter in a vertical RecyclerView. The lifecycle overrides other than
 * onCreate and onDestroy only call through to the superclass.
 */
package com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mixer.core.base.common.data.MusicItem;
import app.mixer.core.base.common.playlist.PresetAdapter;

import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_online_preset extends AppCompatActivity {

    public AdView bannerAd;
    public RecyclerView.Adapter adapter;
    /**
     * Holds MusicItem objects built from the JSON, in array order.
     */
    public List<Object> presets = new ArrayList();
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_preset);
        bannerAd = new AdView(this, "BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(bannerAd);
        bannerAd.loadAd();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The fixed-size hint is fine because the list is filled once, before the adapter is set.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        try {
            // The list comes from a string in the code, so no network access happens when it is
            // built.
            JSONArray jArray = new JSONObject("{\"data_app\":[{\"file_location\":\"http://203.0.113.10/preset/paper-crowns.mp3\",\"file_name\":\"Egzod Paper Crowns Feat Leo The Kind Ncs Release\"},{\"file_location\":\"http://203.0.113.10/preset/ride-origin-ncs.mp3\",\"file_name\":\"Electric Joy Ride Origin Ncs Release\"},{\"file_location\":\"http://203.0.113.10/preset/wait-for-you-feat-anna-yvette.mp3\",\"file_name\":\"Electro Light Jordan Kelvin James Wait For You Feat Anna Yvette Ncs Release\"},{\"file_location\":\"http://203.0.113.10/preset/fall-for-gravity-feat-nathan-brumley.mp3\",\"file_name\":\"Electro Light Fall For Gravity Feat Nathan Brumley Ncs Release\"},{\"file_location\":\"http://203.0.113.10/preset/electro-light-remix.mp3\",\"file_name\":\"Electro Light Feat Iain Mannix Clearly Venemy Remix\"}]}").getJSONArray("data_app");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject preset = jArray.getJSONObject(i);
                // file_name becomes the shown title and file_location the track address; a missing
                // key throws JSONException.
                this.presets.add(new MusicItem(preset.getString("file_name"), preset.getString("file_location")));
            }
        } catch (JSONException e) {
        }
        // The adapter is made after parsing, so it starts with every preset that parsed.
        this.adapter = new PresetAdapter(this, this.presets);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onDestroy() {
        // The banner is always created in onCreate, so it exists when it is destroyed here.
        bannerAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
