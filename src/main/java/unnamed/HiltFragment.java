/*
 * Gives a fragment an injecting context and injects its dependency on attach. The first attach
 * wraps the base context in an InjectingContextWrapper, and getContext returns that wrapper from
 * then on. Layout inflaters are cloned into a fresh wrapper, so views created through onCreateView
 * see the injecting context too. Both onAttach variants create the wrapper before injecting, and
 * the Activity variant first checks that the fragment is not being reattached to a different
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class HiltFragment extends KeyItemArgsFragment {

    public InjectingContextWrapper componentContext;
    public boolean needsInjection = false;
    public boolean injectedFlag = false;

    // Injects at most once, however often the context changes.
    @Override
    public final void inject() {
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            // The provided value is stored in InjectedFragment's dependency field, so any concrete
            // subclass must be an InjectedFragment or this cast fails.
            FragmentEntryPoint entryPoint = (FragmentEntryPoint) generatedComponent();
            ((InjectedFragment) this).dependency = ((Generated_MyEntry) entryPoint).component.provide();
        }
    }

    public final void ensureComponentContext() {
        // The wrapper is built only once; later changes to the base context do not replace it.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new InjectingContextWrapper(context, this);
            // This result is what lets getContext keep returning the wrapper after the base
            // context has become null.
            this.needsInjection = ContextChecks.keepsWrappedContext(super.getContext());
        }
    }

    /**
     * Returns the wrapped component context, or null if the fragment has no context yet.
     */
    @Override
    public final Context getContext() {
        // When needsInjection was set earlier, the existing wrapper is still returned even though
        // the base context is now null.
        if (super.getContext() == null && !this.needsInjection) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        InjectingContextWrapper componentContext = this.componentContext;
        // The condition holds on the first attach or when reattaching to the same activity; a
        // retained fragment moving to another activity makes it false.
        ViewModelScopes.checkState(
                componentContext == null || ComponentBuilder.unwrapActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a new wrapper around the super inflater, so views inflated with it
        // resolve through the injecting context.
        LayoutInflater onCreateViewInflater = superInflater.cloneInContext(
                new InjectingContextWrapper(superInflater, this));
        return onCreateViewInflater;
    }

    @Override
    public final void onAttach(final Context context) {
        // Same order as the Activity variant, minus the check: attach first, then build the
        // wrapper, then inject.
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }
}
