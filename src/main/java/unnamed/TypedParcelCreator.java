/*
 * Deserializes many Parcelable types through one Parcelable.Creator class, with each instance
 * fixed to a single integer typeId when it is built. Both interface methods switch on that same
 * id, so the object that createFromParcel reads and the array that newArray allocates always
 * belong to the same type. Ids 0 to 4 read entities through static read methods with a fresh
 * IdentityCollection and then wrap them. Ids 5 to 28 hand the parcel to that class's CREATOR. Any
 * other id, negative or above 28, falls through to zal.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import org.parceler.IdentityCollection;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.CursorWindow;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.converter.zac;
import com.google.android.gms.common.server.response.FastJsonResponse;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zam;
import com.google.android.gms.common.server.response.zan;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zai;
import com.google.android.gms.signin.internal.zak;
import com.valvazo.android.model.entities.WorkOrderTask$$Parcelable;
import com.valvazo.android.model.entities.WorkResource$$Parcelable;
import com.valvazo.android.model.entities.WorkShiftLogEntry$$Parcelable;
import com.valvazo.android.model.entities.WorkSpec$$Parcelable;
import com.valvazo.android.model.entities.Workshift$$Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

/* Shared creator; typeId selects which parcelable type is read and which array type is allocated. */
public final class TypedParcelCreator implements Parcelable.Creator {
    /**
     * Set once and never changed, so an instance always answers for one type. When adding a type,
     * its id must appear in both switches with the same number. Otherwise newArray could allocate
     * an array whose element type differs from what createFromParcel returns, and storing those
     * objects would throw ArrayStoreException.
     */
    public final int typeId;

    /**
     * No range check is done here. An unlisted id such as 29 or -1 is accepted and then handled by
     * the default branch of both methods instead of failing.
     */
    public TypedParcelCreator(int typeId) {
        this.typeId = typeId;
    }

    /**
     * Returns a fully built object for typeId. Ids 0 to 4 delegate to the generated read methods,
     * while the rest are read by the library class's own creator.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Example: with typeId 3, the parcel is consumed by WorkSpec$$Parcelable.read, and the
        // resulting entity is wrapped in a new WorkSpec$$Parcelable before it is returned.
        switch (this.typeId) {
            case 0:
                // Each call creates its own IdentityCollection, so object identities recorded
                // while reading this parcel are not carried into any other read. The read method
                // returns the bare entity, and the constructor wraps it so the caller gets the
                // parcelable wrapper type.
                return new WorkOrderTask$$Parcelable(WorkOrderTask$$Parcelable.read(parcel, new IdentityCollection()));
            case 1:
                return new WorkResource$$Parcelable(WorkResource$$Parcelable.read(parcel, new IdentityCollection()));
            case 2:
                return new WorkShiftLogEntry$$Parcelable(WorkShiftLogEntry$$Parcelable.read(parcel, new IdentityCollection()));
            case 3:
                return new WorkSpec$$Parcelable(WorkSpec$$Parcelable.read(parcel, new IdentityCollection()));
            case 4:
                return new Workshift$$Parcelable(Workshift$$Parcelable.read(parcel, new IdentityCollection()));
            case 5:
                // From here on, the parcel is passed unchanged to the class's own CREATOR, which
                // reads that class's layout from the parcel's current position.
                return BitmapTeleporter.CREATOR.createFromParcel(parcel);
            case 6:
                return ClientIdentity.CREATOR.createFromParcel(parcel);
            case 7:
                return ModuleAvailabilityResponse.CREATOR.createFromParcel(parcel);
            case 8:
                return FavaDiagnosticsEntity.CREATOR.createFromParcel(parcel);
            case 9:
                return GoogleSignInOptionsExtensionParcelable.CREATOR.createFromParcel(parcel);
            case 10:
                return TelemetryData.CREATOR.createFromParcel(parcel);
            case 11:
                return ModuleInstallIntentResponse.CREATOR.createFromParcel(parcel);
            case 12:
                // Id 12 uses the imported converter-package zaa. Id 13 names the signin-package
                // zaa in full because the two simple names clash, so the two ids must not be
                // swapped.
                return zaa.CREATOR.createFromParcel(parcel);
            case 13:
                return com.google.android.gms.signin.internal.zaa.CREATOR.createFromParcel(parcel);
            case 14:
                return GoogleSignInAccount.CREATOR.createFromParcel(parcel);
            case 15:
                return ApiFeatureRequest.CREATOR.createFromParcel(parcel);
            case 16:
                return ModuleInstallResponse.CREATOR.createFromParcel(parcel);
            case 17:
                return StringToIntConverter.CREATOR.createFromParcel(parcel);
            case 18:
                return ModuleInstallStatusUpdate.CREATOR.createFromParcel(parcel);
            case 19:
                return zac.CREATOR.createFromParcel(parcel);
            case 20:
                return GoogleSignInOptions.CREATOR.createFromParcel(parcel);
            case 21:
                return DataHolder.CREATOR.createFromParcel(parcel);
            case 22:
                return WebImage.CREATOR.createFromParcel(parcel);
            case 23:
                return zag.CREATOR.createFromParcel(parcel);
            case 24:
                return zai.CREATOR.createFromParcel(parcel);
            case 25:
                return zam.CREATOR.createFromParcel(parcel);
            case 26:
                return zak.CREATOR.createFromParcel(parcel);
            case 27:
                return MethodInvocation.CREATOR.createFromParcel(parcel);
            case 28:
                return zan.CREATOR.createFromParcel(parcel);
            // Catches every id not listed above, including negatives, so an unexpected typeId
            // reads the parcel as zal rather than throwing here.
            default:
                return zal.CREATOR.createFromParcel(parcel);
        }
    }

    /**
     * Returns an array of length i with every slot null, for the caller to fill with objects from
     * createFromParcel. A negative i makes Java throw NegativeArraySizeException. For ids 0 to 4
     * the element type is the $$Parcelable wrapper, matching what createFromParcel returns, not
     * the bare entity.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.typeId) {
            case 0:
                return new WorkOrderTask$$Parcelable[i];
            case 1:
                return new WorkResource$$Parcelable[i];
            case 2:
                return new WorkShiftLogEntry$$Parcelable[i];
            case 3:
                return new WorkSpec$$Parcelable[i];
            case 4:
                return new Workshift$$Parcelable[i];
            case 5:
                return new BitmapTeleporter[i];
            case 6:
                return new ClientIdentity[i];
            case 7:
                return new ModuleAvailabilityResponse[i];
            case 8:
                return new FavaDiagnosticsEntity[i];
            case 9:
                return new GoogleSignInOptionsExtensionParcelable[i];
            case 10:
                return new TelemetryData[i];
            case 11:
                return new ModuleInstallIntentResponse[i];
            case 12:
                // As in createFromParcel, 12 is the converter-package zaa and 13 the
                // signin-package zaa. Each must match its case above.
                return new zaa[i];
            case 13:
                return new com.google.android.gms.signin.internal.zaa[i];
            case 14:
                return new GoogleSignInAccount[i];
            case 15:
                return new ApiFeatureRequest[i];
            case 16:
                return new ModuleInstallResponse[i];
            case 17:
                return new StringToIntConverter[i];
            case 18:
                return new ModuleInstallStatusUpdate[i];
            case 19:
                return new zac[i];
            case 20:
                return new GoogleSignInOptions[i];
            case 21:
                return new DataHolder[i];
            case 22:
                return new WebImage[i];
            case 23:
                return new zag[i];
            case 24:
                return new zai[i];
            case 25:
                return new zam[i];
            case 26:
                return new zak[i];
            case 27:
                return new MethodInvocation[i];
            case 28:
                return new zan[i];
            // Mirrors the default of createFromParcel, so an out-of-range id still yields a zal
            // array that can hold the zal objects read there.
            default:
                return new zal[i];
        }
    }
}
