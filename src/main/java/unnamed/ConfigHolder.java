/*
 * Holds one FirebaseApp in a final field so it can be passed around as a single value.
 */
package unnamed;

public final class ConfigHolder {
    public final com.google.firebase.FirebaseApp config;

    public ConfigHolder(final com.google.firebase.FirebaseApp config) {
        this.config = config;
    }
}
