package compression

import kotlinx.coroutines.Job

/**
 * The compression in progress: its job, which the cancel button cancels, and whether it runs.
 */
object CompressionRunner {
    @JvmField var job: Job? = null
    @JvmField @Volatile var isRunning = false
}
