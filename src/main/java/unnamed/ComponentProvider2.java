package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Every get builds a new ComponentHolder; nothing is cached, so each call asks every provider
 * again.
 */
public final class ComponentProvider2 implements BaseCallback {
  public final BaseCallback contextProvider;
  public final BaseCallback settingsProvider;
  public final BaseCallback storeProvider;
  public final ModuleProvider clockProvider;
  public final BaseCallback executorProvider;
  public final BaseCallback secondaryStoreProvider;
  public final BaseCallback tertiaryStoreProvider;

  public ComponentProvider2(
          final BaseCallback contextProvider,
          final BaseCallback settingsProvider,
          final BaseCallback storeProvider,
          final ModuleProvider clockProvider,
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
    Context context = (Context) this.contextProvider.get();
    Settings settings = (Settings) this.settingsProvider.get();
    Store store = (Store) this.storeProvider.get();
    // clockProvider must supply an HtmlTextRenderer, or this cast fails.
    HtmlTextRenderer htmlTextRenderer = (HtmlTextRenderer) this.clockProvider.get();
    Executor executor = (Executor) this.executorProvider.get();
    Store secondaryStore = (Store) this.secondaryStoreProvider.get();
    // valueProvider and appHelper are created here with fixed arguments, not taken from providers.
    ValueProvider2 valueProvider = new ValueProvider2(0);
    AppHelper appHelper = new AppHelper(27);
    // Providers are read in this order; the tertiary store is fetched after the two local objects
    // are built.
    Store tertiaryStore = (Store) this.tertiaryStoreProvider.get();
    ComponentHolder holder = new ComponentHolder();
    holder.context = context;
    holder.settings = settings;
    holder.store = store;
    holder.htmlTextRenderer = htmlTextRenderer;
    holder.executor = executor;
    holder.secondaryStore = secondaryStore;
    holder.valueProvider = valueProvider;
    holder.appHelper = appHelper;
    holder.tertiaryStore = tertiaryStore;
    return holder;
  }
}
