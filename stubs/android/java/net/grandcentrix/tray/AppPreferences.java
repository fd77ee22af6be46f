// Replacement for Tray's AppPreferences (net.grandcentrix.tray), which no registry serves: written
// from the app's callers, on SharedPreferences. One shared store for the whole app; it is read
// afresh on each call (MODE_MULTI_PROCESS) and written synchronously, so a service in another
// process does not see a stale copy.
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private static final String NAME = "tray_app_preferences";
    private final Context context;

    public AppPreferences(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    @SuppressWarnings("deprecation")
    private SharedPreferences prefs() {
        return context.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS);
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    /** A null value removes the key, so getString then answers its default. */
    public boolean put(String key, String value) {
        SharedPreferences.Editor editor = prefs().edit();
        return (value == null ? editor.remove(key) : editor.putString(key, value)).commit();
    }

    public boolean put(String key, boolean value) {
        return prefs().edit().putBoolean(key, value).commit();
    }

    public boolean clear() {
        return prefs().edit().clear().commit();
    }
}
