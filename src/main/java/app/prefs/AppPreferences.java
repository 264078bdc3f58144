package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the shared preferences stored under the application's package name.
 */
public final class AppPreferences {
    public static AppPreferences sharedInstance;
    public final SharedPreferences preferences;

    public AppPreferences(Context context) {
        // The file is readable only by this app.
        this.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
