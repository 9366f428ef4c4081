package com.valvazo.android;

/**
 * Build settings of the app. The supervisor work resources are fetched from the current endpoint
 * unless the legacy one is switched on here.
 */
public final class BuildConfig {
    public static final boolean useLegacySupervisorEndpoint = false;

    private BuildConfig() {
    }
}
