/*
 * A single-method callback interface that receives the chosen location id as a string.
 */
package unnamed;

/**
 * Told which client location the user picked as the new location of a work order.
 */
public interface ClientLocationChangeListener {
    void onClientLocationChangeRequested(String newClientLocationId);
}
