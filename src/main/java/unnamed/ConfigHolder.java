package unnamed;

/**
 * Holds one ClientConfig. The reference is fixed at construction and is not checked for null.
 */
public final class ConfigHolder {
    public final ClientConfig config;

    public ConfigHolder(final ClientConfig config) {
        this.config = config;
    }
}
