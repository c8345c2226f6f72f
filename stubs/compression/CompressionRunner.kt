package compression

import kotlinx.coroutines.Job

/**
 * Stand-in for the third-party video compressor's runner, which no registry here serves.
 * The compression in progress: its job, which the cancel button cancels, and whether it runs.
 */
object CompressionRunner {
    @JvmField var job: Job? = null
    @JvmField @Volatile var isRunning = false
}
