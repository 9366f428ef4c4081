package unnamed;

/**
 * An untyped activity result callback.
 */
public interface ActivityResultCallback extends androidx.activity.result.ActivityResultCallback<Object> {
}
