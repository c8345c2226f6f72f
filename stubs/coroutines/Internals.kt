// Stand-ins for kotlinx.coroutines internals (cancel handlers, waiters, debug strings).
package coroutines

import concurrency.Segment

abstract class CancelHandler {
    abstract fun cancelInternal(cause: Throwable?)
}

interface Waiter {
    fun selectRegistered(clause: Segment<*>, param: Int)
}

interface SuspendedContinuation

object DebugStrings {
    @JvmStatic
    fun hexAddress(value: Any): String = Integer.toHexString(System.identityHashCode(value))
}

abstract class ExecutorCoroutineDispatcher : kotlinx.coroutines.CoroutineDispatcher(), java.io.Closeable {
    /**
     * Empty here; in kotlinx, close is abstract.
     */
    override fun close() {}
}
