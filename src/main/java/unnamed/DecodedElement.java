/*
 * Subclasses pass the raw int they were decoded from, and bits keeps it unchanged.
 */
package unnamed;

/**
 * Base of values decoded from a bit field; keeps the raw bits they were read from.
 */
public abstract class DecodedElement {
    public final int bits;

    protected DecodedElement(int bits) {
        this.bits = bits;
    }
}
