/*
 * Acts as one Parcelable.Creator for many types, with kind choosing which type createFromParcel
 * reads and which element type newArray allocates. The two switches must stay aligned kind by
 * kind, since the platform reads single objects with the first and collects them in arrays from
 * the second. Library types delegate to their own CREATOR. Parceler entities are read through
 * their $$Parcelable class and returned wrapped. Agency, Bound and Coordination are filled field
 * by field here, so their read order must match how they were written.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import org.parceler.IdentityCollection;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;

import com.akexorcist.googledirection.model.Agency;
import com.akexorcist.googledirection.model.Bound;
import com.akexorcist.googledirection.model.Coordination;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.material.badge.BadgeState;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.valvazo.android.model.entities.Action;
import com.valvazo.android.model.entities.Action$$Parcelable;
import com.valvazo.android.model.entities.ActionCategory;
import com.valvazo.android.model.entities.ActionCategory$$Parcelable;
import com.valvazo.android.model.entities.ActionType;
import com.valvazo.android.model.entities.ActionType$$Parcelable;
import com.valvazo.android.model.entities.AlarmAcknowledgement;
import com.valvazo.android.model.entities.AlarmAcknowledgement$$Parcelable;
import com.valvazo.android.model.entities.AlarmClass;
import com.valvazo.android.model.entities.AlarmClass$$Parcelable;
import com.valvazo.android.model.entities.AlarmResponse;
import com.valvazo.android.model.entities.AlarmResponse$$Parcelable;
import com.valvazo.android.model.entities.AlarmSender;
import com.valvazo.android.model.entities.AlarmSender$$Parcelable;
import com.valvazo.android.model.entities.AlarmType;
import com.valvazo.android.model.entities.AlarmType$$Parcelable;
import com.valvazo.android.model.entities.Attachment;
import com.valvazo.android.model.entities.Attachment$$Parcelable;
import com.valvazo.android.model.entities.Beacon;
import com.valvazo.android.model.entities.Beacon$$Parcelable;
import com.valvazo.android.model.entities.ChangeSet;
import com.valvazo.android.model.entities.ChangeSet$$Parcelable;
import com.valvazo.android.model.entities.ChangesSync;
import com.valvazo.android.model.entities.ChangesSync$$Parcelable;
import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.model.entities.ClientLocation$$Parcelable;
import com.valvazo.android.services.gta.components.ActivityComponent.ActivityEvent;
import com.valvazo.android.services.gta.components.ActivityComponent.ActivityEvent$$Parcelable;
import com.valvazo.android.services.gta.components.GTABeaconComponent.BeaconEventState;
import com.valvazo.android.services.gta.components.GTABeaconComponent.BeaconEventState$$Parcelable;
import com.valvazo.android.services.gta.components.MessageComponent.messages.types.ChatMessage;
import com.valvazo.android.services.gta.components.MessageComponent.messages.types.ChatMessage$$Parcelable;
import com.valvazo.android.services.gta.components.MessageComponent.messages.types.ChiefRequestMessage;
import com.valvazo.android.services.gta.components.MessageComponent.messages.types.ChiefRequestMessage$$Parcelable;
import com.valvazo.android.services.gta.components.MessageComponent.messages.types.DelegationAcceptedMessage;
import com.valvazo.android.services.gta.components.MessageComponent.messages.types.DelegationAcceptedMessage$$Parcelable;
import com.valvazo.android.ui.fragments.map.current_location.CurrentLocationState;
import com.valvazo.android.ui.fragments.map.current_location.CurrentLocationState$$Parcelable;

import java.util.ArrayList;
import java.util.Locale;

import org.altbeacon.beacon.AltBeacon;

public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Shared kind 1 instance, which reads ApiMetadata; other kinds are built with new
     * ParcelCreator(kind).
     */
    public static final ParcelCreator ONE_CREATOR = new ParcelCreator(1);

    // Selects which type this creator reads and allocates.
    public final int kind;

    /**
     * Any int is accepted: 0 to 28 each have a case, and every other value, negative ones
     * included, falls to the DelegationAcceptedMessage default in both methods.
     */
    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        // Each case consumes the parcel from its current position, so the parcel must hold a value
        // written for the same type as the kind selects.
        switch (this.kind) {
            case 0:
                // Library types defer entirely to their own creator, so the parcel layout is
                // whatever that creator expects.
                return PolygonOptions.CREATOR.createFromParcel(source);
            case 1:
                return ApiMetadata.CREATOR.createFromParcel(source);
            case 2:
                // Each top-level read gets a fresh IdentityCollection, so object identity is
                // not shared between separate reads.
                Action action = Action$$Parcelable.read(source, new IdentityCollection());
                // Returns the wrapper rather than the entity, matching the Action$$Parcelable
                // array that newArray allocates for kind 2.
                return new Action$$Parcelable(action);
            case 3:
                // Parceler kinds (2 to 5, 8 to 12, 14, 16, 18, 20 to 24, 26 and the default) all
                // follow this read-then-wrap shape.
                ActionCategory actionCategory = ActionCategory$$Parcelable.read(source, new IdentityCollection());
                return new ActionCategory$$Parcelable(actionCategory);
            case 4:
                ActionType actionType = ActionType$$Parcelable.read(source, new IdentityCollection());
                return new ActionType$$Parcelable(actionType);
            case 5:
                ActivityEvent activityEvent = ActivityEvent$$Parcelable.read(source, new IdentityCollection());
                return new ActivityEvent$$Parcelable(activityEvent);
            case 6:
                // ActivityResult has its own creator, so it is handled like the other library
                // types.
                return ActivityResult.CREATOR.createFromParcel(source);
            case 7:
                Agency agency = new Agency();
                // Reads two strings into c then e; the writer must put them in this order,
                // otherwise the values land in the wrong fields.
                agency.c = source.readString();
                agency.e = source.readString();
                return agency;
            case 8:
                AlarmAcknowledgement alarmAcknowledgement = AlarmAcknowledgement$$Parcelable.read(source, new IdentityCollection());
                return new AlarmAcknowledgement$$Parcelable(alarmAcknowledgement);
            case 9:
                AlarmClass alarmClass = AlarmClass$$Parcelable.read(source, new IdentityCollection());
                return new AlarmClass$$Parcelable(alarmClass);
            case 10:
                AlarmResponse alarmResponse = AlarmResponse$$Parcelable.read(source, new IdentityCollection());
                return new AlarmResponse$$Parcelable(alarmResponse);
            case 11:
                AlarmSender alarmSender = AlarmSender$$Parcelable.read(source, new IdentityCollection());
                return new AlarmSender$$Parcelable(alarmSender);
            case 12:
                AlarmType alarmType = AlarmType$$Parcelable.read(source, new IdentityCollection());
                return new AlarmType$$Parcelable(alarmType);
            case 13:
                // Kind 13 reads AltBeacon, kind 17 reads the altbeacon library's Beacon, and kind
                // 16 reads the app's own Beacon entity through Parceler.
                return AltBeacon.CREATOR.createFromParcel(source);
            case 14:
                Attachment attachment = Attachment$$Parcelable.read(source, new IdentityCollection());
                return new Attachment$$Parcelable(attachment);
            case 15:
                // Badge state is read by Material's nested State creator.
                return BadgeState.State.CREATOR.createFromParcel(source);
            case 16:
                Beacon beacon = Beacon$$Parcelable.read(source, new IdentityCollection());
                return new Beacon$$Parcelable(beacon);
            case 17:
                // Fully qualified because Beacon already names the imported app entity.
                return org.altbeacon.beacon.Beacon.CREATOR.createFromParcel(source);
            case 18:
                BeaconEventState beaconEventState = BeaconEventState$$Parcelable.read(source, new IdentityCollection());
                return new BeaconEventState$$Parcelable(beaconEventState);
            case 19:
                Bound bound = new Bound();
                // Reads two nested Coordination parcelables, c then e, using Coordination's class
                // loader to find their creator; a parcel holding a written null yields a null
                // field.
                bound.c = (Coordination) source.readParcelable(Coordination.class.getClassLoader());
                bound.e = (Coordination) source.readParcelable(Coordination.class.getClassLoader());
                return bound;
            case 20:
                ChangeSet changeSet = ChangeSet$$Parcelable.read(source, new IdentityCollection());
                return new ChangeSet$$Parcelable(changeSet);
            case 21:
                ChangesSync changesSync = ChangesSync$$Parcelable.read(source, new IdentityCollection());
                return new ChangesSync$$Parcelable(changesSync);
            case 22:
                ChatMessage chatMessage = ChatMessage$$Parcelable.read(source, new IdentityCollection());
                return new ChatMessage$$Parcelable(chatMessage);
            case 23:
                ChiefRequestMessage chiefRequestMessage = ChiefRequestMessage$$Parcelable.read(source, new IdentityCollection());
                return new ChiefRequestMessage$$Parcelable(chiefRequestMessage);
            case 24:
                ClientLocation clientLocation = ClientLocation$$Parcelable.read(source, new IdentityCollection());
                return new ClientLocation$$Parcelable(clientLocation);
            case 25:
                Coordination coordination = new Coordination();
                // Reads two doubles in order, so a parcel holding 1.5 then 2.5 gives c = 1.5 and e
                // = 2.5.
                coordination.c = source.readDouble();
                coordination.e = source.readDouble();
                return coordination;
            case 26:
                CurrentLocationState currentLocationState = CurrentLocationState$$Parcelable.read(source, new IdentityCollection());
                return new CurrentLocationState$$Parcelable(currentLocationState);
            case 27:
                // Both date validators defer to their own creators, as kinds 0, 1, 6, 13, 15 and
                // 17 do.
                return DateValidatorPointBackward.CREATOR.createFromParcel(source);
            case 28:
                return DateValidatorPointForward.CREATOR.createFromParcel(source);
            default:
                // When the kind has no case, the parcel is read as a DelegationAcceptedMessage
                // rather than raising an error.
                DelegationAcceptedMessage delegationAcceptedMessage = DelegationAcceptedMessage$$Parcelable.read(source, new IdentityCollection());
                return new DelegationAcceptedMessage$$Parcelable(delegationAcceptedMessage);
        }
    }

    @Override
    public final Object[] newArray(int length) {
        switch (this.kind) {
            case 0:
                return new PolygonOptions[length];
            case 1:
                return new ApiMetadata[length];
            case 2:
                // Parceler kinds allocate arrays of the $$Parcelable wrapper, since that wrapper
                // is what createFromParcel returns for them.
                return new Action$$Parcelable[length];
            case 3:
                return new ActionCategory$$Parcelable[length];
            case 4:
                return new ActionType$$Parcelable[length];
            case 5:
                return new ActivityEvent$$Parcelable[length];
            case 6:
                return new ActivityResult[length];
            case 7:
                // Hand-read types allocate arrays of the type itself, because their objects are
                // returned unwrapped.
                return new Agency[length];
            case 8:
                return new AlarmAcknowledgement$$Parcelable[length];
            case 9:
                return new AlarmClass$$Parcelable[length];
            case 10:
                return new AlarmResponse$$Parcelable[length];
            case 11:
                return new AlarmSender$$Parcelable[length];
            case 12:
                return new AlarmType$$Parcelable[length];
            case 13:
                return new AltBeacon[length];
            case 14:
                return new Attachment$$Parcelable[length];
            case 15:
                return new BadgeState.State[length];
            case 16:
                return new Beacon$$Parcelable[length];
            case 17:
                return new org.altbeacon.beacon.Beacon[length];
            case 18:
                return new BeaconEventState$$Parcelable[length];
            case 19:
                return new Bound[length];
            case 20:
                return new ChangeSet$$Parcelable[length];
            case 21:
                return new ChangesSync$$Parcelable[length];
            case 22:
                return new ChatMessage$$Parcelable[length];
            case 23:
                return new ChiefRequestMessage$$Parcelable[length];
            case 24:
                return new ClientLocation$$Parcelable[length];
            case 25:
                return new Coordination[length];
            case 26:
                return new CurrentLocationState$$Parcelable[length];
            case 27:
                return new DateValidatorPointBackward[length];
            case 28:
                return new DateValidatorPointForward[length];
            default:
                // Must stay the same type as the createFromParcel default so that unmatched kinds
                // read and allocate consistently.
                return new DelegationAcceptedMessage$$Parcelable[length];
        }
    }
}
