/*
 * Holds a context and a component class in two final fields, set once by the constructor and never
 * checked for null.
 */
package unnamed;

import android.content.Context;

/**
 * A context paired with the class of the component it belongs to.
 */
public class ContextComponent {
    public final Context context;
    public final Class componentClass;

    public ContextComponent(Context context, Class componentClass) {
        this.context = context;
        this.componentClass = componentClass;
    }
}
