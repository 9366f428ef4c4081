/*
 * Wraps a possibly null value, with equality and hash based on that value; null hashes to 0. EMPTY
 * is a FailureMarker, not an OptionalValue. A ClosedMarker value prints bare, and any other value
 * prints as Value(x).
 */
package unnamed

class OptionalValue(@JvmField val value: Any?) {
    companion object {
        @JvmField
        val EMPTY = FailureMarker()
    }

    override fun equals(other: Any?): Boolean {
        return other is OptionalValue && this.value == other.value
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return if (this.value is ClosedMarker) this.value.toString() else "Value($value)"
    }
}
