package com.valvazo.android.debug;

import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.google.gson.reflect.TypeToken;
import com.valvazo.android.App;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;
import com.valvazo.android.services.support.GsonHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.Clock;
import com.google.gson.Gson;
import unnamed.Logger;

/**
 * GTA Exception handler responsible to handle uncaught exceptions.
 *
 */
public final class GTAExceptionHandler implements Thread.UncaughtExceptionHandler {

    public static final int NONE = 0;

    public final App app;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * New exception handler instance.
     *
     * @param app The application.
     */
    public GTAExceptionHandler(final App app) {
        // Installing itself as the process-wide default handler is a side effect of construction;
        // creating two instances chains them.
        this.app = app;

        // Retrieves the previous handler to forward exceptions to.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        // override handler
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Loads list of locally stored exceptions
     *
     * @param context Context.
     *
     * @return List of exceptions if it exists, null otherwise.
     */
    public static List<GTAException> loadExceptions(final ContextWrapper context) {
        final App app   = App.instance;
        final String exceptionsAsJson = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("preference_exception", null);

        if (exceptionsAsJson != null) {
            final Type type = new ExceptionListTypeToken().getType();
            final Gson mapper = new Gson();
            // Returns null when nothing is stored, never an empty list.
            return (List<GTAException>) mapper.fromJson(new StringReader(exceptionsAsJson), TypeToken.get(type));
        } else {
            return null;
        }
    }

    /**
     * Saves list of locally stored exceptions
     *
     * @param context    Context.
     * @param exceptions GTA Exceptions.
     */
    public static void saveExceptions(final ContextWrapper context,
                                      final List<GTAException> exceptions) {

        final App app   = App.instance;
        final Gson mapper = new Gson();
        final String exceptionsAsJson = mapper.toJson(exceptions);
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor ed = prefs.edit();
        ed.putString("preference_exception", exceptionsAsJson);
        // commit() writes synchronously, so the list reaches disk before a crash ends the process.
        ed.commit();
    }

    /**
     * Saves report to report storage.
     *
     * @param exception Exception which occurred.
     */
    private void reportException(final GTAException exception) {
        final App app = App.instance;

        final Dto.ExceptionReport exceptionReport = new Dto.ExceptionReport();
        exceptionReport.setTimeStamp(Clock.now());
        exceptionReport.setDescription(exception.getLongDescription());
        exceptionReport.setStackTraceHash(exception.getStackTraceHash());
        exceptionReport.setStackTrace(exception.getStackTrace());

        final ChangesManager manager = new ChangesManager(this.app);
        // The report is queued before the local copy is stored, so a failure in local storage does
        // not lose it.
        manager.storeChangeData(exceptionReport, "exception_report", false);
    }

    /**
     * Stores the exception in preferences and in external storage.
     *
     * @param exception The GTA Exception.
     */
    private void storeExceptionLocally(final GTAException exception) {
        final App app = App.instance;

        final App context = this.app;
        List<GTAException> exceptions = loadExceptions(context);

        if (exceptions == null) {
            exceptions = new ArrayList<>();
        }

        // Drops the oldest entry when over 25, so the list holds at most 27 after adding (26 kept
        // plus the new one).
        if (exceptions.size() > 25) {
            exceptions.remove(0);
        }

        exceptions.add(exception);
        saveExceptions(context, exceptions);

        // The preferences copy is still saved when external storage is not mounted; only the file
        // export is skipped.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }

        final File exc_dir = new File(App.instance.getExternalFilesDir(null), "GTAExceptions/");

        if (!exc_dir.exists()) {
            exc_dir.mkdirs();
        }

        final File exc_file = new File(exc_dir, "GTAExceptions.json");

        if (exc_file.exists()) {
            // The export file is replaced as a whole each time with the full current list.
            exc_file.delete();
        }

        try {
            final FileOutputStream os = new FileOutputStream(exc_file);
            os.write(GsonHelper.toJson(exceptions).getBytes());
            os.flush();
            // If write throws, close is skipped and the error is only logged.
            os.close();

        } catch (Exception e) {
            Logger.error("a", e);
        }
    }

    @Override
    public final void uncaughtException(final Thread t, final Throwable e) {
        final App app = App.instance;

        try {
            final GTAException exception = new GTAException(this.app, e);

            reportException(exception);
            storeExceptionLocally(exception);

        } catch (Exception ex) {
            Logger.error("a", ex);
        }

        // Forwarding lets the previous handler, usually the system one, end the process; it runs
        // even if reporting or storing throws.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
