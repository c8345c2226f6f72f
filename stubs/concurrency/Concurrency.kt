// Stand-ins for kotlinx.coroutines internals (segments, limited parallelism, system properties).
package concurrency

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlin.coroutines.CoroutineContext

abstract class Segment<S>

/**
 * Unlike kotlinx.coroutines' own LimitedDispatcher, this one passes no Delay through to the
 * wrapped dispatcher.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class LimitedDispatcher(dispatcher: CoroutineDispatcher, parallelism: Int) : CoroutineDispatcher() {
    private val limited = dispatcher.limitedParallelism(parallelism)

    override fun dispatch(context: CoroutineContext, block: Runnable) = limited.dispatch(context, block)
}

object SystemProps {
    @JvmField val availableProcessors: Int = Runtime.getRuntime().availableProcessors()
}
