/*
 * A counted toggle that passes its live data holder and completion observer up and always reports
 * itself ready.
 */
package unnamed;

public final class SupportedDetectionResult extends CountedToggle {
    public SupportedDetectionResult(
            LiveDataHolder mLiveData,
            Observer mOnTaskComplete) {
        super(mLiveData, mOnTaskComplete);
    }

    @Override
    public final boolean isReady() {
        return true;
    }
}
