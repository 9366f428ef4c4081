/*
 * An option state whose option always reports as disabled.
 */
package unnamed;

public final class DisabledOptionState extends OptionState {
    @Override
    public final boolean isOptionEnabled() {
        return false;
    }

    public DisabledOptionState(AppMeasurementImpl state) {
        super(state, 0);
    }
}
