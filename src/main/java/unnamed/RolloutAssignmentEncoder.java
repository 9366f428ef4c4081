package unnamed;

import java.io.IOException;

public final class RolloutAssignmentEncoder implements ValueEncoder {
    public static final RolloutAssignmentEncoder INSTANCE;
    public static final yi0 ROLLOUT_ID_KEY;
    public static final yi0 VARIANT_ID_KEY;
    static {
        INSTANCE = new RolloutAssignmentEncoder();
        ROLLOUT_ID_KEY = yi0.a("rolloutId");
        VARIANT_ID_KEY = yi0.a("variantId");
    }
    /**
     * Writes rolloutId first, then variantId, as two named fields. The value must be a
     * RolloutEntryData, or the cast throws.
     */
    @Override public final void encode(Object value, Object target) throws IOException {
        RolloutEntry entry = (RolloutEntry) value;
        EncoderSink sink = (EncoderSink) target;
        String field = ((RolloutEntryData) entry).rolloutId;
        sink.add(RolloutAssignmentEncoder.ROLLOUT_ID_KEY, field);
        field = ((RolloutEntryData) entry).variantId;
        sink.add(RolloutAssignmentEncoder.VARIANT_ID_KEY, field);
    }
}
