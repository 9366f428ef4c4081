/*
 * Finds the index of the okio SegmentedByteString segment holding a byte position by binary
 * searching the directory's first segments.length entries for position + 1. An exact match returns
 * its index; otherwise the insertion point is returned. For example, with directory [5, 10],
 * positions 0–4 give 0 and positions 5–9 give 1.
 */
package unnamed;

import okio.SegmentedByteString;

public abstract class SegmentLookup {
   public static final int binarySearchSegment(SegmentedByteString segment, int position) {
      int target = position + 1;
      int[] directory = segment.getDirectory$okio();
      int low = 0;
      int high = segment.getSegments$okio().length - 1;

      int mid;
      int value;
      while(true) {
         if(low > high) {
            mid = -low - 1;
            break;
         }

         // Addition binds before >>>, so this computes (low + high) >>> 1. The unsigned shift
         // keeps the midpoint correct even if the sum overflows int.
         mid = low + high >>> 1;
         value = directory[mid];
         if(value < target) {
            low = mid + 1;
         } else {
            if(value <= target) {
               break;
            }

            high = mid - 1;
         }
      }

      // A miss leaves mid = -low - 1, and ~mid recovers low, the first entry greater than target.
      if(mid < 0) {
         mid = ~mid;
      }

      return mid;
   }
}
