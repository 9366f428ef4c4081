/*
 * Reports any bundle larger than 40000 to Firebase Crashlytics as a non-fatal warning carrying the
 * bundle name.
 */
package com.valvazo.android.helpers;

import unnamed.BundleSizeCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Class models a bundle size listener.
 *
 */
public final class BundleSizeListener implements BundleSizeCallback {

    @Override
    public final void onBundleSize(final String name,
                  final Integer size) {

        // A size of exactly 40000 is not reported.
        if (size > 40000) {
            final FirebaseCrashlytics serviceLocator = FirebaseCrashlytics.getInstance();
            serviceLocator.recordException(new BundleAnalyzer$BundleSizeWarning("Large bundle size warning: ".concat(name)));
        }
    }
}
