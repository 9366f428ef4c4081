package unnamed;

/** The shared measurement flag values handed out by SharedSupplier. */
public final class SharedFlagValues {
}
