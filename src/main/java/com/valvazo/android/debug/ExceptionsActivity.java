/*
 * Shows one stored exception, received as a Parceler-wrapped intent extra, either as a
 * share/delete/cancel dialog or as a "something went wrong" dialog. onCreate reads the exception
 * and the flag from the extras. onResume picks the dialog, or finishes when there is no exception.
 * Every detail-dialog button ends by finishing, or by restarting the application when the flag is
 * set. restartApplication schedules the launch intent through AlarmManager and then ends the
 * process.
 */
package com.valvazo.android.debug;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.valvazo.android.R;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.DismissOnTouchListener;
import unnamed.ExceptionDialogClickListener;
import unnamed.Logger;
import org.parceler.Parcels;

/**
 * Dialog activity for handling exceptions. Also contains a static
 * method to restart the application.
 *
 */
public class ExceptionsActivity extends BaseActivity implements DialogInterface.OnClickListener {

	// | FIELDS

	public static final int		defaultValue	= 0;

	/**
	 * Set in onCreate. onClick synchronises on it, which relies on the dialogs being shown only
	 * when it is non-null.
	 */
	public GTAException			exception				= null;
	public int					exceptionIndex			= 0;

	// | HELPERS

	public boolean				showSomethingWentWrong	= false;

	// | STATIC

	public static void restartApplication(Context appContext) {

		// Builds the launch intent with CLEAR_TOP and CLEAR_TASK, wraps it in a PendingIntent,
		// schedules it 100 ms ahead and exits. Any failure is only logged, and the process keeps
		// running.
		try {

			PackageManager pm = appContext.getPackageManager();
			if (pm != null) {

				Intent myStartActivity = pm.getLaunchIntentForPackage(appContext.getPackageName());
				if (myStartActivity != null) {

					// The request code identifies the PendingIntent. FLAG_CANCEL_CURRENT replaces
					// any earlier one with the same code.
					int request = 156423;
					myStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					myStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

					PendingIntent mPendingIntent;
					// From API 31 a PendingIntent must declare whether it is mutable, so
					// FLAG_IMMUTABLE is added there.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
						mPendingIntent = PendingIntent.getActivity(
								appContext,
								request,
								myStartActivity,
								PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
						);
					} else {
						mPendingIntent = PendingIntent.getActivity(
								appContext,
								request,
								myStartActivity,
								PendingIntent.FLAG_CANCEL_CURRENT
						);
					}

					AlarmManager manager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
					// RTC alarms do not wake a sleeping device. The relaunch happens only through
					// this alarm, because the next line ends the process.
					manager.set(AlarmManager.RTC, System.currentTimeMillis() + 100L, mPendingIntent);
					System.exit(0);

				}
				else Log.e("ExceptionsActivity", "Was not able to restart application, mStartActivity null");
			}
			else Log.e("ExceptionsActivity", "Was not able to restart application, PM null");
		}
		catch (Exception exception) {

			Log.e("ExceptionsActivity", "Was not able to restart application");
		}
	}

	// | ONXXX

	public final void sendExceptionReport(GTAException exception) {

		// A null exception makes this a no-op.
		if (exception == null) return;

		// ACTION_SENDTO with a bare "mailto:" URI limits the chooser to email apps. When none
		// exists, the user gets a toast instead.
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_TEXT, exception.getLongDescription());
		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"DEBUG E-MAIL GOES HERE!"});
		intent.putExtra(Intent.EXTRA_SUBJECT, exception.getShortDescription());
		try {

			startActivity(Intent.createChooser(intent, "SEND EXCEPTION"));
		}
		catch (ActivityNotFoundException exc) {

			Log.e("ExceptionsActivity", exc.getMessage());
			Logger.showToast(ExceptionsActivity.this, "Could not find activity to handle intent", Toast.LENGTH_LONG);
		}
	}

	/**
	 * Requires exception to be non-null. All three buttons route to this activity's onClick.
	 */
	public final void showExceptionDialog() {

		new AlertDialog.Builder(this)
				.setTitle(exception.getDescription())
				.setMessage(exception.getLongDescription())
				.setPositiveButton("Share?", this)
				.setNegativeButton("Delete?", this)
				.setNeutralButton("Cancel", this)
				.setCancelable(true)
				.show();
	}

	@Override public final void onClick(DialogInterface dialog, int which) {

		// After its own action, each button dismisses the dialog, then restarts the application
		// when showSomethingWentWrong is set and otherwise finishes.
		synchronized (exception) {
			switch (which) {
				case DialogInterface.BUTTON_POSITIVE:

					sendExceptionReport(exception);

					dialog.dismiss();
					if (showSomethingWentWrong) {
						restartApplication(this);
					}
					else finish();
					break;
				case DialogInterface.BUTTON_NEGATIVE:

					int identifier = exception.getIdentifier();
					// Deletion reloads the stored list and removes the entry that findById returns
					// from that list. The unwrapped exception is a separate object and would not
					// be matched in the fresh list by reference. The list is saved and the toast
					// shown only when a match is found.
					List<GTAException> exceptions = GTAExceptionHandler.loadExceptions(this);
					if (exceptions != null) {
						GTAException candidate = GTAException.findById(identifier, exceptions);
						if (candidate != null) {
							exceptions.remove(candidate);
							GTAExceptionHandler.saveExceptions(this, exceptions);

							Logger.showInfoToast(this, "Deleted exception " + exception.getIdentifier(), Toast.LENGTH_SHORT);
						}
					}
					dialog.dismiss();
					if (showSomethingWentWrong) {
						restartApplication(this);
					}
					else finish();
					break;
				case DialogInterface.BUTTON_NEUTRAL:

					dialog.dismiss();
					if (showSomethingWentWrong) {
						restartApplication(this);
					}
					else finish();
					break;
			}
		}
	}

	// | ACTIVITIES

	@Override public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Touching outside does not close the activity, and the transparent window background
		// leaves only the dialog visible.
		setFinishOnTouchOutside(false);

		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		setContentView(R.layout.activity_exceptions);

		// Expects both extras, as DebugActivity.onClick supplies them.
		exception = (GTAException) Parcels.unwrap(getIntent().getExtras().getParcelable("extra_exception"));
		showSomethingWentWrong = getIntent().getExtras().getBoolean("extra_show_something_went_wrong");
	}

	@Override public final void onResume() {

		super.onResume();

		// With no exception there is nothing to show, so the activity finishes at once.
		if (exception != null) {

			// Check if we need to show something went wrong dialog or not.
			if (showSomethingWentWrong) {

				View view = getLayoutInflater().inflate(R.layout.view_something_went_wrong, null);
				Dialog dialog = new AlertDialog.Builder(this)
						.setTitle(R.string.exception_title)
						.setMessage(R.string.exception_message)
						.setView(view)
						.setIcon(R.drawable.avatar)
						.setPositiveButton(R.string.GTAPP_OK, new ExceptionDialogClickListener(this, 2))
						.setCancelable(true).create();
				// The inflated view gets a touch listener that holds this activity and the dialog
				// it belongs to.
				view.setOnClickListener(new DismissOnTouchListener(0, this, dialog));
				dialog.show();
			}
			else showExceptionDialog();
		}
		else finish();
	}
}
