/*
 * A single callback with no result; each implementer decides what leaving by back does.
 */
package unnamed

/**
 * A screen that is told when it is left by back navigation, so it can tell that apart from other
 * ways of leaving.
 */
interface BackNavigable {
    fun navigateBack()
}
