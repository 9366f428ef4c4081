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

/**
 * One creator serves many Parcelable types, chosen by kind. createFromParcel and newArray must use
 * the same numbering: 0 to 28 map to one type each, and any other value falls through to
 * DelegationAcceptedMessage.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Shared creator for kind 1, which reads ApiMetadata.
     */
    public static final ParcelCreator ONE_CREATOR = new ParcelCreator(1);

    // Selects which type this creator reads and allocates.
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        // Holds field 1 of an ApiMetadata record and stays null when the parcel has no such field.
        ComplianceOptions complianceOptions = null;
        Object obj = null;
        switch (this.kind) {
            case 0:
                // Fields are read until the data position reaches this absolute end, so a record
                // never reads into whatever follows it.
                int end = SafeParcelReader.validateObjectHeader(source);
                ArrayList list = new ArrayList<>();
                ArrayList patterns = null;
                int i = 0;
                int j = 0;
                // Fields missing from the parcel keep these defaults: zero, false, null for points
                // and patterns, and an empty list.
                float f2 = 0.0f;
                float f = 0.0f;
                boolean bool3 = false;
                boolean bool2 = false;
                boolean bool = false;
                int k = 0;
                ArrayList points = null;
                while (source.dataPosition() < end) {
                    // Only the low 16 bits of each header select the field, because of the char
                    // cast. A header of 0x00040005 gives field 5. The full header is passed on so
                    // the reader can take the field size from it.
                    int header = source.readInt();
                    switch ((char) header) {
                        case 2:
                            points = SafeParcelReader.createTypedList(source, header, LatLng.CREATOR);
                            continue;
                        case 3:
                            // List items are loaded with this class's class loader.
                            ClassLoader classLoader = ParcelCreator.class.getClassLoader();
                            int size = SafeParcelReader.readSize(source, header);
                            int start = source.dataPosition();
                            // A zero-size field leaves the list empty rather than null.
                            if (size == 0) {
                                continue;
                            }
                            source.readList(list, classLoader);
                            // The position is set to the field's end, so the next header is read
                            // from the right place whatever readList consumed.
                            source.setDataPosition(start + size);
                            continue;
                        case 4:
                            f2 = SafeParcelReader.readFloat(source, header);
                            continue;
                        case 5:
                            i = SafeParcelReader.readInt(source, header);
                            continue;
                        case 6:
                            j = SafeParcelReader.readInt(source, header);
                            continue;
                        case 7:
                            f = SafeParcelReader.readFloat(source, header);
                            continue;
                        case 8:
                            bool3 = SafeParcelReader.readBoolean(source, header);
                            continue;
                        case 9:
                            bool2 = SafeParcelReader.readBoolean(source, header);
                            continue;
                        case 10:
                            bool = SafeParcelReader.readBoolean(source, header);
                            continue;
                        case 11:
                            k = SafeParcelReader.readInt(source, header);
                            continue;
                        case 12:
                            patterns = SafeParcelReader.createTypedList(source, header, PatternItem.CREATOR);
                            continue;
                        default:
                            // Unknown field ids are skipped, so fields with other ids do not stop
                            // the read.
                            SafeParcelReader.skipUnknownField(source, header);
                            continue;
                    }
                }
                SafeParcelReader.ensureAtEnd(source, end);
                // Argument order must follow the field ids: 2 points, 3 list, 4 f2, 5 i, 6 j, 7 f,
                // 8 bool3, 9 bool2, 10 bool, 11 k, 12 patterns.
                return new PolygonOptions(points, list, f2, i, j, f, bool3, bool2, bool, k, patterns);

            case 1:
                int position = source.dataPosition();
                // A marker header precedes the encoded metadata; otherwise rewind and use the default instance.
                if (source.readInt() == -204102970) {
                    int limit = SafeParcelReader.validateObjectHeader(source);
                    while (source.dataPosition() < limit) {
                        int header = source.readInt();
                        char fieldId = (char) header;
                        // Only field 1 is kept; all others are skipped.
                        if (fieldId != 1) {
                            SafeParcelReader.skipUnknownField(source, header);
                        } else {
                            complianceOptions = (ComplianceOptions) SafeParcelReader.createParcelable(source, header, ComplianceOptions.CREATOR);
                        }
                    }
                    SafeParcelReader.ensureAtEnd(source, limit);
                    obj = new ApiMetadata(complianceOptions);
                } else {
                    position -= 4;
                    source.setDataPosition(position);
                    obj = ApiMetadata.e;
                }
                return obj;
            case 2:
                // Each top-level read gets a fresh IdentityCollection, so object identity is
                // not shared between separate reads.
                Action action = Action$$Parcelable.read(source, new IdentityCollection());
                return new Action$$Parcelable(action);
            case 3:
                ActionCategory actionCategory = ActionCategory$$Parcelable.read(source, new IdentityCollection());
                return new ActionCategory$$Parcelable(actionCategory);
            case 4:
                ActionType actionType = ActionType$$Parcelable.read(source, new IdentityCollection());
                return new ActionType$$Parcelable(actionType);
            case 5:
                ActivityEvent activityEvent = ActivityEvent$$Parcelable.read(source, new IdentityCollection());
                return new ActivityEvent$$Parcelable(activityEvent);
            case 6:
                // The result code comes first. A presence int follows: 0 means no Intent, and any
                // other value means an Intent is written next.
                int resultCode = source.readInt();
                Intent intent = source.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(source);
                return new ActivityResult(intent, resultCode);
            case 7:
                Agency agency = new Agency();
                // Reads two strings, c then e, and the writer must use the same order.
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
                // The library constructor reads its own fields from the parcel.
                return new AltBeacon(source);
            case 14:
                Attachment attachment = Attachment$$Parcelable.read(source, new IdentityCollection());
                return new Attachment$$Parcelable(attachment);
            case 15:
                // Every field below is read in a fixed order that must match the writer exactly. N
                // is read before L and M. A stored value of the wrong type throws
                // ClassCastException at its cast.
                BadgeState.State state = new BadgeState.State(0);
                state.t = 255;
                state.v = -2;
                state.w = -2;
                state.x = -2;
                state.E = Boolean.TRUE;
                state.c = source.readInt();
                // A boxed field read through readSerializable may come back null.
                state.e = (Integer) source.readSerializable();
                state.n = (Integer) source.readSerializable();
                state.o = (Integer) source.readSerializable();
                state.p = (Integer) source.readSerializable();
                state.q = (Integer) source.readSerializable();
                state.r = (Integer) source.readSerializable();
                state.s = (Integer) source.readSerializable();
                state.t = source.readInt();
                state.u = source.readString();
                state.v = source.readInt();
                state.w = source.readInt();
                state.x = source.readInt();
                state.z = source.readString();
                state.A = source.readString();
                state.B = source.readInt();
                state.D = (Integer) source.readSerializable();
                state.F = (Integer) source.readSerializable();
                state.G = (Integer) source.readSerializable();
                state.H = (Integer) source.readSerializable();
                state.I = (Integer) source.readSerializable();
                state.J = (Integer) source.readSerializable();
                state.K = (Integer) source.readSerializable();
                state.N = (Integer) source.readSerializable();
                state.L = (Integer) source.readSerializable();
                state.M = (Integer) source.readSerializable();
                state.E = (Boolean) source.readSerializable();
                state.y = (Locale) source.readSerializable();
                state.O = (Boolean) source.readSerializable();
                state.P = (Integer) source.readSerializable();
                return state;
            case 16:
                Beacon beacon = Beacon$$Parcelable.read(source, new IdentityCollection());
                return new Beacon$$Parcelable(beacon);
            case 17:
                return new org.altbeacon.beacon.Beacon(source);
            case 18:
                BeaconEventState beaconEventState = BeaconEventState$$Parcelable.read(source, new IdentityCollection());
                return new BeaconEventState$$Parcelable(beaconEventState);
            case 19:
                Bound bound = new Bound();
                // The two Coordinations are read in order, c then e. Either one is null if null
                // was written.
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
                // Reads two doubles, c then e, with no header or length.
                coordination.c = source.readDouble();
                coordination.e = source.readDouble();
                return coordination;
            case 26:
                CurrentLocationState currentLocationState = CurrentLocationState$$Parcelable.read(source, new IdentityCollection());
                return new CurrentLocationState$$Parcelable(currentLocationState);
            case 27:
                // A single long is the whole record.
                long backwardMillis = source.readLong();
                return new DateValidatorPointBackward(backwardMillis);
            case 28:
                long forwardMillis = source.readLong();
                return new DateValidatorPointForward(forwardMillis);
            default:
                // Any kind outside 0 to 28 reads a DelegationAcceptedMessage.
                DelegationAcceptedMessage delegationAcceptedMessage = DelegationAcceptedMessage$$Parcelable.read(source, new IdentityCollection());
                return new DelegationAcceptedMessage$$Parcelable(delegationAcceptedMessage);
        }
    }

    @Override
    public final Object[] newArray(int length) {
        // Array types must match what createFromParcel returns for the same kind. A negative
        // length throws NegativeArraySizeException.
        switch (this.kind) {
            case 0:
                return new PolygonOptions[length];
            case 1:
                return new ApiMetadata[length];
            case 2:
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
                return new DelegationAcceptedMessage$$Parcelable[length];
        }
    }
}
