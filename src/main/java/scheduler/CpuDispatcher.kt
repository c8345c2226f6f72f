/*
 * Dispatches every block to the shared instance's core scheduler with the blocking task context.
 */
package scheduler

import kotlinx.coroutines.CoroutineDispatcher

import kotlin.coroutines.CoroutineContext

object CpuDispatcher : CoroutineDispatcher() {
  override fun dispatch(context: CoroutineContext, block: Runnable) =
    SchedulerHolder.instance.coreScheduler.submit(block, Tasks.BLOCKING_CONTEXT, false)
}
