package unnamed

class StateStore {

    /**
     * Current state
     */
    @JvmField
    var state: StateListener = IdleState()

    /**
     * Registered listeners
     */
    @JvmField
    val listeners = ArrayList<Any>()

    /**
     * If the last set state is [state], it sets the state to [IdleState]
     *
     * @param state State that may be reset to a new [IdleState]
     */
    fun resetIfCurrent(state: StateListener) {
        // Uses equals, so an equal but distinct state also resets; a state set meanwhile by
        // someone else is left untouched.
        if (this.state != state) {
            return
        }

        this.state = IdleState()
    }
}
