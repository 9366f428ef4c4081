package unnamed;

/**
 * Provides access to a value.
 */

public interface ValueSource {
    /**
     * Returns the current value held by the source.
     */
    Object getValue();

    /**
     * Asks the source to bring its value up to date.
     */
    void refresh();
}
