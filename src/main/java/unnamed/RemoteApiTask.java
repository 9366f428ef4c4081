package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

/**
 * featureId is fixed at construction; subclasses supply the availability check, required features,
 * execution and result reporting.
 */
public abstract class RemoteApiTask {
    public final int featureId;

    public RemoteApiTask(int val) {
        super();
        this.featureId = val;
    }

    public abstract boolean isAvailable(ApiClientSession session);

    public static Status remoteExceptionToStatus(RemoteException exc) {
        // Turns a binder failure into status code 19, with the exception's class name and message
        // as the text.
        return new Status(19, exc.getClass().getSimpleName() + ": " + exc.getLocalizedMessage(), null, null);
    }

    public abstract Feature[] getRequiredFeatures(ApiClientSession session);

    public abstract void setFailedResult(Status status);

    public abstract void setFailure(Exception exception);

    public abstract void doExecute(ApiClientSession session) throws DeadObjectException;

    public abstract void notifyListener(WorkFlowManager manager, boolean flag);
}
