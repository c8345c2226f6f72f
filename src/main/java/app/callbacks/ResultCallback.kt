/*
 * A single-method callback that receives an integer tool code; because it is a fun interface, a
 * Kotlin lambda can implement it.
 */
package app.callbacks

/**
 * Told which tool was switched on: 1 floating, 2 camera, 3 brush, 4 screenshot.
 */
fun interface ResultCallback {
    fun onResult(tool: Int)
}
