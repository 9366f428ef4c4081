/*
 * Resolves a named flag's value through fallbacks. An explicit override wins. When
 * ParcelReader.context is unset, the default is returned. On the main thread, the last cached
 * value (or the default) is returned. Off the main thread, a call first refreshes cachedValue for
 * every flag in FlagRegistry.flags from its remote source, then reads this flag's own source
 * directly. cachedValue is volatile and written under the shared static LOCK.
 */
package unnamed;

import java.util.List;

public final class FlagCache {

   public static final Object LOCK;
   public final String name;
   public final Object defaultValue;
   public final FlagValueSource remoteValueSource;
   public final Object cacheLock;
   public volatile Object cachedValue;

   public FlagCache(String name, Object defaultValue, FlagValueSource remoteValueSource) {
      this.cacheLock = new Object();
      this.cachedValue = null;
      this.name = name;
      this.defaultValue = defaultValue;
      this.remoteValueSource = remoteValueSource;
   }

   public final Object getValue(Object override) {
      synchronized (this.cacheLock) {
      }

      if(override != null) {
         return override;
      }

      if(ParcelReader.context == null) {
         return this.defaultValue;
      }

      synchronized (LOCK) {
         if(ValueProvider2.isMainThread()) {
            return this.cachedValue == null ? this.defaultValue : this.cachedValue;
         }
      }

      // A SecurityException from any source ends the refresh loop, so later flags keep their
      // previous cached values.
      try {
         // refresh the cached value of every registered flag
         for(FlagCache flag : (List<FlagCache>) FlagRegistry.flags) {
            if(ValueProvider2.isMainThread()) {
               throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
            }

            // A missing source or an IllegalStateException stores null, which the main-thread path
            // then reads as "use the default".
            Object value = null;
            try {
               FlagValueSource source = flag.remoteValueSource;
               if(source != null) {
                  value = source.get();
               }
            } catch (IllegalStateException e) {
               ;
            }

            synchronized (LOCK) {
               flag.cachedValue = value;
            }
         }
      } catch (SecurityException e) {
         ;
      }

      // Returns the source's fresh value rather than the one just cached. Either exception type
      // falls through to the default.
      FlagValueSource source = this.remoteValueSource;
      if(source != null) {
         try {
            return source.get();
         } catch (IllegalStateException e) {
            ;
         } catch (SecurityException e) {
            ;
         }
      }

      return this.defaultValue;
   }

   static {
      LOCK = new Object();
   }
}
