/*
 * Marker interface that places its implementers in the androidx LifecycleObserver type hierarchy.
 */
package unnamed;

public interface BaseObserver extends androidx.lifecycle.LifecycleObserver {}
