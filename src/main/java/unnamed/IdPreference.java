/*
 * A preference that carries a long id in a public field, set directly by whoever builds it and
 * read through getId. When bound, it stops a divider from being drawn above its row.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

public final class IdPreference extends Preference {
    /**
     * Starts at 0 until the creator assigns it; the constructor does not set it.
     */
    public long id;

    public IdPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public long getId() {
        return id;
    }

    @Override
    public void onBindViewHolder(final androidx.preference.PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        holder.setDividerAllowedAbove(false);
    }
}
