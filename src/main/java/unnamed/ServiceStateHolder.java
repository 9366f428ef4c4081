/*
 * Per-session cache of issue lists keyed by reason code, filled lazily from PresetRepository and
 * emptied by reset.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the logged-in session has read so far: the report issue lists by reason code, each read
 * from the stored presets once and kept until the service resets it at logout.
 */
public final class ServiceStateHolder {

    private final Map<String, List> issuesByReasonCode = new HashMap<>();

    public synchronized List getIssues(String reasonCode) {
        // Both methods lock this holder, so two threads asking for the same code load it once. A
        // null from the repository is stored, but it loads again on the next call because get
        // returns null.
        List issues = issuesByReasonCode.get(reasonCode);
        if (issues == null) {
            issues = PresetRepository.getInstance().getPresets(reasonCode);
            issuesByReasonCode.put(reasonCode, issues);
        }
        return issues;
    }

    public synchronized void reset() {
        issuesByReasonCode.clear();
    }
}
