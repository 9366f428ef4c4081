package unnamed;

/**
 * The session-scoped store that the service graph creates once and hands to the scan handlers and
 * repositories that take it; it holds no state of its own yet.
 */
public class SessionStore {
}
