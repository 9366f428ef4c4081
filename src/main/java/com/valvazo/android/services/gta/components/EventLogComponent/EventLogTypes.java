/*
 * Holds the event type names that ReportEventAction accepts, as two fixed string arrays: one for
 * company phones and a connectivity-only subset for other logged-in devices.
 */
package com.valvazo.android.services.gta.components.EventLogComponent;

public class EventLogTypes {

    /**
     * Company phones accept this full list. ReportEventAction matches an incoming type by exact,
     * case-sensitive equals against each entry, so a type that is not listed here is dropped
     * without any error.
     */
    public static final String[] eventTypes =
            {
                    "gps_provider_enabled",
                    "gps_provider_disabled",
                    "network_provider_enabled",
                    "network_provider_disabled",
                    "wifi_enabled",
                    "wifi_disabled",
                    "mobile_data_enabled",
                    "mobile_data_disabled",
                    "time_settings_changed",
                    "locale_changed",
                    "app_exception",
                    "gta_service_started",
                    "screen_on",
                    "screen_off",
                    "airplace_mode",
                    "shut_down",
                    "docked",
                    "package_added",
                    "package_removed",
                    "phone_outgoing_call",
                    "phone_incoming_call",
                    "phone_idle"
            };

    /**
     * These are exactly the first eight entries of eventTypes, in the same order. Adding a
     * connectivity type therefore means adding it to both arrays, or company phones will stop
     * logging it.
     */
    public static final String[] connectivityEventTypes =
            {
                    "gps_provider_enabled",
                    "gps_provider_disabled",
                    "network_provider_enabled",
                    "network_provider_disabled",
                    "wifi_enabled",
                    "wifi_disabled",
                    "mobile_data_enabled",
                    "mobile_data_disabled"
            };
}
