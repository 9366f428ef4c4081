/*
 * Adapts a two-argument Kotlin function, the shape of a coroutine block, into a call that stops
 * fetching one key ring. The key ring is identified by the stored id and label, and the call goes
 * through the repository held by the activity. The id, label and activity are fixed at
 * construction, so each instance always targets the same key ring.
 */
package unnamed;

import com.valvazo.android.MainActivity;
import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class KeyManagementCallback implements Function2 {

  public final MainActivity activity;
  public final String keyId;
  public final String keyLabel;

  public KeyManagementCallback(MainActivity mainActivity, String keyId, String keyLabel) {
    this.activity = mainActivity;
    this.keyId = keyId;
    this.keyLabel = keyLabel;
  }

  @Override
  public final Object invoke(Object scopeObject, Object continuationObject) {
    // Runs the key ring fetch stop on the given coroutine scope; the continuation is handed on to
    // the suspending repository call.
    CoroutineScope coroutineScope = (CoroutineScope) scopeObject;
    Continuation continuation = (Continuation) continuationObject;
    int state = MainActivity.navigationState;
    // scannerHelper must be a KeyManagementRepositoryImpl or the cast throws ClassCastException.
    // Following Kotlin's suspend convention, the return value is either the call's result or the
    // coroutine-suspended marker, passed back unchanged.
    return ((KeyManagementRepositoryImpl) this.activity.scannerHelper).stopFetchingKeyRing(this.keyId, this.keyLabel, continuation);
  }
}
