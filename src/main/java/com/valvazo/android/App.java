/*
 * The Application subclass publishes itself for static access in onCreate and owns the
 * process-wide dependency component. That component is built lazily, with double-checked locking
 * on a volatile field.
 */
package com.valvazo.android;

import android.app.Application;

import com.valvazo.android.debug.GTAExceptionHandler;

import dagger.hilt.internal.GeneratedComponentManager;

import unnamed.AppComponent;
import unnamed.AppModule;
import unnamed.ApplicationContextModule;

/**
 * The application. Callers reach the running instance as App.instance, set in onCreate.
 */
public class App extends Application implements GeneratedComponentManager<Object> {

    /**
     * Null until onCreate runs, so code that reads it earlier gets nothing.
     */
    public static App instance;

    /**
     * True while the lock screen is shown, so a panic alarm does not open a second one.
     */
    public static boolean lockActivityVisible;

    /**
     * The app component the activities, fragments and services take their dependencies from;
     * built on first request and kept for the life of the process.
     */
    private volatile AppComponent component;

    @Override
    public Object generatedComponent() {
        // The check outside the lock keeps later calls cheap. The second check inside the lock
        // stops two threads that both saw null from building two components.
        if (component == null) {
            synchronized (this) {
                if (component == null) {
                    component = new AppComponent(new AppModule(), new ApplicationContextModule(this));
                }
            }
        }
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Stores each uncaught exception in the crash list the debug screens read.
        new GTAExceptionHandler(this);
    }
}
