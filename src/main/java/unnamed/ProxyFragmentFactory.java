/*
 * Builds fragments by class name through Fragment.instantiate, using the context of the fragment
 * manager's host and no arguments bundle; the supplied class loader goes unused.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class ProxyFragmentFactory extends androidx.fragment.app.FragmentFactory {
   public final FragmentManager fragmentManager;

   public ProxyFragmentFactory(FragmentManager fragmentManager) {
      this.fragmentManager = fragmentManager;
   }

   @Override
   public final Fragment instantiate(ClassLoader classLoader, String className) {
      Fragment fragment = Fragment.instantiate(this.fragmentManager.getHost().getContext(), className, null);
      return fragment;
   }
}
