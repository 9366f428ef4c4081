/*
 * Base fragment that wraps its host context in an InjectingContextWrapper, builds its component
 * lazily through a ComponentBuilder, and pulls an ActivityManager from that component's owner when
 * it is attached. Both onAttach overloads call ensureContextWrapper and then inject. Until the
 * first attach, activityManager is null and clicks report nothing. getContext hands out the
 * wrapper instead of the raw host context. The layout inflater is cloned around a fresh wrapper,
 * and the view-model factory comes from the same component owner.
 */
package unnamed;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.services.gta.components.ActivityComponent.ActivityManager;

public abstract class GtaFragment extends Fragment implements View.OnClickListener, GeneratedComponentManager {
	public boolean isEnabled;

	/**
	 * Tag for logging
	 */
	public String logTag;
	public ActivityManager activityManager;
	public boolean isContextAvailable = false;

	/**
	 * Context wrapper to be provided
	 */
	public InjectingContextWrapper contextWrapper;

	/**
	 * Builds the wrapper only once. Later calls skip it because of the null check, so the wrapper
	 * and the availability flag stay as first computed, even across a detach.
	 */
	public final void ensureContextWrapper() {
		if (contextWrapper == null) {
			contextWrapper = new InjectingContextWrapper(super.getContext(), this);
			isContextAvailable = ContextChecks.isAvailable(super.getContext());
		}
	}

	@Override
	public Context getContext() {
		// Returns null only when there is no host context and the availability flag was never set.
		// Otherwise it creates the wrapper if needed and returns it.
		if (super.getContext() == null && !isContextAvailable) {
			return null;
		} else {
			this.ensureContextWrapper();
			return contextWrapper;
		}
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// The view models are built with their repositories from the app component that the
		// fragment component belongs to.
		return ViewModelSwitchingProvider.factory(((FragmentComponentImpl) generatedComponent()).owner);
	}

	public volatile ComponentBuilder componentManager;
	public final Object lock = new Object();
	public boolean isComponentInjected = false;

	@Override
	public final Object generatedComponent() {
		// Double-checked locking. The volatile field lets later calls skip the lock, and the
		// second check inside the lock keeps two threads from each building a ComponentBuilder.
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					this.componentManager = new ComponentBuilder(this);
				}
			}
		}

		return this.componentManager.generatedComponent();
	}

	/**
	 * Performs the injection
	 */
	public void inject() {
		// The guard matters because both onAttach overloads call inject, and the activity manager
		// should be fetched only once.
		if (isComponentInjected) {
			return;
		}

		this.isComponentInjected = true;
		activityManager = ((FragmentComponentImpl) generatedComponent()).owner.activityManager();
	}

	/**
	 * @param message the message to report on behalf of the class
	 */
	public final void logMessage(String message) {
		Logger.log(logTag, message);
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		TraceKit.beginTrace(bundle, "GTAFragment:onSaveInstanceState()): " + this.getClass().getSimpleName());
		String tag2 = "GTAFragment:onSaveInstanceState(): " + this.getClass().getSimpleName();
		// The result is not used; the call only makes sure the wrapper exists while state is
		// saved.
		this.getContext();
		TraceKit.endTrace(bundle, tag2);
		super.onSaveInstanceState(bundle);
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		TraceKit.beginTrace(bundle, "GTAFragment:onActivityCreated(): " + this.getClass().getSimpleName());

		super.onActivityCreated(bundle);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		TraceKit.beginTrace(bundle, "GTAFragment:onCreate(): " + this.getClass().getSimpleName());

		// The tag is set here, so logMessage calls made before onCreate pass a null tag.
		this.logTag = this.getClass().getSimpleName();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		InjectingContextWrapper contextWrapper = this.contextWrapper;
		// If a wrapper already exists, it must resolve to the activity now attaching. A fragment
		// re-attached to a different activity fails this check.
		ViewModelScopes.checkState(contextWrapper == null || ComponentBuilder.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.ensureContextWrapper();
		this.inject();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		this.ensureContextWrapper();
		this.inject();

		// Reads the light-theme preference again on every attach, using the raw attach context.
		this.isEnabled = PreferencesHelper.getInstance().isLightTheme(context);
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Inflating through this cloned inflater gives every view this fragment inflates the
		// wrapping context.
		InjectingContextWrapper contextWrapper = new InjectingContextWrapper(baseLayoutInflater, this);
		return baseLayoutInflater.cloneInContext(contextWrapper);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		try {
			// clean up fragment
			ViewGroup view = (ViewGroup) this.getView();
			if (view != null) {
				view.removeAllViews();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		// Null until inject has run during attach.
		if (activityManager != null) {
			activityManager.reportActivity(12);
		}
	}
}
