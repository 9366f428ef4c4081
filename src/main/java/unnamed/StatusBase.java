/*
 * Checked exception base whose subclasses pass an int status code that is fixed at construction.
 */
package unnamed;

/**
 * Base of exceptions that carry a status code.
 */
public abstract class StatusBase extends Exception {
    public final int code;

    protected StatusBase(int code) {
        this.code = code;
    }
}
