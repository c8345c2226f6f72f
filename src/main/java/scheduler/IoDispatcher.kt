/*
 * Provides the IO dispatcher, which forwards all work to CpuDispatcher. A LimitedDispatcher caps
 * that work when the configured parallelism is below the pool maximum. The object also serves as a
 * plain Executor through dispatch and refuses to be closed.
 */
package scheduler

import java.util.concurrent.Executor

import common.CoroutineUtils

import concurrency.LimitedDispatcher
import concurrency.SystemProps

import kotlinx.coroutines.CoroutineDispatcher
import coroutines.ExecutorCoroutineDispatcher

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object IoDispatcher : ExecutorCoroutineDispatcher(), Executor {

  @JvmField
  val dispatcher: CoroutineDispatcher

  init {
    // Reads the parallelism property, which defaults to the larger of 64 and the processor count:
    // 8 cores give 64, and 96 cores give 96.
    val parallelism = CoroutineUtils.systemProp(
      "kotlinx.coroutines.io.parallelism", 64.coerceAtLeast(SystemProps.availableProcessors)
    )
    CoroutineUtils.checkParallelism(parallelism)
    var limited: CoroutineDispatcher = CpuDispatcher
    // Limit the parallelism only when it is below the maximum pool size
    if (parallelism < Tasks.MAX_POOL_SIZE) {
      CoroutineUtils.checkParallelism(parallelism)
      limited = LimitedDispatcher(CpuDispatcher, parallelism)
    }
    dispatcher = limited
  }

  override fun dispatch(context: CoroutineContext, block: Runnable) = dispatcher.dispatch(context, block)

  override fun close() {
    throw IllegalStateException("Cannot be invoked on Dispatchers.IO".toString())
  }

  override fun execute(runnable: Runnable) = dispatch(EmptyCoroutineContext, runnable)

  override fun toString(): String = "Dispatchers.IO"
  
}
