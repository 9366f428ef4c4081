package unnamed;

/**
 * Adds cancelsWith and getParent to what DisposableHandle declares.
 */
public interface CancellableJob2 extends DisposableHandle {

    boolean cancelsWith(Throwable cause);

    Job getParent();

}
