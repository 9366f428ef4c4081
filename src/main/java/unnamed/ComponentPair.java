/*
 * Holds two final references; the constructor takes the second component before the first.
 */
package unnamed;

public final class ComponentPair {

    public final FirstComponent first;
    public final IntentResultContract second;

    public ComponentPair(IntentResultContract second, FirstComponent first) {
        this.first = first;
        this.second = second;
    }

}
