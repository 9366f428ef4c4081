/*
 * An abstract DialogFragment keeping registered FragmentCallback listeners in insertion order,
 * ignoring duplicates.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class ListenerFragment extends androidx.fragment.app.DialogFragment
{
    public final LinkedHashSet<FragmentCallback> listeners = new LinkedHashSet<>();

    public void addListener(FragmentCallback controller)
    {
        listeners.add(controller);
    }
}
