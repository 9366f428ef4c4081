/*
 * An immutable pair of two objects with null-safe equality on both parts.
 */
package unnamed;

import java.util.Objects;

public final class Pair2 {
    public final Object first;
    public final Object second;

    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Pair2)) {
            return false;
        } else {
            Pair2 op = (Pair2) o;
            return Objects.equals(op.first, this.first) && Objects.equals(op.second, this.second);
        }
    }

    @Override
    public final int hashCode() {
        Object value = this.first;
        int hash = value == null ? 0 : value.hashCode();
        value = this.second;
        // The hash is the XOR of the two hashes, with null counting as 0. So swapped pairs such as
        // (a, b) and (b, a) share a hash, and a pair of two equal values hashes to 0.
        return hash ^ (value == null ? 0 : value.hashCode());
    }
    
    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
