package com.seldatia.awesomemusic.kmmm.virthal_dj_mixer;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;

import app.mixer.core.base.common.data.MusicFileLoader;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests set up as a device has it: media that prepares (5 s long), and asset sources
 * told apart by their place in the apk.
 */
public class Host {

    public static void media() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        DataSource.setFileDescriptorTransform((fd, offset) -> "apk@" + offset);
    }

    public static DataSource asset(Context context, String name) throws IOException {
        return DataSource.toDataSource("apk@" + context.getAssets().openFd(name).getStartOffset());
    }

    public static DataSource source(MediaPlayer player) {
        return shadowOf(player).getDataSource();
    }

    /** A dialog button's click reaches its listener through the main looper. */
    public static void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void addToPlaylist(Context context, String name, String path) {
        SQLiteDatabase db = new MusicFileLoader(context).getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("path", path);
        db.insert("playlist", null, cv);
        db.close();
    }
}
