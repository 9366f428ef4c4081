package unnamed;

public interface TimeSource {

    /**
     * Milliseconds. This interface does not fix the epoch.
     */
    public long currentMillis();

    /** The current wall-clock time in milliseconds since the epoch. */
    public static long now() {
        return System.currentTimeMillis();
    }

}
