/*
 * Holds a required user id plus optional deviceKey and phoneNumber, both defaulting to null.
 */
package com.valvazo.android.data.repository.notification.model

data class UserPhoneNumber(
        var userId: String,
        var deviceKey: String? = null,
        var phoneNumber: String? = null)
