/*
 * A singleton; LOADING lets Java code read the same instance as a static field.
 */
package unnamed

/** A resource that is still loading. */
object LoadingResult : ResourceResult<Nothing>() {
    @JvmField
    val LOADING: LoadingResult = this

    override fun toString(): String = "Loading"
}
