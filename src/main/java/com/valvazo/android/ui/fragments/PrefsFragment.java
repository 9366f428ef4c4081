package com.valvazo.android.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.valvazo.android.R;
import com.valvazo.android.helpers.PreferencesHelper;

import unnamed.BasePreferenceFragment;
import unnamed.ParcelReader;
import unnamed.PreferenceChangeListener;
import unnamed.PrefsInflater;
import unnamed.PrefsManager;
import unnamed.StringUtils;
import unnamed.ViewModelErrors;

public class PrefsFragment extends BasePreferenceFragment {

  public PreferencesHelper themeHelper;

  @Override
  public void onCreatePreferences(String rootKey) {
    themeHelper = new PreferencesHelper();

    PrefsManager pm = preferenceManager;

    if (pm != null) {
      Context context = requireContext();

      // The flag is raised before inflation and lowered only after the pending editor is applied
      // below, so keep these steps in this order.
      pm.noCommit = true;

      PrefsInflater inflater = new PrefsInflater(context, pm);
      XmlResourceParser parser = context.getResources().getXml(R.xml.preferences);
      PreferenceGroup root;

      try {
        root = inflater.inflate(parser);
      } finally {
        // The parser is closed even when inflation throws.
        parser.close();
      }

      // A root that is not a PreferenceScreen fails here with a ClassCastException.
      PreferenceScreen prefScreen = (PreferenceScreen) root;
      Preference target = prefScreen;

      target.k(pm);

      SharedPreferences.Editor editor = pm.editor;

      if (editor != null) {
        editor.apply();
      }

      pm.noCommit = false;

      // With a rootKey, only the nested screen under that key is shown. A key that is not found
      // gives null, which also fails the instanceof check.
      if (rootKey != null) {
        target = prefScreen.x(rootKey);

        if (!(target instanceof PreferenceScreen)) {
          ViewModelErrors.raise(StringUtils.concat("Preference object with key ", rootKey, " is not a PreferenceScreen"));
          return;
        }
      }

      // Swap in the new screen and ask the handler to bind it once the fragment is initialised
      PreferenceScreen newScreen = (PreferenceScreen) target;
      PrefsManager manager = preferenceManager;
      PreferenceGroup current = manager.preferenceScreen;

      // Setting the same screen again queues no rebind.
      if (newScreen != current) {
        if (current != null) {
          current.n();
        }

        manager.preferenceScreen = newScreen;
        havePrefs = true;

        // Before init is done, only havePrefs is set. The hasMessages check keeps at most one bind
        // message pending.
        if (initDone) {
          Handler bindHandler = handler;

          if (!bindHandler.hasMessages(1)) {
            bindHandler.obtainMessage(1).sendToTarget();
          }
        }
      }

      PrefsManager lookupManager = preferenceManager;
      Preference found = null;

      if (lookupManager != null) {
        PreferenceGroup screen = lookupManager.preferenceScreen;

        if (screen != null) {
          found = screen.x("prefs_light_theme");
        }
      }

      // A key that is not found leaves this null and the block is skipped. A non-switch preference
      // under this key fails the cast.
      SwitchPreference pref = (SwitchPreference) found;

      if (pref != null) {
        boolean useLight = themeHelper.isLightTheme(getContext());

        pref.x(useLight);

        pref.p = new PreferenceChangeListener(this, 18);
      }

      return;
    }

    // This is reached only when preferenceManager is null.
    ViewModelErrors.abort("This should be called after super.onCreate.");
  }

  @Override
  public void onSaveInstanceState(@NonNull final Bundle outState) {
    ParcelReader.inspect(outState, "GTAFragment:onSaveInstanceState()): ".concat(getClass().getSimpleName()));
    String tag = "GTAFragment:onSaveInstanceState(): ".concat(getClass().getSimpleName());
    getContext();
    ParcelReader.report(outState, tag);

    super.onSaveInstanceState(outState);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Only theme value 1 paints the background black. Other values keep the layout's own
    // background.
    if (themeHelper.getTheme(getContext()) == 1) {
      view.setBackgroundColor(getResources().getColor(R.color.black));
    }
  }
}
