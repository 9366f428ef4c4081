package unnamed;

/**
 * Immutable record tying a task to an index and its callback.
 */
public final class ComponentEntry {
   public final RemoteApiTask key;
   public final int index;
   public final TaskCallback callback;

   public ComponentEntry(RemoteApiTask key, int index, TaskCallback callback) {
      this.key = key;
      this.index = index;
      this.callback = callback;
   }
}
