/*
 * Callers write through put or one of its typed aliases and read back with the getter that matches
 * the stored type. prefs is protected, so a subclass can point the store at another file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.valvazo.android.App;

import java.util.Date;

/**
 * Typed key/value settings kept in the app's "AppSettings" shared preferences. Getters return
 * null for an absent key; writing null removes the key. Dates are kept as epoch milliseconds.
 */
public class PreferenceStore2 {

    protected SharedPreferences prefs() {
        return App.instance.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs().getString(key, null);
    }

    public Boolean getBoolean(String key) {
        SharedPreferences p = prefs();
        // contains is checked first because getBoolean would otherwise report false for a key that
        // was never written.
        return p.contains(key) ? p.getBoolean(key, false) : null;
    }

    public Integer getInteger(String key) {
        SharedPreferences p = prefs();
        return p.contains(key) ? p.getInt(key, 0) : null;
    }

    public Long getLong(String key) {
        SharedPreferences p = prefs();
        // A key written as an Integer is stored as an int, so it must be read with getInteger and
        // not getLong; SharedPreferences throws ClassCastException on a type mismatch.
        return p.contains(key) ? p.getLong(key, 0L) : null;
    }

    public Date getDate(String key) {
        Long millis = getLong(key);
        return millis == null ? null : new Date(millis);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void setString(String key, String value) {
        put(key, value);
    }

    public void putBoolean(String key, Boolean value) {
        put(key, value);
    }

    public void putInteger(String key, Integer value) {
        put(key, value);
    }

    public void putInt(String key, Integer value) {
        put(key, value);
    }

    public void putDate(String key, Date value) {
        put(key, value);
    }

    public void set(String key, Object value) {
        put(key, value);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Date) {
            // Dates go in as their epoch milliseconds, which is why getDate reads them with
            // getLong.
            editor.putLong(key, ((Date) value).getTime());
        } else {
            // Any other type, for example a Double, is kept as its toString text and can be read
            // back only with getString.
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory values at once and writes them to disk in the background.
        editor.apply();
    }
}
