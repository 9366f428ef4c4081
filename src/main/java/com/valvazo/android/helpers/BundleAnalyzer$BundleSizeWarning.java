package com.valvazo.android.helpers;

/**
 * Class models bundle size warning.
 *
 */
class BundleAnalyzer$BundleSizeWarning extends Exception {

    /**
     * Reported as a warning through the service locator, never thrown.
     */
    public BundleAnalyzer$BundleSizeWarning(final String message) {
        super(message);
    }
}
