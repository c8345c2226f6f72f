package compression

import app.compression.CompressionListener
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Stand-in for the third-party video compressor's error handler, which no registry here serves.
 * Reports an exception thrown while compressing video [index] as a failure.
 */
class CompressionErrorHandler(private val listener: CompressionListener, private val index: Int) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        CompressionRunner.isRunning = false
        listener.onFailure(exception.message ?: exception.toString())
    }
}
