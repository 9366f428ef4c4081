package unnamed;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

/**
 * Immutable holder for one Crashlytics core reference.
 */
public final class ValueHolder {
    public final CrashlyticsCore state;

    public ValueHolder(CrashlyticsCore state) {
        this.state = state;
    }
}
