/*
 * A ContextWrapper that keeps a fragment and changes only the layout inflater service. Every other
 * service comes from the base context. The inflater is cloned into this wrapper once and cached,
 * so every view inflated through it gets the wrapper as its context.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

/**
 * The context an injected fragment hands out: it wraps the host's context and keeps the fragment,
 * and its layout inflater inflates views in this context so that they find the fragment.
 */
public final class InjectingContextWrapper extends ContextWrapper {

    public final Fragment fragment;
    private LayoutInflater baseInflater;
    private LayoutInflater inflater;

    public InjectingContextWrapper(Context base, Fragment fragment) {
        // Checks.checkNotNull rejects a null base context before ContextWrapper keeps it.
        super(Checks.checkNotNull(base));
        this.fragment = fragment;
    }

    public InjectingContextWrapper(LayoutInflater inflater, Fragment fragment) {
        super(Checks.checkNotNull(inflater.getContext()));
        // The given inflater is kept as the source that the clone is later made from.
        this.baseInflater = inflater;
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public Object getSystemService(String name) {
        // Every service but the inflater comes from the base context unchanged.
        if (!LAYOUT_INFLATER_SERVICE.equals(name)) {
            return getBaseContext().getSystemService(name);
        }
        if (inflater == null) {
            if (baseInflater == null) {
                // Only when built from a plain context is the base inflater looked up, on first
                // request.
                baseInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            }
            // cloneInContext gives an inflater bound to this wrapper; it is cached, so later calls
            // return the same one.
            inflater = baseInflater.cloneInContext(this);
        }
        return inflater;
    }
}
