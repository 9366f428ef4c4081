package unnamed;

import android.content.Context;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvents;
import com.google.firebase.sessions.settings.LocalOverrideSettings;

import dagger.internal.InstanceFactory;

/**
 * Builds a new object on each get(). The type picks which kind, and the container must hold
 * the matching type or the cast throws ClassCastException.
 */
public final class ProviderFactory implements ExtendedCallback {
    public final int type;
    public final InstanceFactory container;

    public ProviderFactory(InstanceFactory container, int i) {
        this.type = i;
        this.container = container;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                InstanceFactory container = this.container;
                Object obj = container.get();
                return new EventGDTLogger((Provider<TransportFactory>) obj);
            case 1:
                FirebaseApp clientConfig = (FirebaseApp) this.container.get();
                return SessionEvents.INSTANCE.getApplicationInfo(clientConfig);
            // Any type other than 0 or 1 falls through to LocalOverrideSettings.
            default:
                InstanceFactory container1 = this.container;
                return new LocalOverrideSettings((Context) container1.get());
        }
    }
}
