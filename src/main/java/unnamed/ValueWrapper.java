/*
 * An immutable one-field box whose value is fixed by the constructor.
 */
package unnamed;

/**
 * Holds one value as an IndexedCallable picked it from its pair; the value may be null.
 */
public final class ValueWrapper {
    public final Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }
}
