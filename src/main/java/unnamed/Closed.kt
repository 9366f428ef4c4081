/*
 * Represents a failed state with an optional cause; two Closed values are equal only when their
 * causes are equal, which includes both being null.
 */
package unnamed

public class Closed(
        @JvmField val cause: Throwable?
) : FailedState() {
    override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
    override fun hashCode(): Int = cause?.hashCode() ?: 0
    override fun toString(): String = "Closed($cause)"
}
