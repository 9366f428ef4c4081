package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface DataStoreAccess {
    /** The current state of the data in the data store. */
    kotlinx.coroutines.flow.Flow getData();

    /**
     * Suspending function in compiled form; the caller's Continuation comes last.
     */
    Object updateData(Function2 transform, Continuation continuation);
}
