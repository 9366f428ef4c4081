package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class ObservedValueMapper(
    @JvmField val transform: Function1<Any?, ObservableValue<Any?>?>,
    @JvmField val ref: Ref.ObjectRef<Any?>,
    @JvmField val target: MediatorValue
) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        val new = this.transform(p)
        val old = this.ref.element
        // Identity comparison: returning the same source again leaves its observer in place.
        if (new !== old) {

            if (old != null) {
                // The previous source is detached before the new one is attached, so the target
                // never listens to two derived sources at once.
                val link = target.sources.remove(old as ObservableValue<Any?>) as SourceLink?
                if (link != null) {
                    link.source.removeObserver(link)
                }
            }
            this.ref.element = new

            if (new != null) {
                this.target.addSource(new, ObserverAdapter(MediatorCallback(target, 21), 8))
            }
        }
    }
}
