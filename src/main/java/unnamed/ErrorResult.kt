/*
 * Wraps a failed result's exception as a ResourceResult with no value. Both error and message
 * return the same object as cause, and equality depends only on cause.
 */
package unnamed

class ErrorResult(
    @JvmField val cause: Exception,
) : ResourceResult<Nothing>() {
    @JvmField
    val error: Exception = cause

    @JvmField
    val message: Exception = cause

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResult) return false
        if (cause != other.cause) return false
        return true
    }

    override fun hashCode(): Int = cause.hashCode()

    override fun toString(): String = "Error(exception=$cause)"
}
