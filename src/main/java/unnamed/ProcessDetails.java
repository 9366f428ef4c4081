/*
 * Immutable description of one process: its name, pid, importance and whether it is the default
 * process. equals and hashCode both use all four fields, so equal instances behave as the same key
 * in hash maps.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class ProcessDetails {
    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean isDefaultProcess;

    public ProcessDetails(int pid, int importance, String processName, boolean isDefaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.isDefaultProcess = isDefaultProcess;
    }

    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProcessDetails)) {
            return false;
        }
        ProcessDetails processDetails = (ProcessDetails) obj;
        // processName must not be null, because equals and hashCode both call methods on it.
        if (this.processName.equals(processDetails.processName) && this.pid == processDetails.pid && this.importance == processDetails.importance && this.isDefaultProcess == processDetails.isDefaultProcess) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Standard 31-multiplier chain: ((name hash × 31 + pid) × 31 + importance) × 31 + flag
        // hash, where the flag hashes to 1231 for true and 1237 for false.
        return Boolean.hashCode(this.isDefaultProcess) + (Integer.hashCode(this.importance) + (Integer.hashCode(this.pid) + this.processName.hashCode() * 31) * 31) * 31;
    }

    public final String toString() {
        return "ProcessDetails(processName=" + this.processName + ", pid=" + this.pid + ", importance=" + this.importance + ", isDefaultProcess=" + this.isDefaultProcess + ')';
    }
}
