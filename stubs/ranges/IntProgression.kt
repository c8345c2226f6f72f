// Stand-in for the Kotlin standard library's IntProgression, whose constructor is internal there.
package ranges

open class IntProgression(start: Int, endInclusive: Int, val step: Int) : Iterable<Int> {
    val first: Int = start
    /**
     * Unlike Kotlin, last stays endInclusive unsnapped to step, and zero step is accepted.
     */
    val last: Int = endInclusive

    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)
}
