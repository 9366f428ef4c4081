/*
 * Two-way mapping between datatransport Priority values and small integer codes. It is built once
 * in the static block from the HashMap, so both directions agree.
 */
package unnamed;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;
import java.util.Set;

public abstract class PriorityMapping {
   public static final SparseArray valueToPriority = new SparseArray<>();
   public static final HashMap priorityToValue = new HashMap<>();

   static {
      priorityToValue.put(Priority.DEFAULT, 0);
      priorityToValue.put(Priority.VERY_LOW, 1);
      priorityToValue.put(Priority.HIGHEST, 2);
      // Fills the reverse SparseArray from the map; for example, HIGHEST maps to 2 and code 2 maps
      // back to HIGHEST.
      for (Priority priority : (Set<Priority>) priorityToValue.keySet()) {
         valueToPriority.append((Integer) priorityToValue.get(priority), priority);
      }
   }

   public static Priority toPriority(int value) {
      Priority priority = (Priority) valueToPriority.get(value);
      if (priority != null) {
         return priority;
      }
      // An unmapped code, such as 3, is reported and null is returned.
      ViewModelErrors.report(StringUtils2.format(value, "Unknown Priority for value "));
      return null;
   }

   public static int toValue(Priority priority) {
      Integer value = (Integer) priorityToValue.get(priority);
      if (value != null) {
         return value;
      }
      FcmTokenHandler.throwIllegalState(priority, "PriorityMapping is missing known Priority value ");
      return 0;
   }
}
