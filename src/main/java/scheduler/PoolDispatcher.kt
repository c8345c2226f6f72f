/*
 * Dispatcher that owns its own CoreScheduler, built from the given pool sizes, keep-alive and
 * name, and submits every block to it with the non-blocking context.
 */
package scheduler

import coroutines.ExecutorCoroutineDispatcher

import kotlin.coroutines.CoroutineContext

open class PoolDispatcher(
    corePoolSize: Int,
    maxPoolSize: Int,
    idleKeepAlive: Long,
    schedulerName: String
) : ExecutorCoroutineDispatcher() {
    @JvmField
    var coreScheduler = CoreScheduler(corePoolSize, maxPoolSize, idleKeepAlive, schedulerName)

    final override fun dispatch(context: CoroutineContext, block: Runnable) =
        coreScheduler.submit(block, Tasks.NON_BLOCKING_CONTEXT, false)
}
