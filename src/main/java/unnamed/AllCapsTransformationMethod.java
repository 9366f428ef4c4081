/*
 * Displays text in upper case for the chosen locale, applied after the single-line parent
 * transformation; a null parent result is returned as null.
 */
package unnamed;

import android.text.method.SingleLineTransformationMethod;
import android.view.View;

import java.util.Locale;

public final class AllCapsTransformationMethod extends SingleLineTransformationMethod {
    public Locale locale;

    @Override
    public final CharSequence getTransformation(CharSequence source, View view) {
        CharSequence superResult = super.getTransformation(source, view);
        if(superResult != null) {
            return superResult.toString().toUpperCase(this.locale);
        }

        return null;
    }
}
