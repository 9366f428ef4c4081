/*
 * A flag kept next to the value makes it a one-shot read.
 */
package unnamed

/**
 * A value handed to observers once: getContentIfNotHandled returns it the first time and null
 * after that, so a value a LiveData delivers again is not acted on twice. content always reads it.
 */
open class KeyContainerEvent(val content: Any?) {
    /**
     * The private setter means only getContentIfNotHandled can set it, and never back to false.
     */
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): Any? {
        if (hasBeenHandled) {
            return null
        }
        hasBeenHandled = true
        return content
    }
}
