/*
 * Lazily creates one shared AppEnvironment under the holder's lock, so concurrent first calls
 * still build it only once.
 */
package unnamed;

import android.content.Context;

public final class ManagerHolder {
   public static final ManagerHolder INSTANCE = new ManagerHolder();
   public AppEnvironment instance = null;

   public static AppEnvironment getInstance(Context context) {
      ManagerHolder holder = INSTANCE;
      AppEnvironment environment;
      synchronized (holder) {
         environment = holder.instance;
         if (environment == null) {
            // Uses the application context when there is one, else the given context.
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            environment = new AppEnvironment(appContext, (byte) 0);
            holder.instance = environment;
         }
      }
      return environment;
   }
}
