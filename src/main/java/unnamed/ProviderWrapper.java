package unnamed;

/**
 * Holds one ProviderDelegate and exposes it as a ProviderHandle. It adds no behavior of its own.
 */
public final class ProviderWrapper implements ProviderHandle {
    public final ProviderDelegate delegate;
    public ProviderWrapper(ProviderDelegate delegate) {
        this.delegate = delegate;
    }
}
