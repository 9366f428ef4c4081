/*
 * Wraps a measurement message builder seeded with a default instance. getValue reads a string from
 * the message, and setValue calls ensureMutable before writing one.
 */
package unnamed;

import com.google.android.gms.internal.measurement.d0;
import com.google.android.gms.internal.measurement.q0;

public final class MeasurementValueHolder extends MessageBuilder {
    public MeasurementValueHolder(q0 defaultInstance) {
        super(defaultInstance);
    }

    public final String getValue() {
        return ((d0) this.message).s();
    }

    public final void setValue(String value) {
        this.ensureMutable();
        ((d0) this.message).C(value);
    }
}
