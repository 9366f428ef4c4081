/*
 * Callback that receives a single long timestamp value.
 */
package unnamed;

public interface TimestampCallback {
	void onTimestamp(long timestamp);
}
