/*
 * show ignores its context and preferences and always opens a new PermissionsDialog. The dialog
 * builds its alert when it is created. OK sends an intent to the system's app details screen for
 * this package, and Cancel just closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.valvazo.android.R;

/**
 * Dialogs opened from the main screen's banner. The permissions banner opens a dialog that sends
 * the user to the app's system settings page, where the missing permissions are granted.
 */
public final class BannerDialogs {
    private BannerDialogs() {
    }

    /** The preferences are the host's; the dialog itself stores nothing. */
    public static void show(Context context, FragmentManager fragmentManager, InactivityPreferences preferences) {
        // The fragment tag is the dialog's simple class name, so findFragmentByTag with that name
        // finds the dialog while it is shown.
        new PermissionsDialog().show(fragmentManager, PermissionsDialog.class.getSimpleName());
    }

    /** Explains the permissions banner; OK opens the app's settings page. */
    public static final class PermissionsDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The application context is captured for the click handler, so the handler does not
            // hold the dialog's activity.
            Context context = requireContext().getApplicationContext();
            return new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.banner_permissions_title)
                    .setMessage(R.string.banner_permissions_message)
                    .setPositiveButton(R.string.GTAPP_OK, (dialog, which) -> {
                        // Uri.fromParts builds a package-scheme URI with the app's package name,
                        // and the details settings action uses it to pick which app's page opens.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        // Starting an activity from a non-activity context requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    })
                    .setNegativeButton(R.string.GTAPP_CANCEL, null)
                    .create();
        }
    }
}
