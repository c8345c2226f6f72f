/*
 * Mutable holder whose @JvmField fields Java code reads and writes directly, without getters.
 */
package app.utils

/**
 * One thumb of CustomRangeSeekBar: its value in percent of the bar and its position in pixels.
 */
class Thumb(@JvmField val index: Int) {
    @JvmField var value = 0f
    @JvmField var position = 0f
}
