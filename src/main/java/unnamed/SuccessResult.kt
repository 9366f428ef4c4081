/*
 * Success case of ResourceResult. value is set from data at construction, so both refer to the
 * same object.
 */
package unnamed

/** A loaded resource; [data] and [value] both hold it. */
data class SuccessResult<out T>(@JvmField val data: T) : ResourceResult<T>() {
    @JvmField
    val value: T = data
}
