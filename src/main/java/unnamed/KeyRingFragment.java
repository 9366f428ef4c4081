/*
 * The key ring screen. It reads the key ring id and target container id from its arguments and
 * shows four tabs in a view pager through KeyPagerAdapter. onCreate parses the arguments,
 * onViewCreated builds the adapter and pager and links the tab layout to them, and onDestroyView
 * detaches the adapter. The remaining methods wrap the context in InjectingContextWrapper, inject
 * dependencies once on attach, and require the attaching context to implement ActivityCallbacks.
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

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 */
public class KeyRingFragment extends GtaFragment
{
    public String keyringId;
    public String targetContainerId;

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public KeyPagerAdapter pagerAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null)
        {
            if (arguments.containsKey("arg_keyring_id"))
            {
                keyringId = arguments.getString("arg_keyring_id");
            }

            // If a key is missing, its field stays null, and the adapter then passes that null id
            // on to the tab fragments.
            if (arguments.containsKey("arg.target_container_id"))
            {
                targetContainerId = arguments.getString("arg.target_container_id");
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_km_keyring, container, false);
    }

    @Override
    public final void onDestroyView()
    {
        pagerAdapter = null;
        // The pager holds the adapter and the adapter holds this fragment, so both links are cut
        // when the view is destroyed.
        viewPager.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        ((MainActivity) host).showTitleText(getString(R.string.KEYMGMT_KEYRING));
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        Bundle arguments = getArguments();
        // The default start tab is index 2, which is code 2, the locations tab, because codes 0 to
        // 3 are added in order.
        int startFragmentId = 2;
        if (arguments != null && arguments.containsKey("arg_start_fragment_id"))
        {
            startFragmentId = arguments.getInt("arg_start_fragment_id");
        }

        pagerAdapter = new KeyPagerAdapter(this, getChildFragmentManager());
        pagerAdapter.tabTypes.clear();
        pagerAdapter.tabTypes.add(Integer.valueOf(0));
        pagerAdapter.tabTypes.add(Integer.valueOf(1));
        pagerAdapter.tabTypes.add(Integer.valueOf(2));
        pagerAdapter.tabTypes.add(Integer.valueOf(3));
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // With four tabs and a limit of two, every page stays alive when tab 1 or 2 is selected,
        // and three pages stay alive from either end tab.
        viewPager.setOffscreenPageLimit(2);
        // The adapter is set before setCurrentItem so the start index is in range.
        // setupWithViewPager then takes each tab title from getPageTitle.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(startFragmentId);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    public boolean injected = false;
    public boolean contextInjected = false;
    @Override
    public final void inject() {
        // The injected flag makes injection run only once, even though both onAttach overloads
        // call inject.
        if (injected) {
            return;
        }
        injected = true;
        activityManager = ((FragmentComponentImpl) generatedComponent()).appComponent.activityManager();
    }
    public final void initHiltContext() {
        if (hiltContext == null) {
            hiltContext = new InjectingContextWrapper(super.getContext(), this);
            // contextInjected is only set here, so getContext keeps returning null before attach
            // unless this check has returned true.
            contextInjected = ContextChecks.isGetContextFixDisabled(super.getContext());
        }
    }
    @Override public final Context getContext() {
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initHiltContext();
        return hiltContext;
    }
    @Override public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if the fragment is attached again to a different activity than the one its wrapped
        // context already belongs to.
        ViewModelScopes.checkState(hiltContext == null || ComponentBuilder.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initHiltContext();
        inject();
    }
    @Override public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto an injecting wrapper, so views inflated by this fragment see
        // the wrapped context.
        return inflater.cloneInContext(new InjectingContextWrapper(inflater, this));
    }
    public InjectingContextWrapper hiltContext;

    public ActivityCallbacks host;
    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        initHiltContext();
        inject();
        try
        {
            // A context that is not ActivityCallbacks causes a new ClassCastException whose
            // message names the context.
            this.host = (ActivityCallbacks) context;
        } catch(ClassCastException e)
        {
            throw new ClassCastException(StringUtils.appendClassName(ActivityCallbacks.class, StringUtils.concat(context, " must implement ")));
        }
    }

}
