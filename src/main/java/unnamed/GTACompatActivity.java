/*
 * Base activity that gives its subclasses shared window setup, result launchers and a permission
 * helper. onCreate enables edge-to-edge drawing, locks portrait orientation and records the
 * subclass's simple name as screenName. It also registers three result launchers and creates a
 * PermissionHelper. onCreate and onSaveInstanceState each wrap a getBaseContext call in a TraceKit
 * begin/end pair before calling super. Clicks are reported to the activity component when one is
 * set.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsControllerCompat;

import com.valvazo.android.services.gta.GTAServiceManager;
import com.valvazo.android.services.gta.components.ActivityComponent.ActivityManager;

public abstract class GTACompatActivity extends AppCompatActivity implements View.OnClickListener {
    public ActivityManager activityComponent;
    public GTAServiceManager serviceManager;
    public PermissionHelper permissionHelper;
    public String screenName;

    public ActivityResultLauncher<String[]> permissionLauncher;
    public ActivityResultLauncher<Intent> startActivityLauncher;
    public ActivityResultLauncher<Intent> secondStartLauncher;

    @Override
    public void onClick(View v) {
        // activityComponent is not assigned here; while it is null, clicks report nothing.
        if (activityComponent != null)
            activityComponent.reportActivity(12);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        setupWindowAnimations();
        TraceKit.beginTrace(savedInstanceState, "GTACompatActivity:onCreate()");
        getBaseContext();
        TraceKit.endTrace(savedInstanceState, "GTACompatActivity:onCreate()");
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        screenName = getClass().getSimpleName();
        // Result launchers have to be registered before the activity reaches STARTED, which is why
        // all three are created in onCreate; the two IxteVikPermissionCallback instances differ
        // only in the int passed, 0 or 1.
        this.permissionLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new IxteVikPermissionCallback(this, 0)::onActivityResult);
        // Results from this launcher are discarded.
        this.startActivityLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> { });
        this.secondStartLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new IxteVikPermissionCallback(this, 1)::onActivityResult);
        permissionHelper = new PermissionHelper(this);

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        TraceKit.beginTrace(savedInstanceState, "GTACompatActivity:onPostCreate()");
        super.onPostCreate(savedInstanceState);


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        TraceKit.beginTrace(outState, "GTACompatActivity:onSaveInstanceState()");
        getBaseContext();
        TraceKit.endTrace(outState, "GTACompatActivity:onSaveInstanceState()");
        super.onSaveInstanceState(outState);

    }

    private void setupWindowAnimations(){
        // Passing false turns off the light status-bar appearance, so the status bar icons use the
        // style meant for dark backgrounds.
        new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(false);
    }
}
