/*
 * A marker value whose instances are all interchangeable: compareTo always returns 0, equals holds
 * for any other instance, and hashCode is a single constant for the class.
 */
package unnamed;

public final class ComparableSentinel implements Comparable<ComparableSentinel> {
    @Override // java.lang.Comparable
    public final int compareTo(ComparableSentinel comparableSentinel) {
        return 0;
    }

    public final boolean equals(Object other) {
        return (other instanceof ComparableSentinel ? (ComparableSentinel) other : null) != null;
    }

    public final int hashCode() {
        return ComparableSentinel.class.hashCode();
    }
}
