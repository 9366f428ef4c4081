/*
 * A base activity whose only step drops the window title before normal creation runs.
 */
package unnamed;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity that brings its own toolbar from its layout, so the window's action bar is left
 * out.
 */
public abstract class ToolbarActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The feature request must come before the window content is set up, which for AppCompat
        // means before super.onCreate and setContentView run.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }
}
