/*
 * Lazily creates and caches the dependency component of a fragment or view, as Hilt's
 * GeneratedComponentManager. generatedComponent uses double-checked locking, so createComponent
 * runs at most once per builder. createComponent looks for a parent component in a fixed order:
 * first the fragment held by an InjectingContextWrapper, then the activity found by unwrapping the
 * context, then the application. It then wraps that parent in a FragmentComponentImpl unless the
 * parent already is one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Builds, once, the component of a fragment or view: a FragmentComponentImpl over the app
 * component that its activity (or else the application) holds.
 */
public final class ComponentBuilder implements GeneratedComponentManager<Object> {

    private final Object owner;
    /**
     * The field is volatile, so a thread that reads it outside the lock and sees a non-null value
     * also sees a fully built object.
     */
    private volatile Object component;

    /** owner is the fragment or view the component is for. */
    public ComponentBuilder(Object owner) {
        this.owner = owner;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (this) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    private Object createComponent() {
        Context context;
        if (owner instanceof Fragment) {
            Fragment fragment = (Fragment) owner;
            // The check runs before requireActivity, so a fragment that is not attached fails with
            // this message.
            checkState(fragment.getHost() != null, "Hilt Fragments must be attached before creating the component.");
            context = fragment.requireActivity();
        } else if (owner instanceof View) {
            context = ((View) owner).getContext();
        } else {
            // Any other owner type, including null, fails here.
            throw new IllegalStateException("No component for " + owner);
        }
        Object parent = null;
        // A context that wraps a fragment uses that fragment's component as the parent, provided
        // the fragment manages one.
        if (context instanceof InjectingContextWrapper) {
            Fragment fragment = ((InjectingContextWrapper) context).fragment;
            if (fragment instanceof GeneratedComponentManager) {
                parent = ((GeneratedComponentManager<?>) fragment).generatedComponent();
            }
        }
        if (parent == null) {
            // findActivity returns null for an application context or a context that is not a
            // wrapper; the instanceof test then fails and the search falls through.
            Activity activity = findActivity(context);
            if (activity instanceof GeneratedComponentManager) {
                parent = ((GeneratedComponentManager<?>) activity).generatedComponent();
            }
        }
        if (parent == null) {
            Context app = context.getApplicationContext();
            // This is the last resort. It throws IllegalStateException, naming the application,
            // when the application manages no component.
            checkState(app instanceof GeneratedComponentManager,
                    "Hilt components must be attached to an @HiltAndroidApp Application. Found: %s", app);
            parent = ((GeneratedComponentManager<?>) app).generatedComponent();
        }
        // A parent that is already fragment-level is reused as it is rather than wrapped again.
        if (parent instanceof FragmentComponentImpl) {
            return parent;
        }
        if (parent instanceof ActivityComponentImpl) {
            return new FragmentComponentImpl(((ActivityComponentImpl) parent).appComponent);
        }
        // Any other parent is cast to AppComponent, so a parent of an unexpected type throws
        // ClassCastException.
        return new FragmentComponentImpl((AppComponent) parent);
    }

    public static Activity findActivity(Context context) {
        return ContextChecks.findActivity(context);
    }

    public static Activity unwrap(Context context) {
        return findActivity(context);
    }

    public static Activity unwrapActivity(Context context) {
        return findActivity(context);
    }

    /**
     * message is a String.format pattern whose %s placeholders are filled from args. The
     * formatting happens only on failure.
     */
    public static void checkState(boolean condition, String message, Object... args) {
        if (!condition) {
            throw new IllegalStateException(String.format(message, args));
        }
    }
}
