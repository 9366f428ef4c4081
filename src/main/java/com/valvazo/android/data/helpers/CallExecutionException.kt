/*
 * Exception type used to report a failed HTTP call's status code and error body.
 */
package com.valvazo.android.data.helpers

class CallExecutionException(message: String): Exception(message)
