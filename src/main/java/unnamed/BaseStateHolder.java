/*
 * Wraps a Maps SDK marker proxy in a final Marker subclass.
 */
package unnamed;

public final class BaseStateHolder extends com.google.android.gms.maps.model.Marker {

    public BaseStateHolder(com.google.android.gms.internal.maps.zzah proxy) {
        super(proxy);
    }
}
