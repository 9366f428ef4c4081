package unnamed;

/**
 * Supplies an object to be stored in a Parcel.
 */
public interface ParcelProvider {
    Object getParcel();
}
