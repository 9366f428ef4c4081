/*
 * Base for a job node that can itself stand as a job's state: as an Incomplete it is always active
 * and has no node list. dispose detaches it from its job by one of two lock-free paths, picked
 * from the job's current state. If the handler is the state itself, it is swapped for EMPTY. If
 * the state is an incomplete state with a list, the node is unlinked from that list. Subclasses
 * supply the cancellation check and callback, and job must be assigned before dispose or toString
 * runs.
 */
package unnamed

import kotlinx.coroutines.internal.LockFreeLinkedListNode

abstract class ContinuationHandler : LockFreeLinkedListNode(), DisposableHandle, Incomplete {
    lateinit var job: JobSupport

    final override val isActive: Boolean get() = true
    final override val list: NodeList? get() = null

    open val parent: Job get() = job

    // cannot be invoked concurrently
    final override fun dispose() {
        // remove self from the job
        val job = job
        // Each pass reads the state again, so a failed swap below ends up in whichever branch fits
        // the new state.
        while (true) { // lock-free loop on job.state
            val state = job.state
            if (state !is ContinuationHandler) {
                if (state is Incomplete && state.list != null) {
                    // unlink this node from the job's node list
                    while (true) {
                        val next = h()
                        if (next is Removed) return
                        if (next === this) return
                        next as LockFreeLinkedListNode
                        val unsafe = UNSAFE
                        val removedOffset = LockFreeLinkedListNode.n
                        var removed = unsafe.getObjectVolatile(next, removedOffset) as Removed?
                        if (removed == null) {
                            removed = Removed(next)
                            unsafe.putObjectVolatile(next, removedOffset, removed)
                        }
                        do {
                            // A successful swap finishes dispose; the loop retries only while the
                            // field still holds next, and any concurrent change sends control back
                            // to the enclosing loop.
                            if (UNSAFE.compareAndSwapObject(this, LockFreeLinkedListNode.c, next, removed)) {
                                next.f()
                                return
                            }
                        } while (UNSAFE.getObjectVolatile(this, LockFreeLinkedListNode.c) === next)
                    }
                }
                // A finished state, or an incomplete one without a list, holds no reference to
                // this node, so there is nothing to detach.
                return
            }
            // Another handler is the state, so this node is not attached there.
            if (state !== this) return // not our node -- don't do anything
            // try to replace this node with the empty state and quit
            do {
                // Swaps this handler for EMPTY only if it is still the job's state; if the state
                // has moved on, the loop stops and the outer loop re-reads it.
                if (UNSAFE.compareAndSwapObject(job, JobSupport.e, state, EMPTY)) return
            } while (UNSAFE.getObjectVolatile(job, JobSupport.e) === state)
        }
    }

    abstract fun isCancelling(): Boolean
    abstract fun onCancellation(cause: Throwable?)

    /**
     * Gives text shaped like SimpleName@id[job@id], with both ids from identityString.
     */
    final override fun toString(): String {
        return javaClass.simpleName +
                '@' + identityString(this) +
                "[job@${identityString(job)}]"
    }
}
