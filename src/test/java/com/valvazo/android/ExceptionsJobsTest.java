/*
 * Saves two crashes through GTAExceptionHandler and opens the exception screen on the second, as
 * the debug list would. It presses the dialog's negative button and checks that only the first
 * crash remains and that the screen finishes. The crash reaches the screen as a Parceler-wrapped
 * extra.
 */
package com.valvazo.android;

import static com.valvazo.android.JobsTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.valvazo.android.debug.ExceptionsActivity;
import com.valvazo.android.debug.GTAException;
import com.valvazo.android.debug.GTAExceptionHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The debug screens' crash list: a stored crash opened and deleted on the exception screen. */
@RunWith(RobolectricTestRunner.class)
public class ExceptionsJobsTest {

    @Test
    public void aStoredCrashIsDeletedFromTheExceptionScreen() {
        App app = App.instance;
        List<GTAException> stored = new ArrayList<>();
        stored.add(new GTAException(app, new IllegalStateException("first crash")));
        stored.add(new GTAException(app, new IllegalArgumentException("second crash")));
        GTAExceptionHandler.saveExceptions(app, stored);
        // Taken from what loadExceptions returns, so the screen receives the crash in the form it
        // was stored in.
        GTAException crash = GTAExceptionHandler.loadExceptions(app).get(1);

        // As the debug screen opens a crash from its list.
        Intent intent = new Intent(app, ExceptionsActivity.class);
        intent.putExtra("extra_exception", Parcels.wrap(crash));
        intent.putExtra("extra_show_something_went_wrong", false);
        ActivityController<ExceptionsActivity> screen = Robolectric.buildActivity(ExceptionsActivity.class, intent).setup();
        // setup has already run the activity through resume, so the dialog it shows is the latest
        // alert dialog by now.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The assertions below count on the negative button deleting the crash and closing the
        // screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        List<GTAException> left = GTAExceptionHandler.loadExceptions(app);
        assertEquals(1, left.size());
        // Compared by identifier, because loading builds new objects.
        assertEquals(stored.get(0).getIdentifier(), left.get(0).getIdentifier());
        assertTrue(screen.get().isFinishing());
    }
}
