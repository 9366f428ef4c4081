/*
 * Handles each new source value: runs transform and moves target onto the LiveData it returns. ref
 * remembers the LiveData currently attached, so the next call can detach it before attaching the
 * new one, whose values are then set on target.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class ObservedValueMapper(
    @JvmField val transform: Function1<Any?, androidx.lifecycle.LiveData<Any?>?>,
    @JvmField val ref: Ref.ObjectRef<Any?>,
    @JvmField val target: androidx.lifecycle.MediatorLiveData<Any?>
) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        val new = this.transform(p)
        val old = this.ref.element
        // An identity match means the same LiveData came back, so the existing subscription is
        // left untouched.
        if (new !== old) {

            if (old != null) {
                target.removeSource(old as androidx.lifecycle.LiveData<Any?>)
            }
            this.ref.element = new

            if (new != null) {
                this.target.addSource(new, ObserverAdapter(target::setValue, 8))
            }
        }
    }
}
