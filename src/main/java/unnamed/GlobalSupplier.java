package unnamed;

public final class GlobalSupplier implements Supplier2 {
    public final Supplier2 delegate = com.google.common.base.b.b(new GlobalFlagValues());

    @Override
    public final Object get() {
        return (GlobalFlagValues) delegate.get();
    }

    public static final GlobalSupplier INSTANCE = new GlobalSupplier();
}
