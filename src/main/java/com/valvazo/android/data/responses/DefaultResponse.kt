/*
 * Pairs a success flag with an optional, possibly null message.
 */
package com.valvazo.android.data.responses

data class DefaultResponse(val success: Boolean, val message: String?)
