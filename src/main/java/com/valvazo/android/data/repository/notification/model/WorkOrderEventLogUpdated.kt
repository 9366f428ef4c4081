/*
 * Declares an empty class, so equality falls back to object identity.
 */
package com.valvazo.android.data.repository.notification.model

class WorkOrderEventLogUpdated
