/*
 * Implementations receive no position and must read any scroll state themselves.
 */
package unnamed;

/**
 * Told when a list that was scrolled comes to rest.
 */
public interface RecyclerHolder {
    void onScrollStopped();
}
