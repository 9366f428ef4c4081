/*
 * Key for a Preference built from its runtime class name, order and layout resource, so
 * preferences sharing all three compare and hash as equal.
 */
package unnamed;

import android.text.TextUtils;

import androidx.preference.Preference;

public final class PreferenceKey {
    public final int order;
    public final String className;
    public final int layoutResource;

    public PreferenceKey(final Preference preference) {
        this.className = preference.getClass().getName();
        this.order = preference.getOrder();
        this.layoutResource = preference.getLayoutResource();
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof PreferenceKey) {
            final PreferenceKey preferenceKey = (PreferenceKey)o;
            if (this.order == preferenceKey.order && this.layoutResource == preferenceKey.layoutResource && TextUtils.equals(this.className, preferenceKey.className)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses 17 and 31 as the hash base and multiplier: order 2 and layout 5 give ((527 + 2) *
        // 31 + 5) * 31 = 508524, plus the class name's hash.
        return ((527 + this.order) * 31 + this.layoutResource) * 31 + this.className.hashCode();
    }
}
