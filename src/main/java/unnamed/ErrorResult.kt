package unnamed

class ErrorResult(
    val cause: Exception,
) : ResourceResult() {
    /**
     * Two results are equal exactly when their causes are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResult) return false
        if (cause != other.cause) return false
        return true
    }

    override fun hashCode(): Int = cause.hashCode()

    override fun toString(): String = "Error(exception=$cause)"
}
