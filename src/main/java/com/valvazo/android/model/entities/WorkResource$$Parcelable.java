/*
 * Flattens a WorkResource into an Android Parcel and rebuilds it from one. The constructor stores
 * the wrapped object and getParcel hands it back. writeToParcel starts a fresh IdentityCollection
 * and passes it to the static write. The static read must be given a registry by its caller. write
 * and read walk the same fields in the same fixed sequence, so a field added to one must be added
 * at the same position in the other. The registry lets an instance met twice be written once and
 * referred to afterward by its integer key.
 */
package com.valvazo.android.model.entities;

import android.os.Parcelable;

import unnamed.TypedParcelCreator;
import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelProvider;
import org.parceler.IdentityCollection;

public class WorkResource$$Parcelable
    implements Parcelable, ParcelProvider
{

  /**
   * The wrapped instance, set in the constructor and returned as is by getParcel.
   */
  private com.valvazo.android.model.entities.WorkResource workResource$$0;

  public WorkResource$$Parcelable(com.valvazo.android.model.entities.WorkResource workResource) {
    workResource$$0 = workResource;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // A new registry per call means identity keys only de-duplicate objects within this one write.
    write(workResource$$0, parcel, flags, new IdentityCollection());
  }

  /**
   * Writes an int key first, then the fields only for an object not yet in the registry. A known
   * key stands for the earlier copy and nothing follows it.
   */
  public static void write(com.valvazo.android.model.entities.WorkResource workResource, android.os.Parcel parcel, int flags, IdentityCollection identityRegistry) {
    int identity = identityRegistry.getKey(workResource);
    // A key other than -1 means this object was already written into this parcel, so only the
    // back-reference goes out.
    if(identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The object is registered and its new key written ahead of its fields, so read can tell a
      // fresh object from a back-reference.
      identity = identityRegistry.put(workResource);
      parcel.writeInt(identity);
      parcel.writeString(workResource.getWorkshiftStatus());
      parcel.writeString(workResource.getAltitude());
      parcel.writeString(workResource.getFirstname());
      // Dates travel as Java-serialized objects, and read casts them back to java.util.Date.
      parcel.writeSerializable(workResource.getLatestPingTime());
      parcel.writeString(workResource.getDisplayName());
      // Nullable Doubles carry a flag: -1 for null with no value after it, or 1 followed by the
      // double. A null latitude thus takes 4 bytes and a set one 4 plus 8.
      if(workResource.getLatitude() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeDouble(workResource.getLatitude());
      }
      parcel.writeString(workResource.getTimeRangeString());
      parcel.writeString(workResource.getClientLocationId());
      parcel.writeSerializable(workResource.getDeviceTime());
      parcel.writeString(workResource.getSpeed());
      parcel.writeString(workResource.getWorkAreaType());
      parcel.writeSerializable(workResource.getLatestActivityTime());
      parcel.writeString(workResource.getAccessType());
      parcel.writeString(workResource.getEmployeeNr());
      parcel.writeSerializable(workResource.getPlannedStartTime());
      parcel.writeString(workResource.getWorkshiftId());
      parcel.writeSerializable(workResource.getLatestPositionTime());
      parcel.writeString(workResource.getAlias());
      parcel.writeSerializable(workResource.getStartTime());
      parcel.writeString(workResource.getModel());
      parcel.writeString(workResource.getId());
      parcel.writeString(workResource.getMake());
      // batteryLevel is a primitive int, so it needs no null flag.
      parcel.writeInt(workResource.getBatteryLevel());
      if(workResource.getLongitude() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeDouble(workResource.getLongitude());
      }
      // getDirection returns the bearing field, so the bearing value is written here and again at
      // getBearing below.
      parcel.writeString(workResource.getDirection());
      parcel.writeString(workResource.getElevation());
      if(workResource.getDistanceToWorkOrder() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeDouble(workResource.getDistanceToWorkOrder());
      }
      parcel.writeString(workResource.getBearing());
      parcel.writeString(workResource.getPositionAccuracy());
      parcel.writeString(workResource.getUserId());
      parcel.writeSerializable(workResource.getLatestLocationTime());
      // getLastname turns null into "", so a null last name arrives on the other side as "".
      parcel.writeString(workResource.getLastname());
      parcel.writeString(workResource.getWorkArea());
      parcel.writeString(workResource.getRegionId());
      parcel.writeSerializable(workResource.getPlannedEndTime());
      parcel.writeString(workResource.get_id());
      parcel.writeSerializable(workResource.getEndTime());
      parcel.writeString(workResource.getWorkOrderId());
      parcel.writeString(workResource.getRegion());
      parcel.writeSerializable(workResource.getLatestSyncTime());
      parcel.writeString(workResource.getDevice());
      // getClientLocation substitutes "-" for null, so a null clientLocation arrives on the other
      // side as "-".
      parcel.writeString(workResource.getClientLocation());
    }
  }

  @Override
  public int describeContents() {
    // The flattened form holds no file descriptors or other special objects, so the content
    // bitmask is 0.
    return 0;
  }

  @Override
  public com.valvazo.android.model.entities.WorkResource getParcel() {
    return workResource$$0;
  }

  /**
   * Android looks up a public static field with exactly this name to recreate the wrapper from a
   * parcel.
   */
  public static final Parcelable.Creator<WorkResource$$Parcelable> CREATOR = new TypedParcelCreator(1);

  /**
   * Mirrors write. It reads the key and returns the instance already built for a known key.
   * Otherwise it builds a new WorkResource from the values that follow, consumed in the order
   * write produced them.
   */
  public static com.valvazo.android.model.entities.WorkResource read(android.os.Parcel parcel, IdentityCollection identityRegistry) {
    int identity = parcel.readInt();
    if(identityRegistry.containsKey(identity)) {
      // A key that is known but still reserved belongs to an object whose construction has not
      // finished. Reading stops with an exception rather than returning a half-built instance.
      if(identityRegistry.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.valvazo.android.model.entities.WorkResource) identityRegistry.get(identity);
    }
    // Reserving a slot and storing the empty instance before any field is read marks this object
    // as in progress while its fields are filled.
    int reservedIdentity = identityRegistry.reserve();
    com.valvazo.android.model.entities.WorkResource workResource;
    workResource = new com.valvazo.android.model.entities.WorkResource();
    identityRegistry.put(reservedIdentity, workResource);
    workResource.setWorkshiftStatus(parcel.readString());
    workResource.setAltitude(parcel.readString());
    workResource.setFirstname(parcel.readString());
    workResource.setLatestPingTime((java.util.Date) parcel.readSerializable());
    workResource.setDisplayName(parcel.readString());
    // A negative flag means null with no double following; otherwise a double is next. This
    // matches the -1/1 that write emits.
    workResource.setLatitude(parcel.readInt() < 0 ? null : Double.valueOf(parcel.readDouble()));
    workResource.setTimeRangeString(parcel.readString());
    workResource.setClientLocationId(parcel.readString());
    workResource.setDeviceTime((java.util.Date) parcel.readSerializable());
    workResource.setSpeed(parcel.readString());
    workResource.setWorkAreaType(parcel.readString());
    workResource.setLatestActivityTime((java.util.Date) parcel.readSerializable());
    workResource.setAccessType(parcel.readString());
    workResource.setEmployeeNr(parcel.readString());
    workResource.setPlannedStartTime((java.util.Date) parcel.readSerializable());
    workResource.setWorkshiftId(parcel.readString());
    workResource.setLatestPositionTime((java.util.Date) parcel.readSerializable());
    workResource.setAlias(parcel.readString());
    workResource.setStartTime((java.util.Date) parcel.readSerializable());
    workResource.setModel(parcel.readString());
    workResource.setId(parcel.readString());
    workResource.setMake(parcel.readString());
    workResource.setBatteryLevel(parcel.readInt());
    workResource.setLongitude(parcel.readInt() < 0 ? null : Double.valueOf(parcel.readDouble()));
    // setDirection writes the bearing field, so the later setBearing overwrites this value. Both
    // carry the same value as written.
    workResource.setDirection(parcel.readString());
    workResource.setElevation(parcel.readString());
    workResource.setDistanceToWorkOrder(parcel.readInt() < 0 ? null : Double.valueOf(parcel.readDouble()));
    workResource.setBearing(parcel.readString());
    workResource.setPositionAccuracy(parcel.readString());
    workResource.setUserId(parcel.readString());
    workResource.setLatestLocationTime((java.util.Date) parcel.readSerializable());
    workResource.setLastname(parcel.readString());
    workResource.setWorkArea(parcel.readString());
    workResource.setRegionId(parcel.readString());
    workResource.setPlannedEndTime((java.util.Date) parcel.readSerializable());
    workResource.set_id(parcel.readString());
    workResource.setEndTime((java.util.Date) parcel.readSerializable());
    workResource.setWorkOrderId(parcel.readString());
    workResource.setRegion(parcel.readString());
    workResource.setLatestSyncTime((java.util.Date) parcel.readSerializable());
    workResource.setDevice(parcel.readString());
    workResource.setClientLocation(parcel.readString());
    // The finished object is also stored under the key read from the parcel, so a later
    // back-reference with that key returns it.
    identityRegistry.put(identity, workResource);
    return workResource;
  }
}
