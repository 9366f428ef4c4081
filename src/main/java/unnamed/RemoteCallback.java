/*
 * Binder interface adding nothing to IInterface's asBinder.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteCallback extends IInterface
{
}
