package unnamed

/**
 * The one store (ServiceProvider index 12, cached by AppComponent) that the key management view
 * models share so that what one screen selects is seen by the next.
 */
class SelectionStore {
    /** The key ring or key container a lookup found, for the screen that shows it. */
    @JvmField
    var selectedKeyItem: Any? = null
}
