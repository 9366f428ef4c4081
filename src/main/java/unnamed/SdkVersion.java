package unnamed;

import java.lang.reflect.Field;

/** Reads the Android SDK version through reflection; null when it is unavailable or not positive. */
public abstract class SdkVersion {

    /**
     * Computed once, when the class is initialised.
     */
    public static final Integer sdkInt = getSdkIntInternal();

    private static Integer getSdkIntInternal() {
        Integer sdkInt = null;
        try {
            // Reflection lets this load where android.os.Build is absent. ClassNotFoundException
            // there leaves null.
            Field sdkIntField = Class.forName("android.os.Build$VERSION").getField("SDK_INT");
            Object value = sdkIntField.get(null);
            if (value instanceof Integer) {
                sdkInt = (Integer) value;
            }
        } catch (Throwable e) {
            // Ignore, sdkInt will be null
        }
        // Zero or negative values are reported as null.
        return sdkInt != null && sdkInt > 0 ? sdkInt : null;
    }
}
