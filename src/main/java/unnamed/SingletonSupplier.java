package unnamed;

public final class SingletonSupplier implements Supplier2 {
    public static final SingletonSupplier INSTANCE = new SingletonSupplier();
    /**
     * The delegate is built once per instance, and INSTANCE is the one shared instance.
     */
    public final Supplier2 delegate = com.google.common.base.b.b(new DefaultProvider());

    @Override
    public final Object get() {
        return (DefaultProvider) this.delegate.get();
    }
}
