/*
 * Value key pairing an API key with a Feature, so the pair can be compared, hashed and printed as
 * one unit.
 */
package unnamed;

import com.google.android.gms.common.Feature;

import java.util.Arrays;

public final class FeatureKey {
    public final com.google.android.gms.common.api.internal.ApiKey apiKey;
    public final Feature feature;
    
    public FeatureKey(final com.google.android.gms.common.api.internal.ApiKey apiKey, final Feature feature) {
        this.apiKey = apiKey;
        this.feature = feature;
    }

    @Override
    public final boolean equals(final Object o) {
        // Equal only to another FeatureKey whose two fields are both equal; areEqual treats two
        // nulls as equal, so null fields compare without error.
        if (o != null && o instanceof FeatureKey) {
            final FeatureKey featureKey = (FeatureKey)o;
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.apiKey, featureKey.apiKey) && kotlin.jvm.internal.Intrinsics.areEqual(this.feature, featureKey.feature)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode combines both fields in order and accepts nulls, so equal keys always
        // give equal hashes.
        return Arrays.hashCode(new Object[] { this.apiKey, this.feature });
    }

    @Override
    public final String toString() {
        // The text is produced by VariableHolder from the two values labelled "key" and "feature".
        final VariableHolder holder = new VariableHolder(this);
        holder.add(this.apiKey, "key");
        holder.add(this.feature, "feature");
        return holder.toString();
    }
}
