/*
 * Immutable value holding an installation token with its expiration and creation timestamps;
 * equality, hashing and the text form cover all three fields.
 */
package unnamed;

public final class InstallationTokenResult {
    public final String token;
    public final long tokenExpirationTimestamp;
    public final long tokenCreationTimestamp;

    public InstallationTokenResult(String token, long tokenExpirationTimestamp, long tokenCreationTimestamp) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.tokenCreationTimestamp = tokenCreationTimestamp;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof InstallationTokenResult) {
            InstallationTokenResult other = (InstallationTokenResult) o;
            // token must be non-null, since both equals and hashCode dereference it.
            if (token.equals(other.token)
                    && tokenExpirationTimestamp == other.tokenExpirationTimestamp
                    && tokenCreationTimestamp == other.tokenCreationTimestamp) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each long is folded to 32 bits by XORing its upper and lower halves, so 1L << 32 and 1
        // fold to the same value 1. The parts are then mixed with the multiplier 1000003.
        int h = (token.hashCode() ^ 1000003) * 1000003;
        long expiration = this.tokenExpirationTimestamp;
        long creation = this.tokenCreationTimestamp;
        return (int) (creation ^ creation >>> 32) ^ (h ^ (int) (expiration ^ expiration >>> 32)) * 1000003;
    }

    @Override
    public final String toString() {
        return "InstallationTokenResult{token=" + token + ", tokenExpirationTimestamp=" + tokenExpirationTimestamp
                + ", tokenCreationTimestamp=" + tokenCreationTimestamp + "}";
    }
}
