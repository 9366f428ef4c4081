/*
 * Base list fragment that hooks itself into a Hilt-style component. Either onAttach overload
 * creates an InjectingContextWrapper around the host context once. It then builds the component
 * lazily and pulls an ActivityManager from its owner, at most once. getContext and
 * onGetLayoutInflater hand out that wrapper, so views inflated here see the injecting context.
 * getDefaultViewModelProviderFactory uses the same component's owner. Clicks are reported to the
 * ActivityManager unless state has been saved.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.ListFragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvazo.android.App;
import com.valvazo.android.services.gta.components.ActivityComponent.ActivityManager;

public abstract class BaseFragment2 extends ListFragment implements View.OnClickListener, GeneratedComponentManager {
    public ActivityManager activityManager;
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * ComponentBuilder to other threads.
     */
    public volatile ComponentBuilder componentManager;
    public InjectingContextWrapper fragmentContextWrapper;
    /**
     * Set from the host context when the wrapper is created; lets getContext still return the
     * wrapper after the host context is gone.
     */
    public boolean hiltInjected = false;
    public final Object componentLock = new Object();
    public boolean initialized = false;
    public String simpleName;

    public void onPageChanged(int position) {
        isStateSaved();
    }

    public final void initContextWrapper() {
        // Only the first call creates the wrapper and later attaches keep it, which is why
        // onAttach(Activity) checks that the activity still matches.
        if (this.fragmentContextWrapper == null) {
            this.fragmentContextWrapper = new InjectingContextWrapper(super.getContext(), this);
            this.hiltInjected = ContextChecks.isInjectedContext(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // The second null check under the lock means two racing threads build only one
            // ComponentBuilder.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentBuilder(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public void initInjection() {
        // Both onAttach overloads call this, so the flag limits the lookup to one run per fragment
        // instance.
        if (!this.initialized) {
            this.initialized = true;
            this.activityManager = ((FragmentComponentImpl) generatedComponent()).owner.activityManager();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The view models are built with their repositories from the app component that the
        // fragment component belongs to.
        return ViewModelSwitchingProvider.factory(((FragmentComponentImpl) generatedComponent()).owner);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        InjectingContextWrapper injectingContextWrapper = this.fragmentContextWrapper;
        // Passes when no wrapper exists yet or when the wrapper's activity is this one;
        // reattaching to a different activity fails the check.
        ViewModelScopes.checkState(injectingContextWrapper == null || ComponentBuilder.findActivity(injectingContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        initInjection();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Nothing is reported after state is saved, or before injection has set the manager.
        if (!isStateSaved()) {
            ActivityManager manager = this.activityManager;
            if (manager != null) {
                manager.reportActivity(12);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.simpleName = getClass().getSimpleName();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // The cast throws if the root view is not a ViewGroup, and the catch covers that case
            // too.
            ViewGroup viewGroup = (ViewGroup) getView();
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }
        } catch (Exception e) {
            // clearing the detached view hierarchy is best effort
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflating through the clone uses the injecting wrapper, while the inflater returned by
        // the superclass is left as it was.
        return inflater.cloneInContext(new InjectingContextWrapper(inflater, this));
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        TraceKit.beginTrace(bundle, "App:onActivitySaveInstanceState(): " + getClass().getSimpleName());
        // Rebuilds the begin label so that endTrace receives identical text; the getContext call
        // in between may create the wrapper if it is still missing.
        String str = "App:onActivitySaveInstanceState(): " + getClass().getSimpleName();
        getContext();
        TraceKit.endTrace(bundle, str);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        initInjection();
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no host context and the context was not injected;
        // otherwise returns the wrapper, creating it on demand.
        if (super.getContext() == null && !this.hiltInjected) {
            return null;
        }
        initContextWrapper();
        return this.fragmentContextWrapper;
    }
}
