/*
 * Base for one call against a Google Play services API connection, carrying an int set at
 * construction. Subclasses decide availability and required features, run the call against a
 * session, and report a failed Status or exception or notify a manager.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

public abstract class RemoteApiTask {
    public final int featureId;

    public RemoteApiTask(int val) {
        super();
        this.featureId = val;
    }

    public abstract boolean isAvailable(com.google.android.gms.common.api.internal.zabq session);

    /**
     * Turns a remote failure into a Status with code 19 whose message is the exception's simple
     * class name and localized message. For example, a DeadObjectException with no message gives
     * "DeadObjectException: null".
     */
    public static Status remoteExceptionToStatus(RemoteException exc) {
        return new Status(19, exc.getClass().getSimpleName() + ": " + exc.getLocalizedMessage());
    }

    public abstract Feature[] getRequiredFeatures(com.google.android.gms.common.api.internal.zabq session);

    public abstract void setFailedResult(Status status);

    public abstract void setFailure(Exception exception);

    public abstract void doExecute(com.google.android.gms.common.api.internal.zabq session) throws DeadObjectException;

    public abstract void notifyListener(com.google.android.gms.common.api.internal.zaad manager, boolean flag);
}
