/*
 * An immutable pair set once by the constructor; either type may be null, since nothing checks
 * them.
 */
package unnamed;

/** The key and value field types of a map entry in a message schema. */
public final class TypePair {
    public final Object keyType;
    public final Object valueType;

    public TypePair(Object keyType, Object valueType) {
        this.keyType = keyType;
        this.valueType = valueType;
    }
}
