/*
 * Shows a key container screen as a fragment with two tabs in a ViewPager, reading the container
 * id, the check-in targets and the start tab from its arguments. On attach, it builds an
 * InjectingContextWrapper once, injects activityManager once and casts the host to
 * ActivityCallbacks. onViewCreated later uses that host to set the title. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so inflated views see the injecting context.
 * Arguments and listener must be in place before onViewCreated runs, since it reads both.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valvazo.android.MainActivity;
import com.valvazo.android.R;

import java.util.ArrayList;

public class KeyContainerFragment extends GtaFragment {

    public String keyContainerId;
    public String targetDepotId;
    public String targetContainerId;
    public ActivityCallbacks listener;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public KeyPagerAdapter pagerAdapter;

  public InjectingContextWrapper contextWrapper;
  /**
   * Set from ContextChecks.isContextFixDisabled. When true, getContext still returns the wrapper
   * even after the base context has become null.
   */
  public boolean contextReady = false;
  public boolean injected = false;

  @Override
  public final void inject() {
    // The flag makes both onAttach overloads, and any repeated attach, inject only once.
    if (!injected) {
      injected = true;
      this.activityManager = ((FragmentComponentImpl) generatedComponent()).appComponent.activityManager();
    }
  }

  public final void ensureComponentManager() {
    // The wrapper is created once per fragment instance and then reused by getContext.
    if (contextWrapper == null) {
      contextWrapper = new InjectingContextWrapper(super.getContext(), this);
      contextReady = ContextChecks.isContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null only when the base context is null and contextReady is false. Otherwise it
    // returns the wrapper, creating it first if needed.
    if (super.getContext() != null || contextReady) {
      ensureComponentManager();
      return contextWrapper;
    } else {
      return null;
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    InjectingContextWrapper wrappedContext = contextWrapper;
    // A second attach must bring the same activity that the existing wrapper resolves to.
    // Otherwise checkState receives false along with the message.
    ComponentBuilder.checkState(
        wrappedContext == null || ContextChecks.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    ensureComponentManager();
    inject();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Each key is read only when present, so a missing key leaves its field unchanged,
            // which is null on a fresh fragment.
            if(arguments.containsKey("arg_keycontainer_id")) {
                keyContainerId = arguments.getString("arg_keycontainer_id");
            }
            if(arguments.containsKey("arg_check_in_target_depot_id")){
                targetDepotId = arguments.getString("arg_check_in_target_depot_id");
            }
            if(arguments.containsKey("arg_check_in_target_container_id")){
                targetContainerId = arguments.getString("arg_check_in_target_container_id");
            }

        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_km_keycontainer, container, false);

        return view;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        return original.cloneInContext(new InjectingContextWrapper(original, this));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((MainActivity) listener).showTitleText(getString(R.string.km_keycontainer_title));

        tabLayout = view.findViewById(R.id.tab_layout);

        // Defaults to the first tab, 0, when no start id argument is given. It should be 0 or 1 to
        // match the two pages added below.
        int startFragmentId = 0;

        Bundle arguments = getArguments();
        if (arguments != null) {
            if(arguments.containsKey("arg_start_fragment_id")) {
                startFragmentId = arguments.getInt("arg_start_fragment_id");
            }
        }

        pagerAdapter = new KeyPagerAdapter(this, getChildFragmentManager());
        ArrayList pages = pagerAdapter.tabTypes;
        // The adapter's tab list is cleared and then given types 0 and 1, so the pager always
        // shows exactly two pages.
        pages.clear();
        pages.add(Integer.valueOf(0));
        pages.add(Integer.valueOf(1));

        viewPager = view.findViewById(R.id.viewpager);
        // A limit of 2 keeps pages on either side alive, so neither of the two tabs is destroyed
        // while switching.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(startFragmentId);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
        try {
            // A host that does not implement ActivityCallbacks fails this cast. The exception is
            // rethrown with a message built from the context and the interface name.
            listener = (ActivityCallbacks) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(StringUtils.appendClassName(ActivityCallbacks.class,
                    StringUtils.concat(context, " must implement ")));
        }
    }

    public final TabViewPagerListener tabChangeListener = new TabViewPagerListener(this, 0);
}
