/*
 * A ValueSource over a fixed object. getValue returns the stored reference every time, and refresh
 * changes nothing.
 */
package unnamed;

/**
 * Source for data that needs no rewinding: the value is handed out as it was given.
 */
public final class ObjectValueSource implements ValueSource {
    public final Object value;

    public ObjectValueSource(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    /**
     * There is no state to reset, so getValue returns the same reference after a refresh.
     */
    @Override
    public void refresh() {
    }
}
