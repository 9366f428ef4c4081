/*
 * Gives each fragment that extends it an injecting context and its dependencies, with fragmentType
 * choosing which fields inject fills. Either onAttach overload calls super, then an
 * ensureManagerSlot method that creates the InjectingContextWrapper in componentManager2 once,
 * then inject, which fetches the FragmentComponentImpl from generatedComponent and takes
 * dependencies from its owner AppComponent. The injected and componentReady flags are shared
 * state: the first keeps inject to one run per instance, the second lets getContext keep returning
 * the wrapper once it exists. onGetLayoutInflater gives inflated views a fresh wrapper around the
 * base inflater.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;


// Shared Hilt-style injection base; fragmentType selects which concrete fragment is being injected.
public abstract class ComponentFragmentBase extends GtaFragment
{
    /**
     * Context returned by getContext; null until an ensureManagerSlot method first runs with it
     * unset. None of these methods reset it, so the context from the first attach stays in use for
     * the life of the instance.
     */
    public InjectingContextWrapper componentManager2;
    /**
     * Picks the concrete fragment subclass whose fields inject sets; type 12 also calls
     * injectMembers.
     */
    public final int fragmentType;
    /**
     * Holds the result of ContextChecks.isHiltContext on the base context, taken when the wrapper
     * is created. When true, getContext returns the wrapper even if the base context is null.
     */
    public boolean componentReady;
    /**
     * Set on the first inject call so later calls, such as from a second onAttach, leave the
     * fields as they are.
     */
    public boolean injected;
    /**
     * Renderer for formatted text, given to the work order details fragment (type 8).
     */
    public HtmlTextRenderer textFormatter;

    /**
     * Both flags start false, so getContext returns null until attach supplies a base context, and
     * the first inject call does the work.
     */
    public ComponentFragmentBase(int fragmentType)
    {
        this.fragmentType = fragmentType;
        this.componentReady = false;
        this.injected = false;
    }

    /**
     * Called from both onAttach overloads after the wrapper exists. Every case has the same shape:
     * return at once when injected is already true, else set it and fetch the component. For
     * example type 3 sets only activityManager, and a type of 13 or -1 takes the default branch,
     * which does the same.
     */
    @Override
    public final void inject()
    {
        // Each case sets the fields of the fragment type it is numbered for; most only need the
        // activity manager.
        switch (fragmentType)
        {
            case 0:
                // Guard that makes a repeated attach a no-op for injection.
                if (!injected)
                {
                    injected = true;
                    // The generatedComponent result is cast to FragmentComponentImpl; any other
                    // type throws ClassCastException here.
                    FragmentComponentImpl component = (FragmentComponentImpl) generatedComponent();
                    // Assigns the inherited activityManager field from the app component reached
                    // through owner.
                    activityManager = component.owner.createActivityManager();
                }
                return;
            case 1:
                if (!injected)
                {
                    injected = true;
                    FragmentComponentImpl component = (FragmentComponentImpl) generatedComponent();
                    activityManager = component.owner.createActivityManager();
                }
                return;
            case 2:
                if (!injected)
                {
                    injected = true;
                    FragmentComponentImpl component = (FragmentComponentImpl) generatedComponent();
                    activityManager = component.owner.createActivityManager();
                }
                return;
            case 3:
                if (!injected)
                {
                    injected = true;
                    FragmentComponentImpl component = (FragmentComponentImpl) generatedComponent();
                    activityManager = component.owner.createActivityManager();
                }
                return;
            case 4:
                if (!injected)
                {
                    injected = true;
                    FragmentComponentImpl component = (FragmentComponentImpl) generatedComponent();
                    activityManager = component.owner.createActivityManager();
                }
                return;
            case 5:
                if (!injected)
                {
                    injected = true;
                    FragmentComponentImpl component = (FragmentComponentImpl) generatedComponent();
                    activityManager = component.owner.createActivityManager();
                }
                return;
            case 6:
                if (!injected)
                {
                    injected = true;
                    FragmentComponentImpl component = (FragmentComponentImpl) generatedComponent();
                    activityManager = component.owner.createActivityManager();
                }
                return;
            case 7:
                if (!injected)
                {
                    injected = true;
                    FragmentComponentImpl component = (FragmentComponentImpl) generatedComponent();
                    activityManager = component.owner.createActivityManager();
                }
                return;
            // Type 8 fills two fields, both from the same owner.
            case 8:
                if (!injected)
                {
                    injected = true;
                    FragmentComponentImpl component = (FragmentComponentImpl) generatedComponent();
                    // Owner is read once into a local and used for both factory calls.
                    AppComponent owner = component.owner;
                    activityManager = owner.createActivityManager();
                    // The renderer comes from owner.createRenderer and is kept in textFormatter.
                    textFormatter = owner.createRenderer();
                }
                return;
            case 9:
                if (!injected)
                {
                    injected = true;
                    FragmentComponentImpl component = (FragmentComponentImpl) generatedComponent();
                    AppComponent owner = component.owner;
                    activityManager = owner.createActivityManager();
                }
                return;
            case 10:
                if (!injected)
                {
                    injected = true;
                    FragmentComponentImpl component = (FragmentComponentImpl) generatedComponent();
                    activityManager = component.owner.createActivityManager();
                }
                return;
            case 11:
                if (!injected)
                {
                    injected = true;
                    FragmentComponentImpl component = (FragmentComponentImpl) generatedComponent();
                    activityManager = component.owner.createActivityManager();
                }
                return;
            // Type 12 is the only case that calls the injectMembers hook.
            case 12:
                if (!injected)
                {
                    injected = true;
                    FragmentComponentImpl component = (FragmentComponentImpl) generatedComponent();
                    AppComponent owner = component.owner;
                    // activityManager is assigned first, so an injectMembers override can already
                    // read it.
                    activityManager = owner.createActivityManager();
                    // The workshift details fragment takes its other collaborators itself.
                    injectMembers(owner);
                }
                return;
            // Values without their own case, such as 13 or negatives, get only the activity
            // manager, exactly like type 0.
            default:
                if (!injected)
                {
                    injected = true;
                    FragmentComponentImpl component = (FragmentComponentImpl) generatedComponent();
                    activityManager = component.owner.createActivityManager();
                }
                return;
        }
    }

    /**
     * Called once by inject for fragment type 12, after the activity manager is set, so the
     * fragment can take the rest of its collaborators from the app component.
     */
    public void injectMembers(AppComponent owner)
    {
    }

    /**
     * Creates the wrapper around the base context the first time it is needed; once
     * componentManager2 is set the call does nothing, so componentReady is computed only once.
     * Every ensureManagerSlot method in this class has this same body, and each is chosen by one
     * fragmentType case.
     */
    public void ensureManagerSlotDefault()
    {
        Context context;

        // The null check keeps the first wrapper, so a later attach with another context does not
        // replace it.
        if (this.componentManager2 == null)
        {
            // Reads the base context through super; calling this class's getContext here would
            // call back into this method while componentManager2 is still null.
            context = super.getContext();
            this.componentManager2 = new InjectingContextWrapper(context, this);
            // componentReady is fixed here from the base context and is not recomputed on later
            // calls.
            this.componentReady = ContextChecks.isHiltContext(super.getContext());
        }
    }

    /**
     * Same lazy creation as ensureManagerSlotDefault, used by type 5.
     */
    public void ensureManagerSlot5()
    {
        Context context;

        if (this.componentManager2 == null)
        {
            context = super.getContext();
            this.componentManager2 = new InjectingContextWrapper(context, this);
            this.componentReady = ContextChecks.isHiltContext(super.getContext());
        }
    }

    /**
     * Used by type 11; same once-only creation as the other slots.
     */
    public void ensureManagerSlot11()
    {
        Context context;

        if (this.componentManager2 == null)
        {
            context = super.getContext();
            this.componentManager2 = new InjectingContextWrapper(context, this);
            this.componentReady = ContextChecks.isHiltContext(super.getContext());
        }
    }

    /**
     * Used by type 2; a no-op once componentManager2 exists.
     */
    public void ensureManagerSlot2()
    {
        Context context;

        if (this.componentManager2 == null)
        {
            context = super.getContext();
            this.componentManager2 = new InjectingContextWrapper(context, this);
            this.componentReady = ContextChecks.isHiltContext(super.getContext());
        }
    }

    /**
     * Returns the wrapper rather than the base context, so callers get the injecting context. With
     * a base context present, or with componentReady true, it makes sure the wrapper exists and
     * returns it; otherwise it returns null. Example: before attach the base is null and
     * componentReady is false, so null comes back; after an attach where isHiltContext was true,
     * the wrapper is returned even once the base context is null again.
     */
    @Override
    public final Context getContext()
    {
        switch (fragmentType)
        {
            // Each case tests the same condition; only the ensure method called differs.
            case 0:
                // componentReady is only set while the wrapper is created, so when it alone is
                // true the wrapper already exists and the ensure call leaves it untouched.
                if (super.getContext() != null || componentReady)
                {
                    ensureManagerSlot0();
                    return componentManager2;
                }
                // No base context and no ready wrapper, so callers must handle null, as with a
                // detached fragment.
                return null;
            case 1:
                if (super.getContext() != null || componentReady)
                {
                    ensureManagerSlot1();
                    return componentManager2;
                }
                return null;
            case 2:
                if (super.getContext() != null || componentReady)
                {
                    ensureManagerSlot2();
                    return componentManager2;
                }
                return null;
            case 3:
                if (super.getContext() != null || componentReady)
                {
                    ensureManagerSlot3();
                    return componentManager2;
                }
                return null;
            case 4:
                if (super.getContext() != null || componentReady)
                {
                    ensureManagerSlot4();
                    return componentManager2;
                }
                return null;
            case 5:
                if (super.getContext() != null || componentReady)
                {
                    ensureManagerSlot5();
                    return componentManager2;
                }
                return null;
            case 6:
                if (super.getContext() != null || componentReady)
                {
                    ensureManagerSlot6();
                    return componentManager2;
                }
                return null;
            case 7:
                if (super.getContext() != null || componentReady)
                {
                    ensureManagerSlot7();
                    return componentManager2;
                }
                return null;
            case 8:
                if (super.getContext() != null || componentReady)
                {
                    ensureManagerSlot8();
                    return componentManager2;
                }
                return null;
            case 9:
                if (super.getContext() != null || componentReady)
                {
                    ensureManagerSlot9();
                    return componentManager2;
                }
                return null;
            case 10:
                if (super.getContext() != null || componentReady)
                {
                    ensureManagerSlot10();
                    return componentManager2;
                }
                return null;
            case 11:
                if (super.getContext() != null || componentReady)
                {
                    ensureManagerSlot11();
                    return componentManager2;
                }
                return null;
            case 12:
                if (super.getContext() != null || componentReady)
                {
                    ensureManagerSlot12();
                    return componentManager2;
                }
                return null;
            // Any type outside 0 to 12 uses the default slot.
            default:
                if (super.getContext() != null || componentReady)
                {
                    ensureManagerSlotDefault();
                    return componentManager2;
                }
                return null;
        }
    }

    /**
     * Used by type 6; creates the wrapper only while componentManager2 is null.
     */
    public void ensureManagerSlot6()
    {
        Context context;

        if (this.componentManager2 == null)
        {
            context = super.getContext();
            this.componentManager2 = new InjectingContextWrapper(context, this);
            this.componentReady = ContextChecks.isHiltContext(super.getContext());
        }
    }

    /**
     * Used by type 7, same lazy creation.
     */
    public void ensureManagerSlot7()
    {
        Context context;

        if (this.componentManager2 == null)
        {
            context = super.getContext();
            this.componentManager2 = new InjectingContextWrapper(context, this);
            this.componentReady = ContextChecks.isHiltContext(super.getContext());
        }
    }

    /**
     * Used by type 8; the wrapper exists before inject fetches the renderer.
     */
    public void ensureManagerSlot8()
    {
        Context context;

        if (this.componentManager2 == null)
        {
            context = super.getContext();
            this.componentManager2 = new InjectingContextWrapper(context, this);
            this.componentReady = ContextChecks.isHiltContext(super.getContext());
        }
    }

    /**
     * Used by type 9.
     */
    public void ensureManagerSlot9()
    {
        Context context;

        if (this.componentManager2 == null)
        {
            context = super.getContext();
            this.componentManager2 = new InjectingContextWrapper(context, this);
            this.componentReady = ContextChecks.isHiltContext(super.getContext());
        }
    }

    /**
     * Used by type 10.
     */
    public void ensureManagerSlot10()
    {
        Context context;

        if (this.componentManager2 == null)
        {
            context = super.getContext();
            this.componentManager2 = new InjectingContextWrapper(context, this);
            this.componentReady = ContextChecks.isHiltContext(super.getContext());
        }
    }

    /**
     * Used by type 0 from getContext and from both onAttach overloads.
     */
    public void ensureManagerSlot0()
    {
        Context context;

        if (this.componentManager2 == null)
        {
            context = super.getContext();
            this.componentManager2 = new InjectingContextWrapper(context, this);
            this.componentReady = ContextChecks.isHiltContext(super.getContext());
        }
    }

    /**
     * Used by type 1.
     */
    public void ensureManagerSlot1()
    {
        Context context;

        if (this.componentManager2 == null)
        {
            context = super.getContext();
            this.componentManager2 = new InjectingContextWrapper(context, this);
            this.componentReady = ContextChecks.isHiltContext(super.getContext());
        }
    }

    /**
     * Used by type 12, before inject calls injectMembers.
     */
    public void ensureManagerSlot12()
    {
        Context context;

        if (this.componentManager2 == null)
        {
            context = super.getContext();
            this.componentManager2 = new InjectingContextWrapper(context, this);
            this.componentReady = ContextChecks.isHiltContext(super.getContext());
        }
    }

    /**
     * Activity overload of attach. It calls super, then requires that any wrapper made earlier
     * unwraps to this same activity, then makes sure the wrapper exists and runs inject. Example:
     * a first attach passes because componentManager2 is null; a second attach with a different
     * activity fails the check, while the same activity passes and inject does nothing because
     * injected is true.
     */
    @Override
    public final void onAttach(Activity activity)
    {
        switch (fragmentType)
        {
            case 0:
            {
                // Each case repeats the same steps; only the ensure method differs.
                super.onAttach(activity);
                // True when no wrapper exists yet or ComponentBuilder.unwrap of the existing
                // wrapper is the very activity passed in; the == compares identity, not equality.
                boolean unwrappedEquals = componentManager2 == null || ComponentBuilder.unwrap(componentManager2) == activity;
                // A false value goes to checkState with a message that the fragment must not be
                // retained across attaches with different contexts.
                ViewModelScopes.checkState(unwrappedEquals, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                // The wrapper is made before inject runs, and inject does its work only on the
                // first attach.
                ensureManagerSlot0();
                inject();
                return;
            }
            case 1:
            {
                super.onAttach(activity);
                boolean unwrappedEquals = componentManager2 == null || ComponentBuilder.unwrap(componentManager2) == activity;
                ViewModelScopes.checkState(unwrappedEquals, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureManagerSlot1();
                inject();
                return;
            }
            case 2:
            {
                super.onAttach(activity);
                boolean unwrappedEquals = componentManager2 == null || ComponentBuilder.unwrap(componentManager2) == activity;
                ViewModelScopes.checkState(unwrappedEquals, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureManagerSlot2();
                inject();
                return;
            }
            case 3:
            {
                super.onAttach(activity);
                boolean unwrappedEquals = componentManager2 == null || ComponentBuilder.unwrap(componentManager2) == activity;
                ViewModelScopes.checkState(unwrappedEquals, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureManagerSlot3();
                inject();
                return;
            }
            case 4:
            {
                super.onAttach(activity);
                boolean unwrappedEquals = componentManager2 == null || ComponentBuilder.unwrap(componentManager2) == activity;
                ViewModelScopes.checkState(unwrappedEquals, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureManagerSlot4();
                inject();
                return;
            }
            case 5:
            {
                super.onAttach(activity);
                boolean unwrappedEquals = componentManager2 == null || ComponentBuilder.unwrap(componentManager2) == activity;
                ViewModelScopes.checkState(unwrappedEquals, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureManagerSlot5();
                inject();
                return;
            }
            case 6:
            {
                super.onAttach(activity);
                boolean unwrappedEquals = componentManager2 == null || ComponentBuilder.unwrap(componentManager2) == activity;
                ViewModelScopes.checkState(unwrappedEquals, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureManagerSlot6();
                inject();
                return;
            }
            case 7:
            {
                super.onAttach(activity);
                boolean unwrappedEquals = componentManager2 == null || ComponentBuilder.unwrap(componentManager2) == activity;
                ViewModelScopes.checkState(unwrappedEquals, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureManagerSlot7();
                inject();
                return;
            }
            case 8:
            {
                super.onAttach(activity);
                boolean unwrappedEquals = componentManager2 == null || ComponentBuilder.unwrap(componentManager2) == activity;
                ViewModelScopes.checkState(unwrappedEquals, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureManagerSlot8();
                inject();
                return;
            }
            case 9:
            {
                super.onAttach(activity);
                boolean unwrappedEquals = componentManager2 == null || ComponentBuilder.unwrap(componentManager2) == activity;
                ViewModelScopes.checkState(unwrappedEquals, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureManagerSlot9();
                inject();
                return;
            }
            case 10:
            {
                super.onAttach(activity);
                boolean unwrappedEquals = componentManager2 == null || ComponentBuilder.unwrap(componentManager2) == activity;
                ViewModelScopes.checkState(unwrappedEquals, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureManagerSlot10();
                inject();
                return;
            }
            case 11:
            {
                super.onAttach(activity);
                boolean unwrappedEquals = componentManager2 == null || ComponentBuilder.unwrap(componentManager2) == activity;
                ViewModelScopes.checkState(unwrappedEquals, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureManagerSlot11();
                inject();
                return;
            }
            case 12:
            {
                super.onAttach(activity);
                boolean unwrappedEquals = componentManager2 == null || ComponentBuilder.unwrap(componentManager2) == activity;
                ViewModelScopes.checkState(unwrappedEquals, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureManagerSlot12();
                inject();
                return;
            }
            // Types outside 0 to 12 follow the same steps with the default slot.
            default:
            {
                super.onAttach(activity);
                boolean unwrappedEquals = componentManager2 == null || ComponentBuilder.unwrap(componentManager2) == activity;
                ViewModelScopes.checkState(unwrappedEquals, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureManagerSlotDefault();
                inject();
                return;
            }
        }
    }

    /**
     * Wraps the inflater from super in a new InjectingContextWrapper tied to this fragment and
     * returns a clone bound to it, so views inflated for this fragment get the wrapper as their
     * context. Unlike getContext, this builds a new wrapper on every call and does not touch
     * componentManager2.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle)
    {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        InjectingContextWrapper wrapper = new InjectingContextWrapper(layoutInflater, this);
        // cloneInContext leaves the inflater from super unchanged and returns a new one that uses
        // the wrapper.
        layoutInflater = layoutInflater.cloneInContext(wrapper);
        return layoutInflater;
    }

    public void ensureManagerSlot3()
    {
        Context context;

        if (this.componentManager2 == null)
        {
            context = super.getContext();
            this.componentManager2 = new InjectingContextWrapper(context, this);
            this.componentReady = ContextChecks.isHiltContext(super.getContext());
        }
    }

    public void ensureManagerSlot4()
    {
        Context context;

        if (this.componentManager2 == null)
        {
            context = super.getContext();
            this.componentManager2 = new InjectingContextWrapper(context, this);
            this.componentReady = ContextChecks.isHiltContext(super.getContext());
        }
    }

    /**
     * Context overload of attach; unlike the Activity overload it does not check an existing
     * wrapper against the new context. Each case calls super, its ensure method, then inject, so a
     * repeated attach keeps the first wrapper and skips injection.
     */
    @Override
    public void onAttach(Context context)
    {
        switch (fragmentType)
        {
            // Type 0; the cases from 1 to 12 and default differ only in which ensure method they
            // call.
            case 0:
                super.onAttach(context);
                ensureManagerSlot0();
                inject();
                return;
            case 1:
                super.onAttach(context);
                ensureManagerSlot1();
                inject();
                return;
            case 2:
                super.onAttach(context);
                ensureManagerSlot2();
                inject();
                return;
            case 3:
                super.onAttach(context);
                ensureManagerSlot3();
                inject();
                return;
            case 4:
                super.onAttach(context);
                ensureManagerSlot4();
                inject();
                return;
            case 5:
                super.onAttach(context);
                ensureManagerSlot5();
                inject();
                return;
            case 6:
                super.onAttach(context);
                ensureManagerSlot6();
                inject();
                return;
            case 7:
                super.onAttach(context);
                ensureManagerSlot7();
                inject();
                return;
            case 8:
                super.onAttach(context);
                ensureManagerSlot8();
                inject();
                return;
            case 9:
                super.onAttach(context);
                ensureManagerSlot9();
                inject();
                return;
            case 10:
                super.onAttach(context);
                ensureManagerSlot10();
                inject();
                return;
            case 11:
                super.onAttach(context);
                ensureManagerSlot11();
                inject();
                return;
            case 12:
                super.onAttach(context);
                ensureManagerSlot12();
                inject();
                return;
            // Out-of-range types use the default slot here as well.
            default:
                super.onAttach(context);
                ensureManagerSlotDefault();
                inject();
                return;
        }
    }

}
