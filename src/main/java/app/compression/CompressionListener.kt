/*
 * A compression job calls into this contract to report its lifecycle; onProgress carries no value.
 */
package app.compression

/**
 * Reports one compression: it starts, then succeeds with the size and path of the new file, fails
 * with a message, or is cancelled.
 */
interface CompressionListener {
    fun onStart()
    fun onSuccess(size: Long, path: String)
    fun onFailure(message: String)
    fun onCancelled()
    fun onProgress()
}
