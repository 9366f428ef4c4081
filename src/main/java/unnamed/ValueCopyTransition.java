/*
 * Transition listener that, when the transition starts, calls
 * FragmentTransitionSupport.replaceTargets on up to two transition objects with their view lists,
 * and removes itself when the transition ends.
 */
package unnamed;

import java.util.ArrayList;

public final class ValueCopyTransition extends androidx.transition.TransitionListenerAdapter {
   public final Object fromValue;
   public final ArrayList fromList;
   public final Object toValue;
   public final ArrayList toList;
   public final androidx.transition.FragmentTransitionSupport target;

   public ValueCopyTransition(androidx.transition.FragmentTransitionSupport target, Object fromValue, ArrayList fromList, Object toValue, ArrayList toList) {
      this.target = target;
      this.fromValue = fromValue;
      this.fromList = fromList;
      this.toValue = toValue;
      this.toList = toList;
   }

   @Override
   public final void onTransitionStart(androidx.transition.Transition visitor) {
      androidx.transition.FragmentTransitionSupport host = this.target;
      // A null transition is skipped. Each non-null one has its listed views replaced with a null
      // list, which removes them as targets.
      if (this.fromValue != null) {
         host.replaceTargets(this.fromValue, this.fromList, null);
      }

      if (this.toValue != null) {
         host.replaceTargets(this.toValue, this.toList, null);
      }

   }

   @Override
   public final void onTransitionEnd(androidx.transition.Transition visitor) {
      // Unregistering on end stops this listener from firing again if the transition object is run
      // later.
      visitor.removeListener(this);
   }
}
