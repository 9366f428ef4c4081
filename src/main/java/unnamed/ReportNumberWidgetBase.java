/*
 * The component holder is created on the first generatedComponent call and reused afterwards;
 * injected is a plain field with no logic here.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Injection base of the report-number widget: builds the widget's component once, from the
 * component of the activity (or application) it is shown in.
 */
public abstract class ReportNumberWidgetBase extends RelativeLayout implements GeneratedComponentManager<Object> {
    public ComponentBuilder componentManager;
    public boolean injected;

    public ReportNumberWidgetBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Object generatedComponent() {
        // No lock guards this check, so it relies on being called from one thread, such as the
        // main thread.
        if (this.componentManager == null) {
            this.componentManager = new ComponentBuilder(this);
        }
        return this.componentManager.generatedComponent();
    }
}
