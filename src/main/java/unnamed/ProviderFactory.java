package unnamed;

import android.content.Context;

/**
 * Builds a new object on each get(). The type picks which kind, and container.instance must hold
 * the matching type or the cast throws ClassCastException.
 */
public final class ProviderFactory implements ExtendedCallback {
    public final int type;
    public final DependencyContainer2 container;

    public ProviderFactory(DependencyContainer2 container, int i) {
        this.type = i;
        this.container = container;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                DependencyContainer2 container = this.container;
                Object obj = container.instance;
                return new ComponentSetup((ValueProvider) obj);
            case 1:
                ClientConfig clientConfig = (ClientConfig) this.container.instance;
                return ServiceFactory.INSTANCE.create(clientConfig);
            // Any type other than 0 or 1 falls through to ContextStorage.
            default:
                DependencyContainer2 container1 = this.container;
                return new ContextStorage((Context) container1.instance);
        }
    }
}
