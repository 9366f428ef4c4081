/*
 * Holds a RemoteApiTask key, an index and a GoogleApi instance together as one immutable entry.
 */
package unnamed;

public final class ComponentEntry {
   public final RemoteApiTask key;
   public final int index;
   public final com.google.android.gms.common.api.GoogleApi callback;

   public ComponentEntry(RemoteApiTask key, int index, com.google.android.gms.common.api.GoogleApi callback) {
      this.key = key;
      this.index = index;
      this.callback = callback;
   }
}
