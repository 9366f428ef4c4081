package unnamed;

import java.util.ArrayList;

/**
 * Swaps target objects on a host when the transition starts; either side is skipped when its value
 * is null.
 */
public final class ValueCopyTransition extends TransitionBase {
   public final Object fromValue;
   public final ArrayList fromList;
   public final Object toValue;
   public final ArrayList toList;
   public final TransitionHost target;

   public ValueCopyTransition(TransitionHost target, Object fromValue, ArrayList fromList, Object toValue, ArrayList toList) {
      this.target = target;
      this.fromValue = fromValue;
      this.fromList = fromList;
      this.toValue = toValue;
      this.toList = toList;
   }

   @Override
   public final void onTransitionStart(TransitionVisitor visitor) {
      TransitionHost host = this.target;
      if (this.fromValue != null) {
         // Passing null as the new list replaces the old targets with nothing.
         host.replaceTargets(this.fromValue, this.fromList, null);
      }

      if (this.toValue != null) {
         host.replaceTargets(this.toValue, this.toList, null);
      }

   }

   /**
    * Removes itself from the visitor, so it reacts to only one transition run.
    */
   @Override
   public final void onTransitionEnd(TransitionVisitor visitor) {
      visitor.removeListener(this);
   }
}
