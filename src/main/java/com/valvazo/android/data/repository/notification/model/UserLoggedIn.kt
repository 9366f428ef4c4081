/*
 * Holds a required user id and an optional deviceKey that defaults to null.
 */
package com.valvazo.android.data.repository.notification.model

data class UserLoggedIn(
        var userId: String,
        var deviceKey: String? = null)
