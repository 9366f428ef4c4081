package unnamed;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.valvazo.android.services.gta.GTAServiceManager;
import com.valvazo.android.services.gta.components.ActivityComponent.ActivityManager;

public abstract class GTACompatActivity extends BaseActivity implements View.OnClickListener {
    public ActivityManager activityComponent;
    public GTAServiceManager serviceManager;
    public PermissionHelper permissionHelper;
    public String screenName;

    public ResultLauncher permissionLauncher;
    public ResultLauncher startActivityLauncher;
    public ResultLauncher secondStartLauncher;

    @Override
    public void onClick(View v) {
        // Reports a click to the activity component when one is attached; clicks before that are
        // not reported.
        if (activityComponent != null)
            activityComponent.reportActivity(12);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window setup runs before super.onCreate so the window is configured before any content
        // is attached.
        ActivityInitializer.init(this);
        setupWindowAnimations();
        TraceKit.beginTrace(savedInstanceState, "GTACompatActivity:onCreate()");
        getBaseContext();
        TraceKit.endTrace(savedInstanceState, "GTACompatActivity:onCreate()");
        super.onCreate(savedInstanceState);
        // Every subclass is locked to portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        screenName = getClass().getSimpleName();
        // Result launchers are registered in onCreate because the activity result API rejects
        // registration once the activity is started.
        this.permissionLauncher = (this.registerForActivityResult(new ResultContract(0), new ActivityResultHandler(this,0)));
        this.startActivityLauncher = (this.registerForActivityResult(new ResultContract(2), new GenericCallback(29)));
        this.secondStartLauncher = (this.registerForActivityResult(new ResultContract(2), new ActivityResultHandler(this,1)));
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

        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        SoftKeyboardController keyboardController = new SoftKeyboardController(decorView);
        SystemBarsController controller;
        // The platform insets controller is only available from API 30 on
        if (Build.VERSION.SDK_INT >= 30) {
            SystemBarsControllerApi30 controllerApi30 = new SystemBarsControllerApi30(window.getInsetsController(), keyboardController);
            controller = controllerApi30;
            controllerApi30.window = window;
        } else {
            controller = new SystemBarsControllerLegacy(window, keyboardController);
        }
        // False requests light icons on the status bar.
        controller.setAppearanceLightStatusBars(false);
    }


}
