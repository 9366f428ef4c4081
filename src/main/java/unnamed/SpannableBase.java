/*
 * Abstract base that leaves every Spannable method to its subclasses.
 */
package unnamed;

import android.text.Spannable;

public abstract class SpannableBase implements Spannable {
}
