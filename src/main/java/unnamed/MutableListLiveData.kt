/*
 * Both update and setData call setValue directly, never postValue, so they must be called on the
 * main thread.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData whose value can also be set through [update] and [setData].
 */
open class MutableListLiveData<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    fun update(value: T) {
        setValue(value)
    }

    fun setData(value: T) {
        setValue(value)
    }
}
