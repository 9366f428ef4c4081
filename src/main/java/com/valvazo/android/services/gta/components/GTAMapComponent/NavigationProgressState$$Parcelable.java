/*
 * Parceler adapter that flattens a NavigationProgressState into an Android Parcel and rebuilds it.
 * write and read handle the eight fields in one fixed order. Both go through an
 * IdentityCollection, so an instance seen before is written as a reference key and read back as
 * the same object.
 */
package com.valvazo.android.services.gta.components.GTAMapComponent;

import android.os.Parcel;
import android.os.Parcelable;

import com.akexorcist.googledirection.model.Step;
import com.google.android.gms.maps.model.LatLng;

import org.parceler.ParcelerRuntimeException;
import unnamed.IndexedParcelCreator;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;

public class NavigationProgressState$$Parcelable implements Parcelable, ParcelProvider {
    private NavigationProgressState navigationProgressState;
    public static final Creator<NavigationProgressState$$Parcelable> CREATOR = new IndexedParcelCreator(14);

    public NavigationProgressState$$Parcelable(NavigationProgressState state) {
        this.navigationProgressState = state;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts a fresh identity registry, so shared instances are tracked
        // only within this one parcel.
        write(this.navigationProgressState, parcel, flags, new IdentityCollection());
    }

    public static void write(NavigationProgressState state, Parcel parcel, int flags, IdentityCollection parcelIdentityRegistry) {
        // A known instance is written as its key alone. For example, the same state written twice
        // into one parcel is stored in full once, and then as its key.
        int identity = parcelIdentityRegistry.getKey(state);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(parcelIdentityRegistry.put(state));
        // The order here must match read exactly: closest point, three distances, closest step,
        // next step, total distance, then step total.
        parcel.writeParcelable(state.getClosestPoint(), flags);
        parcel.writeDouble(state.getDistanceToClosestPoint());
        parcel.writeDouble(state.getDistanceFromStepStartLocation());
        parcel.writeDouble(state.getDistanceFromStartLocation());
        parcel.writeParcelable(state.getClosestStep(), flags);
        parcel.writeParcelable(state.getNextStep(), flags);
        parcel.writeDouble(state.getTotalDistance());
        parcel.writeDouble(state.getTotalDistanceForStep());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public NavigationProgressState getParcel() {
        return this.navigationProgressState;
    }

    public static NavigationProgressState read(Parcel parcel, IdentityCollection parcelIdentityRegistry) {
        int id = parcel.readInt();
        // A reserved id marks an instance that is still being built further up the call stack.
        // Returning it would hand out a half-read object, so reading stops with an exception.
        if (parcelIdentityRegistry.containsKey(id)) {
            if (!parcelIdentityRegistry.isReserved(id)) {
                return (NavigationProgressState) parcelIdentityRegistry.get(id);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // The new object is stored under a freshly reserved key before its fields are read, and
        // under the parcel's own id once all fields are set.
        int registerInstance = parcelIdentityRegistry.reserve();
        NavigationProgressState progress = new NavigationProgressState();
        parcelIdentityRegistry.put(registerInstance, progress);
        progress.setClosestPoint((LatLng) parcel.readParcelable(NavigationProgressState$$Parcelable.class.getClassLoader()));
        progress.setDistanceToClosestPoint(parcel.readDouble());
        progress.setDistanceFromStepStartLocation(parcel.readDouble());
        progress.setDistanceFromStartLocation(parcel.readDouble());
        progress.setClosestStep((Step) parcel.readParcelable(NavigationProgressState$$Parcelable.class.getClassLoader()));
        progress.setNextStep((Step) parcel.readParcelable(NavigationProgressState$$Parcelable.class.getClassLoader()));
        progress.setTotalDistance(parcel.readDouble());
        progress.setTotalDistanceForStep(parcel.readDouble());
        parcelIdentityRegistry.put(id, progress);
        return progress;
    }
}
