/*
 * Wraps a platform display cutout so it can be compared, hashed and printed by value, each
 * delegating to the wrapped cutout.
 */
package unnamed;

import android.view.DisplayCutout;

/** Wrapper for {@link DisplayCutout} for backward compatibility. */

public final class DisplayCutoutCompat2
{

    public final DisplayCutout cutout;



    public DisplayCutoutCompat2 (DisplayCutout cutout)
    {
        this.cutout = cutout;
    }



    @Override
    public final boolean equals (Object obj)
    {
        // Equal when it is the same object, or the same class holding an equal cutout; null and
        // other classes are unequal.
        boolean isEqual = true;
        if (this != obj) {
            if (obj == null) {
                isEqual = false;
            } else if (this.getClass() != obj.getClass()) {
                isEqual = false;
            } else {
                DisplayCutoutCompat2 compat = (DisplayCutoutCompat2) obj;
                isEqual = this.cutout.equals(compat.cutout);
            }
        }
        return isEqual;
    }



    @Override
    public final int hashCode ()
    {
        // Uses only the cutout's hash, which keeps it consistent with equals.
        return this.cutout.hashCode();
    }



    @Override
    public final String toString()
    {
        return "DisplayCutoutCompat{" + this.cutout + "}";
    }

}
