/*
 * Base for a pending request tied to a ServiceClient, carrying an id and extras; subclasses decide
 * on retry and handle the connection result.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public abstract class ConnectionRequest {
   public final ServiceClient clientApi;
   public final int requestId;
   public final Bundle extras;
   public final ServiceClient client;
   public Boolean result;
   public boolean cancelled;

   public ConnectionRequest(ServiceClient clientApi, int requestId, Bundle extras) {
      this.clientApi = clientApi;
      this.result = true;
      this.client = clientApi;
      this.cancelled = false;
      this.requestId = requestId;
      this.extras = extras;
   }

   /**
    * Clears the result under this object's lock, then removes this request from the client's
    * pending list under that list's lock.
    */
   public final void cancel() {
      synchronized (this) {
         result = null;
      }
      synchronized (client.pendingCallbacks) {
         client.pendingCallbacks.remove(this);
      }
   }

   public abstract boolean needsRetry();

   public abstract void onConnectionResult(ConnectionResult connectionResult);
}
