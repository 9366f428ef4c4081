/*
 * Gives its subclasses a shared default value of 0.
 */
package unnamed;

public abstract class ZeroDefaultBase extends BaseSetting {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
