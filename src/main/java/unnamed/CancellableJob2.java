package unnamed;

/**
 * Adds cancelsWith and getParent to what kotlinx.coroutines.DisposableHandle declares.
 */
public interface CancellableJob2 extends kotlinx.coroutines.DisposableHandle {

    boolean cancelsWith(Throwable cause);

    kotlinx.coroutines.Job getParent();

}
