/*
 * Immutable holder pairing a WorkFlowManager with an InterpolatorValue, both set once by the
 * constructor.
 */
package unnamed;

public final class ResultPair {
    public final WorkFlowManager first;
    public final InterpolatorValue second;

    public ResultPair(WorkFlowManager cacheManager, InterpolatorValue jobWorkflow) {
        first = cacheManager;
        second = jobWorkflow;
    }
}
