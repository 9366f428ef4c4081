/*
 * Base activity that wraps the creation and state-saving callbacks in TraceKit trace calls and
 * reports each click through one ActivityManager shared by all instances. Subclasses get their
 * class's simple name in simpleName once onCreate has run.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import com.valvazo.android.services.gta.components.ActivityComponent.ActivityManager;

public abstract class BaseActivity extends Activity implements View.OnClickListener {
    /**
     * Static, so the manager created on the first click in any subclass is reused by every later
     * activity.
     */
    public static ActivityManager activityManager;
    public String simpleName;

    public BaseActivity() {
        super();
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View view) {
        if(BaseActivity.activityManager == null) {
            // Built lazily with the clicked activity as its context, so an activity that is never
            // clicked never creates it.
            BaseActivity.activityManager = new ActivityManager(this);
        }

        if(BaseActivity.activityManager != null) {
            BaseActivity.activityManager.reportActivity(12);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TraceKit.beginTrace(savedInstanceState, "GTAActivity:onCreate()");
        this.getBaseContext();
        TraceKit.endTrace(savedInstanceState, "GTAActivity:onCreate()");
        super.onCreate(savedInstanceState);
        // Set after the parent onCreate, so simpleName is null before that point.
        this.simpleName = this.getClass().getSimpleName();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        TraceKit.beginTrace(outState, "GTAActivity:onSaveInstanceState(Bundle)");
        this.getBaseContext();
        TraceKit.endTrace(outState, "GTAActivity:onSaveInstanceState()");
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        TraceKit.beginTrace(outState, "GTAActivity:onSaveInstanceState(Bundle,PersistableBundle)");
        super.onSaveInstanceState(outState, outPersistentState);
    }
}
