/*
 * A Parcelable.Creator that serves many Parceler wrappers, keyed by an int kind. The listed kinds
 * are 0, 1, 3, 7, 10, 12, 14, 17, 19, 21 to 25, 27 and 28, and each case reads its entity through
 * the wrapper's static read with a fresh IdentityCollection. Every number in the gaps, such as 2,
 * 4 to 6, 8, 9, 11, 13, 15, 16, 18, 20 and 26, and any negative number or one above 28, reads
 * WorkOrderProperty. The numbering is local: 25 and 28 name other types in ParcelCreatorAdapter
 * and ParcelCreatorFactory.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.valvazo.android.model.entities.ReportIssuePreset$$Parcelable;
import com.valvazo.android.model.entities.Responder$$Parcelable;
import com.valvazo.android.model.entities.TaskLog$$Parcelable;
import com.valvazo.android.model.entities.UnhandledSubscriptionNotification$$Parcelable;
import com.valvazo.android.model.entities.WorkFlowScheme$$Parcelable;
import com.valvazo.android.model.entities.WorkFlowState$$Parcelable;
import com.valvazo.android.model.entities.WorkFlowTransition$$Parcelable;
import com.valvazo.android.model.entities.WorkOfferAcknowledgement$$Parcelable;
import com.valvazo.android.model.entities.WorkOrderEvent$$Parcelable;
import com.valvazo.android.model.entities.WorkOrderNote$$Parcelable;
import com.valvazo.android.model.entities.WorkOrderProperty$$Parcelable;
import com.valvazo.android.services.gta.components.MessageComponent.messages.types.WorkOfferMessage$$Parcelable;
import com.valvazo.android.services.gta.components.PanicAlarmComponent.TimerAlarmState$$Parcelable;
import com.valvazo.android.services.gta.components.RolesComponent.RolesState$$Parcelable;
import com.valvazo.android.services.gta.components.SupervisorComponent.tasks.rest.VerifyPhoneNumberState$$Parcelable;
import com.valvazo.android.services.gta.components.ThemeComponent.Sound$$Parcelable;
import com.valvazo.android.services.gta.components.ThemeComponent.SupportedSounds$$Parcelable;

import org.parceler.IdentityCollection;

/**
 * One creator serves the Parcelable wrappers of several entities, chosen by kind.
 * createFromParcel and newArray use the same numbering; any other kind falls through to the
 * last one, WorkOrderProperty.
 */
public final class ParcelableCreatorFactory implements Parcelable.Creator {

    // Selects which type this creator reads and allocates.
    public final int kind;

    /**
     * The kind is fixed at construction, so the two switches below always resolve to the same
     * branch for one instance.
     */
    public ParcelableCreatorFactory(int kind) {
        this.kind = kind;
    }

    /**
     * The parcel position must be at the start of the wrapped object. Each read consumes exactly
     * what the matching wrapper wrote, so the wrong kind misreads this object and misaligns
     * everything after it in the parcel.
     */
    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel source) {
        // Each top-level read gets a fresh IdentityCollection, so object identity is not shared
        // between separate reads.
        switch (this.kind) {
            // The numbers are not contiguous. Adding a type at an unused number means adding the
            // same case to newArray, or arrays for it fall back to WorkOrderProperty.
            case 0:
                return new ReportIssuePreset$$Parcelable(ReportIssuePreset$$Parcelable.read(source, new IdentityCollection()));
            case 1:
                return new Responder$$Parcelable(Responder$$Parcelable.read(source, new IdentityCollection()));
            case 3:
                return new RolesState$$Parcelable(RolesState$$Parcelable.read(source, new IdentityCollection()));
            case 7:
                return new Sound$$Parcelable(Sound$$Parcelable.read(source, new IdentityCollection()));
            case 10:
                return new SupportedSounds$$Parcelable(SupportedSounds$$Parcelable.read(source, new IdentityCollection()));
            case 12:
                return new TaskLog$$Parcelable(TaskLog$$Parcelable.read(source, new IdentityCollection()));
            case 14:
                return new TimerAlarmState$$Parcelable(TimerAlarmState$$Parcelable.read(source, new IdentityCollection()));
            case 17:
                return new UnhandledSubscriptionNotification$$Parcelable(UnhandledSubscriptionNotification$$Parcelable.read(source, new IdentityCollection()));
            case 19:
                return new VerifyPhoneNumberState$$Parcelable(VerifyPhoneNumberState$$Parcelable.read(source, new IdentityCollection()));
            case 21:
                return new WorkFlowScheme$$Parcelable(WorkFlowScheme$$Parcelable.read(source, new IdentityCollection()));
            case 22:
                return new WorkFlowState$$Parcelable(WorkFlowState$$Parcelable.read(source, new IdentityCollection()));
            case 23:
                return new WorkFlowTransition$$Parcelable(WorkFlowTransition$$Parcelable.read(source, new IdentityCollection()));
            case 24:
                return new WorkOfferAcknowledgement$$Parcelable(WorkOfferAcknowledgement$$Parcelable.read(source, new IdentityCollection()));
            case 25:
                // WorkOfferMessage comes from a component package, not from the entities package,
                // yet it is served by the same numbering.
                return new WorkOfferMessage$$Parcelable(WorkOfferMessage$$Parcelable.read(source, new IdentityCollection()));
            case 27:
                return new WorkOrderEvent$$Parcelable(WorkOrderEvent$$Parcelable.read(source, new IdentityCollection()));
            case 28:
                // 28 is the highest listed kind. Anything above it reaches the default.
                return new WorkOrderNote$$Parcelable(WorkOrderNote$$Parcelable.read(source, new IdentityCollection()));
            // Any other kind falls to the last type, in both methods.
            default:
                // For example, kind 2 or 26, which have no case, read a WorkOrderProperty. If the
                // parcel actually holds another type, the read misaligns and fails.
                return new WorkOrderProperty$$Parcelable(WorkOrderProperty$$Parcelable.read(source, new IdentityCollection()));
        }
    }

    /**
     * Each case returns an array of the same wrapper type that createFromParcel builds for that
     * kind.
     */
    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        // The case list here mirrors the one above, number for number, and must be kept in step
        // with it.
        switch (this.kind) {
            case 0:
                return new ReportIssuePreset$$Parcelable[size];
            case 1:
                return new Responder$$Parcelable[size];
            case 3:
                return new RolesState$$Parcelable[size];
            case 7:
                return new Sound$$Parcelable[size];
            case 10:
                return new SupportedSounds$$Parcelable[size];
            case 12:
                return new TaskLog$$Parcelable[size];
            case 14:
                return new TimerAlarmState$$Parcelable[size];
            case 17:
                return new UnhandledSubscriptionNotification$$Parcelable[size];
            case 19:
                return new VerifyPhoneNumberState$$Parcelable[size];
            case 21:
                return new WorkFlowScheme$$Parcelable[size];
            case 22:
                return new WorkFlowState$$Parcelable[size];
            case 23:
                return new WorkFlowTransition$$Parcelable[size];
            case 24:
                return new WorkOfferAcknowledgement$$Parcelable[size];
            case 25:
                return new WorkOfferMessage$$Parcelable[size];
            case 27:
                return new WorkOrderEvent$$Parcelable[size];
            case 28:
                return new WorkOrderNote$$Parcelable[size];
            // Any other kind falls to the last type, in both methods.
            default:
                // The default is the same type as the read default, so kinds without a case stay
                // consistent between the two methods.
                return new WorkOrderProperty$$Parcelable[size];
        }
    }
}
