/*
 * Builds an event Uploader from seven injected providers plus a fresh wall clock and uptime clock.
 * Each provider must yield the exact type its value is cast to in get. The providers are read in a
 * fixed order on each get, so any side effect of a provider runs every time an Uploader is made.
 * Nothing here checks a provider for null, so a null provider or a wrongly typed value fails at
 * the call or cast inside get.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.time.UptimeClock;
import com.google.android.datatransport.runtime.time.WallTimeClock;

import java.util.concurrent.Executor;

/**
 * Every get builds a new event Uploader; nothing is cached, so each call asks every provider
 * again.
 */
public final class ComponentProvider2 implements BaseCallback {
  public final BaseCallback contextProvider;
  public final BaseCallback settingsProvider;
  public final BaseCallback storeProvider;
  public final BaseCallback clockProvider;
  public final BaseCallback executorProvider;
  public final BaseCallback secondaryStoreProvider;
  public final BaseCallback tertiaryStoreProvider;

  public ComponentProvider2(
          final BaseCallback contextProvider,
          final BaseCallback settingsProvider,
          final BaseCallback storeProvider,
          final BaseCallback clockProvider,
          final BaseCallback executorProvider,
          final BaseCallback secondaryStoreProvider,
          final BaseCallback tertiaryStoreProvider
  ) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
    this.clockProvider = clockProvider;
    this.executorProvider = executorProvider;
    this.secondaryStoreProvider = secondaryStoreProvider;
    this.tertiaryStoreProvider = tertiaryStoreProvider;
  }

  @Override
  public final Object get() {
    // Each cast below throws ClassCastException if its provider returns another type.
    Context context = (Context) this.contextProvider.get();
    BackendRegistry settings = (BackendRegistry) this.settingsProvider.get();
    EventStore store = (EventStore) this.storeProvider.get();
    // clockProvider must supply the WorkScheduler, or this cast fails.
    WorkScheduler workScheduler = (WorkScheduler) this.clockProvider.get();
    Executor executor = (Executor) this.executorProvider.get();
    // This provider must yield a SynchronizationGuard, whatever its field name suggests about its
    // contents.
    SynchronizationGuard secondaryStore = (SynchronizationGuard) this.secondaryStoreProvider.get();
    // The wall and uptime clocks are created here, not taken from providers.
    Clock valueProvider = new WallTimeClock();
    Clock appHelper = new UptimeClock();
    ClientHealthMetricsStore tertiaryStore = (ClientHealthMetricsStore) this.tertiaryStoreProvider.get();
    // The argument order must match Uploader's constructor. The two clocks sit between the guard
    // and the metrics store, so tertiaryStore is fetched before construction but passed last.
    Uploader holder = new Uploader(
            context,
            settings,
            store,
            workScheduler,
            executor,
            secondaryStore,
            valueProvider,
            appHelper,
            tertiaryStore);
    return holder;
  }
}
