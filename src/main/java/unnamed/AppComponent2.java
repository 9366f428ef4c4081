/*
 * Each field is a raw javax.inject Provider that starts null and is mutable, so it must be filled
 * in before anything calls get on it.
 */
package unnamed;

import javax.inject.Provider;

/**
 * The event transport's component that AppModule.build() assembles: the executor, the application
 * context, the backend registry, the schema manager, the event store and the transport runtime,
 * each behind its provider.
 */
public final class AppComponent2 {
    public Provider cornerTreatment;
    public Provider contextHolder;
    public Provider storeProvider;
    public Provider serviceProvider;
    public Provider workAreaProvider;
    public Provider moduleProvider;
}
