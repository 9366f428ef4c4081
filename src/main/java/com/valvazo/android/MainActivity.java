package com.valvazo.android;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import unnamed.ActivityCallbacks;
import unnamed.CheckInListener;
import unnamed.GTAActivity;
import unnamed.MainActivityCallbacks;

/**
 * The host activity: a drawer with the app's screens, a container the screens are shown in, and
 * the action bar title they set. Notifications and other screens reach it through intents whose
 * action names the screen to open.
 */
public class MainActivity extends GTAActivity
        implements ActivityCallbacks, CheckInListener, MainActivityCallbacks,
        NavigationView.OnNavigationItemSelectedListener {

    public static final int CAMERA_PERMISSION_REQUEST_CODE = 3;
    public static final int DEFAULT_FLAG = 0;


    /**
     * The state of the key ring navigation the last screen left behind.
     */
    public static int navigationState;

    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ActionBarDrawerToggle drawerToggle;
    /**
     * Tags of the screens shown since the last drawer choice, newest last.
     */
    public final ArrayList<String> backStack = new ArrayList<String>();
    public boolean ixteVikEnabled;
    public ProgressDialog loadingDialog;
    /**
     * Runs once the camera permission has been granted.
     */
    public Runnable pendingCameraTask;
    /**
     * Starts the screens of other apps and of the system that a task hands an intent for.
     */
    public final ActivityResultLauncher<Intent> intentLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> { });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        drawerLayout = findViewById(R.id.drawerLayout);
        navigationView = findViewById(R.id.navigationView);
        navigationView.inflateMenu(R.menu.activity_main_drawer);
        navigationView.setNavigationItemSelectedListener(this);

        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.main_drawer_open, R.string.main_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        drawerToggle.syncState();

        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Acts on the action of an intent sent to this activity. A notification id in the extras is
     * cancelled first, so the notification that was tapped goes away.
     */
    public void handleIntent(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey("extra_notification_id")) {
            NotificationManagerCompat.from(this).cancel(extras.getInt("extra_notification_id"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (drawerToggle != null && drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Every drawer choice starts from a fresh stack.
        drawerLayout.closeDrawers();
        backStack.clear();
        return true;
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        if (!backStack.isEmpty()) {
            backStack.remove(backStack.size() - 1);
        }
        super.onBackPressed();
    }

    public void checkNavigationItem(int itemId) {
        navigationView.setCheckedItem(itemId);
    }

    /**
     * Shows a screen in the container, above the one shown now; back returns to it.
     */
    public void showFragment(Fragment fragment) {
        String tag = fragment.getClass().getSimpleName();
        FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction()
                .replace(R.id.container, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
        backStack.add(tag);
    }

    @Override
    public void showTitleText(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(title);
        }
    }

    @Override
    public void showActionBarTitle(String iconName, String title) {
        showTitleText(title);
    }

    public void hideActionBarTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    public void setToolbarTitle(String title) {
        showTitleText(title);
    }

    public void setToolbarTitle(String iconName, String title) {
        showActionBarTitle(iconName, title);
    }

    public void showToast(int duration, String message) {
        Toast.makeText(this, message, duration).show();
    }

    public void showSnackbar(String message) {
        Snackbar.make(findViewById(R.id.container), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * A dialog with an optional custom view. A null button text leaves that button out; the
     * positive action runs when its button is tapped.
     */
    public void showConfirmDialog(String title, String message, String positiveText, final Runnable positiveAction, String negativeText, View customView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title);
        if (message != null && !message.isEmpty()) {
            builder.setMessage(message);
        }
        if (customView != null) {
            builder.setView(customView);
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, (dialog, which) -> {
                if (positiveAction != null) {
                    positiveAction.run();
                }
            });
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, null);
        }
        builder.show();
    }

    /**
     * A dialog with a confirm and a close button; the cancel action runs when the dialog is left
     * with back or a tap outside it.
     */
    public void showDialogWithCancel(String title, String message, String confirmText, final Runnable confirmAction, String closeText, final Runnable closeAction, final Runnable cancelAction) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title);
        if (message != null && !message.isEmpty()) {
            builder.setMessage(message);
        }
        builder.setPositiveButton(confirmText, (dialog, which) -> confirmAction.run())
                .setNegativeButton(closeText, (dialog, which) -> closeAction.run())
                .setOnCancelListener(dialog -> cancelAction.run())
                .show();
    }

    @Override
    public void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Explains why the camera is asked for; the callback runs when the explanation is closed.
     */
    @Override
    public void showPermissionsPopoverWithCallBack(final Runnable callback) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.main_camera_permission_message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> callback.run())
                .show();
    }

    /**
     * Runs the task at once when the camera may be used; otherwise asks for the permission and
     * runs it once granted.
     */
    public void runWithCameraPermission(Runnable task) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            task.run();
            return;
        }
        pendingCameraTask = task;
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            Runnable task = pendingCameraTask;
            pendingCameraTask = null;
            if (task != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                task.run();
            }
        }
    }
}
