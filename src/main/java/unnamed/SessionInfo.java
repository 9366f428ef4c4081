/*
 * Holds a session id and a first session id, plus one shared static instance of the library class
 * b.
 */
package unnamed;

public final class SessionInfo {
    public static final com.google.firebase.sessions.b instance = new com.google.firebase.sessions.b();
    public final String sessionId;
    public final String firstSessionId;

    public SessionInfo(String sessionId, String firstSessionId) {
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
    }
}
