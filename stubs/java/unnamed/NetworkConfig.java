/*
 * Stand-in for the route-directions client library's shared configuration (the library is served
 * by no registry): made once, with the configuration kind the caller names.
 */
package unnamed;

/**
 * Stores only the kind given; instance stays null until assigned.
 */
public final class NetworkConfig {
    public static NetworkConfig instance;

    public final int kind;

    public NetworkConfig(int kind) {
        this.kind = kind;
    }
}
