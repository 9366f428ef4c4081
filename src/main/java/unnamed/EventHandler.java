package unnamed;

/**
 * Receives events as an id with an untyped payload, plus a close notice.
 */
public interface EventHandler {

    void onClose();

    void onEvent(int eventId, Object data);
}
