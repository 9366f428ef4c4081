package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

/**
 * Preference whose getId returns the public id field, which stays zero until a caller assigns it.
 */
public final class IdPreference extends Preference {
    public long id;

    public IdPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void onBindViewHolder(final PreferenceHolder holder) {
        super.onBindViewHolder(holder);
        holder.dividerAllowedAbove = false;
    }
}
