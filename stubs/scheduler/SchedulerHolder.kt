// Stand-in for kotlinx.coroutines' internal default scheduler (DefaultScheduler, CoroutineScheduler):
// a pool of daemon threads that runs each submitted block as a RunnableTask.
package scheduler

import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object Tasks {
    const val MAX_POOL_SIZE: Int = (1 shl 21) - 2
    @JvmField val CORE_POOL_SIZE: Int = Runtime.getRuntime().availableProcessors().coerceAtLeast(2)
    @JvmField val IDLE_WORKER_KEEP_ALIVE_NS: Long = TimeUnit.SECONDS.toNanos(60)
    @JvmField val NON_BLOCKING_CONTEXT: TaskContext = ModeContext(0)
    @JvmField val BLOCKING_CONTEXT: TaskContext = ModeContext(1)

    private class ModeContext(private val mode: Int) : TaskContext {
        override fun taskMode(): Int = mode
        override fun afterTask() {}
    }
}

object SchedulerHolder {
    @JvmField
    val instance = PoolDispatcher(Tasks.CORE_POOL_SIZE, Tasks.MAX_POOL_SIZE, Tasks.IDLE_WORKER_KEEP_ALIVE_NS, "DefaultDispatcher")
}

class CoreScheduler(corePoolSize: Int, maxPoolSize: Int, idleKeepAlive: Long, schedulerName: String) {
    private val count = AtomicInteger()
    private val pool = ThreadPoolExecutor(corePoolSize, maxPoolSize, idleKeepAlive, TimeUnit.NANOSECONDS, SynchronousQueue()) { r ->
        Thread(r, "$schedulerName-worker-${count.incrementAndGet()}").apply { isDaemon = true }
    }.apply { allowCoreThreadTimeOut(true) }

    /**
     * Ignores tailDispatch and task mode, so CPU tasks aren't capped at the core size as in
     * kotlinx.coroutines.
     */
    fun submit(block: Runnable, taskContext: TaskContext, tailDispatch: Boolean) {
        pool.execute(RunnableTask(block, System.nanoTime(), taskContext))
    }
}
