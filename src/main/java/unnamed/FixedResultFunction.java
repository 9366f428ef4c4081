/*
 * Ignores its arguments and returns a result chosen by mode: undefined for 0 and unknown modes,
 * itself for 1 or 2, and the number zero for 3.
 */
package unnamed;

import java.util.List;

public final class FixedResultFunction extends BaseFunction {
    public final int mode;

    public FixedResultFunction(String name, int mode) {
        super(name);
        this.mode = mode;
    }

    @Override
    public final Value call(ViewModelFactoryProvider provider, List list) {
        return switch (mode) {
            case 0 -> Value.UNDEFINED;
            case 1, 2 -> this;
            case 3 -> new NumberValue(0.0d);
            default -> Value.UNDEFINED;
        };
    }

}
