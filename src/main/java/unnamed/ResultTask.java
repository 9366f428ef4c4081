/*
 * Being a Runnable, a task can be posted to a Handler or an executor directly.
 */
package unnamed;

/**
 * Work handed on to run later (for example once a permission is granted); running it calls
 * call and drops the result.
 */
public interface ResultTask extends Runnable {
    Object call();

    @Override
    default void run() {
        call();
    }
}
