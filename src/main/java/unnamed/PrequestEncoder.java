package unnamed;

import java.io.IOException;

public final class PrequestEncoder implements ValueEncoder {
    public static final PrequestEncoder INSTANCE;
    public static final yi0 PREQUEST_KEY;
    static {
        INSTANCE = new PrequestEncoder();
        PREQUEST_KEY = yi0.a("prequest");
    }
    /**
     * Writes one "prequest" field. The value must be a PrivacyContextImpl and the target an
     * EncoderSink, or a cast throws ClassCastException.
     */
    @Override public final void encode(Object value, Object target) throws IOException {
        PrivacyContext context = (PrivacyContext) value;
        EncoderSink sink = (EncoderSink) target;
        PRequestContext prequest = ((PrivacyContextImpl) context).prequest;
        sink.add(PrequestEncoder.PREQUEST_KEY, prequest);
    }
}
