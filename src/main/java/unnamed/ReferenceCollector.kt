/*
 * Stores each emitted snapshot into a shared AtomicReference, overwriting the previous one, so the
 * holder keeps only the latest.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.internal.FunctionAdapter

class ReferenceCollector(val holder: AtomicReference<Snapshot>) : Emitter<Snapshot>, FunctionAdapter {
    override suspend fun emit(value: Snapshot) { holder.set(value) }

    // Two collectors are equal when they write into the same holder
    override fun equals(other: Any?): Boolean {
        if (other is Emitter<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = holder::set

    /**
     * Hashing the same delegate that equals compares gives equal collectors equal hash codes.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
