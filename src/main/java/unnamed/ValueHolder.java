package unnamed;

/**
 * Immutable holder for one PreferenceStore reference.
 */
public final class ValueHolder {
    public final PreferenceStore state;

    public ValueHolder(PreferenceStore state) {
        this.state = state;
    }
}
