/*
 * Immutable value of three clock readings: epoch milliseconds, elapsed realtime and uptime. equals
 * requires all three to match and hashCode mixes the same three, so equal objects hash alike.
 */
package unnamed;

public final class StartupTime {
    public final long epochMillis;
    public final long elapsedRealtime;
    public final long uptimeMillis;

    public StartupTime(long epochMillis, long elapsedRealtime, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StartupTime)) {
            return false;
        }
        StartupTime other = (StartupTime) o;
        return epochMillis == other.epochMillis && elapsedRealtime == other.elapsedRealtime && uptimeMillis == other.uptimeMillis;
    }

    @Override
    public final int hashCode() {
        // Each long is folded to an int by xoring its high and low halves, then combined as ((h1 ^
        // 1000003) * 1000003 ^ h2) * 1000003 ^ h3, with int overflow wrapping silently.
        return (((((int) (epochMillis ^ (epochMillis >>> 32))) ^ 1000003) * 1000003) ^ ((int) (elapsedRealtime ^ (elapsedRealtime >>> 32)))) * 1000003 ^ ((int) (uptimeMillis ^ (uptimeMillis >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("StartupTime{epochMillis=");
        sb.append(epochMillis);
        sb.append(", elapsedRealtime=");
        sb.append(elapsedRealtime);
        sb.append(", uptimeMillis=");
        sb.append(uptimeMillis);
        sb.append("}");
        return sb.toString();
    }
}
