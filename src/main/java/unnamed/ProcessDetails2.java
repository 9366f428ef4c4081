/*
 * Describes a process by name, pid, importance and default flag, with equality and hashing over
 * all four values.
 */
package unnamed;

public final class ProcessDetails2 extends ProcessDetailsBase {
    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean defaultProcess;

    public ProcessDetails2(int pid, int importance, String processName, boolean defaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.defaultProcess = defaultProcess;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ProcessDetailsBase) {
            // The type check is against ProcessDetailsBase, but the fields are read after a cast
            // to this class.
            ProcessDetails2 processDetails = (ProcessDetails2) obj;
            if (this.processName.equals(processDetails.processName) && this.pid == processDetails.pid && this.importance == processDetails.importance && this.defaultProcess == processDetails.defaultProcess) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is XORed in and the result multiplied by 1000003, in field order.
        int hash = (((((this.processName.hashCode() ^ 1000003) * 1000003) ^ this.pid) * 1000003) ^ this.importance) * 1000003;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, mixed in last.
        return (this.defaultProcess ? 1231 : 1237) ^ hash;
    }

    @Override
    public String toString() {
        return "ProcessDetails{processName=" + this.processName + ", pid=" + this.pid + ", importance=" + this.importance + ", defaultProcess=" + this.defaultProcess + "}";
    }
}
