/*
 * The fragment supplies the context for the write and the activity to recreate.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.valvazo.android.helpers.PreferencesHelper;

/**
 * Light-theme switch of the settings screen: stores the theme (2 light, 1 dark) under
 * "prefs_theme", which PreferencesHelper reads, and recreates the activity so the theme applies.
 */
public final class PreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    public final Fragment fragment;
    public final int site;

    public PreferenceChangeListener(Fragment fragment, int site) {
        this.fragment = fragment;
        this.site = site;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Any value other than Boolean.TRUE, null included, stores the dark theme.
        boolean light = Boolean.TRUE.equals(newValue);
        PreferencesHelper.putString(fragment.requireContext(), PreferencesHelper.PREFS_THEME, light ? "2" : "1");
        fragment.requireActivity().recreate();
        // Returning true lets the switch keep its new checked state.
        return true;
    }
}
