/*
 * Settings screen that shows the activity_prefs layout under a toolbar titled with the settings
 * string, locked to portrait and drawn edge to edge; Back closes it with the
 * enter_from_below/exit_to_below transition.
 */
package com.valvazo.android.ui.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.valvazo.android.R;
import com.valvazo.android.helpers.PreferencesHelper;

import androidx.activity.EdgeToEdge;

import unnamed.GTACompatActivity;
import unnamed.SharedCallback;
import unnamed.ViewElevationUtils;

public class PrefsActivity extends GTACompatActivity {

    public static final int INITIAL_VALUE = 0;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        EdgeToEdge.enable(this);

        // setTheme runs before super.onCreate and setContentView, so the inflated layout picks up
        // the stored theme.
        setTheme(PreferencesHelper.getThemeStyleNoTitleBar(getApplicationContext()));
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_prefs);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setTitle(getResources().getString(R.string.GTAPP_SETTINGS));
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        View root = findViewById(R.id.appBarLayout);
        // With content drawn behind the system bars, the app bar gets the insets listener.
        ViewElevationUtils.setInsetsListener(root, new SharedCallback(14));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_below, R.anim.exit_to_below);
    }
}
