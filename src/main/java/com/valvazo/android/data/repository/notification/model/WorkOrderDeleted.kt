/*
 * Declares a class with no fields and no data modifier, so two instances are equal only when they
 * are the same object.
 */
package com.valvazo.android.data.repository.notification.model

class WorkOrderDeleted
