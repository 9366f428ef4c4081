/*
 * Callback with separate entry points for a result, an error and completion.
 */
package unnamed;

public interface ResultCallback2
{

    public abstract void onComplete();

    public abstract void onError(Throwable throwable);

    public abstract void onResult(Object obj);
}
