/*
 * Settings screen that inflates the preference XML, sets the light-theme switch from the stored
 * theme, attaches a change listener to it, and paints its view black when the stored theme is 1.
 * themeHelper is created in onCreatePreferences, which the androidx base runs during onCreate, so
 * it exists before onViewCreated reads it.
 */
package com.valvazo.android.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.valvazo.android.R;
import com.valvazo.android.helpers.PreferencesHelper;

import unnamed.TraceKit;
import unnamed.PreferenceChangeListener;

public class PrefsFragment extends PreferenceFragmentCompat {

  public PreferencesHelper themeHelper;

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    themeHelper = new PreferencesHelper();

    // With a rootKey, only the nested screen under that key is shown.
    setPreferencesFromResource(R.xml.preferences, rootKey);

    SwitchPreference pref = findPreference("prefs_light_theme");

    // A key that is not found leaves this null and the block is skipped.
    if (pref != null) {
      boolean useLight = themeHelper.isLightTheme(getContext());

      // Mirrors the stored theme so the switch opens in its current state.
      pref.setChecked(useLight);

      pref.setOnPreferenceChangeListener(new PreferenceChangeListener(this, 18));
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull final Bundle outState) {
    TraceKit.beginTrace(outState, "GTAFragment:onSaveInstanceState()): ".concat(getClass().getSimpleName()));
    String tag = "GTAFragment:onSaveInstanceState(): ".concat(getClass().getSimpleName());
    getContext();
    TraceKit.endTrace(outState, tag);

    super.onSaveInstanceState(outState);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Only theme value 1 recolors the background; any other value keeps the layout's own
    // background.
    if (themeHelper.getTheme(getContext()) == 1) {
      view.setBackgroundColor(getResources().getColor(R.color.black));
    }
  }
}
