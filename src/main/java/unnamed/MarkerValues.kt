/*
 * Marker types whose toString gives Failed or Closed(cause); as a subclass, every ClosedMarker is
 * also a FailureMarker.
 */
package unnamed

/**
 * Payload of an OptionalValue that holds no value: a failed attempt (FailureMarker) or a closed
 * source (ClosedMarker, with the cause it closed with, if any).
 */
open class FailureMarker {
    override fun toString(): String = "Failed"
}

class ClosedMarker(@JvmField val cause: Throwable?) : FailureMarker() {
    override fun toString(): String = "Closed($cause)"
}
