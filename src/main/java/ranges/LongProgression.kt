package ranges

/**
 * A progression of values of type `Long`.
 */
public open class LongProgression
/**
 * The step is always 1, so iteration only ever counts upward.
 */
internal constructor
(
    start: Long,
    endInclusive: Long
) : Iterable<Long> {
    /**
     * The first element in the progression.
     */
    public val start: Long
    /**
     * The last element in the progression.
     */
    public val endInclusive: Long

    /**
     * The step of the progression.
     */
    public val step: Long = 1L

    init {
        this.start = start
        this.endInclusive = if (start < endInclusive) (endInclusive)
        else endInclusive
    }

    // Iterates upward by 1; when start is greater than endInclusive, it yields nothing.
    final override fun iterator(): Iterator<Long> = LongProgressionIterator(start, endInclusive, step)

}
