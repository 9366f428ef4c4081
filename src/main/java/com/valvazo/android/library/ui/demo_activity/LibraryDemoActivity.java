/*
 * Activity screen that draws edge to edge and shows the demo layout. It hands the root view to
 * ViewElevationUtils together with an FcmTokenHandler. Each of five buttons gets a
 * DemoDialogOpener built with this activity and its own index from 0 to 4, so one listener class
 * serves every button and the buttons differ only in that number.
 */
package com.valvazo.android.library.ui.demo_activity;

import android.os.Bundle;
import android.view.View;

import com.valvazo.android.R;

import java.util.WeakHashMap;

import androidx.activity.EdgeToEdge;
import unnamed.GTACompatActivity;
import unnamed.DemoDialogOpener;
import unnamed.FcmTokenHandler;
import unnamed.ViewCompatCache;
import unnamed.ViewElevationUtils;

public class LibraryDemoActivity extends GTACompatActivity {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        setContentView(R.layout.demo_activity);

        View rootView = findViewById(R.id.rootView);

        FcmTokenHandler handler = new FcmTokenHandler(25);
        WeakHashMap viewCache = ViewCompatCache.cache;
        // rootView must come from the layout set above, because findViewById before setContentView
        // finds nothing.
        ViewElevationUtils.attach(rootView, handler);

        View genericTextViewButton = findViewById(R.id.genericTextViewButton);
        genericTextViewButton.setOnClickListener(new DemoDialogOpener(this, 0));

        View genericIconViewButton = findViewById(R.id.genericIconViewButton);
        genericIconViewButton.setOnClickListener(new DemoDialogOpener(this, 1));

        View genericButtonViewsButton = findViewById(R.id.genericButtonViewsButton);
        genericButtonViewsButton.setOnClickListener(new DemoDialogOpener(this, 2));

        View genericComponentsViewsButton = findViewById(R.id.genericComponentsViewsButton);
        genericComponentsViewsButton.setOnClickListener(new DemoDialogOpener(this, 3));

        View supportedColorsButton = findViewById(R.id.supportedColorsButton);
        supportedColorsButton.setOnClickListener(new DemoDialogOpener(this, 4));
    }
}
