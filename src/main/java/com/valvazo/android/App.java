package com.valvazo.android;

import android.app.Application;

/**
 * The application. Callers reach the running instance under several names (instance, o,
 * tracking, sInstance); all of them are set to this object in onCreate.
 */
public class App extends Application {

    public static App instance;
    public static App o;
    public static App tracking;
    public static App sInstance;

    /**
     * True while the lock screen is shown, so a panic alarm does not open a second one.
     */
    public static boolean lockActivityVisible;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        o = this;
        tracking = this;
        sInstance = this;
    }
}
