package unnamed;

/** The global measurement flag values handed out by GlobalSupplier. */
public final class GlobalFlagValues {
}
