package settings

/**
 * Picks the size of the compressed video.
 */
interface Resizer {
    fun resize(width: Int, height: Int): IntArray

    /** Keeps the source size, made even as encoders require. */
    class Default : Resizer {
        override fun resize(width: Int, height: Int) = intArrayOf(width / 2 * 2, height / 2 * 2)
    }
}
