package unnamed;

/** The default measurement flag values handed out by SingletonSupplier. */
public final class DefaultProvider {
}
