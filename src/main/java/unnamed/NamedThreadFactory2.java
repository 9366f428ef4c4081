/*
 * Creates WorkerThreads named "glide-" plus the prefix, "-thread-" and a count, so prefix "disk"
 * gives glide-disk-thread-0, then glide-disk-thread-1. newThread is synchronized, so concurrent
 * callers never reuse a number.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory2 implements ThreadFactory {
   public final String namePrefix;
   public final boolean daemon;
   public int threadCount;

   public NamedThreadFactory2(String namePrefix, boolean daemon) {
      this.namePrefix = namePrefix;
      this.daemon = daemon;
   }

   @Override
   public final synchronized Thread newThread(Runnable runnable) {
      WorkerThread thread = new WorkerThread(this, runnable, "glide-" + this.namePrefix + "-thread-" + this.threadCount);
      ++this.threadCount;
      return thread;
   }
}
