/*
 * Declares an empty type with no fields or members.
 */
package com.valvazo.android.data.repository.notification.model

class WorkShiftDeleted
