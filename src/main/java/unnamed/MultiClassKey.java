/*
 * Composite key of three classes that is compared and hashed on all three. first and second must
 * be non-null before the key is compared or hashed, while third may be null.
 */
package unnamed;

public final class MultiClassKey {
    public Class first;
    public Class second;
    public Class third;

    public MultiClassKey(Class first, Class second, Class third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Leaves every field null; the public fields must be assigned before use, and changing them
     * after the key is stored in a hash map changes its hash.
     */
    public MultiClassKey() {
        this(null, null, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj != null) {
            Class cls = obj.getClass();

            if (MultiClassKey.class == cls) {
                var other = (MultiClassKey) obj;

                if (!this.first.equals(other.first)) {
                    return false;
                }
                if (!this.second.equals(other.second)) {
                    return false;
                }
                if (!java.util.Objects.equals(this.third, other.third)) {
                    return false;
                }

                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Computes (first * 31 + second) * 31 + third, with a null third counting as 0: hashes 1,
        // 2 and null give (31 + 2) * 31 = 1023.
        final var hashCode = this.first.hashCode() * 31;
        final var firstSumResult = (this.second.hashCode() + hashCode) * 31;
        final var thirdHashCode = this.third == null ? 0 : this.third.hashCode();
        return thirdHashCode + firstSumResult;
    }

    @Override
    public String toString() {
        // The text form shows first and second only, so keys that differ only in third print
        // alike.
        var sb = new StringBuilder("MultiClassKey{");
        sb.append("first=").append(this.first);
        sb.append(", second=").append(this.second);
        sb.append('}');
        return sb.toString();
    }

}
