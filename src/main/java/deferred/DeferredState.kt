/*
 * Keeps a lock-free state machine in one volatile field that changes only by compare-and-set
 * through stateUpdater. The state starts at INITIAL, addWaiter turns it into an immutable list of
 * results, and cancelInternal moves any state except COMPLETED to CANCELLED. tryResume succeeds
 * only when addWaiter appended its value, and resumeWith cancels with its argument as the cause.
 */
package deferred

import states.StateMarkers

import coroutines.CancelHandler
import coroutines.SuspendedContinuation
import coroutines.Waiter

import concurrency.Segment

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class DeferredState<R> : CancelHandler(), Waiter, DeferredNode {
    @Volatile
    private var state: Any? = StateMarkers.INITIAL

    companion object {
        @JvmField
        val stateUpdater = AtomicReferenceFieldUpdater.newUpdater<DeferredState<*>, Any>(
            DeferredState::class.java,
            Any::class.java,
            "state"
        )
    }

    override fun resumeWith(result: Any?): Any? {
        cancelInternal(result as Throwable?)

        return Unit
    }

    override fun tryResume(result: Any?, idempotent: Any?): Boolean {
        return addWaiter(result) == 1
    }

    override fun cancelInternal(cause: Throwable?) {
        while (true) {
            val old = stateUpdater.get(this)
            val new = StateMarkers.CANCELLED
            if (old === StateMarkers.COMPLETED) return
            if (stateUpdater.compareAndSet(this, old, new)) return
            else continue
        }
    }

    /**
     * Appends result copy-on-write and reports the outcome: 1 when added, 2 when cancelled, 3 when
     * completed or holding a Marker. Each append copies the current list into a new one, so [a]
     * becomes [a, b], and publishes it by CAS. A lost race re-reads the state and copies again,
     * and a SuspendedContinuation state is re-read until it changes.
     */
    fun addWaiter(result: Any?): Int {
        while (true) {
            val old = stateUpdater.get(this)
            val new: Any?
            if (old is SuspendedContinuation) continue
            if (old == StateMarkers.COMPLETED || old is DeferredState<*>.Marker) {
                return 3
            }
            if (old == StateMarkers.CANCELLED) return 2
            if (old == StateMarkers.INITIAL) {
                new = listOf(result)
                if (stateUpdater.compareAndSet(this, old, new)) {
                    return 1
                }
            } else {
                if (old !is List<*>) throw IllegalStateException("Unexpected state: $old")
                val list = ArrayList<Any?>(old.size + 1)
                list.addAll(old)
                list.add(result)
                new = list

                if (stateUpdater.compareAndSet(this, old, new)) {
                    return 1
                }
            }
        }
    }

    inner class Marker

    override fun selectRegistered(clause: Segment<*>, param: Int) {}
}
