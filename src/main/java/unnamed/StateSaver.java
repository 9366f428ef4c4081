/*
 * Contract for writing a string value into a Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface StateSaver
{
    void saveString(Bundle data, String value);
}
