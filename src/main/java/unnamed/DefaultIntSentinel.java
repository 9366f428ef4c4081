/*
 * Passes an int straight to IndexedBase; UNSET gives one reusable instance.
 */
package unnamed;

public final class DefaultIntSentinel extends IndexedBase {

    /**
     * Shared instance holding -1.
     */
    public static final DefaultIntSentinel UNSET = new DefaultIntSentinel(-1);

    public DefaultIntSentinel(int value) {
        super(value);
    }
}
