package unnamed;

/** Base of the setting holders that only define constant defaults. */
public abstract class BaseSetting {
}
