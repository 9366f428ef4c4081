package unnamed;

public interface TimeSource {

    /**
     * Milliseconds. This interface does not fix the epoch.
     */
    public long currentMillis();

}
