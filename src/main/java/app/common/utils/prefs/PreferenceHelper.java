package app.common.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored choices: the chosen track and its deck, and the display flag that tells the
 * mixer to load them when it resumes.
 */
public class PreferenceHelper {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("dj_mixer", Context.MODE_PRIVATE);
    }

    public static void save(Context context, String value, String key) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void clear(Context context) {
        preferences(context).edit().clear().apply();
    }

    public static void setDisplay(Context context, int value) {
        context.getSharedPreferences("_dis_play", Context.MODE_PRIVATE).edit().putInt("_dsiplay", value).apply();
    }
}
