/*
 * Firebase ObjectEncoder that writes an ExternalPrivacyContext as a single field named prequest,
 * holding its ExternalPRequestContext. The shared INSTANCE and the field descriptor are built once
 * in the static initializer.
 */
package unnamed;

import java.io.IOException;

import com.google.android.datatransport.cct.internal.ExternalPRequestContext;
import com.google.android.datatransport.cct.internal.ExternalPrivacyContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class PrequestEncoder implements com.google.firebase.encoders.ObjectEncoder {
    public static final PrequestEncoder INSTANCE;
    public static final FieldDescriptor PREQUEST_KEY;
    static {
        INSTANCE = new PrequestEncoder();
        PREQUEST_KEY = FieldDescriptor.of("prequest");
    }
    @Override public final void encode(Object value, Object target) throws IOException {
        ExternalPrivacyContext context = (ExternalPrivacyContext) value;
        ObjectEncoderContext sink = (ObjectEncoderContext) target;
        // The nested prequest object goes to the sink as it is, so the sink decides how it is
        // encoded; a value of any other type fails the cast above.
        ExternalPRequestContext prequest = context.getPrequest();
        sink.add(PrequestEncoder.PREQUEST_KEY, prequest);
    }
}
