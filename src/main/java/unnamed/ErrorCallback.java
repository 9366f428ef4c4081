/*
 * A callback type adding one method that receives a Throwable.
 */
package unnamed;

public interface ErrorCallback extends CallbackBase {
    void onError(Throwable e);
}
