/*
 * Called with each repository result: a success yields a new MutableLiveData holding its data, and
 * any other result yields null.
 */
package com.valvazo.android.ui.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import unnamed.SuccessResult

/**
 * Turns the work resource repository's results into a value only once a load succeeded, so the
 * message list reloads (with the senders' current names) after each successful load; loading and
 * error results pass nothing on.
 */
class MessagesMapper : (Any?) -> LiveData<List<*>>? {
    override fun invoke(result: Any?): LiveData<List<*>>? {
        if (result !is SuccessResult<*>) {
            return null
        }
        // Data that is not a List becomes an empty list, so every success produces a value.
        return MutableLiveData(result.data as? List<*> ?: emptyList<Any>())
    }
}
