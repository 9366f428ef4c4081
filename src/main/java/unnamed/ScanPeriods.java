/*
 * Stateless value type whose equality, hash and text all rest on four fixed scan timings in
 * milliseconds.
 */
package unnamed;

/** Fixed scan periods; every instance holds the same values. */
public final class ScanPeriods {

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Any two ScanPeriods are equal, which matches hashCode always returning one constant.
        if (!(o instanceof ScanPeriods)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 fold over the same four values that toString prints.
        int result = Long.hashCode(1100L);
        result = 31 * result + Long.hashCode(0L);
        result = 31 * result + Long.hashCode(30000L);
        result = 31 * result + Long.hashCode(300000L);
        return result;
    }

    @Override
    public final String toString() {
        return "ScanPeriods(foregroundScanPeriodMillis=1100, foregroundBetweenScanPeriodMillis=0, backgroundScanPeriodMillis=30000, backgroundBetweenScanPeriodMillis=300000)";
    }
}
