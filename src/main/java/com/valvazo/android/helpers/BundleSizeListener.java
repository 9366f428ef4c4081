package com.valvazo.android.helpers;

import unnamed.BundleSizeCallback;
import unnamed.ServiceLocator;

/**
 * Class models a bundle size listener.
 *
 */
public final class BundleSizeListener implements BundleSizeCallback {

    @Override
    public final void onBundleSize(final String name,
                  final Integer size) {

        // Sizes above 40000 are reported; unboxing throws if size is null.
        if (size > 40000) {
            final ServiceLocator serviceLocator = ServiceLocator.getInstance();
            serviceLocator.report(new BundleAnalyzer$BundleSizeWarning("Large bundle size warning: ".concat(name)));
        }
    }
}
