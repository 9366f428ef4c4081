/*
 * Firebase ObjectEncoder that turns a Crashlytics RolloutVariant into two string fields. The
 * shared INSTANCE and both field descriptors are created once when the class loads; encode then
 * reads each id from the variant and adds it to the ObjectEncoderContext under its descriptor.
 */
package unnamed;

import java.io.IOException;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.RolloutAssignment.RolloutVariant;

public final class RolloutAssignmentEncoder implements com.google.firebase.encoders.ObjectEncoder {
    public static final RolloutAssignmentEncoder INSTANCE;
    public static final FieldDescriptor ROLLOUT_ID_KEY;
    public static final FieldDescriptor VARIANT_ID_KEY;
    static {
        INSTANCE = new RolloutAssignmentEncoder();
        ROLLOUT_ID_KEY = FieldDescriptor.of("rolloutId");
        VARIANT_ID_KEY = FieldDescriptor.of("variantId");
    }
    /**
     * Writes rolloutId first, then variantId, as two named fields. The value must be a
     * RolloutVariant, or the cast throws.
     */
    @Override public final void encode(Object value, Object target) throws IOException {
        RolloutVariant entry = (RolloutVariant) value;
        ObjectEncoderContext sink = (ObjectEncoderContext) target;
        // One local is reused for both ids; each is added before the next is read, and a null id
        // is handed to the sink as it is.
        String field = entry.getRolloutId();
        sink.add(RolloutAssignmentEncoder.ROLLOUT_ID_KEY, field);
        field = entry.getVariantId();
        sink.add(RolloutAssignmentEncoder.VARIANT_ID_KEY, field);
    }
}
