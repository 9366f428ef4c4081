/*
 * Builds MediatorValue results that follow an ObservableValue. mirror forwards each source value,
 * while derive switches to whatever ObservableValue a transform returns. Both seed the result with
 * a current value only when the source data is not NOT_SET. They then attach the source through
 * ObserverAdapter, so later changes pass through ValueForwarder or ObservedValueMapper.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

object DerivedStateUtils {

    @JvmStatic
    fun mirror(r: MutableObservableValue<Any?>): MediatorValue {
        // throughDerive ends up false exactly when the mirror was seeded with the source's current
        // value; ValueForwarder receives this flag together with the mirror.
        val throughDerive = Ref.BooleanRef()
        throughDerive.element = true
        val mirror: MediatorValue
        if (r.data !== ObservableValue.NOT_SET) {
            throughDerive.element = false
            mirror = MediatorValue(r.currentValue())
        } else {
            mirror = MediatorValue()
        }
        val forwarder = ValueForwarder(4, mirror, throughDerive)
        mirror.addSource(r, ObserverAdapter(forwarder, 8))

        return mirror
    }

    @JvmStatic
    fun derive(r: ObservableValue<Any?>, transform: Function1<Any?, ObservableValue<Any?>?>): MediatorValue {
        // old starts empty even when the seed already called transform, so ObservedValueMapper's
        // first call sees no previous source and attaches the one it derives.
        val old: Ref.ObjectRef<Any?> = Ref.ObjectRef()
        val notSet = ObservableValue.NOT_SET

        val recordToDerive: MediatorValue
        if (r.data !== notSet) {
            val derived = transform.invoke(r.currentValue())
            recordToDerive =
                if (derived != null && derived.data !== notSet) MediatorValue(derived.currentValue()) else MediatorValue()
        } else {
            recordToDerive = MediatorValue()
        }

        val mapper = ObservedValueMapper(transform, old, recordToDerive)
        recordToDerive.addSource(r, ObserverAdapter(mapper, 8))
        return recordToDerive

    }
}
