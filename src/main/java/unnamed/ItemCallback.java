/*
 * Callbacks for start, stop, and success or failure with an ItemResult.
 */
package unnamed;

public interface ItemCallback {
    void onSuccess(ItemResult result);

    void onFailure(ItemResult result);

    void onStart();

    void onStop();

}
