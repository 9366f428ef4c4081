/*
 * Adds dependency injection and a wrapping context to a dialog fragment, with one class serving
 * several fragment types chosen by variant. On attach, the fragment builds an
 * InjectingContextWrapper around its base context, then inject pulls the fragment's collaborators
 * from the app component reached through getHostComponent. getContext and onGetLayoutInflater hand
 * out the wrapping context instead of the plain one. The shared state is the injected flag, the
 * lazily built hostComponent and componentManager, and useParentContext, each created on first use
 * and kept afterwards.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.valvazo.android.services.gta.components.ActivityComponent.ActivityManager;

public abstract class BaseFragment3 extends BaseDialogFragment
{

    // Selects which concrete fragment type this base class injects and wraps.
    public final int variant;

    /**
     * variant is fixed at construction and decides, in inject, which subclass fields are filled;
     * the other switches send every variant through identical steps.
     */
    public BaseFragment3(int variant)
    {
        super();
        injected = false;
        this.variant = variant;
    }

    /**
     * The injected flag makes each branch run once per instance, so repeated attaches do not
     * replace managers already set. Variant 1 and the default branch cast this to a concrete
     * subclass, so a variant paired with the wrong subclass fails with ClassCastException on first
     * attach.
     */
    public final void inject()
    {
        switch (variant) {
            case 0:
                if(!injected)
                {
                    injected = true;
                    // Assumes the host component is a FragmentComponentImpl.
                    FragmentComponentImpl entrypoint = (FragmentComponentImpl)getHostComponent();
                    // Variants 0 and 2 fill only activityManager.
                    activityManager = entrypoint.appComponent.createActivityManager();
                }
            break;
            case 1:
                if(!injected)
                {
                    injected = true;
                    FragmentComponentImpl entrypoint = (FragmentComponentImpl)getHostComponent();
                    WorkSpecDialogFragment fragment = (WorkSpecDialogFragment)this;
                    AppComponent appcomponent = entrypoint.appComponent;
                    fragment.activityManager = appcomponent.createActivityManager();
                    // Variant 1 also gets a textFormatter from the same app component, as does the
                    // default branch.
                    fragment.textFormatter = appcomponent.createRenderer();
                }
            break;
            case 2:
                if(!injected)
                {
                    injected = true;
                    // The log out dialog builds its own authentication and changes managers.
                    FragmentComponentImpl entrypoint = (FragmentComponentImpl)getHostComponent();
                    activityManager = entrypoint.appComponent.createActivityManager();
                }
            break;
            // Every variant other than 0 to 2 lands here and casts this to WorkOrderTaskDetailsFragment.
            default:
                if(!injected)
                {
                    injected = true;
                    FragmentComponentImpl hostentrypoint = (FragmentComponentImpl)getHostComponent();
                    WorkOrderTaskDetailsFragment workoutputactivity = (WorkOrderTaskDetailsFragment)this;
                    AppComponent appcomponent = hostentrypoint.appComponent;
                    workoutputactivity.activityManager = appcomponent.createActivityManager();
                    workoutputactivity.textFormatter = appcomponent.createRenderer();
                }
            break;
        }
    }

    /**
     * The fragment component, built once from the host activity (or the application).
     */
    public final Object getHostComponent()
    {
        // The ComponentBuilder is created on the first call and kept in hostComponent; later calls
        // reuse it and ask it again for generatedComponent.
        if (hostComponent == null)
        {
            hostComponent = new ComponentBuilder(this);
        }
        return hostComponent.generatedComponent();
    }

    /**
     * The cast assumes the host component is a FragmentComponentImpl, as inject does.
     */
    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The view models are built with their repositories from the app component.
        return ViewModelSwitchingProvider.factory(((FragmentComponentImpl) getHostComponent()).appComponent);
    }

    /**
     * Builds the wrapper around the base context at most once; useParentContext records
     * ContextChecks.hasParentContext for that context at that moment and is not recomputed. The
     * four ensureComponentManager methods have identical bodies.
     */
    public void ensureComponentManager()
    {
        if(componentManager == null)
        {
            componentManager = new InjectingContextWrapper(super.getContext(), this);
            useParentContext = ContextChecks.hasParentContext(super.getContext());
        }
    }

    public void ensureComponentManager1()
    {
        if(componentManager == null)
        {
            componentManager = new InjectingContextWrapper(super.getContext(), this);
            useParentContext = ContextChecks.hasParentContext(super.getContext());
        }
    }

    public void ensureComponentManager2()
    {
        if(componentManager == null)
        {
            componentManager = new InjectingContextWrapper(super.getContext(), this);
            useParentContext = ContextChecks.hasParentContext(super.getContext());
        }
    }

    public void ensureComponentManager3()
    {
        if(componentManager == null)
        {
            componentManager = new InjectingContextWrapper(super.getContext(), this);
            useParentContext = ContextChecks.hasParentContext(super.getContext());
        }
    }

    @Override
    public final Context getContext()
    {
        // Each branch returns null only when there is no base context and useParentContext is
        // false; otherwise it returns the wrapper, creating it if needed. Example: base context
        // null and flag false gives null; base context null and flag true gives the wrapper stored
        // when the flag was set, since both are set together here.
        switch (variant) {
            case 0:
                if(super.getContext() == null && !useParentContext)
                    return null;
                ensureComponentManager();
                return componentManager;
            case 1:
                if(super.getContext() == null && !useParentContext)
                    return null;
                ensureComponentManager1();
                return componentManager;
            case 2:
                if(super.getContext() == null && !useParentContext)
                    return null;
                ensureComponentManager2();
                return componentManager;
            default:
                if(super.getContext() == null && !useParentContext)
                    return null;
                ensureComponentManager3();
                return componentManager;
        }
    }

    @Override
    public void onAttach(Activity activity)
    {
        // super.onAttach runs first so the base context exists before the wrapper is built around
        // it, and inject runs last because it reads the host component.
        switch (variant) {
            case 0:
                super.onAttach(activity);
                // An existing wrapper must belong to the activity now attaching; attaching again
                // to a different activity fails this check.
                ViewModelScopes.check(componentManager == null || ComponentBuilder.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager();
                inject();
                return;
            case 1:
                super.onAttach(activity);
                ViewModelScopes.check(componentManager == null || ComponentBuilder.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager1();
                inject();
                return;
            case 2:
                super.onAttach(activity);
                ViewModelScopes.check(componentManager == null || ComponentBuilder.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager2();
                inject();
                return;
            default:
                super.onAttach(activity);
                ViewModelScopes.check(componentManager == null || ComponentBuilder.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager3();
                inject();
                return;
        }
    }

    @Override
    public void onAttach(Context context)
    {
        // Same order as onAttach(Activity), but with no check that an existing wrapper matches the
        // new context.
        switch (variant) {
            case 0:
                super.onAttach(context);
                ensureComponentManager();
                inject();
                return;
            case 1:
                super.onAttach(context);
                ensureComponentManager1();
                inject();
                return;
            case 2:
                super.onAttach(context);
                ensureComponentManager2();
                inject();
                return;
            default:
                super.onAttach(context);
                ensureComponentManager3();
                inject();
                return;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle)
    {
        // Every branch clones the parent inflater with a new InjectingContextWrapper, so views
        // inflated by this fragment see the injecting context; no wrapper is cached here.
        switch (variant) {
            case 0:
            {
                LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                return inflater.cloneInContext(new InjectingContextWrapper(inflater, this));
            }
            case 1:
            {
                LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                return inflater.cloneInContext(new InjectingContextWrapper(inflater, this));
            }
            case 2:
            {
                LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                return inflater.cloneInContext(new InjectingContextWrapper(inflater, this));
            }
            default:
            {
                LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                return inflater.cloneInContext(new InjectingContextWrapper(inflater, this));
            }
        }
    }

    /**
     * Also reset to false in the constructor; once true, inject does nothing for this instance.
     */
    public boolean injected = false;
    public ActivityManager activityManager;
    public ComponentBuilder hostComponent;
    /**
     * The wrapper returned by getContext; built lazily and shared by getContext and both onAttach
     * overloads.
     */
    public InjectingContextWrapper componentManager;
    /**
     * Becomes true only if the base context passed ContextChecks.hasParentContext when the wrapper
     * was built.
     */
    public boolean useParentContext = false;

}
