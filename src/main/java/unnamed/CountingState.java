package unnamed;

/**
 * Counts events after a start event and switches the wrapped state off when a
 * completed state arrives exactly one event after that start.
 */
public final class CountingState extends HandlerBase {

    public final ToggleState state;
    public int count;
    public boolean pending;

    public CountingState(ToggleState newState) {
        state = newState;
    }

    @Override
    public final HandlerState getState() {
        return state;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final HandlerResult onEvent(EventInfo event) {
        // A start event resets the count to 0 and arms pending. Each later event adds one while
        // pending.
        if (event.isStart) {
            pending = true;
            count = 0;
        } else if (pending) {
            count++;
        }
        return HandlerResult.of(event.value);
    }

    @Override
    public final boolean accepts(HandlerState state) {
        if (state instanceof CompletedState) {
            // Only a completion exactly one event after a start clears active. With two or more
            // events, pending stays set. Any CompletedState is accepted.
            if (pending && count == 1) {
                this.state.active = false;
                pending = false;
            }
            return true;
        }
        return false;
    }
}
