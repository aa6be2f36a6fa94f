package app.mixer.core.base.common.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.mixer.core.base.common.playlist.MusicFile;

import java.util.ArrayList;

/**
 * The saved playlist: one row of the table playlist per added file, with its name and path.
 */
public class MusicFileLoader extends SQLiteOpenHelper {

    public MusicFileLoader(Context context) {
        super(context, "playlist.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE playlist (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The saved rows, ordered by name when byName is true, else in the order they were added.
     */
    public ArrayList<MusicFile> loadMusicFiles(boolean byName) {
        ArrayList<MusicFile> files = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query("playlist", new String[]{"name", "path"}, null, null, null, null,
                byName ? "name" : "_id");
        while (cursor.moveToNext()) {
            MusicFile file = new MusicFile();
            file.name = cursor.getString(0);
            file.path = cursor.getString(1);
            files.add(file);
        }
        cursor.close();
        return files;
    }
}
