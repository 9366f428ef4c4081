/*
 * Event flag telling listeners whether a shutdown happens now or is only a warning.
 */
package com.valvazo.android.services.support.event.events

data class ForegroundServiceInactivityWarningEvent(val isShuttingDownNow: Boolean)
