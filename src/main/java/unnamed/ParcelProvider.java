package unnamed;

import org.parceler.ParcelWrapper;

/**
 * Supplies an object to be stored in a Parcel; Parceler's unwrap reads it back through
 * ParcelWrapper.
 */
public interface ParcelProvider<T> extends ParcelWrapper<T> {
    T getParcel();
}
