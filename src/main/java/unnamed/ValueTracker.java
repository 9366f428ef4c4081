/*
 * Contract for reading, range-checking and resetting one float value.
 */
package unnamed;

public interface ValueTracker {
    float getValue();

    boolean isWithinRange(float f);

    void reset();
}
