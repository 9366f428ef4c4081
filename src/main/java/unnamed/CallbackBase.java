package unnamed;

/** Marker for callback interfaces handed to asynchronous calls. */
public interface CallbackBase {
}
