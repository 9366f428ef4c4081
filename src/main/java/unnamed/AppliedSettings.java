/*
 * Value object pairing a caller-chosen beacon scan strategy with the library's shared default
 * settings. equals, hashCode and toString each read the current defaults from Defaults.INSTANCE
 * instead of storing them, so the strategy is the only per-instance state.
 */
package unnamed;

import org.altbeacon.beacon.service.RunningAverageRssiFilter;

public final class AppliedSettings {
    /**
     * Every other setting this class reports is either a fixed constant or read from
     * Defaults.INSTANCE on each call.
     */
    public final org.altbeacon.beacon.Settings.ScanStrategy settings;

    public AppliedSettings(org.altbeacon.beacon.Settings.ScanStrategy settings) {
        Object i = org.altbeacon.beacon.Settings.Defaults.INSTANCE.getScanPeriods();
        Object i2 = org.altbeacon.beacon.Settings.Defaults.INSTANCE.getBeaconSimulator();
        Object i3 = org.altbeacon.beacon.Settings.Defaults.INSTANCE.getDistanceCalculatorFactory();
        this.settings = settings;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AppliedSettings) {
            AppliedSettings other = (AppliedSettings) obj;
            org.altbeacon.beacon.Settings.ScanPeriods scanPeriods = org.altbeacon.beacon.Settings.Defaults.INSTANCE.getScanPeriods();
            if (scanPeriods.equals(scanPeriods)) {
                Object i = org.altbeacon.beacon.Settings.Defaults.INSTANCE.getBeaconSimulator();
                if (RunningAverageRssiFilter.class.equals(RunningAverageRssiFilter.class)) {
                    Object i2 = org.altbeacon.beacon.Settings.Defaults.INSTANCE.getDistanceCalculatorFactory();
                    // Whether two instances match is settled here, by the strategy's own equals.
                    if (this.settings.equals(other.settings)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash draws only on defaults, fixed numbers and class objects, never on the settings
        // field, so instances with equal strategies get equal hashes. Each step folds in one part
        // with a factor of 31 or 961 (31 squared).
        int h1 = (org.altbeacon.beacon.Settings.Defaults.INSTANCE.getScanPeriods().hashCode() + 961) * 31;
        // The constants 30000 and 10000 match the exit period and tracking age shown by toString.
        // Integer.hashCode returns the value itself, so with h1 = 0 this step gives ((30000 + 0) *
        // 31 + 1) * 31 = 28,830,031.
        int h2 = ((Integer.hashCode(30000) + h1) * 31 + 1) * 31;
        int h3 = (Integer.hashCode(10000) + h2) * 961;
        int h4 = (org.altbeacon.beacon.Settings.Defaults.INSTANCE.getBeaconSimulator().hashCode() + h3) * 31;
        int h5 = (RunningAverageRssiFilter.class.hashCode() + h4) * 961;
        int h6 = (org.altbeacon.beacon.Settings.Defaults.INSTANCE.getDistanceCalculatorFactory().hashCode() + h5) * 31;
        return (org.altbeacon.beacon.Settings.ScanStrategy.class.hashCode() + h6) * 31;
    }

    @Override
    public final String toString() {
        org.altbeacon.beacon.Settings.ScanPeriods scanPeriods = org.altbeacon.beacon.Settings.Defaults.INSTANCE.getScanPeriods();
        Object beaconSimulator = org.altbeacon.beacon.Settings.Defaults.INSTANCE.getBeaconSimulator();
        Object distanceCalculatorFactory = org.altbeacon.beacon.Settings.Defaults.INSTANCE.getDistanceCalculatorFactory();
        Class<RunningAverageRssiFilter> cls = RunningAverageRssiFilter.class;
        // Most fields are literal text; only the scan periods, simulator, filter class, calculator
        // factory and strategy are filled in at call time.
        return "AppliedSettings(debug=false, regionStatePersistenceEnabled=true, hardwareEqualityEnforced=false, scanPeriods=" + scanPeriods + ", regionExitPeriodMillis=30000, useTrackingCache=true, maxTrackingAgeMillis=10000, manifestCheckingDisabled=false, beaconSimulator=" + beaconSimulator + ", rssiFilterImplClass=" + String.valueOf(cls) + ", distanceModelUpdateUrl=, distanceCalculatorFactory=" + distanceCalculatorFactory + ", scanStrategy=" + this.settings + ", longScanForcingEnabled=false)";
    }
}
