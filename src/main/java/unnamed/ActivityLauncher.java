/*
 * Contract for launching the given Intent under a request code.
 */
package unnamed;

import android.content.Intent;

public interface ActivityLauncher
{
    void launch(Intent intent, int requestCode);
}
