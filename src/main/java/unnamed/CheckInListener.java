package unnamed;

/**
 * Marks the host activity that widgets and fragments report to; they cast it to MainActivity to
 * show their sheets and titles.
 */
public interface CheckInListener {
}
