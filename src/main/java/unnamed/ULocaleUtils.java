/*
 * Static helpers that cast a plain Object to ICU ULocale to read its script or add likely subtags,
 * and convert a java.util Locale to ULocale; passing anything else fails with a
 * ClassCastException.
 */
package unnamed;

import android.icu.util.ULocale;

import java.util.Locale;

public abstract class ULocaleUtils {
    public static String getScript(Object obj) {
        return ((ULocale) obj).getScript();
    }

    public static ULocale addLikelySubtags(Object obj) {
        return ULocale.addLikelySubtags((ULocale) obj);
    }

    public static ULocale fromLocale(Locale locale) {
        return ULocale.forLocale(locale);
    }
}
