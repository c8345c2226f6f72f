// Stand-in for kotlinx.coroutines' internal state markers.
package states

object StateMarkers {
    @JvmField val INITIAL = Any()
    @JvmField val CANCELLED = Any()
    @JvmField val COMPLETED = Any()
}
